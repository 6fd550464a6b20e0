/*
 * Popup bubble whose text says whether the user has signed in today; it closes when tapped or when
 * the user touches outside it.
 */
package com.lanlalor.xiubo.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnSignStateModel;

/**
 * 签到状态的小气泡：is_signin 为 "Y" 时显示今日已签到，否则提示去签到。点一下关闭。
 */
public class HnSignStatePopWindow extends PopupWindow {

    public HnSignStatePopWindow(Context context, HnSignStateModel.DBean.UserSigninBean bean) {
        super(context);
        View view = View.inflate(context, R.layout.pop_sign_state, null);
        TextView tvState = view.findViewById(R.id.mTvSignState);
        // A null bean, or any value other than exactly "Y", counts as not signed in.
        boolean signed = bean != null && "Y".equals(bean.getIs_signin());
        tvState.setText(signed ? R.string.dlg_signed_today : R.string.dlg_not_signed_today);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android versions; it is fully transparent so only the layout shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
