/*
 * Wraps one scrollable child fragment in a pull-to-refresh layout. newInstance stores the child's
 * class name; initView creates that child through the fragment factory and adds it once to
 * mFlHomeChild. A pull calls the child's pullToRefresh(), and the refresh header stays open until
 * refreshComplete() is called.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hn.library.base.BaseFragment;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.BaseScollFragment;

/**
 * 首页的一个子页：下拉刷新包着一个可滚动的子 Fragment（BaseScollFragment，类名在 mChild 里：首页分页器
 * 会把参数换成 cateId）。下拉时让子页 pullToRefresh()，子页加载完后调用 refreshComplete() 收起刷新头。
 */
public class HnHomeChildFragment extends BaseFragment {

    public PtrClassicFrameLayout mPtr;
    /**
     * Fully qualified class name of the child, as returned by Class.getName().
     */
    public String mChild;

    public static HnHomeChildFragment newInstance(Class<? extends BaseScollFragment> child) {
        HnHomeChildFragment fragment = new HnHomeChildFragment();
        fragment.mChild = child.getName();
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_home_child;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPtr = mRootView.findViewById(R.id.mPtrHomeChild);
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                BaseScollFragment child = getChild();
                if (child != null) {
                    child.pullToRefresh();
                } else {
                    refreshComplete();
                }
            }
        });
        // Checking the container first stops a second child being added when the view is built
        // again while the child fragment manager still holds the old one.
        if (mChild != null && getChildFragmentManager().findFragmentById(R.id.mFlHomeChild) == null) {
            // The fragment factory needs the child class to have a public no-argument constructor.
            Fragment child = getChildFragmentManager().getFragmentFactory()
                    .instantiate(mActivity.getClassLoader(), mChild);
            getChildFragmentManager().beginTransaction().add(R.id.mFlHomeChild, child).commit();
        }
    }

    @Override
    public void initData() {
    }

    private BaseScollFragment getChild() {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.mFlHomeChild);
        // Returns null when the container is empty or holds some other fragment type.
        return child instanceof BaseScollFragment ? (BaseScollFragment) child : null;
    }

    /**
     * 子页数据加载结束
     */
    public void refreshComplete() {
        // mPtr is null until initView has run, so earlier calls do nothing.
        if (mPtr != null) {
            mPtr.refreshComplete();
        }
    }
}
