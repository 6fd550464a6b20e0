// Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader), which no registry serves:
// the app's way of drawing one banner image (path is whatever was passed to Banner.setImages).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
