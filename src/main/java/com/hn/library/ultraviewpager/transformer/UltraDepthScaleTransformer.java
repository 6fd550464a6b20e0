/*
 * Gives pages a depth effect while paging: a page off centre on either side shrinks, slides partly
 * back toward the centre and turns about its vertical axis. All three effects grow with the
 * distance from the centre.
 */
package com.hn.library.ultraviewpager.transformer;

import android.view.View;

import com.hn.library.ultraviewpager.UItraBaseViewPager;

public class UltraDepthScaleTransformer implements UItraBaseViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_ROTATION = 30.0f;

    @Override
    public void transformPage(View page, float position) {
        // Scale falls from 1 at the centre to MIN_SCALE one page away, and rotation rises from 0
        // to MAX_ROTATION; for position -0.5 this gives scale 0.75 and 15 degrees.
        float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        float rotate = MAX_ROTATION * Math.abs(position);

        // Pages to the left turn one way and pages to the right the opposite way; pages beyond
        // position 1 keep their last transform.
        if (position <= 0f) {
            // At position -0.5 the page moves right by 0.095 of its width, pulling it back toward
            // the centre.
            page.setTranslationX(page.getWidth() * -position * 0.19f );
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(page.getWidth() * 0.5f);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(rotate);
        } else if (position <= 1.0f) {
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(page.getWidth() * 0.5f);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(-rotate);
        }
    }
}
