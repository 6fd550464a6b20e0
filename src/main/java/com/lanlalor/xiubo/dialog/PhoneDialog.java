/*
 * Shows a full-width bottom sheet listing one or two phone numbers. It has a button that places a
 * call to the first number, and number rows that open the dialer with that number filled in.
 * newInstance puts the numbers in the arguments Bundle, and init copies them into fields that the
 * click handlers and the permission callback read. Every tap closes the sheet. From API 23 on, a
 * direct call first asks for the call permission through RxPermissions and starts only if the
 * permission is granted.
 */
package com.lanlalor.xiubo.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlalor.xiubo.R;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PhoneDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Filled from the arguments in init, so it is null until onCreateDialog runs.
     */
    public String phone;
    public String phone1;

    public static PhoneDialog newInstance(String phone, String phone1) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("phone1", phone1);
        PhoneDialog f = new PhoneDialog();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_phone, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(rootView);
        // Unlike the centered dialogs, this one closes when the user taps outside it.
        dialog.setCanceledOnTouchOutside(true);

        init(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        // Takes the full display width in pixels, so the sheet spans the screen.
        p.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();

        dialogWindow.setAttributes(p);

        return dialog;
    }

    private void init(View rootView) {
        rootView.findViewById(R.id.tvCallPhone).setOnClickListener(this);
        rootView.findViewById(com.imlibrary.R.id.tvCancel).setOnClickListener(this);
        TextView tvPhone;
        View vPhone1;
        TextView tvPhone1;
        tvPhone = (TextView) rootView.findViewById(R.id.tvPhone);
        vPhone1 = rootView.findViewById(R.id.vPhone1);
        tvPhone1 = (TextView) rootView.findViewById(R.id.tvPhone1);
        phone = getArguments().getString("phone");
        phone1 = getArguments().getString("phone1");
        // An empty or null second number hides its row and the view next to it. The text is still
        // set below, but a hidden view does not show it.
        if (TextUtils.isEmpty(phone1)) {
            tvPhone1.setVisibility(View.GONE);
            vPhone1.setVisibility(View.GONE);
        } else {
            tvPhone1.setVisibility(View.VISIBLE);
            vPhone1.setVisibility(View.VISIBLE);
        }
        tvPhone1.setText(phone1);
        tvPhone.setText(phone);
        tvPhone.setOnClickListener(this);
        tvPhone1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCallPhone:
                // Below API 23 the permission is granted at install time, so the call starts at
                // once; from API 23 on it has to be requested at runtime first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    call(phone);
                } else {
                    // The request is asynchronous, so the dismiss below runs before the result
                    // arrives. The callback reads the phone field, not a view.
                    permissionCheck(mActivity);
                }
                break;
            case R.id.tvPhone:
                showPhone(phone);
                break;
            case R.id.tvPhone1:
                showPhone(phone1);
                break;
            default:
                break;
        }
        // Reached for every id, so each tap closes the sheet, including cancel, which has no case
        // of its own.
        dismiss();
    }

    public void permissionCheck(FragmentActivity context) {
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A denial emits false and does nothing; only an error shows the toast asking the
                // user to grant the permission in settings.
                if (aBoolean) {
                    call(phone);
                }
            }

            @Override
            public void onError(Throwable e) {
                HnToastUtils.showToastShort("没有拨打电话的权限，请设置");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("MissingPermission")
    public void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mActivity.startActivity(intent);
    }

    public void showPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no permission. It
        // uses the fragment's startActivity, while call uses mActivity.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

}
