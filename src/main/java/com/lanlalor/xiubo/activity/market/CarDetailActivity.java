/*
 * Shows the details of one car item, fetched by the id passed in the launch intent, and lets the
 * user buy it or give it to another user. Every MarketBiz request reports back through
 * requestSuccess or requestFail, which pick the case by comparing the url string. The detail
 * response fills the text views, stores the item in car, and builds a two-page ViewPager with a
 * dot indicator. Giving runs in two steps: the first dialog collects a user id, queryUser looks
 * that user up, and a second dialog showing the user calls sendCar. Buying runs through a
 * confirmation dialog and then buyCar. The buy and send handlers both read car and do nothing
 * while it is still null.
 */
package com.lanlalor.xiubo.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.dialog.SendCarDialog;
import com.lanlalor.xiubo.fragment.market.MarketImageFragment;
import com.lanlalor.xiubo.fragment.market.SVGAFragment;
import com.lanlalor.xiubo.model.CarDetailModel;
import com.lanlalor.xiubo.model.UserCarModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.RatingBar;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ScreenUtils;
import com.hn.library.view.CommDialog;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.vpTop)
    public ViewPager vpTop;
    @BindView(R.id.tvCarName)
    public TextView tvCarName;
    @BindView(R.id.tvCarType)
    public TextView tvCarType;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvRare)
    public TextView tvRare;
    @BindView(com.luskk.jskg.R.id.rbEv)
    public RatingBar rbEv;
    @BindView(R.id.vHint)
    public View vHint;
    @BindView(R.id.tvCarIntroHint)
    public TextView tvCarIntroHint;
    @BindView(R.id.tvCarIntro)
    public TextView tvCarIntro;
    @BindView(R.id.tvCarCost)
    public TextView tvCarCost;
    @BindView(R.id.tvSend)
    public TextView tvSend;
    @BindView(R.id.tvBuy)
    public TextView tvBuy;
    /**
     * Created only when the detail request succeeds, wrapping imgFragments.
     */
    public TopPagerAdapter mTopPagerAdapter;
    @BindView(com.imlibrary.R.id.loading)
    public HnLoadingLayout loading;

    public MarketBiz marketBiz;

    /**
     * Read from the "car_id" extra and sent as-is to getCarDetail.
     */
    public String car_id;
    @BindView(R.id.ivCarType)
    public ImageView ivCarType;

    /**
     * Current user's id, passed as the buyer to buyCar.
     */
    public String mOwnId;
    /**
     * Stays null until the "/user/car/index" response arrives, so a buy or send tapped before that
     * returns early.
     */
    public CarDetailModel.DBean car;

    /**
     * The extra key must match the one read in onCreateNew.
     */
    public static void launcher(Activity activity, String car_id) {
        Intent intent = new Intent(activity, CarDetailActivity.class);
        intent.putExtra("car_id", car_id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_detail;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        setImmersionTitle("商城详情页", getResources().getColor(R.color.bg_page_main), true);

        marketBiz = new MarketBiz(this);
        marketBiz.setBaseRequestStateListener(this);
        car_id = getIntent().getStringExtra("car_id");
        // The request starts at once, and its result comes back to requestSuccess under
        // "/user/car/index".
        marketBiz.getCarDetail(car_id);

        // The spinner stays up until that url reports success or failure.
        loading.setStatus(HnLoadingLayout.LOADING);

        mOwnId = UserManager.getInstance().getUser().getUser_id();
    }

    @Override
    public void getInitData() {

    }

    /**
     * Index 0 is the drawable for the selected dot and index 1 for an unselected dot, both here
     * and in onPageSelected.
     */
    public int[] page_indicatorId = new int[]{
            R.drawable.car_detail_point_s,
            R.drawable.car_detail_point_us};
    @BindView(R.id.loPageTurningPoint)
    public LinearLayout loPageTurningPoint;
    public ArrayList<ImageView> mPointViews = new ArrayList<>();

    /**
     * Clears the layout and the list first, so calling this again does not add extra dots. Exactly
     * two dots are built, one per top page. The list is empty only on the first pass, so only the
     * first dot gets id[0].
     */
    public void setPageIndicator(int[] id) {
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(this);
            // Puts 5dp of padding on each side of every dot, which leaves 10dp between
            // neighbouring dots.
            imageView.setPadding(ScreenUtils.dp2px(CarDetailActivity.this,5),0,ScreenUtils.dp2px(CarDetailActivity.this,5),0);
            if (mPointViews.isEmpty()) {
                imageView.setImageResource(id[0]);
            } else {
                imageView.setImageResource(id[1]);
            }
            mPointViews.add(imageView);
            loPageTurningPoint.addView(imageView);
        }
    }

    /**
     * Backing list handed to TopPagerAdapter, which reads it directly.
     */
    public List<BaseFragment> imgFragments = new ArrayList<>();

    @OnClick({R.id.tvSend, R.id.tvBuy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSend:

                // First step of giving: this dialog only collects the recipient id.
                SendCarDialog sendCarDialog = SendCarDialog.newInstance(SendCarDialog.WRITE_USER_ID);
                sendCarDialog.setClickListen(new SendCarDialog.SendCarListener() {
                    @Override
                    public void onGetUserInfo(String userId) {
                        // The lookup result comes back as "/user/store/queryUser", and that opens
                        // the second dialog.
                        marketBiz.queryUser(userId);
                    }

                    @Override
                    public void onSend(String to_user) {

                    }
                });
                sendCarDialog.show(getSupportFragmentManager(), "");

                break;
            case R.id.tvBuy:

                // Confirmation before payment; only the right button goes ahead with the purchase.
                CommDialog.Builder commDialog = new CommDialog.Builder(mActivity);
                commDialog
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {

                                if (car == null) {
                                    return;
                                }
                                // On success requestSuccess receives the key "buyCar".
                                marketBiz.buyCar(mOwnId, car.getId());

                            }

                            @Override
                            public void leftClick() {

                            }
                        })
                        .setTitle("提示").setContent("确定使用钱包支付？").build().show();

                break;
        }
    }

    @Override
    public void requestSuccess(String url, String requestState, Object data) {

        // Each branch handles one request type; a url matching none of them is ignored.
        if (url.equals("/user/car/index")) {
            loading.setStatus(HnLoadingLayout.SUCCESS);
            CarDetailModel carDetailModel = (CarDetailModel) data;
            car = carDetailModel.getD();
            // Turns the two-character backslash-n sequences in the text into real line breaks.
            String explain = car.getExplain().replace("\\n", "\n");
            tvCarIntro.setText(explain);
            tvCarName.setText(car.getName());
            tvCarCost.setText(car.getCoin() + "");
            tvCarType.setText(car.getLevel_name());
            // Puts the value in front of a fixed suffix, so an effect_time of 30 shows as "30天".
            tvTime.setText(String.format("%s天", car.getEffect_time()));
            rbEv.setStar(car.getRarity());
            // Level 3 gets the gold icon, and every other level, including 1, 2 or 4, gets the
            // silver one.
            if (car.getLevel() == 3) {
                ivCarType.setImageResource(R.mipmap.mall_btn_gold_nor);
            }else {
                ivCarType.setImageResource(R.mipmap.mall_btn_silver_nor);
            }

            tvCarIntroHint.setText(car.getName());

            // Page 0 is the animated preview. The id must be a decimal integer string for parseInt
            // to accept it.
            imgFragments.add(SVGAFragment.newInstance(Integer.parseInt(carDetailModel.getD().getId()), car.getLogo(), car.getSrc()));
            // Page 1 shows the static logo image.
            imgFragments.add(MarketImageFragment.newInstance(carDetailModel.getD().getLogo()));

            mTopPagerAdapter = new TopPagerAdapter(getSupportFragmentManager(), imgFragments);
            // A limit equal to the page count (2) keeps both fragments alive while swiping.
            vpTop.setOffscreenPageLimit(imgFragments.size());
            vpTop.setAdapter(mTopPagerAdapter);
            vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Marks the chosen dot as selected and every other dot as unselected. For
                    // example, with position 1 and two dots, the i=0 pass sets dot 1 selected and
                    // dot 0 unselected, and the i=1 pass sets dot 1 selected again.
                    for (int i = 0; i < mPointViews.size(); i++) {
                        mPointViews.get(position).setImageResource(page_indicatorId[0]);
                        if (position != i) {
                            mPointViews.get(i).setImageResource(page_indicatorId[1]);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Built after the adapter is set, with dot 0 selected to match the pager's starting
            // page.
            setPageIndicator(page_indicatorId);

        } else if (url.equals("/user/store/queryUser")) {
            UserCarModel userCarModel = (UserCarModel) data;


            UserCarModel.User userCars = userCarModel.getD();

            // Second step of giving: shows the looked-up user, and its onSend gives the current
            // car to them.
            SendCarDialog sendCarDialog1 = SendCarDialog.newInstance(SendCarDialog.SHOW_USERINFO, userCars);
            sendCarDialog1.setClickListen(new SendCarDialog.SendCarListener() {
                @Override
                public void onSend(String user_id) {
                    if (car == null) {
                        return;
                    }
                    marketBiz.sendCar(user_id, car.getId());
                }

                @Override
                public void onGetUserInfo(String userId) {

                }
            });
            sendCarDialog1.show(getSupportFragmentManager(), "");

        } else if (url.equals("sendCar")) {
            HnToastUtils.showToastShort("赠送成功");
        } else if (url.equals("buyCar")) {
            HnToastUtils.showToastShort("购买成功");
            // After a purchase the user goes to the package screen.
            openActivity(MarketPackageActivity.class);
        }
    }

    @Override
    public void requestFail(String url, int failCode, String failMsg) {

        if (url.equals("/user/car/index")) {
            // A failed detail load also hides the spinner, so the page does not stay in the
            // loading state.
            loading.setStatus(HnLoadingLayout.SUCCESS);
        }

        // Every failure, from any request, shows the server message as a toast.
        HnToastUtils.showToastShort(failMsg);
    }

    @Override
    public void requesting() {

    }

    /**
     * Serves fragments straight from the given list by position.
     */
    public class TopPagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> mFragment;

        public TopPagerAdapter(FragmentManager fm, List<BaseFragment> mFragment) {
            super(fm);
            this.mFragment = mFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return this.mFragment.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages when no list was given.
            return mFragment != null ? this.mFragment.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "";
        }
    }
}
