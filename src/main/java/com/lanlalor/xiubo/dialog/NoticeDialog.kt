/*
 * Shows the system notice from the global app config as a centred, full-width dialog with a
 * subtitle, a scrollable description and a close icon. All text is read from
 * HnBaseApplication.mConfig's system_notice when the view is created, so that config must be
 * loaded before the dialog is shown. An action button is set up only when the notice has a
 * non-empty link. Tapping it dismisses the dialog and routes to the web page path with that link.
 */
package com.lanlalor.xiubo.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlalor.xiubo.R
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseDialogFragment2

class NoticeDialog : BaseDialogFragment2() {

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_notice_new
    }

    companion object {
        /**
         * The Bundle stays empty: nothing is passed in, because all content comes from the global
         * config.
         */
        fun newInstance(): NoticeDialog {
            val bundle = Bundle()
            val fragment = NoticeDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a link, the button keeps whatever visibility the layout gives it and gets no
        // click handler or text.
        if (!HnBaseApplication.mConfig!!.system_notice!!.link.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.notice_btn).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.notice_btn).setOnClickListener {
                dismiss()

                // The notice subtitle doubles as the web page title, and "h5" is passed as the
                // page type alongside the link.
                ARouter.getInstance()
                    .build("/app/HnWebActivity")
                    .withString("title", HnBaseApplication.mConfig!!.system_notice!!.subtitle!!)
                    .withString("type", "h5")
                    .withString(
                        "url",
                        HnBaseApplication.mConfig!!.system_notice!!.link
                    )
                    .navigation()
            }

            requireView().findViewById<TextView>(R.id.notice_btn).text = HnBaseApplication.mConfig!!.system_notice!!.button_text

        }

        requireView().findViewById<TextView>(R.id.notice_tv_tittle_small)
            .setText(HnBaseApplication.mConfig!!.system_notice!!.subtitle)

        requireView().findViewById<TextView>(R.id.notice_tv_content)
            .setText(HnBaseApplication.mConfig!!.system_notice!!.describe)

        // Lets a description longer than the TextView's height scroll inside the view instead of
        // being cut off.
        requireView().findViewById<TextView>(R.id.notice_tv_content).movementMethod = ScrollingMovementMethod.getInstance()


        requireView().findViewById<ImageView>(R.id.notice_iv_close)

            .setOnClickListener {
                dismiss()
            }



    }

}
