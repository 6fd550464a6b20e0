/*
 * Shows a bottom-anchored sheet of PK options and passes each tap to an OnPkChoose callback before
 * closing itself. newInstance stores the callback on the instance and in a static slot. The click
 * handlers read the static slot, so the callback from the latest newInstance call is the one
 * notified. onDestroy clears the static slot only while it still holds this instance's callback,
 * so a newer dialog's callback is kept.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hn.library.base.BaseDialogFragment2;
import com.peltabex.livelibrary.R;

public class PkChooseDialog extends BaseDialogFragment2 {

    /**
     * Shared by every instance. The click handlers read this field, not mChoose, and null-check it
     * because onDestroy may already have cleared it.
     */
    public static OnPkChoose choose;

    /**
     * Per-instance copy that onDestroy uses to tell whether the static slot still belongs to this
     * dialog.
     */
    private OnPkChoose mChoose;

    @Override
    public int onControllerGetContentLayoutId() {
        return R.layout.live_dialog_pk_choose;
    }

    /**
     * The arguments bundle is empty, so the callback lives only in the two fields.
     */
    public static PkChooseDialog newInstance(OnPkChoose mpk) {
        Bundle args = new Bundle();
        choose = mpk;
        PkChooseDialog fragment = new PkChooseDialog();
        fragment.mChoose = mpk;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each handler notifies the callback when one is set and then dismisses, so the sheet
        // closes even when no callback is registered.
        view.findViewById(R.id.mIvAllPK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != null)
                    choose.onAllPk();
                dismiss();
            }
        });
        view.findViewById(R.id.mTvIntro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != null)
                    choose.onIntro();
                dismiss();
            }
        });
        view.findViewById(R.id.mTvHis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != null)
                    choose.onHis();
                dismiss();
            }
        });

        view.findViewById(R.id.mIvAllPK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != null)
                    choose.onAllPk();
                dismiss();
            }
        });

        view.findViewById(R.id.mIvPkFirends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != null)
                    choose.onFirendPK();
                dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Identity check: if a later newInstance call replaced the static callback, that newer one
        // survives this dialog's destruction.
        if (choose == mChoose) {
            choose = null;
        }
        mChoose = null;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBottom;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnPkChoose {

        void onHis();

        void onIntro();

        void onAllPk();

        void onFirendPK();

    }

}
