/*
 * Shows one shop order, looked up by the "orderNo" extra, and lets the buyer act on it.
 * onCreateNew wires the click listeners, registers with EventBus and sets up a four-column grid
 * for return photos; getInitData then calls orderDetail, whose response fills in the address,
 * goods, times and price and chooses which action views are visible from orderInfo.state (and, for
 * state 4, returnState and returnType). The response also sets orderInfo, sellerId, expressUrl and
 * mData, which onClick and launcher read later, so clicks that depend on them do nothing until it
 * arrives. A successful cancelShop posts "exitShopBuy", which onMultiLogin answers by finishing;
 * onDestroy undoes the registration.
 */
package com.lanlalor.xiubo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.ExitShopDialog
import com.lanlalor.xiubo.fragment.OkShopDialog
import com.lanlalor.xiubo.model.CheckChatResultModel
import com.lanlalor.xiubo.model.OrderDetailBean
import com.lanlalor.xiubo.model.bean.OrderListBean
import com.lanlalor.xiubo.utils.HnUiUtils
import com.bumptech.glide.Glide
import com.hn.library.App
import com.hn.library.base.BaseActivity
import com.hn.library.base.baselist.BaseViewHolder
import com.hn.library.base.baselist.CommRecyclerAdapter
import com.hn.library.global.NetConstant
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.FrescoConfig
import com.hn.library.view.FrescoImageView
import com.tencent.qcloud.ugckit.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * 订单详情
 */
class OrderDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Copied from orderInfo.sellerId when the detail loads; stays null until then, so the
     * lin_check click starts no chat before the response arrives.
     */
    var sellerId: String? = null
    override fun getContentViewId() = R.layout.activity_order_detail
    /**
     * Grid adapter over mData, created in onCreateNew and refreshed when orderDetail appends
     * return photos.
     */
    private var mAdapter: CommRecyclerAdapter? = null
    /**
     * Photo URLs taken from returnGoods.img by splitting on commas; filled only in order state 4,
     * and handed whole to the photo pager in launcher.
     */
    private val mData = ArrayList<String>()
    /**
     * Link opened by tv_wl. It is first set from data.expressUrl, and in state 4 a non-empty
     * returnGoodsExpressUrl replaces it.
     */
    private var expressUrl: String? = null
    /**
     * Order section of the last detail response; null before the response or when it carries no
     * data. The tv_pj, tv_th, lin_xiangq and lin_center clicks check it before they act.
     */
    var orderInfo : OrderDetailBean.OrderInfo? = null
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        // Needed so onMultiLogin receives "exitShopBuy"; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        iv_back.setOnClickListener(this)
        lin_check.setOnClickListener(this)
        tv_pj.setOnClickListener(this)
        tv_ok_shop.setOnClickListener(this)
        tv_cancel_shop.setOnClickListener(this)
        tv_tx.setOnClickListener(this)
        tv_th.setOnClickListener(this)
        tv_wl.setOnClickListener(this)
        lin_xiangq.setOnClickListener(this)
        lin_center.setOnClickListener(this)
        // Each cell shows one mData URL through Fresco, and tapping it opens the full-screen pager
        // at that cell's position.
        mAdapter = object : CommRecyclerAdapter() {
            override fun getItemCount(): Int = mData.size
            override fun getLayoutID(position: Int) = R.layout.item_publish_photo
            public override fun onBindView(holder: BaseViewHolder, position: Int) {
                val item = mData[position]
                // The item layout also holds add, delete and play views; hiding them leaves each
                // cell as a plain read-only preview.
                holder.getView(R.id.ivAdd).visibility = View.GONE
                holder.getView(R.id.image).visibility = View.VISIBLE
                val image = holder.getView(R.id.image) as FrescoImageView
                image.controller = FrescoConfig.getController(item)
                holder.getView(R.id.iv_delete).visibility = View.GONE
                holder.getView(R.id.ivPlay).visibility = View.GONE
                // The position captured at bind time is passed on, and launcher uses it as the
                // pager's starting page.
                holder.getView(R.id.image).setOnClickListener { v -> launcher(v, position) }
            }
        }
        // Four columns, with vertical scrolling turned off so the grid itself never scrolls.
        val manager = object : GridLayoutManager(this@OrderDetailActivity, 4) {
            override fun canScrollVertically() = false
        }
        manager.setOrientation(RecyclerView.VERTICAL)
        mRecycler.layoutManager = manager
        mRecycler.adapter = mAdapter
    }

    /**
     * Shows the seller nickname from the launching intent right away, then asks the server for the
     * rest of the order.
     */
    override fun getInitData() {
        val sellerNickname = intent.getStringExtra("sellerNickname")
        tv_anth_name.text = sellerNickname
        orderDetail()//订单详情
    }

    //撤销售后
    fun cancelShop() {
        val orderNo: String = intent.getStringExtra("orderNo")
        val params = RequestParams()
        params.put("orderNo", orderNo)
        HnHttpUtils.postShopRequest(
            "/returnGoods/cancelReturnGoods",
            params,
            "orderDetail",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(responstring: String?) {//服务器返回成功的回调
                    // Only c == 0 counts as success; any other code leaves the screen open and
                    // shows no message, while transport errors go to hnErr.
                    if (model.c == 0) {
                        finish()
                        EventBus.getDefault().post("exitShopBuy")
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    //退换货详情
    fun searchShop() {
        val orderNo: String = intent.getStringExtra("orderNo")
        val params = RequestParams()
        params.put("orderNo", orderNo)
        params.put("page", 1)
        params.put("limit", 1)
        HnHttpUtils.postShopRequest(
            "/returnGoods/getReturnGoodsList",
            params,
            "orderDetail",
            object : HnResponseHandler<OrderListBean>(OrderListBean::class.java) {
                override fun hnSuccess(responstring: String?) {//服务器返回成功的回调
                    if (model.c == 0) {
                        val list = model.data
                        // A null or empty list leaves every view as it was.
                        if (list != null && list.size > 0) {
                            val bean = list[0]
                            val state = bean?.state
                            if (state != null && state == 1) {
                                tv_cancel_shop.visibility = View.VISIBLE
                                tv_state.text = "退货待确认"
                            } else if (state != null && state == 1) {
                                tv_cancel_shop.visibility = View.VISIBLE
                                tv_tx.visibility = View.VISIBLE
                                tv_state.text = "同意退款"
                            } else if (state != null && state == 2) {
                                tv_cancel_shop.visibility = View.VISIBLE
                                tv_th.visibility = View.VISIBLE
                                tv_state.text = "拒绝退款"
                            }
                        }
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    /**
     * 订单详情
     */
    fun orderDetail() {
        val orderNo: String = intent.getStringExtra("orderNo")
        val params = RequestParams()
        params.put("orderNo", orderNo)
        HnHttpUtils.postShopRequest(
            "/order/getOrderDetail",
            params,
            "orderDetail",
            object : HnResponseHandler<OrderDetailBean>(OrderDetailBean::class.java) {
                override fun hnSuccess(responstring: String?) {//服务器返回成功的回调
                    // On success the whole response is applied to the views. Otherwise the server
                    // message model.m is shown and the screen closes (see the else branch), so it
                    // never stays open without data.
                    if (model.c == 0) {
                        val data = model.data
                        val addressInfo = data?.addressInfo
                        // Kept in a field rather than a local because onClick needs it later for
                        // the review, refund, detail and home actions.
                        orderInfo = data?.orderInfo
                        val receiver = addressInfo?.receiver
                        val phone = addressInfo?.phone
                        val province = addressInfo?.province
                        val city = addressInfo?.city
                        val county = addressInfo?.county
                        val address = addressInfo?.address
                        tv_name.text = receiver
                        tv_phone.text = phone
                        // Province, city and county are joined with no separator, and the street
                        // address is added only when it is non-empty. For example, "P", "C", "N"
                        // and "12 Road" give "PCN12 Road", while an empty address gives "PCN".
                        if (!TextUtils.isEmpty(address)) {
                            tv_city.text = "" + province + city + county + address
                        } else {
                            tv_city.text = "" + province + city + county
                        }
                        expressUrl = data?.expressUrl
                        // The tracking view is shown only when the server sent a tracking URL;
                        // state 4 below may override both the URL and this visibility.
                        if (!TextUtils.isEmpty(expressUrl)) {
                            tv_wl.visibility = View.VISIBLE
                        } else {
                            tv_wl.visibility = View.GONE
                        }
                        val orderNo = orderInfo?.orderNo
                        tv_order_no.text = orderNo
                        // Each branch sets the visibility of tv_pj, tv_ok_shop, tv_cancel_shop,
                        // tv_th and tv_tx and of the return rows. A state not listed, or a null
                        // state, changes nothing and keeps the layout's defaults. States 8 and 9
                        // leave lin_wctime to the check after this when.
                        when (orderInfo?.state) {
                            0 -> {
                                tv_state.text = "待付款"
                                tv_pj.visibility = View.GONE
                                tv_ok_shop.visibility = View.GONE
                                tv_cancel_shop.visibility = View.GONE
                                tv_th.visibility = View.GONE
                                tv_tx.visibility = View.GONE
                                //退货类型
                                lin_thlx.visibility = View.GONE
                                //退货金额
                                lin_thje.visibility = View.GONE
                                //完成时间
                                lin_wctime.visibility = View.GONE
                            }
                            // Only tv_th is offered here, relabelled "退款", and its click leads to
                            // RefundTypeActivity.
                            1 -> {
                                tv_state.text = "待发货"
                                tv_pj.visibility = View.GONE
                                tv_ok_shop.visibility = View.GONE
                                tv_cancel_shop.visibility = View.GONE
                                tv_th.visibility = View.VISIBLE
                                tv_tx.visibility = View.GONE
                                //退货类型
                                lin_thlx.visibility = View.GONE
                                //退货金额
                                lin_thje.visibility = View.GONE
                                //完成时间
                                lin_wctime.visibility = View.GONE
                                tv_th.text = "退款"
                            }
                            // Only tv_ok_shop is shown; its click opens OkShopDialog for this
                            // order number.
                            2 -> {
                                tv_state.text = "待收货"
                                tv_state.setTextColor(
                                    resources.getColor(
                                        R.color.color_ff9b27
                                    )
                                )
                                tv_pj.visibility = View.GONE
                                tv_ok_shop.visibility = View.VISIBLE
                                tv_cancel_shop.visibility = View.GONE
                                tv_th.visibility = View.GONE
                                tv_tx.visibility = View.GONE
                                //退货类型
                                lin_thlx.visibility = View.GONE
                                //退货金额
                                lin_thje.visibility = View.GONE
                                //完成时间
                                lin_wctime.visibility = View.GONE
                            }
                            // Both tv_pj, which opens OrderPinLunActivity, and tv_th are shown.
                            3 -> {
                                tv_state.text = "待评价"
                                tv_state.setTextColor(
                                    resources.getColor(
                                        R.color.themeBlue
                                    )
                                )
                                tv_pj.visibility = View.VISIBLE
                                tv_ok_shop.visibility = View.GONE
                                tv_cancel_shop.visibility = View.GONE
                                //只能退款
                                tv_th.visibility = View.VISIBLE
                                tv_tx.visibility = View.GONE
                                //退货类型
                                lin_thlx.visibility = View.GONE
                                //退货金额
                                lin_thje.visibility = View.GONE
                                //完成时间
                                lin_wctime.visibility = View.GONE
                            }
                            // The return or refund in progress. tv_cancel_shop starts visible, and
                            // the sub-state below may show tv_tx or tv_th or hide tv_cancel_shop
                            // again. This is also the only branch that fills the return rows and
                            // the photo grid.
                            4 -> {//退货中
                                tv_pj.visibility = View.GONE
                                tv_ok_shop.visibility = View.GONE
                                tv_cancel_shop.visibility = View.VISIBLE

                                tv_th.visibility = View.GONE
                                tv_tx.visibility = View.GONE

                                // When it is non-empty, the return shipment's tracking URL
                                // replaces the order's, so tv_wl opens that one. When it is empty,
                                // tv_wl is hidden, but expressUrl still holds the earlier value.
                                val returnGoodsExpressUrl = data?.returnGoodsExpressUrl
                                if (!TextUtils.isEmpty(returnGoodsExpressUrl)) {
                                    expressUrl = returnGoodsExpressUrl
                                    tv_wl.visibility = View.VISIBLE
                                } else {
                                    tv_wl.visibility = View.GONE
                                }
                                //退货类型
                                lin_thlx.visibility = View.VISIBLE
                                //退货金额
                                lin_thje.visibility = View.VISIBLE
                                //无完成时间
                                val returnType = orderInfo?.returnType
                                val returnState = orderInfo?.returnState
                                // A returnType of 1 uses the "return goods" wording; any other
                                // value, including null, uses the refund wording. tv_cancel_shop's
                                // click follows the same rule for its dialog.
                                if (returnType != null && returnType == 1) {
                                    tv_cancel_shop.text = "取消退货"
                                } else {
                                    tv_cancel_shop.text = "取消退款"
                                }
                                // returnState 2 is shown as agreed, 3 as refused (tv_th comes back
                                // so a new request can be made), 4 as the return parcel sent, and
                                // anything else as waiting. tv_tx appears only for returnState 2
                                // with returnType 1.
                                if (returnState != null && returnState == 2) {
                                    if (returnType != null && returnType == 1) {
                                        tv_state.text = "卖家同意退货退款"
                                        tv_tklx.text = "退货退款"
                                        tv_tx.visibility = View.VISIBLE
                                    } else {
                                        tv_state.text = "卖家同意退款"
                                        tv_tklx.text = "仅退款"
                                    }
                                } else if (returnState != null && returnState == 3) {
                                    if (returnType != null && returnType == 1) {
                                        tv_state.text = "卖家拒绝退货退款"
                                        tv_tklx.text = "退货退款"
                                    } else {
                                        tv_state.text = "卖家拒绝退款"
                                        tv_tklx.text = "仅退款"
                                    }
                                    tv_th.visibility = View.VISIBLE
                                } else if (returnState != null && returnState == 4) {
                                    // This sub-state always shows the goods-return label, whatever
                                    // returnType is, and hides tv_cancel_shop.
                                    tv_state.text = "退单已发货"
                                    tv_tklx.text = "退货退款"
                                    tv_cancel_shop.visibility = View.GONE
                                } else {
                                    // Covers a null returnState and any value other than 2, 3 or
                                    // 4; the waiting text depends only on returnType.
                                    if (returnType != null && returnType == 1) {
                                        tv_tklx.text = "退货退款"
                                        tv_state.text = "待退货确认"
                                    } else {
                                        tv_tklx.text = "仅退款"
                                        tv_state.text = "待退款确认"
                                    }
                                }
                                val goodsReturn = data?.returnGoods
                                val reason = goodsReturn?.reason
                                //不为空显示
                                if (!TextUtils.isEmpty(reason)) {
                                    lin_goods_re.visibility = View.VISIBLE
                                    tv_goods_reon.text = reason
                                } else {//退货原因为空不显示
                                    lin_goods_re.visibility = View.GONE
                                }
                                val returnMoney = goodsReturn?.returnMoney
                                //退款金额
                                tv_tkje.text = "¥$returnMoney"
                                tv_state.setTextColor(resources.getColor(R.color.color_ff3177))
                                val images = goodsReturn?.img
                                if (!TextUtils.isEmpty(images)) {
                                    // The comma-separated image string is split and appended to
                                    // mData; for example, "a.jpg,b.jpg" adds two grid cells. Then
                                    // the adapter is notified once.
                                    var list = images!!.split(",").toTypedArray()
                                    for (i in list.indices) {
                                        mData.add(list[i])
                                    }
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                            9 -> {//确认收货：已完成
                                // A completed order: every action view and both return rows are
                                // hidden.
                                tv_state.text = "已完成"
                                tv_pj.visibility = View.GONE
                                tv_ok_shop.visibility = View.GONE
                                tv_cancel_shop.visibility = View.GONE
                                tv_th.visibility = View.GONE
                                tv_tx.visibility = View.GONE
                                //退货类型
                                lin_thlx.visibility = View.GONE
                                //退货金额
                                lin_thje.visibility = View.GONE
                            }
                            //完成时间(9已完成，8已退款)
                            8 -> {//退款成功
                                // A finished refund is shown the same way as a completed order
                                // apart from the status text.
                                tv_state.text = "退单完成"
                                tv_pj.visibility = View.GONE
                                tv_ok_shop.visibility = View.GONE
                                tv_cancel_shop.visibility = View.GONE
                                tv_th.visibility = View.GONE
                                tv_tx.visibility = View.GONE
                                //退货类型
                                lin_thlx.visibility = View.GONE
                                //退货金额
                                lin_thje.visibility = View.GONE
                            }
                            else -> {
                            }
                        }
                        // The completion time row appears only for states 8 and 9 and only when
                        // updateTime is non-empty. The "T" between date and time becomes a space.
                        if (orderInfo?.state == 8 || orderInfo?.state == 9) {
                            val updateTime = orderInfo?.updateTime
                            if (!TextUtils.isEmpty(updateTime)) {
                                lin_wctime.visibility = View.VISIBLE
                                tv_updatatime.text = orderInfo?.updateTime?.replace("T", " ")
                            }
                        }
                        // Glide is bound to this activity here, so the seller avatar load follows
                        // the activity's lifecycle.
                        Glide.with(this@OrderDetailActivity)
                            .load(orderInfo?.sellerImg)
                            .into(cir_anchor)
                        val payTime = orderInfo?.payTime
                        val sendTime = orderInfo?.sendTime
                        tv_createTime.text = payTime?.replace("T", " ")
                        // The send time row is hidden when there is no send time; the pay time is
                        // set even when it is null.
                        if (!TextUtils.isEmpty(sendTime)) {
                            lin_send_time.visibility = View.VISIBLE
                            tv_send_time.text = sendTime?.replace("T", " ")
                        } else {
                            lin_send_time.visibility = View.GONE
                        }
                        val goodsName = orderInfo?.goodsName
                        val goodsModelName = orderInfo?.goodsModelName
                        tv_goods_name.text = goodsName
                        tv_xh_shop.text = goodsModelName
                        val goodsImg = orderInfo?.goodsImg
                        // goodsImg may hold several comma-separated URLs, and only the first is
                        // loaded. For example, "a.jpg,b.jpg" loads "a.jpg".
                        Glide.with(App.getApplication())
                            .load(goodsImg?.split(",")?.toTypedArray()?.get(0))
                            .into(img_avatar)
                        // This is the only place sellerId is set; lin_check reads it.
                        sellerId = orderInfo?.sellerId
                        val num = orderInfo?.num
                        // Shows the quantity with an "x" prefix, for example "x3".
                        tv_num.text = "x$num"
                        var price = orderInfo?.price
                        if (price != null && num != null) {
                            // The total is unit price times quantity. For example, price 12.5 and
                            // num 3 show "总价：￥37.50". It is left unset when either value is null.
                            var value = price * (num.toDouble())
                            // Locale.US keeps the decimal separator a period whatever the device
                            // locale is.
                            tv_all_money.text = "总价：￥${String.format(Locale.US, "%.2f", value)}"
                        }
                    } else {
                        ToastUtil.toastShortMessage(model.m)
                        finish()
                    }
                }

                // A failed request shows its message and closes the screen, just as a non-zero c
                // does.
                override fun hnErr(errCode: Int, msg: String?) {
                    Log.e("????", "????")
                    ToastUtil.toastShortMessage(msg)
                    finish()
                }
            })
    }

    //检查是否可以聊天
    fun checkChat(userId: String, type: String) {
        showDoing("加载中。。。", null)
        val params = RequestParams()
        params.put("to_user_id", userId)
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type)
        }
        HnHttpUtils.postRequest("/common/im/checkChatAccess", params, "checkChat",
            object :
                HnResponseHandler<CheckChatResultModel>(CheckChatResultModel::class.java) {
                override fun hnSuccess(responstring: String) {
                    done()
                    if (model.c == 0) {
                        if (model.d.result_code == 0) {
                            // The chat title comes from the launching intent's nickname, not from
                            // the order response.
                            val sellerNickname = intent.getStringExtra("sellerNickname")
                            ChatActivity.startC2CChat(userId, sellerNickname, 1)
                        }
                    }
                }

                override fun hnErr(errCode: Int, msg: String) {
                    done()
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            // Does nothing until orderDetail has set a non-empty sellerId.
            R.id.lin_check -> if (!TextUtils.isEmpty(sellerId)) {
                sellerId?.let {
                    checkChat(it, "3")
                }
            }
            // Builds the extras for OrderPinLunActivity. The seller image and nickname come from
            // the launching intent; the goods, order and price data come from orderInfo. Nothing
            // happens before the detail has loaded.
            R.id.tv_pj -> {//评价
                if (orderInfo != null) {
                    // These two reads still use the activity's intent, because the local named
                    // intent declared below shadows it from that line on.
                    val sellerImg = intent.getStringExtra("sellerImg")
                    val sellerNickname = intent.getStringExtra("sellerNickname")
                    var goodsName = orderInfo?.goodsName
                    var goodsModelName = orderInfo?.goodsModelName
                    var orderNo = orderInfo?.orderNo
                    var goodsimg = orderInfo?.goodsImg
                    var goodsImg = goodsimg?.split(",")?.toTypedArray()
                    var num = orderInfo?.num
                    var price = orderInfo?.price
                    var goodsId = orderInfo?.goodsId
                    // From here on, intent refers to this new Intent, so the putExtra calls below
                    // fill the one that is started.
                    val intent = Intent(this, OrderPinLunActivity::class.java)
                    intent.putExtra("sellerImg", sellerImg)
                    intent.putExtra("sellerNickname", sellerNickname)
                    intent.putExtra("goodsName", goodsName)
                    intent.putExtra("goodsType", goodsModelName)
                    intent.putExtra("orderNo", orderNo)
                    // The same first-image rule applies here. A null goodsImg sends no image.
                    intent.putExtra("imgArva", goodsImg?.get(0))
                    intent.putExtra("num", num)
                    intent.putExtra("price", price)
                    intent.putExtra("goodsId", goodsId)
                    startActivity(intent)
                }
            }
            // Passes the order number from the launching intent to OkShopDialog, which takes over
            // from there.
            R.id.tv_ok_shop -> {//确认收货
                val orderNo = intent.getStringExtra("orderNo")
                val okShopDialog = OkShopDialog.newInstance(orderNo)
                okShopDialog.show(supportFragmentManager, "")
            }
            R.id.tv_cancel_shop -> {//取消售后

                // The title and message follow the same returnType rule as the label set in
                // orderDetail: 1 asks about cancelling the goods return, anything else about
                // cancelling the refund. Confirming runs cancelShop.
                var returnType = orderInfo?.returnType
                var title = "取消退款"
                var msg = "是否确认取消退款？"
                if (returnType != null && returnType == 1) {
                    msg = "是否确认取消退货？"
                    title = "取消退货"
                }
                val exitShopDialog = ExitShopDialog.newInstance("", title, msg)
                exitShopDialog.setOnCklikOk(object : ExitShopDialog.OnCklikOk {
                    override fun onSucess() {
                        cancelShop()
                    }
                })
                exitShopDialog.show(supportFragmentManager, "")
            }
            R.id.tv_tx -> {//退货物流
                val orderNo = intent.getStringExtra("orderNo")
                // Opens WuliuActivity for this order number, with 1 as its last argument.
                WuliuActivity.openActivity(this,orderNo,1)
            }
            // Computes the refund amount as unit price times quantity (the local named price holds
            // the quantity) and formats it to two decimals. For example, price 12.5 and quantity 3
            // pass "37.50", together with the order state, to RefundTypeActivity. The state must
            // be non-null for the activity to open.
            R.id.tv_th -> {//退款
                if (orderInfo != null) {
                    val orderNo = intent.getStringExtra("orderNo")
                    var price = orderInfo?.num
                    var money = orderInfo?.price!!*price!!
                    val state = orderInfo?.state
                    if (state != null) {
                        RefundTypeActivity.openActivity(this, orderNo, String.format(Locale.US, "%.2f", money),
                            state
                        )
                    }
                }
            }
            R.id.tv_wl -> {//物流
                // Opens whichever URL orderDetail left in expressUrl in an external viewer; an
                // empty or null value does nothing.
                if (!TextUtils.isEmpty(expressUrl)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(expressUrl)
                    startActivity(intent)
                }
            }
            R.id.lin_xiangq -> {
                // Routes to the web page at "/app/HnWebActivity", using the first goods image as
                // its logo. The URL joins NetConstant.BASE_Shop_H5 with the goods and seller ids;
                // for example, goodsId 7 and sellerId 9 give BASE_Shop_H5 +
                // "/productDetail?goodsId=7&anchorUserId=9".
                orderInfo?.let {
                    val goodsId = it.goodsId
                    val sellerId = orderInfo?.sellerId
                    val goodsImg = orderInfo?.goodsImg
                    val goodsName = orderInfo?.goodsName
                    val goodsImgs = goodsImg?.split(",")?.toTypedArray()
                    ARouter.getInstance().build("/app/HnWebActivity")
                        .withString("title", "商品详情").withString("type", "share")
                        .withString("logoUrl", goodsImgs?.get(0)).withString("goodsName", goodsName)
                        .withInt("orderDetal", 1)
                        .withString(
                            "url",
                            NetConstant.BASE_Shop_H5 + "/productDetail?goodsId=${goodsId}&anchorUserId=${sellerId}"
                        )
                        .navigation()
                }
            }
            //点击跳转主页
            R.id.lin_center -> {
                // Opens the seller's home page only once orderInfo has loaded; sellerId may still
                // be null if the response lacked it.
                orderInfo?.let {
                    val sellerId = orderInfo?.sellerId
                    HnUserHomeActivity.luncher(mActivity, sellerId)
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Only the exact string "exitShopBuy" closes this screen; other
     * strings, and a null event, are ignored because Kotlin's nullable String equals returns false
     * for null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiLogin(event: String?) {
        if (event.equals("exitShopBuy")) {
            finish()
        }
    }

    /**
     * 打开大图
     */
    private fun launcher(view: View, position: Int) {
        if (mData == null && mData.size == 0) return
        val intent = Intent(
            this, HnPhotoPagerActivity::class.java
        )
        val bund = Bundle()
        //开始大图的位置
        bund.putInt(
            "start_pos",
            Math.min(mData.size, Math.max(0, position))
        )
        //开始的坐标位置
        val locs = IntArray(2)
        // Fills locs with the view's x and y on screen, which become start_x and start_y.
        view.getLocationOnScreen(locs)
        bund.putInt("start_x", locs[0])
        bund.putInt("start_y", locs[1])
        bund.putInt("start_w", view.measuredWidth)
        bund.putInt("start_h", view.measuredHeight)

        // mData is already an ArrayList, so it is passed as is without being copied into a new
        // list.
        bund.putStringArrayList(
            "photo_list",
            mData
        )
        intent.putExtras(bund)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreateNew, so no events arrive after the screen is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
