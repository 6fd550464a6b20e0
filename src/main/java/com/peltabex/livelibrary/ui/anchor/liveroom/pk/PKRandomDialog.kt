package com.peltabex.livelibrary.ui.anchor.liveroom.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.RxHelper
import com.hn.library.view.WaveView
import com.jakewharton.rxbinding2.view.RxView
import com.peltabex.livelibrary.R
import java.util.concurrent.TimeUnit

/**
 * pk随机配等待弹窗
 */
class PKRandomDialog : BaseDialogFragment2() {
    companion object {
         /**
          * Keys written here must match the ones read back in onCreate. Arguments are kept when
          * the fragment is recreated.
          */
         fun newInstance(
            user_name: String,
            person_num: String,
             loc:String,
             sex:String,
             user_head:String
         ): PKRandomDialog {
            val args = Bundle()
            args.putString("user_name", user_name)
            args.putString("person_num", person_num)
            args.putString("loc", loc)
            args.putString("sex", sex)
            args.putString("user_head", user_head)

            val fragment = PKRandomDialog()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Must be set through setPKRandomDialogListener before the cancel button is tapped, or the
     * lateinit read throws.
     */
    lateinit var listener: PKRandomDialogListener
    var user_name: String? = ""
    var user_head: String? = ""
    var person_num: String?  = ""
    var sex: String? = "1"
    var loc: String?  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or empty argument becomes "", and sex falls back to "1". This keeps
            // initView from working with nulls.
            user_name = if (it.getString("user_name").isNullOrEmpty())  "" else it.getString("user_name")
            person_num = if (it.getString("person_num").isNullOrEmpty())  "" else it.getString("person_num")
            loc = if (it.getString("loc").isNullOrEmpty())  "" else it.getString("loc")
            sex = if (it.getString("sex").isNullOrEmpty())  "1" else it.getString("sex")
            user_head = if (it.getString("user_head").isNullOrEmpty())  "" else it.getString("user_head")


        }
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.pk_random_waiting_dialog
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
     * An outside tap only dismisses. cancelRandomPk is called only from the cancel button.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        // Only "1" selects the man icon; any other value shows the girl icon.
        if (sex == "1"){
            view?.findViewById<ImageView>(R.id.iv_random_anchor_sex)!!.setImageDrawable(resources.getDrawable(R.mipmap.man))
        }else{
            view?.findViewById<ImageView>(R.id.iv_random_anchor_sex)!!.setImageDrawable(resources.getDrawable(R.mipmap.girl))
        }
        ImageWrapper.setCircleImage(
                view?.findViewById<ImageView>(R.id.iv_default_head)!!,
                if (user_head.isNullOrEmpty())
                    R.drawable.default_home_head
                else
                    user_head
        )
        view?.findViewById<TextView?>(R.id.tv_random_user_name)!!.text = HnUiUtils.setStrLimit(6,user_name)

        // An empty count leaves the label blank instead of passing it to setNoPoint.
        view?.findViewById<TextView?>(R.id.tv_random_num)!!.text =
            if (person_num.isNullOrEmpty())
                ""
            else
                HnUtils.setNoPoint(person_num,"观众")

        // A blank location hides both the text and the pin icon together.
        if (loc!!.isBlank()){
            view?.findViewById<TextView?>(R.id.tv_anchor_loc)!!.visibility=View.GONE
            view?.findViewById<ImageView?>(R.id.iv_loc)!!.visibility=View.GONE
        }else{
            view?.findViewById<TextView?>(R.id.tv_anchor_loc)!!.visibility=View.VISIBLE
            view?.findViewById<ImageView?>(R.id.iv_loc)!!.visibility=View.VISIBLE
        }
        view?.findViewById<TextView?>(R.id.tv_anchor_loc)!!.text = loc

       view?.findViewById<WaveView?>(R.id.wave_random)!!.addWave()
       view?.findViewById<WaveView?>(R.id.wave_random)!!.start()
     // throttleFirst passes only the first tap in each 500 ms window, so a double tap reports one
     // cancel before dismissing.
     RxView.clicks(view?.findViewById<View?>(R.id.tv_random_cancel))
         .throttleFirst(500L, TimeUnit.MILLISECONDS)
         .compose(RxHelper.main_main())
         .subscribe {
           listener.cancelRandomPk()

             dismiss()
         }

    }
    /**
     * Returns this dialog so it can be chained onto newInstance.
     */
    fun setPKRandomDialogListener(listener: PKRandomDialogListener): PKRandomDialog =  apply {
        this.listener = listener
    }
    interface PKRandomDialogListener{
        fun cancelRandomPk()
    }

}
