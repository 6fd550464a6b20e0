/*
 * Shows one shop order from the seller's side and handles the seller's actions on it, including
 * return and refund requests. getInitData fetches the order by the orderNo intent extra. The
 * success handler fills in the address, times, goods and total. It picks which buttons and return
 * panels are visible from the order state and, for state 4, from the return state. It also stores
 * buyerId, expressUrl, returnMoney and orderInfo, which the click handlers read later, so most
 * clicks do nothing until that fetch has succeeded. Accepting or confirming a return goes through
 * a confirmation dialog and then goodsTh. When goodsTh succeeds it posts an exitShopBuy EventBus
 * string, and this activity's own subscriber answers that string by finishing.
 */
package com.lanlalor.xiubo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.ExitShopDialog
import com.lanlalor.xiubo.model.CheckChatResultModel
import com.lanlalor.xiubo.model.OrderDetailBean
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
import com.hn.library.view.NoScrollRecyclerView
import com.tencent.qcloud.tim.uikit.component.CircleImageView
import com.tencent.qcloud.ugckit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own click listener: every button registered in onCreateNew is routed through the
 * single onClick dispatcher by view id.
 */
class MjOrderDetailActivity : BaseActivity(),View.OnClickListener {
    /**
     * Filled only by a successful orderDetail response. It stays null before that, so the chat
     * entry on lin_check does nothing until the order has loaded.
     */
    var buyerId:String ?=null
    /**
     * Set only in the order-state-4 branch of orderDetail. It is forwarded to RefusedMoneyActivity
     * when the seller refuses, so for other states that extra is null.
     */
    var returnMoney:String ?=null
    /**
     * Starts as the order's express link and is replaced by the return-goods link when state is 4
     * and that link is non-empty. tv_wl opens whichever value was stored last.
     */
    var expressUrl:String ?=null
    /**
     * Return photo URLs shown in the grid. The adapter reads it by position and launcher passes
     * the same list to the photo pager, so both always see the same order.
     */
    val mData = ArrayList<String>()
    var mAdapter: CommRecyclerAdapter? = null
    /**
     * Kept from the last successful fetch. The click handlers read orderNo, returnType, goodsId,
     * sellerId and buyerId from here rather than re-reading the response.
     */
    var orderInfo: OrderDetailBean.OrderInfo ?=null
    override fun getContentViewId(): Int {
        return R.layout.activity_mj_order_detail
    }

    /**
     * Runs once per creation, before getInitData triggers the network load. It wires listeners and
     * builds the photo grid so the load only has to fill mData and notify.
     */
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        // Registration makes onMultiLogin receive posted strings. It must be balanced by the
        // unregister in onDestroy or the activity stays referenced by the bus.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lin_check).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok_shop).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no_shop).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wl).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lin_mc_xq).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lin_mj_center).setOnClickListener(this)

        // The cell layout is shared with a photo picker, so each bind hides the add, delete and
        // play overlays and leaves only the image visible and clickable.
        mAdapter = object : CommRecyclerAdapter() {
            override fun getItemCount(): Int {
                return mData.size
            }

            override fun getLayoutID(position: Int): Int {
                return R.layout.item_publish_photo
            }

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val url: String = mData[position]
                holder.getView(R.id.ivAdd).setVisibility(View.GONE)
                holder.getView(R.id.image).setVisibility(View.VISIBLE)
                (holder.getView(R.id.image) as FrescoImageView).setController(
                    FrescoConfig.getController(
                        url
                    )
                )
                holder.getView(R.id.iv_delete).setVisibility(View.GONE)
                holder.getView(R.id.ivPlay).setVisibility(View.GONE)
                // Passes the tapped view so launcher can read its on-screen position and size for
                // the pager's opening animation.
                holder.getView(R.id.image).setOnClickListener { view -> launcher(view, position) }
            }
        }
        // Four columns with vertical scrolling turned off, so the grid grows to fit its rows
        // inside the page rather than scrolling on its own; for example, 6 photos take two rows.
        val manager: GridLayoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false //禁止滑动
            }
        }
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<NoScrollRecyclerView>(R.id.mRecycler).setLayoutManager(manager)
        findViewById<NoScrollRecyclerView>(R.id.mRecycler).setAdapter(mAdapter)
    }

    /**
     * The seller nickname comes from the caller's intent, not from the response, and is shown
     * before the order request is sent.
     */
    override fun getInitData() {
        val sellerNickname = intent.getStringExtra("sellerNickname")
        findViewById<TextView>(R.id.tv_anth_name).setText(sellerNickname)
        orderDetail()
    }
   /**
    * Sends the orderNo extra to the order detail endpoint. Any failure, whether a non-zero code or
    * a transport error, shows a toast and closes the screen, so the layout is only ever shown
    * filled from a successful response.
    */
   fun orderDetail() {
       val orderNo= intent.getStringExtra("orderNo")
       val params = RequestParams()
       params.put("orderNo", orderNo)
       HnHttpUtils.postShopRequest(
           "/order/getOrderDetail",
           params,
           "orderDetail",
           object : HnResponseHandler<OrderDetailBean>(OrderDetailBean::class.java) {
               override fun hnSuccess(response: String?) {
                   // A code of 0 means success. Any other code falls to the else branch at the
                   // end, which toasts the server message and finishes.
                   if (model.c == 0) {
                       val  orderDetailBean=model.data
                       // addressInfo may be missing, in which case every address part below is
                       // null and the name and phone views get a null text.
                       val address:OrderDetailBean.AddssBean ?= orderDetailBean?.addressInfo
                       orderInfo= orderDetailBean?.orderInfo
                       val receiver = address?.receiver
                       val  phone=address?.phone
                       val  province=address?.province
                       val  city=address?.city
                       val  county=address?.county
                       val  address1=address?.address
                       findViewById<TextView>(R.id.tv_name).setText(receiver)
                       findViewById<TextView>(R.id.tv_phone).setText(phone)
                       // Each part is a nullable String, and Kotlin's nullable plus writes a null
                       // part as the text null. The street line is appended only when it is
                       // non-empty, so a blank street leaves just province, city and county.
                       if(!TextUtils.isEmpty(address1)){
                           findViewById<TextView>(R.id.tv_city).setText(province+city+county+address1)
                       }else{
                           findViewById<TextView>(R.id.tv_city).setText(province+city+county)
                       }
                       // Sets the default tracking link before the state switch. State 4 may
                       // replace it below with the return shipment link.
                       if(orderDetailBean!=null){
                           expressUrl=orderDetailBean.expressUrl
                       }
                       val  orderNo=orderInfo?.orderNo
                       findViewById<TextView>(R.id.tv_order_no).setText(orderNo)

                       val  state=orderInfo?.state
                       // A completion time row is shown only for states 8 and 9, and only when
                       // updateTime is non-empty. A value shaped like yyyy-MM-ddTHH:mm:ss is shown
                       // as yyyy-MM-dd HH:mm:ss.
                       if(state==8||state==9){
                           val  updateTime=orderInfo?.updateTime
                           if(!TextUtils.isEmpty(updateTime)){
                               findViewById<LinearLayout>(R.id.lin_wctime).setVisibility(View.VISIBLE)
                               findViewById<TextView>(R.id.tv_updatatime).setText(updateTime?.replace("T"," "))
                           }
                       }
                       // Each branch sets the label and the full set of button and panel
                       // visibilities for its state. A state outside 0, 1, 2, 3, 4, 8 and 9
                       // changes nothing, so the layout defaults stay in place. States 8 and 9
                       // leave lin_wctime alone so the row shown above is not hidden again.
                       when(state){
                           0->{//待付款
                               findViewById<TextView>(R.id.tv_state).setText("待付款")
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_wctime).setVisibility(View.GONE)
                           }
                           1->{//待发货
                               findViewById<TextView>(R.id.tv_state).setText("待发货")
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.VISIBLE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_wctime).setVisibility(View.GONE)

                           }
                           // Only this state and state 4 can show the tracking button. Here it
                           // opens the order's own express link stored above.
                           2->{//待收货
                               findViewById<TextView>(R.id.tv_state).setText("待收货")
                               findViewById<TextView>(R.id.tv_state).setTextColor(resources.getColor(R.color.color_ff9b27))
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_wctime).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_wl).setVisibility(View.VISIBLE)

                           }
                           3->{//待评价
                               findViewById<TextView>(R.id.tv_state).setText("待评价")
                               findViewById<TextView>(R.id.tv_state).setTextColor(resources.getColor(R.color.themeBlue))
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_wctime).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)

                           }
                           8->{//退款成功
                               findViewById<TextView>(R.id.tv_state).setText("退单已完成")
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)
                           }
                           9->{//完成
                               findViewById<TextView>(R.id.tv_state).setText("已完成")
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)

                           }
                           // returnType 1 is treated as returning goods. Any other value,
                           // including null, is treated as a refund only, and the accept and
                           // refuse button labels follow that choice.
                           4->{//退款状态
                               val  returnType=orderInfo?.returnType
                           if(returnType==1){
                               findViewById<TextView>(R.id.tv_ok_shop).setText("同意退货")
                               findViewById<TextView>(R.id.tv_no_shop).setText("拒绝退货")
                           }else{
                               findViewById<TextView>(R.id.tv_ok_shop).setText("同意退款")
                               findViewById<TextView>(R.id.tv_no_shop).setText("拒绝退款")
                           }
                               findViewById<TextView>(R.id.tv_send).setVisibility(View.GONE)
                               findViewById<LinearLayout>(R.id.lin_wctime).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.GONE)
                               findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.VISIBLE)
                               findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.VISIBLE)
                               findViewById<LinearLayout>(R.id.lin_thlx).setVisibility(View.VISIBLE)
                               findViewById<LinearLayout>(R.id.lin_thje).setVisibility(View.VISIBLE)
                               findViewById<LinearLayout>(R.id.lin_thly).setVisibility(View.VISIBLE)


                               // The return reason row is shown only for a non-empty reason. The
                               // same reason is also written into tv_tkly further down whenever
                               // returnGoods exists.
                               val returnGoods=orderDetailBean?.returnGoods
                               val  returnExpressUrl=orderDetailBean?.returnGoodsExpressUrl
                               var  reason=returnGoods?.reason
                               if(!TextUtils.isEmpty(reason)){
                                   findViewById<LinearLayout>(R.id.lin_goods_reson).setVisibility(View.VISIBLE)
                                   findViewById<TextView>(R.id.tv_goods_reson).setText(reason)
                               }else{
                                   findViewById<LinearLayout>(R.id.lin_goods_reson).setVisibility(View.GONE)
                               }
                               // A non-empty return shipment link replaces expressUrl, so the
                               // tracking button then opens the return parcel rather than the
                               // original delivery.
                               if(TextUtils.isEmpty(returnExpressUrl)){
                                   findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)
                               }else{
                                   expressUrl=returnExpressUrl
                                   findViewById<TextView>(R.id.tv_wl).setVisibility(View.VISIBLE)
                               }

                               // Stored for the refusal screen. When returnGoods is null the
                               // amount text becomes the currency sign followed by null.
                               returnMoney=returnGoods?.returnMoney
                               findViewById<TextView>(R.id.tv_tkje).setText("¥"+returnMoney)
                               if(returnGoods!=null){
                                   findViewById<TextView>(R.id.tv_tkly).setText(returnGoods.reason)
                               }
                               // The return sub-state refines the buttons shown above. Only
                               // sub-state 1 keeps both accept and refuse visible, and only
                               // sub-state 4 with returnType 1 reveals tv_ok_money to confirm
                               // receipt of the returned goods. Any other value keeps the
                               // visibilities already set for state 4.
                               val  returnState=orderInfo?.returnState

                             when(returnState){
                                 1->{//待确认
                                     findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.VISIBLE)
                                     findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.VISIBLE)
                                     // This overrides the tv_wl visibility chosen from returnExpressUrl
                                     // above. While the return waits for confirmation the tracking
                                     // button stays hidden even if a link exists.
                                     findViewById<TextView>(R.id.tv_wl).setVisibility(View.GONE)
                                     if(returnType==1){
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款退货")
                                         findViewById<TextView>(R.id.tv_state).setText("待退货确认")
                                     }else{
                                         findViewById<TextView>(R.id.tv_state).setText("待退款确认")
                                         findViewById<TextView>(R.id.tv_tklx).setText("仅退款")
                                     }
                                 }
                                 2->{//已同意退款
                                     if(returnType==1){
                                         findViewById<TextView>(R.id.tv_state).setText("卖家同意退货")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款退货")
                                     }else{
                                         findViewById<TextView>(R.id.tv_state).setText("卖家同意退款")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款")
                                     }

                                 }
                                 3->{//已拒绝退款
                                     if(returnType==1){
                                         findViewById<TextView>(R.id.tv_state).setText("已拒绝退款退货")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款退货")
                                     }else{
                                         findViewById<TextView>(R.id.tv_state).setText("已拒绝退款")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款")
                                     }

                                 }
                                 // In sub-state 4 the goods are on their way back. The confirm
                                 // button then leads through tv_ok_money to goodsTh(9).
                                 4->{//退货待确认收货
                                     if(returnType==1){
                                         findViewById<TextView>(R.id.tv_state).setText("退货待确认")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_money).setVisibility(View.VISIBLE)
                                         findViewById<TextView>(R.id.tv_ok_money).setText("确认收货")
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款退货")
                                     }else{
                                         findViewById<TextView>(R.id.tv_state).setText("已同意退款")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("仅退款")
                                     }

                                 }
                                 9->{//已同意完成
                                     if(returnType==1){
                                         findViewById<TextView>(R.id.tv_state).setText("已同意退货")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("退款退货")
                                     }else{
                                         findViewById<TextView>(R.id.tv_state).setText("已同意退款")
                                         findViewById<TextView>(R.id.tv_no_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_ok_shop).setVisibility(View.GONE)
                                         findViewById<TextView>(R.id.tv_tklx).setText("仅退款")
                                     }

                                 }
                             }

                               // Applied after the sub-state switch so every return sub-state
                               // shares the same label colour, whatever the branches above set.
                               findViewById<TextView>(R.id.tv_state).setTextColor(resources.getColor(R.color.color_ff3177))

                          // Return photos arrive as one comma-separated string. For example,
                          // a.jpg,b.jpg becomes two grid cells. Items are appended to mData, and
                          // the adapter is notified only when the string is non-empty.
                          val imgStr=returnGoods?.img
                          if(!TextUtils.isEmpty(imgStr)) {
                              val items = imgStr!!.split(",".toRegex()).toTypedArray()
                               for (item in items){
                           mData.add(item)
                               }
                          mAdapter?.notifyDataSetChanged()
                           }
                           }
                           }
                       // These fields are filled for every order state after the switch. payTime
                       // always gets the T replaced by a space, while the send time row appears
                       // only when sendTime is non-empty.
                       val  payTime=orderInfo?.payTime
                       val  sendTime=orderInfo?.sendTime
                       findViewById<TextView>(R.id.tv_createTime).setText(payTime?.replace("T"," "))
                       if(!TextUtils.isEmpty(sendTime)){
                           findViewById<LinearLayout>(R.id.lin_send_time).setVisibility(View.VISIBLE)
                           findViewById<TextView>(R.id.tv_send_time).setText(sendTime?.replace("T"," "))
                       }else{
                           findViewById<LinearLayout>(R.id.lin_send_time).setVisibility(View.GONE)
                       }
                        // The buyer's avatar is loaded through this activity's Glide scope, so the
                        // request is tied to this screen's lifecycle.
                        Glide.with(this@MjOrderDetailActivity).load(orderInfo?.buyerImg).into(findViewById<CircleImageView>(R.id.cir_anchor))
                       val  goodsName=orderInfo?.goodsName
                       val  goodsModelName=orderInfo?.goodsModelName
                       findViewById<TextView>(R.id.tv_goods_name).setText(goodsName)
                       findViewById<TextView>(R.id.tv_shop_xh).setText(goodsModelName)
                        val  img=orderInfo?.goodsImg
                        val  imgsUrl=img?.split(",".toRegex())?.toTypedArray()
                        // A null goodsImg loads nothing. Only the first
                        // comma-separated URL is loaded, and an empty string splits to one empty
                        // URL.
                        Glide.with(App.getApplication()).load(imgsUrl?.get(0)).into(findViewById<ImageView?>(R.id.img_avatar))
                        // Saved for the chat click. The user-home click reads buyerId from
                        // orderInfo again instead of using this field.
                        buyerId=orderInfo?.buyerId
                        // A null num is shown as x followed by the text null.
                        val num=orderInfo?.num
                       findViewById<TextView>(R.id.tv_num).setText("x"+num)
                       val  price=orderInfo?.price
                       // The total is shown only when both price and num are present. It is their
                       // product, so price 10 times num 3 shows 30 after the label.
                       if(price!=null&&num!=null){
                          val allMoney=price*num
                           findViewById<TextView>(R.id.tv_all_money).setText("总价：￥"+allMoney)
                       }
                   } else {
                       ToastUtil.toastShortMessage(model.m)
                       finish()
                   }
               }

               // Transport or parse failures close the screen after showing the message, matching
               // the non-zero-code path.
               override fun hnErr(errCode: Int, msg: String?) {
                   Log.e("????","????")
                   ToastUtil.toastShortMessage(msg)
                   finish()
               }
           })
   }
    /**
     * Asks the server whether the current user may message userId before opening a chat. The
     * progress dialog opened here is dismissed by done() in both callbacks.
     */
    fun checkChat(userId: String, type: String) {
        showDoing("加载中。。。", null)
        val params = RequestParams()
        params.put("to_user_id", userId)
        // The type parameter is sent only when non-empty. This screen always passes 3.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type)
        }
        HnHttpUtils.postRequest(
            "/common/im/checkChatAccess",
            params,
            "checkChat",
            object : HnResponseHandler<CheckChatResultModel?>(
                CheckChatResultModel::class.java
            ) {
                // A chat opens only when both the response code and the inner result_code are 0.
                // Any other result just dismisses the progress dialog, with no message.
                override fun hnSuccess(response: String) {
                    done()
                    if (model.c == 0) {
                        if (model.d.result_code == 0) {
                            val sellerNickname = intent.getStringExtra("sellerNickname")
                            // The chat title uses the sellerNickname extra from this screen's
                            // intent, together with the id that was checked.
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

    /**
     * Most branches depend on orderInfo or on fields filled by orderDetail. Before the fetch
     * succeeds they either do nothing or send null values onward.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            // Opens a chat with the buyer only once buyerId has been loaded. The non-null
            // assertion holds because isEmpty has just ruled out null.
            R.id.lin_check -> {
                if(!TextUtils.isEmpty(buyerId)){
                    checkChat(buyerId!!, "3")
                }
            }
            // Opens WuliuActivity for this order with mode 0. Nothing happens while orderInfo or
            // its orderNo is null.
            R.id.tv_send -> {
                    orderInfo?.orderNo?.let { WuliuActivity.openActivity(this, it,0) }
            }
            // Accepts the return request after confirmation. The dialog wording follows
            // returnType, with any value other than 1 read as a refund. Confirming calls
            // goodsTh(2), which matches return sub-state 2 in the display switch.
            R.id.tv_ok_shop -> {//同意退货
                val  orderNo=intent.getStringExtra("orderNo")
                val  returnType=orderInfo?.returnType
                val titleStrOk:String
                val contentStr:String
                if(returnType!=1){
                    titleStrOk = "同意退款"
                     contentStr="是否同意退款？"
                }else{
                    titleStrOk = "同意退货"
                    contentStr="是否同意退货？"
                }
                // The dialog receives the orderNo from the intent extra, which is the same value
                // orderDetail requested.
                val dialogs = ExitShopDialog.newInstance(orderNo, titleStrOk,contentStr)
                dialogs.setOnCklikOk(object :
                    ExitShopDialog.OnCklikOk {
                    override fun onSucess() {
                           goodsTh(2)
                    }
                })
                dialogs.show(supportFragmentManager, "")
            }
            // Refusal is handled on a separate screen, which receives the order number, the stored
            // return amount and the return type. The type is put as a nullable Int.
            R.id.tv_no_shop -> {//拒绝退货
                val intent=Intent(this,RefusedMoneyActivity::class.java)
                val  orderNo=this.intent.getStringExtra("orderNo")
                val  returnType=orderInfo?.returnType
                intent.putExtra("orderNo",orderNo)
                intent.putExtra("returnMoney",returnMoney)
                intent.putExtra("returnType",returnType)
                startActivity(intent)

            }
            // Confirms that the returned goods arrived. This button is only made visible in return
            // sub-state 4 with returnType 1, and confirming calls goodsTh(9), the finished
            // sub-state.
            R.id.tv_ok_money -> {//确定退款
                val  orderNo=intent.getStringExtra("orderNo")
                val  returnType=orderInfo?.returnType
                val  titleStr:String
                val  contentStr:String
                if(returnType!=1){
                    titleStr="确认退款";
                    contentStr="是否确认退款？一旦确认,订单将进行退款";
                }else{
                    titleStr="确认退货";
                    contentStr="是否确认退货？一旦确认,订单将进行退货";
                }
                val dialog = ExitShopDialog.newInstance(orderNo, titleStr,contentStr)
                dialog.setOnCklikOk(object :
                    ExitShopDialog.OnCklikOk {
                    override fun onSucess() {
                       goodsTh(9)
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
           // Hands the stored tracking link to whatever app handles ACTION_VIEW for it. An empty
           // or null link does nothing.
           R.id.tv_wl->{
               if(!TextUtils.isEmpty(expressUrl)){
                   val  intent= Intent(Intent.ACTION_VIEW, Uri.parse(expressUrl))
                   startActivity(intent)
               }
            }
            // Opens the product's web detail page through ARouter. The page is titled for sharing
            // and uses the first comma-separated goods image as its logo.
            R.id.lin_mc_xq->{
                run {
                    if(orderInfo!=null){
                        val goodsId=orderInfo?.goodsId
                        val sellerId=orderInfo?.sellerId
                        val  img=orderInfo?.goodsImg
                        val  goodsName=orderInfo?.goodsName
                        val  imgsUrl=img?.split(",".toRegex())?.toTypedArray()
                        val builder = ARouter.getInstance()
                            .build("/app/HnWebActivity")
                            .withString("title", "商品详情")
                            .withString("type", "share")
                        // The first element of the split goodsImg string is used as logoUrl. A
                        // single URL with no comma is passed as it is.
                        builder.withString("logoUrl", imgsUrl!![0])
                            .withString("goodsName", goodsName)
                            .withInt("orderDetal",1)
                            .withString("url",
                                NetConstant.BASE_Shop_H5 + "/productDetail?goodsId=" + goodsId + "&anchorUserId=" + sellerId
                            ).navigation()
                    }

                }
            }
            // Opens the buyer's profile page using the buyerId held in orderInfo, and only once
            // the order has loaded.
            R.id.lin_mj_center->{
                if(orderInfo!=null){
                    val  buyerId=orderInfo?.buyerId

                    HnUserHomeActivity.luncher(mActivity, buyerId)
                }
            }
        }
    }
     /**
      * Sends the new return state for this order: 2 when the seller accepts, 9 when the seller
      * confirms receipt. The tag argument reuses the string checkChat.
      */
     fun goodsTh(state:Int){
         showDoing("加载中。。。", null);
        val params = RequestParams()
        val orderNo= intent.getStringExtra("orderNo")
        params.put("orderNo",orderNo)
        params.put("state",state)
        HnHttpUtils.postShopRequest(
            "/returnGoods/updateReturnGoods",
            params,
            "checkChat",
            object : HnResponseHandler<BaseResponseModel?>(
                BaseResponseModel::class.java
            ) {
                // On success it posts exitShopBuy and finishes. The post also reaches
                // onMultiLogin, which calls finish as well. A non-zero code only dismisses the
                // progress dialog, leaving the screen open with no message.
                override fun hnSuccess(response: String) {
                    done()
                    if (model.c == 0) {
                        EventBus.getDefault().post("exitShopBuy")
                        finish()
                    }
                }

                // Transport errors keep the screen open so the seller can retry, unlike
                // orderDetail's error path, which closes it.
                override fun hnErr(errCode: Int, msg: String) {
                    done()
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }
    /**
     * Opens the full-screen photo pager at the tapped photo. It passes the tapped view's screen
     * position and size so the pager can open from that spot.
     */
    private fun launcher(v: View, startPos: Int) {
        // With no photos there is nothing to page through, so the tap is ignored.
        if (mData.size == 0) {
            return
        }

        //构造intent
        val intent = Intent(this, HnPhotoPagerActivity::class.java)
        val bundle = Bundle()

        //起始显示位置
        val realPos = Math.min(mData.size, Math.max(0, startPos))
        bundle.putInt("start_pos", realPos)

        //获取开始图片的位置以起始宽高等信息
        val location = IntArray(2) //长度为2，下标0对应的是X值, 下标1对应的是Y值
        // getLocationOnScreen fills the array with the view's absolute X and Y. These, together
        // with the measured width and height, describe the thumbnail's on-screen rectangle.
        v.getLocationOnScreen(location) //将当前view在屏幕中的位置坐标存放到数组中

        val startX = location[0]
        val startY = location[1]

        val width = v.getMeasuredWidth()
        val height = v.getMeasuredHeight()
        bundle.putInt("start_x", startX)
        bundle.putInt("start_y", startY)
        bundle.putInt("start_w", width)
        bundle.putInt("start_h", height)

        //设置大图显示的数据
        bundle.putStringArrayList("photo_list", mData)

        //启动跳转
        intent.putExtras(bundle)
        startActivity(intent)

    }
    /**
     * Runs on the main thread for every String posted on the default bus while this activity is
     * registered. It closes the screen only for the exact, case-sensitive value exitShopBuy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiLogin(event: String?) {
        // Kotlin's nullable String equals returns false for a null event, so a null post never
        // closes the screen.
        if (event.equals("exitShopBuy",false)) {
            finish()
        }

    }
    /**
     * Unregisters from the bus that onCreateNew registered with, so no further events reach a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
