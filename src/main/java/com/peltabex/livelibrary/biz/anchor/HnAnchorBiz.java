/*
 * Builds RequestParams for each anchor-side call and sends every one through the private post
 * helper, which maps the raw response to the model class the caller names. The methods return the
 * mapped Observable and never subscribe, so the caller decides when and on which thread to handle
 * results. Each pk_id and most optional text fields are sent as "" when null, so the key is always
 * present. md5 is a standalone helper that shares no state with the requests.
 */
package com.peltabex.livelibrary.biz.anchor;

import com.hn.library.http.CommResponModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.NetMap;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.RxHelper;
import com.peltabex.livelibrary.model.HnStartLiveInfoModel;
import com.peltabex.livelibrary.model.PKAllRequestModel;
import com.peltabex.livelibrary.model.PKWaitTimeModel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.Observable;

/**
 * 主播端请求：开播、下播，以及 PK（/pk/pkv2/*）。返回解析好的 Observable，由调用方订阅。
 */
public class HnAnchorBiz {

    /**
     * Start and end of a broadcast use the /live/anchor prefix; every PK path below uses /pk/pkv2.
     */
    public static final String START_LIVE = "/live/anchor/startLive";
    public static final String END_LIVE = "/live/anchor/endLive";

    public static final String PK_INVITE_FRIEND = "/pk/pkv2/inviteFriend";
    public static final String PK_START = "/pk/pkv2/start";
    public static final String PK_CANCEL_INVITE = "/pk/pkv2/cancelInvite";
    public static final String PK_WAIT_TIMEOUT = "/pk/pkv2/waitTimeout";
    public static final String PK_REFUSE = "/pk/pkv2/refusePk";
    public static final String PK_ACCEPT = "/pk/pkv2/acceptPk";
    public static final String PK_PULL_STREAM_FINISH = "/pk/pkv2/pullStreamFinish";
    public static final String PK_FINISH = "/pk/pkv2/finish";
    public static final String PK_END = "/pk/pkv2/end";
    public static final String PK_FAIL = "/pk/pkv2/fail";

    /**
     * Single exit for every request in the class: the path is passed both as the URL and as
     * postRequest's third argument, then NetMap turns the response into cls, which must extend
     * BaseResponseModel.
     */
    private static <T extends com.hn.library.http.BaseResponseModel> Observable<T> post(String url, RequestParams params, Class<T> cls) {
        return HnHttpUtils.postRequest(url, params, url).map(new NetMap<T>(cls));
    }

    /**
     * 开播：标题、分类、是否密码房（密码）
     */
    public static Observable<HnStartLiveInfoModel> startLive(String title, String categoryId, String password) {
        RequestParams params = new RequestParams();
        // A null title or category is sent as "", so both keys are present on every start request.
        params.put("title", title == null ? "" : title);
        params.put("anchor_category_id", categoryId == null ? "" : categoryId);
        // Password is added only when non-empty, so null and "" both start a room without the key.
        if (password != null && password.length() > 0) {
            params.put("password", password);
        }
        return post(START_LIVE, params, HnStartLiveInfoModel.class);
    }

    /**
     * 下播
     */
    public static Observable<CommResponModel> endLive() {
        // No parameters; the server identifies the anchor from the request itself.
        return post(END_LIVE, new RequestParams(), CommResponModel.class);
    }

    /**
     * 邀请指定主播 PK
     */
    public static Observable<PKWaitTimeModel> requestPk(String user_id, String pkType, String pkMaxTime) {
        RequestParams params = new RequestParams();
        // Values go in unchanged, with no null-to-"" handling, unlike the pk_id fields in the
        // later calls.
        params.put("user_id", user_id);
        params.put("pkType", pkType);
        params.put("pkMaxTime", pkMaxTime);
        return post(PK_INVITE_FRIEND, params, PKWaitTimeModel.class);
    }

    /**
     * 全民匹配
     */
    public static Observable<PKAllRequestModel> requestAllPk(String pk_time) {
        RequestParams params = new RequestParams();
        // The match duration is passed through as the caller's string.
        params.put("pk_time", pk_time);
        return post(PK_START, params, PKAllRequestModel.class);
    }

    /**
     * 取消邀请/匹配（已切到主线程回调）
     */
    public static Observable<CommResponModel> cancelInvite(String opponent_id, String pk_id) {
        RequestParams params = new RequestParams();
        params.put("opponent_id", opponent_id);
        // opponent_id is sent as given while a null pk_id becomes "", a pattern repeated in
        // refuse, accept and pull-stream calls.
        params.put("pk_id", pk_id == null ? "" : pk_id);
        // The only method here that composes RxHelper.io_main() onto its result; every other
        // method returns the mapped Observable as is.
        return post(PK_CANCEL_INVITE, params, CommResponModel.class).compose(RxHelper.io_main());
    }

    /**
     * 匹配等待超时
     */
    public static Observable<CommResponModel> waitTimeout(String pk_id) {
        RequestParams params = new RequestParams();
        params.put("pk_id", pk_id == null ? "" : pk_id);
        // Only the pk id is needed to report that the wait ran out.
        return post(PK_WAIT_TIMEOUT, params, CommResponModel.class);
    }

    /**
     * 拒绝 PK
     */
    public static Observable<CommResponModel> refusePk(String opponent_id, String pk_id, String reason) {
        RequestParams params = new RequestParams();
        params.put("opponent_id", opponent_id);
        params.put("pk_id", pk_id == null ? "" : pk_id);
        // A null reason is sent as an empty reject_reason rather than omitted.
        params.put("reject_reason", reason == null ? "" : reason);
        return post(PK_REFUSE, params, CommResponModel.class);
    }

    /**
     * 接受 PK
     */
    public static Observable<CommResponModel> acceptInvite(String opponent_id, String pk_id) {
        RequestParams params = new RequestParams();
        params.put("opponent_id", opponent_id);
        params.put("pk_id", pk_id == null ? "" : pk_id);
        return post(PK_ACCEPT, params, CommResponModel.class);
    }

    /**
     * 拉对方流失败
     */
    public static Observable<CommResponModel> pullStreamFinish(String opponent_id, String pk_id, String stream_id) {
        RequestParams params = new RequestParams();
        params.put("opponent_id", opponent_id);
        params.put("pk_id", pk_id == null ? "" : pk_id);
        // stream_id names the opponent stream that could not be pulled; null becomes "".
        params.put("stream_id", stream_id == null ? "" : stream_id);
        return post(PK_PULL_STREAM_FINISH, params, CommResponModel.class);
    }

    /**
     * PK 结束进入惩罚阶段：本方结果与惩罚
     */
    public static Observable<CommResponModel> finshPkPunish(int result, String reward) {
        RequestParams params = new RequestParams();
        // result goes as an int and no pk_id is sent, unlike endPkEnd, which sends only the pk_id.
        params.put("result", result);
        params.put("reward", reward == null ? "" : reward);
        return post(PK_FINISH, params, CommResponModel.class);
    }

    /**
     * PK 时间结束
     */
    public static Observable<CommResponModel> endPkEnd(String pk_id) {
        RequestParams params = new RequestParams();
        params.put("pk_id", pk_id == null ? "" : pk_id);
        return post(PK_END, params, CommResponModel.class);
    }

    /**
     * PK 失败（异常结束）
     */
    public static Observable<CommResponModel> endPkFail(int punish_desc, String fail_reason) {
        RequestParams params = new RequestParams();
        // punish_desc is an int while fail_reason is text defaulting to "".
        params.put("punish_desc", punish_desc);
        params.put("fail_reason", fail_reason == null ? "" : fail_reason);
        return post(PK_FAIL, params, CommResponModel.class);
    }

    /**
     * 小写十六进制 MD5
     */
    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes; a null str throws NullPointerException from getBytes before
            // any digest.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff widens the signed byte to 0–255 so format prints two hex digits; byte
                // -1 becomes 255, printed as "ff". Sixteen digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the input is returned unchanged, so the caller gets no signal
            // that hashing did not happen.
            return str;
        }
    }
}
