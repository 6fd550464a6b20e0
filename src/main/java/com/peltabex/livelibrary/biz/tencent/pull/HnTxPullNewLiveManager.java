/*
 * Wraps one TXLivePlayer for watching a stream. change() builds the config, player and phone-call
 * listener around a video view; startPullLive() picks a play type from the URL and starts muted
 * playback; changeLMType() restarts the same URL in PLAY_TYPE_LIVE_RTMP_ACC or back. The player
 * reports through onPlayEvent and onNetStatus, which forward success, stall and speed data to one
 * HnTXPullLiveObserver and layout switches to a weakly held onPkScreenChange. init() separately
 * starts a 5-second network-type poll and a check over batches of speed samples that shows a toast
 * when a whole batch is slow. onPullDestory() and detach() tear those pieces down, and desAll()
 * also drops the player and config.
 */
package com.peltabex.livelibrary.biz.tencent.pull;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hn.library.App;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnNetUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.RxHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.PullDebugEvent;
import com.peltabex.livelibrary.util.DataTimeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Class  腾讯sdk---->播流
 */
public class HnTxPullNewLiveManager implements ITXLivePlayListener {
    /**
     * Last video width recorded, either by onPlayEvent from EVT_PARAM2 on event 2009 or by
     * onNetStatus from VIDEO_WIDTH. Both compare against it to decide which layout callback to
     * fire. It starts at 0, so the first nonzero width always counts as a change.
     */
    public int screenWidth=0;
    public TXLivePlayer mLivePlayer;//播流SDK对象
    public String mPullUrl;//拉流地址
    public TXLivePlayConfig mPlayConfig;//配置
    public TXCloudVideoView mVideoView;//播流SDK视图对象
    public HnTXPullLiveObserver pullLiveObserver;
    /**
     * Set through setPkScreenChange. Every use checks both the reference and get() for null, so a
     * cleared or collected listener simply stops receiving layout callbacks.
     */
    public Reference<onPkScreenChange> PkReference;
    public Disposable disposable;
    public String TAG = "HnTxPullLiveManager";
    /**
     * Builds a new manager on every call rather than returning a shared one, so callers must keep
     * the instance they got to reach the same player later.
     */
    public static HnTxPullNewLiveManager getInstance() {
        return new HnTxPullNewLiveManager();
    }
    //当前流播放类型
    public int mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    //电话状态监听
    public TXPhoneStateListener mPhoneListener;


    /**
     * Does nothing until change() has created both the config and the player. The config is
     * applied to the player again so the AEC flag reaches it.
     */
    public void enableAEC(boolean value) {
        if (mLivePlayer != null && mPlayConfig != null) {
            mPlayConfig.enableAEC(value);
            mLivePlayer.setConfig(mPlayConfig);
        }
    }

    /**
     * Must run before startPullLive, changeLMType or enableAEC can reach a player. The view is
     * stored only while the field is null, and the player is built and bound to it only once.
     * Later calls with another view keep the original until desAll clears both.
     */
    public void change(TXCloudVideoView mTXCloudVideoView) {
        if (mVideoView == null) {
            mVideoView = mTXCloudVideoView;
        }

        setPullConfig();
        if (mLivePlayer==null){
            mLivePlayer = new TXLivePlayer(App.getApplication());
            mLivePlayer.setConfig(mPlayConfig);
            mLivePlayer.setPlayListener(this);
            mLivePlayer.setPlayerView(mVideoView);
            // 设置硬解
            mLivePlayer.enableHardwareDecode(true);
            // 设置腾讯SDK 渲染模式(全屏铺满)
            mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);


            // 播放和手机通话的关联
            if (mPhoneListener == null) {
                // Created together with the player and registered for call-state changes only;
                // releasePhoneListener unregisters it.
                mPhoneListener = new TXPhoneStateListener(mLivePlayer);
                TelephonyManager tm = (TelephonyManager) App.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                //设置电话状态监听
                tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    /**
     * Starts the two monitors that detach() disposes: the network-type poll and the subscriber on
     * netListPublishSubject. change() does not call this, so callers invoke it separately.
     */
    public void init() {
        checkNetWorkStateTimeTask();
        //采样的网速全部低于100时提示网络不佳
        disposable = netListPublishSubject.filter(new Predicate<List<Integer>>() {
            @Override
            public boolean test(List<Integer> integers) throws Exception {
                // A batch passes only if every sample is below 100; a single sample of 100 or more
                // rejects it. For example, ten values all under 100 reach the toast, while [40,
                // 90, 120, ...] is dropped.
                for (Integer integer : integers) {
                    if (integer>=100){
                        return false;
                    }
                }
                return true;
            }
        }).compose(RxHelper.<List<Integer>>io_main())
                .subscribe(new Consumer<List<Integer>>() {
                    @Override
                    public void accept(List<Integer> s) throws Exception {
                        // This is the same list object that onNetStatus keeps filling, so clearing
                        // it here also drops any samples already gathered for the next batch.
                        intNetSpeeds.clear();
                        HnToastUtils.showToastShort("网络状态不佳");
                    }
                });

    }

    /**
     * Creates the config only once; desAll nulls it so the next change() rebuilds it. Auto cache
     * adjustment is on, with the minimum and maximum both set to 1, so the adjustable range holds
     * a single value.
     */
    private void setPullConfig() {
        if (mPlayConfig == null) {
            mPlayConfig = new TXLivePlayConfig();
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1);
            mPlayConfig.setMaxAutoAdjustCacheTime(1);
            //重连间隔
            mPlayConfig.setConnectRetryInterval(10);
            //重连次数
            mPlayConfig.setConnectRetryCount(5);
        }
    }
    /**
     * 启动拉流
     *
     * @param url：拉流地址
     */
    public void startPullLive(String url) {
        // The URL is stored before the checks, so changeLMType uses it even when this call fails.
        // The observer receives failure code 0 when change() has not built a player and 1 for a
        // null or empty URL; in neither case does playback start.
        mPullUrl = url;
        if (mLivePlayer == null) {
            HnLogUtils.i(TAG, "拉流对象为空,无法进行拉流，请先初始化");
            if (pullLiveObserver != null) {
                pullLiveObserver.onPulliveFail(0, "拉流对象为空,无法进行拉流，请先初始化", null);
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            HnLogUtils.i(TAG, "拉流地址为空,无法进行拉流");
            if (pullLiveObserver != null) {
                pullLiveObserver.onPulliveFail(1, "拉流地址为空,无法进行拉流", null);
            }
            return;
        }
        startPlayVideo();
    }

    /**
     * 切换链接的状态
     *
     * @param subMic true 切换到连麦模式,播放为rtmp格式，延迟较小
     *               false 切换到普通直播模式,视频为原格式播放
     */
    public void changeLMType(boolean subMic) {

        // Requires change() to have created the player, because mLivePlayer is used directly. true
        // restarts the stored URL as PLAY_TYPE_LIVE_RTMP_ACC. false restarts it with mUrlPlayType,
        // the type checkPlayVideoUrl last chose, or PLAY_TYPE_LIVE_FLV if it never ran.
        HnLogUtils.e("用户直播间连麦：开始改变连麦状态"+mPullUrl);
        if (subMic) {
            mLivePlayer.stopPlay(true);
            mLivePlayer.startPlay(mPullUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        } else {
            mLivePlayer.stopPlay(true);
            mLivePlayer.startPlay(mPullUrl, mUrlPlayType);
            HnLogUtils.e("用户直播间连麦：结束改变连麦状态");
        }
    }

    /**
     * 开启拉流
     */
    private void startPlayVideo() {
        //判断拉流储存类型
        checkPlayVideoUrl();
        HnLogUtils.e("当前流startPlayVideo：", mPullUrl + "类型---》" + mUrlPlayType);
        HnLogUtils.e("当前流播放时间：", System.currentTimeMillis() + "");
        //播放
        mLivePlayer.setVolume(0);
        mLivePlayer.setMute(true);
        // Uses the type that checkPlayVideoUrl has just chosen from mPullUrl, which is why that
        // check runs first.
        mLivePlayer.startPlay(mPullUrl, mUrlPlayType);
    }

    /**
     * 判断拉流的类型
     */
    private void checkPlayVideoUrl() {
        if (mPullUrl.startsWith("http://") || mPullUrl.startsWith("https://")) {
            //点播的地址判断地址的结尾
            if (mPullUrl.contains(".flv")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
            } else if (mPullUrl.contains(".m3u8")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
            } else if (mPullUrl.toLowerCase().contains(".mp4")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
            }
        } else {
            //直播的地址
            mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
    }


    /**
     * 视频暂停
     */
    public void onPullPause() {
        HnLogUtils.e("当前流状态---》暂停");
        // Pause and resume both do nothing when no player exists, for example before change() or
        // after desAll().
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * 视频继续
     */
    public void onPullResume() {
        if (mLivePlayer != null) {
            HnLogUtils.e("当前流状态---》继续");
            mLivePlayer.resume();
        }
    }

    /**
     * 判断是否在播放
     *
     * @return
     */
    public boolean isPlaying() {
        // Reports false when no player exists instead of failing.
        if (mLivePlayer != null) {
            return mLivePlayer.isPlaying();
        }
        return false;
    }

    /**
     * 停止播流
     */
    private void stopPull() {
        // Does the same stopPlay(false) as stopcanPull; onPlayEvent calls this one when playback
        // ends.
        if (mLivePlayer != null) {
            HnLogUtils.e("当前流状态---》停止");
            mLivePlayer.stopPlay(false);

        }
    }
    /**
     * 停止播流
     */
    public void stopcanPull() {
        if (mLivePlayer != null) {
            HnLogUtils.e("当前流状态---》停止");
            mLivePlayer.stopPlay(false);
        }
    }

    /**
     * 释放播放器、视图和配置
     */
    public void desAll() {
        // Nulling the player and config lets the next change() build new ones. The view is
        // destroyed and nulled as well, so change() will accept a new view.
        if (mLivePlayer != null) {
            mLivePlayer.setConfig(null);
            mLivePlayer = null;
        }
        releasePhoneListener();
        if (mVideoView != null) {
            mVideoView.removeVideoView();
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (mPlayConfig != null) {
            mPlayConfig = null;
        }
    }

    /**
     * 停止播流
     */
    public void stop() {
        if (mLivePlayer != null) {
            // Passes true to stopPlay, unlike stopPull and stopcanPull, which pass false. The
            // player and view stay allocated for a later startPullLive.
            mLivePlayer.stopPlay(true);
        }
    }

    /**
     * Unregisters by listening with LISTEN_NONE and then clears the field, so a second call does
     * nothing and change() can register a fresh listener with its next player.
     */
    private void releasePhoneListener() {
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) App.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    /**
     * 销毁播流
     */
    public void onPullDestory() {
        HnLogUtils.e("当前流状态---》结束");
        // This stops playback, drops the callbacks and the phone listener, destroys the view and
        // disposes subscriptions. The player and config references stay set.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);

        }
        if (pullLiveObserver != null) {
            pullLiveObserver = null;
        }
        // With the field nulled, later onPlayEvent and onNetStatus calls skip the layout callbacks
        // through their null checks.
        if (PkReference != null) {
            PkReference.clear();
            PkReference = null;
        }
        releasePhoneListener();
        // The view field is kept, so a later change() goes on using this destroyed view instead of
        // storing a new one.
        if (mVideoView != null) {
            mVideoView.removeVideoView();
            mVideoView.onDestroy();
        }
        detach();
    }

    public Disposable mNetWorkStateObserver; // 检查网络状态
    /**
     * Starts at -1, so the poll notifies the observer only once the detected state differs from
     * -1. The values 1, 0 and -1 are logged as wifi, mobile and no network.
     */
    public int netWorkState = -1; // 监听网络状态的变化情况
    /**
     * Fetched on the first debug report and reused after that.
     */
    public ActivityManager activityManager;
    /**
     * Set by the first debug report in onNetStatus and not reset afterwards, so the reported
     * elapsed time always counts from that report.
     */
    public long nowTime;
    /**
     * Ticks every 5000 ms after an initial 5000 ms delay. The observer hears only changes of
     * state, while the log line is written on every tick for the three known values.
     */
    private void checkNetWorkStateTimeTask() {
        //每隔5s验证一次网络状态
        mNetWorkStateObserver = Observable
                .interval(5000, 5000, TimeUnit.MILLISECONDS)
                .compose(RxHelper.<Long>io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //检查当前的网络状态
                        int netWroksState = HnNetUtil.getNetWorkState(App.getApplication());
                        if (netWorkState != netWroksState) {
                            netWorkState = netWroksState;
                            if (pullLiveObserver != null) {
                                pullLiveObserver.onNetWorkState(netWorkState);
                            }
                        }

                        if (netWorkState == 1) {
                            HnLogUtils.i(TAG, "网络状态：wifi网络");
                        } else if (netWorkState == 0) {
                            HnLogUtils.i(TAG, "网络状态：移动网络");
                        } else if (netWorkState == -1) {
                            HnLogUtils.i(TAG, "网络状态：无网络");
                        }
                    }
                });
    }


    /**
     * Only one observer is held; each call replaces the previous one.
     */
    public void setHnTXPullLiveObserver(HnTXPullLiveObserver observer) {
        this.pullLiveObserver = observer;
    }

    /**
     * 取消所有的订阅
     */
    public void detach() {
        //网速订阅取消
        if (disposable != null) {
            // Once these are disposed, network monitoring stays off until init() runs again.
            disposable.dispose();
            disposable = null;
        }
        //网络监听的订阅取消
        if (mNetWorkStateObserver != null) {
            mNetWorkStateObserver.dispose();
            mNetWorkStateObserver = null;
        }

        //集合清空
        if (null != intNetSpeeds) {
            // Clearing the samples makes the next batch start empty instead of mixing in speeds
            // from before detach.
            intNetSpeeds.clear();
        }
    }

    /**
     * 通知拉流成功的回调
     *
     * @param event
     * @param msg
     * @param param
     */
    public void notifyObserversToPullSuccess(int event, String msg, Object param) {
        // In this class it is called only for PLAY_EVT_RCV_FIRST_I_FRAME, so observers hear of
        // success when the first renderable frame arrives, not at PLAY_EVT_PLAY_BEGIN.
        if (pullLiveObserver != null) {
            pullLiveObserver.onPullSuccess(event, msg, param);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        HnLogUtils.e("当前流回调", "onPlayEvent :" + event);

        // PLAY_BEGIN, PROGRESS and LOADING are only logged; the later branches stop playback,
        // notify the observer or drive layout callbacks.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            HnLogUtils.i(TAG, "视频播放开始，如果有转菊花什么的这个时候该停了");

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            //不处理
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            HnLogUtils.i(TAG, "视视频播放loading，如果能够恢复，之后会有BEGIN事件");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            stopPull();
            HnLogUtils.i(TAG, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放   视频播放结束(点播有效)");
        } else if (event == -2301) {
            stopPull();
            HnLogUtils.i(TAG, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放   视频播放结束(点播有效)");
            HnToastUtils.showToastShort("主播网络断开连接");

        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            //接收到第一个可渲染的视频数据包(IDR)
            HnLogUtils.i(TAG, "网络接收到首个可渲染的视频数据包(IDR)");
            notifyObserversToPullSuccess(event, "onPlayEvent", param);

        } else if (event == 2009) {

            // When EVT_PARAM2 is 640, onPkChange fires whether or not the value changed, and
            // screenWidth is updated only on a change. Any other value fires onNorChange only when
            // it differs from screenWidth. For example, 640 twice gives two onPkChange calls,
            // while 540 twice, starting from another width, gives one onNorChange.
            HnLogUtils.e("直播 用户 屏幕 = "+param.getInt("EVT_PARAM2"));
            if (param.getInt("EVT_PARAM2")==640){
                HnLogUtils.e("直播 用户 屏幕 "+screenWidth);
                if (screenWidth!=param.getInt("EVT_PARAM2")) {
                    HnLogUtils.e("直播 用户 屏幕 ");
                    screenWidth=param.getInt("EVT_PARAM2");
                    if (PkReference!=null&&PkReference.get()!=null){
                        PkReference.get().onPkChange();

                    }

                //布局发生变化
                }else{
                    if (PkReference!=null&&PkReference.get()!=null){
                        PkReference.get().onPkChange();

                    }
                }
            }else{
                if(screenWidth!=param.getInt("EVT_PARAM2")){
                    screenWidth=param.getInt("EVT_PARAM2");
                    //布局发生变化
                    if (PkReference!=null&&PkReference.get()!=null){
                        PkReference.get().onNorChange();
                    }
                }
            }

        } else if (event == 2104) {
            // Events 2104 and 2105 go to onPulliveFail with the raw event code and bundle, so the
            // observer tells them apart from codes 0 and 1 by the code.
            if (pullLiveObserver != null) {
                pullLiveObserver.onPulliveFail(event, "onPlayEvent", param);
            }
            HnLogUtils.i(TAG, "网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀");
        } else if (event == 2105) {//这个是卡顿
            if (pullLiveObserver != null) {
                pullLiveObserver.onPulliveFail(event, "onPlayEvent", param);
            }
            HnLogUtils.i(TAG, "当前视频播放出现卡顿");
        }
    }


    /**
     * Only a weak reference is kept, so the caller must hold its own reference or the callbacks
     * stop once the listener is collected.
     */
    public void setPkScreenChange(onPkScreenChange pk){
        PkReference=new WeakReference<onPkScreenChange>(pk);
    }
    /**
     * Speed samples from onNetStatus, handed to netListPublishSubject in batches of 10. They are
     * cleared by onNetStatus, by the init() subscriber and by detach().
     */
    public List<Integer> intNetSpeeds = new ArrayList<>();
    public PublishSubject<List<Integer>> netListPublishSubject = PublishSubject.create();


    @Override
    public void onNetStatus(Bundle bundle) {
        // NET_SPEED is forwarded on every status report, before the layout and debug handling.
        if (pullLiveObserver != null) {
            pullLiveObserver.onNetSpeed(bundle.getInt("NET_SPEED"));
        }
        // A 720x640 frame on anything but VOD HLS counts as PK layout: the first such report only
        // records width 720, and each later report with that width fires onPkChange. Other sizes
        // record a new width silently and fire onNorChange on every report where the width is
        // unchanged. Both callbacks therefore repeat once per status report while the size stays
        // steady.
        if (bundle.getInt("VIDEO_WIDTH")==720&&bundle.getInt("VIDEO_HEIGHT")==640&&mUrlPlayType!=TXLivePlayer.PLAY_TYPE_VOD_HLS){
            if (screenWidth!=bundle.getInt("VIDEO_WIDTH")) {
                screenWidth=bundle.getInt("VIDEO_WIDTH");
                //布局发生变化
                //PK
                HnLogUtils.e("直播 用户 监控");
            }else{
                if (PkReference!=null&&PkReference.get()!=null){
                    PkReference.get().onPkChange();

                }
            }
        }else{
            if(screenWidth!=bundle.getInt("VIDEO_WIDTH")){
                screenWidth=bundle.getInt("VIDEO_WIDTH");
                //布局发生变化
                //非PK
            }else{

                if (PkReference!=null&&PkReference.get()!=null){
                    PkReference.get().onNorChange();
                }
            }
        }

        // With the preference debugTest set to Y, each report builds a text snapshot of memory,
        // elapsed time and stream statistics and posts it on the default EventBus. No speed
        // samples are collected in that mode, so the slow-network toast cannot fire.
        if(HnPrefUtils.getString("debugTest", "N").equals("Y")){
            if (nowTime==0){
                nowTime=System.currentTimeMillis();
            }

            //手机的实际内存
            if (activityManager==null) {
                activityManager = (ActivityManager) App.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // The native heap and MemoryInfo figures are byte counts divided by 1048576 to give
            // whole MB. Stream values are read with bundle.get and appended as they are, so a
            // missing key shows as null.
            StringBuffer stringBuffer= new StringBuffer()
                    .append("android:").append("\n")
                    .append("手机厂商:").append(Build.BRAND).append("\n")
                    .append("手机型号:").append(Build.MODEL).append("\n")
                    .append("系统版本号 :").append(Build.VERSION.RELEASE).append("\n")
                    .append("android api:").append(Build.VERSION.SDK_INT).append("\n")
                    .append("最大分配内存:").append((int) Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024)).append("MB").append("\n")
                    .append("Native总内存:").append(Debug.getNativeHeapSize() / (1048576)).append("MB").append("\n")
                    .append("Native占用内存:").append(Debug.getNativeHeapAllocatedSize() / (1048576)).append("MB").append("\n")
                    .append("Native剩余内存:").append(Debug.getNativeHeapFreeSize() / (1048576)).append("MB").append("\n")
                    .append("totalMem总内存:").append(info.totalMem / (1048576)).append("MB").append("\n")
                    .append("系统可用内存:").append(info.availMem / (1048576)).append("MB").append("\n")
                    .append("已使用内存:").append((info.totalMem-info.availMem) / (1048576)).append("MB").append("\n")
                    .append("低内存阀值:").append(info.threshold / (1048576)).append("MB").append("\n")
                    .append("是否低内存:").append(info.lowMemory).append("\n")

                    .append("开始时间:").append(DataTimeUtils.getTimestampString(nowTime)).append("\n")
                    .append("当前时间:").append(DataTimeUtils.getTimestampString(System.currentTimeMillis())).append("\n")
                    .append("已经进行时间:").append(DateUtils.getDiffMinsnew(System.currentTimeMillis()-nowTime)).append("分钟").append("\n")

                    .append("Cpu:").append(bundle.get("CPU_USAGE")).append("\n")
                    .append("Width:").append(bundle.get("VIDEO_WIDTH")).append("px").append("\n")
                    .append("Height:").append(bundle.get("VIDEO_HEIGHT")).append("px").append("\n")


                    .append("NetSpeed:").append(bundle.get("NET_SPEED")).append("kbps").append("\n")
                    .append("ViewBitrate:").append(bundle.get("VIDEO_BITRATE")).append("\n")
                    .append("AudioBitrate:").append(bundle.get("AUDIO_BITRATE")).append("\n")

                    .append("FPS:").append(bundle.get("VIDEO_FPS")).append("\n")

                    .append("VideoCache:").append(bundle.get("VIDEO_CACHE")).append("\n")
                    .append("AudioCache:").append(bundle.get("AUDIO_CACHE")).append("\n")
                    .append("VideoDrop:").append(bundle.get("VIDEO_DROP")).append("\n")
                    .append("AudioDrop:").append(bundle.get("AUDIO_DROP")).append("\n")
                    .append("IP:").append(bundle.get("SERVER_IP")).append("\n")


                    ;
                    EventBus.getDefault().post(new PullDebugEvent(stringBuffer));
        }else {
            try {
                // A missing NET_SPEED makes the Integer unboxing throw; the exception is caught
                // and printed, so that report adds no sample.
                int result = (Integer) bundle.get("NET_SPEED");
                //每满10个网速采样交给订阅者判断
                if (intNetSpeeds.size() >= 10) {
                    netListPublishSubject.onNext(intNetSpeeds);
                    intNetSpeeds.clear();
                }
                intNetSpeeds.add(result);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Mutes the player while a call rings or is active and unmutes it when the line goes idle. The
     * player is held weakly, so the registered listener does not keep a released player alive;
     * once the player is collected, only the log lines remain.
     */
    public static class TXPhoneStateListener extends PhoneStateListener {
        public WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = mPlayer.get();
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    HnLogUtils.i("HnTxPullLiveManager", "电话等待接听  静音播放");
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    HnLogUtils.i("HnTxPullLiveManager", "电话电话接听 静音播放");
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    HnLogUtils.i("HnTxPullLiveManager", "电话挂机 非静音播放");
                    break;
            }
        }
    }



    /**
     * Layout callbacks fired from onPlayEvent and onNetStatus: onPkChange for the 640 and 720x640
     * cases, and onNorChange for other sizes.
     */
    public interface onPkScreenChange {
        //pk布局
        void onPkChange();
        void onNorChange();
    }

}
