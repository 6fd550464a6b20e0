/*
 * Shows the category list handed to newInstance as a four-column grid in a full-width panel at the
 * top of the screen. Tapping a cell posts an HnSelectLiveCateEvent on the default EventBus and
 * dismisses. Nothing is returned to the caller directly, so a subscriber has to map the index onto
 * its own tabs in the same order. The close icon or a touch outside only dismisses.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseDialogFragment;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.eventbus.HnSelectLiveCateEvent;
import com.lanlalor.xiubo.model.HnHomeLiveCateModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部直播分类：点一个分类，首页直播的分页切到它（HnSelectLiveCateEvent，type 2 = 首页直播，position = 分类的下标）。
 */
public class HnAllLiveCateDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Serves as the adapter's data list. newInstance copies the caller's items into it, so later
     * changes to the caller's list do not reach the grid.
     */
    public List<HnHomeLiveCateModel.DBean.LiveCategoryBean> mCates = new ArrayList<>();

    public static HnAllLiveCateDialog newInstance(List<HnHomeLiveCateModel.DBean.LiveCategoryBean> cates) {
        HnAllLiveCateDialog dialog = new HnAllLiveCateDialog();
        // A null list leaves the grid empty instead of throwing.
        if (cates != null) {
            dialog.mCates.addAll(cates);
        }
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_all_live_cate, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = view.findViewById(R.id.mRecycler);
        // Four cells per row; for example, 10 categories fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        CateAdapter adapter = new CateAdapter(mCates);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the tapped index in mCates, in the order the caller passed them; 2
                // is the fixed type value this dialog sends.
                EventBus.getDefault().post(new HnSelectLiveCateEvent(2, position));
                dismiss();
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(this);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with height sized to the content, so with TOP gravity the grid hangs from the
        // top edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public static class CateAdapter extends BaseQuickAdapter<HnHomeLiveCateModel.DBean.LiveCategoryBean, BaseViewHolder> {

        public CateAdapter(List<HnHomeLiveCateModel.DBean.LiveCategoryBean> data) {
            super(R.layout.item_all_live_cate, data);
        }

        @Override
        public void convert(BaseViewHolder helper, HnHomeLiveCateModel.DBean.LiveCategoryBean item) {
            // Each cell shows only the category's name; no image or other field is bound.
            helper.setText(R.id.tvName, item.getAnchor_category_name());
        }
    }
}
