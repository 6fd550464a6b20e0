/*
 * Shows a bottom-anchored menu with four rows: letter, gift, send envelope and bag. Each tap is
 * forwarded to a caller-supplied MenuDialogListener, and the dialog then closes itself. The caller
 * creates it with newInstance, must call setDialogListener before any row is tapped, and then
 * shows it. onCreateDialog builds and sizes the window, initView wires all four rows to this
 * class's onClick, and onClick picks the callback by view id.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.util.HnLiveScreentUtils;

/**
 * 消息/礼物/发红包
 */
public class HnMenuDialog extends BaseDialogFragment implements View.OnClickListener, BaseRequestStateListener {


    public LinearLayout llLetter;
    public LinearLayout llGift;
    public LinearLayout llSendEnvelope;
    public LinearLayout llBag;

    /**
     * Callbacks the host implements; onClick invokes at most one of them per tap, and the dialog
     * dismisses itself afterwards.
     */
    public interface MenuDialogListener{
        void onClickLetter();
        void onClickGift();
        void onClickSendEnvelope();
        void onClickBag();
    }
    public MenuDialogListener listener;

    public static HnMenuDialog newInstance() {
        Bundle args = new Bundle();
        HnMenuDialog fragment = new HnMenuDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the user taps a row, otherwise onClick throws. The listener lives only
     * in this field, not in the arguments Bundle.
     */
    public void setDialogListener(MenuDialogListener menuDialogListener) {
        this.listener = menuDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.live_menu_dialog, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, lp.y offsets the window upward from the bottom edge, so the menu
        // sits 45 dp above the screen bottom rather than flush with it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = HnLiveScreentUtils.dp2px(mActivity, 45);
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Full display width, so the menu spans the screen edge to edge.
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        initView(view);
        return dialog;
    }

    /**
     * Looks up the four rows in the inflated layout and routes every one of them to onClick; an id
     * missing from the layout would make its setOnClickListener call fail with a
     * NullPointerException.
     */
    private void initView(View view) {
        llLetter = view.findViewById(R.id.llLetter);
        llGift = view.findViewById(R.id.llGift);
        llSendEnvelope = view.findViewById(R.id.llSendEnvelope);
        llBag=view.findViewById(R.id.llBag);
        llLetter.setOnClickListener(this);
        llGift.setOnClickListener(this);
        llSendEnvelope.setOnClickListener(this);
        llBag.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap with no listener fails fast with an explicit exception instead of silently closing
        // the menu.
        if (listener == null)
            throw new  NullPointerException("没有设置监听事件 MenuDialogListener");

        int id = view.getId();
        if (id == R.id.llLetter) {
            listener.onClickLetter();
        } else if (id == R.id.llBag) {
            listener.onClickBag();
        } else if (id == R.id.llGift) {
            listener.onClickGift();
        } else if (id == R.id.llSendEnvelope) {
            listener.onClickSendEnvelope();
        }
        // Runs for every tap, so the menu closes after one choice, even when the id matched none
        // of the four rows.
        dismiss();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestSuccess(String baseType, String url, Object result) {

    }

    @Override
    public void requestFail(String url, int code, String failResult) {

    }

    @Override
    public void requesting() {

    }


}
