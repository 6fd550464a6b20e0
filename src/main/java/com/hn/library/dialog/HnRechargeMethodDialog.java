/*
 * Lets the user pick a payment method for an item identified by id, reporting the choice to a
 * SelDialogListener. A factory puts id, and optionally channel flags and isRecharge, into
 * arguments; onCreate reads them back into fields, and onCreateDialog builds a 300dp-wide centred
 * dialog whose rows initView wires and shows or hides from those fields. Every click, including
 * close, ends by dismissing the dialog.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.R;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.model.RechargeChannels;
import com.hn.library.utils.HnUiUtils;

public class HnRechargeMethodDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Passed back unchanged to the listener with the chosen pay type.
     */
    public String id;
    /**
     * 点击事件监听
     */
    public SelDialogListener listener;
    public RechargeChannels rechargeChannels;

    /**
     * Hides the wallet row, though a wallet channel flag of "true" shows it again.
     */
    public boolean isRecharge;
    /**
     * 创建实例对象
     */
    public static HnRechargeMethodDialog getInstance(String id) {
        HnRechargeMethodDialog dialog = new HnRechargeMethodDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 创建实例对象
     */
    public static HnRechargeMethodDialog getInstance(String id, RechargeChannels rechargeChannels,boolean isRecharge) {
        HnRechargeMethodDialog dialog = new HnRechargeMethodDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putSerializable("rechargeChannels",rechargeChannels);
        bundle.putBoolean("isRecharge",isRecharge);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(null != args) {
           this.id= args.getString("id");
           // Defaults to false when the single-argument factory was used.
           isRecharge = args.getBoolean("isRecharge",false);
           rechargeChannels = (RechargeChannels) args.getSerializable("rechargeChannels");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_sl_paytype, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height stays as set by the style and layout; only width is forced.
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(R.id.rlWallet).setOnClickListener(this);
        view.findViewById(R.id.rlVirtual).setOnClickListener(this);
        view.findViewById(R.id.rlAlipay).setOnClickListener(this);
        view.findViewById(R.id.rlWXPay).setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        // Runs before the channel checks, so for example isRecharge true with getWallet() "true"
        // ends with the wallet row visible.
        if(isRecharge) {
            view.findViewById(R.id.rlWallet).setVisibility(View.GONE);
        }

        // Flags only ever make rows visible; a value other than the exact string "true", null
        // included, leaves the row as it was.
        if(rechargeChannels != null) {
            if("true".equals(rechargeChannels.getWallet())) {
                view.findViewById(R.id.rlWallet).setVisibility(View.VISIBLE);
            }
            if("true".equals(rechargeChannels.getVc())) {
                view.findViewById(R.id.rlVirtual).setVisibility(View.VISIBLE);
            }
            if("true".equals(rechargeChannels.getWx())) {
                view.findViewById(R.id.rlWXPay).setVisibility(View.VISIBLE);
            }
            if("true".equals(rechargeChannels.getZfb())) {
                view.findViewById(R.id.rlAlipay).setVisibility(View.VISIBLE);
            }
        }
    }




    @Override
    public void onClick(View v) {
        // Each payment row maps to a fixed pay-type string; with no listener set the click is only
        // a dismiss.
        if (v.getId() == R.id.rlAlipay) {
            if (null != listener) {
                listener.sureClick(id,"aliPay");
            }
        }else if (v.getId() == R.id.rlWXPay) {
            if (null != listener) {
                listener.sureClick(id,"wxPay");
            }
        }else if (v.getId() == R.id.rlWallet) {
            if (null != listener) {
                listener.sureClick(id,"walletPay");
            }
        }else if (v.getId() == R.id.rlVirtual) {//跳转到虚拟币充值页面
            // Opens the virtual-currency page through ARouter instead of calling the listener.
            ARouter.getInstance().build("/app/VirtualRechargeActivity").navigation();
        }
        dismiss();
    }

    public interface SelDialogListener {
        void sureClick(String id, String payType);
    }

    /**
     * Must be set before a payment row is clicked for the choice to be delivered.
     */
    public void setClickListen(SelDialogListener listener) {
        this.listener = listener;
    }

}
