/*
 * Shows a centred dialog that lists blind-box draw results, each as an image with a "name×kind"
 * label. newInstance stores the results under the "serializable" argument key. onViewCreated reads
 * them back, wraps them in the inner adapter and wires the close button, since touching outside
 * does not cancel the dialog.
 */
package com.peltabex.livelibrary.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.utils.ScreenUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.bean.GameDrawBean

import java.io.Serializable

class BlindBoxDialogFragment : BaseDialogFragment2() {

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_blind_box_dialog
    }

    /**
     * The width is 80% of the screen width, truncated to an int. For example, 1080 px gives 864.
     */
    override fun getWidth(): Int {
        return ((ScreenUtils.getScreenW(activity)) *0.8).toInt()
    }

    override fun getHeight(): Int {
        return FrameLayout.LayoutParams.WRAP_CONTENT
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
        // newInstance accepts any Serializable, but this line needs a list of GameDrawBean. A
        // missing argument or a value of another type makes this cast throw.
        val list=arguments?.getSerializable("serializable")
                as MutableList<GameDrawBean>
        val adapter = BlindBoxAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(serializable: Serializable) =
            BlindBoxDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("serializable", serializable)
                }
            }
    }

    inner class BlindBoxAdapter(data: List<GameDrawBean>?) :
        BaseQuickAdapter<GameDrawBean, BaseViewHolder>(R.layout.blind_box_item, data) {
        /**
         * Glide is given mContext from BaseQuickAdapter and loads imageUrl into each row's
         * imageView.
         */
        override fun convert(helper: BaseViewHolder, item: GameDrawBean) {
            Glide.with(mContext)
                .load(item.imageUrl)
                .into(helper.getView<ImageView>(R.id.imageView))
            // The label joins name, a multiplication sign and kind with no spaces, so name "Star"
            // and kind 3 give "Star×3".
            helper.setText(
                R.id.tv_name,
                "${item.name}${'\u00D7'}${item.kind}"
            )
        }
    }
}
