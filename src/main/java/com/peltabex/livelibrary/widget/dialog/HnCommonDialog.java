/*
 * Confirms an action on a room user before sending it. newInstance stores the user id, anchor id,
 * action type and prompt in the arguments. onCreateDialog shows the prompt in an AlertDialog, and
 * its positive button passes the three values to perform. perform maps the type to a server path
 * and parameters, posts the request, and shows a toast with either a fixed success text or the
 * server's message.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.R;

/**
 * 对直播间用户操作前的确认框：content 为提示，确定后按 type 请求：
 * "defriend" 拉黑，"kicked_out_room" 踢出房间，"bannedpost" 禁言，"unbannedpost" 解除禁言。
 */
public class HnCommonDialog extends BaseDialogFragment {

    public static final String DEFRIEND = "defriend";
    public static final String KICKED_OUT_ROOM = "kicked_out_room";
    public static final String BANNED_POST = "bannedpost";
    public static final String UNBANNED_POST = "unbannedpost";

    public static HnCommonDialog newInstance(String uid, String anchorId, String type, String content) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("anchorId", anchorId);
        args.putString("type", type);
        args.putString("content", content);
        HnCommonDialog dialog = new HnCommonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without arguments, so newInstance must
        // be used.
        Bundle args = requireArguments();
        // The cancel button has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString("content"))
                .setNegativeButton(R.string.live_cancel, null)
                .setPositiveButton(R.string.live_confirm, (d, w) -> perform(args.getString("uid"), args.getString("anchorId"), args.getString("type")))
                .create();
    }

    /**
     * 按 type 发请求，结果以提示显示
     */
    public static void perform(String uid, String anchorId, String type) {
        // perform is static and the handler holds no reference to the fragment, so the request and
        // its toast do not need the dialog to still be shown.
        RequestParams params = new RequestParams();
        String url;
        final String success;
        if (DEFRIEND.equals(type)) {
            // Blocking sends the target user as anchor_user_id with type "1"; the anchor id is not
            // used in this branch.
            url = "/user/profile/addBlack";
            params.put("anchor_user_id", uid);
            params.put("type", "1");
            success = "拉黑成功";
        } else if (KICKED_OUT_ROOM.equals(type)) {
            // The three room-admin actions share one parameter shape: the target as user_id and
            // the room's anchor as anchor_user_id.
            url = "/live/roomadmin/kick";
            params.put("user_id", uid);
            params.put("anchor_user_id", anchorId);
            success = "已踢出房间";
        } else if (BANNED_POST.equals(type)) {
            url = "/live/roomadmin/shutup";
            params.put("user_id", uid);
            params.put("anchor_user_id", anchorId);
            success = "已禁言";
        } else if (UNBANNED_POST.equals(type)) {
            url = "/live/roomadmin/cancelShutup";
            params.put("user_id", uid);
            params.put("anchor_user_id", anchorId);
            success = "已解除禁言";
        } else {
            // An unknown or null type sends nothing and shows no toast.
            return;
        }
        HnHttpUtils.postRequest(url, params, url, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort(success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the server's message is shown as it is.
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
