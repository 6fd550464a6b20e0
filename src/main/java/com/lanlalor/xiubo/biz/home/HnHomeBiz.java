/*
 * Each request method fills a fixed page size, adds optional filters only when they are non-empty,
 * and gives the inner Handler a listener tag that is independent of the request tag. Every banner
 * position gets its own request tag but all share the listener tag "banner". For example, type 2
 * goes out as "HnHomeBiz/live/live/banner2", so the tag alone cannot tell positions apart. The
 * short-video list is fetched with GET; every other request here is a POST. Banner display is
 * handed to a fresh HnHomeLive each time.
 */
package com.lanlalor.xiubo.biz.home;

import android.text.TextUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.RentListModel;

import java.util.List;

/**
 * Home page requests: banners (tag "banner"), the recommended anchors of a live category
 * ("getRecommendAnchorList"), rent-me users ("getRentList") and hot or one user's short videos
 * ("hotvideo"). Results go to the one listener; with none set they are dropped.
 */
public class HnHomeBiz {

    public String TAG = "HnHomeBiz";
    public static final String URL_BANNER = "/live/live/banner";
    public static final String URL_HOT = "/live/live/hot";
    public static final String URL_RENT_LIST = "/rent/index/getList";
    public static final String URL_VIDEO_LIST = "/video/app/list";
    /**
     * Sent as "pagesize" by every list request here; callers cannot change it per call.
     */
    public static final int PAGE_SIZE = 20;

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnHomeBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 轮播图
     *
     * @param type 轮播图位置
     */
    public void getBanner(int type) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // The type is appended to the request tag, so each banner position has a distinct request
        // tag.
        HnHttpUtils.postRequest(URL_BANNER, params, TAG + URL_BANNER + type,
                new Handler<HnBannerModel>("banner", HnBannerModel.class));
    }

    /**
     * 把轮播图放进 ConvenientBanner（点击 http 链接打开网页），每 3 秒翻页
     */
    public void initViewpager(ConvenientBanner viewpager, List<String> netImages, List<HnBannerModel.DBean.CarouselBean> bannerBeen) {
        // Builds a new HnHomeLive on every call and keeps nothing, so every setup uses the current
        // context.
        new HnHomeLive(context).initViewpager(viewpager, netImages, bannerBeen);
    }

    /**
     * 某个直播分类下推荐的主播
     *
     * @param cateId 直播分类，空时为全部
     */
    public void getRecommendAnchorList(int page, String cateId) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        // TextUtils.isEmpty is true for both null and "", so either one omits the key and asks for
        // all categories.
        if (!TextUtils.isEmpty(cateId)) {
            params.put("anchor_category_id", cateId);
        }
        HnHttpUtils.postRequest(URL_HOT, params, TAG + URL_HOT,
                new Handler<HnHomeHotModel>("getRecommendAnchorList", HnHomeHotModel.class));
    }

    /**
     * 租我的用户列表
     *
     * @param type       "1" 附近 "2" 推荐，空时不传
     * @param categoryId 技能分类，空时不传
     * @param kw         关键字，空时不传
     * @param city       城市，空时不传
     */
    public void getRentList(int page, String type, String categoryId, String kw, String city) {
        // Page and size are always sent; the four filters below are added only when non-empty.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("category_id", categoryId);
        }
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        HnHttpUtils.postRequest(URL_RENT_LIST, params, TAG + URL_RENT_LIST,
                new Handler<RentListModel>("getRentList", RentListModel.class));
    }

    /**
     * 短视频列表：热门（可按位置）或某个用户发布的
     *
     * @param location   0 不限 1 按位置（附近）
     * @param lng        经度，空时不传
     * @param lat        纬度，空时不传
     * @param categoryId 视频分类，空时不传
     * @param isFollow   "1" 只看关注的人，空时不传
     * @param userId     只看这个用户的，空时不传
     * @param sectionId  视频专区，空时不传
     */
    public void getOneHomeHotVideo(int page, int location, String lng, String lat, String categoryId,
                                   String isFollow, String userId, String sectionId) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        // Always sent, even when 0, while coordinates are added only when given.
        params.put("location", location);
        putIfNotEmpty(params, "lng", lng);
        putIfNotEmpty(params, "lat", lat);
        putIfNotEmpty(params, "category_id", categoryId);
        putIfNotEmpty(params, "is_follow", isFollow);
        putIfNotEmpty(params, "user_id", userId);
        putIfNotEmpty(params, "section_id", sectionId);
        // The one GET request in this file; its listener tag "hotvideo" matches neither URL nor
        // request tag.
        HnHttpUtils.getRequest(URL_VIDEO_LIST, params, TAG + URL_VIDEO_LIST,
                new Handler<HnVideoModel>("hotvideo", HnVideoModel.class));
    }

    /**
     * Skips null and "" only; a single space or "0" is still sent.
     */
    private static void putIfNotEmpty(RequestParams params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private class Handler<T extends BaseResponseModel> extends HnResponseHandler<T> {
        private final String tag;

        Handler(String tag, Class<T> cls) {
            // Uses the outer object's context at construction time.
            super(HnHomeBiz.this.context, cls);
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
                listener.requestFail(tag, errCode, msg);
            }
        }
    }
}
