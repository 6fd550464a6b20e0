/*
 * Shows a bottom moderation sheet for one user in a live room. It offers block or unblock, adding
 * or removing a room admin, opening the admin list, kicking out, muting or unmuting, and reporting
 * with one of three reasons. newInstance packs the anchor id, block flag and user details into the
 * arguments, onCreate unpacks them, and initView labels the toggle rows from those flags. Block,
 * kick, mute and unmute hand off to an HnCommonDialog confirmation, while unblock, admin changes
 * and reports post directly through HnHttpUtils. onDismiss clears mActivity so the report and
 * unblock callbacks can tell the sheet is gone.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.util.HnLiveScreentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 拉黑&设置房管&踢出房间&禁言&举报
 */
public class HnMoreAuchorDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Anchor id forwarded to every HnCommonDialog confirmation; none of the requests made in this
     * class send it.
     */
    public String mAnchorId;
    public TextView tvDefriend;
    public TextView tvCancel;
    public TextView tvSetAdmin;
    public TextView tvAdminList;
    public TextView tvKickedOutRoom;
    public TextView tvBannedPost;
    public LinearLayout llReport;
    public TextView tvAboutH;
    public TextView tvAboutBet;
    public TextView tvAboutDrug;
    public LinearLayout ll;
    public boolean isonDismiss = false;
    /**
     * True when the target is already blocked; it switches the block row to an unblock action in
     * both its label and its onClick branch.
     */
    public boolean isBlack;
    /**
     * Target user id copied from userInfo; it is the subject of every request and confirmation
     * here.
     */
    public String uid;
    public String isAdmin;
    public HnUserInfoDetailBean userInfo;

    /**
     * Everything the sheet needs travels in the arguments Bundle. userInfo must not be null,
     * because onCreate reads its fields without a check.
     */
    public static HnMoreAuchorDialog newInstance(String mAnchorId, boolean isblack, HnUserInfoDetailBean userInfo) {
        Bundle args = new Bundle();
        args.putString("mAnchorId", mAnchorId);
        args.putSerializable("userInfo", userInfo);
        args.putBoolean("isBlack", isblack);
        HnMoreAuchorDialog fragment = new HnMoreAuchorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A present Bundle is assumed to carry userInfo. A null Bundle leaves userInfo unset, and
        // initView would then fail when it reads the flags.
        if (bundle != null) {
            mAnchorId = bundle.getString("mAnchorId");
            isBlack = bundle.getBoolean("isBlack");
            userInfo = (HnUserInfoDetailBean) bundle.getSerializable("userInfo");
            uid = userInfo.getUser_id();
            isAdmin = userInfo.getIs_anchor_admin();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.live_more_auchor_dialog, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_Dialog_Style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Width is the display width minus 15 dp, leaving a margin; for example, on a 1080 px
        // display where dp2px returns 45, the sheet is 1035 px wide.
        lp.width = display.getWidth() - HnLiveScreentUtils.dp2px(mActivity, 15);
        dialogWindow.setAttributes(lp);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        tvSetAdmin = view.findViewById(R.id.tvSetAdmin);
        tvAdminList = view.findViewById(R.id.tvAdminList);
        tvDefriend = view.findViewById(R.id.tvDefriend);
        tvKickedOutRoom = view.findViewById(R.id.tvKickedOutRoom);
        tvBannedPost = view.findViewById(R.id.tvBannedPost);
        llReport = view.findViewById(R.id.llReport);
        tvAboutH = view.findViewById(R.id.tvAboutH);
        tvAboutBet = view.findViewById(R.id.tvAboutBet);
        tvAboutDrug = view.findViewById(R.id.tvAboutDrug);
        tvCancel = view.findViewById(R.id.tvCancel);
        ll = view.findViewById(R.id.ll);
        tvDefriend.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvAboutBet.setOnClickListener(this);
        tvAboutH.setOnClickListener(this);
        tvAboutDrug.setOnClickListener(this);
        tvSetAdmin.setOnClickListener(this);
        tvAdminList.setOnClickListener(this);
        tvKickedOutRoom.setOnClickListener(this);
        tvBannedPost.setOnClickListener(this);

        // Only the unblock label is set in code; when not blocked, the row keeps the text from the
        // layout.
        if (isBlack) {
            tvDefriend.setText("取消拉黑");
        }

        // Only an exact "N" counts as not admin, and only an exact "Y" counts as muted; a null
        // flag would throw here.
        if (userInfo.getIs_anchor_admin().equals("N")) {
            tvSetAdmin.setText("设置房管");
        } else {
            tvSetAdmin.setText("取消房管");
        }

        if (userInfo.getIs_deny_speak().equals("Y")) {
            tvBannedPost.setText("取消禁言");
        } else {
            tvBannedPost.setText("禁言");
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isonDismiss = true;
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvCancel) {
            // Cancel posts the same close marker as the successful actions before dismissing, so
            // listeners of that event are told the sheet closed either way.
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
            dismiss();
        } else if (i == R.id.tvAboutH) {
            // Each of the three report rows sends its own visible label as the report content, so
            // changing that text changes what the server receives.
            report(tvAboutH.getText().toString());
        } else if (i == R.id.tvAboutBet) {
            report(tvAboutBet.getText().toString());
        } else if (i == R.id.tvAboutDrug) {
            report(tvAboutDrug.getText().toString());
        } else if (i == R.id.tvDefriend) {//拉黑
            // Blocking needs confirmation and is delegated to HnCommonDialog with the "defriend"
            // action. Unblocking is sent at once through blackOpro, and the sheet stays open until
            // that request succeeds.
            if (!isBlack) {
                HnCommonDialog.newInstance(uid, mAnchorId, "defriend",
                        getString(R.string.live_defriend_str)).show(getFragmentManager(), "");
                dismiss();
            } else {
                blackOpro(uid);
            }
        } else if (i == R.id.tvSetAdmin) {//设为房管
            // Uses the same "N" test as the label set in initView, so the row's text and its
            // action stay in step.
            if (userInfo.getIs_anchor_admin().equals("N")) {
                addAdmin(uid);
            } else {
                cancelAdmin(uid);
            }
        } else if (i == R.id.tvAdminList) {//房管列表
            // Opens the admin list by route path and then closes the sheet.
            ARouter.getInstance().build("/app/HnMyAdminActivity").navigation();
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark,true));
            dismiss();
        } else if (i == R.id.tvKickedOutRoom) {//踢出房间
            // Kick, mute and unmute close this sheet right after showing their confirmation,
            // leaving the action named by the third argument to that dialog.
            HnCommonDialog.newInstance(uid, mAnchorId, "kicked_out_room",
                    getString(R.string.live_kicked_out_room_str)).show(getFragmentManager(), "");
            dismiss();
        } else if (i == R.id.tvBannedPost) {//禁言
            if (userInfo.getIs_deny_speak().equals("Y")) {//已被设置禁言
                HnCommonDialog.newInstance(uid, mAnchorId, "unbannedpost",
                        getString(R.string.cancel_live_bannedpost_str)).show(getFragmentManager(), "");
                dismiss();
            } else {
                HnCommonDialog.newInstance(uid, mAnchorId, "bannedpost",
                        getString(R.string.live_bannedpost_str)).show(getFragmentManager(), "");
                dismiss();

            }
        }
    }

    /**
     * Posts a report about uid with the chosen reason. A code c of 0 counts as success and closes
     * the sheet; any other code shows the server message m.
     */
    private void report(String str) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        params.put("content", str);
        HnHttpUtils.postRequest("/live/report/user", params, "/live/report/user", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseStr) {
                // Skips all UI work when the response arrives after onDismiss has cleared
                // mActivity.
                if (mActivity == null)
                    return;
                if (model.getC() == 0) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.live_report_success));
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark,true));
                    HnMoreAuchorDialog.this.dismiss();
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                HnToastUtils.showToastShort(strMsg);
            }
        });
    }

    /**
     * Reached from onClick only when isBlack is true, so it undoes a block on uid. On success it
     * posts a "defriend" event carrying "CANCEL_BLACK" instead of the close marker.
     */
    public void blackOpro(String uid) {
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", uid);
        params.put("type", "2");
        HnHttpUtils.postRequest("/user/profile/addBlack", params, "USER_PROFILR_ADD_BLACK", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseStr) {
                if (mActivity == null)
                    return;
                if (model.getC() == 0) {
                    EventBus.getDefault().post(new HnLiveEvent(0, "defriend", "CANCEL_BLACK"));
                    HnMoreAuchorDialog.this.dismiss();
                } else
                    HnToastUtils.showToastShort(model.getM());
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                HnToastUtils.showToastShort(strMsg);

            }
        });
    }

    //取消房管
    public void cancelAdmin(String uid) {
        // Removes uid as room admin. On success it shows a toast, posts the close marker and
        // dismisses; on failure it shows the server message or the transport error.
        RequestParams params = new RequestParams();
        params.put("user_id", uid);

        HnHttpUtils.postRequest("/live/roomadmin/delete", params, "/live/roomadmin/delete",
                new HnResponseHandler<BaseResponseModel>(
                        BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String responseStr) {
                        if (model.getC() == 0) {
                            HnToastUtils.showCenterToast("取消房管成功");
                            EventBus.getDefault().post(new
                                    HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark,
                                    true));
                            HnMoreAuchorDialog.this.dismiss();
                        } else {
                            HnToastUtils.showCenterToast(model.getM());
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        HnToastUtils.showCenterToast(strMsg);
                    }
                });
    }

    //添加房管
    public void addAdmin(String uid) {
        // Counterpart of cancelAdmin against the add endpoint, reached when the admin flag is "N";
        // success and failure are handled the same way.
        RequestParams params = new RequestParams();
        params.put("user_id", uid);

        HnHttpUtils.postRequest("/live/roomadmin/add", params, "/live/roomadmin/add",
                new HnResponseHandler<BaseResponseModel>(
                        BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String responseStr) {
                        if (model.getC() == 0) {
                            HnToastUtils.showCenterToast("添加房管成功");
                            EventBus.getDefault().post(new
                                    HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
                            HnMoreAuchorDialog.this.dismiss();
                        } else {
                            HnToastUtils.showCenterToast(model.getM());
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        HnToastUtils.showCenterToast(strMsg);
                    }
                });
    }
}
