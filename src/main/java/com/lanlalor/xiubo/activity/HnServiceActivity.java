/*
 * Shows a customer-service page that lists service contacts fetched from the server. initView
 * creates a HnMainBiz with this activity as its request listener, and getInitData uses it to
 * request the service list. requestSuccess inflates one row per entry and appends it to the
 * container; each row's chat button opens a one-to-one or group chat depending on the entry's
 * im_type. Two buttons copy fixed string resources to the clipboard and report the result in a
 * toast.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.HnMainBiz;
import com.lanlalor.xiubo.model.HnServiceListModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnToastUtils;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl.GlideEngine;

/**
 * 客服
 *
 */

public class HnServiceActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.tv_copy_wechat)
    public TextView tvCopyWechat;
    @BindView(R.id.tv_copy_official_accounts)
    public TextView tvCopyOfficialAccounts;
    @BindView(R.id.container)
    public LinearLayout mContainer;

    /**
     * Created in initView; getInitData dereferences it, so initView must have run before that
     * call.
     */
    public HnMainBiz hnMainBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        hnMainBiz = new HnMainBiz(this);
        // Registering this activity makes the list result arrive in requestSuccess or requestFail
        // below.
        hnMainBiz.setBaseRequestStateListener(this);
        //初始化沉浸式状态栏
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.str_service, getResources().getColor(R.color.bg_page_main),true);

    }


    @Override
    public int getContentViewId() {
        return R.layout.layout_service;
    }

    @Override
    public void getInitData() {
        hnMainBiz.getServiceList();
    }

    @OnClick({R.id.tv_copy_wechat, R.id.tv_copy_official_accounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_wechat:
                // The boolean from copyStr picks the success or failure toast; the copied text
                // comes from string resources.
                if (ClipBoardUtil.copyStr(getString(R.string.wechat_service))) {
                    HnToastUtils.showCenterToast("微信号复制成功");
                } else {
                    HnToastUtils.showCenterToast("微信号复制失败，请手动输入");
                }
                break;
            case R.id.tv_copy_official_accounts:
                if (ClipBoardUtil.copyStr(getString(R.string.wechat_official_accounts_service))) {
                    HnToastUtils.showCenterToast("微信公众号复制成功");
                } else {
                    HnToastUtils.showCenterToast("微信公众号复制失败，请手动输入");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String TAG, String url, Object obj) {
        // The result object is cast to HnServiceListModel, and each entry becomes one row in list
        // order. Rows are added to whatever the container already holds.
        HnServiceListModel model = (HnServiceListModel) obj;
        for (HnServiceListModel.DBean service : model.getD()) {
            initServiceView(service);
        }
    }

    /**
     * Failures and the in-progress state are ignored, so after a failed request the container
     * simply stays empty.
     */
    @Override
    public void requestFail(String TAG, int code, String url) {

    }

    @Override
    public void requesting(){

    }

    /**
     * 在线客服
     */
    private void initServiceView(HnServiceListModel.DBean service) {
        View serviceView = LayoutInflater.from(mActivity).inflate(R.layout.layout_online_servive, null);
        TextView mTvChatName = serviceView.findViewById(R.id.tv_chat_name);
        mTvChatName.setText(service.getName());
        TextView mTvRemark = serviceView.findViewById(R.id.tvRemark);
        mTvRemark.setText(service.getExplain());
        // The avatar URL from the entry is loaded into the row's image view through GlideEngine.
        GlideEngine.loadImage((ImageView)serviceView.findViewById(R.id.ivAvatar),service.getAvatar(),null);
        serviceView.findViewById(R.id.tv_to_chat).setOnClickListener(view -> {
            // An im_type of 1 opens a one-to-one chat using the entry's id and name; any other
            // value treats the id as a group id.
            if (service.getIm_type() == 1) {
                ChatActivity.startC2CChat(service.getId(), service.getName());
            } else {
                ChatActivity.startGroupChat(mActivity, service.getId());
            }
        });
        mContainer.addView(serviceView);
    }
}
