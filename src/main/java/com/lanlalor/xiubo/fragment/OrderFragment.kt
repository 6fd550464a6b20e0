/*
 * Shows a paged list of the current buyer's orders, filtered by the tab index in its arguments,
 * and sends each row's buttons to the review, refund, cancel, tracking, shipping-entry and
 * confirm-receipt flows. Pull-down sets the page back to 1 and clears the adapter, pull-up
 * advances the page, and both call getOrderList, which appends results and toggles the empty-state
 * views. Cancelling a return or refund posts the "exitShopBuy" event. This fragment subscribes to
 * that string and reloads from page 1, so any sender of it refreshes the list. EventBus
 * registration starts in initData and ends in onDestroy.
 */
package com.lanlalor.xiubo.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.OrderDetailActivity
import com.lanlalor.xiubo.activity.OrderPinLunActivity
import com.lanlalor.xiubo.activity.RefundTypeActivity
import com.lanlalor.xiubo.activity.WuliuActivity
import com.lanlalor.xiubo.adapter.HnOrderListAdapter
import com.lanlalor.xiubo.model.bean.OrderListBean
import com.hn.library.base.BaseFragment
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.user.UserManager
import com.tencent.qcloud.ugckit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
*
* 订单列表界面
*/
class OrderFragment : BaseFragment() {

    /**
     * Assigned in initData; the refresh callbacks, the request callback and onMultiLogin all use
     * it, so they rely on initData having run.
     */
    lateinit var adapter: HnOrderListAdapter
    /**
     * One-based page number sent to the server: it goes up on load-more, resets to 1 on refresh or
     * on the event, and drops back by one when a request fails.
     */
    var page = 1

    override fun getContentViewId(): Int {
        return R.layout.fragment_order_detail_all
    }

    override fun initData() {
        // Lets onMultiLogin receive "exitShopBuy" posted from the dialogs and from cancelShop.
        EventBus.getDefault().register(this)
        //下拉刷新
        requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh).setPtrHandler(object :
            PtrDefaultHandler2() {
            override fun onLoadMoreBegin(ptrFrameLayout: PtrFrameLayout) {
                // The page is raised before the request; hnErr lowers it again, so the same page
                // is asked for on the next attempt.
                page++
                getOrderList()
            }

            override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
                page = 1
                // The adapter has to be emptied first because getOrderList appends with addData;
                // otherwise page 1 would be shown twice.
                var data = mutableListOf<OrderListBean.DataBean>()
                adapter.setNewData(data)
                getOrderList()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = HnOrderListAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo).adapter = adapter
        // Child clicks are routed by view id; orderNo can be null, so each branch that needs it
        // checks it first.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as OrderListBean.DataBean
            val orderNo = data.orderNo
            when (view!!.id) {
                R.id.tv_pj_shop -> {//去评价
                    var sellerImg = data.sellerImg
                    var sellerNickname = data.sellerNickname
                    val intent = Intent(context, OrderPinLunActivity::class.java)
                    intent.putExtra("sellerImg", sellerImg) //商家头像
                    intent.putExtra("sellerNickname", sellerNickname) //商家名字
                    intent.putExtra("goodsName", data.goodsName)
                    intent.putExtra("goodsType", data.goodsModelName)
                    intent.putExtra("orderNo", data.orderNo)
                    // goodsImg holds comma-separated entries and only the first is passed, e.g.
                    // "a.jpg,b.jpg" gives "a.jpg".
                    intent.putExtra("imgArva", data.goodsImg?.split(",".toRegex())?.toTypedArray()?.get(0))
                    // Quantity and price are added only when present, so the review screen has to
                    // cope with either extra being missing.
                    data.num?.let { intent.putExtra("num", it.toInt()) }
                    data.price?.let { intent.putExtra("price", it.toDouble()) }
                    intent.putExtra("goodsId", data.goodsId)
                    startActivity(intent)

                }
                R.id.tv_exit_shop -> {//退款or退货
                    val payMoney = data.payMoney
                    val state = data.state
                    context?.let {
                        // The refund screen opens only when both the order number and the paid
                        // amount are known; otherwise the tap does nothing.
                        if (orderNo != null && payMoney != null) {
                            RefundTypeActivity.openActivity(it, orderNo, payMoney, state)
                        }
                    }
                }
                R.id.tv_cancel_shop -> {//取消
                    var title: String = ""
                    var consent: String = ""
                    // A returnType of 1 picks the return wording; any other value, including null,
                    // gets the refund wording.
                    if (data.returnType == 1) {
                        title = "取消退货"
                        consent = "是否确认取消退货？"
                    } else {
                        title = "取消退款"
                        consent = "是否确认取消退款？"
                    }
                    // The cancel request goes out only after the user confirms in this dialog.
                    val dialog = ExitShopDialog.newInstance("", title, consent)
                    dialog.setOnCklikOk(object : ExitShopDialog.OnCklikOk {
                        override fun onSucess() {
                            if (orderNo != null) {
                                cancelShop(orderNo)
                            }
                        }
                    })
                    dialog.show(requireFragmentManager(), "")
                }
                R.id.tv_wl -> { //查看物流
                    // The return-shipment tracking URL wins over the delivery URL; if both are
                    // empty, the tap does nothing.
                    if (!TextUtils.isEmpty(data.expressUrl) || !TextUtils.isEmpty(data.returnGoodsExpressUrl)) {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        if (!TextUtils.isEmpty(data.returnGoodsExpressUrl)) {
                            intent.data = Uri.parse(data.returnGoodsExpressUrl)
                        } else {
                            intent.data = Uri.parse(data.expressUrl)
                        }
                        startActivity(intent)
                    }
                }
                R.id.tv_txwl -> {//填写物流
                    if (orderNo != null) {
                        context?.let { WuliuActivity.openActivity(it, orderNo, 1) }
                    }
                }
                R.id.tv_ok_shop -> {//确认收货
                    if (orderNo != null) {
                        // The receipt dialog gets only the order number and does its own request
                        // and refresh event.
                        val dialog = OkShopDialog.newInstance(orderNo)
                        dialog.show(requireFragmentManager(), "")
                    }
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as OrderListBean.DataBean
            val orderNo = data.orderNo
            val state = data.state
            var sellerNickname = data.sellerNickname
            var sellerImg = data.sellerImg

            val intent = Intent()
            // The detail screen gets the order number, state and seller info directly, so it does
            // not need the row object.
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("state", state)
            intent.putExtra("sellerNickname", sellerNickname) //商家名字
            intent.putExtra("sellerImg", sellerImg) //商家头像
            intent.setClass(context, OrderDetailActivity::class.java)
            startActivityForResult(intent, 123)
        }

        // Loads the first page as soon as the list and adapter are set up.
        getOrderList()
    }

    //订单列表
    fun getOrderList() {
        val reqParams = RequestParams()
        // Tab index maps to a state filter: 0 sends no state, which means all orders. 1 to 3 are
        // sent unchanged and 4 is sent as 9. Any other value, or missing arguments, also sends no
        // state.
        val itemId: Int? = arguments?.getInt("isOrder")
            if (itemId != null) {
                if (itemId == 0) {
                }else if (itemId == 1) {
                    reqParams.put("state", 1)
                }else if (itemId == 2) {
                    reqParams.put("state", 2)
                }else if (itemId == 3) {
                    reqParams.put("state", 3)
                }else if (itemId == 4) {
                    reqParams.put("state", 9)
                }
            }
        reqParams.put("page", page)
        // Each page holds up to 15 orders for the logged-in user's id.
        reqParams.put("limit", 15)
        reqParams.put("buyerId", UserManager.getInstance().user.user_id)
        HnHttpUtils.postShopRequest("/order/getOrderList", reqParams, "OrderList", object :
            HnResponseHandler<OrderListBean>(OrderListBean::class.java) {
            override fun hnSuccess(response: String?) {
                // The refresh indicator is stopped before the code check, so it also ends on a
                // non-zero code.
                requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh)
                    .refreshComplete()
                if (model!!.c == 0) {
                    val data = model.data
                    // A non-empty page is appended and the empty-state views are hidden.
                    if (data != null && data.size > 0) {
                        adapter.addData(data)
                        requireView().findViewById<ImageView>(R.id.img_no_data)
                            .setVisibility(View.GONE)
                        requireView().findViewById<TextView>(R.id.tv_no_data)
                            .setVisibility(View.GONE)
                    } else {
                        // An empty reply shows the empty state only when nothing is loaded yet, so
                        // running past the last page keeps the existing rows on screen.
                        if (adapter.data.size == 0) {
                            requireView().findViewById<ImageView>(R.id.img_no_data)
                                .setVisibility(View.VISIBLE)
                            requireView().findViewById<TextView>(R.id.tv_no_data)
                                .setVisibility(View.VISIBLE)
                        } else {
                            requireView().findViewById<ImageView>(R.id.img_no_data)
                                .setVisibility(View.GONE)
                            requireView().findViewById<TextView>(R.id.tv_no_data)
                                .setVisibility(View.GONE)
                        }

                    }
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                // The page never goes below 1, so a failed refresh still asks for page 1 next
                // time.
                if (page > 1) page--
                requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh)
                    .refreshComplete()
            }

        })
    }

    //取消退货/退款
    fun cancelShop(orderNo: String) {
        val reqParams = RequestParams()
        reqParams.put("orderNo", orderNo)

        HnHttpUtils.postShopRequest(
            "/returnGoods/cancelReturnGoods",
            reqParams,
            "orderDetail",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    // Success is reported only through the event, which reaches onMultiLogin here
                    // and reloads the list; failure shows the server's message.
                    if (model.c == 0) {
                        EventBus.getDefault().post("exitShopBuy")
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }

            })

    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiLogin(event: String?) {
        // Kotlin's nullable equals returns false for a null event, and other strings are ignored,
        // so only "exitShopBuy" resets and reloads.
        if (event.equals("exitShopBuy")) {
            page = 1
            var data = mutableListOf<OrderListBean.DataBean>()
            adapter.setNewData(data)
            getOrderList()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(isInt: Int): OrderFragment {
            return OrderFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the key getOrderList reads to pick the state filter.
                    putInt("isOrder", isInt)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }

}
