/*
 * Shows a three-page, non-looping image pager as a first-run guide. The guide ends when the user
 * taps the last page or the skip text. Either way the code stores false under SPLASH_FIRST_USE,
 * opens the login-type screen unless its static flag is already set, and finishes this activity
 * through the app manager. The agreement dialog is created non-cancelable in onCreateNew. Its
 * listener callbacks each dismiss it and then either keep the guide open, finish it, or open an
 * agreement or policy page.
 */
package com.lanlalor.xiubo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.AgreementDialog;
import com.lanlalor.xiubo.widget.convenientBanner.CConvenientBanner;
import com.hn.library.base.BaseActivity;
import com.hn.library.image.ImageWrapper;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUiUtils;

import java.util.ArrayList;
import java.util.List;

public class HnGuideActivity extends BaseActivity implements AgreementDialog.AgreementDialogListener {
    @BindView(R.id.convenientBanner)
    public CConvenientBanner mBanner;
    /**
     * Page images in display order; the length also marks the last page, index 2 here.
     */
    public int[] PICS = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    /**
     * Boxed copy of PICS that the banner needs as its page data, filled in getInitData.
     */
    public List<Integer> integers = new ArrayList<>();
    public AgreementDialog agreementDialog;
    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);
         // With cancelable set to false, back and outside taps cannot close the dialog, so only a
         // listener callback dismisses it.
         agreementDialog = AgreementDialog.newInstance();
        agreementDialog.setClickListener(this);
        agreementDialog.setCancelable(false);
    }

    @Override
    public void getInitData() {
        for (int i : PICS) {
            integers.add(i);
        }
        // The creator builds one LocalImageHolderView per page, and the banner passes each Integer
        // from integers to that holder.
        mBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder() {
                        return new LocalImageHolderView();
                    }
                }, integers)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only reaching the last page installs the exit tap; once set, the
                        // listener stays on the pager even if the user swipes back.
                        if (position == PICS.length - 1) {
                            // on the last page a tap on the pager leaves the guide
                            mBanner.getViewPager().setOnItemClickListener(v -> {
                                HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
                                if (!HnLoginTypeSelectActivity.isShowLoginType) {
                                    openActivity(HnLoginTypeSelectActivity.class);
                                }
                                HnAppManager.getInstance().finishActivity(HnGuideActivity.class);
                            });


                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                }).setcurrentitem(0);
        // With looping off, the last image is a real end rather than wrapping to the first.
        mBanner.setCanLoops(false);
        findViewById(R.id.tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
                if (!HnLoginTypeSelectActivity.isShowLoginType) {
                    openActivity(HnLoginTypeSelectActivity.class);
                }
                HnAppManager.getInstance().finishActivity(HnGuideActivity.class);
            }
        });
    }

    @Override
    public void onAgree() {
        agreementDialog.dismiss();
    }

    @Override
    public void onRefuse() {
        // Refusing the agreement also closes the guide.
        agreementDialog.dismiss();
        finish();
    }

    @Override
    public void onGoToAgreement() {
        agreementDialog.dismiss();
        // The id extra chooses which document PrivatyActivity shows; onConvention uses the same
        // screen with 5.
        Intent intent = new Intent(mActivity, PrivatyActivity.class);
        intent.putExtra("id", 2);
        startActivity(intent);
    }

    @Override
    public void onGoToPrivacyPolicy() {
        agreementDialog.dismiss();
        // The privacy policy is shown as a web page instead of through PrivatyActivity.
        HnWebActivity.luncher(mActivity, getResources().getString(R.string.log_privacy_policy), "https://www.docs.example/document.html?id=37", "h5");
    }

    @Override
    public void onConvention() {
        agreementDialog.dismiss();
        Intent intent = new Intent(mActivity, PrivatyActivity.class);
        intent.putExtra("id", 5);
        startActivity(intent);
    }

    /**
     * Banner page holder: createView builds a center-cropped ImageView and keeps it, so UpdateUI
     * must run after createView on the same instance.
     */
    public static class LocalImageHolderView implements Holder<Integer> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // data is the drawable resource id taken from PICS.
            ImageWrapper.INSTANCE.setImage(imageView, data);
        }
    }



}
