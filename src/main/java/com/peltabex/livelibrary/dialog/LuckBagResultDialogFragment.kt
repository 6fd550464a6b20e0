/*
 * Shows the result of a lucky bag draw, with a layout that depends on whether the viewer is the
 * anchor. newInstance passes the LuckBagResult and the isAnchor flag through the arguments bundle.
 * onViewCreated reads them, fills the header with a nickname, a random value and a circular
 * avatar, and gives rv_audience the other side's list. For the anchor, the header shows the anchor
 * and the list holds the users. Otherwise the header shows the first user and the list holds only
 * the anchor.
 */
package com.peltabex.livelibrary.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.utils.ScreenUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.LuckBagResultAdapter
import com.peltabex.livelibrary.model.LuckBagResult
import com.peltabex.livelibrary.model.LuckBagUserBean

class LuckBagResultDialogFragment : BaseDialogFragment2() {

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_luck_bag_result_dialog
    }

    override fun getWidth(): Int {
        return ((ScreenUtils.getScreenW(activity)) * 0.8).toInt()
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
        // This needs a LuckBagResult stored under this key by newInstance, and a missing argument
        // makes the cast throw.
        val luckBagResult = arguments?.getSerializable("luckBagResult")
                as LuckBagResult
        // The flag defaults to false, so a bundle without it gets the audience layout.
        val isAnchor = requireArguments().getBoolean("isAnchor", false)
        val userList = luckBagResult.d.user
        val anchor = luckBagResult.d.anchor
        var params =
            requireView().findViewById<RecyclerView>(R.id.rv_audience).layoutParams

        var adapter: LuckBagResultAdapter
        if (isAnchor) {
            requireView().findViewById<TextView>(R.id.tv_nick).text = anchor.name
            requireView().findViewById<TextView>(R.id.tv_random).text = anchor.random
            setAvatar(anchor.pic, requireView().findViewById(R.id.img_avatar))

            // The list height grows with the user count and stops growing at three rows. One user
            // gives 55dp, two give 110dp, and three or more give 160dp. With zero users the height
            // from the layout is left as is.
            if (userList.size >= 3) {
                params.height = ScreenUtils.dp2px(requireContext(), 160f)
            } else if (userList.size >= 2) {
                params.height = ScreenUtils.dp2px(requireContext(), 110f)
            } else if (userList.size >= 1) {
                params.height = ScreenUtils.dp2px(requireContext(), 55f)
            }
            adapter = LuckBagResultAdapter(userList)
        } else {
            // With no users, the header keeps whatever the layout file defines.
            if (userList.size > 0) {
                requireView().findViewById<TextView>(R.id.tv_nick).text = userList[0].name
                requireView().findViewById<TextView>(R.id.tv_random).text = userList[0].random
                setAvatar(userList[0].pic, requireView().findViewById(R.id.img_avatar))
            }

            // A single 55dp row is enough here because the list holds only the anchor.
            params.height = ScreenUtils.dp2px(requireContext(), 55f)
            requireView().findViewById<RecyclerView>(R.id.rv_audience).layoutParams = params
            val anchorList = mutableListOf<LuckBagUserBean>()
            anchorList.add(anchor)
            adapter = LuckBagResultAdapter(anchorList)

        }
        requireView().findViewById<RecyclerView>(R.id.rv_audience).adapter = adapter
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }


    }

    companion object {
        @JvmStatic
        fun newInstance(luckBagResult: LuckBagResult, isAnchor: Boolean) =
            LuckBagResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("luckBagResult", luckBagResult)
                    putBoolean("isAnchor",isAnchor)
                }
            }
    }

    /**
     * Loads url into imageView through Glide using the view's own context and crops the image to a
     * circle.
     */
    private fun setAvatar(url: String, imageView: ImageView) {
        Glide.with(imageView.context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
