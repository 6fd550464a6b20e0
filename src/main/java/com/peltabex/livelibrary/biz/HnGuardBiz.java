/*
 * Wraps the guard and noble endpoints in two styles that share no state. The instance methods post
 * a request and report to the listener held by the object: a body code of 0 calls requestSuccess
 * with the raw text and model, while a nonzero code or a handler error calls requestFail. Each
 * callback is keyed by the endpoint path, so one listener can tell the calls apart. The static
 * methods send GET requests and return an Observable whose response NetMap maps into the model
 * type; three of them also compose an RxHelper transformer.
 */
package com.peltabex.livelibrary.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.NetMap;
import com.hn.library.http.RequestParams;
import com.hn.library.model.CommonBean;
import com.hn.library.utils.RxHelper;
import com.peltabex.livelibrary.model.GuardFansModel;
import com.peltabex.livelibrary.model.GuardLevelMode;
import com.peltabex.livelibrary.model.GuardPowerModel;
import com.peltabex.livelibrary.model.OpenGuardModel;
import com.peltabex.livelibrary.model.bean.NobleModel;

import io.reactivex.Observable;

/**
 * Each instance holds one listener, so the results of overlapping requests all reach whichever
 * listener is set when each response comes back.
 */
public class HnGuardBiz {

    public Activity context;
    /**
     * 信息回调
     */
    public BaseRequestStateListener listener;

    public HnGuardBiz(Activity activity) {
        this.context = activity;
    }

    /**
     * Callbacks read this field when the response arrives, not when the request is sent, so a
     * listener swapped while a request is running receives that request's result.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 开通守护
     *
     * @param room_manager_id 主播用户ID
     * @param guard_level_id  选定的守护等级ID
     */
    public void openGuard(String room_manager_id, String guard_level_id) {
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", room_manager_id);
        params.put("guard_level_id", guard_level_id);
        // The path is also the callback key, so a shared listener matches /user/guardV2/buyGuard
        // to recognise this result.
        HnHttpUtils.postRequest("/user/guardV2/buyGuard", params, "/user/guardV2/buyGuard", new HnResponseHandler<OpenGuardModel>(OpenGuardModel.class) {
            @Override
            public void hnSuccess(String result) {
                // Code 0 in the parsed body means success; any other code, for example 1, is
                // passed to requestFail with the body's message.
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/user/guardV2/buyGuard", result, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/user/guardV2/buyGuard", model.getC(), model.getM());
                    }
                }
            }

            // Errors raised by the handler itself land here and use the same requestFail call as a
            // nonzero body code, so the listener gets both through one method, told apart only by
            // the code and message.
            @Override
            public void hnErr(int code, String msg) {
                if (null != listener) {
                    listener.requestFail("/user/guardV2/buyGuard", code, msg);
                }
            }
        });
    }


    /**
     * 获取守护等级
     *
     * @param room_manager_id 主播用户ID
     */
    public void getGuardLevel(String room_manager_id) {
        // Sends only the anchor ID; the level list comes back as GuardLevelMode under the key
        // /user/guardV2/getGuardLevel.
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", room_manager_id);
        HnHttpUtils.postRequest("/user/guardV2/getGuardLevel", params, "/user/guardV2/getGuardLevel", new HnResponseHandler<GuardLevelMode>(GuardLevelMode.class) {
            @Override
            public void hnSuccess(String result) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/user/guardV2/getGuardLevel", result, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/user/guardV2/getGuardLevel", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (null != listener) {
                    listener.requestFail("/user/guardV2/getGuardLevel", code, msg);
                }
            }
        });
    }

    /**
     * 获取守护权限及费用
     *
     * @param room_manager_id 主播用户ID
     * @param guard_level_id  守护等级ID
     */
    public void getPowerAndCost(String room_manager_id, String guard_level_id) {
        // Sends the anchor and level IDs unchecked; the result arrives as GuardPowerModel, keyed
        // by its path.
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", room_manager_id);
        params.put("guard_level_id", guard_level_id);
        HnHttpUtils.postRequest("/user/guardV2/getPowerAndCost", params, "/user/guardV2/getPowerAndCost", new HnResponseHandler<GuardPowerModel>(GuardPowerModel.class) {
            @Override
            public void hnSuccess(String result) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/user/guardV2/getPowerAndCost", result, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/user/guardV2/getPowerAndCost", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (null != listener) {
                    listener.requestFail("/user/guardV2/getPowerAndCost", code, msg);
                }
            }
        });
    }

    /**
     * 我的守护列表
     *
     * @param page 页码
     */
    public void getMyGuard(int page) {
        // Only page and the fixed page size of 20 are sent; no user or anchor ID is added here.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        // Uses GuardFansModel, the same model type as getGuardFans, so the listener needs the key
        // to know which list it received.
        HnHttpUtils.postRequest("/user/guardV2/guards", params, "/user/guardV2/guards", new HnResponseHandler<GuardFansModel>(GuardFansModel.class) {
            @Override
            public void hnSuccess(String result) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/user/guardV2/guards", result, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/user/guardV2/guards", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (null != listener) {
                    listener.requestFail("/user/guardV2/guards", code, msg);
                }
            }
        });
    }

    /**
     * 获取守护粉丝
     *
     * @param page 页码
     */
    public void getGuardFans(int page, String room_manager_id) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        // TextUtils.isEmpty is true for both null and "", so either case leaves anchor_id out
        // rather than sending an empty value; this key is anchor_id, not the anchor_user_id that
        // the other instance methods send.
        if (!TextUtils.isEmpty(room_manager_id)) params.put("anchor_id", room_manager_id);
        HnHttpUtils.postRequest("/user/guardV2/guardFans", params, "/user/guardV2/guardFans", new HnResponseHandler<GuardFansModel>(GuardFansModel.class) {
            @Override
            public void hnSuccess(String result) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/user/guardV2/guardFans", result, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/user/guardV2/guardFans", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (null != listener) {
                    listener.requestFail("/user/guardV2/guardFans", code, msg);
                }
            }
        });
    }

    /*****************************************************RX************************************************************/

    /**
     * 获取守护列表
     */
    public static Observable<GuardFansModel> requestGuardFans(int page, String room_manager_id) {
        // Builds the same page, size and optional anchor_id as getGuardFans, but sends a GET to
        // getGuardList and returns the mapped Observable instead of calling the listener.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        if (!TextUtils.isEmpty(room_manager_id)) params.put("anchor_id", room_manager_id);
        // No RxHelper transformer is composed here, unlike requestGuardNum and the level and power
        // requests.
        return HnHttpUtils.getRequest("/user/guardV2/getGuardList", params, "/user/guardV2/getGuardList").map(new NetMap<GuardFansModel>(GuardFansModel.class));
    }

    /**
     * 获取守护数量
     */
    public static Observable<CommonBean> requestGuardNum(String room_manager_id) {
        // With a null or empty anchor ID the request goes out with no parameters at all.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(room_manager_id)) params.put("anchor_id", room_manager_id);
        // NetMap turns the response into a CommonBean first; the io_io transformer is then
        // composed onto the mapped chain.
        return HnHttpUtils.getRequest("/user/guardV2/guardFansNum", params, "/user/guardV2/guardFansNum").map(new NetMap<CommonBean>(CommonBean.class)).compose(RxHelper.<CommonBean>io_io());
    }

    /**
     * 获取守护等级
     */
    public static Observable<GuardLevelMode> requestGuardPrice() {
        // Takes no arguments and sends an empty parameter set to a /user/guard path rather than
        // the guardV2 path that getGuardLevel posts to, though both yield GuardLevelMode.
        return HnHttpUtils.getRequest("/user/guard/getGuardLevel", new RequestParams(), "/user/guard/getGuardLevel").map(new NetMap<GuardLevelMode>(GuardLevelMode.class)).compose(RxHelper.<GuardLevelMode>io_io());
    }

    /**
     * 获取守护权限
     */
    public static Observable<GuardPowerModel> requestGuardPrivilege() {
        // Also sent with no parameters under /user/guard; its GuardPowerModel type is shared with
        // getPowerAndCost, which sends an anchor and a level ID instead.
        return HnHttpUtils.getRequest("/user/guard/getGuardPower", new RequestParams(), "/user/guard/getGuardPower").map(new NetMap<GuardPowerModel>(GuardPowerModel.class)).compose(RxHelper.<GuardPowerModel>io_io());
    }

    /**
     * 获取贵族用户列表
     */
    public static Observable<NobleModel> requestNobleList(int page, String room_manager_id) {
        // Pages at 20 like the guard lists, but the optional anchor goes out as anchor_user_id
        // rather than anchor_id.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        if (!TextUtils.isEmpty(room_manager_id)) params.put("anchor_user_id", room_manager_id);
        // As in requestGuardFans, no RxHelper transformer is composed onto this chain.
        return HnHttpUtils.getRequest("/user/Noble/getNobleUser", params, "/user/guardV2/getGuardList").map(new NetMap<NobleModel>(NobleModel.class));
    }

    /**
     * 开通贵族
     */
    public static Observable<OpenGuardModel> openNoble(String room_manager_id, String rank_id) {
        // Both IDs are sent unchecked, and the response is read as OpenGuardModel, the type
        // openGuard also parses, but here it is a GET that returns an Observable.
        RequestParams params = new RequestParams();
        params.put("anchor_user_id",room_manager_id);
        params.put("noble_config_id",rank_id);
        return HnHttpUtils.getRequest("/user/Noble/buyNoble", params, "/user/Noble/buyNoble").map(new NetMap<OpenGuardModel>(OpenGuardModel.class));
    }
}
