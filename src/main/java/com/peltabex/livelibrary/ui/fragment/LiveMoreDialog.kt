/*
 * A bottom sheet of live-room actions, 80dp tall and full width, that closes on an outside tap.
 * newInstance puts the role flag and user id into the fragment arguments. onViewCreated reads the
 * flag, hides the buttons that belong to the other role, and wires every button to forward its
 * click to clickEvent and then dismiss. A listener must be set through setOnClickEvent or
 * clickEvent before a click to receive it; with none, a click only closes the dialog.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.coorchice.library.SuperTextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.utils.HnDimenUtil
import com.hn.library.utils.clickWithTrigger
import com.peltabex.livelibrary.R

class LiveMoreDialog : BaseDialogFragment2() {
    var clickEvent: onClickEvent? = null

    /**
     * dp2px turns 80dp into pixels for the current screen density, so the sheet is the same
     * physical height on every device.
     */
    override fun getHeight(): Int {
        return HnDimenUtil.dp2px(context, 80f)
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_live_more_dialog;
    }

    companion object {
        @JvmStatic
        fun newInstance(isAnchor: Boolean, mUid: String): LiveMoreDialog {
            // Values go in the arguments Bundle, not in fields, so they are still there when
            // Android recreates the fragment.
            val args = Bundle()
            args.putBoolean("isAnchor", isAnchor)
            args.putString("anchorUserId", mUid)
            val fragment = LiveMoreDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the flag is missing it defaults to false, so the dialog falls back to the viewer
        // layout.
        val isAnchor = requireArguments().getBoolean("isAnchor", false)
        // An anchor sees change, face and share; a viewer sees the mLianMai button and share.
        if (isAnchor) {
            requireView().findViewById<SuperTextView>(R.id.mLianMai).visibility=View.GONE
        }else{
            requireView().findViewById<SuperTextView>(R.id.mChange).visibility=View.GONE
            requireView().findViewById<SuperTextView>(R.id.mFace).visibility=View.GONE
        }
        requireView().findViewById<SuperTextView>(R.id.mShare).clickWithTrigger(500) {
            // The callback runs before dismiss(), so the listener acts while the dialog is still
            // attached.
            clickEvent?.onClickShare()
            dismiss()
        }
        // Anchor-only action
        requireView().findViewById<SuperTextView>(R.id.mChange).clickWithTrigger(500) {
            // The role is checked again inside the handler, so the anchor action does not fire for
            // a viewer even if this view becomes clickable.
            if (isAnchor) {
                clickEvent?.onClickChange()
                dismiss()
            }
        }
        // Anchor-only action
        requireView().findViewById<SuperTextView>(R.id.mFace).clickWithTrigger(500) {
            if (isAnchor) {
                clickEvent?.onClickFace()
                dismiss()
            }
        }
        // Viewer-only action
        requireView().findViewById<SuperTextView>(R.id.mLianMai).clickWithTrigger(500) {
            if (!isAnchor){
                clickEvent?.onClickLm()
                dismiss()
            }
        }
    }

    fun setOnClickEvent(event: onClickEvent) {
        this.clickEvent = event
    }

    interface onClickEvent {
        fun onClickChange()
        fun onClickFace()
        fun onClickLm()

        fun onClickShare()
    }
}
