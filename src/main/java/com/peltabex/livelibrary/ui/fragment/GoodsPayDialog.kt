/*
 * Shows a bottom-sheet checkout for one product, submits the order and starts a WeChat or Alipay
 * payment for it. The product data travels in the fragment arguments from newInstance.
 * onViewCreated reads them to fill the views and compute the total, then loads the buyer's first
 * address and the available payment channels. The shared fields addressID, payType and
 * rechargeChannels are set by the address screen result, the address request and the method
 * picker, and are read when the pay button is tapped. Alipay's result comes back from a worker
 * thread through mHandler, and the EventBus registration made in onViewCreated is undone in
 * onDismiss.
 */
package com.peltabex.livelibrary.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.hn.library.App
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.dialog.HnRechargeMethodDialog
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.model.RechargeChannels
import com.hn.library.user.UserManager
import com.hn.library.utils.ClipBoardUtil
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.hn.library.view.CommDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.AliPayResult
import com.peltabex.livelibrary.model.HnAddressListBean
import com.peltabex.livelibrary.model.HnAliPayShopModle
import com.peltabex.livelibrary.model.HnProfileMode
import com.peltabex.livelibrary.model.HnWxPayShopModle
import com.peltabex.livelibrary.ui.ReceivingAddressActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Clicks are handled by lambdas attached in onViewCreated, so this onClick override does nothing.
 */
class GoodsPayDialog : BaseDialogFragment2() ,View.OnClickListener{
    override fun onClick(v: View?) {
    }
    /**
     * Filled only by a successful requestToMyAccount; while it is null, tapping the payment-method
     * row does nothing.
     */
    var rechargeChannels: RechargeChannels? = null
    /**
     * Holds -1 until an address is picked or loaded, and the pay button refuses to submit while it
     * is -1.
     */
    var addressID = -1
    companion object {

        @JvmStatic
        fun newInstance(
            img_url:String,
            goodsname:String,// 商品名称
            num: String,// 商品数量
            price:Double,// 商品单价
            goodsId:String,
            goodsModleId:Int,
            goodsModleName:String,
            anchorUserId:String
        ): GoodsPayDialog {
            // The bundle is created outside apply but is only attached as arguments inside it,
            // once all keys are written.
            val bundle = Bundle()
            return GoodsPayDialog().apply {
                bundle.putString("img_url",img_url)
                bundle.putString("goodsname",goodsname)
                bundle.putString("num", num)
                bundle.putDouble("price", price)
                bundle.putString("goodsId", goodsId)
                bundle.putInt("goodsModleId", goodsModleId)
                bundle.putString("goodsModleName", goodsModleName)
                bundle.putString("anchorUserId", anchorUserId)
                arguments = bundle
            } }
    }
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_goods_pay_dialog
    }

    /**
     * Wires the clicks, shows the product and its total, then starts the two network loads.
     * Registering with EventBus here has to be balanced by the unregister in onDismiss.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The filled address card and the empty-address placeholder both open the address screen
        // with request code 123, and the result arrives in onActivityResult.
        requireView().findViewById<ConstraintLayout>(R.id.llAddress).setOnClickListener {
            startActivityForResult(Intent(context, ReceivingAddressActivity::class.java),123)

        }
        requireView().findViewById<LinearLayout>(R.id.llAddressNo).setOnClickListener {
            startActivityForResult(Intent(context, ReceivingAddressActivity::class.java),123)
        }
        // The payment-method picker can only open after the channel list from requestToMyAccount
        // has arrived.
        requireView().findViewById<LinearLayoutCompat>(R.id.llPayType).setOnClickListener {
            if (rechargeChannels != null){
                payDialog()
            }
        }
        // Ordering first needs a known addressID. After that, payType (1 or 2, set by payDialog,
        // defaulting to 1) picks which order request is sent, and any other value sends nothing.
        requireView().findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            if (addressID==-1) {
                ToastUtil.toastShortMessage("请选择收货地址")
                return@setOnClickListener
            }

            // 确定支付
            if (payType==1) {
                // 微信支付
                payHttp()
            } else if (payType==2) {
                // 支付宝支付
                payAliHttp()
            }
        }

        // getDouble returns 0.0 when the key is absent, so goodsprice is null only when arguments
        // is null. In that case the !! on the next total line throws.
        val imgurl = arguments?.getString("img_url")
        val goodsname = arguments?.getString("goodsname")
        val goodsModleName = arguments?.getString("goodsModleName")
        val goodsnum = arguments?.getString("num")
        val goodsprice = arguments?.getDouble("price")
        context?.let {
            Glide.with(it)
                .load(imgurl)
                .into(requireView().findViewById<ImageView>(R.id.iv_image))
        }
        requireView().findViewById<TextView>(R.id.tvGoodsNum).setText("x$goodsnum")
        requireView().findViewById<TextView>(R.id.tvGoodsType).setText(goodsModleName)
        // The total is rounded to two decimals by scaling through cents. For example, num "2" and
        // price 0.335 give 0.67, which becomes 67 and then 0.67. The same value is shown on the
        // pay button and in the total line.
        val payPrice = Math.round(goodsnum!!.toDouble() * goodsprice!! * 100) / 100.0
        requireView().findViewById<TextView>(R.id.tv_pay).setText("付款：￥$payPrice")
        requireView().findViewById<TextView>(R.id.tvGoodsAll).setText("总价：￥$payPrice")
        requireView().findViewById<TextView>(R.id.tvGoodsTitle).setText("$goodsname$goodsModleName")
        requireView().findViewById<TextView>(R.id.tvGoodsNum)
        // 获取收货地址
        httAddress()

        // The channel list is needed before the payment-method row can open payDialog.
        requestToMyAccount()
    }

    /**
     * These overrides make the dialog full width, wrap its height, anchor it to the bottom with a
     * slide animation and let an outside tap close it.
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

    /**
     * requestCode is not checked, so any OK result that carries data is treated as a chosen
     * address. Its "id" extra becomes addressID, falling back to -1, which blocks payment again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== Activity.RESULT_OK && data!= null){
            //成功调用地址
            addressID = data.getIntExtra("id", -1)
            val receiver = data.getStringExtra("receiver")
            val phone = data.getStringExtra("phone")
            val address = data.getStringExtra("address")
            requireView().findViewById<TextView>(R.id.tvName).text = receiver
            requireView().findViewById<TextView>(R.id.tvPhone).text = phone
            requireView().findViewById<TextView>(R.id.tvAddress).text = address
            requireView().findViewById<LinearLayout>(R.id.llAddressNo).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAddress).visibility = View.VISIBLE
        }
    }


    /**
     * 1 means WeChat and 2 means Alipay. payDialog changes it only after confirming the matching
     * app is installed.
     */
    var payType = 1 // 支付方式  1 微信 2 支付宝
    // 获取收货地址
    fun httAddress() {
        // Fetches the buyer's address list and shows the first entry as the default shipping
        // address, including its id. It also runs again when a "deleteAddress" event arrives.
        HnHttpUtils.postShopRequest("/address/getAddressList", RequestParams(), "getAddress", object : HnResponseHandler<HnAddressListBean?>(HnAddressListBean::class.java){
            @SuppressLint("SetTextI18n")
            override fun hnSuccess(response: String?) {
                Log.e("????", "???" )
                // The response can arrive after the dialog's view is gone, and requireView would
                // then throw, so the callback stops here.
                if (this@GoodsPayDialog.view == null) return
                // When c is not 0, the address views and addressID are left unchanged.
                if ((model as HnAddressListBean).c == 0) {
                    val list = (model as HnAddressListBean).data
                    // An empty or null list switches to the placeholder, but addressID keeps any
                    // earlier value.
                    if (list != null && list.size > 0){
                        val bean = list[0]
                        val receiver = bean.receiver
                        val phone = bean.phone
                        val province = bean.province
                        val city = bean.city
                        val county = bean.county
                        val address = bean.address
                        requireView().findViewById<TextView>(R.id.tvName).text = receiver
                        requireView().findViewById<TextView>(R.id.tvPhone).text = phone
                        addressID = bean.id
                        // The parts are joined with no separator, and the street part is left out
                        // when it is empty.
                        if (!TextUtils.isEmpty(address)){
                            requireView().findViewById<TextView>(R.id.tvAddress).text = "$province$city$county$address"
                        } else{
                            requireView().findViewById<TextView>(R.id.tvAddress).text = "$province$city$county"
                        }
                        requireView().findViewById<LinearLayout>(R.id.llAddressNo).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.llAddress).visibility = View.VISIBLE
                    } else{
                        requireView().findViewById<LinearLayout>(R.id.llAddressNo).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.llAddress).visibility = View.GONE
                    }
                }
            }

            override fun hnErr(errCode: Int, reason: String?) {
                Log.e("????", "???" )
            }

        })
    }

    /**
     * Opens the shared payment-method dialog with the loaded channels. Its callback only changes
     * payType and the label, and the order is sent later from the pay button.
     */
    fun payDialog() {
        val dialog = HnRechargeMethodDialog.getInstance("-1", rechargeChannels, true)
        // The first callback argument is unused, and only the method key "aliPay" or "wxPay" is
        // checked.
        dialog.setClickListen(HnRechargeMethodDialog.SelDialogListener { s, payMethod ->
            var string = ""
            //支付宝
            if ("aliPay" == payMethod) {
                // If Alipay is missing, a toast is shown and payType and the label stay as they
                // were.
                if (HnUtils.isAliPayInstalled(App.getApplication())) {
                    payType = 2
                    string = "支付宝支付";
                    requireView().findViewById<TextView>(R.id.tv_pay_type).setText(string)
                } else {
                    //暂未安装支付宝
                    HnToastUtils.showToastShort("您的手机未安装支付宝")
                }
            } else if ("wxPay" == payMethod) {
                // When the config's android_pay_type is not "2" and android_text contains a 【…】
                // pair, WeChat is not selected. A notice is shown instead, whose button copies the
                // bracketed text.
                if (!"2".equals(HnBaseApplication.getmConfig().android_pay_type) && !TextUtils.isEmpty(HnBaseApplication.getmConfig().android_text)&& HnBaseApplication.getmConfig().android_text.contains("【") && HnBaseApplication.getmConfig().android_text.contains("】")) {
                    CommDialog.Builder(activity).setClickListen {
                        // Copies the text between the first 【 and the first 】. For "关注【abc】" it
                        // copies "abc".
                        val copyStr: String = HnBaseApplication.getmConfig().android_text.substring(HnBaseApplication.getmConfig().android_text.indexOf("【") + 1, HnBaseApplication.getmConfig().android_text.indexOf("】"))
                        if (ClipBoardUtil.copyStr(copyStr)) {
                            HnToastUtils.showCenterToast("公众号复制成功")
                        } else {
                            HnToastUtils.showCenterToast("公众号复制失败，请手动输入")
                        }
                    }.setRightText(getString(R.string.copy_wetchat)).setTitle("提示").setContent(HnBaseApplication.getmConfig().android_text).setCanceledOnOutside(true).build().show()
                    // Leaves the callback so payType stays unchanged while the notice is shown.
                    return@SelDialogListener
                }
                //微信
                if (HnUtils.isWeixinAvilible(App.getApplication())) {
                    // WeChat is selected only if the app is installed, and otherwise a toast
                    // explains why.
                    payType = 1
                    string = "微信支付";
                    requireView().findViewById<TextView>(R.id.tv_pay_type).setText(string)
                } else {
                    HnToastUtils.showToastShort("您的手机未安装微信")
                }
            }
        })

        // Uses the deprecated requireFragmentManager, which throws if the fragment is no longer
        // attached.
        dialog.show(requireFragmentManager(), "pay")

    }

    /**
     * Loads the account's recharge data only to keep recharge_channels for the payment-method
     * dialog, and errors are ignored.
     */
    fun requestToMyAccount() {
        HnHttpUtils.getRequest("/user/recharge/index",null, null, object : HnResponseHandler<HnProfileMode?>(HnProfileMode::class.java) {

            override fun hnSuccess(response: String) {
                val d = (model as HnProfileMode).d
                if ((model as HnProfileMode).c == 0 && d != null) {
                    // Stored only when c is 0 and d is present, and any other response leaves the
                    // previous value.
                    rechargeChannels = d.recharge_channels
                }
            }

            override fun hnErr(errCode: Int, msg: String) {
            }

        })
    }

    /**
     * Submits the order for WeChat. The pay button calls it only when payType is 1, so the
     * response is parsed as the WeChat model.
     */
    fun payHttp() {
        var id: String? = ""
        if (arguments!= null) {
            id = arguments?.getString("id")
        }
        val goodsId = arguments?.getString("goodsId")
        val anchorUserId = arguments?.getString("anchorUserId")
        var goodsModleId = arguments?.getInt("goodsModleId")
        val goodsname = arguments?.getString("goodsname")
        val goodsModleName = arguments?.getString("goodsModleName")
        val goodsprice = arguments?.getDouble("price")
        val goodsnum = arguments?.getString("num")
        val requestParams = RequestParams()
        // Sends the unit price and the count string, not the rounded total shown in the dialog.
        // buyerId comes from the logged-in user.
        requestParams.put("addressId", addressID)
        requestParams.put("goodsId", goodsId)
        requestParams.put("goodsModelId", goodsModleId)
        requestParams.put("goodsName", goodsname)
        requestParams.put("goodsModelName", goodsModleName)
        requestParams.put("price", goodsprice)
        requestParams.put("payType", payType)
        requestParams.put("num", goodsnum)
        requestParams.put("sellerId", anchorUserId)
        requestParams.put("buyerId", UserManager.getInstance().user.user_id)
        // Both payHttp and payAliHttp post to /order/subOrder with the same parameters and tag.
        // They differ only in the response model and in which payType branch acts.
        HnHttpUtils.postShopRequest("/order/subOrder", requestParams, "orderbuy", object :
            HnResponseHandler<HnWxPayShopModle>(HnWxPayShopModle::class.java){
            override fun hnSuccess(response: String?) {
                // With c 0 and a present d, the prepay data goes to rechargeWx.
                if ((this.model as HnWxPayShopModle).c == 0) {
                    if (payType == 1) {
                        val payBean: HnWxPayShopModle.DBean? = (this.model as HnWxPayShopModle).d
                        payBean?.let { rechargeWx(it) }
                    } else if (payType == 2) {
                        //支付宝支付

                    }
                }
            }

            // Any request failure shows the reason and closes the dialog, so the user has to open
            // it again to retry.
            override fun hnErr(errCode: Int, reason: String?) {
                Log.e("dddd", "????")
                ToastUtil.toastLongMessage(reason)
                dismiss()

            }

        })
    }

    /**
     * Balances the register in onViewCreated. If the view is never created, this unregister has no
     * registration to match.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every String posted to the default EventBus while registered, whatever the sender.
     */
    @Subscribe
    fun onMultiLogin(res_msg: String?) {
        // After an address is deleted elsewhere, the list is reloaded and its first entry replaces
        // the current selection.
        if (res_msg == "deleteAddress") {
            //删除地址成功
            httAddress()
        }
    }


    /**
     * Submits the order for Alipay with the same parameters as payHttp, but parses the reply as
     * the Alipay model, whose d is an order string.
     */
    fun payAliHttp() {
        var id: String? = ""
        if (arguments!= null) {
            id = arguments?.getString("id")
        }
        val goodsId = arguments?.getString("goodsId")
        val anchorUserId = arguments?.getString("anchorUserId")
        var goodsModleId = arguments?.getInt("goodsModleId")
        val goodsname = arguments?.getString("goodsname")
        val goodsModleName = arguments?.getString("goodsModleName")
        val goodsprice = arguments?.getDouble("price")
        val goodsnum = arguments?.getString("num")
        val requestParams = RequestParams()
        requestParams.put("addressId", addressID)
        requestParams.put("goodsId", goodsId)
        requestParams.put("goodsModelId", goodsModleId)
        requestParams.put("goodsName", goodsname)
        requestParams.put("goodsModelName", goodsModleName)
        requestParams.put("price", goodsprice)
        requestParams.put("payType", payType)
        requestParams.put("num", goodsnum)
        requestParams.put("sellerId", anchorUserId)
        requestParams.put("buyerId", UserManager.getInstance().user.user_id)
        HnHttpUtils.postShopRequest("/order/subOrder", requestParams, "orderbuy", object :
            HnResponseHandler<HnAliPayShopModle>(HnAliPayShopModle::class.java){
            override fun hnSuccess(response: String?) {
                // Only the payType 2 branch acts. The pay button calls this method only when
                // payType is 2.
                if ((this.model as HnAliPayShopModle).c == 0) {
                    if (payType == 1) {

                    } else if (payType == 2) {
                        //支付宝支付
                        val payBean: String? = (this.model as HnAliPayShopModle).d
                        // A null d skips payment silently and leaves the dialog open.
                        payBean?.let { rechargeAli(it) }
                    }
                }
            }

            override fun hnErr(errCode: Int, reason: String?) {
                Log.e("dddd", "????")
                ToastUtil.toastLongMessage(reason)
                dismiss()

            }

        })
    }
    /**
     * 充值微信支付
     *
     * @param payBean
     */
    private fun rechargeWx(payBean: HnWxPayShopModle.DBean) {
        // Copies the server's prepay fields one by one into the WeChat SDK's PayReq.
        val appid: String? = payBean.appid
        val noncestr: String? = payBean.noncestr
        val packageX: String? = payBean.packageX
        val partnerid: String? = payBean.partnerid
        val prepayid: String? = payBean.prepayid
        // timestamp is turned into a String, as PayReq expects.
        val timestamp: String = payBean.timestamp.toString() + ""
        val sign: String? = payBean.sign


        val weChatPay = PayReq()
        weChatPay.appId = appid
        weChatPay.nonceStr = noncestr
        weChatPay.packageValue = packageX
        weChatPay.partnerId = partnerid
        weChatPay.prepayId = prepayid
        weChatPay.timeStamp = timestamp
        weChatPay.sign = sign
        // The API object is created and registered with the appid from the server response before
        // the request is sent.
        val api: IWXAPI = WXAPIFactory.createWXAPI(HnUiUtils.getContext(), appid)
        api.registerApp(appid)
        api.sendReq(weChatPay)
        // The dialog closes right after handing off to WeChat, so this class never sees WeChat's
        // payment result.
        dismiss()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog. The Alipay
     * result posted from the worker thread is therefore handled there, where toasts and dismiss
     * can run.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // msg.obj is the Map from PayTask.payV2, and only what 1 is produced, by
                    // rechargeAli.
                    val result: AliPayResult = AliPayResult(msg.obj as Map<String?, String?>)
                    val memo: String = result.getMemo()
                    val resultInfo: String = result.getResult()
                    val resultStatus: String = result.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" closes the dialog, and each other status only shows a
                        // toast, leaving the dialog open.
                        HnToastUtils.showToastShort("支付成功!")
                        dismiss()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        HnToastUtils.showToastShort("支付结果未知!")
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        HnToastUtils.showToastShort("订单支付失败!")
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        HnToastUtils.showToastShort("重复请求!")
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        HnToastUtils.showToastShort("支付已取消!")
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        HnToastUtils.showToastShort("未知错误")
                    } else {
                        HnToastUtils.showToastShort("网络异常")
                    }
                }
            }
        }
    }



    /**
     * 支付宝充值
     *
     * @param payInfo 支付信息
     */
    private fun rechargeAli(payInfo: String) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread and posts its
        // result to mHandler.
        val payRunnable = Runnable {
            val alipay: PayTask = PayTask(activity)
            // Uses the fragment's activity at the time the thread runs.
            val result: Map<String, String> = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            // The what value 1 must match the branch in mHandler, or the result is dropped.
            mHandler.sendMessage(msg)
        }

        // A new, unmanaged thread is started for each payment attempt.
        val payThread = Thread(payRunnable)
        payThread.start()
    }

}
