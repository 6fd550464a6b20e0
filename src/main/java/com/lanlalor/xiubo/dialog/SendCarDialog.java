/*
 * Runs a centred two-mode dialog for sending something to another user. The mode is stored in the
 * "type" argument by newInstance and read in init during onCreateDialog. With WRITE_USER_ID the
 * dialog shows an ID field, and the right button passes the trimmed ID to
 * SendCarListener.onGetUserInfo. Otherwise it shows avatar, nickname and ID from the
 * UserCarModel.User argument, and the right button passes that user's ID to onSend. ButterKnife
 * binds the views in onCreateDialog and unbinds them in onDestroyView.
 */
package com.lanlalor.xiubo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.UserCarModel;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ScreenUtils;
import com.hn.library.view.FrescoImageView;

public class SendCarDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tvHint)
    public TextView tvHint;
    @BindView(R.id.etSendId)
    public EditText etSendId;
    @BindView(R.id.fivLogo)
    public FrescoImageView fivLogo;
    @BindView(R.id.tvHead)
    public TextView tvHead;
    @BindView(R.id.rlHead)
    public RelativeLayout rlHead;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.tvId)
    public TextView tvId;
    @BindView(R.id.rlTop)
    public RelativeLayout rlTop;
    @BindView(R.id.vH)
    public View vH;
    @BindView(R.id.mTvLeft)
    public TextView mTvLeft;
    @BindView(R.id.vD)
    public View vD;
    @BindView(R.id.mTvRight)
    public TextView mTvRight;

    /**
     * Set only in the user-info branch of init; it stays null in WRITE_USER_ID mode.
     */
    public String userId;
    public int type;
    /**
     * Mode values passed to newInstance and compared against type in init and onClick.
     */
    public static int WRITE_USER_ID = 1;
    public static int SHOW_USERINFO = 2;
    public SendCarListener listener;
    public Unbinder unbinder;

    public static SendCarDialog newInstance(int type) {
        SendCarDialog dialog = new SendCarDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Needed for any mode other than WRITE_USER_ID, because init reads the "user" argument in that
     * case.
     */
    public static SendCarDialog newInstance(int type, UserCarModel.User user) {
        SendCarDialog dialog = new SendCarDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("user", user);
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 指定样式
        View view = View.inflate(mActivity, R.layout.send_car_dialog, null);
        // Binding must come before init, which reads and changes the bound fields.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is fixed, 270 dp converted to pixels; the height keeps the window's
        // existing value.
        lp.width = ScreenUtils.dp2px(mActivity, 270f);
        window.setAttributes(lp);
        init();
        return dialog;
    }

    private void init() {
        // getArguments is non-null only when the dialog was built by one of the newInstance
        // methods.
        type = getArguments().getInt("type");
        if (type == WRITE_USER_ID) {
            tvHint.setVisibility(View.VISIBLE);
            etSendId.setVisibility(View.VISIBLE);
            rlHead.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            mTvRight.setText("提交");
        } else {
            // Every type other than WRITE_USER_ID lands here. Without a "user" argument, model is
            // null and the next line throws.
            UserCarModel.User model = (UserCarModel.User) getArguments().getSerializable("user");
            userId = model.getUser_id();
            fivLogo.setController(FrescoConfig.getHeadController(model.getUser_avatar()));
            tvNickName.setText(String.format("用户昵称：%s", model.getUser_nickname()));
            tvId.setText(String.format("用户ID：%s", model.getUser_vid()));
            rlHead.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            etSendId.setVisibility(View.GONE);
            mTvRight.setText("赠送");
        }
        // Both buttons send taps to onClick, which tells them apart by view id.
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
    }

    public void setClickListen(SendCarListener listen) {
        this.listener = listen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvLeft: {
                dismiss();
                break;
            }
            case R.id.mTvRight: {
                // Without a listener the right button does nothing and the dialog stays open; the
                // left button still dismisses.
                if (listener == null) return;
                if (type == WRITE_USER_ID) {
                    String sendId = etSendId.getText().toString().trim();
                    // Because the text was trimmed first, input made only of spaces counts as
                    // empty: a toast is shown and the dialog stays open.
                    if (TextUtils.isEmpty(sendId)) {
                        HnToastUtils.showToastShort("请输入被赠送人的ID");
                        return;
                    }
                    listener.onGetUserInfo(sendId);
                    dismiss();
                } else if (listener != null && type == SHOW_USERINFO) {
                    listener.onSend(userId);
                    dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields; a second call on the same binding throws.
        unbinder.unbind();
    }

    public interface SendCarListener {
        void onGetUserInfo(String sendId);

        void onSend(String sendId);
    }
}
