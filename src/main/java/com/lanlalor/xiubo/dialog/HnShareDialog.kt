/*
 * Shows a bottom sheet that shares either a web link or a bitmap to QZone, QQ, Sina, WeChat or
 * WeChat Circle through the Umeng ShareAction. One newInstance packs the link's text, logo, url,
 * title and a tip flag into the arguments; the other packs only a bitmap. onViewCreated unpacks
 * whichever is present, creates the ShareAction and wires each button to share to its platform.
 * share picks the media in the order bitmap, web page, plain text, starts the share and closes at
 * once, and umShareListener reports a finished share to the caller's listener.
 */
package com.lanlalor.xiubo.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.utils.HnToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class HnShareDialog : BaseDialogFragment2() {
    private var content: String? = null
    private var logo: String? = null
    private var url: String? = null
    private var title: String? = null
    private var bitmap: Bitmap? = null
    private lateinit var shareAction: ShareAction
    /**
     * The caller must assign this before the tip is tapped or a share completes; reading it unset
     * throws, despite the safe-call operator.
     */
    lateinit var listener: onShareDialogListener
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    companion object {
        fun newInstance(
            content: String,
            logo: String,
            url: String,
            title: String?,
            showTip: Boolean
        ): HnShareDialog {
            val dialog = HnShareDialog()
            val args = Bundle()
            args.putString("content", content)
            args.putString("logo", logo)
            args.putString("url", url)
            // A null title is stored as an empty string so that reading the title in onViewCreated
            // does not hit its early return.
            args.putString("title", title ?: "")
            args.putBoolean("showTip", showTip)
            dialog.arguments = args
            return dialog
        }

        /**
         * This factory sets no showTip, so the tip row keeps the visibility it has in the layout.
         */
        fun newInstance(
            bitmap: Bitmap,
        ): HnShareDialog {
            val dialog = HnShareDialog()
            val args = Bundle()
            args.putParcelable("bitmap", bitmap)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // A bitmap argument selects image mode, and the link fields stay null.
            val bitmap = arguments?.getParcelable<Bitmap>("bitmap")
            if (bitmap != null) {
                this.bitmap = bitmap
            } else {
                // Any missing string returns from onViewCreated before shareAction is created and
                // before any click listener is set.
                content = requireArguments().getString("content") ?: return
                logo = requireArguments().getString("logo") ?: return
                url = requireArguments().getString("url") ?: return
                title = requireArguments().getString("title") ?: return
                val showTip = requireArguments().getBoolean("showTip")
                // Only the link factory can hide the tip; passing false hides it.
                if (!showTip) {
                    requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                }
            }

        }
        // Every platform button reuses this one ShareAction, changing its platform and media on
        // each tap.
        shareAction = ShareAction(requireActivity())
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.mTvZone).setOnClickListener {
            share(SHARE_MEDIA.QZONE)
        }
        requireView().findViewById<TextView>(R.id.mTvQQ).setOnClickListener {
            share(SHARE_MEDIA.QQ)
        }
        requireView().findViewById<TextView>(R.id.mTvSina).setOnClickListener {
            share(SHARE_MEDIA.SINA)
        }
        requireView().findViewById<TextView>(R.id.mTvWx).setOnClickListener {
            share(SHARE_MEDIA.WEIXIN)
        }
        requireView().findViewById<TextView>(R.id.mTvWxCri).setOnClickListener {
            share(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        requireView().findViewById<TextView>(R.id.tv_tip).setOnClickListener {
            listener?.onTipClick()
            dismiss()
        }
    }

    /**
     * Kept as a field so that every share call attaches the same callbacks.
     */
    val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {}
        override fun onResult(share_media: SHARE_MEDIA) {
            // Only a completed share calls sureClick; an error is shown, start and cancel do nothing.
            listener?.sureClick()
        }

        // Shows a short failure toast; the listener is not told.
        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            HnToastUtils.showToastShort("分享失败，请稍后再试")
        }
        override fun onCancel(share_media: SHARE_MEDIA) {}
    }

    private fun share(shareMedia: SHARE_MEDIA) {
        shareAction.setPlatform(shareMedia).setCallback(umShareListener)
        val shareBitmap = bitmap
        val shareUrl = url
        // Example: a dialog made from a bitmap shares just the image. One with a url and logo
        // shares a web card titled by title, described by content, with the logo as thumbnail. An
        // empty url falls back to sharing content as plain text.
        if (shareBitmap != null) {
            shareAction.withMedia(UMImage(requireActivity(), shareBitmap))
        } else if (!shareUrl.isNullOrEmpty()) {
            val web = UMWeb(shareUrl)
            web.setTitle(title ?: "")
            web.setDescription(content ?: "")
            val shareLogo = logo
            // An empty logo leaves the web card without a thumbnail.
            if (!shareLogo.isNullOrEmpty()) {
                web.setThumb(UMImage(requireActivity(), shareLogo))
            }
            shareAction.withMedia(web)
        } else {
            shareAction.withText(content ?: "")
        }
        shareAction.share()
        // The dialog closes right after share() returns, without waiting for umShareListener.
        dismiss()
    }

    /**
     * sureClick follows a completed share, and onTipClick follows a tap on the tip row, just
     * before the dialog closes.
     */
    interface onShareDialogListener {
        fun sureClick()
        fun onTipClick()
    }
}
