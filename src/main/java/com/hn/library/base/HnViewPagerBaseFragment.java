/*
 * Base for ViewPager pages. onCreateView inflates getContentViewId, binds ButterKnife to the root
 * and calls initView. fetchData then runs whenever the view is initiated and the page is hinted
 * visible. onActivityCreated and setUserVisibleHint both call the same check, so fetchData runs
 * again each time the page becomes visible. onDestroyView clears the flag and unbinds, so no fetch
 * happens while the page has no view.
 */
package com.hn.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ViewPager 里的页面基类：建好视图后 initView；页面对用户可见且视图已建好时 fetchData（每次变为可见都调）
 */
public abstract class HnViewPagerBaseFragment extends Fragment {
    /**
     * Initialised per instance from the runtime class, so it holds the subclass's simple name.
     */
    public String TAG = getClass().getSimpleName();
    public BaseActivity mActivity;
    public View mRootView;
    public Unbinder mUnbinder;
    public boolean isViewInitiated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binding comes before initView so annotated fields are already set when subclasses use
        // them there.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set only here, after the view exists; a visibility hint arriving earlier finds it false
        // and skips fetchData.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        // Either order works: whichever of view creation or a true visibility hint comes second
        // triggers the fetch.
        if (isViewInitiated && getUserVisibleHint()) {
            fetchData();
        }
    }

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void fetchData();

    public void openActivity(Class<?> cls) {
        // getActivity() is null once detached, and then nothing starts.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so a visibility hint after this point does not fetch into a destroyed
        // view.
        isViewInitiated = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
