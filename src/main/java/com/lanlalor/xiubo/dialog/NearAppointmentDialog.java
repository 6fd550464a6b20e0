/*
 * One dialog class covers five prompts, chosen by an integer "type" that each factory method
 * stores in the arguments Bundle. The types are: 1 low balance, 2 pay to see a wx account, 3 send
 * a gift, 4 show an account to copy, and 5 gift already received. onCreateDialog inflates and
 * binds the layout, reads the type, fills in the texts through init and sizes the window by type.
 * onClick maps the commit button to a per-type action: it opens the account screen, copies text or
 * calls the DialogListener, while cancel just closes. setClickListen must be called before a tap
 * for types 2, 3 and 5 to reach caller code.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnToastUtils;

public class NearAppointmentDialog extends BaseDialogFragment {


    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rlTitle)
    public RelativeLayout rlTitle;
    @BindView(R.id.tvCommonTitle)
    public TextView tvCommonTitle;
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvCommonContent)
    public TextView tvCommonContent;
    @BindView(R.id.ivGift)
    public ImageView ivGift;
    @BindView(R.id.tvCommit)
    public TextView tvCommit;
    public Unbinder unbinder;

    /**
     * Type 1: needFee and hasFee are shown as given. If a key is missing or null, init falls back
     * to "0".
     */
    public static NearAppointmentDialog newInstanceLackOfBalance(String needFee, String hasFee) {
        NearAppointmentDialog f = new NearAppointmentDialog();
        Bundle args = new Bundle();
        args.putInt("type", 1);//lack_of_balance|look_wx|send_gift|show_wx
        args.putString("needFee", needFee);
        args.putString("hasFee", hasFee);
        f.setArguments(args);
        return f;
    }

    /**
     * Type 2 carries the same two amounts as type 1, but init shows them the other way round, with
     * the cost as title and the balance as content.
     */
    public static NearAppointmentDialog newInstanceLookWx(String needFee, String hasFee) {
        NearAppointmentDialog f = new NearAppointmentDialog();
        Bundle args = new Bundle();
        args.putInt("type", 2);//lack_of_balance|look_wx|send_gift|show_wx
        args.putString("needFee", needFee);
        args.putString("hasFee", hasFee);
        f.setArguments(args);
        return f;
    }

    /**
     * Types 3 and 5 need no extra data; their texts are fixed in init.
     */
    public static NearAppointmentDialog newInstanceSendGift() {
        NearAppointmentDialog f = new NearAppointmentDialog();
        Bundle args = new Bundle();
        args.putInt("type", 3);//lack_of_balance|look_wx|send_gift|show_wx
        f.setArguments(args);
        return f;
    }

    /**
     * Type 4: a null account is shown and copied as an empty string because of the "" default.
     */
    public static NearAppointmentDialog newInstanceShowWx(String wxAccount) {
        NearAppointmentDialog f = new NearAppointmentDialog();
        Bundle args = new Bundle();
        args.putInt("type", 4);//lack_of_balance|look_wx|send_gift|show_wx
        args.putString("wxAccount", wxAccount);
        f.setArguments(args);
        return f;
    }

    public static NearAppointmentDialog newInstanceSended() {
        NearAppointmentDialog f = new NearAppointmentDialog();
        Bundle args = new Bundle();
        args.putInt("type", 5);//lack_of_balance|look_wx|send_gift|show_wx
        f.setArguments(args);
        return f;
    }

    public DialogListener listener;

    /**
     * Read from the arguments in onCreateDialog. A value outside 1 to 5 keeps the layout's default
     * texts, and commit then just dismisses.
     */
    public int type;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_near_appointment, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        // type must be set before init, which switches on it, and before the height is chosen
        // below.
        type = getArguments().getInt("type");
        // init writes to the bound views, so it must come after ButterKnife.bind.
        init();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值

        p.width = HnUiUtils.dp2px(mActivity, 270);
        // Only type 1 turns on the extra title row, so it gets 170 dp of height against 140 dp for
        // the other types.
        if (type == 1) {
            p.height = HnUiUtils.dp2px(mActivity, 170);
        } else {
            p.height = HnUiUtils.dp2px(mActivity, 140);
        }

        dialogWindow.setAttributes(p);

        return dialog;
    }

    private void init() {
        switch (type) {
            case 1:
                // rlTitle is made visible only here; every other type keeps the layout's own
                // visibility for it.
                rlTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("鹭豆余额不足");
                // Example: hasFee "12" and needFee "30" give the title "鹭豆：12" and the content
                // "查看微信需要30鹭豆".
                tvCommonTitle.setText(String.format("鹭豆：%s", getArguments().getString("hasFee", "0")));
                tvCommonContent.setText(String.format("查看微信需要%s鹭豆", getArguments().getString("needFee", "0")));
                tvCommit.setText("充值");
                break;
            case 2:
                tvCommonTitle.setText(String.format("查看微信需要%s鹭豆", getArguments().getString("needFee", "0")));
                tvCommonContent.setText(String.format("鹭豆：%s", getArguments().getString("hasFee", "0")));
                tvCommit.setText("去支付");
                break;
            case 3:
                tvCommonTitle.setText("选择一份礼物送给TA吧");
                tvCommonContent.setText("小提示：礼物值升到2级可以直接聊天哦～");
                tvCommit.setText("选择礼物");
                break;
            case 4:
                tvCommonTitle.setText("TA的微信号");
                tvCommonContent.setText(getArguments().getString("wxAccount",""));
                tvCommit.setText("复制");
                break;
            case 5:
                tvCommonTitle.setText("TA已经收到礼物了～");
                // INVISIBLE keeps the text's space in the layout, unlike GONE.
                tvCommonContent.setVisibility(View.INVISIBLE);
                ivGift.setVisibility(View.VISIBLE);
                tvCommit.setText("撩TA");
                break;
        }
    }

    @OnClick({R.id.tvCommit, com.imlibrary.R.id.tvCancel})
    public void onClick(View view) {
        // Cancel skips the switch and reaches the final dismiss.
        if (view.getId() == R.id.tvCommit) {
            switch (type) {
                case 1:
                    // Type 1 opens the account screen itself instead of calling the listener.
                    startActivity(new Intent(mActivity, HnMyAccountActivity.class));
                    dismiss();
                    break;
                case 2:
                    if (listener != null) {
                        listener.onPayForWX();
                    }
                    dismiss();
                    break;
                case 3:
                    if (listener != null) {
                        listener.onGoSendGift();
                    }
                    dismiss();
                    break;
                case 4:
                    // Copies the same argument value that init displayed, so the copied text
                    // matches what is on screen.
                    HnUiUtils.copy(mActivity, getArguments().getString("wxAccount", ""));
                    HnToastUtils.showToastShort("复制成功");
                    dismiss();
                    break;
                case 5:
                    if (listener != null) {
                        listener.onChat();
                    }
                    dismiss();
                    break;
            }
        }
        dismiss();
    }


    public void setClickListen(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the commit actions of types 2, 3 and 5.
     */
    public interface DialogListener {

        void onChat();

        void onGoSendGift();

        void onPayForWX();

        void onDelete();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateDialog.
        unbinder.unbind();
    }
}
