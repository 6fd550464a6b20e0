/*
 * Fragment base that calls lazyInit at most once per instance. That happens the first time the
 * fragment is resumed, hinted visible, not hidden and has a view. onResume, setUserVisibleHint and
 * onHiddenChanged all re-run the same check, so whichever of them completes these conditions
 * triggers it.
 */
package com.hn.library.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：第一次对用户可见（已 resume、可见提示为真、未隐藏）时调一次 lazyInit
 */
public abstract class BaseLazyFragment extends Fragment {
    public BaseActivity mActivity;
    /**
     * Set before lazyInit runs and never reset by this class, so a recreated view does not
     * initialise again.
     */
    public boolean mLazyInited;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof BaseActivity) {
            // Stays null when the host is not a BaseActivity.
            mActivity = (BaseActivity) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    private void tryLazyInit() {
        if (!mLazyInited && isResumed() && getUserVisibleHint() && !isHidden() && getView() != null) {
            mLazyInited = true;
            lazyInit();
        }
    }

    public abstract void lazyInit();

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
