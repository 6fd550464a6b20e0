/*
 * Shows a centred dialog asking for a reason before an order is refused or cancelled. getInstance
 * stores the type, initView picks the title and hint from it, and onClick checks the input and
 * passes it to the registered DialogListener before closing.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnToastUtils;

public class HnCanelOrderDialog extends BaseDialogFragment implements View.OnClickListener{


    public DialogListener listener;
    public EditText etRemark;

    /**
     * The type goes into the arguments bundle so it survives fragment recreation; initView reads
     * it back under the same "type" key.
     */
    public static HnCanelOrderDialog getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        HnCanelOrderDialog fragment = new HnCanelOrderDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_cancel_order, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        initView(contentView);

        // The window size is fixed at 300 by 225 dp, converted to pixels so it scales with screen
        // density.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        lp.height = HnUiUtils.dp2px(mActivity, 225);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void initView(View contentView) {
        // type must be non-null because equals is called on it, so the fragment must come from
        // getInstance; any value other than the two handled keeps the layout's default title and
        // hint.
        String type = getArguments().getString("type");
        contentView.findViewById(R.id.tvThink).setOnClickListener(this);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        contentView.findViewById(com.imlibrary.R.id.tvConfirm).setOnClickListener(this);
        etRemark = (EditText) contentView.findViewById(R.id.etRemark);
        if (type.equals("拒绝")){
            tvTitle.setText("请填写拒绝邀约原因：");
            etRemark.setHint("拒绝原因");

        }else if (type.equals("取消")){
            tvTitle.setText("请填写取消原因：");
            etRemark.setHint("取消原因");
        }
    }


    @Override
    public void onClick(View view) {
        // Only the confirm button validates: an empty reason shows a toast and returns early, so
        // the dialog stays open. Any other click, such as tvThink, falls through to dismiss
        // without calling the listener.
        if(view.getId() == com.imlibrary.R.id.tvConfirm){
            if(TextUtils.isEmpty(etRemark.getText().toString())){
                HnToastUtils.showToastShort("请输入理由");
                return;

            }
            if(null != listener){
                listener.onConfirm(etRemark.getText().toString());
            }

        }
        dismiss();
    }



    /**
     * The listener is optional; without one, a valid confirm still dismisses the dialog.
     */
    public void setClickListen(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onCancel();

        void onConfirm(String msg);
    }
}
