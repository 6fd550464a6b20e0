/*
 * Fetches the current user's received and sent gift records and their gift value from the server,
 * and reports each outcome to one shared listener. Each method builds its query parameters, issues
 * a GET through HnHttpUtils and passes a response handler typed to the expected model class. On
 * success the handler checks the parsed model's result flag and calls either requestSuccess or
 * requestFail, and transport errors reach hnErr, which also calls requestFail. Each report is
 * tagged with its endpoint path, so one listener can tell the three requests apart. A null
 * listener means results are silently dropped.
 */
package com.lanlalor.xiubo.biz.user.gift;

import com.lanlalor.xiubo.model.GiftListModel;
import com.lanlalor.xiubo.model.GiftValueModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;

public class HnGiftBiz {
    public String TAG = "HnGiftBiz";
    /**
     * Handed to every response handler's constructor together with the model class.
     */
    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnGiftBiz(BaseActivity activity) {
        context = activity;
    }

    /**
     * Callbacks read this field when a response arrives, not when the request starts, so replacing
     * the listener mid-request redirects that request's result.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Page size is fixed at 20, so page 2 sends page=2&pagesize=20 plus module_type.
     */
    public void getReceviedGift(int page, String moduleType) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        params.put("module_type", moduleType);
        HnHttpUtils.getRequest("/user/amountrecord/myReceived", params, "/user/amountrecord/myReceived",
                new HnResponseHandler<GiftListModel>(context, GiftListModel.class) {
                    @Override
                    public void hnSuccess(String responseContent) {
                        if (listener != null) {
                            // A false result means the server answered but rejected the call; its
                            // code and message come from the parsed model instead of the HTTP
                            // layer.
                            if (model.result) {
                                listener.requestSuccess("/user/amountrecord/myReceived", responseContent, model);
                            } else {
                                listener.requestFail("/user/amountrecord/myReceived", model.getC(), model.getM());
                            }
                        }
                    }


                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            // Here the code and message come from the HTTP layer, not from a
                            // parsed model.
                            listener.requestFail("/user/amountrecord/myReceived", errorNo, strMsg);
                        }
                    }
                });
    }

    /**
     * Sends only page and pagesize (20).
     */
    public void getSendGift(int page, String moduleType) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        HnHttpUtils.getRequest("/user/amountrecord/mySend", params, "/user/amountrecord/mySend",
                new HnResponseHandler<GiftListModel>(context, GiftListModel.class) {
                    @Override
                    public void hnSuccess(String responseContent) {
                        if (listener != null) {
                            if (model.result) {
                                listener.requestSuccess("/user/amountrecord/mySend", responseContent, model);
                            } else {
                                listener.requestFail("/user/amountrecord/mySend", model.getC(), model.getM());
                            }
                        }
                    }


                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("/user/amountrecord/mySend", errorNo, strMsg);
                        }
                    }
                });
    }

    /**
     * Of the three methods, only this one calls requesting() before sending, and it sends no
     * parameters.
     */
    public void getGiftValue() {
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.getRequest("/user/level/gift", null, "/user/level/gift",
                new HnResponseHandler<GiftValueModel>(context, GiftValueModel.class) {
                    @Override
                    public void hnSuccess(String responseContent) {
                        if (listener != null) {
                            if (model.result) {
                                listener.requestSuccess("/user/level/gift", responseContent, model);
                            } else {
                                listener.requestFail("/user/level/gift", model.getC(), model.getM());
                            }
                        }
                    }


                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("/user/level/gift", errorNo, strMsg);
                        }
                    }
                });
    }

}
