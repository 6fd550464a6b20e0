/*
 * Shows a bottom sheet while an anchor waits on a PK invitation. It displays the invited anchor's
 * avatar, name, gender icon, audience count and location over an animated wave. newInstance puts
 * the profile strings into the arguments, onCreate replaces null or empty values with defaults,
 * and initView fills the views. The caller registers a listener with setPKInviteDialogListener,
 * which is required before cancel is tapped, and updates the countdown by calling setTimeCountText
 * once the view exists.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.RxHelper
import com.hn.library.view.WaveView
import com.jakewharton.rxbinding2.view.RxView
import com.peltabex.livelibrary.R
import java.util.concurrent.TimeUnit

/**
 * 主播发起pk 弹窗
 */

class PkInviteWaitingDialog : BaseDialogFragment2() {


    private var user_name: String? = ""
    private var person_num: String? = ""
    private var loc: String? = ""
    /**
     * "1" selects the man icon; any other value selects the girl icon.
     */
    private var sex: String? = "1"
    private var user_head: String? = ""
    /**
     * This is lateinit, so tapping cancel before setPKInviteDialogListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: PKInviteDialogListener

    companion object {

        fun newInstance(
            user_name: String,
            person_num: String,
            loc: String,
            sex: String,
            user_head: String
        ): PkInviteWaitingDialog {
            val bundle = Bundle()
            bundle.putString("user_name", user_name)
            bundle.putString("person_num", person_num)
            bundle.putString("loc", loc)
            bundle.putString("sex", sex)
            bundle.putString("user_head", user_head)
            val fragment = PkInviteWaitingDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Null or empty arguments become "" (or "1" for sex), so initView only has to test for
            // emptiness.
            user_name = if (bundle.getString("user_name").isNullOrEmpty()) "" else bundle.getString("user_name")
            person_num = if (bundle.getString("person_num").isNullOrEmpty()) "" else bundle.getString("person_num")
            loc = if (bundle.getString("loc").isNullOrEmpty()) "" else bundle.getString("loc")
            sex = if (bundle.getString("sex").isNullOrEmpty()) "1" else bundle.getString("sex")
            user_head = if (bundle.getString("user_head").isNullOrEmpty()) "" else bundle.getString("user_head")
        }
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.pk_invite_waiting_dialog
    }



    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }



    private fun initView() {
        //性别
        if (sex == "1") {
            requireView().findViewById<ImageView>(R.id.iv_invite_anchor_sex)
                .setImageDrawable(resources.getDrawable(R.mipmap.man))
        } else {
            requireView().findViewById<ImageView>(R.id.iv_invite_anchor_sex)
                .setImageDrawable(resources.getDrawable(R.mipmap.girl))
        }

        //头像
        ImageWrapper.setCircleImage(
            requireView().findViewById<ImageView>(R.id.head),
            if (user_head.isNullOrEmpty()) R.drawable.default_home_head else user_head
        )


        requireView().findViewById<TextView>(R.id.tv_invite_user_name)
            .text = HnUiUtils.setStrLimit(6, user_name)
        // An empty count leaves the label blank; otherwise the count is formatted by
        // HnUtils.setNoPoint with the "观众" suffix.
        requireView().findViewById<TextView>(R.id.tv_invite_num)
            .text = if (person_num.isNullOrEmpty()) "" else HnUtils.setNoPoint(person_num, "观众")
        // The !! holds because onCreate and the field initializer never leave loc null. A blank
        // location hides both the text and its pin icon.
        if (loc!!.isBlank()) {
            requireView().findViewById<TextView>(R.id.tv_anchor_loc).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_loc).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_anchor_loc).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_loc).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_anchor_loc).text = loc

        // The listener is notified before dismiss, so the caller can cancel the invitation while
        // the dialog is still attached.
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_invite_cancel))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(RxHelper.main_main())
            .subscribe {
                listener.cancelInvitePk()
                dismiss()
            }
        // A wave is added before start, so the animation has something to draw.
        requireView().findViewById<WaveView>(R.id.wave_invite).addWave()
        requireView().findViewById<WaveView>(R.id.wave_invite).start()

    }


    /**
     * Single digits get a leading zero: 5 gives "00:05" and 42 gives "00:42". requireView makes
     * this throw if it is called before the view is created or after it is destroyed.
     */
    fun setTimeCountText(time: Int) {
        requireView().findViewById<TextView>(R.id.tv_invite_time).text =
            (if (time >= 10) "00:" else "00:0") + time
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setPKInviteDialogListener(listener: PKInviteDialogListener): PkInviteWaitingDialog {
        this.listener = listener
        return this
    }


    interface PKInviteDialogListener {
        fun cancelInvitePk()
    }

    /**
     * With the overrides below, the dialog sits at the bottom at full width, wraps its content
     * height and closes on an outside tap.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }


}
