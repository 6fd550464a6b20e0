/*
 * Glide target that shows a loaded bitmap, then sets its ImageView's height so the image keeps its
 * aspect ratio at the view's current width.
 */
package com.hn.library.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    public ImageView target;

    public TransformationUtils(ImageView imageview) {
        super(imageview);
        target = imageview;
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        // rate is view width over bitmap width, since the 0.1 factors cancel: a 1000x500 bitmap in
        // a 360 px wide view gives rate 0.36 and height 180.
        float rate = (float) (target.getWidth() * 0.1) / (float) (width * 0.1);
        int height = (int) (resource.getHeight() * rate);
        ViewGroup.LayoutParams para;
        para = target.getLayoutParams();
        para.height = height;
        target.setLayoutParams(para);
    }
}
