/*
 * Plays a car's SVGA animation in a loop, downloading it first when it is not yet cached on the
 * device. show looks up a Car row for the id in the LitePal database. With a local zip path it
 * parses the file and plays it; otherwise it shows a placeholder image and asks EnterAnimDLManager
 * to download the animation from src. When the download reports success, downloadGiftSuccess calls
 * show again, which can now find the cached path. The download flag keeps its value across these
 * calls, so at most one download is started per fragment instance.
 */
package com.lanlalor.xiubo.fragment.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lanlalor.xiubo.R;
import com.hn.library.base.BaseFragment;
import com.hn.library.dblite.Car;
import com.hn.library.utils.HnLogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.peltabex.livelibrary.enteranim.DonwloadSvgaStateListener;
import com.peltabex.livelibrary.enteranim.EnterAnimDLManager;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.litepal.LitePal;

public class SVGAFragment extends BaseFragment implements DonwloadSvgaStateListener {
    public SVGAParser parser;
    public SVGAImageView mSVGAImageView;
    /**
     * Never reset, so a later pass through show that still finds no cached file only shows the
     * placeholder.
     */
    public boolean download;
    public int id;
    public String logo;
    public String src;

    public static SVGAFragment newInstance(int id, String logo, String src) {
        SVGAFragment mf = new SVGAFragment();

        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putString("logo", logo);
        b.putString("src", src);
        mf.setArguments(b);
        return mf;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_market_svga;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three values come from the arguments set in newInstance.
        id = getArguments().getInt("id");
        logo = getArguments().getString("logo");
        src = getArguments().getString("src");
        mSVGAImageView = mRootView.findViewById(R.id.mSVGAImageView);
        show(id);

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Plays the locally cached animation, or starts downloading it if not cached yet.
    private void show(int uid) {
        // The Car row is matched on uid, the id passed to newInstance; findFirst returns null when
        // no row matches.
        Car car = LitePal.where("uid=?", String.valueOf(uid)).findFirst(Car.class);

        // Playback needs both a row and a non-empty local path; a row without a path is treated
        // like a missing row and leads to a download.
        if (car != null && !TextUtils.isEmpty(car.getZipDownLocalUrl())) {
            parser = new SVGAParser(mActivity);
            try {
                parser.parseLocal(car.getZipDownLocalUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADynamicEntity dynamicEntity = requestDynamicItemWithSpannableText();
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        mSVGAImageView.setImageDrawable(drawable);
                        // Starting the animation again in onFinished makes it loop until onDestroy
                        // stops it.
                        mSVGAImageView.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                Log.e("onFinished=====", "onFinished");
                                mSVGAImageView.startAnimation();
                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                            }
                        });
                        mSVGAImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        Log.e("onError=====", "error");
                    }
                });

            } catch (Exception e) {
                // An exception while starting the parse is only logged, and the view keeps
                // whatever it showed before.
                HnLogUtils.e(e.getMessage());
            }
        } else {
            // The placeholder stays visible while the animation is missing or still downloading.
            mSVGAImageView.setImageResource(R.drawable.default_live_head);
            // Without this guard, each call to show on a cache miss would start another download.
            if (download) return;
            // Only uid and src are filled in; the download manager receives this new Car, not a
            // row from the database.
            Car car1 = new Car();
            car1.setUid(uid);
            car1.setSrc(src);
            EnterAnimDLManager.getInstance().downLoadSVGA(car1, mActivity);
            EnterAnimDLManager.getInstance().setDonwloadSvgaStateListener(this);
            download = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also clears the displayed frame, not just the playback.
        mSVGAImageView.stopAnimation(true);
    }


    /**
     * Builds the dynamic content drawn under the key "banner": an empty text layout of zero width,
     * and a drawer that paints a small white circle at (50, 54) on every frame. The radius is
     * frame % 5, so it cycles 0, 1, 2, 3, 4; frame 7 gives radius 2, and frame 10 gives radius 0,
     * where nothing is visible.
     */
    private SVGADynamicEntity requestDynamicItemWithSpannableText() {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder("");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28.0f);
        StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, 0
                , spannableStringBuilder.length(), textPaint, 0
                , Layout.Alignment.ALIGN_CENTER
                , 1.0f, 0.0f, false);
        dynamicEntity.setDynamicText(staticLayout, "banner");
        dynamicEntity.setDynamicDrawer(new Function2<Canvas, Integer, Boolean>() {
            @Override
            public Boolean invoke(Canvas canvas, Integer frame) {
                Paint aPaint = new Paint();
                aPaint.setColor(Color.WHITE);
                canvas.drawCircle(50.0f, 54.0f, frame % 5, aPaint);
                return false;
            }
        }, "banner");
        return dynamicEntity;
    }


    @Override
    public void downloadGiftSuccess(boolean downLoadSucess, Car model, Object o) {
        // Whatever the arguments, show re-reads the Car row by id, so playback starts only if the
        // download left a local path in the database.
        show(id);
    }

    @Override
    public void downloadGiftFail(int errorCode, String errorMsg, Car model) {
    }
}
