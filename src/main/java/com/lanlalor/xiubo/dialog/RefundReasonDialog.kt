/*
 * Slides up a bottom sheet listing fixed refund reasons and reports the tapped one to a listener
 * held in a companion field. onViewCreated builds a RecyclerView with ListAdapter and fills it
 * with four hard-coded Chinese strings. Taps on each row's tv_name child show the reason as a
 * toast, pass it to the listener and then dismiss. The close icon dismisses without a selection,
 * and onDestroy clears the listener.
 */
package com.lanlalor.xiubo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.view.HnSpacesItemDecoration
import com.tencent.qcloud.ugckit.utils.ToastUtil

class RefundReasonDialog : BaseDialogFragment2() {

    companion object {

        /**
         * This listener is shared by all instances, and the latest newInstance call wins. It is
         * cleared when the dialog is destroyed, so a restored dialog notifies no one.
         */
        var mListener: SelectListener? = null

        fun newInstance(noticeListener: SelectListener): RefundReasonDialog {
            // The Bundle stays empty; only the listener is handed over, through the companion
            // field.
            val mArguments = Bundle()
            mListener = noticeListener
            val fragment = RefundReasonDialog()
            fragment.arguments = mArguments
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
        return Gravity.BOTTOM
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_refund_reason
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        var adapter = ListAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecycler).adapter = adapter
        // HnSpacesItemDecoration is given 5dp converted to pixels for this device's screen
        // density.
        requireView().findViewById<RecyclerView>(R.id.mRecycler).addItemDecoration(
            HnSpacesItemDecoration(
                HnUiUtils.dp2px(activity, 5f),
                true
            )
        )

        var list = ArrayList<String>()
        list.add("七天无理由退货")
        list.add("不喜欢，不想要了")
        list.add("多拍了，拍错了")
        list.add("商家未及时发货")
        adapter.setNewData(list)

        // Fires only for the view registered with addOnClickListener in convert. Position indexes
        // adapter.data, so position 2 gives the third reason string.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            ToastUtil.toastShortMessage(adapter.data[position] as String)
            mListener?.onSelect(adapter.data[position] as String)
            dismiss()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mListener = null
    }

    class ListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.tv_empty) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Registering tv_name as a clickable child is what routes its taps to the item-child
            // listener. The id comes from the imlibrary R class, so the tv_empty layout is
            // expected to hold that view.
            helper.addOnClickListener(com.imlibrary.R.id.tv_name)
                .setText(com.imlibrary.R.id.tv_name, item)
        }
    }

    interface SelectListener{
        fun onSelect(reason:String)
    }
}
