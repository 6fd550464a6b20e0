/*
 * Binds seller-side order entries to rows of item_mj_order_list: the goods image, buyer avatar and
 * name, masked order number, goods name, model, quantity and total price. A status label with its
 * colour and the set of action buttons (tv_fh_shop, tv_exit_shop, tv_jj_shop, tv_ok_money, tv_wl)
 * are chosen from state and, for state 4, from returnState and returnType. Row views are reused,
 * so each branch explicitly shows or hides every button it cares about. Clicks on the four action
 * views are forwarded to the adapter's item-child click listener, which must tell them apart by
 * view id.
 */
package com.lanlalor.xiubo.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.OrderListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qcloud.tim.uikit.component.CircleImageView

class HnMjOrderListAdapter : BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder>(R.layout.item_mj_order_list) {
    override fun convert(helper: BaseViewHolder, item: OrderListBean.DataBean) {
        val img_goods = helper.getView<View>(R.id.img_goods) as ImageView

        val cir_anchor = helper.getView<View>(R.id.cir_anchor) as CircleImageView


        // goodsImg is a comma-separated list of image URLs, and only the first entry is loaded. A
        // null goodsImg yields a null array, and Glide receives null.
        val split = item.goodsImg?.split(",".toRegex())?.toTypedArray()
        Glide.with(mContext).load(split?.get(0)).into(img_goods)
        Glide.with(mContext).load(item.buyerImg).into(cir_anchor)

        val expressUrl = item.expressUrl
        // tv_wl is shown when an express URL exists. In BaseViewHolder, setGone with false sets
        // the view to GONE, whereas setVisible with false would only make it INVISIBLE.
        if (!TextUtils.isEmpty(expressUrl)) {
            helper.setVisible(R.id.tv_wl, true)
        } else {
            helper.setGone(R.id.tv_wl,false)
        }

        helper.setText(R.id.tv_anchor_name, item.buyerNickname)
        val orderNo = item.orderNo
        // Long order numbers show only their first and last five characters
        if (orderNo != null) {
            // Only numbers longer than 15 characters are masked. For example, the 18-character
            // "ABCDE12345678VWXYZ" becomes "ABCDE***VWXYZ", while a 15-character number is shown
            // whole.
            if (orderNo.length > 15) {
                val substring = orderNo.substring(0, 5)
                val substring1 = orderNo.substring(orderNo.length - 5)
                helper.setText(R.id.tv_order_no, "订单号：" + substring + "***" + substring1)
            } else {
                helper.setText(R.id.tv_order_no, "订单号：" + orderNo)
            }
        } else {
            helper.setText(R.id.tv_order_no, "订单号：")

        }
        helper.setText(R.id.tv_googs_name, item.goodsName)
        helper.setText(R.id.tv_goods_type, item.goodsModelName)

        helper.setText(R.id.tv_num, "×" + item.num)
        helper.setText(R.id.tv_price, "总价：￥" + item.payMoney)


        // State values other than 1, 2, 3, 4, 8 and 9 match no branch, so the label, its colour
        // and the buttons stay as this reused row last had them.
        when (item.state) {
            // State 1 shows the ship button (tv_fh_shop) and hides the return and payment actions.
            1 -> {
                helper.setText(R.id.tv_state, "待发货")
                helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setVisible(R.id.tv_fh_shop, true)
                helper.setGone(R.id.tv_exit_shop,false)
                helper.setGone(R.id.tv_jj_shop,false)
                helper.setGone(R.id.tv_ok_money,false)
                // This repeats the earlier expressUrl check, so the logistics button follows the
                // forward shipment in states 1 and 2.
                if (!TextUtils.isEmpty(expressUrl)) {
                    helper.setVisible(R.id.tv_wl, true)
                } else {
                    helper.setGone(R.id.tv_wl,false)
                }





            }
            // State 2 hides every action button except logistics.
            2 -> {
                helper.setText(R.id.tv_state, "待收货")
                helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_ff9b27))
                helper.setGone(R.id.tv_exit_shop,false)
                helper.setGone(R.id.tv_jj_shop,false)
                helper.setGone(R.id.tv_fh_shop,false)
                helper.setGone(R.id.tv_ok_money,false)

                if (!TextUtils.isEmpty(expressUrl)) {
                    helper.setVisible(R.id.tv_wl, true)
                } else {
                    helper.setGone(R.id.tv_wl,false)
                }

            }
            // States 3, 8 and 9 hide all five action views, including logistics.
            3 -> {
                helper.setText(R.id.tv_state, "待评价")
                helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setGone(R.id.tv_exit_shop,false)
                helper.setGone(R.id.tv_jj_shop,false)
                helper.setGone(R.id.tv_fh_shop,false)

                helper.setGone(R.id.tv_ok_money,false)
                helper.setGone(R.id.tv_wl,false)
            }
            // State 4 is the return flow: logistics follows returnGoodsExpressUrl rather than
            // expressUrl, and the label and buttons come from returnState.
            4 -> {

                if (!TextUtils.isEmpty(item.returnGoodsExpressUrl)) {
                    helper.setVisible(R.id.tv_wl, true)
                } else {
                    helper.setGone(R.id.tv_wl,false)
                }

                // returnState 1 shows both the agree button (tv_exit_shop) and the refuse button
                // (tv_jj_shop). returnType 1 words them as a goods return, and any other
                // returnType words them as a refund.
                if (item.returnState == 1) {
                    if (item.returnType == 1) {
                        helper.setText(R.id.tv_state, "退货待确认")
                        helper.setText(R.id.tv_exit_shop, "同意退货")
                    } else {
                        helper.setText(R.id.tv_state, "退款待确认")
                        helper.setText(R.id.tv_exit_shop, "同意退款")
                    }
                    helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))


                    helper.setVisible(R.id.tv_exit_shop, true)
                    helper.setVisible(R.id.tv_jj_shop, true)
                    helper.setGone(R.id.tv_fh_shop,false)

                    helper.setGone(R.id.tv_ok_money,false)

                } else if (item.returnState == 2) {
                    helper.setText(R.id.tv_state, "已同意退款")
                    helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                    helper.setGone(R.id.tv_exit_shop,false)
                    helper.setGone(R.id.tv_jj_shop,false)

                    helper.setGone(R.id.tv_fh_shop,false)
                    helper.setGone(R.id.tv_ok_money,false)

                } else if (item.returnState == 3) {
                    helper.setText(R.id.tv_state, "已拒绝退款")
                    helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                    helper.setGone(R.id.tv_exit_shop,false)
                    helper.setGone(R.id.tv_jj_shop,false)
                    helper.setGone(R.id.tv_fh_shop,false)
                    helper.setGone(R.id.tv_ok_money,false)

                } else if (item.returnState == 4) {
                    helper.setText(R.id.tv_state, "买家已发货")
                    helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                    helper.setGone(R.id.tv_exit_shop,false)
                    helper.setGone(R.id.tv_jj_shop,false)
                    helper.setGone(R.id.tv_fh_shop,false)
                    helper.setVisible(R.id.tv_ok_money, true)
                } else if (item.returnState == 9) {
                    helper.setText(R.id.tv_state, "已同意仅退款")
                    helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                    helper.setGone(R.id.tv_exit_shop,false)
                    helper.setGone(R.id.tv_jj_shop,false)
                    helper.setGone(R.id.tv_fh_shop,false)
                    helper.setGone(R.id.tv_ok_money,false)
                    helper.setGone(R.id.tv_wl,false)
                }
            }
            8 -> {
                helper.setText(R.id.tv_state, "退单已完成")
                helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setGone(R.id.tv_exit_shop,false)
                helper.setGone(R.id.tv_jj_shop,false)
                helper.setGone(R.id.tv_fh_shop,false)
                helper.setGone(R.id.tv_ok_money,false)
                helper.setGone(R.id.tv_wl,false)
            }
            9 -> {
                helper.setText(R.id.tv_state, "已完成")
                helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setGone(R.id.tv_exit_shop,false)
                helper.setGone(R.id.tv_jj_shop,false)
                helper.setGone(R.id.tv_fh_shop,false)
                helper.setGone(R.id.tv_ok_money,false)
                helper.setGone(R.id.tv_wl,false)
            }
        }
        // Child clicks are registered on every bind, whether or not the view is currently visible.
        helper.addOnClickListener(R.id.tv_exit_shop)
        helper.addOnClickListener(R.id.tv_fh_shop)
        helper.addOnClickListener(R.id.tv_ok_money)
        helper.addOnClickListener(R.id.tv_wl)

    }

}
