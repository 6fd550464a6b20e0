/*
 * Glide loaders for plain, circular and rounded images. Each returns early for a null view or a
 * finishing or destroyed activity. Each builds RequestOptions with the scale transform first and
 * any shape transform after, and uses placeholder for both loading and error only when it is
 * non-zero.
 */
package com.hn.library.image

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.hn.library.image.glide_transform.GlideCircleTransform
import com.hn.library.image.glide_transform.GlideRoundRectTransform

/**
 * 图片加载（Glide）。model 可以是地址、资源 id 等 Glide 能加载的东西；
 * placeholder 为占位/出错时的图；mode 为 2 时按比例完整显示（fitCenter），其余裁剪铺满（centerCrop）。
 */
object ImageWrapper {

    const val MODE_FIT = 2

    @JvmOverloads
    fun setImage(view: ImageView?, model: Any?, placeholder: Int = 0, mode: Int = 0) {
        if (view == null || !canLoad(view)) return
        var options = RequestOptions().transform(scale(mode))
        // 0 means no placeholder, so nothing is shown while loading or on failure.
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(view).load(model).apply(options).into(view)
    }

    @JvmOverloads
    fun setCircleImage(view: ImageView?, model: Any?, placeholder: Int = 0, mode: Int = 0) {
        if (view == null || !canLoad(view)) return
        // Transforms apply in the listed order, so the circle is cut from the already scaled
        // bitmap.
        var options = RequestOptions().transform(scale(mode), GlideCircleTransform())
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(view).load(model).apply(options).into(view)
    }

    /**
     * @param radiusDp 圆角，单位 dp
     */
    @JvmOverloads
    fun setRoundImage(view: ImageView?, model: Any?, radiusDp: Int, placeholder: Int = 0, mode: Int = 0) {
        if (view == null || !canLoad(view)) return
        var options = RequestOptions().transform(scale(mode), GlideRoundRectTransform(view.context, radiusDp.toFloat()))
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(view).load(model).apply(options).into(view)
    }

    /**
     * Any mode other than 2, including the default 0, crops to fill.
     */
    private fun scale(mode: Int): BitmapTransformation = if (mode == MODE_FIT) FitCenter() else CenterCrop()

    /** 页面已关闭时不再加载 */
    private fun canLoad(view: ImageView): Boolean {
        val context = view.context
        // Glide.with throws for a destroyed activity, so this check avoids that call; a context
        // that is not an Activity always passes.
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }
}
