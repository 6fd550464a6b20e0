/*
 * Shows a bottom sheet of report reasons for one user; tapping a reason posts that row's visible
 * text to the server as the report content. Its arguments, their restore in onCreate and the
 * bottom-sheet window setup follow the same pattern as HnMoreNextDialog, which opens this sheet
 * with the arguments it holds. On code 0 each server call posts Close_Dialog_Show_Mark (blackOpro
 * posts a "defriend" event instead) and dismisses; other codes and errors only toast the message.
 * The class also holds block, add-admin and remove-admin calls with that same success handling.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.App;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.Picker.utils.PickerScreenUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;

public class HnMoreSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    public int from = -1;
    /**
     * Container bound in initView; no listener is attached to it.
     */
    public LinearLayout ll;
    public boolean isAdmin;

    /**
     * Uses the same Bundle keys as HnMoreNextDialog.newInstance, so both sheets can be built from
     * one set of values.
     */
    public static HnMoreSelectDialog newInstance(String anchorId, boolean isBlack, HnUserInfoDetailBean userInfo, boolean isAdmin) {
        Bundle args = new Bundle();
        args.putString("mAnchorId", anchorId);
        args.putSerializable("userInfo", userInfo);
        args.putBoolean("isBlack", isBlack);
        args.putBoolean("isAdmin", isAdmin);
        HnMoreSelectDialog fragment = new HnMoreSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 主播id ----这里要主播真实id
     */
    public String mAnchorId;
    public boolean isBlack;
    public HnUserInfoDetailBean userInfo;
    public String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // As in the other sheet, uid is taken from userInfo, so the arguments must include a
        // userInfo.
        if (args != null) {
            mAnchorId = args.getString("mAnchorId");
            isBlack = args.getBoolean("isBlack");
            userInfo = (HnUserInfoDetailBean) args.getSerializable("userInfo");
            uid = userInfo.getUser_id();
            isAdmin = args.getBoolean("isAdmin");
        }
    }


    /**
     * Only the three reason rows and cancel get click listeners; every other tap on the sheet does
     * nothing.
     */
    private void initView(View view) {
        ll = (LinearLayout) view.findViewById(R.id.ll);
        tvAboutH = (TextView) view.findViewById(R.id.tvAboutH);
        tvAboutBet = (TextView) view.findViewById(R.id.tvAboutBet);
        tvAboutDrug = (TextView) view.findViewById(R.id.tvAboutDrug);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvAboutBet.setOnClickListener(this);
        tvAboutH.setOnClickListener(this);
        tvAboutDrug.setOnClickListener(this);


    }

    public TextView tvAboutH, tvAboutBet, tvAboutDrug, tvCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Same window setup as HnMoreNextDialog: no title, clear background, zero side padding,
        // full width, bottom gravity and slide animation, applied before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow()
                .getDecorView()
                .setPadding(PickerScreenUtils.dp2px(App.getApplication(), 0), 0, PickerScreenUtils
                        .dp2px(App.getApplication(), 0), 0);
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.BaseDialogBottomSlideAnimation;
        getDialog().getWindow().setAttributes(p);

        // Rows are inflated from live_select_dialog, so the R.id values used in initView and
        // onClick must exist in that layout.
        View view = View.inflate(mActivity, R.layout.live_select_dialog, null);
        initView(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Cancel posts Close_Dialog_Show_Mark and closes without sending a report.
        if (view.getId() == R.id.tvCancel) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
            dismiss();
        } else if (view.getId() == R.id.tvAboutH) {
            // The report text is the row's current label, so editing the label text in the layout
            // changes what the server receives.
            report(tvAboutH.getText().toString());
        } else if (view.getId() == R.id.tvAboutBet) {
            report(tvAboutBet.getText().toString());
        } else if (view.getId() == R.id.tvAboutDrug) {
            report(tvAboutDrug.getText().toString());
        }

    }


    /**
     * Unlike the report in HnMoreNextDialog, success here posts only Close_Dialog_Show_Mark and
     * not Close_USER_CARD before closing.
     */
    private void report(String content) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        params.put("content", content);
        HnHttpUtils.postRequest("/live/report/user", params,
                "/live/report/user", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {

                        // The reply may arrive after the sheet is gone; when mActivity is null the
                        // callback stops before any toast or dismiss.
                        if (mActivity == null) {
                            return;
                        }

                        // Code 0 in the parsed model means the report was accepted; any other code
                        // shows the server's message and leaves the sheet open.
                        if (model.getC() == 0) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.live_report_success));
                            //关闭dialog
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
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
    public void blackOpro(String anchorId) {

        // Sends the given id as "anchor_user_id" with type 2, the same request HnMoreNextDialog
        // sends for unblocking.
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", anchorId);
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

                            // On success it posts the "defriend"/"CANCEL_BLACK" event and closes
                            // this sheet, with no toast and no Close_USER_CARD event.
                            EventBus.getDefault().post(new HnLiveEvent(0, "defriend", "CANCEL_BLACK"));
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
        // Adds the user as room admin; on code 0 it toasts "添加房管成功", posts Close_Dialog_Show_Mark
        // and dismisses, otherwise it shows the server message.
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
                            //关闭dialog
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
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
        // Removes the user as room admin; success toasts "取消房管成功" and follows the same close path
        // as addAdmin.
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
                            //关闭dialog
                            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog_Show_Mark, true));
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
