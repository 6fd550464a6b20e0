/*
 * Shows an audience live room by reading a live-list bean and a room password from the fragment
 * arguments, then placing two child fragments built from that same data into the two containers of
 * its layout. newInstance must be used to create it so that initData finds both values under the
 * keys it reads; initData then builds the children through the child fragment manager.
 */
package com.peltabex.livelibrary.ui.audience.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseFragment;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.HnLiveListModel;

public class HnAudienceRoomFragment extends BaseFragment {

    public FrescoImageView fimLoad;
    public FragmentManager mFragmentManager;
    public String roomPwd = "";
    public HnLiveListModel.LiveListBean bean;
    /**
     * Keys "data" and "roomPwd" must match those read back in initData.
     */
    public static HnAudienceRoomFragment newInstance(HnLiveListModel.LiveListBean bean,String roomPwd) {
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        args.putString("roomPwd",roomPwd);
        HnAudienceRoomFragment fragment = new HnAudienceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.live_audience_room_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
            mFragmentManager = getChildFragmentManager();
            Bundle args = getArguments();
            if (args != null) {
                // Any exception while reading or building the children is swallowed, leaving no
                // children shown.
                try {
                    bean = args.getParcelable("data");
                    roomPwd = args.getString("roomPwd");
                    initFargment();
                } catch (Exception e) {
                }
            }
    }


    /**
     * 直播间房间操作
     */
    private void initFargment() {
        try {
            // Adds nothing while mActivity is null or initData has not yet set the manager.
            if (mActivity==null||mFragmentManager==null){
                return;
            }
            HnAudienceLiveFragment liveFragment = HnAudienceLiveFragment.newInstance(bean,roomPwd);
            HnAudienceTopFragment topFragment = HnAudienceTopFragment.newInstance(bean,roomPwd);
            // Each child goes in its own transaction. commitAllowingStateLoss commits even after
            // state is saved, so the change may not survive a restore.
            mFragmentManager.beginTransaction().replace(R.id.live_framel, liveFragment).commitAllowingStateLoss();
            mFragmentManager.beginTransaction().replace(R.id.info_frame, topFragment).commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
