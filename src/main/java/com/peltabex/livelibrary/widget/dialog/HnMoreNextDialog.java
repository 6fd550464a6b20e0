/*
 * Shows a bottom sheet of actions on one viewer's card in a live room: block or unblock, kick,
 * mute or unmute, set or remove room admin, and report. newInstance packs the arguments, onCreate
 * reads them back, and initView uses isBlack, isAdmin and the user's "Y" flags to choose row
 * labels and which rows show. Block, kick and mute close this sheet and open HnCommonDialog with
 * an action key and a confirmation text. Unblock and the admin toggle call the server directly and
 * close the sheet only on result code 0. Report hands the same arguments to HnMoreSelectDialog,
 * and cancel or success posts HnLiveEvent on EventBus so other screens can close the user card or
 * clear the dialog mark.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.library.App;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.Picker.utils.PickerScreenUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;

public class HnMoreNextDialog extends BaseDialogFragment implements View.OnClickListener {
    public int from = -1;
    public TextView tvKickedOutRoom;
    public TextView tvSetAdmin;
    /**
     * When true, initView shows the mute, kick and admin rows and onClick acts on mute; when
     * false, those three rows are hidden.
     */
    public boolean isAdmin;

    /**
     * The four values go into the fragment's argument Bundle under the same keys onCreate reads,
     * so they are restored if the fragment is re-created; userInfo is stored with putSerializable.
     */
    public static HnMoreNextDialog newInstance(String anchorId, boolean isBlack, HnUserInfoDetailBean userInfo, boolean isAdmin) {
        Bundle args = new Bundle();
        args.putString("mAnchorId", anchorId);
        args.putSerializable("userInfo", userInfo);
        args.putBoolean("isBlack", isBlack);
        args.putBoolean("isAdmin", isAdmin);
        HnMoreNextDialog fragment = new HnMoreNextDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 主播id ----这里要主播真实id
     */
    public String mAnchorId;
    public boolean isBlack;
    public HnUserInfoDetailBean userInfo;
    /**
     * The target user's id, copied from userInfo in onCreate; it is the id sent to HnCommonDialog
     * and to each server call made from onClick.
     */
    public String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // uid is derived here from userInfo, so whenever arguments exist they must carry a
        // userInfo built by newInstance.
        if (args != null) {
            mAnchorId = args.getString("mAnchorId");
            isBlack = args.getBoolean("isBlack");
            userInfo = (HnUserInfoDetailBean) args.getSerializable("userInfo");
            uid = userInfo.getUser_id();
            isAdmin = args.getBoolean("isAdmin");
        }
    }

    public TextView tvDefriend, tvCancel, tvBannedPost, tvJubao;

    /**
     * Binds every row to this listener, then sets labels and visibility from state loaded in
     * onCreate, so it must run after onCreate.
     */
    private void initView(View view) {
        tvDefriend = (TextView) view.findViewById(R.id.tvDefriend);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvBannedPost = (TextView) view.findViewById(R.id.tvBannedPost);
        tvKickedOutRoom = (TextView) view.findViewById(R.id.tvKickedOutRoom);
        tvSetAdmin = (TextView) view.findViewById(R.id.tvSetAdmin);
        tvJubao = (TextView) view.findViewById(R.id.tvJubao);
        tvSetAdmin.setOnClickListener(this);
        tvJubao.setOnClickListener(this);
        tvDefriend.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvKickedOutRoom.setOnClickListener(this);
        tvBannedPost.setOnClickListener(this);

        // An already blocked user gets an unblock row ("取消拉黑"), and onClick sends that row to
        // blackOpro instead of the confirmation dialog.
        if (isBlack)
            tvDefriend.setText("取消拉黑");

        if (isAdmin) {
            // Only the exact value "Y" picks the undo label: is_deny_speak "Y" shows unmute
            // ("取消禁言"), while "N" or any other value shows mute.
            tvBannedPost.setText(userInfo.getIs_deny_speak().equals("Y") ? "取消禁言" : "禁言");
            tvSetAdmin.setText(userInfo.getIs_anchor_admin().equals("Y") ? "取消管理员" : "设置管理员");

            // The admin toggle shows only when the logged-in user is the anchor: an admin viewer
            // whose id differs from mAnchorId sees mute and kick but not set-admin.
            if (!mAnchorId.equals(UserManager.getInstance().getUser().getUser_id())) {
                tvSetAdmin.setVisibility(View.GONE);
            }
        } else {
            // Without admin rights the sheet shows only block, report and cancel.
            tvSetAdmin.setVisibility(View.GONE);
            tvKickedOutRoom.setVisibility(View.GONE);
            tvBannedPost.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window is set up before the view is returned, because FEATURE_NO_TITLE must be
        // requested before the dialog's content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // dp2px of 0 gives 0 px on both sides, clearing the decor view's horizontal padding so the
        // MATCH_PARENT width below reaches the screen edges.
        getDialog().getWindow()
                .getDecorView()
                .setPadding(PickerScreenUtils.dp2px(App.getApplication(), 0), 0, PickerScreenUtils
                        .dp2px(App.getApplication(), 0), 0);
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity plus the slide animation style makes the dialog appear as a sheet rising
        // from the bottom edge.
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.BaseDialogBottomSlideAnimation;
        getDialog().getWindow().setAttributes(p);

        View view = View.inflate(mActivity, R.layout.dialog_item_an_au, null);
        initView(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Cancel posts Close_Dialog_Show_Mark before closing, so listeners hear of the close even
        // though no action ran.
        if (view.getId() == R.id.tvCancel) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
            dismiss();
        } else if (view.getId() == R.id.tvDefriend) {
            // Blocking asks for confirmation through HnCommonDialog with key "defriend";
            // unblocking skips confirmation and calls the server at once.
            if (!isBlack) {
                HnCommonDialog.newInstance(uid, mAnchorId, "defriend",
                        getString(R.string.live_defriend_str)).show(getFragmentManager(), "");
                dismiss();
            } else {
                blackOpro(uid);
            }
        } else if (view.getId() == R.id.tvKickedOutRoom) {
            // Kick always goes through confirmation and posts Close_USER_CARD right away, before
            // the confirmation dialog has any result.
            HnCommonDialog.newInstance(uid, mAnchorId, "kicked_out_room",
                    getString(R.string.live_kicked_out_room_str)).show(getFragmentManager(), "");
            //关闭用户卡片
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_USER_CARD, true));
            dismiss();
        } else if (view.getId() == R.id.tvBannedPost) {
            // The rule from initView is repeated here, so a tap on the mute row acts only for
            // admins.
            if (isAdmin) {
                // Same "Y" test as the label in initView: "Y" sends key "unbannedpost", anything
                // else sends "bannedpost", so the action matches the text the user saw.
                if (userInfo.getIs_deny_speak().equals("Y")) {
                    HnCommonDialog.newInstance(uid, mAnchorId, "unbannedpost",
                            getString(R.string.cancel_live_bannedpost_str)).show(getFragmentManager(), "");
                    dismiss();

                } else {
                    HnCommonDialog.newInstance(uid, mAnchorId, "bannedpost",
                            getString(R.string.live_bannedpost_str)).show(getFragmentManager(), "");
                    dismiss();
                }
            }
        } else if (view.getId() == R.id.tvSetAdmin) {
            //设置或取消管理员
            if (!userInfo.getIs_anchor_admin().equals("Y")) {
                // Only exactly "Y" removes an admin; every other value adds one. The sheet stays
                // open until the server replies.
                addAdmin(uid);
            } else {
                cancelAdmin(uid);
            }
        } else if (view.getId() == R.id.tvJubao) {
            // Report opens a second sheet with the same four arguments, then closes this one so
            // only the reason list is shown.
            HnMoreSelectDialog.newInstance(mAnchorId, isBlack, userInfo, isAdmin).show(getFragmentManager(), "");
            dismiss();
        }

    }


    /**
     * Posts user_id and the report text; on code 0 it toasts, posts Close_Dialog_Show_Mark and
     * then Close_USER_CARD, and closes this sheet.
     */
    private void report(String content) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        params.put("content", content);
        HnHttpUtils.postRequest("/live/report/user", params,
                "/live/report/user", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {

                        // The reply comes back later, so when mActivity is null the callback
                        // returns with no toast, event or dismiss.
                        if (mActivity == null) {
                            return;
                        }

                        // model is the BaseResponseModel the handler parsed from the reply; c == 0
                        // means success, and any other code shows the server's message m.
                        if (model.getC() == 0) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.live_report_success));
                            //关闭dialog
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
                            //关闭用户卡片
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_USER_CARD, true));
                            dismiss();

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

    //拉黑或取消拉黑
    public void blackOpro(String uid) {

        // Sends the target uid as "anchor_user_id" with type 2; the uid parameter hides the field
        // of the same name, and onClick passes that field.
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", uid);
        params.put("type", 2);
        HnHttpUtils.postRequest("/user/profile/addBlack", params,
                "USER_PROFILR_ADD_BLACK", new HnResponseHandler<BaseResponseModel>
                        (BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mActivity == null) {
                            return;
                        }
                        if (model.getC() == 0) {

                            // On success it posts a "defriend" event carrying "CANCEL_BLACK", then
                            // closes the user card and this sheet; on failure the sheet stays
                            // open.
                            EventBus.getDefault().post(new HnLiveEvent(0, "defriend", "CANCEL_BLACK"));
                            //关闭用户卡片
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_USER_CARD, true));
                            dismiss();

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


    //设置管理员
    public void addAdmin(String user_id) {
        // Adds the target as room admin; only on code 0 does it toast "添加房管成功", close the user
        // card and dismiss, otherwise the sheet stays open with the server message.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        HnHttpUtils.postRequest("/live/roomadmin/add", params, "/live/roomadmin/add"
                , new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mActivity == null) {
                            return;
                        }
                        if (model.getC() == 0) {
                            HnToastUtils.showCenterToast("添加房管成功");
                            //关闭用户卡片
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_USER_CARD, true));
                            dismiss();
                        } else {
                            HnToastUtils.showCenterToast(model.getM());
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToastUtils.showCenterToast(msg);

                    }
                });
    }

    // 取消管理员
    public void cancelAdmin(String uid) {
        // Mirrors addAdmin against the delete endpoint, with the same success path and the toast
        // "取消房管成功".
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        HnHttpUtils.postRequest("/live/roomadmin/delete", params, "/live/roomadmin/delete"
                , new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mActivity == null) {
                            return;
                        }
                        if (model.getC() == 0) {
                            HnToastUtils.showCenterToast("取消房管成功");
                            //关闭用户卡片
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_USER_CARD, true));
                            dismiss();
                        } else {
                            HnToastUtils.showCenterToast(model.getM());
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToastUtils.showCenterToast(msg);

                    }
                });
    }

}
