/*
 * Asks for a password in a small centred dialog and hands the trimmed text to a callback. The
 * callback lives in the companion object, so all instances share it: newInstance overwrites it,
 * confirm reads it and onDestroy clears it. The eye icon flips isShow and switches the field
 * between plain and masked display.
 */
package com.peltabex.livelibrary.dialog

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.hn.library.base.BaseDialogFragment2
import com.peltabex.livelibrary.R

class InputPwdFragment : BaseDialogFragment2() {

    /**
     * This is true while the password is shown as plain text. Each tap on img_hidden flips it
     * before the icon and the transformation are updated.
     */
    var isShow = false

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_input_pwd
    }


    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Whitespace is trimmed before both the emptiness check and the callback. So "  abc "
            // is delivered as "abc", and an entry of only spaces counts as empty.
            val trim = requireView().findViewById<EditText>(R.id.et_pwd).text.toString().trim()
            // Empty input shows a short toast and leaves the dialog open so the user can try
            // again.
            if (TextUtils.isEmpty(trim)) {
                Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show()
            } else {
                // The callback runs before dismiss, and if no callback is set the dialog still
                // closes.
                mOnConfirmClick?.setOnConfirmClick(trim)
                dismiss()
            }
        }
        requireView().findViewById<ImageView>(R.id.img_hidden).setOnClickListener {
            run {
                isShow = !isShow
                if (isShow) {
                    //显示密码
                    requireView().findViewById<ImageView>(R.id.img_hidden)
                        .setImageResource(R.drawable.eye_on)
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    requireView().findViewById<EditText>(R.id.et_pwd).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    //隐藏密码
                    requireView().findViewById<ImageView>(R.id.img_hidden)
                        .setImageResource(R.drawable.eye_off)
                    requireView().findViewById<EditText>(R.id.et_pwd).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is shared, so destroying any instance clears it for every instance. This
        // includes a dialog whose own newInstance call set it and that is still showing.
        mOnConfirmClick = null
    }

    companion object {
        fun newInstance(onConfirmClick: OnConfirmClick) =
            InputPwdFragment().apply {
                // This sets the callback on the companion, not on this instance. Calling
                // newInstance again therefore replaces the callback for any dialog already
                // showing.
                mOnConfirmClick = onConfirmClick
                arguments = Bundle().apply {
                }
            }

        /**
         * Null before any newInstance call and once the dialog is destroyed, so a restored dialog
         * calls no one.
         */
        var mOnConfirmClick: OnConfirmClick? = null
    }

    interface OnConfirmClick {
        fun setOnConfirmClick(pwd: String)
    }

}
