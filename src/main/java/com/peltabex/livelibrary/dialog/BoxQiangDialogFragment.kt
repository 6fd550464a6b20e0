/*
 * Runs a dialog that shows one gift box of the anchor's, counts down until it unlocks, lets a
 * viewer grab it and then shows what was won. Every step reads the Bundle built by newInstance:
 * "boxBean" holds the box state, "isAnchor" decides whether grabbing is allowed and "mAnchor_id"
 * is used to fetch the next box. The tv_djs_time text is both the countdown and the action button,
 * and its current label picks what a click does. The flow is reshuUI, then setTime or setCanQ,
 * then a click, then setQiang, requestgetBoxing, requestBoxing and reshUI.
 */
package com.peltabex.livelibrary.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.control.HnUserControl
import com.peltabex.livelibrary.model.BoxCandBean
import com.peltabex.livelibrary.model.HnBoxingBean
import com.peltabex.livelibrary.model.RedCoinBean

import org.greenrobot.eventbus.EventBus

class BoxQiangDialogFragment : BaseDialogFragment2() {
    /**
     * Holds the running unlock countdown. It is cancelled and set to null in onFinish,
     * onDestroyView and dismiss, so that onTick never calls requireView after the view is gone.
     */
    var mTimer: CountDownTimer? = null
    /**
     * The dialog sizes to its content.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_box_qiang
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler compares the label text against the exact strings written by setCanQ,
        // setTime's onFinish and requestBoxing. Changing one of those strings without changing the
        // matching branch here sends clicks to the final else branch.
        requireView().findViewById<TextView>(R.id.tv_djs_time).setOnClickListener(View.OnClickListener {
            val time = requireView().findViewById<TextView>(R.id.tv_djs_time).text.toString()
            if ("继续看直播" == time) {
                dismiss()
            } else if ("下一个宝箱" == time) {
                // requestBoxing has already replaced "boxBean" with the newer box, so redrawing
                // from the arguments shows that next box.
                reshuUI()
            } else if ("关注Ta抢宝箱" == time) {
                val boxBean = arguments?.getSerializable("boxBean") as HnBoxingBean
                val last_box = boxBean.d?.last_box
                val userId = last_box?.user_id.toString()
                // The box owner's user_id is passed as both arguments. setQiang below runs
                // straight away and does not wait for the follow result.
                requestFoll(userId, userId)
                // getInt returns 0 when the key is missing, so 0 means a viewer here. Any other
                // value, including null arguments, counts as the anchor.
                val isAnchor = arguments?.getInt("isAnchor")
                if (isAnchor == 0) {
                    setQiang()
                } else {
                    HnToastUtils.showCenterToast("主播无法抢宝箱，关播后宝箱消失，快召唤粉丝来抢宝箱吧～")
                }
                requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "拼手气抢鹭豆"
            } else if ("抢宝箱" == time) {
                val isAnchor = arguments?.getInt("isAnchor")
                if (isAnchor == 0) {
                    setQiang()
                } else {
                    HnToastUtils.showCenterToast("主播无法抢宝箱，关播后宝箱消失，快召唤粉丝来抢宝箱吧～")
                }
                requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "拼手气抢鹭豆"
            } else {
                HnToastUtils.showCenterToast("倒计时结束可抢")
            }
        })
        reshuUI()
    }

    /**
     * A null, empty or "N" is_follow gives the follow-then-grab label. Every other value gives the
     * plain grab label.
     */
    private fun setCanQ(dataBean: HnBoxingBean.DataBean) {
        val is_follow = dataBean.is_follow
        if (!TextUtils.isEmpty(is_follow) && !is_follow.equals("N")) {
            requireView().findViewById<TextView>(R.id.tv_djs_time).text = "抢宝箱"
        } else {
            requireView().findViewById<TextView>(R.id.tv_djs_time).text = "关注Ta抢宝箱"
        }
        requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "拼手气抢鹭豆"
    }

    /**
     * Checks the box state again against the clock before sending the grab request, because the
     * shown label may be older than the box state. If the data, last_box or the box id is null,
     * nothing is sent and no message is shown.
     */
    private fun setQiang() {
        val boxBean = arguments?.getSerializable("boxBean") as HnBoxingBean
        val dataBean = boxBean.d
        if (dataBean != null) {
            val last_box = dataBean.last_box
            if (last_box != null) {
                val gift_status = last_box.gift_status
                // Status "2" can be grabbed at once. For status "1" the grab waits for the unlock
                // time. Any other status does nothing.
                if (gift_status.equals("2")) {
                    val gift_box_id = last_box.gift_box_id
                    if (gift_box_id != null) {
                        requestgetBoxing(gift_box_id)
                    }
                } else if (gift_status.equals("1")) {
                    val gift_box_create_time = last_box.gift_box_create_time
                    val unlock_time = last_box.unlock_time
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCreateTimeLong = gift_box_create_time!!.toLong()
                    val mUnlockTimeLong = unlock_time!!.toLong()
                    // The create time and the unlock delay are seconds and are summed before
                    // turning them into milliseconds. For example, 1000 + 60 gives 1,060,000 ms.
                    // The !! calls throw if either field is null, and toLong throws if either one
                    // is not numeric.
                    if (currentTimeMillis > (mCreateTimeLong + mUnlockTimeLong) * 1000) {
                        val gift_box_id = last_box.gift_box_id
                        if (gift_box_id != null) {
                            requestgetBoxing(gift_box_id)
                        }
                    } else {
                        HnToastUtils.showCenterToast("倒计时结束可抢")
                    }
                }
            }
        }
    }

    private fun setTime(mDjsLong: Long) {
        // Ticks once per second. The remaining milliseconds are turned into whole seconds before
        // formatting, so 59,999 ms shows as 59.
        mTimer = object : CountDownTimer(mDjsLong, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.tv_djs_time).text = HnUiUtils.changeTime(millisUntilFinished / 1000)
                requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "倒计时结束可抢"
            }

            // Cancelling here only clears the reference. After that the labels are set from
            // is_follow, using the same rule as setCanQ.
            override fun onFinish() {
                if (mTimer != null) {
                    mTimer!!.cancel()
                    mTimer = null
                }
                val boxBean = arguments?.getSerializable("boxBean") as HnBoxingBean
                val dataBean = boxBean.d
                if (dataBean != null) {
                    val is_follow = dataBean.is_follow
                    requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "拼手气抢鹭豆"
                    if (TextUtils.isEmpty(is_follow) || is_follow.equals("N")) {
                        requireView().findViewById<TextView>(R.id.tv_djs_time).text = "关注Ta抢宝箱"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_djs_time).text = "抢宝箱"
                    }
                }
            }
        }
        mTimer!!.start()
    }

    /**
     * A zero c posts a BoxCandBean on the default EventBus and then fetches the anchor's latest
     * box. Any other c, or an HTTP error, closes the dialog.
     */
    fun requestgetBoxing(gift_box_id: String) {
        val params = RequestParams()
        params.put("gift_box_id", gift_box_id)
        HnHttpUtils.postRequest("/user/game/grabGiftBoxGame", params, "", object : HnResponseHandler<RedCoinBean?>(activity as BaseActivity, RedCoinBean::class.java) {
            override fun hnSuccess(response: String) {
                if (model!!.c == 0) {
                    EventBus.getDefault().post(BoxCandBean())
                    // The response can arrive after the view is destroyed. In that case the event
                    // is still posted but the follow-up fetch is skipped.
                    if (view != null) requestBoxing(model!!)
                } else {
                    dismiss()
                }
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showCenterLongToast(msg)
                dismiss()
            }
        })
    }

    /**
     * Puts back the countdown layout and hides both result panels, then chooses between an
     * immediate grab label and a countdown. With no data it closes the dialog. With data but no
     * last_box it leaves the views unchanged.
     */
    private fun reshuUI() {
        val boxBean = arguments?.getSerializable("boxBean") as HnBoxingBean
        val data = boxBean.d
        if (data != null) {
            val last_box = data.last_box
            if (last_box != null) {
                requireView().findViewById<LinearLayout>(R.id.lin_djs).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.lin_djs_text_bottom).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.lin_sucess).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lin_fail).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_can_qd).visibility = View.GONE
                val context1  = context
                if (context1 != null)
                Glide.with(context1).load(last_box.user_avatar).into(requireView().findViewById<ImageView>(R.id.cir_head))
                requireView().findViewById<TextView>(R.id.tv_name).text = last_box.user_nickname
                val gift_status = last_box.gift_status
                requireView().findViewById<TextView>(R.id.tv_gif_name).text = last_box.live_gift_name
                if (gift_status.equals("2")) {
                    setCanQ(data)
                } else if (gift_status.equals("1")) {
                    val gift_box_create_time = last_box.gift_box_create_time
                    val unlock_time = last_box.unlock_time
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCreateTimeLong = gift_box_create_time!!.toLong()
                    val mUnlockTimeLong = unlock_time!!.toLong()
                    // Example: with create 1000 s, unlock 60 s and now 1,000,000 ms, this gives
                    // 1,060,000 ms and a 60,000 ms countdown. If the unlock time has passed, the
                    // grab label is shown at once.
                    val unlockAtMillis = (mCreateTimeLong + mUnlockTimeLong) * 1000
                    if (unlockAtMillis > currentTimeMillis) {
                        setTime(unlockAtMillis - currentTimeMillis)
                    } else {
                        setCanQ(data)
                    }
                }
            }
        } else {
            dismiss()
        }
    }

    /**
     * Errors are shown as a long toast. Success changes nothing here, so the is_follow value held
     * in boxBean is not updated.
     */
    fun requestFoll(mUid: String, anchorId: String) {
        HnUserControl.addFollow(mUid, anchorId, object : HnUserControl.OnUserOperationListener {
            override fun onError(uid: String, errCode: Int, msg: String) {
                HnToastUtils.showCenterLongToast(msg)
            }

            override fun onSuccess(uid: String, obj: Any, response: String) {}
        })
    }

    /**
     * Fetches the anchor's latest box after a grab. The result of the grab just made is passed in
     * so it can be shown once the fetch succeeds.
     */
    fun requestBoxing(redCoinBean: RedCoinBean) {
        val params = RequestParams()
        params.put("anchor_user_id", arguments?.getString("mAnchor_id"))
        HnHttpUtils.postRequest("/user/game/getLastGiftBox", params, "", object : HnResponseHandler<HnBoxingBean?>(activity as BaseActivity, HnBoxingBean::class.java) {
            override fun hnSuccess(response: String) {
                // The fragment may have been detached while the request was in flight. Without
                // this check, requireView would throw.
                if (view == null) return
                if (model!!.c == 0) {
                    reshUI(redCoinBean)
                    // A missing count closes the dialog. Otherwise the label becomes "next box"
                    // when the count is above zero, and "keep watching" when it is zero or below.
                    val last_count = model?.d?.last_count
                    if (last_count != null) {
                        if (last_count > 0) {
                            if (arguments != null) {
                                // Stores the new box, so the next reshuUI and setQiang act on it
                                // and not on the box just grabbed.
                                arguments!!.putSerializable("boxBean", model)
                            }
                            requireView().findViewById<TextView>(R.id.tv_djs_time).text = "下一个宝箱"
                            requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "点点关注，下次更好运！"
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_djs_time).text = "继续看直播"
                            requireView().findViewById<TextView>(R.id.tv_djs_ts).text = "点点关注，下次更好运！"
                        }
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showCenterLongToast(msg)
                dismiss()
            }
        })
    }

    /**
     * Swaps the countdown layout for the result layout. A non-null coin counts as a win and shows
     * the amount. A null coin shows the fail panel instead.
     */
    private fun reshUI(redCoinBean: RedCoinBean?) {
        requireView().findViewById<LinearLayout>(R.id.lin_djs).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lin_djs_text_bottom).visibility = View.GONE
        var coin = redCoinBean?.d?.coin
        requireView().findViewById<TextView>(R.id.tv_can_qd).visibility = View.VISIBLE
        if (coin != null) {
            requireView().findViewById<LinearLayout>(R.id.lin_sucess).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lin_fail).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_coin).text = coin
            requireView().findViewById<TextView>(R.id.tv_can_qd).text = "奖励已放入账户余额"
        } else {
            requireView().findViewById<LinearLayout>(R.id.lin_sucess).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lin_fail).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_coin).text = coin
            requireView().findViewById<TextView>(R.id.tv_can_qd).text = "再接再厉，下次一定！"
        }
    }

    /**
     * Stops the timer along with the view, because onTick and onFinish both call requireView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }

    /**
     * Dismiss paths cancel the timer before the fragment goes away, including those that run
     * before onDestroyView, such as request errors.
     */
    override fun dismiss() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        super.dismiss()
    }

    override fun isCanceledOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.CENTER

    companion object {
        /**
         * Builds the Bundle that every other method reads. A fragment created without this call
         * has no "boxBean", and the casts that read it would fail.
         */
        @JvmStatic
        fun newInstance(isAnchor: Int, mAnchor_id: String, bean: HnBoxingBean): BoxQiangDialogFragment {
            val fragment = BoxQiangDialogFragment()
            val bundle = Bundle()
            bundle.putInt("isAnchor", isAnchor)
            bundle.putSerializable("boxBean", bean)
            bundle.putString("mAnchor_id", mAnchor_id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
