/*
 * Shows a full-width sheet at the bottom of the screen with three actions and a close button, and
 * forwards the chosen action to the Event given to setEvent. Every click, including close,
 * dismisses the sheet after any callback has run.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.base.BaseDialogFragment;
import com.lanlalor.xiubo.R;

/**
 * 首页中间按钮弹出的选择：开直播 / 拍小视频 / 发动态，由 Event（HnMainActivity）去做。
 */
public class HnMainLiveDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * May stay null; clicks then only close the sheet.
     */
    public Event mEvent;

    public void setEvent(Event event) {
        this.mEvent = event;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_main_live, null);
        view.findViewById(R.id.tvLive).setOnClickListener(this);
        view.findViewById(R.id.tvVideo).setOnClickListener(this);
        view.findViewById(R.id.tvPublish).setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is changed on the window's attributes and applied with setAttributes, so the
        // sheet spans the full screen width at the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // ivClose matches none of the branches, so it falls through to dismiss() with no callback.
        if (mEvent != null) {
            if (v.getId() == R.id.tvLive) {
                mEvent.startLive();
            } else if (v.getId() == R.id.tvVideo) {
                mEvent.startVideo();
            } else if (v.getId() == R.id.tvPublish) {
                mEvent.startPublish();
            }
        }
        dismiss();
    }

    /**
     * Implemented by whoever opens the sheet; each method matches one of the three text buttons.
     */
    public interface Event {
        void startLive();

        void startVideo();

        void startPublish();
    }
}
