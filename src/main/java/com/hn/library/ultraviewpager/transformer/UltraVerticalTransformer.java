/*
 * Makes horizontal paging look vertical: each page cancels its horizontal offset and instead moves
 * down or up by its position times its height.
 */
package com.hn.library.ultraviewpager.transformer;

import android.view.View;

import com.hn.library.ultraviewpager.UItraBaseViewPager;

public class UltraVerticalTransformer implements UItraBaseViewPager.PageTransformer {

    /**
     * Set on every call, so it holds the offset of whichever page was transformed last.
     */
    public float yPosition;

    @Override
    public void transformPage(View page, float position) {

        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        page.setTranslationX(-position * pageWidth);
        yPosition = position * pageHeight;
        page.setTranslationY(yPosition);

    }

    public float getPosition() {
        return yPosition;
    }



}
