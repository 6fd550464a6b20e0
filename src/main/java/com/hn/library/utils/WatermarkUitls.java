/*
 * Builds a watermark bitmap from text and stamps it centered on a copy of an image. The result of
 * generateBitmap can be passed as the watermark to createWaterMaskCenter, which draws on a mutable
 * ARGB_8888 copy and leaves the source bitmap unchanged.
 */
package com.hn.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.hn.library.App;

/**
 * 水印
 */
public class WatermarkUitls {

    /**
     * 把文字画成一张透明底的图
     *
     * @param textSize 字号（px）
     * @param colorRes 文字颜色资源
     */
    public static Bitmap generateBitmap(String text, int textSize, int colorRes) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(ContextCompat.getColor(App.getApplication(), colorRes));
        // The bitmap is the measured text width by the ascent-to-descent height, at least 1x1
        // because createBitmap rejects zero sizes. Drawing at baseline -ascent puts the tops of
        // the glyphs at row 0.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, -fm.ascent, paint);
        return bitmap;
    }

    /**
     * 把水印画在原图正中，返回新图
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        // Offsets center the mark: a 100 px wide image with a 40 px mark gives left 30. A mark
        // larger than the image gets negative offsets and is clipped evenly on both sides.
        float left = (result.getWidth() - watermark.getWidth()) / 2f;
        float top = (result.getHeight() - watermark.getHeight()) / 2f;
        canvas.drawBitmap(watermark, left, top, null);
        return result;
    }
}
