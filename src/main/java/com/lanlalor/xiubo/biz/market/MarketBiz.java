/*
 * Sends the requests behind the market screens (the car list, car details, purchases, the
 * backpack, pretty-account ids and the spending record) and reports each outcome to one shared
 * BaseRequestStateListener. Every method follows the same order: call requesting() if a listener
 * is set, build the parameters, send a POST or GET, then route the response in its handler. A
 * response code c of 0 counts as success; any other code, or an error from the handler, goes to
 * requestFail. Each callback's first argument is a key the listener must match on. Most methods
 * use the endpoint path, while buyCar and sendCar use their own names. Purchases and the
 * pretty-account switch also write the new coin balance or id into UserManager.
 */
package com.lanlalor.xiubo.biz.market;

import com.lanlalor.xiubo.model.CarDetailModel;
import com.lanlalor.xiubo.model.CarMarketModel;
import com.lanlalor.xiubo.model.MarketExpenseCalendarModel;
import com.lanlalor.xiubo.model.MarketPackageModel;
import com.lanlalor.xiubo.model.MyWearCarModel;
import com.lanlalor.xiubo.model.PrettyAccountsModel;
import com.lanlalor.xiubo.model.ResultModel;
import com.lanlalor.xiubo.model.UseCoinPayResultModel;
import com.lanlalor.xiubo.model.UserCarModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;

public class MarketBiz {

    public BaseActivity context;
    /**
     * Shared by every request here. Each handler reads this field only when its response arrives,
     * so replacing the listener while a request is in flight sends that result to the new
     * listener.
     */
    public BaseRequestStateListener listener;

    public MarketBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * May be set to null. Every callback site checks for null first, so requests then run without
     * any notification.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取汽车列表
     */
    public void getCarList() {
        if (listener != null) {
            listener.requesting();
        }
        // No parameters are sent. The parsed CarMarketModel reaches the listener under the path
        // "/user/car/list".
        HnHttpUtils.postRequest("/user/car/list", null, "getCarList", new HnResponseHandler<CarMarketModel>(CarMarketModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // A c of 0 is success; any other code passes the server's c and message m to
                // requestFail.
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/car/list", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/car/list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                // Errors raised by the handler pass its errorCode and message on under the same
                // key.
                if (listener != null) {
                    listener.requestFail("/user/car/list", errorCode, msg);
                }
            }
        });
    }

    /**
     * 获取爱车详信
     *
     * @param carId 汽车id
     */
    public void getCarDetail(String carId) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("car_id", carId);
        // Unlike the list request, this is a GET. carId is sent as car_id without any checks, so a
        // null or empty id is left to the server to handle.
        HnHttpUtils.getRequest("/user/car/index", params, "getCarDetail", new HnResponseHandler<CarDetailModel>(CarDetailModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/car/index", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/car/index", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/car/index", errorCode, msg);
                }
            }
        });
    }


    /**
     * 获取消费记录
     *
     * @param page 页数
     */
    public void getExpenseCalendar(int page) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        // The page number is sent as a string, so page 3 becomes "3". The page size is fixed at
        // 20, and the caller must ask for each further page itself.
        params.put("page", page + "");
        params.put("pagesize", "20");
        HnHttpUtils.getRequest("/user/store/consumeRecord", params, "", new HnResponseHandler<MarketExpenseCalendarModel>(MarketExpenseCalendarModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/store/consumeRecord", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/store/consumeRecord", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/store/consumeRecord", errorCode, msg);
                }
            }
        });
    }

    /**
     * 检索用户
     *
     * @param userId 用户id
     */
    public void queryUser(String userId) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        // The response is parsed as UserCarModel and reaches the listener under the path key.
        HnHttpUtils.getRequest("/user/store/queryUser", params, "queryUser", new HnResponseHandler<UserCarModel>(UserCarModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/store/queryUser", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/store/queryUser", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/store/queryUser", errorCode, msg);
                }
            }
        });
    }

    /**
     * 购买汽车
     *
     * @param userId 用户id
     * @param id     汽车id
     */
    public void buyCar(String userId, String id) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("car_id", id);
        // Posts user_id and car_id to /user/car/buy. sendCar posts the same two parameters to the
        // same endpoint and differs only in its tag and listener key.
        HnHttpUtils.postRequest("/user/car/buy", params, "getCarDetail", new HnResponseHandler<UseCoinPayResultModel>(UseCoinPayResultModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        // The listener is told first, and then user_coin from the response's d is
                        // stored in UserManager. The balance is written only when a listener is
                        // set.
                        listener.requestSuccess("buyCar", responseString, model);
                        UserManager.getInstance().setCoin(model.getD().getUser_coin());
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("buyCar", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("buyCar", errorCode, msg);
                }
            }
        });
    }

    /**
     * Sends the same user_id and car_id pair as buyCar to /user/car/buy, but reports under the key
     * "sendCar" so the listener can tell the two apart.
     */
    public void sendCar(String userId, String id) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("car_id", id);
        HnHttpUtils.postRequest("/user/car/buy", params, "sendCar", new HnResponseHandler<UseCoinPayResultModel>(UseCoinPayResultModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        // As in buyCar, the returned coin balance is stored only inside the
                        // listener check, after requestSuccess.
                        listener.requestSuccess("sendCar", responseString, model);
                        UserManager.getInstance().setCoin(model.getD().getUser_coin());
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("sendCar", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("sendCar", errorCode, msg);
                }
            }
        });
    }

    /**
     * Sets carId as the current car through /user/car/setCar. pos is captured by the handler and
     * returned as the success payload in place of the model.
     */
    public void useCar(final String carId, final int pos) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("car_id", carId);
        HnHttpUtils.postRequest("/user/car/setCar", params, "/user/car/setCar", new HnResponseHandler<UseCoinPayResultModel>(UseCoinPayResultModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        // The listener receives the position it passed in, not the parsed
                        // response.
                        listener.requestSuccess("/user/car/setCar", responseString, pos);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/car/setCar", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/car/setCar", errorCode, msg);
                }
            }
        });
    }

    /**
     * Switches the user to the pretty-account id. On success the listener gets pos; then the id is
     * stored as the user's VID and an EventBusBean with "update_user_vid" is posted on the default
     * EventBus, so subscribers receive the new id.
     */
    public void usePrettyAccount(final String id, final int pos) {

        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        HnHttpUtils.postRequest("/user/nicenumber/set", params, "/user/nicenumber/set", new HnResponseHandler<UseCoinPayResultModel>(UseCoinPayResultModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        // All three steps run only when a listener is set, in this order: notify
                        // the listener, store the VID, then post the event.
                        listener.requestSuccess("/user/nicenumber/set", responseString, pos);
                        UserManager.getInstance().setVID(id);
                        EventBus.getDefault().post(new EventBusBean(0, "update_user_vid", id));
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/nicenumber/set", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/nicenumber/set", errorCode, msg);
                }
            }
        });
    }
    /**
     * 获取我的背包
     */
    public void getCarPackage() {
        if (listener != null) {
            listener.requesting();
        }
        // Sends no parameters. The backpack contents arrive as MarketPackageModel under the path
        // key.
        HnHttpUtils.postRequest("/user/store/myPack", null, "getCarPackage", new HnResponseHandler<MarketPackageModel>(MarketPackageModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/store/myPack", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/store/myPack", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/store/myPack", errorCode, msg);
                }
            }
        });
    }

    public void getPrettyAccounts() {
        if (listener != null) {
            listener.requesting();
        }
        // Fetches the pretty-account list with no parameters and reports it under
        // "/user/nicenumber/list".
        HnHttpUtils.postRequest("/user/nicenumber/list", null, "getPrettyAccounts", new HnResponseHandler<PrettyAccountsModel>(PrettyAccountsModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/nicenumber/list", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/nicenumber/list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/nicenumber/list", errorCode, msg);
                }
            }
        });
    }

    /**
     * 获取佩带的信息
     */
    public void getMyCarDetail() {
        if (listener != null) {
            listener.requesting();
        }
        // Fetches the car the user currently has on as MyWearCarModel, with no parameters.
        HnHttpUtils.postRequest("/user/car/myCarDetail", null, "getMyCarDetail", new HnResponseHandler<MyWearCarModel>(MyWearCarModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("/user/car/myCarDetail", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/car/myCarDetail", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/car/myCarDetail", errorCode, msg);
                }
            }
        });
    }

    /**
     * 购买靓号
     *
     * @param id     靓号id
     * @param userId 用户id
     */
    public void buyPrettyAccount(String id, String userId) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("user_id", userId);
        // A purchase succeeds only when c is 0 and d.isResult() is true.
        HnHttpUtils.postRequest("/user/nicenumber/buy", params, "buyPrettyAccount", new HnResponseHandler<ResultModel>(ResultModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        // When c is 0 but result is false, the call goes to requestFail with code
                        // 0 and the server's message m. No balance is stored in that case.
                        if (model.getD().isResult()) {
                            listener.requestSuccess("/user/nicenumber/buy", responseString, model);
                            // After success, the balance in d replaces the stored coin value in
                            // UserManager.
                            UserManager.getInstance().setCoin(model.getD().getUser_coin());
                        } else {
                            listener.requestFail("/user/nicenumber/buy", model.getC(), model.getM());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("/user/nicenumber/buy", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                if (listener != null) {
                    listener.requestFail("/user/nicenumber/buy", errorCode, msg);
                }
            }
        });
    }
}
