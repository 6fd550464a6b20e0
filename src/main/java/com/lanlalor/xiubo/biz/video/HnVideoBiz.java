/*
 * Sends short-video and dynamic requests and reports each outcome to one listener through the
 * inner Handler, which pairs a result tag with the model class to parse. Each public method only
 * builds RequestParams, chooses GET for the video lists or POST for everything else, picks a
 * request tag, and hands Handler the tag the listener will see; nothing is returned. Result tags
 * mix URLs and short names, so listeners must match the exact string used here.
 */
package com.lanlalor.xiubo.biz.video;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;
import com.lanlalor.xiubo.model.HnVideoCommModel;
import com.lanlalor.xiubo.model.HnVideoDetailModel;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.HnVideoUrlModel;

/**
 * Short video requests: the list ("/video/app/list") and categories ("/video/app/category"), one
 * video's detail ("VideoDetail") and play address ("VideoUrl"), like ("VideoZan"), comment
 * ("VideoComm"), share count ("VideoShare") and reporting the author ("/live/report/user").
 */
public class HnVideoBiz {

    /**
     * Prefixed to the request tags of the like, comment, report, share and publish calls only; the
     * list, category, detail and play-address calls use the bare URL.
     */
    public String TAG = "HnVideoBiz";
    public static final String URL_LIST = "/video/app/list";
    public static final String URL_CATEGORY = "/video/app/category";
    public static final String URL_DETAIL = "/video/app/videoDetail";
    public static final String URL_PLAY_URL = "/video/app/getVideoUrl";
    public static final String URL_LIKE = "/video/app/videoLike";
    public static final String URL_REPLY = "/video/app/addReply";
    public static final String URL_SHARE = "/video/app/shareVideoSuccess";
    public static final String URL_REPORT = "/live/report/user";
    public static final String URL_PUBLISH_DYNAMIC = "/video/dynamic/publish";
    public static final int PAGE_SIZE = 20;

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnVideoBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 某个分类的视频
     */
    public void getVideoList(String categoryId, int page) {
        RequestParams params = new RequestParams();
        params.put("category_id", categoryId);
        // This overload always sends location 1; the three-argument one lets the caller choose
        // location and is_follow instead of a category.
        params.put("location", 1);
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        // Both list overloads use GET and report under URL_LIST, so their results look the same to
        // the listener.
        HnHttpUtils.getRequest(URL_LIST, params, URL_LIST, new Handler<HnVideoModel>(URL_LIST, HnVideoModel.class));
    }

    /**
     * 首页视频
     *
     * @param location 列表位置
     * @param isFollow "1" 只看关注的人 "0" 全部
     */
    public void getVideoList(String location, String isFollow, int page) {
        RequestParams params = new RequestParams();
        params.put("location", location);
        params.put("is_follow", isFollow);
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.getRequest(URL_LIST, params, URL_LIST, new Handler<HnVideoModel>(URL_LIST, HnVideoModel.class));
    }

    /**
     * 视频分类
     */
    public void getVideoCategory() {
        // Passing null skips the type field, which gives the same request as an empty type.
        getVideoCategory(null);
    }

    /**
     * 视频分类
     *
     * @param type 分类用途（"2" 发布时可选的），空时不传
     */
    public void getVideoCategory(String type) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HnHttpUtils.postRequest(URL_CATEGORY, params, URL_CATEGORY,
                new Handler<HnHomeVideoCateModle>(URL_CATEGORY, HnHomeVideoCateModle.class));
    }

    /**
     * 视频详情
     */
    public void getVideoDetail(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The request tag is the URL, but the result tag is "VideoDetail"; listeners match the
        // latter.
        HnHttpUtils.postRequest(URL_DETAIL, params, URL_DETAIL,
                new Handler<HnVideoDetailModel>("VideoDetail", HnVideoDetailModel.class));
    }

    /**
     * 视频播放地址
     */
    public void getVideoUrl(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HnHttpUtils.postRequest(URL_PLAY_URL, params, URL_PLAY_URL,
                new Handler<HnVideoUrlModel>("VideoUrl", HnVideoUrlModel.class));
    }

    /**
     * 点赞或取消点赞
     */
    public void clickZanVideo(String videoId) {
        RequestParams params = new RequestParams();
        params.put("video_id", videoId);
        HnHttpUtils.postRequest(URL_LIKE, params, TAG + URL_LIKE,
                new Handler<BaseResponseModel>("VideoZan", BaseResponseModel.class));
    }

    /**
     * 评论视频
     *
     * @param fUserId 回复的人，空时为直接评论
     * @param replyId 回复的评论，空时不传
     */
    public void commVideo(String videoId, String fUserId, String content, String replyId) {
        RequestParams params = new RequestParams();
        params.put("video_id", videoId);
        // fUserId and replyId are each added only when non-empty, so a direct comment posts just
        // video_id and content.
        if (!TextUtils.isEmpty(fUserId)) {
            params.put("f_user_id", fUserId);
        }
        params.put("content", content);
        if (!TextUtils.isEmpty(replyId)) {
            params.put("reply_id", replyId);
        }
        HnHttpUtils.postRequest(URL_REPLY, params, TAG + URL_REPLY,
                new Handler<HnVideoCommModel>("VideoComm", HnVideoCommModel.class));
    }

    /**
     * 举报视频作者
     */
    public void report(String userId, String content) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("content", content);
        // Unlike the report call in HnMineBiz, this one signals no requesting(), and its result
        // tag is the URL.
        HnHttpUtils.postRequest(URL_REPORT, params, TAG + URL_REPORT,
                new Handler<BaseResponseModel>(URL_REPORT, BaseResponseModel.class));
    }

    /**
     * 分享成功后计数
     */
    public void shareSuccess(String videoId) {
        RequestParams params = new RequestParams();
        params.put("video_id", videoId);
        HnHttpUtils.postRequest(URL_SHARE, params, TAG + URL_SHARE,
                new Handler<BaseResponseModel>("VideoShare", BaseResponseModel.class));
    }

    /**
     * 发布动态（文字、图片、视频）
     *
     * @param images      已上传图片的地址，逗号分隔，可为空
     * @param access_type 谁可以看（1 所有人可见 ...）
     * @param video_url   已上传视频的地址，可为空
     */
    public void publishDynamic(String content, String images, int access_type, String video_url) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        // An empty images or video_url is left out, which allows text-only posts; access_type is
        // always sent.
        if (!TextUtils.isEmpty(images)) {
            params.put("images", images);
        }
        if (!TextUtils.isEmpty(video_url)) {
            params.put("video_url", video_url);
        }
        params.put("access_type", access_type);
        HnHttpUtils.postRequest(URL_PUBLISH_DYNAMIC, params, TAG + URL_PUBLISH_DYNAMIC,
                new Handler<BaseResponseModel>("publishDynamic", BaseResponseModel.class));
    }

    /**
     * An inner, non-static class, so it reads the outer context when built and the outer listener
     * field only when a response arrives; a listener set after the request starts still gets the
     * result.
     */
    private class Handler<T extends BaseResponseModel> extends HnResponseHandler<T> {
        private final String tag;

        Handler(String tag, Class<T> cls) {
            super(HnVideoBiz.this.context, cls);
            this.tag = tag;
        }

        @Override
        public void hnSuccess(String response) {
            if (listener != null) {
                listener.requestSuccess(tag, response, model);
            }
        }

        @Override
        public void hnErr(int errCode, String msg) {
            if (listener != null) {
                // Failures carry only the tag, code and message, so the caller gets none of the
                // request's arguments back.
                listener.requestFail(tag, errCode, msg);
            }
        }
    }
}
