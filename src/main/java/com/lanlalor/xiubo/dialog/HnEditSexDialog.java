/*
 * Sends the chosen sex to the server. Each of the two buttons calls updateSex with a fixed code,
 * which builds a signed request. On response code 0 it updates the cached user, posts an
 * EventBusBean and closes. Any other code, or a transport error, shows a toast and keeps the
 * dialog open for another try. Cancel only dismisses.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 修改性别：选男（"1"）或女（"2"），签名后提交 /user/profile/update {sex}，成功后更新本地用户并发
 * EventBusBean("Update_User_Sex", sex)。
 */
public class HnEditSexDialog extends BaseDialogFragment implements View.OnClickListener {

    public static HnEditSexDialog newInstance() {
        return new HnEditSexDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_edit_sex, null);
        view.findViewById(R.id.btn_boy).setOnClickListener(this);
        view.findViewById(R.id.btn_girl).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_boy) {
            updateSex("1");
        } else if (v.getId() == R.id.btn_girl) {
            updateSex("2");
        } else {
            dismiss();
        }
    }

    private void updateSex(final String sex) {
        // This map holds only the fields that go into the signature; _timestamp and _sign are
        // added to the request params separately.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        // Seconds, not milliseconds; for example, 12,345 ms becomes 12.
        long seconds = System.currentTimeMillis() / 1000L;
        // Falls back to an empty key when no config is loaded, so it does not throw a
        // NullPointerException.
        String key = HnBaseApplication.getmConfig() == null ? "" : HnBaseApplication.getmConfig().get_k();
        String sign = HnUtils.getSign(HnUtils.sortParams(map), seconds + "", key);
        RequestParams params = new RequestParams();
        params.put("sex", sex);
        params.put("_timestamp", seconds);
        params.put("_sign", sign);
        HnHttpUtils.postRequest("/user/profile/update", params, "Update_User_Sex",
                new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        // c == 0 marks success; any other value shows the server's message m.
                        if (model.getC() == 0) {
                            // With no logged-in user, the local update is skipped but the event is
                            // still posted.
                            if (UserManager.getInstance().getUser() != null) {
                                UserManager.getInstance().getUser().setUser_sex(sex);
                            }
                            EventBus.getDefault().post(new EventBusBean(0, "Update_User_Sex", sex));
                            // The response may arrive after the dialog has closed or after state
                            // was saved, hence the isAdded check and dismissAllowingStateLoss.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            HnToastUtils.showToastShort(model.getM());
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
