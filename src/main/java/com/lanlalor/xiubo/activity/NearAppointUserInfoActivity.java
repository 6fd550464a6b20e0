/*
 * Shows one user's profile page, opened through launcher with a "userId" extra, and lets the
 * viewer chat, send a gift, share, report, or get that user's WeChat ID. getInitData sets this
 * activity as the request listener on a NearAppointmentBiz and an HnMsgBiz, then asks for the
 * profile. Every reply comes back through requestSuccess or requestFail, which branch on the url
 * string. The cardSF reply stores sfInfo, builds the image pager and fills four flow lists whose
 * adapters initAdapter created earlier. Click handlers wait for sfInfo before acting, and a
 * timestamp plus the isChecking flag keep chat checks from overlapping.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.RentDetailFlowAdapter;
import com.lanlalor.xiubo.biz.msg.HnMsgBiz;
import com.lanlalor.xiubo.biz.nearappointment.NearAppointmentBiz;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.dialog.MoreEventPopWindow;
import com.lanlalor.xiubo.dialog.NearAppointmentDialog;
import com.lanlalor.xiubo.fragment.HnImageFragment;
import com.lanlalor.xiubo.model.CheckChatResultModel;
import com.lanlalor.xiubo.model.WxInfoModel;
import com.lanlalor.xiubo.model.bean.SFInfo;
import com.lanlalor.xiubo.model.bean.SFInfoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.FlowLayoutManager;
import com.lanlalor.xiubo.widget.ObservableScrollView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.model.PhotoVideoEvent;
import com.hn.library.model.PhotoVideoModel;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.NoScrollRecyclerView;
import com.peltabex.livelibrary.ui.gift.GiftDialog;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;
import com.peltabex.livelibrary.widget.emoji.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives replies from both business objects through BaseRequestStateListener and payment
 * confirmations through NearAppointmentDialog.DialogListener.
 */
public class NearAppointUserInfoActivity extends BaseActivity implements BaseRequestStateListener, NearAppointmentDialog.DialogListener
{

    /**
     * ButterKnife binds these views by id. The id for ivBack comes from a different R class, and
     * the matching case in onViewClicked uses that same class.
     */
    @BindView(com.luskk.jskg.R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivTitleBg)
    public ImageView ivTitleBg;
    @BindView(R.id.vpTop)
    public ViewPager vpTop;
    @BindView(R.id.tvNum)
    public TextView tvNum;
    @BindView(R.id.indicator)
    public EmojiIndicatorView indicator;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.tvLv)
    public TextView tvLv;
    @BindView(R.id.ivSex)
    public ImageView ivSex;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvConstellation)
    public TextView tvConstellation;
    @BindView(R.id.mRecyclerUserInfo)
    public NoScrollRecyclerView mRecyclerUserInfo;
    @BindView(R.id.mRecyclerIntent)
    public NoScrollRecyclerView mRecyclerIntent;
    @BindView(R.id.tvIntentHint)
    public TextView tvIntentHint;
    @BindView(R.id.mScrollView)
    public ObservableScrollView mScrollView;
    @BindView(R.id.tvIntro)
    public TextView tvIntro;
    @BindView(R.id.tvTagHint)
    public TextView tvTagHint;
    @BindView(R.id.mRecyclerTag)
    public NoScrollRecyclerView mRecyclerTag;
    @BindView(R.id.ivChat)
    public ImageView ivChat;
    @BindView(R.id.mRecyclerHobby)
    public NoScrollRecyclerView mRecyclerHobby;
    @BindView(R.id.tvHobbyHint)
    public TextView tvHobbyHint;
    @BindView(R.id.tvSendGift)
    public TextView tvSendGift;
    @BindView(R.id.ivSendGift)
    public ImageView ivSendGift;
    @BindView(R.id.ivMore)
    public ImageView ivMore;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.tvCopy)
    public TextView tvCopy;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    @BindView(R.id.tvChat)
    public TextView tvChat;

    /**
     * Single entry point for this screen. getInitData reads the "userId" extra with the same key
     * and calls equals on it, so the extra must be present.
     */
    public static void launcher(Activity activity, String userId) {
        Intent intent = new Intent(activity, NearAppointUserInfoActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
    /**
     * Created in initImagesFragments once the profile has loaded, and it pages over imgFragments.
     */
    public TopPagerAdapter mTopPagerAdapter;
    /**
     * Four adapters made in initAdapter, one per flow list. Each one is built over one of the four
     * lists below.
     */
    public RentDetailFlowAdapter userInfoAdapter, intentUserInfoAdapter,
            tagAdapter, hobbyAdapter;
    /**
     * Later code clears and refills these same list objects and then notifies the matching
     * adapter, so they must not be replaced.
     */
    public ArrayList<String> userInfoDatas = new ArrayList<>();
    public ArrayList<String> intentUserInfoDatas = new ArrayList<>();
    public ArrayList<String> tagDatas = new ArrayList<>();
    public ArrayList<String> hobboyDatas = new ArrayList<>();
    /**
     * Holds one HnImageFragment per entry in imgs, in the same order.
     */
    public List<BaseFragment> imgFragments = new ArrayList<>();
    /**
     * The image URLs for the top pager. If the profile has a cover image, it sits first.
     */
    public ArrayList<String> imgs = new ArrayList<>();
    public NearAppointmentBiz nearAppointmentBiz;
    public HnMsgBiz mHnMsgBiz;
    /**
     * Null until the cardSF reply arrives. Click handlers return early while it is null.
     */
    public SFInfo sfInfo;

    /**
     * The profile owner's id. It is compared with the logged-in user's id to pick between
     * own-profile and visitor behaviour.
     */
    public String userId;

    /**
     * Hides the base title bar, starts the header background fully transparent, sets up the flow
     * lists and registers for EventBus. The matching unregister happens in onDestroy.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnUiUtils.setImmersion(this);
        ivTitleBg.getBackground().setAlpha(0);
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Works out the fraction of 184dp that has been scrolled and scales it to 0..255.
                // Below 255 the header stays transparent, so it switches hard instead of fading.
                // For example, if 184dp is 552px, y=300 gives 138 and stays transparent, while
                // y=552 gives 255 and turns opaque.
                int alpha = (int) (255.0f * (y * 10 *0.1f / HnUiUtils.dp2px(mActivity, 184)));
                if (alpha >= 255) {
                    ivTitleBg.getBackground().setAlpha(255);
                }else  {
                    ivTitleBg.getBackground().setAlpha(0);
                }
            }
        });
        initAdapter();
        // Registration is required for both onEventBus and setPos to receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * 强制在主线程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        if(event == null) {
            return;
        }
        // Stores the newly entered WeChat ID in sfInfo. A later tap on tvCopy on your own profile
        // then passes the current value to WriteWxActivity.
        if("UPDATE_WX".equals(event.getType())) {
            String wx = (String) event.getObj();
            sfInfo.setWx(wx);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Uses EventBus's default thread mode. It moves the top pager to the position carried by the
     * event and does nothing once the pager or mActivity is gone.
     */
    @Subscribe
    public void setPos(PhotoVideoEvent event) {
        if(vpTop == null || mActivity == null) {
            return;
        }
        vpTop.setCurrentItem(event.getPos());
    }

    public void  onChat() {
    }
    public void  onDelete(){
    }

    public void onGoSendGift() {
    }

    /**
     * All four flow lists share one item decoration. Their layout managers refuse vertical
     * scrolling, so scrolling is left to the enclosing scroll view.
     */
    private void initAdapter() {
        RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing around each chip: 0 left, 3dp top, 10dp right, 10dp bottom.
                outRect.set(0, HnUiUtils.dp2px(mActivity, 3), HnUiUtils.dp2px(mActivity, 10), HnUiUtils.dp2px(mActivity, 10));
            }
        };
        mRecyclerUserInfo.addItemDecoration(mItemDecoration);
        userInfoAdapter = new RentDetailFlowAdapter(userInfoDatas);
        mRecyclerUserInfo.setAdapter(userInfoAdapter);
        mRecyclerUserInfo.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerIntent.addItemDecoration(mItemDecoration);
        intentUserInfoAdapter = new RentDetailFlowAdapter(intentUserInfoDatas);
        mRecyclerIntent.setAdapter(intentUserInfoAdapter);
        mRecyclerIntent.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerTag.addItemDecoration(mItemDecoration);
        tagAdapter = new RentDetailFlowAdapter(tagDatas);
        mRecyclerTag.setAdapter(tagAdapter);
        mRecyclerTag.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerHobby.addItemDecoration(mItemDecoration);
        hobbyAdapter = new RentDetailFlowAdapter(hobboyDatas);
        mRecyclerHobby.setAdapter(hobbyAdapter);
        mRecyclerHobby.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }



    /**
     * Pager adapter over the image fragments. It takes the list reference it is given, so
     * imgFragments and this adapter share the same list.
     */
    public class TopPagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> mFragment;

        public TopPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.mFragment = fragmentList;
        }


        @Override
        public Fragment getItem(int i) {
            return mFragment.get(i);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return mFragment != null ? mFragment.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.act_na_userinfo;
    }

    @Override
    public void getInitData() {
        userId = getIntent().getStringExtra("userId");
        if(userId.equals(UserManager.getInstance().getUser().getUser_id())) {
            tvCopy.setText("填写微信");
        }
        nearAppointmentBiz = new NearAppointmentBiz(this);
        mHnMsgBiz = new HnMsgBiz(this);
        // Listeners are attached before any request is made, so the first reply already reaches
        // requestSuccess or requestFail.
        nearAppointmentBiz.setBaseRequestStateListener(this);
        mHnMsgBiz.setBaseRequestStateListener(this);
        // Starts the profile load. The page stays mostly empty until requestSuccess handles the
        // cardSF reply.
        nearAppointmentBiz.getNAUserInfo(userId);
        if(userId.equals(UserManager.getInstance().getUser().getUser_id())) {
            ivMore.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({com.luskk.jskg.R.id.ivBack, R.id.ivChat,R.id.tvChat, R.id.tvSendGift, R.id.ivSendGift, R.id.rlMore, R.id.ivShare,R.id.tvCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.luskk.jskg.R.id.ivBack:
                finish();
                break;
            case R.id.ivChat:
            case R.id.tvChat:
                if(sfInfo == null) {
                    return;
                }
                // Throttle: a tap within 1000 ms of the last accepted one is ignored. With taps at
                // 0 ms and 600 ms, the second is dropped. A tap at 1200 ms passes this check.
                if(System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Even after the throttle, only one checkChat may be pending. requestFail or the
                // checkChat branch of requestSuccess clears the flag.
                if(!isChecking) {
                    showDoing("", null);
                    isChecking = true;
                    mHnMsgBiz.checkChat(userId, "2");
                }
                break;
            case R.id.ivSendGift:
            case R.id.tvSendGift:
                if(sfInfo == null) {
                    return;
                }
                // Opens the gift dialog with the viewer's coin balance and the profile owner's id.
                GiftDialog d = GiftDialog.newInstance(UserManager.getInstance().getUser().getUser_coin(), sfInfo.getUser_id(), "3");
                d.show( mActivity.getSupportFragmentManager(), "gift" );
                break;
            case R.id.ivShare:
                if(sfInfo == null) {
                    return;
                }
                HnShareDialog.Companion.newInstance(getString(R.string.join_this_app), "", sfInfo.getShare_url(), getString(R.string.join_this_app), true).show(getSupportFragmentManager(), "share");
                break;
            case R.id.rlMore:
                if(sfInfo == null) {
                    return;
                }
                // The popup is created once and then reused. Its listener is set again on every
                // tap, and each tap toggles it open or closed, anchored at ivMore.
                if(mPopWindow == null) {
                    mPopWindow = new MoreEventPopWindow(mActivity);
                }
                mPopWindow.setOnItemClickListener(new MoreEventPopWindow.OnItemClickListener() {
                    @Override
                    public void onShare() {
                        HnShareDialog.Companion.newInstance(getString(R.string.join_this_app), "", sfInfo.getShare_url(),getString(R.string.join_this_app), true).show(getSupportFragmentManager(), "share");
                    }

                    @Override
                    public void onReport() {
                        // Reporting your own profile is silently ignored.
                        if(UserManager.getInstance().getUser().getUser_id().equals(sfInfo.getUser_id())) {
                            return;
                        }
                        HnReportUserDialog.getInstance().setOnDialogCLickListener(new HnReportUserDialog.DialogClickListener() {
                            @Override
                            public void sureClick(String content) {
                                if(nearAppointmentBiz != null) {
                                    showDoing("",null);
                                    // Shows a progress indicator, which done() in requestSuccess
                                    // or requestFail dismisses. The "report" branch shows the
                                    // success toast.
                                    nearAppointmentBiz.report(sfInfo.getUser_id(), content);
                                }
                            }
                        }).show(getSupportFragmentManager(), "report");
                    }
                });
                mPopWindow.setFocusable(true);
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    mPopWindow.show(ivMore);
                }
                break;
            case R.id.tvCopy:
                // On your own profile this edits the WeChat ID. For other users it asks the
                // server, and the getWx branch of requestSuccess picks the next step from the
                // returned err code.
                if(userId.equals(UserManager.getInstance().getUser().getUser_id())) {
                    if(sfInfo == null) {
                        return;
                    }
                    WriteWxActivity.launcher(this, sfInfo.getWx());
                }else {
                    nearAppointmentBiz.getWX(userId);
                }
                break;
        }
    }

    /**
     * Rebuilds the basic-info chips in a fixed order: height, weight, location, education,
     * constellation, hometown, profession. Empty fields are skipped. Location and hometown get a
     * label prefix. For example, height "170cm" and location "X" with everything else empty gives
     * ["170cm", "现居：X"].
     */
    private void initUserInfoData() {
        userInfoDatas.clear();
        if(!TextUtils.isEmpty(sfInfo.getHeight())) {
            userInfoDatas.add(sfInfo.getHeight());
        }if(!TextUtils.isEmpty(sfInfo.getWeight())) {
            userInfoDatas.add(sfInfo.getWeight());
        }if(!TextUtils.isEmpty(sfInfo.getLocation())) {
            userInfoDatas.add("现居：" + sfInfo.getLocation());
        }if(!TextUtils.isEmpty(sfInfo.getEducation())) {
            userInfoDatas.add(sfInfo.getEducation());
        }if(!TextUtils.isEmpty(sfInfo.getConstellation())) {
            userInfoDatas.add(sfInfo.getConstellation());
        }if(!TextUtils.isEmpty(sfInfo.getHome_town())) {
            userInfoDatas.add("故乡：" + sfInfo.getHome_town());
        }if(!TextUtils.isEmpty(sfInfo.getProfession())) {
            userInfoDatas.add(sfInfo.getProfession());
        }
        userInfoAdapter.notifyDataSetChanged();
    }
    /**
     * Builds the chips for the wanted partner in the same style: age, height, constellation,
     * location, education, profession, hometown. Empty fields are left out.
     */
    private void initIntentInfoData() {
        intentUserInfoDatas.clear();
        if(!TextUtils.isEmpty(sfInfo.getIntend_age())) {
            intentUserInfoDatas.add(sfInfo.getIntend_age());
        }if(!TextUtils.isEmpty(sfInfo.getIntend_height())) {
            intentUserInfoDatas.add(sfInfo.getIntend_height());
        }if(!TextUtils.isEmpty(sfInfo.getIntend_constellation())) {
            intentUserInfoDatas.add(sfInfo.getIntend_constellation());
        }if(!TextUtils.isEmpty(sfInfo.getIntend_location())) {
            intentUserInfoDatas.add("现居：" + sfInfo.getIntend_location());
        }if(!TextUtils.isEmpty(sfInfo.getIntend_education())) {
            // Education gets a label prefix only when its value is exactly "不限", so that value
            // still reads as being about education. Any other value is shown as is.
            if(sfInfo.getIntend_education().equals("不限")) {
                intentUserInfoDatas.add("学历：" + sfInfo.getIntend_education());
            }else {
                intentUserInfoDatas.add(sfInfo.getIntend_education());
            }
        }if(!TextUtils.isEmpty(sfInfo.getIntend_profession())) {
            intentUserInfoDatas.add(sfInfo.getIntend_profession());
        }if(!TextUtils.isEmpty(sfInfo.getIntend_hometown())) {
            intentUserInfoDatas.add("故乡：" + sfInfo.getIntend_hometown());
        }
        intentUserInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String url, int status_code, String error) {
        done();
        if("checkChat".equals(url)) {
            isChecking = false;
        }
        HnToastUtils.showToastShort(error);
    }

    /**
     * Builds one image fragment per URL. Each fragment gets the full model list plus its own
     * index, and the model's pos is that same index.
     */
    private void initImagesFragments() {
        ArrayList<PhotoVideoModel> albumsBeen = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            PhotoVideoModel albumsBean1 = new PhotoVideoModel();
            albumsBean1.setVideoUrl("");
            albumsBean1.setPos(i);
            albumsBean1.setImgUrl(imgs.get(i));
            albumsBeen.add(albumsBean1);
        }
        for (int i = 0; i < imgs.size(); i++) {
            imgFragments.add(HnImageFragment.newInstance(albumsBeen, i));
        }
        // The "1/N" counter is shown only when there is at least one image. With no images,
        // tvNum's visibility is left unchanged.
        if(imgs.size() > 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.format("%s/%s", "1", imgs.size()));
        }
        // The offscreen limit equals the page count, so every image page is kept alive once it has
        // been created.
        mTopPagerAdapter = new TopPagerAdapter(getSupportFragmentManager(), imgFragments);
        //        设置缓存页，限制缓存
        vpTop.setOffscreenPageLimit(imgFragments.size());
        vpTop.setAdapter(mTopPagerAdapter);
        vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position into the counter. Selecting position 2 of 5
                // images shows "3/5".
                tvNum.setText(String.format("%s/%s", position + 1, imgs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void requestSuccess(String url, String msg, Object result) {
        done();
        if(url.equals("/user/profile/cardSF")){
            SFInfoModel sfInfoModel = (SFInfoModel) result;
            sfInfo = sfInfoModel.getD();
            tvNickName.setText(sfInfo.getNickname());
            HnLiveLevelUtil.setLevBg(tvLv, sfInfo.getLevel(), true);
            // Only "1" selects the male icon. Every other value, including an empty one, shows the
            // female icon.
            if (sfInfo.getSex().equals("1")) {
                ivSex.setImageResource(R.mipmap.man);
            } else {
                ivSex.setImageResource(R.mipmap.girl);
            }
            if(!TextUtils.isEmpty(sfInfo.getImg())) {
                // The comma-separated image list replaces imgs, and the cover is then put at index
                // 0. For example, img "a,b" with cover "c" gives [c, a, b] and a counter of "1/3".
                String[] split = sfInfo.getImg().split(",");
                List<String> stringList = Arrays.asList(split);
                imgs = new ArrayList<>(stringList);
            }
            if(!TextUtils.isEmpty(sfInfo.getImg_cover())) {
                imgs.add(0, sfInfo.getImg_cover());
            }
            initImagesFragments();
            // An age that already contains "岁" is shown as is. Otherwise the suffix is added, so
            // "25" becomes "25岁".
            if(!TextUtils.isEmpty(sfInfo.getAge()) && sfInfo.getAge().contains("岁")) {
                tvAge.setText(sfInfo.getAge());
            } else {
                tvAge.setText(String.format("%s岁", sfInfo.getAge()));
            }
            tvConstellation.setText(sfInfo.getConstellation());
            if(!TextUtils.isEmpty(sfInfo.getIntro())) {
                tvIntro.setText(sfInfo.getIntro());
            }else {
                tvIntro.setText(R.string.default_monologue);
            }

            String tag = sfInfo.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // String.split drops trailing empty strings, so a tag value of "," gives zero
                // items and hides the list. If the tag field is empty, this whole block is skipped
                // and the list keeps its previous state.
                String[] split = tag.split(",");
                tagDatas.clear();
                tagDatas.addAll(Arrays.asList(split));
                if(tagDatas.size() == 0) {
                    mRecyclerTag.setVisibility(View.GONE);
                }else {
                    mRecyclerTag.setVisibility(View.VISIBLE);
                }
                tagAdapter.notifyDataSetChanged();
            }

            String hobby = sfInfo.getHobby();
            if (!TextUtils.isEmpty(hobby)) {
                String[] hobbys = hobby.split(",");
                hobboyDatas.clear();
                hobboyDatas.addAll(Arrays.asList(hobbys));
                if(hobboyDatas.size() == 0) {
                    mRecyclerHobby.setVisibility(View.GONE);
                }else {
                    mRecyclerHobby.setVisibility(View.VISIBLE);
                }
                hobbyAdapter.notifyDataSetChanged();
            }
            // Rebuilt last, after sfInfo is set, because both builders read sfInfo.
            initUserInfoData();
            initIntentInfoData();
        }else if("/user/profile/getWx".equals(url)) {
            WxInfoModel wxInfoModel = (WxInfoModel) result;
            // err selects the outcome. 0 shows the ID. 1 opens WriteWxActivity. 2 offers to pay
            // the cost. 3 shows the low-balance dialog. 4 shows a toast saying no ID was filled
            // in. Any other code does nothing.
            if(wxInfoModel.getD().getErr() == 0) {
                NearAppointmentDialog dialog = NearAppointmentDialog.newInstanceShowWx(wxInfoModel.getD().getWx());
                dialog.show(mActivity.getSupportFragmentManager(), "");
            }else if (wxInfoModel.getD().getErr() == 1) {
                openActivity(WriteWxActivity.class);
            }else if (wxInfoModel.getD().getErr() == 2) {
                NearAppointmentDialog dialog = NearAppointmentDialog.newInstanceLookWx("" + wxInfoModel.getD().getCost(), UserManager.getInstance().getUser().getUser_coin());
                // Registers this activity as the dialog listener, so confirming in the dialog
                // calls onPayForWX.
                dialog.setClickListen(this);
                dialog.show(mActivity.getSupportFragmentManager(), "");
            }else if (wxInfoModel.getD().getErr() == 3) {
                NearAppointmentDialog dialog = NearAppointmentDialog.newInstanceLackOfBalance("" + wxInfoModel.getD().getCost(), UserManager.getInstance().getUser().getUser_coin());
                dialog.setClickListen(this);
                dialog.show(mActivity.getSupportFragmentManager(), "");
            }else if (wxInfoModel.getD().getErr() == 4) {
                HnToastUtils.showToastShort("该用户未填写微信号");
            }
        }else if("/user/profile/payWx".equals(url)) {
            // The payWx reply carries the ID itself, so it is shown right away without another
            // getWx round trip.
            HnToastUtils.showToastShort("支付成功");
            WxInfoModel wxInfoModel = (WxInfoModel) result;
            NearAppointmentDialog dialog = NearAppointmentDialog.newInstanceShowWx(wxInfoModel.getD().getWx());
            dialog.show(mActivity.getSupportFragmentManager(), "");
        }else if("report".equals(url)) {
            HnToastUtils.showToastShort("举报成功");
        }else if("checkChat".equals(url)) {
            // Cleared before the result is read so that any later tap can start a new check.
            isChecking = false;
            CheckChatResultModel model = (CheckChatResultModel) result;
            // A result code of 0 opens the one-to-one chat with the loaded nickname. Any other
            // code shows a dialog with the server's message, whose right button opens the VIP
            // membership screen.
            if(model.getD().getResult_code() == 0) {
                ChatActivity.startC2CChat(userId, sfInfo.getNickname());
            }else {
                if(mActivity == null) {
                    return;
                }
                new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        mActivity.openActivity(HnMyVipMemberActivity.class);
                    }
                }).setTitle("提示").setContent(model.getD().getResult_msg()).setRightText("免费聊天已达到上限，开通会员无限畅聊").build().show();
            }
        }
    }

    @Override
    public void onPayForWX() {
        nearAppointmentBiz.payWX(userId);
    }

    /**
     * Time of the last accepted chat tap in milliseconds, compared against FAST_CLICK_DELAY_TIME.
     */
    public long lastClickTime = 0;

    /**
     * Minimum gap in milliseconds between accepted chat taps.
     */
    public static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * Created lazily on the first tap of the more button.
     */
    public MoreEventPopWindow mPopWindow;

    /**
     * True while a checkChat request is pending. It blocks further chat taps until a reply or
     * failure clears it.
     */
    public boolean isChecking;
}
