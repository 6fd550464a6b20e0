/*
 * Shows one activity notice as a tappable image, loaded with Glide from the notice's url, in a
 * centred dialog that a touch outside does not cancel. The notice travels as a Serializable
 * argument under "notice". The listener sits in a companion field and is called from onDismiss, so
 * it hears about every close that goes through dismiss, whether from the image or the close icon.
 * Tapping the image opens a web page when link_type is "1" and a link is set. It joins a live room
 * when link_type is "2", page_index is "1" and page_params holds JSON for PageParams.
 */
package com.lanlalor.xiubo.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.HnWebActivity
import com.lanlalor.xiubo.model.bean.PageParams
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.model.HnConfigModel
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl

class NoticeImageDialog : BaseDialogFragment2() {

    companion object {

        /**
         * This listener is shared by all instances, and the last newInstance call decides which
         * one is notified. It is cleared when the dialog is destroyed, so a restored dialog
         * notifies no one.
         */
        var mNoticeLisenter: NoticeListener? = null

        fun newInstance(notice: HnConfigModel.DBean.ActivityNotice, noticeListener: NoticeListener): NoticeImageDialog {
            val mArguments = Bundle()
            mNoticeLisenter = noticeListener
            mArguments.putSerializable("notice", notice)

            val fragment = NoticeImageDialog()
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
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.notice_image_dialog_item
    }

    //获取Arguments传过来的参数
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read from the arguments, which the fragment manager keeps across recreation, unlike the
        // companion listener.
        val notice = arguments?.getSerializable("notice") as HnConfigModel.DBean.ActivityNotice
        Glide.with(requireContext()).load(notice.url).into(requireView().findViewById<ImageView>(R.id.imageView))

        requireView().findViewById<ImageView>(R.id.imageView).setOnClickListener {
            // A null link_type becomes "" and so matches neither branch. For example, link_type
            // "1" with an empty link also does nothing, and the dialog stays open.
            if ("1"==notice.link_type?:""&&!TextUtils.isEmpty(notice.link)){
                val intent = Intent(requireActivity(), HnWebActivity::class.java)
                intent.putExtra("url", "${notice.link}")
                if (!TextUtils.isEmpty(notice.title)){
                    intent.putExtra("title", notice.title)
                }
                startActivity(intent)
                dismiss()
            }else if("2" == notice.link_type ?: "" && !TextUtils.isEmpty(notice.page_params) ){

                    // Only page_index "1" is handled; any other value leaves the dialog open
                    // without navigating. The two empty strings are passed as joinRoom's last two
                    // arguments.
                    if("1"==notice.page_index){
                        val gson = Gson()
                        val pageParmars  = gson.fromJson(notice.page_params, PageParams::class.java)
                        HnLiveSwitchDataUitl.joinRoom(activity, pageParmars.anchor_category_id, pageParmars.anchor_live_pay, pageParmars.anchor_user_id, "","")
                        dismiss()
                    }
            }

        }
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, including the ones the image and close handlers trigger after
        // navigating.
        mNoticeLisenter?.setOnNoticeListener()
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        mNoticeLisenter = null
    }

    interface NoticeListener{
        fun setOnNoticeListener()
    }
}
