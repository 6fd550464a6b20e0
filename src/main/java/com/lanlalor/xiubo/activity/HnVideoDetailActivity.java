/*
 * Shows a vertically paged list of video items, one detail fragment per page, opening at a chosen
 * index. luncher packs the list and the start index into the intent; onCreateNew reads them back,
 * builds the pager adapter over mList and jumps to the clamped index.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hn.library.base.BaseActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.video.VideoDetailFragment2;
import com.lanlalor.xiubo.model.HnVideoRoomSwitchModel;
import com.peltabex.livelibrary.widget.viewpager.HnVerticalScrollViewPager;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 小视频详情：上下滑动切换视频，从 pos 开始，每页一个视频详情
 */
public class HnVideoDetailActivity extends BaseActivity {

    public static final String DATA = "data";
    public static final String POS = "pos";

    @BindView(R.id.mViewPager)
    public HnVerticalScrollViewPager mViewPager;

    public ArrayList<HnVideoRoomSwitchModel.DBean> mList = new ArrayList<>();

    /**
     * The list travels as a Serializable extra, so each DBean has to be serializable for the
     * intent to be delivered.
     */
    public static void luncher(Activity activity, ArrayList<HnVideoRoomSwitchModel.DBean> list, int pos) {
        Intent intent = new Intent(activity, HnVideoDetailActivity.class);
        intent.putExtra(DATA, list);
        intent.putExtra(POS, pos);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_video_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        Object data = getIntent().getSerializableExtra(DATA);
        // A missing or wrongly typed extra leaves mList empty, which gives a pager with no pages
        // rather than a crash.
        if (data instanceof ArrayList) {
            mList.addAll((ArrayList<HnVideoRoomSwitchModel.DBean>) data);
        }
        // The state adapter builds a fresh fragment for each page from its item and index, and
        // only the visible page is resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return VideoDetailFragment2.newInstance(mList.get(position), position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
        int pos = getIntent().getIntExtra(POS, 0);
        if (!mList.isEmpty()) {
            // Clamps the start index into the list: pos 7 with 5 items opens item 4, and a
            // negative pos opens item 0. The call is skipped on an empty list, where size - 1
            // would be -1.
            mViewPager.setCurrentItem(Math.max(0, Math.min(pos, mList.size() - 1)));
        }
    }

    @Override
    public void getInitData() {
    }
}
