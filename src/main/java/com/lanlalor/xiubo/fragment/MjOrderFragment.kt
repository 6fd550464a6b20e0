/*
 * Shows a paged list of orders for the current seller, filtered by the tab index passed to
 * newInstance, and lets the seller act on single orders. initData wires the pull-to-refresh
 * handler, the adapter and its click listeners, then loads the first page. getOrderList builds
 * each request from the shared page counter and appends the result to the adapter. Row actions
 * either open another screen or confirm through ExitShopDialog and call goodsTh, whose success
 * posts the "exitShopBuy" event; onMultiLogin receives that event (OkShopDialog posts it too),
 * resets page to 1, clears the list and reloads.
 */
package com.lanlalor.xiubo.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.MjOrderDetailActivity
import com.lanlalor.xiubo.activity.WuliuActivity
import com.lanlalor.xiubo.adapter.HnMjOrderListAdapter
import com.lanlalor.xiubo.model.bean.OrderListBean
import com.hn.library.base.BaseFragment
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.user.UserManager
import com.tencent.qcloud.ugckit.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_order_detail_all.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MjOrderFragment : BaseFragment() {

    /**
     * Next page to request, starting at 1; load-more raises it before fetching, a failed fetch
     * lowers it again, and refresh or the reload event resets it.
     */
    private var page = 1
    lateinit var adapter: HnMjOrderListAdapter

    companion object {
        @JvmStatic
        fun newInstance(isInt: Int): MjOrderFragment {
            val fragment = MjOrderFragment()
            val bundle = Bundle()
            bundle.putInt("isOrder", isInt)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_order_detail_all
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; onMultiLogin only receives events between the
        // two.
        EventBus.getDefault().register(this)
        mRefresh.setPtrHandler(
            object : PtrDefaultHandler2() {
                override fun onLoadMoreBegin(ptrFrameLayout: PtrFrameLayout) {
                    // The page is raised before the request, so a failure has to undo it (see
                    // hnErr).
                    page++
                    getOrderList()
                }

                override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
                    // Results are appended with addData, so the list is emptied before page 1 is
                    // fetched; without this the first page would appear twice.
                    page = 1
                    val data = ArrayList<OrderListBean.DataBean>()
                    adapter.setNewData(data)
                    getOrderList()
                }
            }
        )
        mRvLittleVideo.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = HnMjOrderListAdapter()
        mRvLittleVideo.adapter = adapter
        // Handles the buttons inside a row; when orderNo is null the server actions and the
        // WuliuActivity launch are skipped.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data.get(position) as OrderListBean.DataBean
            val orderNo = data.orderNo
            when (view.id) {
                R.id.tv_ok_money -> {
                    // Nothing is sent until the dialog's onSucess callback fires, which then sends
                    // state 9 for this order.
                    val dialog =
                        ExitShopDialog.newInstance("", "确认退款", "是否确认同意退款？一旦同意金额将返还给买家")
                    dialog.setOnCklikOk(
                        object : ExitShopDialog.OnCklikOk {
                            override fun onSucess() {
                                if (orderNo != null)
                                    goodsTh(orderNo, 9)
                            }
                        }
                    )
                    dialog.show(requireFragmentManager(), "")
                }
                R.id.tv_wl -> {
                    // The return-shipment link takes priority over the outbound one when both are
                    // set; with neither set the tap does nothing.
                    if (!TextUtils.isEmpty(data.returnGoodsExpressUrl) || !TextUtils.isEmpty(data.expressUrl)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        if (!TextUtils.isEmpty(data.returnGoodsExpressUrl)) {
                            intent.data = Uri.parse(data.returnGoodsExpressUrl)
                        } else {
                            intent.data = Uri.parse(data.expressUrl)
                        }

                        startActivity(intent)
                    }
                }
                R.id.tv_exit_shop -> {
                    //退款/退货
                    var title = "退款"
                    var mgs = "是否同意申请退款？"
                    // returnType 1 only changes the dialog wording; both cases send the same state
                    // 2 through goodsTh.
                    if (data.returnType == 1) {
                        title = "退货"
                        mgs = "是否同意退货？"
                    }
                    val dialogFragment: ExitShopDialog =
                        ExitShopDialog.newInstance(
                            "",
                            "同意" + title,
                            mgs
                        )
                    dialogFragment.setOnCklikOk(
                        object : ExitShopDialog.OnCklikOk {
                            override fun onSucess() {
                                if (orderNo != null)
                                    goodsTh(orderNo, 2)
                            }
                        }
                    )
                    dialogFragment.show(requireFragmentManager(), "")
                }
                R.id.tv_fh_shop -> {
                    // Opens WuliuActivity with the order number and a fixed 0, and only while the
                    // fragment has a context.
                    context?.let {
                        if (orderNo != null) {
                            WuliuActivity.openActivity(
                                it,
                                orderNo,
                                0
                            )
                        }
                    }
                }
            }
        }
        // A tap elsewhere on the row opens the order detail; the buyer's name and avatar travel
        // under the sellerNickname and sellerImg keys, with request code 123.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data.get(position) as OrderListBean.DataBean
            val orderNo = data.orderNo
            val state = data.state
            val bName = data.buyerNickname
            val bImg = data.buyerImg

            val intent = Intent()
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("state", state)
            intent.putExtra("sellerNickname", bName)
            intent.putExtra("sellerImg", bImg)
            intent.setClass(context, MjOrderDetailActivity::class.java)
            startActivityForResult(intent, 123)
        }
        getOrderList()
    }

    fun getOrderList() {
        // Mapping: 1 and 2 send the same state value, 3 sends state 4, and 0, any other value or
        // missing arguments send no state, so no state filter is applied.
        val index = arguments?.getInt("isOrder", 0)
        val params = RequestParams()
        if (index != null) {
            if (index != 0) {
                when (index) {
                    1 -> {
                        params.put("state", 1)
                    }
                    2 -> {
                        params.put("state", 2)
                    }
                    3 -> {
                        params.put("state", 4)
                    }
                }
            }
        }
        params.put("page", page)
        params.put("limit", 15)
        params.put("sellerId", UserManager.getInstance().user.user_id)
        HnHttpUtils.postShopRequest(
            "/order/getOrderList",
            params,
            "OrderList",
            object : HnResponseHandler<OrderListBean>(OrderListBean::class.java) {
                override fun hnSuccess(response: String?) {
                    // The refresh indicator stops before the result is checked, so it also stops
                    // when c is not 0; in that case the list and the empty-state views stay
                    // unchanged.
                    mRefresh.refreshComplete()
                    if (model.c == 0) {
                        val data = model.data
                        // A non-empty page is appended; an empty page shows the no-data views only
                        // when nothing is loaded yet, so an empty later page keeps the existing
                        // rows visible.
                        if (data != null && data.size > 0) {
                            adapter.addData(data)
                            img_no_data.visibility = View.GONE
                            tv_no_data.visibility = View.GONE
                        } else {
                            if (adapter.data.size > 0) {
                                img_no_data.visibility = View.GONE
                                tv_no_data.visibility = View.GONE
                            } else {
                                img_no_data.visibility = View.VISIBLE
                                tv_no_data.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    // Rolls back the increment from onLoadMoreBegin: if loading page 3 fails, page
                    // returns to 2 and the next load-more asks for page 3 again; page 1 is never
                    // lowered.
                    if (page > 1) page--
                    mRefresh.refreshComplete()
                }
            }
        )
    }

    /**
     * Sends the chosen state for one order; on success with c 0 it posts "exitShopBuy" so this
     * list reloads, and on failure it shows the server message as a toast.
     */
    fun goodsTh(orderNo: String, state: Int) {
        val params = RequestParams()
        params.put("orderNo", orderNo)
        params.put("state", state)
        HnHttpUtils.postShopRequest(
            "/returnGoods/updateReturnGoods",
            params,
            "checkChat",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String) {
                    if (model.c == 0) {
                        EventBus.getDefault().post("exitShopBuy")
                    }
                }

                override fun hnErr(errCode: Int, msg: String) {
                    ToastUtil.toastShortMessage(msg)
                }
            }
        )
    }

    /**
     * Runs on the main thread because it changes the adapter; any String event other than
     * "exitShopBuy" is ignored, and a null event does not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiLogin(event: String?) {
        if (event.equals("exitShopBuy", ignoreCase = false)) {
            page = 1
            val data = ArrayList<OrderListBean.DataBean>()
            adapter.setNewData(data)
            getOrderList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
