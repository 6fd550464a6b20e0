/*
 * Dialog fragment base that keeps the hosting activity in mActivity from attach to detach, so
 * subclasses can build their dialog with it; outside that window the field is null.
 */
package com.hn.library.base;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * 弹窗基类：子类在 onCreateDialog 里用 mActivity 建 Dialog
 */
public class BaseDialogFragment extends DialogFragment {
    public FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
