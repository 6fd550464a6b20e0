/*
 * Wraps the rent-related server calls used by one screen. Each public method builds RequestParams,
 * posts them with HnHttpUtils.postRequest to one endpoint, and sends the parsed reply back through
 * the single BaseRequestStateListener held in listener. Most calls first fire requesting(). Most
 * handlers then treat c == 0 as success and pass a tag string plus either the parsed model or the
 * submitted value to requestSuccess, or pass the server code and message to requestFail. Library
 * errors from hnErr also go to requestFail under the same tag. The profile-update calls add a
 * _timestamp and a _sign computed from the sorted business fields and the configured key. The
 * activity in context is used only by updatePic to show a photo dialog, whose chosen image flows
 * into requestToGetToken for upload.
 */
package com.lanlalor.xiubo.biz.user.rent;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog;
import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.InvitationOrderModel;
import com.lanlalor.xiubo.model.OrderModel;
import com.lanlalor.xiubo.model.RentUserInfoModel;
import com.lanlalor.xiubo.model.ResultModel;
import com.lanlalor.xiubo.model.ScheduleOrderModel;
import com.lanlalor.xiubo.model.SingleBannerModel;
import com.lanlalor.xiubo.model.SkillsModel;
import com.lanlalor.xiubo.model.TagsModel;
import com.lanlalor.xiubo.model.UseCoinPayResultModel;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnWxPayModel;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.user.UserManager;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnUtils;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;
import java.util.HashMap;

/**
 * The only state is listener and context. Each call makes its own params and anonymous handler,
 * and the listener tells replies apart only by the tag string. Several tags are shared between
 * methods, for example "getCategory", "saveTags" and "arrive".
 */
public class HnRentBiz {

    public String TAG = "HnRentBiz";
    /**
     * Receives every outcome and may be null, in which case each handler skips its callback and
     * the reply is dropped. Handlers read this field when the reply arrives, not when the call is
     * made. Replacing the listener while a request is pending therefore sends that reply to the
     * new listener.
     */
    public BaseRequestStateListener listener;
    /**
     * Only updatePic uses it: it supplies getSupportFragmentManager() for the dialog and the
     * context for writing the picked bitmap to a file.
     */
    public BaseActivity context;

    /**
     * No listener is set here. Call setRegisterListener afterwards, because every method checks
     * listener for null and otherwise produces no visible result.
     */
    public HnRentBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Sets or replaces the one listener shared by all methods of this instance. Passing null
     * silences all later callbacks, including replies to requests that were already sent.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取banner
     */
    public void getSingleBanner(String position) {
        // Posts the position string under "type". On c == 0 the parsed SingleBannerModel goes to
        // requestSuccess; otherwise the server code and message go to requestFail. Both are tagged
        // with the endpoint path rather than the method name.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("type", position);
        HnHttpUtils.postRequest("/live/live/recommendBanner", params,
                "getSingleBanner",
                new HnResponseHandler<SingleBannerModel>(SingleBannerModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        // c is the server status. 0 means success, and any other value is
                        // forwarded as the failure code together with the message from m.
                        if (model.getC() == 0) {
                            if (listener != null) {
                                listener.requestSuccess("/live/live/recommendBanner", responseInfo
                                        , model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail("/live/live/recommendBanner", model.getC(),
                                        model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("/live/live/recommendBanner", errorNo, strMsg);
                        }
                    }
                });
    }

    /**
     * 租友个人中心详情
     */
    public void getRentUserInfo() {
        // Posts null params, so only the endpoint identifies the request. Success and failure are
        // tagged "/user/profile/indexRent", unlike the overload below, which uses
        // "getRentUserInfo". A listener serving both must check both keys even though both deliver
        // a RentUserInfoModel.
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/user/profile/indexRent",
                null, "/user/profile/indexRent", new
                        HnResponseHandler<RentUserInfoModel>(RentUserInfoModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                // On success the whole RentUserInfoModel is handed over, and the
                                // raw responseInfo string goes along with it for listeners that
                                // parse it themselves.
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("/user/profile/indexRent", responseInfo
                                                , model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("/user/profile/indexRent",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("/user/profile/indexRent", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 租友个人中心详情 其它租友
     */
    public void getRentUserInfo(String id) {
        // Same reply model as the no-argument version, but it posts user_id to the card endpoint
        // and tags every result "getRentUserInfo". The id is not echoed back, so the listener must
        // remember which user it asked for.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("user_id", id);

        HnHttpUtils.postRequest("/user/profile/cardRent",
                params, "getRentUserInfo", new
                        HnResponseHandler<RentUserInfoModel>(RentUserInfoModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                // Only c is checked here; the body of the model is passed on
                                // without further checks.
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("getRentUserInfo", responseInfo
                                                , model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("getRentUserInfo",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("getRentUserInfo", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 设置租友昵称
     */
    public void updateRentNick(final String nickName) {
        // The nickname goes both into params, which are sent, and into map, which is signed. The
        // map holds only business fields, so _timestamp and _sign are not part of the string they
        // protect.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("nickname", nickName);

        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nickName);
        String secrest = HnBaseApplication.getmConfig().get_k();
        // The clock is read once and reused for both the signed string and the sent _timestamp, so
        // both carry the same second even if time moves on between the two uses. For example,
        // 1234567 ms gives "1234" in the signature and 1234 as the posted value.
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        // The signed string is built from map alone by HnUtils.sortParams. getSign then combines
        // it with the seconds string and the key from get_k().
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        // Posted as a long, while the signed copy is its decimal string. Both come from the same
        // division, so they agree.
        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update",
                params, "updateRentNick", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        // The submitted nickName, not the reply model, is the
                                        // result object, so the caller can show the new name
                                        // without parsing responseInfo.
                                        listener.requestSuccess("updateRentNick", responseInfo, nickName);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("updateRentNick",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("updateRentNick", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 保存资料
     */
    public void saveRentBaseInfo(String sex, String height, String weight,
                                 String profession, String tag, String interest, String constellation, String from) {
        // Each argument is added only when TextUtils.isEmpty is false, and then to both params and
        // map, so the signature covers exactly the fields sent. With only sex and height given,
        // two business fields are posted and signed, and the server receives no key for the other
        // six. If all eight are empty, only _timestamp and _sign are posted, signed over an empty
        // map.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        HashMap<String, Object> map = new HashMap<>();
        if (!(TextUtils.isEmpty(sex))) {
            params.put("sex", sex);
            map.put("sex", sex);
        }
        if (!(TextUtils.isEmpty(height))) {
            params.put("height", height);
            map.put("height", height);
        }
        if (!(TextUtils.isEmpty(weight))) {
            params.put("weight", weight);
            map.put("weight", weight);
        }
        if (!(TextUtils.isEmpty(profession))) {
            params.put("profession", profession);
            map.put("profession", profession);
        }

        if (!(TextUtils.isEmpty(tag))) {
            params.put("tag", tag);
            map.put("tag", tag);
        }

        // The from argument is sent under the key home_town, not under its own name.
        if (!(TextUtils.isEmpty(from))) {
            params.put("home_town", from);
            map.put("home_town", from);
        }

        // interest is sent as hobby here, while saveHobby and saveHobbySF send the same kind of
        // value under user_hobby.
        if (!(TextUtils.isEmpty(interest))) {
            params.put("hobby", interest);
            map.put("hobby", interest);
        }

        if (!(TextUtils.isEmpty(constellation))) {
            params.put("constellation", constellation);
            map.put("constellation", constellation);
        }

        // Same signing steps as updateRentNick, applied to whatever subset of fields reached map
        // above.
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update",
                params, "saveRentBaseInfo", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                // Unlike updateRentNick, the listener gets the BaseResponseModel
                                // rather than the submitted values, so it must keep its own copy
                                // of what it saved.
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("saveRentBaseInfo", responseInfo
                                                , model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("saveRentBaseInfo",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("saveRentBaseInfo", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 租友的个人介绍
     */
    public void updateRentIntro(final String intro) {
        // Signs and posts the single intro field. The result tag is the short string "intro", and
        // the object handed to requestSuccess is the submitted text.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("intro", intro);

        HashMap<String, Object> map = new HashMap<>();
        map.put("intro", intro);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update",
                params, "intro", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        // Returns intro through the final parameter captured by
                                        // the handler, so the value is the one passed in even
                                        // though the reply arrives later.
                                        listener.requestSuccess("intro", responseInfo, intro);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("intro",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("intro", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 租友照片
     */
    public void updateRentImgs(String imgs) {
        // imgs is posted and signed as one string under the key img. On success the
        // BaseResponseModel, not the string, goes to the listener.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("img", imgs);

        HashMap<String, Object> map = new HashMap<>();
        map.put("img", imgs);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update",
                params, "updateRentImgs", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("updateRentImgs", responseInfo
                                                , model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("updateRentImgs",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("updateRentImgs", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 租友时间安排
     */
    public void updateRentSchedule(final String schedule) {
        // Same signed update for the schedule field. The tag is "schedule", and the submitted
        // schedule string is the result object.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("schedule", schedule);

        HashMap<String, Object> map = new HashMap<>();
        map.put("schedule", schedule);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update",
                params, "schedule", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("schedule", responseInfo, schedule);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("schedule",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("schedule", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 获取技能
     */
    public void getSkills() {
        // Unlike the other loaders, this does not call requesting() first. A listener that shows a
        // progress state on requesting() gets only the final callback here. Posts null params and
        // returns the parsed SkillsModel under "skills".
        HnHttpUtils.postRequest("/user/profile/selectSkill", null,
                "skills", new
                        HnResponseHandler<SkillsModel>(SkillsModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("skills", responseInfo, model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("skills",
                                                model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("skills", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 更新技能
     *
     * @param id                  技能id
     * @param skill_price         价格
     */
    public void updataSkill(final String id,final String skill_price) {
        // Posts skill_id and skill_price without a _sign or _timestamp. On success it hands back
        // the submitted price string rather than the model, so the caller can update the shown
        // price directly.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("skill_id", id);
        params.put("skill_price", skill_price);
        HnHttpUtils.postRequest("/user/profile/updateSkill", params,
                "updataSkill",
                new HnResponseHandler<ResultModel>(ResultModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (listener != null) {
                            // Counted as a failure only when c is non-zero and the result flag in
                            // d is false. Because && stops early, d is read only when c != 0. So c
                            // == 0 succeeds without touching d, and c == 3 with result true still
                            // leads to requestSuccess.
                            if (model.getC() != 0 && !model.getD().isResult())
                                listener.requestFail("updataSkill", model.getC(),
                                        model.getM());
                            else
                                listener.requestSuccess("updataSkill",
                                        responseInfo, skill_price);
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("updataSkill", errorNo,
                                    strMsg);
                        }
                    }
                });
    }

    /**
     * 删除技能
     *
     * @param id                  技能id
     */
    public void deleteSkill(final String id) {
        // Posts only skill_id and uses the same success rule as updataSkill, but passes the
        // ResultModel on success instead of an input value.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("skill_id", id);
        HnHttpUtils.postRequest("/user/profile/deleteSkill", params,
                "deleteSkill",
                new HnResponseHandler<ResultModel>(ResultModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (listener != null) {
                            // Same two-part test as in updataSkill: d's result flag is consulted
                            // only when c is non-zero.
                            if (model.getC() != 0 && !model.getD().isResult())
                                listener.requestFail("deleteSkill", model.getC(),
                                        model.getM());
                            else
                                listener.requestSuccess("deleteSkill",
                                        responseInfo, model);
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("deleteSkill", errorNo,
                                    strMsg);
                        }
                    }
                });
    }

    /**
     * 获取标签
     */
    public void getTags(int type) {
        // The int type is posted as given, and the parsed TagsModel is returned under "tags". The
        // brace-less if around the if/else makes the whole success/failure choice depend on a
        // non-null listener.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("type", type);

        HnHttpUtils.postRequest("/user/common/getTags",
                params, "tags", new
                        HnResponseHandler<TagsModel>(TagsModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null)
                                    if (model.getC() == 0) {
                                        listener.requestSuccess("tags", responseInfo, model);
                                    } else {
                                        listener.requestFail("tags",
                                                model.getC(), model.getM());
                                    }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("tags", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 修改标签
     */
    public void saveTags(final String tag) {
        // Signs and posts the tag string to /user/profile/update. On success the submitted tag
        // comes back as the result object under "saveTags".
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("tag", tag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update", params,
                "saveTags",
                new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (listener != null)
                            if (model.getC() == 0) {
                                listener.requestSuccess("saveTags", responseInfo, tag);
                            } else {
                                listener.requestFail("saveTags",
                                        model.getC(), model.getM());
                            }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("saveTags", errorNo,
                                    strMsg);
                        }
                    }
                });
    }

    /**
     * 修改标签专属
     */
    public void saveTagsSF(final String tag) {
        // Same payload and signature as saveTags but sent to /user/profile/updateSF. Both methods
        // report under "saveTags", so a listener receives identical keys from either and cannot
        // tell by tag which endpoint answered.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("tag", tag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/updateSF", params,
                "saveTags",
                new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (listener != null)
                            if (model.getC() == 0) {
                                listener.requestSuccess("saveTags", responseInfo, tag);
                            } else {
                                listener.requestFail("saveTags",
                                        model.getC(), model.getM());
                            }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("saveTags", errorNo,
                                    strMsg);
                        }
                    }
                });
    }

    /**
     * 修改兴趣
     */
    public void saveHobby(final String interest) {
        // Signs and posts the interest text under user_hobby to /user/profile/update. The
        // submitted text is returned as the result object under "saveHobby".
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("user_hobby", interest);

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_hobby", interest);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/update",
                params, "saveHobby", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null)
                                    if (model.getC() == 0) {
                                        listener.requestSuccess("saveHobby", responseInfo, interest);
                                    } else {
                                        listener.requestFail("saveHobby",
                                                model.getC(), model.getM());
                                    }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("saveHobby", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 修改兴趣
     */
    public void saveHobbySF(final String interest) {
        // Same as saveHobby, with the same key and tag, but sent to /user/profile/updateSF.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("user_hobby", interest);

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_hobby", interest);
        String secrest = HnBaseApplication.getmConfig().get_k();
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = currentTimeMillis / 1000L + "";
        String sortParams = HnUtils.sortParams(map);

        String sign = HnUtils.getSign(sortParams, currentTime, secrest);

        params.put("_timestamp", currentTimeMillis / 1000L);
        params.put("_sign", sign);

        HnHttpUtils.postRequest("/user/profile/updateSF",
                params, "saveHobby", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null)
                                    if (model.getC() == 0) {
                                        listener.requestSuccess("saveHobby", responseInfo, interest);
                                    } else {
                                        listener.requestFail("saveHobby",
                                                model.getC(), model.getM());
                                    }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("saveHobby", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 所有分类
     */
    public void getCategory() {
        // Posts null params and returns an AllCategoryModel under "getCategory". The typed
        // overload below uses the same tag and the same model class.
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/rent/index/getCategory",
                null, "getCategory", new
                        HnResponseHandler<AllCategoryModel>(AllCategoryModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null)
                                    if (model.getC() == 0) {
                                        listener.requestSuccess("getCategory", responseInfo, model);
                                    } else {
                                        listener.requestFail("getCategory",
                                                model.getC(), model.getM());
                                    }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("getCategory", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 所有分类  专属
     */
    public void getCategory(int type) {
        // Adds the int type to the request; everything else, including the tag, matches the
        // no-argument version.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        HnHttpUtils.postRequest("/rent/index/getCategory",
                params, "getCategory", new
                        HnResponseHandler<AllCategoryModel>(AllCategoryModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null)
                                    if (model.getC() == 0) {
                                        listener.requestSuccess("getCategory", responseInfo, model);
                                    } else {
                                        listener.requestFail("getCategory",
                                                model.getC(), model.getM());
                                    }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("getCategory", errorNo,
                                            strMsg);
                                }
                            }
                        });
    }

    /**
     * 举报
     *
     * @param user_id 用户id
     */
    public void report(final String user_id, String content) {
        // Sends anchor_user_id and content without calling requesting() first. On success the
        // reported user_id is handed back as the result object under "report".
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", user_id);
        params.put("content", content);
        HnHttpUtils.postRequest("/live/report/room",
                params, "report", new
                        HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("report", responseInfo, user_id);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("report", model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("report", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 我的日程列表
     *
     * @param page
     * @param type
     */
    public void getScheduleList(int page, int type) {
        // Does not call requesting(). Page size is fixed at the string "10", and page and type are
        // sent as given, so the caller keeps track of which page to ask for next. The OrderModel
        // for that page is returned under "getScheduleList".
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("page", page);
        params.put("pagesize", "10");
        HnHttpUtils.postRequest("/rent/index/myDeadline",
                params, "getScheduleList", new
                        HnResponseHandler<OrderModel>(OrderModel.class) {

                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("getScheduleList", responseInfo, model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("getScheduleList", model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("getScheduleList", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 我的邀约列表
     *
     * @param page
     * @param type
     */
    public void getInvitiationList(int page, int type) {
        // Same paging as getScheduleList, with the page size fixed at "10" and no requesting()
        // call, but against /rent/index/myInvitation and tagged "getInvitiationList".
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("page", page);
        params.put("pagesize", "10");
        HnHttpUtils.postRequest("/rent/index/myInvitation",
                params, "getInvitiationList", new
                        HnResponseHandler<OrderModel>(OrderModel.class) {

                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (model.getC() == 0) {
                                    if (listener != null) {
                                        listener.requestSuccess("getInvitiationList", responseInfo, model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.requestFail("getInvitiationList", model.getC(), model.getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("getInvitiationList", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 邀约下单
     *
     * @param toId
     * @param skill
     * @param skillPrice
     * @param startTime
     * @param duration
     * @param town
     * @param area
     * @param pay_type payType 支付方式 1微信 2支付宝 3金币
     */
    public void payAdvance(final String toId, String skill, String skillPrice,
                           String startTime, String duration, String town, String area, final String pay_type) {
        // All fields are sent unsigned, plus is_advance fixed at "1". pay_type picks the reply
        // model for the shared /rent/order/deposit endpoint: "1" parses HnWxPayModel, "2"
        // HnAliPayModel and "3" UseCoinPayResultModel. For any other value no request is made and
        // no callback follows requesting(). A null pay_type throws at equals.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("to_user_id", toId);
        params.put("skill", skill);
        params.put("skill_price", skillPrice);
        params.put("start_time", startTime);
        params.put("duration", duration);
        params.put("town", town);
        params.put("area", area);
        params.put("pay_type", pay_type);
        params.put("is_advance", "1");

        // The listener key is pay_type itself, so results arrive tagged "1", "2" or "3". The tag
        // tells the listener which model class to expect.
        if (pay_type.equals("1")) {
            HnHttpUtils.postRequest("/rent/order/deposit",
                    params, pay_type, new
                            HnResponseHandler<HnWxPayModel>(HnWxPayModel.class) {

                                @Override
                                public void hnSuccess(String responseInfo) {
                                    if (listener != null) {
                                        if (model.getC() == 0) {
                                            listener.requestSuccess(pay_type, responseInfo, model);
                                        } else {
                                            listener.requestFail(pay_type, model.getC(), model.getM());
                                        }

                                    }
                                }

                                @Override
                                public void hnErr(int errorNo, String strMsg) {
                                    if (listener != null) {
                                        listener.requestFail(pay_type, errorNo, strMsg);
                                    }
                                }
                            });
        } else if (pay_type.equals("2")) {
            HnHttpUtils.postRequest("/rent/order/deposit",
                    params, pay_type, new
                            HnResponseHandler<HnAliPayModel>(HnAliPayModel.class) {

                                @Override
                                public void hnSuccess(String responseInfo) {
                                    if (listener != null) {
                                        if (model.getC() == 0) {
                                            listener.requestSuccess(pay_type, responseInfo, model);
                                        } else {
                                            listener.requestFail(pay_type, model.getC(), model.getM());
                                        }

                                    }
                                }

                                @Override
                                public void hnErr(int errorNo, String strMsg) {
                                    if (listener != null) {
                                        listener.requestFail(pay_type, errorNo, strMsg);
                                    }
                                }
                            });
        } else if (pay_type.equals("3")) {
            HnHttpUtils.postRequest("/rent/order/deposit",
                    params, pay_type, new
                            HnResponseHandler<UseCoinPayResultModel>(
                            UseCoinPayResultModel.class) {

                                @Override
                                public void hnSuccess(String responseInfo) {
                                    if (listener != null) {
                                        if (model.getC() == 0) {
                                            // requestSuccess runs before the cached balance is
                                            // replaced with user_coin from the reply. Code inside
                                            // the callback that reads UserManager therefore still
                                            // sees the balance from before the payment.
                                            listener.requestSuccess(pay_type, responseInfo, model);
                                            UserManager.getInstance().setCoin(
                                                    model.getD().getUser_coin());
                                        } else {
                                            listener.requestFail(pay_type, model.getC(), model.getM());
                                        }

                                    }
                                }

                                @Override
                                public void hnErr(int errorNo, String strMsg) {
                                    if (listener != null) {
                                        listener.requestFail(pay_type, errorNo, strMsg);
                                    }
                                }
                            });
        }
    }

    /**
     * 提交日程
     *
     * @param payType 支付方式 1微信 2支付宝 3金币
     * @param orderId
     */
    public void payment(final String orderId, final String payType) {
        // Pays an existing order by id. The payType branching matches payAdvance, but every branch
        // reports under the fixed key "payment", so the listener must remember which payType it
        // sent to know the model class.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("pay_type", payType);

        // The same endpoint is called in all three branches; only the class used to parse the
        // reply differs. An unmatched or null payType behaves as in payAdvance.
        if (payType.equals("1")) {
            HnHttpUtils.postRequest("/rent/order/payment",
                    params, "payment", new
                            HnResponseHandler<HnWxPayModel>(HnWxPayModel.class) {

                                @Override
                                public void hnSuccess(String responseInfo) {
                                    if (listener != null) {
                                        if (model.getC() == 0) {
                                            listener.requestSuccess("payment", responseInfo, model);
                                        } else {
                                            listener.requestFail("payment", model.getC(), model.getM());
                                        }

                                    }
                                }

                                @Override
                                public void hnErr(int errorNo, String strMsg) {
                                    if (listener != null) {
                                        listener.requestFail("payment", errorNo, strMsg);
                                    }
                                }
                            });
        } else if (payType.equals("2")) {
            HnHttpUtils.postRequest("/rent/order/payment",
                    params, "payment", new
                            HnResponseHandler<HnAliPayModel>(HnAliPayModel.class) {

                                @Override
                                public void hnSuccess(String responseInfo) {
                                    if (listener != null) {
                                        if (model.getC() == 0) {
                                            listener.requestSuccess("payment", responseInfo, model);
                                        } else {
                                            listener.requestFail("payment", model.getC(), model.getM());
                                        }

                                    }
                                }

                                @Override
                                public void hnErr(int errorNo, String strMsg) {
                                    if (listener != null) {
                                        listener.requestFail("payment", errorNo, strMsg);
                                    }
                                }
                            });
        } else if (payType.equals("3")) {
            HnHttpUtils.postRequest("/rent/order/payment",
                    params, "payment", new
                            HnResponseHandler<UseCoinPayResultModel>(
                            UseCoinPayResultModel.class) {

                                @Override
                                public void hnSuccess(String responseInfo) {
                                    if (listener != null) {
                                        if (model.getC() == 0) {
                                            // As in payAdvance, the listener is notified before
                                            // UserManager receives the new coin balance.
                                            listener.requestSuccess("payment", responseInfo, model);
                                            UserManager.getInstance().setCoin(
                                                    model.getD().getUser_coin());
                                        } else {
                                            listener.requestFail("payment", model.getC(), model.getM());
                                        }

                                    }
                                }

                                @Override
                                public void hnErr(int errorNo, String strMsg) {
                                    if (listener != null) {
                                        listener.requestFail("payment", errorNo, strMsg);
                                    }
                                }
                            });
        }
    }

    /**
     * 接受邀约
     *
     * @param orderId
     */
    public void acceptInvitation(final String orderId) {
        // Posts only order_id. On success the parsed ResultModel goes to the listener under
        // "acceptInvitation".
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);

        HnHttpUtils.postRequest("/rent/order/accept",
                params, "acceptInvitation", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    // Success when c == 0, or, when c is non-zero, when d's result
                                    // flag is true. d is read only in the second case because ||
                                    // stops at a true c == 0. So c == 5 with result true is still
                                    // a success. This is the same rule as the skill methods,
                                    // written the other way round.
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        listener.requestSuccess("acceptInvitation", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("acceptInvitation", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("acceptInvitation", errorNo, strMsg);
                                }
                            }
                        });
    }


    /**
     * 到达完成邀约
     *
     * @param orderId
     */
    public void arrive(final String orderId) {
        // Posts only order_id to /rent/order/arrive and returns the ResultModel under "arrive".
        // The overload below adds a list position.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);

        HnHttpUtils.postRequest("/rent/order/arrive",
                params, "arrive", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        listener.requestSuccess("arrive", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("arrive", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("arrive", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * Same request as arrive(String). pos is never sent to the server; it is stored on the reply
     * model with setPos before requestSuccess, so the listener can read back which position the
     * call was made for. Failures do not carry pos.
     */
    public void arrive(final String orderId, final int pos) {
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);

        HnHttpUtils.postRequest("/rent/order/arrive",
                params, "arrive", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        // setPos must come before requestSuccess, since the
                                        // listener reads the position from the model it receives.
                                        model.setPos(pos);
                                        listener.requestSuccess("arrive", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("arrive", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("arrive", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 完成邀约
     *
     * @param orderId
     */
    public void finishInvitation(final String orderId) {
        // Posts order_id to /rent/order/finish and reports under "finishInvitation" with the same
        // c-or-result success rule.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);

        HnHttpUtils.postRequest("/rent/order/finish",
                params, "finishInvitation", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        listener.requestSuccess("finishInvitation", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("finishInvitation", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("finishInvitation", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * Position-carrying twin of finishInvitation(String): pos is attached to the model only on
     * success and is not part of the request.
     */
    public void finishInvitation(final String orderId, final int pos) {
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);

        HnHttpUtils.postRequest("/rent/order/finish",
                params, "finishInvitation", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        model.setPos(pos);
                                        listener.requestSuccess("finishInvitation", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("finishInvitation", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("finishInvitation", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 点评
     *
     * @param orderId
     * @param score
     */
    public void appraiseInvitation(final String orderId, final float score) {
        // Posts order_id and the float score. The score is not range-checked here, so whatever the
        // caller passes is sent. Results come back under "appraiseInvitation".
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("score", score);

        HnHttpUtils.postRequest("/rent/order/appraise",
                params, "appraiseInvitation", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        listener.requestSuccess("appraiseInvitation", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("appraiseInvitation", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("appraiseInvitation", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * Adds pos to the success model exactly as the other position overloads do; the request itself
     * is identical to appraiseInvitation(String, float).
     */
    public void appraiseInvitation(final String orderId, final float score, final int pos) {
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("score", score);

        HnHttpUtils.postRequest("/rent/order/appraise",
                params, "appraiseInvitation", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override
                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        model.setPos(pos);
                                        listener.requestSuccess("appraiseInvitation", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("appraiseInvitation", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("appraiseInvitation", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    public void canclOrder(final String orderId, String remark) {
        // Posts order_id and the remark text to /rent/order/cancel. The remark is passed as given,
        // and results come back under "canclOrder".
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("remark", remark);

        HnHttpUtils.postRequest("/rent/order/cancel",
                params, "canclOrder", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        listener.requestSuccess("canclOrder", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("canclOrder", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("canclOrder", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * Same cancel request; pos is stored on the model before requestSuccess so the listener knows
     * which entry the cancel belonged to.
     */
    public void canclOrder(final String orderId, String remark, final int pos) {
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("remark", remark);

        HnHttpUtils.postRequest("/rent/order/cancel",
                params, "canclOrder", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        model.setPos(pos);
                                        listener.requestSuccess("canclOrder", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("canclOrder", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("canclOrder", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 拒绝邀约
     *
     * @param orderId
     */
    public void refuseInvitation(final String orderId, String remark) {
        // Posts order_id and remark to /rent/order/refuse and reports under "refuseInvitation".
        // This call has no position overload.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("remark", remark);

        HnHttpUtils.postRequest("/rent/order/refuse",
                params, "refuseInvitation", new
                        HnResponseHandler<ResultModel>(
                        ResultModel.class) {
                            @Override

                            public void hnSuccess(String responseInfo) {
                                if (listener != null) {
                                    if (model.getC() == 0 || model.getD().isResult()) {
                                        listener.requestSuccess("refuseInvitation", responseInfo,
                                                model);
                                    } else {
                                        listener.requestFail("refuseInvitation", model.getC(), model
                                                .getM());
                                    }
                                }
                            }

                            @Override
                            public void hnErr(int errorNo, String strMsg) {
                                if (listener != null) {
                                    listener.requestFail("refuseInvitation", errorNo, strMsg);
                                }
                            }
                        });
    }

    /**
     * 查看日程详情
     *
     * @param orderId
     */
    public void getScheduleDetail(String orderId) {
        // Loads one schedule entry by order_id and passes the parsed ScheduleOrderModel under
        // "getScheduleDetail" when c == 0.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HnHttpUtils.postRequest(
                "/rent/index/myDeadlineDetail",
                params,
                "getScheduleDetail",
                new HnResponseHandler<ScheduleOrderModel>(ScheduleOrderModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (listener != null) {
                            if (model.getC() == 0) {
                                listener.requestSuccess("getScheduleDetail", responseInfo, model);
                            } else {
                                listener.requestFail("getScheduleDetail", model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("getScheduleDetail", errorNo, strMsg);
                        }
                    }
                });
    }

    /**
     * 查看邀约详情
     *
     * @param orderId
     */
    public void getInvitationDetail(String orderId) {
        // Counterpart of getScheduleDetail for invitations: same order_id parameter, parsed into
        // InvitationOrderModel and tagged "getInvitationDetail".
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HnHttpUtils.postRequest(
                "/rent/index/myInvitationDetail",
                params,
                "getInvitationDetail",
                new HnResponseHandler<InvitationOrderModel>(InvitationOrderModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (listener != null) {
                            if (model.getC() == 0) {
                                listener.requestSuccess("getInvitationDetail", responseInfo, model);
                            } else {
                                listener.requestFail("getInvitationDetail", model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (listener != null) {
                            listener.requestFail("getInvitationDetail", errorNo, strMsg);
                        }
                    }
                });
    }

    /**
     * 上传个人中心标题图
     */
    public void updatePic(final int pos) {
        // Shows the photo-type dialog and does the rest in its callback. Only an image choice with
        // a non-null bitmap leads to an upload; video choices and a null bitmap just close the
        // dialog. pos is not used here but is carried through to requestToGetToken and comes back
        // as the result object.
        final HnPublishSLTypeDialog mHeaderDialog = HnPublishSLTypeDialog.newInstance(HnPublishSLTypeDialog.Type.PHOTO);
        mHeaderDialog.show(context.getSupportFragmentManager(), "header");
        mHeaderDialog.setOnCallBack(new HnPublishSLTypeDialog.OnCallBack() {
            @Override
            public void onImage(Bitmap selectPhotoBitmap, Uri imgPath) {
                // A null bitmap skips the upload but still reaches dismiss() below.
                if (selectPhotoBitmap != null) {
                    //保存图片并上传图片
                    String fileName = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase()
                            + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5))
                            + ".png";
                    // The name joins today's date as yyyyMMdd (upper-casing changes nothing for
                    // digits), the MD5 string of a random value and ".png", so repeated picks on
                    // one day get different names. bitmapToFile writes the bitmap under that name
                    // using context.
                    final File file = HnPhotoUtils.bitmapToFile(context, selectPhotoBitmap, fileName);
                    //请求后台
                    if (file.exists()) {
                        // The upload starts only when the written file exists. Otherwise nothing
                        // reaches the listener, not even requesting(), because that call lives
                        // inside requestToGetToken.
                        requestToGetToken(file, pos);
                    }
                }
                // Dismissed in every case, whether or not an upload began.
                mHeaderDialog.dismiss();
            }

            @Override
            public void onVideo() {
                // The video options are not used by this photo flow; they only close the dialog.
                mHeaderDialog.dismiss();
            }

            @Override
            public void onGalleyVideo(String fileName, Bitmap bitmap) {
                mHeaderDialog.dismiss();
            }
        });
    }

    /**
     * 获取签名并上传图片
     */
    public void requestToGetToken(final File file, final int pos) {
        // Starts the upload through HnUpLoadPhotoControl: getTenSign is called with the file, 1
        // and "public", and then the status listener is registered on the control class. Results
        // come back under the key "upload_pic_file". Success carries the uploaded url as the
        // response string and pos as the object.
        if (listener != null) {
            listener.requesting();
        }
        HnUpLoadPhotoControl.getTenSign(file, 1, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object any, int position) {
                // The local file written by updatePic is deleted once the upload succeeds, before
                // the listener is told.
                HnFileUtils.deleteFile(file);
                if (listener != null) {
                    listener.requestSuccess("upload_pic_file", url, pos);
                }
            }

            // Progress is not forwarded, so the listener sees only requesting() and the final
            // success or failure.
            @Override
            public void uploadProgress(int progress, int position) {

            }

            @Override
            public void uploadError(int code, String msg) {
                if (listener != null) {
                    // Upload failures always report code 1, and the message is the one supplied by
                    // the upload control.
                    listener.requestFail("upload_pic_file", 1, msg);
                }
            }
        });
    }
}
