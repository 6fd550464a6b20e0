/*
 * Shows the account-binding list for a phone number, WeChat and QQ, and lets the user link or
 * unlink each one. onCreateNew starts the bind-list request through HnSetBiz. Every request
 * reports back through requesting, requestSuccess and requestFail, where the tag string selects
 * which row changes. Tapping the phone row opens HnVerifyPhoneActivity. The WeChat and QQ rows
 * either confirm and unbind, or run UMeng OAuth, whose completion sends the openid and access
 * token to bindThird. The values list is shared by the adapter and all handlers, and its rows are
 * addressed by the fixed positions 0 to 2.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.bindPhone.HnVerifyPhoneActivity;
import com.lanlalor.xiubo.adapter.HnBindAdapter;
import com.lanlalor.xiubo.biz.set.HnSetBiz;
import com.lanlalor.xiubo.model.HnBindListMode;
import com.lanlalor.xiubo.model.bean.BindItem;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.imlibrary.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定列表
 */
public class HnBindListActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(com.luskk.jskg.R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(com.lanlalor.xiubo.R.id.tvHint)
    public TextView tvHint;

    /**
     * Sends the bind, unbind and list requests. The results come back to this activity, which
     * onCreateNew registers as the listener.
     */
    public HnSetBiz mHnSetBiz;

    public HnBindAdapter hnBindAdapter;

    /**
     * Backing list handed to the adapter. It is changed in place and then followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    public ArrayList<BindItem> values = new ArrayList<>();
    public ShareAction mShareAction;
    public UMShareAPI mUMShareAPI;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_hn_bind_list;
    }

    @Override
    public void onCreateNew(Bundle state) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("账号绑定", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
        mHnSetBiz = new HnSetBiz(this);
        mHnSetBiz.setBaseRequestStateListener(this);
        mHnSetBiz.getBindList();
        hnBindAdapter = new HnBindAdapter(values);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(hnBindAdapter);
        hnBindAdapter.setOnItemClickListener(this);
        mUMShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getInitData() {

    }

    private void initAdapter(HnBindListMode event) {
        // Rebuilds from scratch, the phone row first. The row counts as bound
        // when the phone is non-empty. The phone text itself, possibly empty, becomes the row's
        // message.
        values.clear();
        BindItem phoneBind = new BindItem();
        phoneBind.setBind(!TextUtils.isEmpty(event.getD().getUser_phone()));
        phoneBind.setBindTypeMsg(event.getD().getUser_phone());

        values.add(phoneBind);
        // the WeChat and QQ rows (positions 1 and 2) that the click and result handlers use
        BindItem wxBind = new BindItem();
        // Only the exact string "Y" counts as bound. Null or any other value leaves the row
        // unbound.
        wxBind.setBind("Y".equals(event.getD().getIs_bind_wx()));
        values.add(wxBind);
        BindItem qqBind = new BindItem();
        qqBind.setBind("Y".equals(event.getD().getIs_bind_qq()));
        values.add(qqBind);
        hnBindAdapter.notifyDataSetChanged();
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(com.lanlalor.xiubo.R.string.loading), null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        if (mLoading == null || isFinishing())
            return;
        done();
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        if (tag.equals("BindList")) {
            initAdapter((HnBindListMode) obj);
            tvHint.setVisibility(View.VISIBLE);
        }else if (tag.equals("wx")) {
            // Indices 1 and 2 rely on the BindList result having filled values in the order
            // initAdapter uses.
            values.get(1).setBind(true);
            hnBindAdapter.notifyDataSetChanged();
            HnToastUtils.showToastShort("绑定微信成功");
        }else if (tag.equals("qq")) {
            values.get(2).setBind(true);
            hnBindAdapter.notifyDataSetChanged();
            HnToastUtils.showToastShort("绑定QQ成功");
        }else if (tag.equals("removewx")) {
            values.get(1).setBind(false);
            hnBindAdapter.notifyDataSetChanged();
            HnToastUtils.showToastShort("已解除绑定微信");
        }else if (tag.equals("removeqq")) {
            values.get(2).setBind(false);
            hnBindAdapter.notifyDataSetChanged();
            HnToastUtils.showToastShort("已解除绑定QQ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onBindResp(String event) {
        if (values!=null&&values.size()>0) {
            values.get(0).setBindTypeMsg(event);
            hnBindAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void requestFail(String tag, int errorCode, String msg) {
        if (mLoading == null || isFinishing())
            return;
        done();
        HnToastUtils.showToastShort(msg);
        if (errorCode == 2) {
            setLoadViewState(HnLoadingLayout.NO_NETWORK, mLoading);
        }
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 1:
                if (values.get(position).isBind()) {
                    removeBind("wx");
                } else {
                    if (!values.get(position).isBind())
                        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case 2:
                if (values.get(position).isBind()) {
                    removeBind("qq");
                } else {
                    if (!values.get(position).isBind())
                        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case 0:
                    // Passes the phone row's message, which is the current phone number, or empty
                    // when no phone is bound.
                    HnVerifyPhoneActivity.luncher(this,values.get(position).getBindTypeMsg());
                break;
        }

    }

    /**
     * Callback for doOauthVerify. openid and access_token are read from the returned map and
     * passed on unchanged, so they are null if the map lacks the key. The platform selects the
     * "qq" or "wx" type.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.QQ) {
                mHnSetBiz.bindThird(data.get("openid"), data.get("access_token"), "qq");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                mHnSetBiz.bindThird(data.get("openid"), data.get("access_token"), "wx");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            HnToastUtils.showToastShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            HnToastUtils.showToastShort("登录取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };


    /**
     * Any type other than "wx" gets the QQ wording. The unbind request is sent only from the
     * dialog's right button; the left button sends nothing. The row is updated later by the
     * removewx or removeqq result.
     */
    public void removeBind(String type) {
        StringBuffer sb = new StringBuffer();
        if (type.equals("wx")) {
            sb.append("解绑后，无法使用微信账号登录 鹭上看看直播，是否继续解绑");
        } else {
            sb.append("解绑后，无法使用QQ账号登录 鹭上看看直播，是否继续解绑");
        }
        CommDialog dialog = new CommDialog.Builder(mActivity
        ).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                mHnSetBiz.removeBindThird(type);
            }

            @Override
            public void leftClick() {

            }
        }).setTitleVisible(true).setContent(sb.toString()).build();
        dialog.show();
    }
}
