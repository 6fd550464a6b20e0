/*
 * Builds Fresco DraweeControllers for four kinds of image, and each one plays animated images
 * automatically. Each builder passes the URL through toUri, which maps null or empty URLs to
 * Uri.EMPTY instead of parsing them. The head and width variants add ResizeOptions so Fresco
 * decodes a smaller bitmap. The big variant turns on progressive rendering and reuses the view's
 * current controller.
 */
package com.hn.library.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hn.library.App;
import com.hn.library.view.FrescoImageView;

/**
 * Fresco 图片控制器：普通图、头像（缩小解码）、大图（渐进加载）、按屏宽缩放的图
 */
public class FrescoConfig {
    /** 头像解码尺寸 */
    public static final int HEAD_SIZE = 200;

    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    public static DraweeController getController(String url) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setAutoPlayAnimations(true)
                .build();
    }

    public static DraweeController getHeadController(String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(url))
                .setResizeOptions(new ResizeOptions(HEAD_SIZE, HEAD_SIZE))
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
    }

    public static DraweeController getBigController(FrescoImageView view, String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .build();
    }

    public static DraweeController getWidthController(String url) {
        // Both sides of the resize box are the screen width in pixels; for example, a 1080 px wide
        // screen gives 1080 x 1080.
        int width = App.getApplication().getResources().getDisplayMetrics().widthPixels;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(url))
                .setResizeOptions(new ResizeOptions(width, width))
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
    }
}
