/*
 * Shows an anchor's goods in a bottom-sheet dialog, loaded from /commodity/getGoodsList for the
 * user id passed to newInstance. onViewCreated wires the row buttons, starts the list request and
 * sizes the RecyclerView. On the anchor side, a row with no remark opens GoodsSettingDialog. A row
 * with a remark sends the id from its JSON to the delete endpoint, and a successful delete reloads
 * the list. notifyWithLimitItemNumb runs at creation and after each successful load, so the list
 * height follows the adapter's current row count.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.ScreenUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.HnAnchorShopListBean
import org.json.JSONObject

/**
 *@description 直播间主播的带货展示弹窗
 */
class CommodityDialogFragment : BaseDialogFragment2(), OnClickListener {

    /**
     * onViewCreated checks only for Type_Anchor, so any other type string, including
     * Type_Audience, gets the audience behaviour of simply dismissing.
     */
    companion object {
        const val Type_Anchor = "Anchor"
        const val Type_Audience = "Audience"

        @JvmStatic
        fun newInstance(type: String, mUid: String): CommodityDialogFragment {
            // The keys "from" and "anchorUserId" are read back in onViewCreated and getListHttp
            // and must stay in step with them.
            val args = Bundle()
            args.putString("from", type)
            args.putString("anchorUserId", mUid)
            val fragment = CommodityDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This one adapter is shared by click handling, the list request and the height sizing, and
     * its data size drives notifyWithLimitItemNumb.
     */
    val listAdapter = ListAdapter()
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_commodity_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val Type = arguments?.getString("from")

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)

        // rv
        requireView().findViewById<RecyclerView>(R.id.mRecycler).adapter = listAdapter
        // Child clicks arrive here only for views registered through addOnClickListener in
        // convert, which is tvBuy alone.
        listAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvBuy) {
                if (Type_Anchor == Type) {
                    // 主播端
                    val remark = listAdapter.data[position].remark
                    // A null remark means the item is not set. This must match the null check in
                    // convert that picks the "设置" or "取消设置" label.
                    if (remark == null) {
                        val selectId = listAdapter.data[position].id
                        // A row with a null id does nothing when tapped, because run only executes
                        // on a non-null id.
                        selectId?.run {
                            //设置带货
                            dismiss()
                            GoodsSettingDialog.newInstance(this).show(requireFragmentManager(), "")
                        }
                    } else {
                        //进行取消设置带货
                        try {
                            // The remark is parsed as a JSON object with an "id" field. If parsing
                            // fails or the key is missing, the exception is printed and no cancel
                            // request is sent.
                            val goodsId = JSONObject(remark).getString("id")
                            cancellHttp(goodsId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    //观众端
                    dismiss()
                }
            }
        }

        getListHttp()

        // The height is sized from the rows present at this call. The list request above completes
        // later and sizes it again once its rows arrive.
        notifyWithLimitItemNumb(4, 100f,requireView().findViewById<RecyclerView>(R.id.mRecycler))
    }


    override fun getAnimationStyle(): Int = R.style.BaseDialogBottomSlideAnimation

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity() = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.ivClose) {
            dismiss()
        }
    }

    /**获取商品列表*/
    fun getListHttp() {
        val request = RequestParams()
        request.put(
            "muid",
            arguments?.getString("anchorUserId")
        )
        HnHttpUtils.postShopRequest(
            "/commodity/getGoodsList",
            request,
            "allListShop",
            object : HnResponseHandler<HnAnchorShopListBean>(HnAnchorShopListBean::class.java) {
                override fun hnSuccess(responseBody: String?) {
                    // A code of 0 counts as success. An empty or null data list leaves the
                    // adapter's current rows unchanged, because setNewData is called only for a
                    // non-empty list.
                    if (model.c == 0) {
                        val list = model.data
                        if (list != null && list.size > 0) {
                            listAdapter.setNewData(list)
                            // The view is null once the dialog's view is gone before the response
                            // arrives, and sizing is then skipped.
                            this@CommodityDialogFragment.view?.findViewById<RecyclerView>(R.id.mRecycler)?.let {
                                notifyWithLimitItemNumb(4, 100f, it)
                            }
                        }
                    }
                }

                override fun hnErr(errCode: Int, errMassage: String?) {
                    Log.e("dddd", "????")

                }

            }
        )
    }

    /**取消带货*/
    fun cancellHttp(data: String) {
        val request = RequestParams()
        request.put("id", data)
        HnHttpUtils.postShopRequest(
            "/commodity/deleteGoodsModelAnchor",
            request,
            "deleteShop",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(responseBody: String?) {
                    // A successful delete reloads the list, so the row's remark, and with it the
                    // button label, reflects the cancelled setting.
                    if (model!!.c == 0) {
                       getListHttp()
                    }
                }

                override fun hnErr(errCode: Int, errMassage: String?) {
                    Log.e("dddd", "????")

                }

            }
        )
    }

    //**控制RecyclerView的显示N项后，可以滑动，其他情况下均不让可以滑动*/
    fun notifyWithLimitItemNumb(
        limitNumb: Int,
        dpHeight: Float, rv: RecyclerView
    ) {
        // For example, with a limit of 4 and 100f: 3 rows give WRAP_CONTENT, while 4 or more rows
        // give dp2px(100) × 4 pixels, and any further rows scroll inside that height.
        val params: ViewGroup.LayoutParams = rv.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (listAdapter.data.size < limitNumb)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        else
            params.height =
                ScreenUtils.dp2px(activity, dpHeight) * limitNumb

        rv.layoutParams = params
    }

    class ListAdapter : BaseQuickAdapter<HnAnchorShopListBean.DataBean, BaseViewHolder>(
        R.layout.item_shop_car
    ) {
        override fun convert(helper: BaseViewHolder, item: HnAnchorShopListBean.DataBean) {
            helper.addOnClickListener(R.id.tvBuy)
            //显示商品信息
            val viewById = helper.getView<ImageView>(R.id.iv_image)

            // The imgMain field holds comma-separated URLs and only the first is loaded. split
            // always returns at least one element, so imgs[0] exists whenever imgMain is non-null.
            val imgs = item.imgMain?.split(",".toRegex())?.toTypedArray()

            if (viewById != null && imgs != null) {
                Glide.with(mContext).load(imgs[0]).into(viewById)
            }
            // A missing price is shown as ￥0 instead of "￥null".
            if (item.price == null) {
                helper.setText(R.id.tv_money, "￥0")
            } else {
                helper.setText(R.id.tv_money, "￥" + item.price)
            }
            helper.setText(R.id.tv_name, item.goodsName)

            //按钮显示类型
            val bn = helper.getView<TextView>(R.id.tvBuy)
            bn?.run {
                // A non-null remark gets the highlight colour and the cancel label, matching the
                // click handler's choice to send a delete request for such rows.
                if (item.remark != null) {
                    setBackgroundColor(mContext.resources.getColor(R.color.color_ff3177))
                    text = "取消设置"
                } else {
                    setBackgroundColor(mContext.resources.getColor(R.color.color_222))
                    text = "设置"
                }
            }
        }
    }

}
