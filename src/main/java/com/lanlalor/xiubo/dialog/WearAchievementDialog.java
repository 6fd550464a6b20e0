/*
 * Shows a centred pop-up grid of the user's badges so one can be picked for the slot number passed
 * to newInstance. newInstance stores that slot in the arguments. onCreateDialog builds the window
 * and calls init, which reads the slot, wires the three-column grid and starts the getMyBadge
 * request with the loading state shown. The reply arrives in requestSuccess, which fills the
 * shared list or shows the empty state, or in requestFail. Tapping a badge hands it and the slot
 * to the registered WearBadgeListener and closes the dialog.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnWearAchievemenAdapter;
import com.lanlalor.xiubo.biz.user.achievement.HnAchievementBiz;
import com.lanlalor.xiubo.model.MyBadgeModel;
import com.lanlalor.xiubo.model.bean.AchievementBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;

public class WearAchievementDialog extends BaseDialogFragment implements BaseRequestStateListener, BaseQuickAdapter.OnItemClickListener, HnLoadingLayout.OnReloadListener {
    public RecyclerView rcvAchievement;
    /**
     * Slot number read from the arguments in init and passed back unchanged with the chosen badge.
     */
    public int pos;

    public interface WearBadgeListener {
        void onGetSelectBadge(AchievementBean achievementBean, int pos);
    }

    public WearBadgeListener wearBadgeListener;
    /**
     * Passed to the adapter at construction; requestSuccess refills it in place and then notifies
     * the adapter so the grid redraws.
     */
    public ArrayList<AchievementBean> values = new ArrayList<>();
    public HnWearAchievemenAdapter hnWearAchievemenAdapter;
    public HnAchievementBiz mHnAchievementBiz;
    public HnLoadingLayout mHnLoadingLayout;

    public static WearAchievementDialog newInstance(int pos) {
        WearAchievementDialog dialog = new WearAchievementDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onReload(View view) {
        // Repeats the same badge request; its outcome comes back through requestSuccess or
        // requestFail like the first load.
        mHnAchievementBiz.getMyBadge();
    }

    public void setCallback(WearBadgeListener wearBadgeListener) {
        this.wearBadgeListener = wearBadgeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_wear_achievement, null);
        Dialog dialog = new Dialog(mActivity, R.style.CenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less 50dp as converted by HnUiUtils.dp2px, so the card keeps a
        // margin on both sides at any density.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - HnUiUtils.dp2px(mActivity, 50f);//设置宽度
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        init(view);
        return dialog;
    }

    private void init(View view) {
        // Requires arguments set by newInstance; a dialog built any other way has no bundle to
        // read here.
        pos = getArguments().getInt("pos");
        rcvAchievement = view.findViewById(R.id.rcvAchievement);
        mHnLoadingLayout = view.findViewById(com.imlibrary.R.id.mHnLoadingLayout);
        mHnLoadingLayout.setEmptyImage(R.mipmap.icon_no_wear);
        rcvAchievement.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mHnAchievementBiz = new HnAchievementBiz();
        // Registers this dialog so the request's results reach requestSuccess and requestFail
        // below.
        mHnAchievementBiz.setRegisterListener(this);
        mHnAchievementBiz.getMyBadge();
        hnWearAchievemenAdapter = new HnWearAchievemenAdapter(values);
        rcvAchievement.setAdapter(hnWearAchievemenAdapter);
        hnWearAchievemenAdapter.setOnItemClickListener(this);
        mHnLoadingLayout.setOnReloadListener(this);
        view.findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                dismiss();
            }
        });
        mHnLoadingLayout.setEmptyText("暂无可佩戴成就");
        mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
        mHnLoadingLayout.setEmptyImage(R.mipmap.icon_no_wear);

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 50dp at density 2.75 gives
     * 137.5 + 0.5 = 138.0, so 138.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void requestSuccess(String message, String msg, Object obj) {
        // If the request finishes after the fragment has lost its activity, the reply is dropped
        // without touching any view.
        if (mActivity == null) {
            return;
        }
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        if (message.equals("getMyBadge")) {
            MyBadgeModel model = (MyBadgeModel) obj;
            ArrayList<AchievementBean> d = model.getD();
            // A non-empty list replaces the grid's contents. An empty list only switches to the
            // empty image and text, leaving values as it was.
            if (d.size() > 0) {
                values.clear();
                values.addAll(d);
                hnWearAchievemenAdapter.notifyDataSetChanged();
            } else {
                mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
            }

        }
    }

    @Override
    public void requestFail(String message, int errCode, String errMsg) {
        if (mActivity == null) {
            return;
        }
        // A failure returns the layout to the content state rather than an error state, and the
        // server's message is shown as a short toast.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        HnToastUtils.showToastShort(errMsg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a listener a tap does nothing and the dialog stays open; with one, the listener
        // runs before the dialog is dismissed.
        if (wearBadgeListener != null) {
            wearBadgeListener.onGetSelectBadge(values.get(position), pos);
            dismiss();
        }


    }

    /**
     * Left empty because init already shows the loading state before the request starts.
     */
    @Override
    public void requesting() {

    }
}
