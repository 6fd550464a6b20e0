package com.lanlalor.xiubo.utils;

import android.app.Activity;
import com.lanlalor.xiubo.activity.SmallVideoDetailActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.model.HnVideoDetailModel;
import com.lanlalor.xiubo.model.HnVideoModel;

import java.util.ArrayList;

/**
 * Opens one short video from a grid: the video's detail is requested (the server counts the view),
 * the one listener hears the outcome, and the video page opens with that single video.
 */
public class HnVideoSwitchDataUitl {

    public static final String URL_DETAIL = "/video/app/videoDetail";

    private static OnVideoListener mListener;

    public static void setOnVideoListener(OnVideoListener listener) {
        mListener = listener;
    }

    public static void removeListener() {
        mListener = null;
    }

    /**
     * @param categoryId 视频分类
     * @param videoId    视频 id
     * @param payType    "2" 付费视频，"1" 免费
     */
    public static void joinRoom(final Context context, final String categoryId, final String videoId, final String payType) {
        if (TextUtils.isEmpty(videoId)) {
            HnToastUtils.showToastShort("视频信息有误");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", videoId);
        HnHttpUtils.postRequest(URL_DETAIL, params, URL_DETAIL + videoId, new HnResponseHandler<HnVideoDetailModel>(context, HnVideoDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() == null) {
                    hnErr(HnResponseHandler.ERR_PARSE, "视频不存在");
                    return;
                }
                if (mListener != null) {
                    mListener.onSuccess(response);
                }
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                // The detail carries a list item's fields (its id as video_id), so the page gets it as
                // a one-item list.
                HnVideoModel.DBean.ItemsBean item = HnUtils.gson.fromJson(JsonParser.parseString(response)
                        .getAsJsonObject().get("d"), HnVideoModel.DBean.ItemsBean.class);
                item.id = model.getD().getVideo_id();
                ArrayList<HnVideoModel.DBean.ItemsBean> list = new ArrayList<>();
                list.add(item);
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 0);
                bundle.putSerializable("data", list);
                bundle.putString("category_id", categoryId);
                bundle.putString("pay_type", payType);
                // Same extras as SmallVideoDetailActivity.luncher.
                Intent intent = new Intent(context, SmallVideoDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                if (mListener != null) {
                    mListener.onError(errCode, msg);
                }
            }
        });
    }

    public interface OnVideoListener {
        void onSuccess(String msg);

        void onError(int code, String msg);
    }
}
