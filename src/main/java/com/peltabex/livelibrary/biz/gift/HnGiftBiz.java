/*
 * Requests one page of the anchor's gift record with a GET and reports to the listener given at
 * construction. Each outcome is keyed by GIFT_LIST: requestSuccess with the parsed
 * HnGiftListDModel, or requestFail with either the server's code and message or the transport
 * error.
 */
package com.peltabex.livelibrary.biz.gift;

import android.app.Activity;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.biz.livebase.HnLiveBaseListener;
import com.peltabex.livelibrary.model.HnGiftListDModel;

/**
 * 主播在直播间收到的礼物记录
 */
public class HnGiftBiz {

    public static final String GIFT_LIST = "/live/anchor/giftRecord";

    public Activity context;
    public HnLiveBaseListener listener;

    public HnGiftBiz(Activity context, HnLiveBaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 获取礼物记录
     *
     * @param page 页码
     * @param type 记录类型（"1" 礼物，其他为打赏）
     */
    public void getGiftList(int page, String type) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        // Page size is fixed at 20; callers choose only the page number and type.
        params.put("pagesize", 20);
        params.put("type", type);
        HnHttpUtils.getRequest(GIFT_LIST, params, GIFT_LIST, new HnResponseHandler<HnGiftListDModel>(HnGiftListDModel.class) {
            @Override
            public void hnSuccess(String response) {
                // With no listener the parsed result is simply dropped.
                if (listener == null) {
                    return;
                }
                // Success needs both code 0 and a non-null d; code 0 with d missing still goes to
                // requestFail, carrying code 0 and the server message.
                if (model.getC() == 0 && model.getD() != null) {
                    listener.requestSuccess(GIFT_LIST, response, model);
                } else {
                    listener.requestFail(GIFT_LIST, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail(GIFT_LIST, errCode, msg);
                }
            }
        });
    }
}
