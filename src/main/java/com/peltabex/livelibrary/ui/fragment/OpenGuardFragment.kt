/*
 * Runs a screen where a viewer opens, renews or upgrades a guard tier for the anchor passed in.
 * initData fetches the guard levels, and the levels response preselects one of them and then
 * requests power and cost data for it. That second response sets the buy status, labels,
 * visibility, displayed price and privilege list. Tapping a level repeats that second request for
 * the new choice. The open button confirms the purchase, checks the cached coin balance, then
 * calls openGuard. The buy response reloads the whole chain and updates the cached coins.
 */
package com.peltabex.livelibrary.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.coorchice.library.SuperTextView
import com.hn.library.App
import com.hn.library.base.BaseFragment
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.EventBusBean
import com.hn.library.image.ImageWrapper
import com.hn.library.user.UserManager
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.ScreenUtils
import com.hn.library.view.CommDialog
import com.hn.library.view.HnSpacesItemGriddingDecoration
import com.hn.library.view.NoScrollRecyclerView
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.biz.HnGuardBiz
import com.peltabex.livelibrary.model.GuardLevelMode
import com.peltabex.livelibrary.model.GuardPowerModel
import com.peltabex.livelibrary.model.HnStartLiveInfoModel
import com.peltabex.livelibrary.model.OpenGuardModel
import com.peltabex.livelibrary.widget.dialog.PowerDetailsDialog
import org.greenrobot.eventbus.EventBus

/**
 * 开通骑士
 */
@SuppressLint("NotifyDataSetChanged")
class OpenGuardFragment : BaseFragment(), BaseRequestStateListener {

    /**
     * Grid of guard levels with their prices; tapping an item changes the selection and reloads
     * power and cost for that level.
     */
    lateinit var mRecCost: NoScrollRecyclerView
    lateinit var mRecPower: NoScrollRecyclerView
    /**
     * Stays null until the first levels response arrives. Selection lives only in each level's
     * isSelectItem flag, which the adapter, the tap handler and the open button all read.
     */
    var mGuardlevel: GuardLevelMode? = null
    /**
     * Assigned by each power-and-cost response; the open button checks isInitialized before using
     * it.
     */
    lateinit var mGuardPower: GuardPowerModel
    lateinit var mHnGuardBiz: HnGuardBiz
    lateinit var mMoneyAdapter: GuardMoneyAdapter
    lateinit var powerAdapter: GuardPowerAdapter
    lateinit var mOpenGuard: TextView
    /**
     * Copy of buy_status from the latest power-and-cost response. 0 hides the purchase controls, 2
     * means renew, 3 means upgrade, and any other value, including this starting 1, is treated as
     * open.
     */
    var mBuyStatus = 1
    /**
     * Assigned only when the open button is pressed, from whichever level is currently flagged.
     */
    lateinit var mSelectLevel: GuardLevelMode.DBean.GuardLevel
    lateinit var mAnchorBean: HnStartLiveInfoModel.DBean

    companion object {
        /**
         * The anchor travels as a Serializable under "anchorBean". Creating the fragment any other
         * way leaves arguments null, and the non-null cast in onCreate throws.
         */
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean): OpenGuardFragment {
            val bundle = Bundle()
            bundle.putSerializable("anchorBean", anchorBean)
            val fragment = OpenGuardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_open_guard
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAnchorBean = arguments?.getSerializable("anchorBean") as HnStartLiveInfoModel.DBean
        // Registering this fragment as the listener routes every biz response into requestSuccess
        // below.
        mHnGuardBiz = HnGuardBiz(mActivity)
        mHnGuardBiz.setBaseRequestStateListener(this)
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        mRecCost = mRootView.findViewById(R.id.recy_guard_meony)
        mRecPower = mRootView.findViewById(R.id.recy_guard_privilege)
        mOpenGuard = mRootView.findViewById(R.id.tv_aud_go_open_guard)
        // An empty listener makes the bottom bar clickable, so taps on it are consumed instead of
        // falling through to views beneath.
        mRootView.findViewById<View>(R.id.llBottom).setOnClickListener {  }
        mRootView.findViewById<View>(R.id.ivBack).setOnClickListener {
            // Back does not pop anything here; it posts SWITCH_GUARD_PAGE for whichever subscriber
            // switches pages.
            EventBus.getDefault().post(EventBusBean(0, "SWITCH_GUARD_PAGE", ""))
        }
        mOpenGuard.setOnClickListener {

            // Scans every level without breaking, so if several were flagged the last one wins.
            if (mGuardlevel != null) {
                for (i in 0 until mGuardlevel!!.d!!.guard_level.size) {
                    if (mGuardlevel!!.d!!.guard_level.get(i).isSelectItem) {
                        mSelectLevel = mGuardlevel!!.d!!.guard_level.get(i)
                    }
                }
            }

            // Until both power data and a selected level exist, the tap does nothing.
            if (!::mGuardPower.isInitialized || !::mSelectLevel.isInitialized) return@setOnClickListener
            val strYS = when (mGuardPower.d.guard_cost.buy_status) {
                2 -> {
                    "续费"
                }
                3 -> {
                    "升级"
                }
                else -> {
                    "开通"
                }
            }
            val strTitle = strYS + mSelectLevel.guard_level_name

            // The renewal price applies only when buy_status is 2. For upgrade (3) or open,
            // guard_level_cost is charged, e.g. status 3 with cost "300" gives buyMon "300".
            var buyMon = if (mGuardPower.d.guard_cost.buy_status == 2) {
                mSelectLevel.guard_level_renew_cost
            } else {
                mSelectLevel.guard_level_cost
            }
            var strContent = "您将消费" + buyMon + "鹭豆" + strYS
            strContent += mSelectLevel.guard_level_name + "(${mSelectLevel.guard_level_day})"
            strContent += "天，开通后尊享守护专属特权"
            CommDialog.Builder(mActivity).setClickListen(object : CommDialog.TwoSelDialog {
                override fun leftClick() {
                }

                override fun rightClick() {
                    try {
                        // Both strings are parsed as doubles. A balance "50.5" against a cost "60"
                        // goes to notEnough, while a non-numeric value throws and lands in the
                        // catch toast.
                        val userCoin = UserManager.getInstance().user.user_coin
                        if (userCoin.toDouble() >= buyMon.toDouble()) {
                            mHnGuardBiz.openGuard(mAnchorBean.user_id, mSelectLevel.guard_level_id)
                        } else {
                            notEnough()
                        }
                    } catch (e: Exception) {
                        HnToastUtils.showToastShort("解析出错请检查数据")
                    }
                }
            }).setTitle(strTitle).setContent(strContent).build().show()
        }

        mMoneyAdapter = GuardMoneyAdapter()
        mRecCost.addItemDecoration(HnSpacesItemGriddingDecoration(App.getApplication().resources.getColor(R.color.black)).setDividerWith(ScreenUtils.dp2px(mActivity, 5f)))
        mRecCost.adapter = mMoneyAdapter
        powerAdapter = GuardPowerAdapter()
        mRecPower.addItemDecoration(HnSpacesItemGriddingDecoration(App.getApplication().resources.getColor(R.color.black)).setDividerWith(ScreenUtils.dp2px(mActivity, 5f)))
        mRecPower.adapter = powerAdapter
        mRecPower.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Rebuilds the whole privilege list on every tap and hands it to the dialog
                // together with the tapped position.
                var powerDates = ArrayList<PowerDetailsDialog.PowerData>()
                mGuardPower.d.guard_power.forEach {
                    powerDates.add(PowerDetailsDialog.PowerData(
                            it.guard_power_title,
                            it.guard_power_explain_logo,
                            it.guard_power_explain))
                }
                PowerDetailsDialog.newInstance(position, powerDates).show(this@OpenGuardFragment.childFragmentManager, "")
            }
        })

        mRecCost.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Ignored before levels load. It flags only the tapped index and then requests
                // power and cost for that level; the new highlight is drawn when that response
                // calls notifyDataSetChanged.
                mGuardlevel?.apply {
                    for (i in 0..this.d!!.guard_level.size - 1) {
                        this.d!!.guard_level.get(i).isSelectItem = i == position
                    }

                    val bean = this.d!!.guard_level.get(position)
                    mHnGuardBiz.getPowerAndCost(mAnchorBean.user_id, bean.guard_level_id)
                }
            }
        }
        )
    }

    /**
     * Offers recharge; the right button navigates to the account route, and the left button just
     * closes.
     */
    private fun notEnough() {
        CommDialog.Builder(context).setClickListen(object : CommDialog.TwoSelDialog {
            override fun leftClick() {
            }

            override fun rightClick() {
                ARouter.getInstance().build("/app/HnMyAccountActivity").navigation()
            }
        }).setTitle("提示").setContent("余额不足开通失败，请充值").setRightText("去充值").build().show()
    }

    override fun initData() {
        mHnGuardBiz.getGuardLevel(mAnchorBean.user_id)
    }

    /**
     * Reloads only while attached, so outside callers can invoke it at any time.
     */
    fun refreshData() {
        if (isAdded) {
            mHnGuardBiz.getGuardLevel(mAnchorBean.user_id)
        }
    }

    /**
     * Dispatches on the request path; obj is cast to the model type that belongs to that path.
     */
    override fun requestSuccess(type: String, response: String, obj: Any) {
        when (type) {
            "/user/guardV2/getGuardLevel" -> {
                mGuardlevel = obj as GuardLevelMode
                val id: String
                // A now_guard_level of "0" means no current tier, so the first level is
                // preselected with its normal cost, and an empty list would throw at [0].
                // Otherwise the matching current level is preselected with its renewal cost.
                if (mGuardlevel!!.d.now_guard_level != "0") {
                    id = mGuardlevel!!.d.now_guard_level
                    for (i in mGuardlevel!!.d.guard_level.indices) {
                        val bean = mGuardlevel!!.d.guard_level.get(i)
                        if (bean.guard_level_id == mGuardlevel!!.d.now_guard_level) {
                            bean.isSelectItem = true
                            view!!.findViewById<TextView>(R.id.tv_aud_open_menoy).text = HnUtils.setTwoPoint(bean.guard_level_renew_cost)
                        }
                    }
                } else {
                    val bean = mGuardlevel!!.d!!.guard_level[0]
                    id = bean.guard_level_id
                    bean.isSelectItem = true
                    view!!.findViewById<TextView>(R.id.tv_aud_open_menoy).text = HnUtils.setTwoPoint(bean.guard_level_cost)
                }

                mMoneyAdapter.setNewData(mGuardlevel!!.d!!.guard_level)
                // Chains into the power-and-cost request for the preselected id, so the two
                // requests always arrive in this order on first load.
                mHnGuardBiz.getPowerAndCost(mAnchorBean.user_id, id)
            }
            "/user/guardV2/getPowerAndCost" -> {
                mGuardPower = obj as GuardPowerModel
                mBuyStatus = mGuardPower.d.guard_cost.buy_status
                // When the viewer is the anchor, the purchase button, price and its label are
                // hidden and only an earnings hint is shown.
                val isOwn = mAnchorBean.user_id == UserManager.getInstance().user.user_id;
                if (isOwn) {
                    view!!.findViewById<TextView>(R.id.tvStatus).text = "用户开通/续费/升级守护，也有收益哦~"
                    view!!.findViewById<TextView>(R.id.tv).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_aud_go_open_guard).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_aud_open_menoy).visibility = View.GONE
                } else {
                    mOpenGuard.text = when (mBuyStatus) {
                        2 -> {
                            "立即续费"
                        }
                        3 -> {
                            "升级守护"
                        }
                        0 -> {
                            "无法开通"
                        }
                        else -> {
                            "立即开通"
                        }
                    }

                    // Status 0 replaces the price label with a message that a tier below the
                    // current period cannot be opened.
                    view!!.findViewById<TextView>(R.id.tvStatus).text = when (mBuyStatus) {
                        0 -> {
                            "无法开通低于当前周期的守护"
                        }
                        2 -> {
                            "续费价 :"
                        }
                        3 -> {
                            "升级价 :"
                        }
                        else -> {
                            "开通价 :"
                        }
                    }


                    // Status 0 hides the price, its label and the button together; any other
                    // status shows all three.
                    view!!.findViewById<TextView>(R.id.tv_aud_open_menoy).visibility = if (mBuyStatus == 0) View.GONE else View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv).visibility = if (mBuyStatus == 0) View.GONE else View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_aud_go_open_guard).visibility = if (mBuyStatus == 0) View.GONE else View.VISIBLE

                    // Overrides the price written by the levels branch using the new status. For
                    // example, a selected level with status 2 shows its renew cost, and with any
                    // other status its normal cost.
                    if (mGuardlevel != null) {
                        for (i in mGuardlevel!!.d!!.guard_level.indices) {
                            if (mGuardlevel!!.d!!.guard_level[i].isSelectItem) {
                                val bean = mGuardlevel!!.d!!.guard_level[i]
                                view!!.findViewById<TextView>(R.id.tv_aud_open_menoy).text = HnUtils.setTwoPoint(if (mBuyStatus == 2) bean.guard_level_renew_cost else bean.guard_level_cost)
                                break
                            }
                        }
                    }
                }
                // Redraws every item so the stroke highlight follows the selection changed by a
                // tap.
                mMoneyAdapter.setBuyStatus(mBuyStatus)
                mMoneyAdapter.notifyDataSetChanged()
                powerAdapter.setNewData(mGuardPower.d.guard_power)
            }
            "/user/guardV2/buyGuard" -> {
                // Reloading levels re-runs the whole chain, so the status, labels and price
                // reflect the purchase just made.
                initData()
                val mOpenGuard = obj as OpenGuardModel
                // Updates the cached balance that the next confirmation compares against.
                UserManager.getInstance().setCoin(mOpenGuard.d.user.user_coin)
                ToastUtil.toastShortMessage(mOpenGuard.d.msg)
            }
        }
    }

    /**
     * Failures and loading states produce no UI here.
     */
    override fun requestFail(type: String, code: Int, msg: String) {
    }

    override fun requesting() {
    }

    class GuardPowerAdapter : BaseQuickAdapter<GuardPowerModel.DBean.Guard_power, BaseViewHolder>(R.layout.item_guard_power) {
        /**
         * Binds each privilege's logo, title and short content; the longer explanation fields are
         * used only by the details dialog.
         */
        override fun convert(helper: BaseViewHolder, item: GuardPowerModel.DBean.Guard_power) {
            ImageWrapper.setImage(helper.getView<ImageView>(R.id.iv_power), item.guard_power_logo)
            helper.setText(R.id.tv_power_name, item.guard_power_title)
                    .setText(R.id.tv_power_content, item.guard_power_content)
        }
    }

    class GuardMoneyAdapter : BaseQuickAdapter<GuardLevelMode.DBean.GuardLevel, BaseViewHolder>(R.layout.item_guard_menoy) {
        var status = 1
        /**
         * Always shows the normal cost, even during renewal. The stroke color is the only marker
         * of the selected level.
         */
        override fun convert(helper: BaseViewHolder, item: GuardLevelMode.DBean.GuardLevel) {
            helper.setText(R.id.tv_guard_day, item.guard_level_name)
                    .setText(R.id.tvMoney, item.guard_level_cost + "鹭豆")
            var tvGuardDay = helper.getView<SuperTextView>(R.id.tv_guard_day)
            tvGuardDay.strokeColor = Color.parseColor(if (item.isSelectItem) "#FF3162" else "#222222")
        }


        fun setBuyStatus(i: Int) {
            status = i
        }
    }

}
