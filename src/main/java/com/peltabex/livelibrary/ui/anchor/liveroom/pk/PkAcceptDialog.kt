package com.peltabex.livelibrary.ui.anchor.liveroom.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.RxHelper
import com.hn.library.view.WaveView
import com.jakewharton.rxbinding2.view.RxView
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.bean.FriendBean
import java.util.concurrent.TimeUnit

/**
 * 接收pk弹窗
 */
class PkAcceptDialog : BaseDialogFragment2() {
    companion object {
         fun newInstance(
            friendBean: FriendBean
         ): PkAcceptDialog {
            val args = Bundle()
            // FriendBean travels as a Serializable and is cast back in onCreate.
            args.putSerializable("friendBean", friendBean)
            val fragment = PkAcceptDialog()
            fragment.arguments = args
            return fragment
        }
    }
    lateinit var listener: PkAcceptDialogListener
    /**
     * This default is replaced in onCreate. Without arguments, its null data makes initView stop
     * early.
     */
    var friendBean: FriendBean = FriendBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            friendBean  = it.getSerializable("friendBean") as FriendBean
        }
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.pk_accect_waiting_dialog
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    /**
     * Outside taps are ignored, so the choice goes through the refuse or accept buttons, which
     * report to the listener.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        // Returning here shows a toast and leaves everything below undone, including both button
        // handlers.
        if (friendBean.data == null){
            HnToastUtils.showToastShort("没有对方主播数据")
            return
        }
        // Only "1" selects the man icon. A null user_sex throws on the !! assertion.
        if (friendBean.data!!.user_sex!! == "1"){
            view?.findViewById<ImageView?>(R.id.iv_accect_anchor_sex)!!.setImageDrawable(resources.getDrawable(R.mipmap.man))
        }else{
            view?.findViewById<ImageView?>(R.id.iv_accect_anchor_sex)!!.setImageDrawable(resources.getDrawable(R.mipmap.girl))
        }

        ImageWrapper.setCircleImage(
                view?.findViewById<ImageView>(R.id.head)!!,
                if (friendBean.data!!.user_avatar!!.isNotEmpty())
                    friendBean.data!!.user_avatar
                else
                    R.drawable.default_home_head
        )
        view?.findViewById<TextView?>(R.id.tv_accect_user_name)!!.text = HnUiUtils.setStrLimit(6,friendBean.data!!.user_nickname)

        // Zero online viewers shows an empty label instead of the setNoPoint text.
        view?.findViewById<TextView?>(R.id.tv_accect_num)!!.text =
                if (friendBean.data!!.anchor_live_onlines == 0){
                    ""
                }else{
                    HnUtils.setNoPoint(friendBean.data!!.anchor_live_onlines,"观众")
                }


        // A blank location hides both the text and the pin icon. The text is still assigned
        // afterward.
        if (friendBean.data!!.anchor_local!!.isBlank()){
            view?.findViewById<TextView?>(R.id.tv_anchor_loc)!!.visibility=View.GONE
            view?.findViewById<ImageView?>(R.id.iv_loc)!!.visibility=View.GONE
        }else{
            view?.findViewById<TextView?>(R.id.tv_anchor_loc)!!.visibility=View.VISIBLE
            view?.findViewById<ImageView?>(R.id.iv_loc)!!.visibility=View.VISIBLE
        }
        view?.findViewById<TextView?>(R.id.tv_anchor_loc)!!.text = friendBean.data!!.anchor_local!!


        view?.findViewById<WaveView?>(R.id.wave_accect)!!.addWave()

        view?.findViewById<WaveView?>(R.id.wave_accect)!!.start()
        /**
         * 拒绝
         */
     RxView.clicks(view?.findViewById(R.id.tv_accect_refuse))
         .throttleFirst(500L, TimeUnit.MILLISECONDS)
         .compose(RxHelper.main_main())
         .subscribe {
             // The other anchor's user_id reaches the listener before dismiss. Taps within 500 ms
             // of the first are dropped.
             listener.refusePk(friendBean.data!!.user_id!!)
             dismiss()
         }
        /**
         * 接受
         */
        RxView.clicks(view?.findViewById(R.id.tv_accect_accect))
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .compose(RxHelper.main_main())
            .subscribe {
                listener.accectPk(friendBean.data!!.user_id!!)
                dismiss()
            }
    }
    /**
     * Shows seconds under a fixed "00" minute, so 7 gives "00:07" and 25 gives "00:25". It needs
     * the dialog's view to exist, or the !! assertion throws.
     */
    fun setTimeCountText(time :Int){
        view?.findViewById<TextView?>(R.id.tv_accect_time)!!.text = if(time >= 10) "00:$time" else "00:0$time"
    }
    fun setPkAcceptDialogListener(listener: PkAcceptDialogListener) : PkAcceptDialog = apply {
        this.listener = listener
    }
    interface PkAcceptDialogListener{
        fun accectPk(user_id: String)
        fun refusePk(user_id: String)
    }

}
