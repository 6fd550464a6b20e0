/*
 * A ViewPager whose swiping can be turned off with setNoScroll, and which turns the two exception
 * types it catches during touch interception into a plain refusal to intercept.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean noScroll = false;
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so drags are neither tracked nor paged.
        if(noScroll)return false;
        else
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When interception throws IllegalArgumentException or ArrayIndexOutOfBoundsException, the
        // error is logged and the pager does not intercept, so the touch goes on to the children.
        try {
          if(noScroll)
              return false;
          return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "hacky viewpager error2");
            return false;
        }
    }

}
