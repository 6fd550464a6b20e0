/*
 * Shows an image filling the dialog with a fade animation. newInstance stores the source under
 * "imageSource", and onViewCreated loads it into pic and makes a tap on the image dismiss the
 * dialog.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.image.ImageWrapper
import com.peltabex.livelibrary.R
import kotlinx.android.synthetic.main.dialog_pic_preview.*

class PicPreviewDialog : BaseDialogFragment2() {
    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_pic_preview
    }

    companion object {
        fun newInstance(imageSource: String): PicPreviewDialog {
            val args = Bundle()
            args.putString("imageSource", imageSource)
            val fragment = PicPreviewDialog()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pic.setOnClickListener {
            dismiss()
        }
        // A missing argument falls back to an empty string, which is handed to ImageWrapper as is.
        ImageWrapper.setImage(pic,arguments?.getString("imageSource")?:"")
    }

    // Height and width both match the parent, so the image can fill the whole window given to the
    // dialog.
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }
}
