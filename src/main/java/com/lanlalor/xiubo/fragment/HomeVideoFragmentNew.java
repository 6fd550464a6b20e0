/*
 * Shows a vertically paged feed of short videos with two tabs, fetching numbered pages through
 * HnVideoBiz and getting results back through the BaseRequestStateListener callbacks.
 * requestSuccess turns each returned item into an id-and-cover entry in mList, and initVideo
 * either rebuilds the pager adapter for page 1 or notifies it for later pages. mPage, mList and
 * deleteCount are shared by the refresh handler, the page-change listener and the delete event.
 * getVideo picks the tab from the visibility of vCare, not from isCare. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.video.HnVideoBiz;
import com.lanlalor.xiubo.eventbus.DeleteVideoEvent;
import com.lanlalor.xiubo.eventbus.LiveBtnEvent;
import com.lanlalor.xiubo.eventbus.LoadStateEvent;
import com.lanlalor.xiubo.fragment.video.VideoDetailFragment2;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.HnVideoRoomSwitchModel;
import com.lanlalor.xiubo.widget.VerticalViewPager;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.ultraviewpager.BaseFragmentStatePagerAdapter;
import com.hn.library.ultraviewpager.UItraBaseViewPager;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVideoFragmentNew extends BaseFragment implements BaseRequestStateListener, View.OnClickListener {

    @BindView(R.id.mViewPager)
    public VerticalViewPager mViewPager;
    @BindView(R.id.tvCare)
    public TextView tvCare;
    @BindView(R.id.vCare)
    public View vCare;
    @BindView(R.id.llCare)
    public LinearLayout llCare;
    @BindView(R.id.tvRecommend)
    public TextView tvRecommend;
    @BindView(R.id.vRecommend)
    public View vRecommend;
    @BindView(R.id.llRecommend)
    public LinearLayout llRecommend;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.ivLive)
    public ImageView ivLive;

    public HnVideoBiz mHnVideoBiz;

    /**
     * 当前页的index
     */
    public int mCurrentItem = 0;
    public int nowCurrentItem = -1;

    public PagerAdapter mPagerAdapter;
    public List<HnVideoRoomSwitchModel.DBean> mList = new ArrayList<>();
    /**
     * Page to request next; 1 means a fresh load that replaces mList.
     */
    public int mPage = 1;

    /**
     * Counts videos removed locally since the last page-1 load, so mList.size() + deleteCount
     * still equals the number of items received; the multiple-of-10 checks rely on this.
     */
    public int deleteCount = 0;
    public boolean isCare = false;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        llRecommend.setOnClickListener(this);
        llCare.setOnClickListener(this);
        ivLive.setOnClickListener(this);

        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                getVideo();
            }
        });

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // More is requested only when the loaded total is a multiple of 10, e.g. 20
                // received with 1 deleted gives 19 + 1 = 20 and fetches the next page, while a
                // total of 17 does nothing.
                if (((mList.size() + deleteCount) % 10) == 0) {
                    loadMoreBefore();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getVideo();
            }
        });

        EventBus.getDefault().register(this);
    }

    /**
     * Increments mPage before getVideo so the request asks for the next page.
     */
    private void loadMoreBefore() {
        mPage++;
        getVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteVideoEvent(DeleteVideoEvent event) {
        if (null == event) {
            return;
        }
        // Only removes the entry when the deleted id is the one at mCurrentItem; deletes of any
        // other id are ignored, and the bounds check covers an index past a shortened list.
        if (mCurrentItem < mList.size() && mList.get(mCurrentItem).getId().equals(event.getvId())) {
            mList.remove(mCurrentItem);
            mPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(mCurrentItem);
            deleteCount++;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getVideo() {
        // The care tab makes vCare visible, so the second argument is "1" on that tab and "0" on
        // the recommend tab.
        if (vCare.getVisibility() == View.VISIBLE) {
            mHnVideoBiz.getVideoList("1","1",mPage);
        }else {
            mHnVideoBiz.getVideoList("1","0",mPage);
        }
    }

    @Override
    public void initData() {
        mHnVideoBiz = new HnVideoBiz(mActivity);

        // The listener must be set before the first getVideo so its result reaches requestSuccess.
        mHnVideoBiz.setBaseRequestStateListener(this);

        getVideo();
    }

    /**
     * Time of the last arrival on the final page, used to limit the bottom-of-list toast to one
     * per 3 seconds.
     */
    public long lastTime;

    private VerticalViewPager mListenedPager;

    /**
     * Page 1 builds a new adapter and wires the transformer, and the page listener once per pager. Later pages only notify
     * the existing adapter, which must already exist from an earlier page 1.
     */
    private void initVideo() {
        if (mPage == 1) {
            mPagerAdapter = null;
            mPagerAdapter = new PagerAdapter(getFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(0);

            mViewPager.setPageTransformer(false, new UItraBaseViewPager.PageTransformer() {
                public float yPosition;

                @Override
                public void transformPage(View page, float position) {
                    // Cancels the horizontal offset with -width * position and moves the page by
                    // height * position instead, e.g. at position 1 on a 1920-pixel-tall page
                    // translationY is 1920.
                    page.setTranslationX(-page.getWidth() * position);
                    page.setTranslationY(yPosition = position * page.getHeight());
                }
            });

            // Comparing pager instances keeps repeated page-1 loads from stacking listeners, while
            // a recreated view's new pager still gets one.
            if (mListenedPager != mViewPager) {
                mListenedPager = mViewPager;
            mViewPager.addOnPageChangeListener(new UItraBaseViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // mCurrentItem tracks the page reported during scrolling, which the delete
                    // handler uses to find the video being viewed.
                    mCurrentItem = position;
                    // Posts LoadStateEvent only while the offset is 301 to 399 pixels, so one drag
                    // can post it more than once.
                    if (positionOffsetPixels > 300 && positionOffsetPixels < 400) {
                        EventBus.getDefault().post(new LoadStateEvent(position));
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else if (position == mList.size() - 2) {
                        if (mList.size() > 2 && position > 2) {
                            if (((mList.size() + deleteCount) % 10) == 0) {
                                loadMoreBefore();
                            }
                        }
                    } else if (position == mList.size() - 1) {
                        // lastTime is updated on every arrival, so landing on the last page again
                        // within 3 seconds shows nothing and restarts the window.
                        long loadMoreTime = System.currentTimeMillis();
                        if (loadMoreTime - lastTime > 3000) {
                            canLoadMore(position);
                        }
                        lastTime = loadMoreTime;
                    }
                    if (position != 0) {
                        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            }
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the bottom-reached toast only when the loaded total is not a multiple of 10, e.g. 23;
     * a total of 20 shows nothing here because the prefetch path handles it.
     */
    private void canLoadMore(int position) {
        if (mList.size() > 2 && position > 2) {
            if (((mList.size() + deleteCount) % 10) != 0) {
                HnToastUtils.showToastShort("已经到最底部了，我是有底线的呢...");
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String urlAction, String tag, Object result) {
        if (urlAction.equals("/video/app/list")) {
            // The refresh indicator and SUCCESS status are set before any checks, so an empty
            // later page still clears both.
            mRefresh.refreshComplete();
            HnVideoModel hnVideoModel = (HnVideoModel) result;
            List<HnVideoModel.DBean.ItemsBean> listData = hnVideoModel.getD().getItems();
            mLoading.setStatus(HnLoadingLayout.SUCCESS);
            // An empty later page returns without touching mList or the adapter, and mPage stays
            // at that page.
            if (mPage > 1 && listData.size() == 0) {
                return;
            }
            if (mPage == 1) {
                mList.clear();
                deleteCount = 0;
            }
            for (int i = 0; i < listData.size(); i++) {
                // Only id and cover are copied into the pager entries.
                HnVideoRoomSwitchModel.DBean dBean = new HnVideoRoomSwitchModel.DBean();
                dBean.setId(listData.get(i).getId());
                dBean.setCover(listData.get(i).getCover());
                mList.add(dBean);
            }
            if (mList.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            }
            // After a later page, pull is disabled until the user is back at position 0.
            if (mPage > 1) {
                mRefresh.setMode(PtrFrameLayout.Mode.NONE);
            }
            initVideo();
        }
    }

    @Override
    public void requestFail(String urlAction, int loadType, String msg) {
        // Failures on later pages step the page back and do not end the refresh indicator.
        if (urlAction.equals("/video/app/list")) {
            if (mPage == 1) {
                mRefresh.refreshComplete();
                // On a first-page failure only loadType 2 shows the no-network view; other
                // failures leave the loading status as it was.
                if (2 == loadType) {
                    mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                }
            } else {
                mPage--;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCare) {
            tvCare.setTextColor(getResources().getColor(R.color.white));
            // vCare's visibility must change before getVideo, since getVideo reads it to choose
            // the request.
            vCare.setVisibility(View.VISIBLE);
            tvRecommend.setTextColor(getResources().getColor(R.color.color_999999));
            vRecommend.setVisibility(View.GONE);
            mPage = 1;
            isCare=true;
            getVideo();
        } else if (id == R.id.llRecommend) {
            tvRecommend.setTextColor(getResources().getColor(R.color.white));
            vRecommend.setVisibility(View.VISIBLE);
            tvCare.setTextColor(getResources().getColor(R.color.color_999999));
            vCare.setVisibility(View.GONE);
            mPage = 1;
            isCare=false;
            getVideo();
        } else if (id == R.id.ivLive) {
            EventBus.getDefault().post(new LiveBtnEvent());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_video;
    }

    /**
     * Pages are built on demand from mList, each a VideoDetailFragment2 given the entry and its
     * index; getCount follows mList, so the adapter must be notified after any list change.
     */
    public class PagerAdapter extends BaseFragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return VideoDetailFragment2.newInstance(mList.get(position), position);
        }
    }

}
