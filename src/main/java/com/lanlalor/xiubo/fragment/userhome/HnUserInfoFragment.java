/*
 * Shows one user's profile details and a horizontal strip of rank entries inside a scroll view.
 * getInstance stores the uid in the arguments, and initView reads it, registers this fragment as
 * the request listener and prepares the rank adapter. initData and pullToRefresh both send the
 * same detail request. A "user_info_detail" success saves the bean, hands it to the host
 * HnUserHomeActivity and writes it into the views, and both callbacks finish with refreshComplete
 * so the host's refresh indicator stops.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.adapter.UserInfoRankAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.biz.HnUserDetailBiz;
import com.peltabex.livelibrary.model.HnUserInfoDetailModel;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.peltabex.livelibrary.model.bean.UserInfoRank;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的用户信息页
 */

public class HnUserInfoFragment extends BaseScollFragment implements BaseRequestStateListener {
    public static final String TAG = "HnUserInfoFragment";

    @BindView(R.id.imgMore)
    public ImageView imgMore;
    @BindView(R.id.mRecyclerRank)
    public RecyclerView mRecyclerRank;
    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.tvBirthday)
    public TextView tvBirthday;
    @BindView(R.id.tvConstellation)
    public TextView tvConstellation;
    @BindView(R.id.tvProfession)
    public TextView tvProfession;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.tvIntroduction)
    public TextView tvIntroduction;
    @BindView(R.id.tvJoinTime)
    public TextView tvJoinTime;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;


    /**
     * Read from the "uid" argument and passed as both parameters of every detail request.
     */
    public String mUid;
    public HnUserDetailBiz mDetailBiz;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, and it always keeps at least three entries.
     */
    public List<UserInfoRank> datas = new ArrayList<>();
    public UserInfoRankAdapter userInfoRankAdapter;
    public HnUserInfoDetailBean mUserInfo;

    /**
     * Passing the uid through arguments lets initView read it back with getArguments, so the
     * fragment should be created here and not with the bare constructor.
     */
    public static HnUserInfoFragment getInstance(String uid){
        HnUserInfoFragment fragment = new HnUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid",uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mDetailBiz = new HnUserDetailBiz(mActivity);
        // The listener is registered before initData or pullToRefresh can send a request, so the
        // results reach requestSuccess and requestFail.
        mDetailBiz.setBaseRequestStateListener(this);
        mUid = getArguments().getString("uid");
        // initAdapter uses mRecyclerRank, so that view must already be bound when initView runs.
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerRank.setLayoutManager(linearLayoutManager);

        // Three placeholders make the rank strip always show three slots, and upDataMessage pads
        // short rank lists back up to three slots.
        datas.add(new UserInfoRank());
        datas.add(new UserInfoRank());
        datas.add(new UserInfoRank());

        userInfoRankAdapter = new UserInfoRankAdapter(datas);
        mRecyclerRank.setAdapter(userInfoRankAdapter);
    }

    @Override
    public void initData() {
        // The result arrives asynchronously through requestSuccess or requestFail under the
        // "user_info_detail" id.
        mDetailBiz.requestToUserDetail(mUid,mUid);
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_user_info;
    }

    @Override
    public void pullToRefresh() {
        mDetailBiz.requestToUserDetail(mUid,mUid);
    }

    @Override
    public void refreshComplete() {
        if(mActivity == null){
            return;
        }
        // Only an HnUserHomeActivity host is told to end its refresh; any other host is left
        // alone.
        if(getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity)getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String uniqueId, String interfaceName, Object result) {
        if(mActivity == null) return;
        // Responses with other ids are ignored here and do not end the refresh.
        if("user_info_detail".equals(uniqueId)){
            HnUserInfoDetailModel mUserInfoDetailModel = (HnUserInfoDetailModel) result;
            if(mUserInfoDetailModel != null && mUserInfoDetailModel.getD() != null){
                // The bean is kept before the host is notified. The cast has no instanceof check,
                // so this path requires an HnUserHomeActivity host.
                mUserInfo = mUserInfoDetailModel.getD();
                ((HnUserHomeActivity)getActivity()).userInfoEvent(mUserInfo);
                upDataMessage();
            }
            // This runs even when the model or its data is null, so a pull-to-refresh still stops
            // spinning.
            refreshComplete();
        }
    }

    @Override
    public void requestFail(String uniqueId, int code, String message) {
        if("user_info_detail".equals(uniqueId)) {
            //请求失败
            HnToastUtils.showToastShort(message);

        }
        // Unlike the toast, this runs for every failed request id.
        refreshComplete();
    }

    private void upDataMessage() {
        // The response can arrive after the fragment is removed, and then the bound views must not
        // be touched.
        if(!isAdded()){
            return;
        }
        if(mUserInfo == null || mActivity == null){
            return;
        }
        // The registration stamp is turned into a readable date by HnDateUtils. Each line below
        // shows a fixed placeholder when its field is empty instead of leaving the label blank.
        tvJoinTime.setText(String.format("加入时间：%s",HnDateUtils.stampToDate(mUserInfo.getUser_register_time())));
        tvBirthday.setText(TextUtils.isEmpty(mUserInfo.getUser_birth()) ? "生日：保密" : "生日："+ mUserInfo.getUser_birth());
        tvLocation.setText(TextUtils.isEmpty(mUserInfo.getUser_home_town()) ? "所在地：保密" : "所在地："+ mUserInfo.getUser_home_town());
        tvConstellation.setText(TextUtils.isEmpty(mUserInfo.getUser_constellation()) ? "星座：保密" : "星座："+ mUserInfo.getUser_constellation());
        tvProfession.setText(TextUtils.isEmpty(mUserInfo.getUser_profession()) ? "职业：Ta好像忘记写职业了" : "职业："+ mUserInfo.getUser_profession());

        // Only "1" shows male. Any other value, including an empty string, shows female, and a
        // null sex throws because equals is called on it.
        if(mUserInfo.getUser_sex().equals("1")){
            tvSex.setText("性别：男");
        }else{
            tvSex.setText("性别：女");
        }
        tvIntroduction.setText(TextUtils.isEmpty(mUserInfo.getUser_intro()) ? "个人签名：Ta好像忘记写简介了" : "个人签名："+ mUserInfo.getUser_intro());

        List<UserInfoRank> rank = mUserInfo.getRank();
        // Both branches refill datas with the server list. For example, 5 entries show all 5, and
        // 1 entry shows that entry plus 2 blank slots for 3 in total. A null rank list throws at
        // size().
        if(rank.size()>=3) {
            datas.clear();
            datas.addAll(rank);
            userInfoRankAdapter.notifyDataSetChanged();
        }else{
            // fewer than three entries: show them in order and pad with empty slots up to three
            datas.clear();
            datas.addAll(rank);
            while(datas.size()<3){
                datas.add(new UserInfoRank());
            }
            userInfoRankAdapter.notifyDataSetChanged();
        }
    }
}
