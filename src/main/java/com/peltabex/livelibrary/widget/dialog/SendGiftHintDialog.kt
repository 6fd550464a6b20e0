/*
 * Shows a centred dialog with the anchor's round avatar and a hint that a special gift needs an
 * opened guard or noble status. Inputs travel through the arguments Bundle: newInstance writes
 * them and onCreate reads them back, before onViewCreated uses them. Tapping the check button
 * dismisses the dialog and hands control to the listener. An EventBus handler refreshes one of the
 * two pages in mFragments and moves the pager to that page.
 */
package com.peltabex.livelibrary.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.coorchice.library.SuperTextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.base.EventBusBean
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.ScreenUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.ui.NoScrollViewPager
import com.peltabex.livelibrary.ui.fragment.GuardFragmentList
import com.peltabex.livelibrary.ui.fragment.OpenGuardFragment

import org.greenrobot.eventbus.Subscribe

class SendGiftHintDialog : BaseDialogFragment2() {
    lateinit var anchorAvatar: String
    var isGuard = false
    /**
     * Set only through setDialogListener; it has to be set before tvCheck is tapped, or reading
     * the lateinit field throws.
     */
    lateinit var listener: DialogListener
    val mFragments = ArrayList<Fragment>()

    companion object {

        // Storing the values as arguments lets the fragment get them back from the Bundle when it
        // is recreated; the avatar goes in with putSerializable and comes back out with getString.
        fun newInstance(
            anchorAvatar: String,
            isGuard: Boolean
        ): SendGiftHintDialog {
            val args = Bundle()
            args.putBoolean("isGuard", isGuard)
            args.putSerializable("anchorAvatar", anchorAvatar)
            val fragment = SendGiftHintDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getGravity() = Gravity.CENTER

    override fun isCanceledOnTouchOutside() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the dialog was built without an anchorAvatar argument.
            anchorAvatar = it.getString("anchorAvatar")!!
            isGuard = it.getBoolean("isGuard")
        }
    }


    override fun onControllerGetContentLayoutId() = R.layout.dialog_send_gift_hint

    override fun getWidth() = ScreenUtils.dp2px(activity, 300F)

    override fun getHeight() = ScreenUtils.dp2px(activity, 280F)

    override fun getAnimationStyle() = R.style.BaseDialogBottomSlideAnimation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageWrapper.setCircleImage(requireView().findViewById(R.id.ivAvatar), anchorAvatar)

        requireView().findViewById<TextView>(R.id.tvHint).text =
            "开通${if (isGuard) "守护" else "贵族"}即可赠送专属礼物"

        requireView().findViewById<SuperTextView>(R.id.tvCheck).setOnClickListener {
            dismiss()
            listener.goOpen()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // Sets the background alpha to 0.5 again on every resume, not only on the first show.
        setBackgroundAlphaNoFlag(requireContext(), 0.5F)
    }


    /**
     * Returns the dialog itself so the call can be chained after newInstance.
     */
    fun setDialogListener(listener: DialogListener): SendGiftHintDialog {
        this.listener = listener
        return this
    }

    interface DialogListener {
        fun goOpen()
    }

    @Subscribe
    fun onEventBusCallBack(event: EventBusBean) {
        if ("SWITCH_GUARD_PAGE" == event.type) {
            // pos 0 refreshes mFragments[0] as a GuardFragmentList, and any other pos refreshes
            // mFragments[1] as an OpenGuardFragment; the pager then moves to pos, so pos 1 shows
            // page 1.
            if (event.pos == 0) {
                (mFragments[0] as GuardFragmentList).refreshData()
            } else {
                (mFragments[1] as OpenGuardFragment).refreshData()
            }
            requireView().findViewById<NoScrollViewPager>(R.id.viewpager_aud_guard)
                .setCurrentItem(event.pos)
        }

    }

}
