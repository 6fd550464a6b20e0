/*
 * Shows a bottom-sheet profile card for one user in a live room. newInstance packs the arguments,
 * onCreate reads them into fields, initUI sets the follow controls, and a detail request fills the
 * card through updateUI. The follow state lives in isFollow: it is set from the response, flipped
 * by baseRequestStateListener after each successful follow request, and shown by changeFocus,
 * which swaps the follow and unfollow controls. The dialog registers with EventBus in onCreate and
 * unregisters in onDestroyView, so a Close_USER_CARD event can dismiss it.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.http.NetObserver
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.RxHelper
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.biz.HnUserDetailBiz
import com.peltabex.livelibrary.config.HnLiveConstants
import com.peltabex.livelibrary.model.HnUserInfoDetailModel
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean
import com.peltabex.livelibrary.model.event.HnLiveEvent
import com.peltabex.livelibrary.util.HnLiveLevelUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间用户个人资料弹窗
 */
class HnUserDetailDialog : BaseDialogFragment2() {
    private var from: Int = -1

    /**
     * uid is the user being viewed and myUid is the viewer. When the two are equal, the follow
     * controls stay hidden.
     */
    private var uid: String? = null
    private var myUid: String? = null
    private var anchorId: String? = null

    /**
     * isAdmin starts from the "isAdmin" argument, and updateUI may only raise it to true, never
     * lower it.
     */
    private var isAdmin = false
    private var isLookAnchor = false
    /**
     * isAnchor is false unless newInstance received a non-null value.
     */
    private var isAnchor = false

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_user_detail
    }

    /**
     * Together with getHeight, getGravity and getAnimationStyle, this makes a full-width card that
     * wraps its content, sits at the bottom and uses the bottom slide animation.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets closeDialogShowMark receive events, and the registration is paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        arguments?.let {
            uid = it.getString("uid")
            myUid = it.getString("myUid")
            from = it.getInt("from")
            anchorId = it.getString("anchorId")
            // Only the exact string "Y" grants admin. Null or any other value gives false.
            isAdmin = it.getString("isAdmin") == "Y"
            isLookAnchor = it.getBoolean("isLookAnchor", false)
            isAnchor = it.getBoolean("isAnchor", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs before the request, so for a self-view the follow controls are hidden before
        // any data arrives.
        initUI()
        HnUserDetailBiz.getUserDetail(uid, anchorId).compose(RxHelper.io_main())
            .compose(bindUntilEvent())
            .subscribe(object : NetObserver<HnUserInfoDetailModel>() {
                override fun onSuccess(t: HnUserInfoDetailModel?) {
                    super.onSuccess(t)
                    // The card is filled only when the model carries a non-null d. Otherwise the
                    // views keep the state initUI left them in.
                    if (t!!.d != null) {
                        updateUI(t.d)
                    }
                }
            })
    }

    /**
     *  查看自己时隐藏关注相关控件
     */
    private fun initUI() {
        if (myUid == uid) {
            requireView().findViewById<Group>(R.id.group_active).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.toFocus).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivCancelFollow).visibility = View.GONE
        } else {
            // Both follow controls are made visible here, and changeFocus hides one of them once
            // isFollow is known.
            requireView().findViewById<Group>(R.id.group_active).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toFocus).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivCancelFollow).visibility = View.VISIBLE
        }
    }

    /**
     * Fills every view from the response and attaches the click handlers that capture data, so the
     * avatar, guard, @, follow and more buttons only act after the detail request succeeds.
     */
    private fun updateUI(data: HnUserInfoDetailBean) {
        // isFollow must be set before changeFocus, which reads it on the next line.
        isFollow = data.is_follow == "Y"
        if (!isAdmin) {
            // The server flag can grant admin on top of the argument, but it cannot revoke an
            // admin the argument already set.
            isAdmin = data.is_anchor_admin == "Y"
        }
        changeFocus()

        // The guard panel is shown only when a week-star guard exists, and its avatar is loaded as
        // a circle.
        if (data.guard_week_star != null) {
            requireView().findViewById<FrameLayout>(R.id.flGuard).visibility = View.VISIBLE
            ImageWrapper.setCircleImage(
                requireView().findViewById(R.id.ivWeekAvatar),
                data.guard_week_star.user_avatar
            )
        }
        //头像框
        if (data.noble_config_avatar_frame.equals("Y")) {
            // The avatar frame is shown only when the flag equals "Y". Any other value hides the
            // frame image.
            requireView().findViewById<ImageView>(R.id.img_fragment_avatar).visibility = View.VISIBLE
            Glide.with(requireActivity()).load(data.noble_config_avatar_frame_img)
                .into(requireView().findViewById<ImageView>(R.id.img_fragment_avatar))

        } else {
            requireView().findViewById<ImageView>(R.id.img_fragment_avatar).visibility = View.GONE
        }

        requireView().findViewById<SuperTextView>(R.id.tv_anchor_address).text =
            data.user_home_town

        //用户爵位
        val noble_config_logo: String = data.noble_config_logo
        // An empty or null logo hides the rank image instead of loading nothing into it.
        if (!TextUtils.isEmpty(noble_config_logo)) {
            requireView().findViewById<ImageView>(R.id.img_juewie).visibility = View.VISIBLE
            Glide.with(requireActivity()).load(noble_config_logo)
                .into(requireView().findViewById<ImageView>(R.id.img_juewie))
        } else {
            requireView().findViewById<ImageView>(R.id.img_juewie).visibility = View.GONE
        }

        ImageWrapper.setCircleImage(requireView().findViewById(R.id.iv_avatar), data.user_avatar)
        requireView().findViewById<FrameLayout>(R.id.flGuard).setOnClickListener {
            // Admins open the home screen with only the uid. Everyone else also passes from=2. The
            // dialog closes after either route.
            if (isAdmin) {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                    .withString("uid", data.guard_week_star.user_id).navigation()
            } else {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                    .withString("uid", data.guard_week_star.user_id)
                    .withInt("from", 2)
                    .navigation()
            }
            dismiss()
        }
        // The viewed user's avatar follows the same admin and from=2 routing rule, using uid
        // instead of the guard's id.
        requireView().findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            if (isAdmin) {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                    .withString("uid", uid).navigation()
            } else {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                    .withString("uid", uid)
                    .withInt("from", 2)
                    .navigation()
            }
            dismiss()

        }

        // Only "1" selects the male icon. Any other value, including an empty one, shows the
        // female icon.
        requireView().findViewById<ImageView>(R.id.ivSex).setImageResource(if (data.user_sex == "1") R.mipmap.man else R.mipmap.girl)
        requireView().findViewById<TextView>(R.id.tv_name).text = data.user_nickname
        // A blank or zero level leaves the badge untouched. For example, "5" sets the background
        // for level 5 and the text "5", while "0" skips both.
        if (data.user_level.isNotBlank() && data.user_level.toInt() > 0) {
            requireView().findViewById<SuperTextView>(R.id.tv_user_level)
                .setBackgroundResource(HnLiveLevelUtil.getLevBg_Big(data.user_level))
            requireView().findViewById<SuperTextView>(R.id.tv_user_level).text =
                data.user_level
        }
        // The anchor badge is made visible only for a positive anchor level, so ordinary users
        // keep the layout's default visibility.
        if (data.anchor_level.isNotBlank() && data.anchor_level.toInt() > 0) {
            requireView().findViewById<SuperTextView>(R.id.tv_anchor_level)
                .setBackgroundResource(
                    HnLiveLevelUtil.getAnchorLevBg(data.anchor_level)
                )
            requireView().findViewById<SuperTextView>(R.id.tv_anchor_level).visibility =
                View.VISIBLE
            requireView().findViewById<SuperTextView>(R.id.tv_anchor_level).text =
                data.anchor_level
        }
        if (data.user_intro.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.tv_intro).text = data.user_intro
        } else {
            // With an empty intro, the viewer's own card shows the owner placeholder and anyone
            // else's card shows the user placeholder.
            if (myUid == data.user_id) {
                requireView().findViewById<TextView>(R.id.tv_intro).text =
                    getString(R.string.live_owner_no_intro)
            } else {
                requireView().findViewById<TextView>(R.id.tv_intro).text =
                    getString(R.string.live_user_no_intro)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_Fans).text =
            "粉丝${data.user_fans_total}"
        requireView().findViewById<TextView>(R.id.tv_following).text =
            "关注${data.user_follow_total}"
        // The @ button posts a TOTA event whose text is "@" plus the nickname and two spaces, then
        // closes the card. An empty nickname shows a toast and keeps the card open.
        requireView().findViewById<ImageView>(R.id.ivAt).setOnClickListener {
            if (data.user_nickname.isNotEmpty()) {
                EventBus.getDefault().post(
                    HnLiveEvent(
                        0, HnLiveConstants.EventBus.TOTA,
                        "@${data.user_nickname}  "
                    )
                )
                dismiss()
            } else {
                HnToastUtils.showToastShort("正在获取用户信息")
            }
        }
        requireView().findViewById<TextView>(R.id.toFocus).setOnClickListener {
            // The biz object is created on the first tap and gets the listener once, and later
            // taps reuse it.
            if (mDetailBiz == null) {
                mDetailBiz = HnUserDetailBiz(activity)
                mDetailBiz!!.setBaseRequestStateListener(baseRequestStateListener)
            }
            // Sends the current isFollow state. The toggle happens only in the listener after the
            // request succeeds.
            mDetailBiz!!.requestToFollow(isFollow, uid, anchorId)
        }
        requireView().findViewById<ImageView>(R.id.tvMore).setOnClickListener {
            // Nothing opens if there is no fragment manager. For an anchor, the admin argument is
            // forced to true; otherwise the current isAdmin is passed.
            fragmentManager?.let {
                if (isAnchor) {
                    HnMoreNextDialog.newInstance(
                        anchorId,
                        data.isIs_black,
                        data
                        , true
                    ).show(it, "")
                } else {
                    HnMoreNextDialog.newInstance(anchorId, data.isIs_black, data, isAdmin).show(it, "")
                }
            }
        }
    }

    /**
     * Stays null until the first follow tap.
     */
    private var mDetailBiz: HnUserDetailBiz? = null
    /**
     * Holds the follow state set by updateUI and flipped after each successful follow request.
     */
    private var isFollow = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDialogShowMark(event: HnLiveEvent) {
        // Reacts only to Close_USER_CARD events, and dismisses only while the fragment is
        // attached.
        if (HnLiveConstants.EventBus.Close_USER_CARD == event.type) {
            if (isAdded)
                dismiss()
        }
    }

    /**
     * The requesting and failure callbacks do nothing, so a failed request leaves isFollow and the
     * controls unchanged.
     */
    val baseRequestStateListener: BaseRequestStateListener =
        object : BaseRequestStateListener {
            override fun requesting() {}
            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                // The state is flipped locally instead of read from the response. For example,
                // false becomes true, the follow-success toast is shown, and changeFocus then
                // shows the unfollow icon.
                isFollow = !isFollow
                if (isFollow) {
                    ToastUtil.toastShortMessage("关注成功")
                } else {
                    ToastUtil.toastShortMessage("已取消关注")
                }
                changeFocus()

            }

            override fun requestFail(type: String?, code: Int, msg: String?) {}
        }


    private fun changeFocus() {
        // On a self-view the method returns early, so the controls initUI hid stay hidden.
        if (myUid == uid) {
            return
        }
        if (isFollow) {
            requireView().findViewById<ImageView>(R.id.ivCancelFollow).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toFocus).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivCancelFollow).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.toFocus).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so the bus no longer delivers events to this dialog once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Keys must match those read in onCreate. isAdmin travels as a string that is compared
         * with "Y".
         */
        fun newInstance(
            from: Int,
            uid: String,//要显示用户id
            myUid: String,//自己的id
            anchorId: String,
            isAdmin: String,
            isLookAnchor: Boolean,//是否查看主播信息
            isAnchor: Boolean? = null
        ): HnUserDetailDialog {
            // 要传过来的 身份以及 被查看id
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putString("myUid", myUid)
            bundle.putInt("from", from)
            bundle.putString("anchorId", anchorId)
            bundle.putString("isAdmin", isAdmin)
            bundle.putBoolean("isLookAnchor", isLookAnchor)
            // A null isAnchor writes no key, so onCreate falls back to false.
            if (isAnchor != null) {
                bundle.putBoolean("isAnchor", isAnchor)
            }
            val fragment = HnUserDetailDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
