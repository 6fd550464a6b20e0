/*
 * Renders one order per row of an order list: it fills in the goods picture, the seller avatar and
 * name, a masked order number, the goods name and model, the quantity and the total. It then
 * derives the status label, its colour and the set of action buttons from item.state, and for
 * state 4 also from returnState and returnType. Every branch of that decision sets the visibility
 * of all six action views, which matters because a recycled row keeps whatever an earlier item
 * left behind. The action views are registered as child click targets, so the adapter's owner
 * handles taps on them and must tell their meaning apart by view id and the item's state.
 */
package com.lanlalor.xiubo.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.OrderListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qcloud.tim.uikit.component.CircleImageView

/**
 * Uses the single item_order_list layout; no data is passed to the constructor, so rows appear
 * only once a list is handed to the base adapter.
 */
class HnOrderListAdapter : BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder>(R.layout.item_order_list) {

    /**
     * Called by the base adapter for each bound position; it only reads item and writes to views
     * through helper, keeping no state of its own between calls.
     */
    override fun convert(helper: BaseViewHolder, item: OrderListBean.DataBean) {
        val goodsImageView: ImageView = helper.getView(R.id.img_goods)
        val anchorImageView: CircleImageView = helper.getView(com.luskk.jskg.R.id.cir_anchor)
        // Only the first comma-separated entry of goodsImg is shown: "a.jpg,b.jpg" loads "a.jpg",
        // and a value without commas is used whole.
        Glide.with(mContext).load(item.goodsImg?.split(",".toRegex())
                ?.toTypedArray()?.get(0)).into(goodsImageView)
        Glide.with(mContext).load(item.sellerImg).into(anchorImageView)
        helper.setText(R.id.tv_anchor_name, item.sellerNickname)
        val order = item.orderNo
        // Order numbers longer than 15 characters keep their first and last five characters around
        // three asterisks, so "ABCDE0123456789VWXYZ" (20 characters) becomes "ABCDE***VWXYZ". A
        // number of exactly 15 characters is shown in full, and a null one leaves only the prefix.
        if (order != null) {
            if (order.length > 15) {
                val head = order.substring(0, 5)
                val end = order.substring(order.length - 5)
                helper.setText(com.luskk.jskg.R.id.tv_order_no, "订单号：$head***$end")
            } else {
                helper.setText(com.luskk.jskg.R.id.tv_order_no, "订单号：" + order)
            }
        } else {
            helper.setText(com.luskk.jskg.R.id.tv_order_no, "订单号：")
        }
        helper.setText(R.id.tv_googs_name, item.goodsName)
        helper.setText(R.id.tv_googs_type_s, item.goodsModelName)
        // Quantity and total are appended as they are, with no number formatting: num 3 shows as
        // "×3".
        helper.setText(com.luskk.jskg.R.id.tv_num, "×" + item.num)
        helper.setText(R.id.tv_price, "总价：￥" + item.payMoney)
        if (!TextUtils.isEmpty(item.expressUrl)) {
            helper.setVisible(com.luskk.jskg.R.id.tv_wl, true)
        } else {
            helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
        }

        when (item.state) {
            // Awaiting payment: status text only, with every action view gone.
            0 -> {
                helper.setText(com.luskk.jskg.R.id.tv_state, "待付款")
                // themeTextColor is shared by states 0, 1, 9 and unknown codes, while states 2 and
                // 3 each use their own colour.
                helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setGone(R.id.tv_exit_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                helper.setGone(R.id.tv_pj_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                helper.setGone(R.id.tv_txwl, false)
                helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
            }
            // Awaiting shipment: the one action is tv_exit_shop, labelled as a refund request.
            1 -> {
                helper.setText(com.luskk.jskg.R.id.tv_state, "待发货")
                helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setVisible(R.id.tv_exit_shop, true)
                helper.setText(R.id.tv_exit_shop, "退款")
                helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                helper.setGone(R.id.tv_pj_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                helper.setGone(R.id.tv_txwl, false)
                helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
            }
            // Awaiting receipt: tv_ok_shop (receipt confirmation) shows, and tv_wl appears only
            // when expressUrl is neither null nor empty.
            2 -> {
                helper.setText(com.luskk.jskg.R.id.tv_state, "待收货")
                helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff9b27))
                helper.setGone(R.id.tv_exit_shop, false)
                helper.setGone(R.id.tv_pj_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                helper.setVisible(com.luskk.jskg.R.id.tv_ok_shop, true)
                helper.setGone(R.id.tv_txwl, false)

                if (!TextUtils.isEmpty(item.expressUrl)) {
                    helper.setVisible(com.luskk.jskg.R.id.tv_wl, true)
                } else {
                    helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
                }
            }
            // Awaiting review: tv_exit_shop is relabelled as a goods return, and tv_pj_shop is
            // shown next to it.
            3 -> {
                helper.setText(com.luskk.jskg.R.id.tv_state, "待评价")
                helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.themeBlue))
                helper.setVisible(R.id.tv_exit_shop, true)
                helper.setText(R.id.tv_exit_shop, "退货")
                helper.setVisible(R.id.tv_pj_shop, true)
                helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                helper.setGone(R.id.tv_txwl, false)
                helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
            }
            // Return or refund in progress: the label and buttons come from returnState, while
            // tv_wl follows returnGoodsExpressUrl instead of expressUrl.
            4 -> {
                // Inside the branches, item.returnType == 1 selects goods-return labels, and any
                // other value selects refund-only labels.
                val returnState = item.returnState
                // TextUtils.isEmpty treats both null and "" as empty, so either one hides tv_wl
                // here.
                if (!TextUtils.isEmpty(item.returnGoodsExpressUrl)) {
                    helper.setVisible(com.luskk.jskg.R.id.tv_wl, true)
                } else {
                    helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
                }
                // returnState 1 to 3 split further on returnType; 4 and any other value show the
                // same texts for both kinds.
                when (returnState) {
                    // Pending confirmation: the only action is tv_cancel_shop, whose text matches
                    // returnType.
                    1 -> {
                        if (item.returnType == 1) {
                            helper.setText(com.luskk.jskg.R.id.tv_state, "待退货确认")
                            helper.setText(com.luskk.jskg.R.id.tv_cancel_shop, "取消退货")
                        } else {
                            helper.setText(com.luskk.jskg.R.id.tv_state, "待退款确认")
                            helper.setText(com.luskk.jskg.R.id.tv_cancel_shop, "取消退款")
                        }

                        // The colour is set once after the returnType split, since both kinds
                        // share it.
                        helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                        helper.setGone(R.id.tv_exit_shop, false)
                        helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                        helper.setGone(R.id.tv_pj_shop, false)
                        helper.setVisible(com.luskk.jskg.R.id.tv_cancel_shop, true)
                        helper.setGone(R.id.tv_txwl, false)
                    }
                    // Awaiting the return or refund itself: tv_cancel_shop stays available, and
                    // tv_txwl is shown only for a goods return (returnType 1), not for a refund
                    // only.
                    2 -> {
                        if (item.returnType == 1) {
                            helper.setText(com.luskk.jskg.R.id.tv_cancel_shop, "取消退货")
                            helper.setText(com.luskk.jskg.R.id.tv_state, "待退货")
                            helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                            helper.setGone(R.id.tv_exit_shop, false)
                            helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                            helper.setGone(R.id.tv_pj_shop, false)
                            helper.setVisible(com.luskk.jskg.R.id.tv_cancel_shop, true)
                            helper.setVisible(R.id.tv_txwl, true)
                        } else {
                            helper.setText(com.luskk.jskg.R.id.tv_cancel_shop, "取消退款")
                            helper.setText(com.luskk.jskg.R.id.tv_state, "待退款")
                            helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                            helper.setGone(R.id.tv_exit_shop, false)
                            helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                            helper.setGone(R.id.tv_pj_shop, false)
                            helper.setGone(R.id.tv_txwl, false)
                            helper.setVisible(com.luskk.jskg.R.id.tv_cancel_shop, true)
                            helper.setGone(R.id.tv_txwl, false)
                        }
                    }
                    // Rejected request: the cancel action is hidden, and the colour resource is
                    // the same as in the other returnState branches.
                    3 -> {
                        if (item.returnType == 1) {
                            helper.setText(com.luskk.jskg.R.id.tv_state, "拒绝退货")
                            helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                            // A rejected return or refund shows tv_exit_shop again with text
                            // matching returnType.
                            helper.setVisible(R.id.tv_exit_shop, true)
                            helper.setText(R.id.tv_exit_shop, "退货")
                            helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                            helper.setGone(R.id.tv_pj_shop, false)
                            helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                            helper.setGone(R.id.tv_txwl, false)
                        } else {
                            helper.setText(com.luskk.jskg.R.id.tv_state, "拒绝退款")
                            helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                            helper.setVisible(R.id.tv_exit_shop, true)
                            helper.setText(R.id.tv_exit_shop, "退款")
                            helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                            helper.setGone(R.id.tv_pj_shop, false)
                            helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                            helper.setGone(R.id.tv_txwl, false)
                        }
                    }
                    // returnState 4 shows the pending-return-confirmation text even for
                    // refund-only items and offers no action. tv_exit_shop is made INVISIBLE
                    // rather than GONE, so it still takes up its space in the row.
                    4 -> {
                        helper.setText(com.luskk.jskg.R.id.tv_state, "待退货确认")
                        helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                        helper.setVisible(R.id.tv_exit_shop, false)
                        helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                        helper.setGone(R.id.tv_pj_shop, false)
                        helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                        helper.setGone(R.id.tv_txwl, false)
                    }
                    else -> {
                        helper.setText(com.luskk.jskg.R.id.tv_state, "退单已完成")
                        helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.color_ff3177))
                        helper.setVisible(R.id.tv_exit_shop, false)
                        helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                        helper.setGone(R.id.tv_pj_shop, false)
                        helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                        helper.setGone(R.id.tv_txwl, false)
                        helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
                    }
                }

            }
            // Completed: status text only, with every action view gone.
            9 -> {
                helper.setText(com.luskk.jskg.R.id.tv_state, "已完成")
                helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setGone(R.id.tv_exit_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                helper.setGone(R.id.tv_pj_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                helper.setGone(R.id.tv_txwl, false)
                helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
            }
            else -> {
                helper.setText(com.luskk.jskg.R.id.tv_state, "已完成")
                helper.setTextColor(com.luskk.jskg.R.id.tv_state, mContext.resources.getColor(R.color.themeTextColor))
                helper.setGone(R.id.tv_exit_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_ok_shop, false)
                helper.setGone(R.id.tv_pj_shop, false)
                helper.setGone(com.luskk.jskg.R.id.tv_cancel_shop, false)
                helper.setGone(R.id.tv_txwl, false)
                helper.setGone(com.luskk.jskg.R.id.tv_wl, false)
            }
        }

        // These are registered on every bind whether or not the view is shown. The owner's
        // child-click listener receives the view id and must check the item's state itself, since
        // tv_exit_shop means a refund or a goods return depending on it.
        helper.addOnClickListener(R.id.tv_exit_shop)
        helper.addOnClickListener(com.luskk.jskg.R.id.tv_ok_shop)
        helper.addOnClickListener(R.id.tv_pj_shop)
        helper.addOnClickListener(com.luskk.jskg.R.id.tv_cancel_shop)
        helper.addOnClickListener(R.id.tv_txwl)
        helper.addOnClickListener(com.luskk.jskg.R.id.tv_wl)
    }
}
