/*
 * Shows a bottom sheet listing an anchor's goods, loaded from the shop service, and handles taps
 * according to the "from" argument. newInstance puts the mode and the anchor id into the
 * arguments. onViewCreated then builds ListAdapter for that mode, wires the button and row taps,
 * starts the list request and sizes the RecyclerView. In anchor mode the row button either opens
 * GoodsSettingDialog or cancels an existing setting through cancellHttp, which reloads the list
 * afterwards. In audience mode the button opens ChoseGoodsDialog and a row tap opens a web detail
 * page.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.global.NetConstant
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnDimenUtil
import com.hn.library.utils.ScreenUtils
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.HnAnchorShopListBean
import kotlinx.android.synthetic.main.fragment_commodity_dialog.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CommnewDialog : BaseDialogFragment2(), View.OnClickListener{

    /**
     * Stays null until onViewCreated, and also stays null if the "from" argument is missing. In
     * that case no listeners are attached and loaded data has nowhere to go.
     */
    var listAdapter : ListAdapter? = null

    companion object {
        /**
         * These two values are compared against "from" here and in ListAdapter. Any other string
         * gets the buy-button behaviour but no row-tap action.
         */
        @JvmField val Type_Anchor: String = "Anchor"
        @JvmField val Type_Audience: String = "Audience"

        @JvmStatic
        fun newInstance(type : String,mUid : String): CommnewDialog {
            val bundle = Bundle()
            bundle.putString("from",type)
            bundle.putString("anchorUserId",mUid)
            val contentFragment = CommnewDialog()
            // Passing the values through the arguments Bundle keeps them available if the fragment
            // is recreated.
            contentFragment.setArguments(bundle)
            return contentFragment
        }
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_commodity_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val from = arguments?.getString("from")

        ivClose.setOnClickListener (this)

        listAdapter = from?.let { ListAdapter(it) }
        mRecycler.adapter = listAdapter

        listAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tvBuy ->{//立即购买
                    val allData = listAdapter!!.data
                    // For the anchor, a null remark means the item has no setting yet. Otherwise
                    // remark holds a JSON object whose "id" string identifies the setting to
                    // delete.
                    if (Type_Anchor.equals(from)) {//主播  设置或取消设置
                        val remark = allData[position].remark
                        if (remark == null) {//去设置
                            var goodsId = allData[position].id
                            if (goodsId !=null) {
                                // This dialog is dismissed first, then the settings dialog is
                                // shown on the same fragment manager.
                                this@CommnewDialog.dismiss()
                                GoodsSettingDialog.newInstance(goodsId).show(requireFragmentManager(),"")
                            }
                        }else {//是取消
                            try {
                                val jsonObject = JSONObject(remark)
                                val remarkId = jsonObject.getString("id")
                                cancellHttp(remarkId)
                            }catch (e : Exception){
                                e.printStackTrace()
                            }
                        }
                    }else {//观众正常购买
                        this@CommnewDialog.dismiss()
                        val dataBean = allData[position]
                        val goodsId = dataBean.id
                        val anchorUserId = arguments?.getString("anchorUserId")
                        // imgMain is a comma-separated list, and only the first entry is used as
                        // the cover. A null imgMain gives an empty cover.
                        val imgs: Array<String> = dataBean.imgMain.orEmpty().split(",").toTypedArray()
                        var goodName = dataBean.goodsName
                        // If the id, anchor id or name is null, the tap only closes this dialog
                        // and no purchase dialog opens.
                        if (goodsId !=null && anchorUserId !=null && goodName !=null) {
                            // imgs[0] always exists, because split returns at least one element.
                            // An empty imgMain gives an empty string.
                            ChoseGoodsDialog.newInstance(goodsId,anchorUserId,imgs[0],goodName,"").show(requireFragmentManager(),"")
                        }
                    }
                }
            }
        }
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            //观众详情页面
            if (Type_Audience.equals(from)) {//详情
                val allData = listAdapter!!.data
                val dataBean = allData[position]
                val goodsId = dataBean.id
                val anchorUserId = arguments?.getString("anchorUserId")
                val imgs: Array<String> = dataBean.imgMain.orEmpty().split(",").toTypedArray()
                var goodName = dataBean.goodsName
                // The goods name and first image are passed for sharing. The detail URL carries
                // goodsId and anchorUserId as query parameters on the shop H5 base.
                ARouter.getInstance().build("/app/HnWebActivity")
                        .withString("title","商品详情")
                        .withString("type","share")
                        .withString("goodsName",goodName)
                        .withString("logoUrl",imgs[0])
                        .withString("url",NetConstant.BASE_Shop_H5 + "/productDetail?goodsId=$goodsId&anchorUserId=$anchorUserId")
                        .navigation()
                this.dismiss()
            }
        }

        getListHttp()

        //因为要修改recyclerView的高度，所以必须在布局加载完成后来设置recyclerView的高度。
        notifyWithLimitItemNumb(4,100f,mRecycler)
    }

    override fun onClick(v: View?) {
        // Only ivClose is registered with this listener.
        when(v!!.id){
            R.id.ivClose ->{
                this.dismiss()
            }
        }
    }

    fun getListHttp(){
        val params = RequestParams()
        // The list is requested for the anchor id from the arguments.
        params.put("anchorUserId",arguments?.getString("anchorUserId"))
        HnHttpUtils.postShopRequest("/commodity/getGoodsList", params, "allListShop",object : HnResponseHandler<HnAnchorShopListBean>(HnAnchorShopListBean::class.java) {
            override fun hnSuccess(response: String?) {
                // The response can arrive after the view is destroyed, so this check stops the
                // code from touching the synthetic view references.
                if (this@CommnewDialog.view == null) return
                // Only c == 0 updates the screen. Any other code leaves the views as they were.
                if (model!!.c == 0) {//业务请求成功
                    val allData = model.data
                    // A null or empty list shows the relat_no placeholder instead of the
                    // RecyclerView.
                    if (allData !=null && allData.size > 0) {
                        listAdapter?.setNewData(allData)
                        relat_no.visibility = View.GONE
                        mRecycler.visibility = View.VISIBLE
                    }else {
                        relat_no.visibility = View.VISIBLE
                        mRecycler.visibility = View.GONE
                    }
                }
            }
            override fun hnErr(errCode: Int, msg: String?) {
                Log.e("dddd","????")
                // The toast is shown even if the view is gone. Only the placeholder switch needs
                // the view.
                ToastUtil.toastShortMessage(msg)
                if (this@CommnewDialog.view == null) return
                relat_no.visibility = View.VISIBLE
                mRecycler.visibility = View.GONE
            }
        })
    }

    /**
     * Deletes the anchor's setting with the id taken from remark. On success, the string
     * "cancelShopS" is posted to the default EventBus for other subscribers. The list is then
     * reloaded so the row's button switches back to the "set" state.
     */
    fun cancellHttp(id : String){
        val params = RequestParams()
        params.put("id",id)
        HnHttpUtils.postShopRequest("/commodity/deleteGoodsModelAnchor", params, "deleteShop",object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String?) {
                if (model!!.c == 0) {//业务请求成功
                    EventBus.getDefault().post("cancelShopS")
                    getListHttp()
                }
            }
            override fun hnErr(errCode: Int, msg: String?) {
                // A failed cancel is only logged, and the list is not refreshed.
                Log.e("dddd","????")
            }
        })
    }


    /**
     * Binds item_shop_car rows. type_s selects the button style and should be one of the two mode
     * constants.
     */
    class ListAdapter(type_s : String) :BaseQuickAdapter<HnAnchorShopListBean.DataBean,BaseViewHolder>(com.peltabex.livelibrary.R.layout.item_shop_car){

        var type_sta = type_s

        override fun convert(helper: BaseViewHolder, item: HnAnchorShopListBean.DataBean) {
            // Registering tvBuy sends its taps to the item-child listener in onViewCreated instead
            // of the row click listener.
            helper.addOnClickListener(R.id.tvBuy)
            val ivPath = helper.getView<ImageView>(R.id.iv_image)
            val imgs: Array<String> = item.imgMain.orEmpty().split(",").toTypedArray()
            if (ivPath != null) {
                // Only the first comma-separated image is loaded as the thumbnail.
                Glide.with(mContext).load(imgs[0]).into(ivPath)
            }

            if (item.price == null) {
                // A null price is shown as ￥0 rather than left empty.
                helper.setText(R.id.tv_money,"￥0")
            }else {
                helper.setText(R.id.tv_money,"￥"+item.price)
            }
            var tvBuy = helper.getView<TextView>(R.id.tvBuy)
            helper.setText(R.id.tv_name,item.goodsName)

            // For anchor rows, the presence of remark picks the cancel or set label and colour.
            // This matches the branch in the child click listener, so label and action stay in
            // step.
            if (type_sta.equals(Type_Anchor)) {//主播

                tvBuy?.let {
                    if (item.remark !=null) {
                        it.setBackgroundColor(mContext.resources.getColor(R.color.color_ff3177))
                        it.text = "取消设置"
                    }else {
                        it.setBackgroundColor(mContext.resources.getColor(R.color.color_222))
                        it.text = "设置"
                    }
                }
            }else {
                // Every non-anchor mode gets the buy label and colour.
                tvBuy?.let {
                    it.setBackgroundColor(mContext.resources.getColor(R.color.color_ff3177))
                    it.text = "立即购买"
                }
            }
        }
    }

    /** 限制显示的item个数，如果没有到限制个数就显示剩余的item，否则就显示限制个item */
    fun notifyWithLimitItemNumb(limitNumb: Int, dpHeight: Float, rv: RecyclerView) {
        // Width is always forced to MATCH_PARENT. Only the height depends on the item count.
        var layoutParams: ViewGroup.LayoutParams = rv.getLayoutParams()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        val count = listAdapter?.data?.size!!
        if (count < limitNumb) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // The fixed height assumes each item is about dpHeight tall, so limitNumb rows fit
            // before scrolling.
            layoutParams.height = ScreenUtils.dp2px(getActivity(), dpHeight) * limitNumb
        }
        rv.setLayoutParams(layoutParams)
    }


    override fun getHeight(): Int {
        // The sheet is 400dp tall and full width. It sits at the bottom with a slide animation and
        // closes on an outside tap, as set by the overrides below.
        return HnDimenUtil.dp2px(context,400f)
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

}
