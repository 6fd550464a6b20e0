/*
 * Center-crops a loaded bitmap to the requested size in Glide, then redraws it with rounded
 * corners. The corner radius is given in dp and converted to pixels once, at construction.
 * transform runs the crop and hands the result to roundCrop. roundCrop paints the crop through a
 * bitmap shader onto a same-sized ARGB_8888 bitmap, taken from the pool or newly allocated.
 */
package com.hn.library.image.glide_transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class GlideRoundRectTransform(context: Context, radiusDp: Float) : BitmapTransformation() {

    /**
     * Radius in pixels: 8 dp on a screen of density 2.0 gives 16 px.
     */
    private val mRadius: Float = radiusDp * context.resources.displayMetrics.density


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool, bitmap)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap): Bitmap {

        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)


        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }
}
