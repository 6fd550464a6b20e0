/*
 * A full-width bottom dialog that shows an anchor's header and embeds GuardFragmentList in a child
 * container. newInstance stores the anchor bean as a Serializable argument, and onCreate reads it
 * back. onViewCreated then runs initView, which fills the avatar, name, guard count, level badges
 * and sex icon from that bean and from UserManager. Tapping the avatar closes this dialog and
 * opens a PicPreviewDialog for the same image. Each onResume dims the content behind the dialog to
 * 0.5.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.image.ImageWrapper
import com.hn.library.user.UserManager
import com.hn.library.utils.FragmentUtil
import com.hn.library.utils.HnUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.HnStartLiveInfoModel
import com.peltabex.livelibrary.ui.fragment.GuardFragmentList
import com.peltabex.livelibrary.util.HnLiveLevelUtil

/**
 * <pre>
 *     desc   : 主播守护对话框
 * </pre>
 */
class AnchorGuardDialog : BaseDialogFragment2() {

    /**
     * Built on childFragmentManager, so the guard list lives inside this dialog's own view.
     */
    lateinit var fragmentUtil: FragmentUtil
    /**
     * It is assigned only when arguments exist, so it must be supplied through newInstance before
     * initView reads it.
     */
    lateinit var anchorBean: HnStartLiveInfoModel.DBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The cast requires the stored object to be a DBean.
            anchorBean = it.getSerializable("anchorBean") as HnStartLiveInfoModel.DBean
        }
    }

    //设置为XML布局 ID
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_auchor_guard
    }

    //设置对话框宽度
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    //设置对话框高度
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    //设置对话框显示位置
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    //设置对话框动画
    override fun getAnimationStyle(): Int {
        return R.style.AnimBottom
    }

    //设置是否在界面之外触摸消失
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        fragmentUtil = FragmentUtil(childFragmentManager)

        // Places a GuardFragmentList into the R.id.fragment_anchor_guard container.
        fragmentUtil.changeFragment(R.id.fragment_anchor_guard, GuardFragmentList::class.java)

        ImageWrapper.setCircleImage(requireView().findViewById(R.id.iv_anchor_head), anchorBean.user_avatar)
        requireView().findViewById<TextView>(R.id.tv_anchor_name).text = anchorBean.user_nickname

        // A null, blank or "0" guard_num shows the guard_zero string; any other value is formatted
        // by HnUtils.setNoPoint with a suffix added.
        if (anchorBean.guard_num != null && !anchorBean.guard_num.isBlank()) {
            if (anchorBean.guard_num != "0") {
                requireView().findViewById<TextView>(R.id.tv_guard_num).text = HnUtils.setNoPoint(anchorBean.guard_num) + "人"
            } else {
                requireView().findViewById<TextView>(R.id.tv_guard_num).text = getString(R.string.guard_zero)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_guard_num).text = getString(R.string.guard_zero)
        }

        requireView().findViewById<ImageView>(R.id.iv_anchor_head).setOnClickListener {
            this.dismiss()
            // fragmentManager is read after dismiss, and the preview opens only when it is not
            // null.
            val manager = fragmentManager
            if (manager != null) {
                PicPreviewDialog.newInstance(anchorBean.user_avatar).show(manager, "")
            }
        }


        //用户等级 主播等级
        HnLiveLevelUtil.setLevBg(requireView().findViewById(R.id.iv_user_level), anchorBean.getUser_level(), true)

        // The anchor level uses setAnchorLevBg, a separate call from the user level badge above.
        HnLiveLevelUtil.setAnchorLevBg(requireView().findViewById(R.id.iv_anchor_level), anchorBean.getAnchor_level(), true)

        //设置性别图标显示
        var sex = UserManager.getInstance().user.user_sex
        // user_sex comes from UserManager's current user; null or blank defaults to "2".
        if (sex == null || sex.isBlank())
            sex = "2"
        // "2" picks the girl icon, and any other value picks the man icon.
        ImageWrapper.setImage(requireView().findViewById(R.id.iv_anchor_sex), if (sex == "2") R.mipmap.girl else R.mipmap.man)

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dim is applied again whenever the dialog returns to the
        // foreground.
        setBackgroundAlphaNoFlag(requireContext(), 0.5f)
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    companion object {
        /**
         * The bean is kept in arguments so it can be read back when the fragment is created again.
         */
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean): AnchorGuardDialog {
            val bundle = Bundle().apply {
                putSerializable("anchorBean", anchorBean)
            }
            val dialogFragment = AnchorGuardDialog()
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
