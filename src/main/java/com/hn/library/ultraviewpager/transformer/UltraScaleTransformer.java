/*
 * Shrinks pages by how far they are from the centre of the pager, down to MIN_SCALE one page away.
 */
package com.hn.library.ultraviewpager.transformer;

import android.view.View;

import com.hn.library.ultraviewpager.UItraBaseViewPager;

public class UltraScaleTransformer implements UItraBaseViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        // For position 0.4 this gives 0.75 + 0.25 * 0.6 = 0.9.
        float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        if (position < 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else if (position == 0){
            // Exactly 1, which the formula also gives at position 0.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }else if (position <= 1) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
