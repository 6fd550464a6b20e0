/*
 * Wraps the user's own-account endpoints in two styles. Instance methods build RequestParams, post
 * them through HnHttpUtils and report to the one registered listener under a string result tag.
 * Most of them go through the private post helper, which hands back either the parsed model or a
 * row position. Static methods return RxJava Observables built by rxPost or, for photo uploads,
 * from HnUpLoadPhotoControl callbacks, and they report only to their subscriber. The dating card
 * is also kept as JSON in preferences: getSFInfo writes it, getFriendInfo reads it back, and
 * updateSFInfo turns an SFInfo into signed form fields.
 */
package com.lanlalor.xiubo.biz.user.userinfo;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.CommResponModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.NetMap;
import com.hn.library.http.RequestParams;
import com.hn.library.http.RxHelper;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.model.DynamicDetailModel;
import com.lanlalor.xiubo.model.HnCheckUnionStatusModel;
import com.lanlalor.xiubo.model.HnBlacklistMode;
import com.lanlalor.xiubo.model.HnMyGuardModel;
import com.lanlalor.xiubo.model.InteractiveMessageModel;
import com.lanlalor.xiubo.model.InteractiveMsgModel;
import com.lanlalor.xiubo.model.ReplyListModel;
import com.lanlalor.xiubo.model.SFInfoBindStatusModel;
import com.lanlalor.xiubo.model.VisitorModel;
import com.lanlalor.xiubo.model.bean.SFInfo;
import com.lanlalor.xiubo.model.bean.SFInfoModel;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The user's own data: profile ("user_info"), blacklist ("getBlacklist", "deleteBlacklist"),
 * dynamics and their replies ("getDynamicDetail", "getReplyList", "addReply", "likeReply",
 * "likeDynamic", "deleteDynamic", "addViewCount" — the row-bound calls hand back the caller's
 * position as the result object), reporting ("report"), interaction messages, visitors
 * ("getVisitors"), guarded anchors ("joinGuard") and the dating card ("getSFInfo" and the Rx calls
 * used by the dating screens). The option lists of the dating card are fixed texts.
 */
public class HnMineBiz {

    /**
     * Prefix of the request tag that the instance methods hand to HnHttpUtils (TAG + url); the
     * static Rx calls use the bare url instead.
     */
    public String TAG = "HnMineBiz";
    /**
     * Sent as pagesize by every paged instance call; the Rx calls take no paging.
     */
    public static final int PAGE_SIZE = 20;
    /** 交友资料最后一次的内容（编辑页关闭时保存） */
    public static final String PREF_FRIEND_INFO = "FINISH_FRIEND_INFO";

    public static final String URL_BLACK_LIST = "/user/profile/blackList";
    public static final String URL_BLACK = "/user/profile/addBlack";
    public static final String URL_DYNAMIC_DETAIL = "/video/dynamic/detail";
    public static final String URL_DYNAMIC_REPLY_LIST = "/video/dynamic/replyList";
    public static final String URL_DYNAMIC_ADD_REPLY = "/video/dynamic/addReply";
    public static final String URL_DYNAMIC_LIKE_REPLY = "/video/dynamic/likeReply";
    public static final String URL_DYNAMIC_LIKE = "/video/dynamic/like";
    public static final String URL_DYNAMIC_DELETE = "/video/dynamic/delete";
    public static final String URL_DYNAMIC_WATCH = "/video/dynamic/addWatch";
    public static final String URL_REPORT = "/live/report/user";
    public static final String URL_INTERACTIVE_MSG = "/video/msg/index";
    public static final String URL_INTERACT_LIST = "/user/profile/interactList";
    public static final String URL_VISITORS = "/user/profile/visitors";
    public static final String URL_MY_GUARD = "/user/guard/myGuard";
    public static final String URL_SF_INFO = "/user/profile/indexSF";
    public static final String URL_SF_BIND_STATUS = "/user/profile/bindStatusSF";
    public static final String URL_SF_CREATE = "/user/profile/createSF";
    public static final String URL_SF_UPDATE = "/user/profile/updateSF";
    public static final String URL_CHECK_NICK = "/user/profile/checkNickname";
    public static final String URL_UPDATE_NICK = "/user/profile/updateNickname";
    public static final String URL_UNION_STATUS = "/group/index/checkStatus";

    public BaseActivity context;
    /**
     * Read when each response arrives, not when the request is sent, so a listener set or cleared
     * in between decides who hears the result; every callback here tolerates null.
     */
    public BaseRequestStateListener listener;

    public HnMineBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 公会状态（我的页公会入口）：结果为 HnCheckUnionStatusBean
     */
    public void checkUnionStatus() {
        // Unlike the other calls, this one hands the listener model.getD(), the inner data object,
        // rather than the whole response model, under the tag "check_union_status".
        HnHttpUtils.postRequest(URL_UNION_STATUS, new RequestParams(), TAG + URL_UNION_STATUS,
                new HnResponseHandler<HnCheckUnionStatusModel>(context, HnCheckUnionStatusModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (listener != null) {
                            listener.requestSuccess("check_union_status", response, model.getD());
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("check_union_status", errCode, msg);
                        }
                    }
                });
    }

    /**
     * 用户信息
     */
    public void requestToUserInfo() {
        // The profile fetch is delegated to HnUserControl; its data string, not the whole result,
        // becomes the listener's response argument, and the parsed HnLoginModel becomes the result
        // object.
        com.peltabex.livelibrary.control.HnUserControl.getProfile(new com.peltabex.livelibrary.control.HnUserControl.OnUserInfoListener() {
            @Override
            public void onSuccess(String result, HnLoginModel hnProfileMode, String data) {
                if (listener != null) {
                    listener.requestSuccess("user_info", data, hnProfileMode);
                }
            }

            @Override
            public void onError(int httpCode, String message) {
                if (listener != null) {
                    listener.requestFail("user_info", httpCode, message);
                }
            }
        });
    }

    /**
     * 黑名单
     */
    public void getBlacklist(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        // Passes no extra, so the listener receives the parsed HnBlacklistMode under
        // "getBlacklist".
        post(URL_BLACK_LIST, params, "getBlacklist", HnBlacklistMode.class, null);
    }

    /**
     * 移出黑名单（拉黑接口对已拉黑的人是取消拉黑）
     */
    public void deleteBlacklist(String userId) {
        // Only deleteBlacklist, deleteDynamic and report call requesting() first; the list, like
        // and view-count calls start silently.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", userId);
        params.put("type", 2);
        post(URL_BLACK, params, "deleteBlacklist", BaseResponseModel.class, null);
    }

    /**
     * 动态详情
     *
     * @param msgId 从互动消息进入时的消息 id，空时不传
     */
    public void getDynamicDetail(String id, String msgId) {
        RequestParams params = new RequestParams();
        params.put("dynamic_id", id);
        // msgId is sent only when non-empty, so opening a dynamic from anywhere other than an
        // interaction message posts just dynamic_id.
        if (!TextUtils.isEmpty(msgId)) {
            params.put("msg_id", msgId);
        }
        post(URL_DYNAMIC_DETAIL, params, "getDynamicDetail", DynamicDetailModel.class, null);
    }

    /**
     * 动态的评论
     */
    public void getReplyDyList(String id, int page) {
        RequestParams params = new RequestParams();
        params.put("dynamic_id", id);
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        post(URL_DYNAMIC_REPLY_LIST, params, "getReplyList", ReplyListModel.class, null);
    }

    /**
     * 评论动态
     *
     * @param fUserId 回复的人，空时为直接评论
     * @param replyId 回复的评论，空时不传
     */
    public void addReply(String id, String content, String fUserId, String replyId) {
        RequestParams params = new RequestParams();
        params.put("dynamic_id", id);
        params.put("content", content);
        // Each of fUserId and replyId is added on its own when non-empty, so either can be sent
        // alone; with both empty only dynamic_id and content are posted, a plain comment.
        if (!TextUtils.isEmpty(fUserId)) {
            params.put("f_user_id", fUserId);
        }
        if (!TextUtils.isEmpty(replyId)) {
            params.put("reply_id", replyId);
        }
        post(URL_DYNAMIC_ADD_REPLY, params, "addReply", BaseResponseModel.class, null);
    }

    /**
     * 点赞或取消点赞评论
     */
    public void likeReply(String replyId, int position) {
        RequestParams params = new RequestParams();
        params.put("reply_id", replyId);
        // The boxed position is never null, so the helper always reports it in place of the model.
        // For example, likeReply("r9", 0) ends in requestSuccess("likeReply", response, 0), even
        // for row 0. The caller gets no parsed response and must find the row by this index.
        post(URL_DYNAMIC_LIKE_REPLY, params, "likeReply", BaseResponseModel.class, position);
    }

    /**
     * 点赞或取消点赞动态
     */
    public void likeDynamic(String id, int position) {
        RequestParams params = new RequestParams();
        params.put("dynamic_id", id);
        post(URL_DYNAMIC_LIKE, params, "likeDynamic", BaseResponseModel.class, position);
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(String id, int position) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("dynamic_id", id);
        // On success the position comes back so the caller can act on that row; a failure carries
        // only the tag, code and message, with no row index.
        post(URL_DYNAMIC_DELETE, params, "deleteDynamic", BaseResponseModel.class, position);
    }

    /**
     * 动态浏览数加一
     */
    public void addViewCount(String id, int position) {
        RequestParams params = new RequestParams();
        params.put("dynamic_id", id);
        // No requesting() call here, and success reports the row position, not a new view count.
        post(URL_DYNAMIC_WATCH, params, "addViewCount", BaseResponseModel.class, position);
    }

    /**
     * 举报用户
     */
    public void report(String userId, String content) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("content", content);
        post(URL_REPORT, params, "report", BaseResponseModel.class, null);
    }

    /**
     * 互动消息
     *
     * @param type 1 点赞 2 评论 3 @我 4 打赏
     */
    public void getInteractiveMsgs(int page, int type) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        params.put("type", type);
        // The result tag is the URL itself, and the three-argument overload uses the same one, so
        // a listener cannot tell the two apart by tag alone.
        post(URL_INTERACTIVE_MSG, params, URL_INTERACTIVE_MSG, InteractiveMsgModel.class, null);
    }

    /**
     * 打赏消息
     *
     * @param videoType 打赏的内容类型
     */
    public void getInteractiveMsgs(int page, int type, int videoType) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        params.put("type", type);
        // Same fields as the two-argument form plus video_type.
        params.put("video_type", videoType);
        post(URL_INTERACTIVE_MSG, params, URL_INTERACTIVE_MSG, InteractiveMsgModel.class, null);
    }

    /**
     * 交友的互动消息
     */
    public void getInteractiveMessageList(int page, int type) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        params.put("type", type);
        // Tagged with URL_INTERACT_LIST, which keeps these results apart from the
        // URL_INTERACTIVE_MSG ones.
        post(URL_INTERACT_LIST, params, URL_INTERACT_LIST, InteractiveMessageModel.class, null);
    }

    /**
     * 谁看过我
     */
    public void getVisitors(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        post(URL_VISITORS, params, "getVisitors", VisitorModel.class, null);
    }

    /**
     * 我守护的主播
     */
    public void joinGuard(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        // Only reads: a page of guarded anchors arrives as HnMyGuardModel under "joinGuard".
        post(URL_MY_GUARD, params, "joinGuard", HnMyGuardModel.class, null);
    }

    /**
     * 我的交友资料，成功后也存为最后一次的资料
     */
    public void getSFInfo() {
        HnHttpUtils.postRequest(URL_SF_INFO, new RequestParams(), TAG + URL_SF_INFO,
                new HnResponseHandler<SFInfoModel>(context, SFInfoModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // The copy is written before the listener is told, and even when no
                        // listener is set, so a later getFriendInfo sees it; a null d keeps
                        // whatever copy was stored before.
                        if (model.getD() != null) {
                            HnPrefUtils.setString(PREF_FRIEND_INFO, HnUtils.gson.toJson(model.getD()));
                        }
                        if (listener != null) {
                            listener.requestSuccess("getSFInfo", response, model);
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("getSFInfo", errCode, msg);
                        }
                    }
                });
    }

    /**
     * 最后一次保存的交友资料，没有时是一份空资料（调用方直接在上面改字段再存回）
     */
    public SFInfo getFriendInfo() {
        // A missing entry, an empty one or JSON that fails to parse all end as a fresh SFInfo, so
        // this never returns null and callers can set fields on the result directly.
        String json = HnPrefUtils.getString(PREF_FRIEND_INFO, "");
        SFInfo info = null;
        try {
            info = TextUtils.isEmpty(json) ? null : HnUtils.gson.fromJson(json, SFInfo.class);
        } catch (Exception ignored) {
            // an unreadable copy counts as none
        }
        return info == null ? new SFInfo() : info;
    }

    /**
     * Shared by most instance calls: TAG + url is the request tag for HnHttpUtils, tag is the
     * result tag for the listener, and cls is the class to parse into. A non-null extra replaces
     * the model as the success result; failures never carry it.
     */
    private <T extends BaseResponseModel> void post(String url, RequestParams params, final String tag,
                                                    Class<T> cls, final Object extra) {
        HnHttpUtils.postRequest(url, params, TAG + url, new HnResponseHandler<T>(context, cls) {
            @Override
            public void hnSuccess(String response) {
                if (listener != null) {
                    // Picks extra over model. For example, deleteDynamic(id, 4) reports 4, while
                    // getVisitors(1) passes null and reports the VisitorModel.
                    listener.requestSuccess(tag, response, extra != null ? extra : model);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail(tag, errCode, msg);
                }
            }
        });
    }

    // ---- 交友资料（Rx）----

    @SuppressWarnings("unchecked")
    private static <T extends BaseResponseModel> Observable<T> rxPost(String url, RequestParams params, Class<T> cls) {
        // Static and listener-free: the request tag is the bare url, NetMap parses the response
        // pair into cls, and the result goes only to whoever subscribes to the returned
        // Observable.
        Observable<android.util.Pair<Integer, String>> request = HnHttpUtils.postRequest(url, params, url);
        return request.map(new NetMap<>(cls)).compose(RxHelper.<T>io_main());
    }

    /**
     * 是否已填交友资料
     */
    public static Observable<SFInfoBindStatusModel> getSFBindStatus() {
        return rxPost(URL_SF_BIND_STATUS, new RequestParams(), SFInfoBindStatusModel.class);
    }

    /**
     * 我的交友资料
     */
    public static Observable<SFInfoModel> getSFInfoByObserver() {
        return rxPost(URL_SF_INFO, new RequestParams(), SFInfoModel.class);
    }

    /**
     * 创建交友资料
     */
    public static Observable<BaseResponseModel> sfInfoCreate(String avatar, int sex, String city) {
        RequestParams params = new RequestParams();
        params.put("avatar", avatar);
        // sex is sent as its decimal text, so 1 becomes "1".
        params.put("sex", String.valueOf(sex));
        params.put("home_town", city);
        return rxPost(URL_SF_CREATE, params, BaseResponseModel.class);
    }

    /**
     * 保存交友资料：非空字段连同签名一起提交
     */
    public static Observable<BaseResponseModel> updateSFInfo(SFInfo sfInfo) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> map = new HashMap<>();
        // Each SFInfo field that is not skipped becomes a form field under its Gson JSON name, so
        // renaming a serialized field changes what the server receives.
        JsonObject json = HnUtils.gson.toJsonTree(sfInfo).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            // These three keys are never posted, even when set.
            if ("user_id".equals(key) || "level".equals(key) || "share_url".equals(key)) {
                continue;
            }
            JsonElement value = entry.getValue();
            // Null, object and array values are dropped, while numbers and booleans pass as text.
            // For example, a tree {"a":"x","b":25,"c":[1],"d":""} sends a=x and b=25 only.
            if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
                continue;
            }
            String text = value.getAsString();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            params.put(key, text);
            // map mirrors params at this point, so the signature below covers exactly the
            // submitted card fields.
            map.put(key, text);
        }
        long seconds = System.currentTimeMillis() / 1000L;
        String secret = HnBaseApplication.getmConfig() == null ? "" : HnBaseApplication.getmConfig().get_k();
        params.put("_timestamp", seconds);
        // _timestamp and _sign join params after map is complete, so they are posted but not
        // signed over. The same seconds value goes into the sign call and the _timestamp field,
        // tying the signature to that timestamp; the fields are sorted by HnUtils.sortParams
        // before signing.
        params.put("_sign", HnUtils.getSign(HnUtils.sortParams(map), seconds + "", secret));
        return rxPost(URL_SF_UPDATE, params, BaseResponseModel.class);
    }

    /**
     * 上传交友照片，发出图片地址
     */
    public static Observable<String> updateHeader(final File file) {
        // Nothing starts until subscription. Each subscribe registers a new upload listener on
        // HnUpLoadPhotoControl and only then starts the upload, so no callback can arrive before
        // the listener exists.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String fileUrl, Object token, int type) {
                        // Emits the uploaded file's address once and then completes; a disposed
                        // subscriber gets nothing.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(fileUrl);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void uploadProgress(int progress, int type) {
                    }

                    @Override
                    public void uploadError(int code, String msg) {
                        if (!emitter.isDisposed()) {
                            // Upload failures reach the subscriber as a NetException carrying the
                            // upload's code and message; progress callbacks are ignored.
                            emitter.onError(new com.hn.library.http.NetException(code, msg));
                        }
                    }
                });
                HnUpLoadPhotoControl.getTenSign(file, 1, "public");
            }
        });
    }

    /**
     * 能否改昵称（d.code 0 可以，其他看 d.msg）
     */
    public static Observable<CommResponModel> checkUserNickName() {
        return rxPost(URL_CHECK_NICK, new RequestParams(), CommResponModel.class);
    }

    /**
     * 改昵称（d.code 0 成功，4 余额不足）
     */
    public static Observable<CommResponModel> modifyUserNickName(String nickName) {
        RequestParams params = new RequestParams();
        params.put("nickname", nickName);
        return rxPost(URL_UPDATE_NICK, params, CommResponModel.class);
    }

    // ---- 交友资料的选项 ----

    public static ArrayList<String> getIncomeData() {
        // Each option getter builds a new mutable ArrayList per call, so a screen may add or
        // remove entries without affecting later calls.
        return new ArrayList<>(Arrays.asList("3000元以下", "3000-5000元", "5000-8000元", "8000-12000元",
                "12000-20000元", "20000元以上"));
    }

    public static ArrayList<String> getEducationData() {
        return new ArrayList<>(Arrays.asList("高中及以下", "中专", "大专", "本科", "硕士", "博士"));
    }

    public static ArrayList<String> getEducationIntentData() {
        return new ArrayList<>(Arrays.asList("不限", "大专及以上", "本科及以上", "硕士及以上", "博士"));
    }

    public static ArrayList<String> getFriendAgeData() {
        return new ArrayList<>(Arrays.asList("不限", "18-22岁", "23-26岁", "27-30岁", "31-35岁", "36-40岁", "40岁以上"));
    }

    /**
     * Declared as List, but still a fresh ArrayList like the others.
     */
    public static List<String> getIntentFriendsCons() {
        return new ArrayList<>(Arrays.asList("不限", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));
    }

    public static ArrayList<String> getFriendHeightData() {
        return new ArrayList<>(Arrays.asList("不限", "155cm以下", "155-160cm", "160-165cm", "165-170cm",
                "170-175cm", "175-180cm", "180cm以上"));
    }

    public static ArrayList<String> getMarriageData() {
        return new ArrayList<>(Arrays.asList("不限", "未婚", "离异", "丧偶"));
    }
}
