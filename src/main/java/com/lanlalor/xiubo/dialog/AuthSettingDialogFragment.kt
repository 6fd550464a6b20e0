/*
 * Shows a bottom sheet with three fixed visibility choices (everyone, followed people only, only
 * me) and marks the one passed in. When a row is tapped, it reports that choice through EventBus
 * and closes. newInstance puts the current choice in the arguments, and onViewCreated reads it
 * back. initData then builds the list, the matching row is flagged, and the inner adapter shows a
 * check mark only on the flagged row.
 */
package com.lanlalor.xiubo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.VisibleRangeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.base.EventBusBean
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class AuthSettingDialogFragment : BaseDialogFragment2(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Starts as the choice passed to newInstance and is replaced by the tapped item in
     * onItemClick.
     */
    lateinit var visibleRange: VisibleRangeItem
    /**
     * initData fills this list so that each item's pos equals its index; onViewCreated relies on
     * that to select row visibleRange.pos.
     */
    val rangeList = ArrayList<VisibleRangeItem>()

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_auth_setting_dialog
    }

    /**
     * -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the
     * sheet spans the screen width and wraps its content height.
     */
    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -2
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.Animation_Bottom_Rising
    }

    /**
     * Touching outside does not close the sheet; tapping a row or the title does.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(range: VisibleRangeItem): AuthSettingDialogFragment {
            val args = Bundle()
            val fragment =
                AuthSettingDialogFragment()
            // The key "rang" must match the one read back in onViewCreated.
            args.putSerializable("rang", range)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the argument is missing, so the fragment must be created through
        // newInstance.
        visibleRange = arguments?.getSerializable("rang") as VisibleRangeItem
        initData()

        // initData must run first, and a pos outside 0..2 throws; for example, pos 1 marks the
        // followed-only row.
        rangeList[visibleRange.pos].isSelect = true
        val adapter = HnPublishVRAdapter(rangeList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.onItemClickListener = this
        requireView().findViewById<TextView>(R.id.tv_title).setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {
        val vrItemPublicly = VisibleRangeItem()
        vrItemPublicly.pos = 0
        vrItemPublicly.imgResId = R.mipmap.visible_all
        vrItemPublicly.visibleRange = "所有人可见"
        rangeList.add(vrItemPublicly)

        val vrItemFollowedOnly = VisibleRangeItem()
        vrItemFollowedOnly.pos = 1
        vrItemFollowedOnly.imgResId = R.mipmap.visible_only_focus
        vrItemFollowedOnly.visibleRange = "仅关注的人可见"
        rangeList.add(vrItemFollowedOnly)

        val vrItemPrivate = VisibleRangeItem()
        vrItemPrivate.pos = 2
        vrItemPrivate.imgResId = R.mipmap.visible_only_me
        vrItemPrivate.visibleRange = "仅自己可见"
        rangeList.add(vrItemPrivate)
    }

    inner class HnPublishVRAdapter(data: ArrayList<VisibleRangeItem>) :
        BaseQuickAdapter<VisibleRangeItem, BaseViewHolder>(R.layout.item_visible_range, data) {
        override fun convert(holder: BaseViewHolder, item: VisibleRangeItem) {
            // setGone's second argument acts as visibility here, so the check icon shows only on
            // the selected row.
            holder.setText(R.id.tvSelect, item.visibleRange)
                .setImageResource(R.id.img_visible_state, item.imgResId)
                .setGone(R.id.ivSelect, item.isSelect)
            // The last row hides its divider line
            if (holder.adapterPosition == rangeList.size - 1) {
                holder.setGone(R.id.line, false)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position equals pos because the rows are in initData order. The isSelect flags are left
        // unchanged because the sheet closes at once.
        visibleRange = rangeList[position]
        EventBus.getDefault().post(EventBusBean(0, "Visible", visibleRange))
        dismiss()
    }
}
