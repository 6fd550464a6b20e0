package com.hn.library.image.glide_transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Center-crops to the requested size, then paints the crop through a bitmap shader into a circle
 * on a transparent ARGB_8888 bitmap.
 */
class GlideCircleTransform : BitmapTransformation() {

    companion object {
        const val TAG = "GlideCircleTransform"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return circleCrop(pool, bitmap)
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // The result is square, with its side equal to the shorter side of the crop. A pooled bitmap is
        // reused when one fits, otherwise a new one is allocated.
        val size = Math.min(source.width, source.height)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        //创建画布。
        val canvas = Canvas(result)
        //创建画笔
        val paint = Paint()
        //抗锯齿
        paint.isAntiAlias = true
        //图像着色器赋予画笔，使用CLAMP重复模式
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        //画中心圆
        canvas.translate(-(source.width - size) / 2f, -(source.height - size) / 2f)
        canvas.drawCircle(source.width / 2f, source.height / 2f, size / 2f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }
}
