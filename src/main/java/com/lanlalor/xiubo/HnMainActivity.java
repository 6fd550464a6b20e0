package com.lanlalor.xiubo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.activity.HnBeforeLiveSettingActivity;
import com.lanlalor.xiubo.activity.HnLoginActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.activity.HnPublishActivity;
import com.lanlalor.xiubo.activity.SystemActivity;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.activity.videocommu.VideoCommuHintAcitivty;
import com.lanlalor.xiubo.fragment.mine.HnMineFunctionFragment;
import com.lanlalor.xiubo.biz.HnMainBiz;
import com.lanlalor.xiubo.biz.home.HnHomeLive;
import com.lanlalor.xiubo.biz.msg.HnMsgBiz;
import com.lanlalor.xiubo.dialog.HnMainLiveDialog;
import com.lanlalor.xiubo.dialog.HnSignStatePopWindow;
import com.lanlalor.xiubo.dialog.NoticeDialog;
import com.lanlalor.xiubo.dialog.NoticeImageDialog;
import com.lanlalor.xiubo.dialog.TeenagerDialog;
import com.lanlalor.xiubo.eventbus.CheckNetEvent;
import com.lanlalor.xiubo.eventbus.HnSignEvent;
import com.lanlalor.xiubo.eventbus.LiveBtnEvent;
import com.lanlalor.xiubo.eventbus.LocationRefresh;
import com.lanlalor.xiubo.eventbus.VideoBtnEvent;
import com.lanlalor.xiubo.fragment.HnHomeLiveFragment;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;
import com.lanlalor.xiubo.fragment.SessionFragment;
import com.lanlalor.xiubo.model.HnAuthDetailModel;
import com.lanlalor.xiubo.model.HnCanLiveModel;
import com.lanlalor.xiubo.model.HnSignStateModel;
import com.lanlalor.xiubo.model.HnSysMsgModel;
import com.lanlalor.xiubo.model.bean.SysteamUnreadMsgModel;
import com.lanlalor.xiubo.utils.HnAppConfigUtil;
import com.lanlalor.xiubo.utils.HnUserUtil;
import com.lanlalor.xiubo.utils.VibrateUtils;
import com.google.gson.Gson;
import com.hn.library.App;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.HnConstants;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.HnConfigModel;
import com.hn.library.user.UserManager;
import com.hn.library.utils.BarUtils;
import com.hn.library.utils.FragmentUtil;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnNetUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.LocationUtils;
import com.hn.library.utils.PermissionHelper;
import com.hn.library.utils.RxHelper;
import com.hn.library.view.CommDialog;
import com.hn.library.view.ImageTextButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.umeng.socialize.UMShareAPI;
import com.dalriro.activity.TXVideoRecordActivity;
import com.peltabex.livelibrary.model.HnLocationEntity;
import com.peltabex.livelibrary.model.MineUnreadModel;
import com.peltabex.livelibrary.model.event.HnPrivateMsgEvent;
import com.peltabex.livelibrary.model.event.PlayEvent;
import com.peltabex.livelibrary.service.HnWebSocketService;
import com.peltabex.livelibrary.ui.HnStartServiceActivity;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;
import com.peltabex.livelibrary.widget.dialog.HnUserAccountForbiddenDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/HnMainActivity")
public class HnMainActivity extends BaseActivity implements
        BaseRequestStateListener, HnMainLiveDialog.Event, SessionManager.MessageUnreadWatcher {

    @BindView(R.id.ib_mine)
    public ImageTextButton mIbMine;
    @BindView(R.id.ib_home)
    public ImageTextButton mIbHome;
    @BindView(R.id.ib_msg)
    public ImageTextButton mIbMsg;
    @BindView(R.id.ib_small_video)
    public ImageTextButton mIbSmallVideo;
    @BindView(R.id.ib_center)
    public View mIbCenter;
    @BindView(R.id.content_layout)
    public FrameLayout mContentLayout;
    @BindView(R.id.main_bar)
    public LinearLayout mMainBar;
    @BindView(R.id.bgShape)
    public View bgShape;
    @BindView(R.id.mTvSign)
    public TextView mTvSign;//标记是否签到

    @BindView(R.id.mTvNewMsg)
    public TextView mTvNewMsg;//新消息标记


    public long mLastTimes = 0;

    public HnSignStatePopWindow mPopWindow;
    public HnSignStateModel.DBean.UserSigninBean signinBean;
    public static HnLocationEntity mLocEntity;
    public static boolean isNetNotCare = true; //移动网络下不再提示
    public static boolean isWifi = false;  //是否是wifi
    public FragmentUtil mFragmentUtil;
    public HnMsgBiz mHnMsgBiz;
    public LocationUtils mLocationUtils;
    public HnMainBiz mHnMainBiz;
    public TeenagerDialog teenagerDialog;    public static String mRealNameState = "0"; //实名认证状态
    /************
     * 签到弹窗弹出
     **********************/
    public boolean isFirstSign = false;

    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public CommDialog mDialog;
    public int mLastIndex = 0;
    public int netWorkState = -1;
    public Disposable mNetWorkStateObserver;
    public Disposable loginOutDisposable;
    public Disposable userUnRegisterDisposable;

    public PublishSubject<String> loginOutSub = PublishSubject.create();
    public PublishSubject<String> userUnRegister = PublishSubject.create();

    /**
     * 通知的
     */
    public Disposable noticeDisposable;
    public PublishSubject<Boolean> noticeSub = PublishSubject.create();

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);
        EventBus.getDefault().register(this);
        mFragmentUtil = new FragmentUtil(getSupportFragmentManager());
        mHnMainBiz = new HnMainBiz(this);
        mHnMainBiz.setBaseRequestStateListener(this);
        mLocEntity = new HnLocationEntity("0", "0", "保密", "保密");
        if (!mHnMainBiz.isServiceExisted(this, HnWebSocketService.class.getName())) {
            startActivity(new Intent(this, HnStartServiceActivity.class));
        }
        initLocation();
        SessionManager.getInstance().addUnreadWatcher(this);
        SessionManager.getInstance().getAllUnreadTotal(null);
        mHnMainBiz.getSystemMsgUnread();
        //请求我的账户
        mHnMainBiz.requestToMyAccount();
        //初始化渲染fragment 初始化checkbox
        if (savedInstanceState != null) {
            mLastIndex = savedInstanceState.getInt("mLastIndex", 0);
        }
        switch (mLastIndex) {
            case 0:
                mIbHome.performClick();
                break;
            case 1:
                mIbSmallVideo.performClick();
                break;
            case 2:
                mIbMsg.performClick();
                break;
            case 3:
                mIbMine.performClick();
                break;
        }
        //获取未读信息
        mHnMsgBiz = new HnMsgBiz(this);
        new HnHomeLive(mActivity).requestToMyAccount();
        mHnMsgBiz.setBaseRequestStateListener(this);
        mHnMsgBiz.getSystemMsg();
        getRealNameState(true);

        HnAppManager.getInstance().finishActivity(HnLoginTypeSelectActivity.class);
        HnAppManager.getInstance().finishActivity(HnLoginActivity.class);

        showTeenagerDialog();

        loginOutDisposable = loginOutSub
                .distinctUntilChanged()
                .compose(RxHelper.main_main())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String event) throws Exception {
                        if (!HnLoginTypeSelectActivity.isShowLoginType) {
                            HnLoginTypeSelectActivity.luncher(HnMainActivity.this, true, "登录失效");
                        }
                    }
                });
        userUnRegisterDisposable = userUnRegister
                .distinctUntilChanged()
                .compose(RxHelper.main_main())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String message) throws Exception {
                        if (!HnLoginTypeSelectActivity.isShowLoginType) {
                            HnLoginTypeSelectActivity.luncher(HnMainActivity.this, true, message);
                        }
                    }
                });

        String useravatar = HnPrefUtils.getString(HnConstants.LogInfo.USERAVATAR, "");
        String username = HnPrefUtils.getString(HnConstants.LogInfo.USERNAME, "");

        if (TextUtils.isEmpty(useravatar) || TextUtils.isEmpty(username)) {

            final HashMap<String, Object> profileMap = new HashMap<>();
            final String userAvatar = UserManager.getInstance().getUser().getUser_avatar();
            final String userNickname = UserManager.getInstance().getUser().getUser_nickname();


            if (!TextUtils.isEmpty(userAvatar)) {
                profileMap.put("Tag_Profile_IM_Image", userAvatar);
            }
            if (!TextUtils.isEmpty(userNickname)) {
                profileMap.put("Tag_Profile_IM_Nick", userNickname);
            }

            TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // 接口调用失败
                }

                @Override
                public void onSuccess() {
                    HnPrefUtils.setString(HnConstants.LogInfo.USERAVATAR, userAvatar);
                    HnPrefUtils.setString(HnConstants.LogInfo.USERNAME, userNickname);
                }
            });

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void dealContentLayoutMargin(boolean hasIcon) {
        bgShape.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
    }

    private void showTeenagerDialog() {
        if (mActivity == null) return;

        if (!mHnMainBiz.isShowTeenDialog()) //当前是否需要显示
            return;

        String userType = UserManager.getInstance().getTeenState();
        if (!userType.equals("Y")) {
            teenagerDialog = TeenagerDialog.newInstance();
            teenagerDialog.setTenDiss(new TeenagerDialog.TenDissLinter() {
                @Override
                public void tenDissLinter() {
                    if (isSignView && isCanDialog) {
                        isSignView = false;
                        tidaySign();
                    }
                }
            });
            teenagerDialog.show(getSupportFragmentManager(), "");
        }


    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        savedState.putInt("mLastIndex", mLastIndex);
        super.onSaveInstanceState(savedState);
    }

    public void permissionCheck(FragmentActivity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    // 申请成功
                    //申请存储和相机，请求上播接口，拿到数据
                    requestCanLive();
                } else {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.main_camera_or_audio_unable_to_live));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 321:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        new CommDialog.Builder(this).setTitle("请求权限").setContent("获取礼物动画资源播放权限,跳转设置配置").setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                                HnToastUtils.showToastShort("获取权限失败，礼物动画播放失效");
                            }

                            @Override
                            public void rightClick() {
                                goToAppSetting();
                            }
                        }).build().show();

                    } else {
                        HnToastUtils.showToastShort("获取权限失败，礼物动画播放失效");
                    }
                }

                break;
        }
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void getInitData() {
        mIbHome.performClick();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHnMainBiz != null) {
            mHnMainBiz.getMineUnread();
            mHnMainBiz.getSignState("1");
            if (mHnMainBiz != null &&
                    !mHnMainBiz.isServiceExisted(App.getApplication(), HnWebSocketService.class.getName())) {
                Intent intent = new Intent(this, HnWebSocketService.class);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startActivity(new Intent(this, HnStartServiceActivity.class));
                    } else {
                        startService(intent);
                    }
                } catch (Exception r) {
                    r.printStackTrace();
                }

            }
        }

        if (HnBaseApplication.getmConfig() == null) {
            HnAppConfigUtil.getConfig();
            HnAppConfigUtil.setOnConfigListener(new HnAppConfigUtil.OnConfigListener() {
                @Override
                public void onSuccess() {
                    if (HnBaseApplication.getmConfig().getSystem_maintenance_status().equals("Y")) {
                        Intent stateintent = new Intent(App.getApplication(), SystemActivity.class);
                        stateintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getApplication().startActivity(stateintent);
                        finish();
                    }
                }

                @Override
                public void onError(int err_code, String err_msg) {

                }
            });
        }

    }

    /**
     * 初始化城市获取
     */
    private void initLocation() {
        mLocationUtils = LocationUtils.getInsrance();
        mLocationUtils.startLocation();
        mLocationUtils.setOnLocationListener((city, district, address, latitude, longitude) -> {
            mLocEntity = null;
            mLocEntity = new HnLocationEntity(latitude, longitude, district, city);
            //获取所在市修改
            mHnMainBiz.requestLocationInfo(latitude, longitude, district);
            UserManager.getInstance().setCity(district);
            EventBus.getDefault().post(district);
            EventBus.getDefault().post(new LocationRefresh());
        });
    }

    @OnClick({R.id.ib_home, R.id.ib_small_video, R.id.ib_msg, R.id.ib_mine, R.id.ib_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_home://首页
                //控制距离顶部margin
                dealContentLayoutMargin(true);
                BarUtils.setStatusBarTextColor(this, true);

                mFragmentUtil.changeFragment(R.id.content_layout, HnHomeLiveFragment.class);
                changeBottomMenu(mIbHome, R.mipmap.icon_home_select);
                mLastIndex = 0;
                ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_icon);
                mIbHome.startAnimation(animation);

                EventBus.getDefault().post(new CheckNetEvent().setEventTag("PAGE").setPageShow(false));


                break;
            case R.id.ib_small_video://小视频
                BarUtils.setStatusBarTextColor(this, false);
                //控制距离顶部margin
                dealContentLayoutMargin(true);

                mFragmentUtil.changeFragment(R.id.content_layout, HomeVideoFragment.class);
                changeBottomMenu(mIbSmallVideo, R.mipmap.icon_home_video_select);
                checkNet(false);
                mLastIndex = 1;
                ScaleAnimation animation2 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_icon);
                mIbSmallVideo.startAnimation(animation2);

                EventBus.getDefault().post(new CheckNetEvent().setEventTag("PAGE").setPageShow(true));

                break;
            case R.id.ib_msg://消息
                //控制距离顶部margin
                BarUtils.setStatusBarTextColor(this, true);
                dealContentLayoutMargin(false);

                mFragmentUtil.changeFragment(R.id.content_layout, SessionFragment.class);
                changeBottomMenu(mIbMsg, R.mipmap.icon_home_msg_select);
                ScaleAnimation animation3 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_icon);
                mIbMsg.startAnimation(animation3);

                mLastIndex = 2;

                if (mHnMainBiz != null) {
                    mHnMainBiz.getNoReadMessage();
                }

                EventBus.getDefault().post(new CheckNetEvent().setEventTag("PAGE").setPageShow(false));


                break;
            case R.id.ib_mine://我的
                BarUtils.setStatusBarTextColor(this, true);
                //控制距离顶部margin
                dealContentLayoutMargin(false);

                mFragmentUtil.changeFragment(R.id.content_layout, HnHomeMineFrag.class);
                changeBottomMenu(mIbMine, R.mipmap.icon_home_mine_select);
                mLastIndex = 3;
                ScaleAnimation animation4 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_icon);
                mIbMine.startAnimation(animation4);

                if (mHnMainBiz != null && mTvSign != null && mTvSign.getVisibility() != View.GONE) {
                    mHnMainBiz.getSignState("2");
                }

                EventBus.getDefault().post(new CheckNetEvent().setEventTag("PAGE").setPageShow(false));


                break;
            case R.id.ib_center:
                //开直播之前
                HnMainLiveDialog mLiveDialog = new HnMainLiveDialog();
                mLiveDialog.setEvent(this);
                mLiveDialog.show(getSupportFragmentManager(), "");

                break;
        }
    }

    private void changeBottomMenu(ImageTextButton img, int res) {
        mIbHome.getTitle().setTextColor(getResources().getColor(R.color.themeTextColor));
        mIbSmallVideo.getTitle().setTextColor(getResources().getColor(R.color.themeTextColor));
        mIbMsg.getTitle().setTextColor(getResources().getColor(R.color.themeTextColor));
        mIbMine.getTitle().setTextColor(getResources().getColor(R.color.themeTextColor));
        mIbHome.getLine().setVisibility(View.INVISIBLE);
        mIbSmallVideo.getLine().setVisibility(View.INVISIBLE);
        mIbMsg.getLine().setVisibility(View.INVISIBLE);
        mIbMine.getLine().setVisibility(View.INVISIBLE);
        img.getLine().setVisibility(View.VISIBLE);
        img.changeState(res, getResources().getColor(R.color.themeTextColor2));
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mLastTimes > 1000) {
            mLastTimes = System.currentTimeMillis();
            HnToastUtils.showToastShort("再按一次退出");
        } else {
            EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
            HnAppManager.getInstance().finishAllActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        if (event != null) {
            if ("Switch_Fragment".equals(event.getType())) {
                mIbHome.performClick();
            } else if ("LoginFailure".equals(event.getType())) {
                loginOutSub.onNext("LoginFailure");
            } else if ("UserUnRegister".equals(event.getType())) {
                userUnRegister.onNext((String) event.getObj());
            } else if ("Update_Unread_Count".equals(event.getType())) {
                if (mTvNewMsg != null)
                    mTvNewMsg.setVisibility(View.GONE);
            } else if ("TYPE_UNREAD_SYS".equals(event.getType())) {
                sysUnreadMsg = (Boolean) event.getObj();
                refreshUnreadMsg();
            } else if ("TYPE_PUSH_UNREAD_SYS".equals(event.getType())) {
                if (UserManager.getInstance().getVoice().equals("0") && UserManager.getInstance().getShake().equals("0")) {
                    return;
                }
                if (UserManager.getInstance().getVoice().equals("1")) {
                    playNotceMP3();
                } else if (UserManager.getInstance().getShake().equals("1")) {
                    VibrateUtils.Vibrate(mActivity, 500);
                }
            } else if ("AUTH_SUCCESS".equals(event.getType())) {
                mRealNameState = "2";
            }

            if ("TYPE_UNREAD".equals(event.getType())) {
                if (UserManager.getInstance().getVoice().equals("0") && UserManager.getInstance().getShake().equals("0")) {
                    return;
                }
                if (UserManager.getInstance().getVoice().equals("1")) {
                    playNotceMP3();
                } else if (UserManager.getInstance().getShake().equals("1")) {
                    VibrateUtils.Vibrate(mActivity, 500);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(HnPrivateMsgEvent msgEvent) {
        if (msgEvent != null && "send_chat".equals(msgEvent.getType())) {
            if (mHnMainBiz != null)
                mHnMainBiz.getNoReadMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLiveBtnEvent(LiveBtnEvent liveBtnEvent) {
        if (liveBtnEvent != null) {
            mIbHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIbHome.performClick();
                }
            }, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVideoBtnEvent(VideoBtnEvent videoBtnEvent) {
        if (videoBtnEvent != null) {
            mIbSmallVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIbSmallVideo.performClick();
                }
            }, 100);
        }
    }

    public boolean isUnreadMineOrder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMineMsg(MineUnreadModel model) {
        if (model != null) {
            if (model.getD().getSchedule() > 0 || model.getD().getInvitation() > 0) {
                isUnreadMineOrder = true;
                if (mTvSign.getVisibility() != View.VISIBLE) {
                    mTvSign.setVisibility(View.VISIBLE);
                }
            } else {
                isUnreadMineOrder = false;
                if (signinBean != null) {
                    if ("Y".equals(signinBean.getIs_signin())) {
                        //已经签到成功！
                        mTvSign.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /************
     * 签到弹窗弹出
     **********************/
    public boolean isSignView = true;
    public boolean isCanDialog = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signEvent(HnSignStateModel model) {
        if (model.getC() == 0) {
            if (model.getD().getUser_signin() == null) {
                return;
            }
            signinBean = model.getD().getUser_signin();
            if ("Y".equals(signinBean.getIs_signin())) {
                //已经签到
                if (!isUnreadMineOrder) {
                    mTvSign.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new HnSignEvent(true));
                if (isZhiboCheck) {
                    isZhiboCheck = false;
                    checkNoticeDialog();
                }

            } else {
                if (teenagerDialog != null && !teenagerDialog.isVisible()) {
                    isCanDialog = true;
                } else {
                    if (isSignView) {
                        isSignView = false;
                        tidaySign();
                    }
                }
                EventBus.getDefault().post(new HnSignEvent(false));
                //提示需要签到！
                mTvSign.setVisibility(View.VISIBLE);
                if (!isFirstSign) {
                    isFirstSign = true;
                }
            }
        }
    }

    private void tidaySign() {
        mPopWindow = new HnSignStatePopWindow(mActivity, signinBean);
        mPopWindow.getContentView().setOnClickListener(v -> {
            mPopWindow.dismiss();
            HnMineFunctionFragment.sign();
        });
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signComplete(String signComplete) {
        if (signComplete.equals("SingComplete")) {
            mTvSign.setVisibility(View.GONE);
        } else if (signComplete.equals("myAccount")) {
            mHnMainBiz.requestToMyAccount();
        }
    }

    @Override
    public void onDestroy() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        if (loginOutDisposable != null) {
            loginOutDisposable.dispose();
        }
        if (userUnRegisterDisposable != null) {
            userUnRegisterDisposable.dispose();
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
        EventBus.getDefault().unregister(this);
        closeNetworkStateTimeTask();
        super.onDestroy();
    }


    private void closeNetworkStateTimeTask() {
        if (mNetWorkStateObserver != null) {
            mNetWorkStateObserver.dispose();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle data = intent.getExtras();
        if (data != null) {
            boolean mUserForbidden = data.getBoolean("User_Forbidden");
            if (mUserForbidden) {
                HnUserAccountForbiddenDialog.getInstance().show(getSupportFragmentManager(), "HnUserAccountForbiddenDialog");
            }
        }
    }

    @Override
    public void requestSuccess(String tag, String requestCode, Object object) {
        if (tag == null) {
            return;
        }
        try {
            if (isFinishing()) return;
            if ("SignStatue".equalsIgnoreCase(tag)) {
                HnSignStateModel model = (HnSignStateModel) object;
                EventBus.getDefault().post(model);
            } else if (tag.equals("/user/chat/unreadNum")) {
                SysteamUnreadMsgModel sysTeamMsgModel = (SysteamUnreadMsgModel) object;
                if (!TextUtils.isEmpty(sysTeamMsgModel.getD().getTotal()) && !sysTeamMsgModel.getD().getTotal().equals("0")) {
                    sysUnreadMsg = true;
                    refreshUnreadMsg();
                } else {
                    sysUnreadMsg = false;
                    refreshUnreadMsg();
                }
            } else if (tag.equals("/user/app/unreadMsg")) {
                MineUnreadModel unreadModel = (MineUnreadModel) object;
                EventBus.getDefault().post(unreadModel);
            } else if (tag.equals("SystemMsg")) {
                HnSysMsgModel sysMsgModel = (HnSysMsgModel) object;
                HnSysMsgModel.DBean.SystemDialogBean mBean = sysMsgModel.getD().getSystem_dialog().get(0);
                int unreadNum = TextUtils.isEmpty(mBean.getUnread()) ? 0 : Integer.parseInt(mBean.getUnread());
                if (unreadNum > 0) {
                    EventBus.getDefault().post(new EventBusBean(0, "TYPE_UNREAD_SYS", true));
                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void requestFail(String tag, int errCode, String msg) {

    }

    @Override
    public void requesting() { }

    /**
     * 开播
     */
    @Override
    public void startLive() {
        checkNetWork();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) return;
        noticeSub.onNext(true);
    }

    private void checkNoticeDialog() {
        HnConfigModel.DBean config = HnBaseApplication.getmConfig();
        if (config == null) return;
        if (config.getActivity_notice() != null && "Y".equals(config.getActivity_notice().getStatus())) {
            NoticeImageDialog.Companion.newInstance(config.getActivity_notice(),
                    new NoticeImageDialog.NoticeListener() {
                        @Override
                        public void setOnNoticeListener() {
                            toShowNotice(config);
                        }
                    })
                    .show(getSupportFragmentManager(),
                            null);
        } else {
            toShowNotice(config);
        }
    }

    public boolean isZhiboCheck = true;

    private void toShowNotice(HnConfigModel.DBean config) {

        if (config == null) return;
        if (config.getSystem_notice() == null || config.getSystem_notice().getDescribe() == null)
            return;
        if (config.getSystem_notice().getStatus().equals("N")) return;
        String lastNoticeDate = HnPrefUtils.getString("notice_time_date", "0000");
        String map = HnPrefUtils.getString("notice_map", "");
        String noticeId = HnPrefUtils.getString("notice_id", "");
        Map<String, String> mapCheck = new Gson().fromJson(map, Map.class);
        if (!TextUtils.isEmpty(noticeId)) {
            if (!noticeId.equals(config.getSystem_notice().getId())) {
                Map<String, String> mapItem = new HashMap<>();
                mapItem.put(UserManager.getInstance().getUser().getUser_id(), "Y");
                HnPrefUtils.setString("notice_map", new Gson().toJson(mapItem));
                HnPrefUtils.setString("notice_id", config.getSystem_notice().getId());
                HnPrefUtils.setString("notice_time_date", HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + ""));
                showNoticeDialog();
                return;
            }
        } else {
            Map<String, String> mapItem = new HashMap<>();
            mapItem.put(UserManager.getInstance().getUser().getUser_id(), "Y");
            HnPrefUtils.setString("notice_map", new Gson().toJson(mapItem));
            HnPrefUtils.setString("notice_id", config.getSystem_notice().getId());
            HnPrefUtils.setString("notice_time_date", HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + ""));
            showNoticeDialog();
            return;
        }
        if (lastNoticeDate.equals(HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "")) && mapCheck != null) {
            //同一天，当前用户未弹出过才弹
            String shown = mapCheck.get(UserManager.getInstance().getUser().getUser_id());
            if (shown == null || shown.equals("N")) {
                mapCheck.put(UserManager.getInstance().getUser().getUser_id(), "Y");
                HnPrefUtils.setString("notice_map", new Gson().toJson(mapCheck));
                showNoticeDialog();
            }
            HnPrefUtils.setString("notice_time_date", HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + ""));
        } else {
            //表明是新的一天第一次了
            Map<String, String> mapItem = new HashMap<>();
            mapItem.put(UserManager.getInstance().getUser().getUser_id(), "Y");
            HnPrefUtils.setString("notice_map", new Gson().toJson(mapItem));
            showNoticeDialog();
        }
        HnPrefUtils.setString("notice_time_date", HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + ""));

        if (noticeDisposable != null) noticeDisposable.dispose();

    }


    private void showNoticeDialog() {
        Observable.just(0).debounce(300, TimeUnit.MILLISECONDS).
                compose(RxHelper.io_main())
                .compose(bindUntilEvent())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer tick) throws Exception {
                        NoticeDialog.Companion.newInstance().showNow(getSupportFragmentManager(), "");
                    }
                });
    }

    @Override
    public void startVideo() {
        boolean isPermission = false;

        for (String str : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, str) != PermissionChecker.PERMISSION_GRANTED) {
                isPermission = true;
            }
        }
        if (isPermission) {
            canTishiVideo();
        } else {
            if (PermissionHelper.isCameraUseable() && PermissionHelper.isAudioRecordable()) {
                if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //发送广播停止直播
                    EventBus.getDefault().post(new PlayEvent());

                    TXVideoRecordActivity.luncher(this, "1", "小视频", "MianActivity");
                } else {
                    HnToastUtils.showToastShort("请开启存储权限");
                }
            } else {
                HnToastUtils.showToastShort("请开启相机或录音权限");
            }
        }

    }

    @Override
    public void startPublish() {

        boolean isPermission = false;

        for (String str : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, str) != PermissionChecker.PERMISSION_GRANTED) {
                isPermission = true;
            }
        }
        if (isPermission) {
            canTishiPush();
        } else {
            if (PermissionHelper.isCameraUseable()) {
                if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent publishIntent = new Intent(mActivity, HnPublishActivity.class);
                    publishIntent.putExtra("isPublish", true);
                    startActivity(publishIntent);
                } else {
                    HnToastUtils.showToastShort("请开启存储权限");
                }

            } else {
                HnToastUtils.showToastShort("请开启相机权限");
            }
        }
    }

    private void canTishi() {
        new CommDialog.Builder(this)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        checkPermission();
                    }

                    @Override
                    public void rightClick() {
                        HnNetUtil.openWirelessSettings(HnMainActivity.this);

                    }
                })
                .setTitle(HnUiUtils.getString(R.string.prompt))
                .setContent(HnUiUtils.getString(R.string.tishi_live))
                .setRightText(HnUiUtils.getString(R.string.cancel))
                .setLeftText(HnUiUtils.getString(R.string.live_continue_play))
                .build().show();
    }

    private void canTishiVideo() {
        new CommDialog.Builder(this)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        if (PermissionHelper.isCameraUseable() && PermissionHelper.isAudioRecordable()) {
                            if (PermissionHelper.hasPermission(HnMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                //发送广播停止直播
                                EventBus.getDefault().post(new PlayEvent());
                                TXVideoRecordActivity.luncher(HnMainActivity.this, "1", "小视频", "MianActivity");
                            } else {
                                HnToastUtils.showToastShort("请开启存储权限");
                            }
                        } else {
                            HnToastUtils.showToastShort("请开启相机或录音权限");
                        }
                    }

                    @Override
                    public void rightClick() {
                        HnNetUtil.openWirelessSettings(HnMainActivity.this);

                    }
                })
                .setTitle(HnUiUtils.getString(R.string.prompt))
                .setContent(HnUiUtils.getString(R.string.tishi_video))
                .setRightText(HnUiUtils.getString(R.string.cancel))
                .setLeftText(HnUiUtils.getString(R.string.live_continue_play))
                .build().show();
    }

    private void canTishiPush() {
        new CommDialog.Builder(this)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        if (PermissionHelper.isCameraUseable()) {
                            if (PermissionHelper.hasPermission(HnMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Intent publishIntent = new Intent(mActivity, HnPublishActivity.class);
                                publishIntent.putExtra("isPublish", true);
                                startActivity(publishIntent);
                            } else {
                                HnToastUtils.showToastShort("请开启存储权限");
                            }

                        } else {
                            HnToastUtils.showToastShort("请开启相机权限");
                        }
                    }

                    @Override
                    public void rightClick() {
                        HnNetUtil.openWirelessSettings(HnMainActivity.this);

                    }
                })
                .setTitle(HnUiUtils.getString(R.string.prompt))
                .setContent(HnUiUtils.getString(R.string.tishi_video))
                .setRightText(HnUiUtils.getString(R.string.cancel))
                .setLeftText(HnUiUtils.getString(R.string.live_continue_play))
                .build().show();
    }

    private void checkNetWork() {
        int state = HnNetUtil.getNetWorkState(this);
        if (state == HnNetUtil.NETWORK_WIFI) {
            boolean isPermission = false;

            for (String str : permissionManifest) {
                if (PermissionChecker.checkSelfPermission(this, str) != PermissionChecker.PERMISSION_GRANTED) {
                    isPermission = true;
                }
            }
            if (isPermission) {
                canTishi();
            } else {
                checkPermission();
            }
        } else if (state == HnNetUtil.NETWORK_MOBILE) {
            new CommDialog.Builder(this)
                    .setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                            boolean isPermission = false;

                            for (String str : permissionManifest) {
                                if (PermissionChecker.checkSelfPermission(HnMainActivity.this, str) != PermissionChecker.PERMISSION_GRANTED) {
                                    isPermission = true;
                                }
                            }
                            if (isPermission) {
                                canTishi();
                            } else {
                                checkPermission();
                            }
                            if (mNetWorkStateObserver != null)
                                mNetWorkStateObserver.dispose();
                            isNetNotCare = true;
                            isWifi = true;
                        }

                        @Override
                        public void rightClick() {
                            HnNetUtil.openWirelessSettings(HnMainActivity.this);

                        }
                    })
                    .setTitle(HnUiUtils.getString(R.string.prompt))
                    .setContent(HnUiUtils.getString(R.string.no_wifi))
                    .setRightText(HnUiUtils.getString(R.string.to_set))
                    .setLeftText(HnUiUtils.getString(R.string.live_continue_play))
                    .build().show();
        } else if (state == HnNetUtil.NETWORK_NONE) {
            new CommDialog.Builder(this)
                    .setClickListen(new CommDialog.TwoSelDialog() {

                        @Override
                        public void rightClick() {
                            HnNetUtil.openWirelessSettings(HnMainActivity.this);
                        }

                        @Override
                        public void leftClick() {

                        }
                    })
                    .setTitle(HnUiUtils.getString(R.string.prompt))
                    .setContent(HnUiUtils.getString(R.string.no_network))
                    .setRightText(HnUiUtils.getString(R.string.to_set))
                    .build().show();
        }
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            api23permissionCheck();
        } else {
            if (HnUserUtil.isCameraCanUse()) {

                if (HnUserUtil.isAudioPermission()) {
                    requestCanLive();
                } else {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.main_audio_unable_to_live));
                }
            } else {
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.main_camera_unable_to_live));
            }
        }
    }

    public static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @SuppressLint("WrongConstant")
    private void api23permissionCheck() {
        int failPermission = 0;

        for (String str : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                failPermission = -1;
            }
        }
        if (failPermission != 0) {
            permissionCheck(this);//动态申请
        } else {
            requestCanLive(); //请求开播
        }
    }

    private void requestCanLive() {
        HnHttpUtils.getRequest("/live/anchor/getLiveInfo", null, "/live/anchor/getLiveInfo", new HnResponseHandler<HnCanLiveModel>(HnCanLiveModel.class) {
            @Override
            public void hnSuccess(String message) {
                if (model.getC() != 0 && model.getD() != null) {
                    getRealNameState(false);
                } else {
                    if (HnAnchorActivity.mIsLiveing) return;
                    startActivity(new Intent(HnMainActivity.this, HnBeforeLiveSettingActivity.class).putExtra("bean", model.getD()));
                }
            }

            @Override
            public void hnErr(int c, String m) {
                if (10011 == c || 10013 == c || 10012 == c||10073 ==c||10074 ==c||10072==c) {
                    /******************
                     *直播需要实名认证
                     ********************************/
                    getRealNameState(false);
                } else if (2 == c) {
                    //不提示

                } else {
                    HnToastUtils.showToastShort(m);
                }
            }
        });
    }

    private void getRealNameState(boolean isPrepare) {
        HnHttpUtils.postRequest("/user/certification/check", null, TAG, new HnResponseHandler<HnAuthDetailModel>(HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String message) {
                if (model.getD() == null) return;
                if (model.getC() == 0) {
                    HnAuthDetailModel.DBean dBean = model.getD();
                    HnUserUtil.mAuthUrl = dBean.getUrl();
                    if ("Y".equals(dBean.getIs_submit())) {
                        if ("C".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "0"; //用户未实名认证
                        } else if ("Y".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "2";//用户认证通过
                        } else if ("N".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "3";//用户认证失败
                        }
                    } else {
                        //未认证
                        mRealNameState = "0"; //未认证
                    }
                    if (!isPrepare) {
                        AuthReadyAct.launch(mActivity, dBean);
                    }
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int c, String m) {
                HnToastUtils.showToastShort(m);
            }
        });
    }

    public int imUnreadNum = 0;
    public boolean sysUnreadMsg = false;

    @Override
    public void updateUnread(int count) {
        this.imUnreadNum = count;
        refreshUnreadMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newIMMsg(List<TIMMessage> message) {
        for (TIMMessage timMessage : message) {
            if (timMessage.getElementCount() > 0 && timMessage.getElement(0) instanceof TIMCustomElem) {
                videoCallSignal(new String(((TIMCustomElem) timMessage.getElement(0)).getData(), StandardCharsets.UTF_8));
            }
        }
        if (UserManager.getInstance().getVoice().equals("0") && UserManager.getInstance().getShake().equals("0")) {
            return;
        }
        boolean isVoice = false;
        for (TIMMessage timMessage : message) {
            if (timMessage.getElementCount() > 0) {
                if (!timMessage.getElement(0).getType().equals(TIMElemType.Custom) && !timMessage.getSender().equals("admin")) {
                    isVoice = true;
                }
            }
        }
        if (isVoice) {
            if (UserManager.getInstance().getVoice().equals("1")) {
                playNotceMP3();
            } else if (UserManager.getInstance().getShake().equals("1")) {
                VibrateUtils.Vibrate(mActivity, 500);
            }
        }
    }

    /**
     * 视频通话信令（自定义消息 {type, uid 房间号, userName, avatar}）：VC_REQ 来电打开接听页，
     * 其余（VC_ACCEPT、VC_REFUSE、VC_CANCEL）转给通话页面
     */
    private void videoCallSignal(String data) {
        try {
            JSONObject signal = new JSONObject(data);
            String type = signal.optString("type");
            if ("VC_REQ".equals(type)) {
                startActivity(new Intent(this, VideoCommuHintAcitivty.class).putExtra("uid", signal.optString("uid"))
                        .putExtra("userName", signal.optString("userName")).putExtra("avatar", signal.optString("avatar")));
            } else if (type.startsWith("VC_")) {
                EventBus.getDefault().post(new EventBusBean(0, type, signal.optString("uid")));
            }
        } catch (JSONException e) {
            // 不是通话信令
        }
    }

    public MediaPlayer player;

    private void playNotceMP3() {
        if (player == null) {
            player = new MediaPlayer();
        }

        AssetManager assetManager = getAssets();

        player.reset();

        try {
            AssetFileDescriptor afd = assetManager.openFd("notice.mp3");
            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());

            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void refreshUnreadMsg() {
        try {
            if (imUnreadNum > 0) {
                mTvNewMsg.setVisibility(View.VISIBLE);
            } else {
                if (sysUnreadMsg) {
                    mTvNewMsg.setVisibility(View.VISIBLE);
                } else {
                    mTvNewMsg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wifi检测
     *  showDialog 是否显示弹窗
     */
    private void checkNet( boolean showDialog) {
        int state = HnNetUtil.getNetWorkState(this);
        if (netWorkState != state){
            netWorkState =state;
        }
        if (netWorkState == HnNetUtil.NETWORK_WIFI) {
            isWifi = true;
            isNetNotCare = true;
        } else if (netWorkState == HnNetUtil.NETWORK_MOBILE) {
            isWifi = false;
            if (showDialog) {
                isNetNotCare = false;
                mDialog = new CommDialog.Builder(this)
                        .setContent("哈，当前非WIFI状态哦,\n是否要使用流量开启视频？")
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                                isNetNotCare = true;
                            }

                            @Override
                            public void rightClick() {
                                if (mNetWorkStateObserver != null)
                                    mNetWorkStateObserver.dispose();
                                isNetNotCare = true;
                                isWifi = true;
                                EventBus.getDefault().post(new CheckNetEvent().setEventTag("NET").setNoCare(true));
                            }
                        })
                        .setOnOUtCllickListener(new CommDialog.OnOutClick() {
                            @Override
                            public void onOutClick() {
                                isNetNotCare = true;
                            }
                        })
                        .build();
                if (!mDialog.isShowing())
                    mDialog.show();
            }
        } else if (netWorkState == HnNetUtil.NETWORK_NONE) {
            isWifi = false;

        }
    }
}
