/*
 * Base fragment that inflates a layout chosen by the subclass, binds ButterKnife views to it and
 * then calls hook methods in a fixed order: initView while the view is created, then initData and
 * initEvent once the activity is created. It also offers RxLifecycle transformers tied to this
 * fragment's lifecycle and helpers that switch an HnLoadingLayout between states.
 */
package com.hn.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.loadstate.HnLoadingLayout;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

public abstract class BaseFragment extends Fragment {
    /**
     * Created at construction from this fragment's lifecycle; the transformers from bindUntilEvent
     * end their streams when the given event fires.
     */
    public LifecycleProvider<Lifecycle.Event> mProvider = AndroidLifecycle.createLifecycleProvider(this);
    public View mRootView;
    public BaseActivity mActivity;
    public String TAG = getClass().getSimpleName();
    public Unbinder unbinder;

    /**
     * 绑定生命周期，直到ON_DESTROY
     */
    public <D> LifecycleTransformer<D> bindUntilEvent() {
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * 绑定生命周期，直到指定事件
     */
    public <D> LifecycleTransformer<D> bindUntilEvent(Lifecycle.Event event) {
        return mProvider.<D>bindUntilEvent(event);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity must be a BaseActivity or this cast throws.
        mActivity = (BaseActivity) getActivity();
        // Inflated with a null parent, so the layout is not attached to container here.
        mRootView = View.inflate(mActivity, getContentViewId(), null);
        // Binding happens before initView so bound fields are ready there; the Unbinder is
        // released in onDestroyView.
        unbinder=ButterKnife.bind(this,mRootView);
        initView(inflater, container, savedInstanceState);
        return mRootView;
    }

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public abstract void initData();

    public void initEvent() {
    }

    public void setLoadViewState(int loadViewState, HnLoadingLayout layout) {
        if (layout == null) return;
        // An unchanged status returns early, so setStatus is only called when the state actually
        // changes.
        if (loadViewState == layout.getStatus()) {
            return;
        }
        layout.setStatus(loadViewState);
    }


    public void setEmpty(HnLoadingLayout layout, String emptyText, @DrawableRes int emptyImageResource) {
        // Returns silently when the fragment is detached or onDestroy has already cleared
        // mActivity.
        if (!isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        layout.setEmptyText(emptyText);
        layout.setEmptyImage(emptyImageResource);
        // 1 为空数据状态
        this.setLoadViewState(HnLoadingLayout.EMPTY, layout);
    }


    @Override
    public void onDestroyView() {
        // Unbinds before the superclass tears down the view; relies on onCreateView having set
        // unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mActivity = null;
        super.onDestroy();
    }
}
