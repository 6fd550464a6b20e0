/*
 * Response model for one order's details, built from nested holder classes. OrderDetailBean.data
 * points to a DataBean, which groups the delivery address (AddssBean), the order itself
 * (OrderInfo), an optional return-goods record (GoodsMoney) and two express URL strings. Every
 * field is a mutable nullable var with a default, so any part may be absent. Readers must
 * null-check each level before use.
 */
package com.lanlalor.xiubo.model

import com.hn.library.http.BaseResponseModel

class OrderDetailBean : BaseResponseModel() {

    class DataBean{
        /**
         * The delivery address comes from AddssBean; there is no class named for the address
         * elsewhere here.
         */
        var addressInfo:AddssBean?=null
        var expressUrl:String?=null
        var orderInfo:OrderInfo?=null
        /**
         * Return or refund record, typed as GoodsMoney, carrying its own expressNo, reason and
         * returnMoney.
         */
        var returnGoods:GoodsMoney?=null
        var returnGoodsExpressUrl:String?=null
    }

    class AddssBean{
        var address:String?=null
        var city:String?=null
        var county:String?=null
        var createTime:String?=null
        var id:String?=null
        var orderNo:String?=null
        var phone:String?=null
        var province:String?=null
        var receiver:String?=null
        var updateTime:String?=null
        var userId:String?=null
    }


    /**
     * All fields here are strings, including returnMoney and state, so callers must parse them
     * before doing arithmetic or comparisons.
     */
    class GoodsMoney{
        var buyerId:String?=null
        var createTime:String?=null
        var expressNo:String?=null
        var img:String?=null
        var orderNo:String?=null
        var reason:String?=null
        var remark:String?=null
        var returnMoney:String?=null
        var sellerId:String?=null
        var state:String?=null

        /**
         * 类型
         */
        var type:String?=null
        var updateTime:String?=null
    }


    var data:DataBean?=null


    class OrderInfo{
        var buyerId:String?=null
        var buyerImg:String?=null
        var buyerNickname:String?=null

        /**
         * state, returnType and returnState start at -1 rather than null, so code reading them
         * must handle both -1 and null.
         */
        var state:Int?=-1
        /**
         * 退货退款类型
         */
        var returnType:Int?=-1

        /**
         * 退货退款状态
         */
        var returnState:Int?=-1

        var closedTime:String?=null
        var createTime:String?=null
        var expireTime:String?=null
        var expressNo:String?=null
        /**
         * goodsId and goodsModelId also default to -1, and num defaults to 0.
         */
        var goodsId:Int?=-1
        var goodsImg:String?=null
        var goodsModelId:Int?=-1
        var goodsModelName:String?=null
        var goodsName:String?=null
        var num:Int?=0
        var orderNo:String?=null


        /**
         * 支付金额
         */
        var payMoney:String?=null

        /**
         * 支付类型
         */
        var payType:Int?=1

        /**
         * 订单是否被删除
         */
        var isDelete:Boolean?=false

        /**
         * 订单 支付时间
         */
        var payTime:String?=null
        /**
         * price is a Double while payMoney is a String, so the two amounts need different
         * handling.
         */
        var price:Double?=0.0


        /**
         * 收货时间
         */
        var receiveTime:String?=null
        var sellerId:String?=null
        var sellerImg:String?=null
        var sellerNickname:String?=null
        var sendTime:String?=null

        var sender:String?=null

        var updateTime:String?=null
    }
}
