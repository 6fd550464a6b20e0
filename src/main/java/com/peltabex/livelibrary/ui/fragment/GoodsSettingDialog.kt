/*
 * Shows a centered, wrap-sized dialog where a price is set for one model of a goods item,
 * identified by the id passed to newInstance. onViewCreated wires the listeners and then calls
 * searhHttp, whose success handler fills data, builds the single-select tag list and shows the
 * first model's price range and current price. A tag click moves select, minPrice and maxPrice to
 * that model. Confirm checks the typed price against those bounds and then calls savePriceHttp
 * with the id of data[select]. On a successful save it posts an EventBus event and dismisses.
 */
package com.peltabex.livelibrary.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hn.library.App
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.view.flow.FlowLayout
import com.hn.library.view.flow.TagAdapter
import com.hn.library.view.flow.TagFlowLayout
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.HnSearchListBean
import com.peltabex.livelibrary.model.HnSearchListBean.DataBean
import kotlinx.android.synthetic.main.fragment_goods_setting_dialog.*

import org.greenrobot.eventbus.EventBus

class GoodsSettingDialog : BaseDialogFragment2(), View.OnClickListener {
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_goods_setting_dialog
    }

    /**
     * Stays null until searhHttp succeeds; the tag handler and confirm both index it by select.
     */
    var data: List<DataBean>? = null
    /**
     * minPrice and maxPrice bound the selected model and stay 0.0 until a model is loaded, so
     * confirm then only accepts 0 and rejects it as out of stock.
     */
    var maxPrice: Double = 0.0
    var minPrice: Double = 0.0
    /**
     * Starts at 0 to match the first model that searhHttp shows before any tag is clicked.
     */
    var select: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose.setOnClickListener { dismiss() }
        // Limiting to one selection keeps select a single position into data.
        flTagLayout.maxSelectCount = 1
        flTagLayout.setDefaultSelect()
        // Copies the clicked model into the shared fields and views, e.g. min 10.0, max 20.0,
        // price 15.0 gives range text "10.0~20.0" and input "15.0"; returning true reports the
        // click as handled.
        flTagLayout.setOnTagClickListener { view, position, parent ->
            select = position
            var dataBean = data!![position]
            maxPrice = dataBean.maxPrice!!
            minPrice = dataBean.minPrice!!
            var price = dataBean.modelPrice
            tv_setting.text = "商品区间为" + minPrice + "~" + maxPrice
            edi_setting.setText(price.toString())
            true
        }
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            var text = edi_setting.text.toString()
            if (!TextUtils.isEmpty(text)) {
                // Text that is not numeric, such as "abc", parses to null, shows the enter-price
                // toast and stops.
                var inputPrice = text.toDoubleOrNull() ?: run {
                    ToastUtil.toastShortMessage("请输入价格")
                    return@setOnClickListener
                }
                // Range checks run before the zero-stock check, so with maxPrice 0.0 an input of 5
                // gets the too-high toast; only inputs from minPrice up to 0 reach the stock
                // toast.
                if (inputPrice < minPrice) {
                    ToastUtil.toastShortMessage("输入的价格不得小于最低价")
                    return@setOnClickListener
                }
                if (inputPrice > maxPrice) {
                    ToastUtil.toastShortMessage("输入的价格不得大于最高价")
                    return@setOnClickListener
                }
                if (maxPrice == 0.0) {
                    ToastUtil.toastShortMessage("商品库存不足")
                    return@setOnClickListener
                }
                // select came from a tag position in this same list, so it is a valid index once
                // data is non-empty.
                if (data != null) {
                    if (data!!.size > 0) {
                        savePriceHttp(data!!.get(select).id)
                    }
                }
            } else {
                ToastUtil.toastShortMessage("请输入价格")
            }
        }
        // Runs after the listeners are attached, so the views are ready when the response fills
        // them.
        searhHttp()
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String): GoodsSettingDialog {
            val args = Bundle()
            args.putString("id", id)
            val fragment = GoodsSettingDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun searhHttp() {
        var id = arguments?.getString("id")
        val params = RequestParams()
        params.put("goodsId", id)
        HnHttpUtils.postShopRequest("/commodity/getGoodsModelList", params, "searchListShop",
            object : HnResponseHandler<HnSearchListBean>(HnSearchListBean::class.java) {
                override fun hnSuccess(response: String?) {
                    // The response can arrive after the view is destroyed, and the synthetic view
                    // lookups below need a live view.
                    if (this@GoodsSettingDialog.view == null) return
                    // Only c == 0 is treated as success; other codes leave the dialog unchanged.
                    if (model.c == 0) {
                        data = model.data
                        if (data != null) {
                            if (data!!.size > 0) {
                                flTagLayout.adapter = GoodsTagAdapter(activity,
                                    data!!, R.layout.layout_goods_tag)
                                val dataBean = data!![0]
                                maxPrice = dataBean.maxPrice!!
                                minPrice = dataBean.minPrice!!
                                var price = dataBean.modelPrice
                                tv_setting.text =
                                    "商品区间为" + minPrice + "~" + maxPrice
                                edi_setting.setText(price.toString())
                                return
                            }
                        }
                        // For a null or empty list the range text keeps the current bounds, which
                        // are 0.0~0.0 on first load, and the input shows "0".
                        tv_setting.text =
                            "商品区间为" + minPrice + "~" + maxPrice
                        edi_setting.setText("0")
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    Log.e("dddd", "????")
                    ToastUtil.toastLongMessage(msg)
                }

            })
    }

    /**
     * modID is the selected model's id; the price is sent as the raw input text, not the parsed
     * double.
     */
    fun savePriceHttp(modID: Int) {
        var id = arguments?.getString("id")
        val params = RequestParams()
        params.put("goodsId", id)
        params.put("modelId", modID)
        params.put("modelPrice",edi_setting.text.toString())
        HnHttpUtils.postShopRequest("/commodity/saveGoodsModelAnchor", params, "saveListShop",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    if (model.c == 0) {
                        ToastUtil.toastShortMessage("设置成功")
                        // Posts the plain String "settingShop" on the default bus for any
                        // subscriber to String events, then dismisses.
                        EventBus.getDefault().post("settingShop")
                        dismiss()
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    Log.e("dddd", "????")
                    ToastUtil.toastLongMessage(msg)
                }

            })
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.Base_Animation_AppCompat_Tooltip
    }

    /**
     * Renders each model as a TextView whose label is its modelName.
     */
    class GoodsTagAdapter : TagAdapter<DataBean> {
        var mInflater: LayoutInflater? = null
        var layoutId: Int = 0
        var mCotext: Context? = null

        /**
         * This constructor leaves mInflater null, and getView dereferences it, so only the
         * three-argument constructor yields a usable adapter.
         */
        constructor(data: List<DataBean>?) : super(data)

        constructor(mContext: Context?, datas: List<DataBean>, layoutId: Int) : this(datas) {
            mInflater = LayoutInflater.from(mContext)
            this.layoutId = layoutId
            mCotext = mContext
        }

        override fun getView(parent: FlowLayout, position: Int, item: DataBean): View {
            var tagView: TextView =
                mInflater!!.inflate(layoutId, null, false) as TextView
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Right and bottom margins of 12dp space the tags apart inside the flow layout.
            params.setMargins(0, 0, dp2px(12F), dp2px(12F))
            tagView.layoutParams = params
            tagView.text = item.modelName
            return tagView

        }

        /**
         * Adds 0.5 before truncating to round to the nearest pixel, e.g. 12dp at density 2.75
         * gives 33.0 + 0.5 = 33.5, which becomes 33.
         */
        fun dp2px(dpValue: Float): Int {
            val scale =
                App.getApplication().resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    override fun onClick(v: View?) {

    }
}
