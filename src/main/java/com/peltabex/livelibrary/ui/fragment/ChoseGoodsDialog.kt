/*
 * A bottom-sheet dialog where a viewer picks one model of a goods item and a quantity, sees the
 * running total, and then opens GoodsPayDialog. newInstance stores the goods id, anchor id, image
 * URL, name and preferred modelId in the arguments. onViewCreated wires the listeners, fills the
 * header from those arguments and fires two requests. searhHttp loads the model list, builds the
 * tags and preselects one. The fields price, data, goodsModleId and goodsModleName are written by
 * that callback and by tag clicks, and read by the amount listener and the pay button.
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

import com.bumptech.glide.Glide
import com.hn.library.App
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.view.AmountView
import com.hn.library.view.flow.FlowLayout
import com.hn.library.view.flow.TagAdapter
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.HnSearchListBean
import kotlinx.android.synthetic.main.fragment_chose_goods_dialog.*

import java.math.BigDecimal

class ChoseGoodsDialog : BaseDialogFragment2(), View.OnClickListener {
    /**
     * This is the unit price of the selected model; 0.0 means no model yet.
     */
    var price = 0.0
    /**
     * Holds the model list from the last successful fetch; the same list backs GoodsTagAdapter, so
     * tag click positions index straight into it.
     */
    var data: List<HnSearchListBean.DataBean>? = null
    /**
     * Stays -1 until the fetch preselects a model or a tag is tapped; while it is -1 the pay
     * button only closes the sheet.
     */
    var goodsModleId = -1
    var goodsModleName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back reopens CommnewDialog as "Audience" for the same anchor, then closes this sheet;
        // without an anchorUserId argument it only closes.
        tvBack.setOnClickListener {
            val anchorUserId = arguments?.getString("anchorUserId")
            if (anchorUserId != null) {
                CommnewDialog.newInstance("Audience", anchorUserId)
                    .show(requireFragmentManager(), "")
            }
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        amountView.setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View?, amount: Int) {
                //amount为当前的数量
                val num = BigDecimal(amount)
                // BigDecimal(price) takes the double's exact binary value before rounding half up
                // to 2 places; for example, price 19.9 and amount 3 give 59.6999… which shows as
                // 59.70, and toPlainString keeps exponent notation out of the label.
                val toPrice = BigDecimal(price).multiply(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                toPay.text = "共计：￥${toPrice}"
            }
        })
        toPay.setOnClickListener {
            // The sheet closes on every tap; GoodsPayDialog opens only when all arguments, a
            // non-empty count and a selected model are present.
            dismiss()
            val img_url = arguments?.getString("img_url")
            val goodsName = arguments?.getString("goodsName")
            val id = arguments?.getString("id")
            val anchorUserId = arguments?.getString("anchorUserId")
            // The count is handed on as the amount view's text, so it reaches GoodsPayDialog as a
            // string.
            val count = amountView.textEdi
            if (img_url != null && goodsName != null && !TextUtils.isEmpty(count)
                && id != null && goodsModleId != -1 && goodsModleName != null && anchorUserId != null) {
                GoodsPayDialog.newInstance(img_url, goodsName, count, price, id, goodsModleId, goodsModleName!!, anchorUserId)
                    .show(requireFragmentManager(), "")
            }

        }
        flTagLayout.setMaxSelectCount(1)
        flTagLayout.setDefaultSelect()
        // The position indexes data, which is only filled once searhHttp succeeds; the listener
        // returns true for every click.
        flTagLayout.setOnTagClickListener { view, position, parent ->
            var goodsModelBean = data?.get(position)
            if (goodsModelBean != null) {
                goodsModleId = goodsModelBean.id
                goodsModleName = goodsModelBean.modelName
            }
            val count = amountView.textEdi
            // The unit price is always kept; an empty count only shows a total of 0.00 until a
            // count is entered.
            if (!TextUtils.isEmpty(count)) {
                price = goodsModelBean?.modelPrice!!
                val num = BigDecimal(count)
                val toPrice = BigDecimal(price).multiply(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                toPay.text = "共计：￥${toPrice}"
            } else {
                price = goodsModelBean?.modelPrice ?: 0.0
                toPay.text = "共计：￥0.00"
            }
            true
        }

        // Runs asynchronously; tags, preselection and the first total appear only when hnSuccess
        // runs.
        searhHttp()
        var img_url = arguments?.getString("img_url")
        var goodsName = arguments?.getString("goodsName")
        context?.let { Glide.with(it).load(img_url).into(iv_image) }
        tv_goosname.text = goodsName
        addLlHttp()
    }

    /**
     * Posts the goods id and anchor id. On code 0, an empty or missing list shows a toast and
     * closes the sheet; otherwise it builds the tags and selects the model whose id matches the
     * modelId argument, or the first model when modelId is empty. Any other code, or an error,
     * changes nothing.
     */
    fun searhHttp() {
        val goodId = arguments?.getString("id")
        val anchorUserId = arguments?.getString("anchorUserId")
        val params = RequestParams()
        params.put("goodsId", goodId)
        params.put("anchorUserId", anchorUserId)
        HnHttpUtils.postShopRequest(
            "/commodity/getGoodsModelListByAnchor",
            params,
            "searchListShop",
            object : HnResponseHandler<HnSearchListBean?>(HnSearchListBean::class.java) {
                override fun hnSuccess(response: String?) {
                    // The callback touches views such as flTagLayout and toPay, which exist only
                    // while the fragment has a view, so a late response is dropped.
                    if (this@ChoseGoodsDialog.view == null) return
                    if (model.c == 0) {
                        data = model.data
                        if (data == null || data!!.isEmpty()) {
                            ToastUtil.toastShortMessage("商品id不存在")
                            dismiss()
                            return
                        }
                        val mAdapter = GoodsTagAdapter(activity, data!!, R.layout.layout_goods_tag)
                        flTagLayout.setAdapter(mAdapter)

                        // 选中modelId对应的规格，未传modelId时选中第一个
                        val modelId = arguments?.getString("modelId")
                        var goodsModelBean: HnSearchListBean.DataBean? = null
                        var selectPos = 0
                        if (TextUtils.isEmpty(modelId)) {
                            goodsModelBean = data!![0]
                            selectPos = 0
                        } else {
                            // The loop has no break, so if several ids match, the last match wins;
                            // for example, modelId "7" selects the item whose id prints as 7.
                            for (i in data!!.indices) {
                                val item = data!![i]
                                if (modelId == item?.id.toString()){
                                    goodsModelBean = item
                                    selectPos = i
                                }
                            }
                        }
                        // A modelId that matches nothing leaves no tag selected and goodsModleId
                        // unchanged, so payment stays blocked until the user taps a tag.
                        if (goodsModelBean == null) {
                            price = 0.0
                            toPay.text = "共计：￥0.00"
                            return
                        }
                        // Highlights the preselected tag to match the state written below.
                        mAdapter.setSelectedListNotify(selectPos)

                        goodsModleId = goodsModelBean.id
                        goodsModleName = goodsModelBean.modelName
                        val count = amountView.textEdi
                        if (!TextUtils.isEmpty(count)) {
                            price = goodsModelBean.modelPrice!!
                            val num = BigDecimal(count)
                            val toPrice = BigDecimal(price).multiply(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                            toPay.text = "共计：￥${toPrice}"
                        } else {
                            price = goodsModelBean.modelPrice ?: 0.0
                            toPay.text = "共计：￥0.00"
                        }
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    Log.e("dddd", "????")
                }
            })
    }


    /**
     * Posts only the goods id to the browse endpoint; success and failure are just logged, and
     * nothing on screen depends on it.
     */
    fun addLlHttp() {
        val goodId = arguments?.getString("id")
        val params = RequestParams()
        params.put("id", goodId)
        HnHttpUtils.postShopRequest(
            "/commodity/addBrowse",
            params,
            "searchListShop",
            object : HnResponseHandler<BaseResponseModel?>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    Log.e("???", "???")
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    Log.e("dddd", "????")
                }
            })

    }


    /**
     * These overrides make the sheet a full-width, content-height panel at the bottom, with a
     * slide animation, that closes on an outside touch.
     */
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_chose_goods_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }


    override fun onClick(v: View?) {
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Builds one TextView per model, labelled with modelName and given 12dp right and bottom
     * margins. It must be built through the three-argument constructor, because getView
     * dereferences mInflater with !!.
     */
    class GoodsTagAdapter(data: List<HnSearchListBean.DataBean>?) :
        TagAdapter<HnSearchListBean.DataBean>(data) {
        var mInflater: LayoutInflater? = null
        private var layoutId: Int = 0
        var mCotext: Context? = null

        constructor(mContext: Context?, datas: List<HnSearchListBean.DataBean>, layoutId: Int) : this(datas) {
            mInflater = LayoutInflater.from(mContext)
            this.layoutId = layoutId
            mCotext = mContext
        }

        override fun getView(parent: FlowLayout, position: Int, item: HnSearchListBean.DataBean): View {
            parent.isSelected
            // Inflated without a parent, so the margin layout params are set by hand below.
            val view = mInflater!!.inflate(layoutId, null, false) as TextView
            val mlayoutParanms = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mlayoutParanms.setMargins(0, 0, dp2px(12f), dp2px(12f))
            view.layoutParams = mlayoutParanms
            view.text = item.modelName

            return view
        }


        /**
         * Rounds to the nearest pixel for positive values using the application's display density;
         * for example, 12dp at density 3.0 gives 36.5, which truncates to 36.
         */
        fun dp2px(dpValue: Float): Int {
            val scale = App.getApplication().resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    /**
     * Every value goes into the arguments bundle so it is available to onViewCreated and the
     * request methods; passing an empty modelId makes the fetch preselect the first model.
     */
    companion object {
        @JvmStatic
        fun newInstance(id: String, anchorUserId: String, img_url: String, goodsName: String, modelId: String) =
            ChoseGoodsDialog().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("anchorUserId", anchorUserId)
                    putString("img_url", img_url)
                    putString("goodsName", goodsName)
                    putString("modelId", modelId)
                }
            }
    }
}
