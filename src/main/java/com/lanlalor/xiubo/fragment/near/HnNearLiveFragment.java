/*
 * Lists live rooms near the user in a two-column grid on top of HnPageListFragment, supplying its
 * views, layout, row binding, response parsing and request parameters. Subclasses reuse it by
 * passing another endpoint and empty-list text to the protected constructor and overriding these
 * hooks plus liveInfo and onItemClick. Each request reads the latitude and longitude held by
 * UserManager. The location prompt mRlPer is shown whenever either coordinate is missing.
 */
package com.lanlalor.xiubo.fragment.near;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.HnPageListFragment;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.peltabex.livelibrary.dialog.InputPwdFragment;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;

import java.util.List;

/**
 * 附近的直播（/live/live/near，带当前经纬度），两列，点进直播间；没有定位时顶部提示去开启定位。
 */
public class HnNearLiveFragment extends HnPageListFragment<HnHomeHotBean.ItemsBean, HnHomeHotModel> {

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtr;
    public HnLoadingLayout mLoading;
    /**
     * Location prompt row; putParams sets its visibility on every request, and tapping it opens
     * this app's system settings page.
     */
    public RelativeLayout mRlPer;

    public HnNearLiveFragment() {
        this("/live/live/near", "附近暂无直播");
    }

    /**
     * Protected so subclasses can point the same list at another endpoint with their own
     * empty-list text.
     */
    protected HnNearLiveFragment(String url, String emptyText) {
        super(url, HnHomeHotModel.class, emptyText);
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_live_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Base setup runs first; the prompt's click handler is attached afterwards.
        super.initView(inflater, container, savedInstanceState);
        mRlPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去系统设置里打开定位权限
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mActivity.getPackageName(), null)));
            }
        });
    }

    @Override
    protected RecyclerView listView() {
        return mRecyclerView;
    }

    @Override
    protected PtrClassicFrameLayout refreshView() {
        return mPtr;
    }

    @Override
    protected HnLoadingLayout loadingView() {
        return mLoading;
    }

    @Override
    protected List<HnHomeHotBean.ItemsBean> items(HnHomeHotModel model) {
        // A response without d gives null rather than an empty list.
        return model.getD() == null ? null : model.getD().getItems();
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected int itemLayout() {
        return R.layout.sub_item_live;
    }

    /**
     * The cover uses the live image and falls back to the avatar, and the title falls back to the
     * nickname. The third line comes from liveInfo, which subclasses replace.
     */
    @Override
    protected void bindRow(BaseViewHolder holder, final HnHomeHotBean.ItemsBean item) {
        ((FrescoImageView) holder.getView(R.id.mIvLiveCover)).setController(FrescoConfig.getController(
                TextUtils.isEmpty(item.getAnchor_live_img()) ? item.getUser_avatar() : item.getAnchor_live_img()));
        holder.setTextViewText(R.id.mTvLiveTitle, TextUtils.isEmpty(item.getAnchor_live_title()) ? item.getUser_nickname() : item.getAnchor_live_title());
        holder.setTextViewText(R.id.mTvLiveNick, item.getUser_nickname());
        holder.setTextViewText(R.id.mTvLiveInfo, liveInfo(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing taps through onItemClick lets subclasses change the action without
                // rebinding the row.
                onItemClick(item);
            }
        });
    }

    protected String liveInfo(HnHomeHotBean.ItemsBean item) {
        // The default third line is the anchor's location, or empty when there is none.
        return TextUtils.isEmpty(item.getAnchor_local()) ? "" : item.getAnchor_local();
    }

    /** 带上当前经纬度；没有定位时显示去开启定位的提示 */
    @Override
    protected void putParams(RequestParams params) {
        String lat = UserManager.getInstance().getLat();
        String lng = UserManager.getInstance().getLng();
        // Either coordinate null or empty shows the prompt; e.g. lat "30.5" with lng "" shows it.
        mRlPer.setVisibility(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) ? View.VISIBLE : View.GONE);
        // Null coordinates are sent as empty strings, so the request still goes out without a
        // location.
        params.put("lat", lat == null ? "" : lat);
        params.put("lng", lng == null ? "" : lng);
    }

    /**
     * 在播的进直播间（加密房间先输入密码），不在播的进用户主页
     */
    protected void onItemClick(final HnHomeHotBean.ItemsBean item) {
        // Anything but exactly "Y", null included, counts as not live and opens the user's home
        // page.
        if (!"Y".equals(item.getAnchor_is_live())) {
            HnUserHomeActivity.luncher(mActivity, item.getUser_id());
            return;
        }
        // Pay type "2" asks for a password first; the room is joined only from the dialog's
        // confirm callback, with the typed password as the extra argument.
        if ("2".equals(item.getAnchor_live_pay())) {
            InputPwdFragment.Companion.newInstance(new InputPwdFragment.OnConfirmClick() {
                @Override
                public void setOnConfirmClick(String pwd) {
                    HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(), item.getAnchor_live_pay(),
                            item.getUser_id(), item.getAnchor_game_category_id(), pwd);
                }
            }).show(getChildFragmentManager(), "InputPwdFragment");
            return;
        }
        // Every other pay type joins directly, without a password.
        HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(), item.getAnchor_live_pay(),
                item.getUser_id(), item.getAnchor_game_category_id());
    }
}
