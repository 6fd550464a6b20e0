/*
 * Home-screen helper that sends HTTP requests for banners, the user profile, the recharge account,
 * top promo messages, Alipay and WeChat recharge orders and the VIP list, and reports each outcome
 * to one shared BaseRequestStateListener. Every callback carries a string key (Banner, TvHead,
 * AliPay, WxPay, "user_info", "my_account" or the caller's fromType), so one listener can tell the
 * requests apart. Callers construct it with a BaseActivity and set the listener before requesting;
 * a response that arrives while no listener is set is dropped. Handlers treat a response code c of
 * 0 as success and pass any other c with its message m to requestFail. initViewpager separately
 * binds banner data to a ConvenientBanner, whose pages are drawn by the inner
 * NetworkImageHolderView.
 */
package com.lanlalor.xiubo.biz.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.HnVipDataModel;
import com.lanlalor.xiubo.model.bean.HnHeadHotTvBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.NetConstant;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnLoginModel;
import com.hn.library.model.HnWxPayModel;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.HnProfileMode;

import java.util.List;

public class HnHomeLive {

    /**
     * Used as the request tag by most calls here; requestToVipList passes its URL as the tag
     * instead.
     */
    public String TAG = "HnHomeBiz";
    /**
     * Keys sent as the first argument of listener callbacks; the profile and account requests use
     * the literal keys "user_info" and "my_account" instead.
     */
    public final static String Banner = "banner";
    public final static String TvHead = "TvHead";
    public final static String WxPay = "WxPay";
    public final static String AliPay = "AliPay";

    /**
     * Passed to several response handlers and used as the launching context when a banner click
     * opens HnWebActivity.
     */
    public BaseActivity context;
    /**
     * One listener shared by every request; it may be null, and each callback checks for that
     * before reporting.
     */
    public BaseRequestStateListener listener;

    public HnHomeLive(BaseActivity context) {
        this.context = context;
    }

    /**
     * Set this before issuing requests, because results that arrive while the field is null are
     * discarded rather than queued.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取轮播图
     * <p>
     * URL：/live/live/banner  POST
     *
     * @param type       轮播图类型
     */

    public void getBanner(int type) {
        final RequestParams params = new RequestParams();
        params.put("type", type);
        // Unlike the account and payment calls, this handler is built with only the model class
        // and no context.
        HnHttpUtils.postRequest("/live/live/banner", params, TAG,
                new HnResponseHandler<HnBannerModel>(HnBannerModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        // A c of 0 means success, and the listener gets both the raw JSON string
                        // and the parsed model.
                        if (model.getC() == 0) {
                            if (listener != null) {
                                listener.requestSuccess(Banner, responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(Banner, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int ec, String em) {
                        if (listener != null) {
                            listener.requestFail(Banner, ec, em);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */

    public void requestToUserInfo() {
        // Delegates to HnUserControl; on success the third callback value, data, is what gets
        // forwarded as the listener's second argument.
        HnUserControl.getProfile(new HnUserControl.OnUserInfoListener() {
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
     * 充值 账户
     * <p>
     * URL：/user/recharge/index  GET
     */
    public void requestToMyAccount() {
        HnHttpUtils.getRequest("/user/recharge/index", null, TAG,
                new HnResponseHandler<HnProfileMode>(context,HnProfileMode.class) {

                    @Override
                    public void hnSuccess(String responseInfo) {
                        // A c of 0 with a null d reaches neither requestSuccess nor requestFail,
                        // so the listener hears nothing in that case.
                        if (model.getC() == 0) {
                            if (listener != null && null != model.getD()) {
                                // The profile is stored application-wide before the listener runs,
                                // so listener code reading HnBaseApplication sees the new value;
                                // the store happens only when a listener is set.
                                HnBaseApplication.setHnProfileBean(model.getD());
                                listener.requestSuccess("my_account", responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail("my_account", model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int ec, String em) {
                        if (listener != null) {
                            listener.requestFail("my_account", ec, em);
                        }
                    }
                });
    }

    /**
     * 获取热门宣传
     * <p>
     * URL：/user/app/indexTopMsg  GET
     */
    public void requesTvHead() {
        HnHttpUtils.getRequest("/user/app/indexTopMsg", null, TAG,
                new HnResponseHandler<HnHeadHotTvBean>(context,HnHeadHotTvBean.class) {

                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (model.getC() == 0) {
                            // As with the account request, success without a d payload is reported
                            // to no one.
                            if (listener != null && null != model.getD()) {
                                listener.requestSuccess(TvHead, responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(TvHead, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int ec, String em) {
                        if (listener != null) {
                            listener.requestFail(TvHead, ec, em);
                        }
                    }
                });
    }


    /**
     * 调取接口：阿里支付
     *
     * @param id  支付id
     * @param lat 纬度
     * @param lng 经度
     */
    public void rechargeAli(final String id, String lat, String lng) {
        final RequestParams params = new RequestParams();
        params.put("recharge_combo_id", id);
        params.put("lat", lat);
        params.put("lng", lng);
        // requesting() fires before the post so the caller can show progress; one of
        // requestSuccess or requestFail follows if the listener is still set.
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/user/recharge/zfb", params, TAG,
                new HnResponseHandler<HnAliPayModel>(context, HnAliPayModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (model.getC() == 0) {
                            if (listener != null) {
                                // The combo id, not the response text, is passed as the second
                                // argument, so the caller knows which package the returned Alipay
                                // order belongs to.
                                listener.requestSuccess(AliPay, id, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(AliPay, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int ec, String em) {
                        if (listener != null) {
                            listener.requestFail(AliPay, ec, em);
                        }
                    }
                });
    }

    /**
     * 调取接口：微信支付 功能
     *
     * @param id  支付id
     * @param lat 纬度
     * @param lng 经度
     */
    public void rechargeWxi(final String id, String lat, String lng) {
        // Builds the same three parameters as rechargeAli, differing only in endpoint, response
        // model and callback key.
        final RequestParams params = new RequestParams();
        params.put("recharge_combo_id", id);
        params.put("lat", lat);
        params.put("lng", lng);
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/user/recharge/wx", params, TAG,
                new HnResponseHandler<HnWxPayModel>(context,HnWxPayModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (model.getC() == 0) {
                            if (listener != null) {
                                // As with Alipay, the combo id is handed back with the WeChat
                                // order model.
                                listener.requestSuccess(WxPay, id, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(WxPay, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int ec, String em) {
                        if (listener != null) {
                            listener.requestFail(WxPay, ec, em);
                        }
                    }
                });
    }

    /**
     * URL：/user/vip/index
     * 方   式：POST
     */

    public void requestToVipList(final String fromType) {
        // Sends no parameters, and the URL itself serves as the request tag.
        HnHttpUtils.postRequest("/user/vip/index", null, "/user/vip/index",
                new HnResponseHandler<HnVipDataModel>(HnVipDataModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (model.getC() == 0) {
                            if (listener != null && null != model.getD()) {
                                // fromType is chosen by the caller and used as the key for success
                                // and failure alike, so different screens can share this request.
                                listener.requestSuccess(fromType, responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(fromType, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int ec, String em) {
                        if (listener != null) {
                            listener.requestFail(fromType, ec, em);
                        }
                    }
                });
    }

    /**
     * 初始化首页轮播图
     */

    public void initViewpager(final ConvenientBanner viewpager, List<String> netImages, final List<HnBannerModel.DBean.CarouselBean> bannerBeen) {
        // Both branches clear the caller's list; it is then filled in banner order, so index i of
        // netImages matches index i of bannerBeen, which the click handler depends on.
        if (bannerBeen.size() == 0) {
            netImages.clear();
        } else {
            netImages.clear();
            for (int i = 0; i < bannerBeen.size(); i++) {
                // setImageUrl turns each carousel_url into the address the holder will load.
                netImages.add(NetConstant.setImageUrl(bannerBeen.get(i).getCarousel_url()));
            }
        }

        // 加载网络图片
        viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                               @Override
                               public NetworkImageHolderView createHolder() {
                                   return new NetworkImageHolderView();
                               }
                           }, netImages)
                .setPageIndicator(new int[]{R.drawable.indicator_point_select, R.drawable.indicator_point_nomal});

        // 设置点击监听事件
        viewpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rejects positions outside the banner list: with 3 banners only 0 to 2 pass, and
                // with an empty list size minus one is -1, so every position returns.
                if (position < 0 || position > bannerBeen.size() - 1) {
                    return;
                }
                HnBannerModel.DBean.CarouselBean bean = bannerBeen.get(position);
                if (bean != null) {
                    String url = bean.getCarousel_href();
                    // Only hrefs containing "http" open a web page, titled with the app name and
                    // tagged "banner"; other hrefs make the click do nothing.
                    if (!TextUtils.isEmpty(url) && url.contains("http")) {
                        HnWebActivity.luncher(context, HnUiUtils.getString(R.string.app_name), bean.getCarousel_href(), "banner");
                    }
                }
            }
        });

        // Pages flip automatically every 3000 milliseconds.
        viewpager.startTurning(3000);
    }


    /**
     * Inner, non-static holder; createView must run before UpdateUI, because the image view it
     * loads into is assigned only in createView.
     */
    public class NetworkImageHolderView implements Holder<String> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide shows default_banner while loading and on failure, crops to fill the view, and
            // caches both source and transformed images on disk.
            Glide.with(context).load(data)
                    .apply(new RequestOptions().placeholder(R.drawable.default_banner).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.default_banner)).into(imageView);
        }
    }
}
