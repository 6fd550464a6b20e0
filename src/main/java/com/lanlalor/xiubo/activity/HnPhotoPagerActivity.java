/*
 * Full-screen image viewer. It reads a list of image URLs and a start index from the intent extras
 * and pages through them in a pinch-zoom pager. Each page is a Fresco image view that is built
 * when the pager asks for it and removed when the pager destroys it; tapping any image closes the
 * screen.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.imagepager.CircleIndicator;
import com.lanlalor.xiubo.widget.imagepager.PinchImageViewPager;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 大图浏览：photo_list 里的图片左右滑动查看，从 start_pos 开始，点图片关闭
 */
public class HnPhotoPagerActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public PinchImageViewPager mViewPager;
    @BindView(R.id.circle_indicator_view)
    public CircleIndicator mCircleIndicator;

    public ArrayList<String> mPhotos = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing list leave mPhotos empty, which gives a pager with no pages.
        ArrayList<String> list = extras == null ? null : extras.getStringArrayList("photo_list");
        if (list != null) mPhotos.addAll(list);
        int start = extras == null ? 0 : extras.getInt("start_pos", 0);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the image view itself, so identity is enough to match
                // them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrescoImageView image = new FrescoImageView(HnPhotoPagerActivity.this);
                // FIT_CENTER scales the whole image to fit inside the page without cropping.
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setController(FrescoConfig.getController(mPhotos.get(position)));
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The dot indicator appears only when there is more than one image.
        mCircleIndicator.setVisibility(mPhotos.size() > 1 ? View.VISIBLE : View.GONE);
        if (!mPhotos.isEmpty()) {
            // Clamps the start index: start_pos 7 with 3 photos opens index 2. An empty list skips
            // the jump.
            mViewPager.setCurrentItem(Math.max(0, Math.min(start, mPhotos.size() - 1)));
        }
    }

    @Override
    public void getInitData() {
    }
}
