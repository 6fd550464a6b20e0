/*
 * Wraps the shop-related server requests and builds the weekday and half-hour time lists used when
 * setting shop opening hours. The callback-style methods report to the one
 * BaseRequestStateListener set through setBaseRequestStateListener. Each calls requesting() first,
 * then requestSuccess or requestFail, passing the endpoint path as the first argument so a single
 * listener can tell requests apart. The listener field is read again when the response arrives, so
 * a listener replaced mid-request receives that request's result. Methods that return an
 * Observable skip the listener entirely and leave subscribing and handling to the caller.
 */
package com.lanlalor.xiubo.biz.store;

import android.text.TextUtils;

import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.SingleBannerModel;
import com.lanlalor.xiubo.model.StoreDetailModel;
import com.lanlalor.xiubo.model.StoreListModel;
import com.lanlalor.xiubo.model.bean.DayBean;
import com.lanlalor.xiubo.model.bean.Store;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.NetMap;
import com.hn.library.http.RequestParams;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 店铺相关网络请求操作逻辑
 */
public class StoreBiz {
    public BaseActivity context;
    public String TAG = "StoreBiz";
    /**
     * May be null: every use is guarded, and with no listener set the callback results are
     * dropped.
     */
    public BaseRequestStateListener listener;

    public StoreBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a fresh list of the seven weekday labels, Monday first, each made with the
     * one-argument DayBean constructor; a new list is made per call, so callers may change it
     * freely.
     */
    public ArrayList<DayBean> initWeekDay() {

        ArrayList<DayBean> dayList = new ArrayList<>();

        dayList.add(new DayBean("周一"));
        dayList.add(new DayBean("周二"));
        dayList.add(new DayBean("周三"));
        dayList.add(new DayBean("周四"));
        dayList.add(new DayBean("周五"));
        dayList.add(new DayBean("周六"));
        dayList.add(new DayBean("周日"));

        return dayList;
    }

    /**
     * Wraps each given day string, in input order, in a DayBean built with true as its second
     * argument; an empty input gives an empty list.
     */
    public ArrayList<DayBean> getUpdateDays(ArrayList<String> dayList) {
        ArrayList<DayBean> dayBeans = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            dayBeans.add(new DayBean(dayList.get(i), true));
        }
        return dayBeans;
    }

    /**
     * Returns the weekdays not present in dayList, in Monday-to-Sunday order, and removes every
     * matched entry from the caller's own dayList as a side effect.
     */
    public ArrayList<DayBean> getHasNoSetDays(ArrayList<String> dayList) {
        //减去方法
        ArrayList<DayBean> arrayList = initWeekDay();
        // Both loops run backward so that removing at the current index never shifts an index
        // still to be visited. Example: dayList [周一, 周三] yields the other five days and leaves
        // dayList empty. A weekday listed twice has only one copy removed, and strings that match
        // no weekday stay in dayList.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            for (int j = dayList.size(); j > 0; j--) {
                String day = dayList.get(j - 1);
                if (day.equals(arrayList.get(i).getDay())) {
                    dayList.remove(j - 1);
                    arrayList.remove(i);
                    // Stopping at the first match keeps each weekday from removing more than one
                    // entry.
                    break;
                }

            }
        }
        return arrayList;
    }

    /**
     * Produces 48 labels from 0:00 to 23:30 in half-hour steps; hours are not zero-padded, so nine
     * o'clock appears as 9:00.
     */
    public ArrayList<String> initALLBusinessTime() {
        ArrayList<String> timeList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            timeList.add(i + ":00");
            timeList.add(i + ":30");
        }
        return timeList;
    }

    /**
     * Produces 24 labels, 0:00 through 11:30.
     */
    public ArrayList<String> initMorningBusinessTime() {
        ArrayList<String> timeList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            timeList.add(i + ":00");
            timeList.add(i + ":30");
        }
        return timeList;
    }

    /**
     * Produces 24 labels, 12:00 through 23:30; appended after the morning list, it gives the same
     * entries as initALLBusinessTime.
     */
    public ArrayList<String> initAfternoonBusinessTime() {
        ArrayList<String> timeList = new ArrayList<>();
        for (int i = 12; i < 24; i++) {
            timeList.add(i + ":00");
            timeList.add(i + ":30");
        }
        return timeList;
    }

    /**
     * Fetches one shop's detail by id; model is the StoreDetailModel held by the response handler.
     */
    public void getStoreDetail(String id) {
        if (null != listener) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        HnHttpUtils.postRequest("/shop/index/getDetail", params, "getStoreDetail", new HnResponseHandler<StoreDetailModel>(StoreDetailModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                // A response that reaches hnSuccess can still carry a business error: only code 0
                // counts as success, and any other code goes to requestFail with the server's
                // message.
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getDetail", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getDetail", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getDetail", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Sends the same request as getStoreDetail but returns it as an Observable mapped through
     * NetMap to StoreDetailModel; the listener is not touched.
     */
    public Observable getStoreDetailN(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        return HnHttpUtils.postRequest("/shop/index/getDetail", params, "/shop/index/getDetail").map(new NetMap<>(StoreDetailModel.class));
    }

    /**
     * Returns true when endTime is strictly later than beginTime within the day; equal times give
     * false. Example: 10:00 and 18:30 give a positive difference and true, while 18:30 and 10:00
     * give false.
     */
    public boolean compareTime(String beginTime, String endTime) {
        // Missing input counts as acceptable and returns true instead of blocking.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return true;
        }
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // both times parse onto the same base date, so the millisecond difference compares only
        // the clock times.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date beginDate, endDate;
        try {
            beginDate = format.parse(beginTime);
            endDate = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable value is treated like empty input and also returns true.
            return true;
        }

        long diff = endDate.getTime() - beginDate.getTime();
        return diff > 0;
    }

    /**
     * Fetches the current user's own shop and sends no parameters; results reach the listener
     * under /shop/index/getMyShop.
     */
    public void getMyStoreDetail() {
        if (null != listener) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/shop/index/getMyShop", null, "getStoreDetail", new HnResponseHandler<StoreDetailModel>(StoreDetailModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getMyShop", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getMyShop", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getMyShop", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Loads the recommended banner for the given position, which is sent as the type parameter.
     */
    public void getSingleBanner(String position) {
        if (null != listener) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("type", position);

        HnHttpUtils.postRequest("/live/live/recommendBanner", params, "getSingleBanner", new HnResponseHandler<SingleBannerModel>(SingleBannerModel.class) {
            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/live/live/recommendBanner", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/live/live/recommendBanner", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/live/live/recommendBanner", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Unfiltered shop list with the page size fixed at 20, sent as a GET with page and page size
     * as strings, unlike the POST overloads below.
     */
    public void getStoreList(int page) {
        if (null != listener) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("page", page + "");
        params.put("pagesize", "20");

        HnHttpUtils.getRequest("/shop/index/getList", params, "/shop/index/getList", new HnResponseHandler<StoreListModel>(StoreListModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getList", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getList", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getList", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Filters the list by category; when categoryID is null or empty the category_id key is left
     * out and the request carries only paging.
     */
    public void getStoresByCategory(int page, String categoryID) {
        if (null != listener) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        if (!TextUtils.isEmpty(categoryID)) {
            params.put("category_id", categoryID);
        }
        HnHttpUtils.postRequest("/shop/index/getList", params, "/shop/index/getList", new HnResponseHandler<StoreListModel>(StoreListModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getList", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getList", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getList", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Static: lists one user's shops, 30 per page, as an Observable mapped to StoreListModel, with
     * no listener involvement.
     */
    public static Observable getMyStores(int page, String userId) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 30);
        params.put("user_id", userId);

        return HnHttpUtils.getRequest("/shop/index/getList", params, "/shop/index/getList").map(new NetMap<>(StoreListModel.class));
    }

    /**
     * Keyword search over the same list endpoint; kw is put without an emptiness check, so
     * whatever the caller passes is sent.
     */
    public void getStoreList(int page, String keywords) {
        if (null != listener) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        params.put("kw", keywords);

        HnHttpUtils.postRequest("/shop/index/getList", params, "/shop/index/getList", new HnResponseHandler<StoreListModel>(StoreListModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getList", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getList", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getList", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Requests the category list with no parameters; success and failure are reported under
     * /shop/index/getCategory.
     */
    public void getCategory() {
        if (null != listener) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/shop/index/getCategory", null, "/shop/index/getCategory", new HnResponseHandler<AllCategoryModel>(AllCategoryModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getCategory", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getCategory", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getCategory", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 获取分类列表
     *
     * @param type 类别
     */
    public void getCategory(int type) {
        // Same endpoint and listener path as the no-argument overload, so a listener cannot tell
        // the two apart by path alone.
        if (null != listener) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("type", type);

        HnHttpUtils.postRequest("/shop/index/getCategory", params, "/shop/index/getCategory", new HnResponseHandler<AllCategoryModel>(AllCategoryModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/getCategory", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/getCategory", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/getCategory", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Takes every field as a ready-made string, with times already serialized by the caller, and
     * posts to addShop; phone2, video and video_img are sent only when non-empty.
     */
    @Deprecated
    public void publishStore(String categoryID, String storeName, String cost, String times,
                             String place, String address, String phone, String phone2, String imgArr,
                             String videoUrl, String videoImgUrl) {
        if (null != listener) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("category_id", categoryID);
        params.put("name", storeName);
        params.put("cost", cost);
        params.put("times", times);
        params.put("home_town", place);
        params.put("address", address);
        params.put("phone", phone);
        if (!TextUtils.isEmpty(phone2)) {
            params.put("phone2", phone2);
        }

        params.put("img", imgArr);
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("video", videoUrl);
        }

        if (!TextUtils.isEmpty(videoImgUrl)) {
            params.put("video_img", videoImgUrl);
        }


        HnHttpUtils.postRequest("/shop/index/addShop", params, "/shop/index/addShop", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/addShop", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/addShop", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/addShop", errorNo, strMsg);
                }
            }
        });
    }


    /**
     * Builds the create request from a Store: times is serialized to JSON with Gson, and phone2,
     * video and video_img are added only when non-empty, so blank optional fields are left out.
     * The Observable is returned without a NetMap mapping, so the subscriber gets whatever
     * postRequest emits.
     */
    public Observable createStore(Store store) {
        RequestParams params = new RequestParams();
        params.put("category_id", store.getCategory_id());
        params.put("name", store.getName());
        params.put("cost", store.getCost());
        params.put("times", new Gson().toJson(store.getTimes()));
        params.put("home_town", store.getHome_town());
        params.put("address", store.getAddress());
        params.put("phone", store.getPhone());
        params.put("detail_address", store.getDetail_address());
        if (!TextUtils.isEmpty(store.getPhone2())) {
            params.put("phone2", store.getPhone2());
        }

        params.put("img", store.getImg());
        if (!TextUtils.isEmpty(store.getVideo())) {
            params.put("video", store.getVideo());
        }

        if (!TextUtils.isEmpty(store.getVideo_img())) {
            params.put("video_img", store.getVideo_img());
        }

        return HnHttpUtils.postRequest("/shop/index/createShop", params, "/shop/index/createShop");
    }

    /**
     * Sends the same fields as createStore plus id, which selects the shop to update; the outcome
     * goes to the listener instead of an Observable.
     */
    public void editStore(Store store) {
        if (null != listener) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("id", store.getId());
        params.put("category_id", store.getCategory_id());
        params.put("name", store.getName());
        params.put("cost", store.getCost());
        params.put("times", new Gson().toJson(store.getTimes()));
        params.put("home_town", store.getHome_town());
        params.put("address", store.getAddress());
        params.put("phone", store.getPhone());
        params.put("detail_address", store.getDetail_address());
        if (!TextUtils.isEmpty(store.getPhone2())) {
            params.put("phone2", store.getPhone2());
        }

        params.put("img", store.getImg());
        if (!TextUtils.isEmpty(store.getVideo())) {
            params.put("video", store.getVideo());
        }

        if (!TextUtils.isEmpty(store.getVideo_img())) {
            params.put("video_img", store.getVideo_img());
        }

        HnHttpUtils.postRequest("/shop/index/editShop", params, "/shop/index/editShop", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

            @Override
            public void hnSuccess(String sourceData) {
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("/shop/index/editShop", sourceData, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("/shop/index/editShop", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (null != listener) {
                    listener.requestFail("/shop/index/editShop", errorNo, strMsg);
                }
            }

        });
    }

    /**
     * Static delete by id, returned as an Observable mapped through NetMap to BaseResponseModel.
     */
    public static Observable deleteStore(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        return HnHttpUtils.postRequest("/shop/index/deleteShop", params, "/shop/index/editShop").map(new NetMap<>(BaseResponseModel.class));
    }


}
