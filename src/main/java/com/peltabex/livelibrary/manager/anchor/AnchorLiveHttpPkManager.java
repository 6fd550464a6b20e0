/*
 * Sends the anchor side of the PK flow to the server (invites, cancels, accepts, refusals,
 * timeouts, stream failures and the end of a round) and reports each outcome to the screen through
 * an AnchorPkHttpListener. Each request method checks that a listener is set, and most also check
 * that the listener is not in the prepare state. It then makes a new event_id, logs an "api_req"
 * entry, subscribes to the matching HnAnchorBiz call and, in the callbacks, logs an "api_res"
 * entry with the same field. One shared instance holds the listener and the current event_id.
 * setPkListener must run before any request, and clearListener detaches the screen.
 */
package com.peltabex.livelibrary.manager.anchor;

import android.text.TextUtils;

import com.hn.library.http.CommResponModel;
import com.hn.library.http.NetObserver;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.RxHelper;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.biz.anchor.HnAnchorBiz;
import com.peltabex.livelibrary.model.AllPkAnchorItem;
import com.peltabex.livelibrary.model.PKAllRequestModel;
import com.peltabex.livelibrary.model.PKWaitTimeModel;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AnchorPkHttpListener;

import java.util.Random;

/**
 * A single process-wide instance (see getInstance) means every screen that uses it shares the
 * listener and event_id fields below.
 */
public class AnchorLiveHttpPkManager {
    public static final String TAG = "AnchorLiveHttpPkManager";

    /**
     * Set by setPkListener and nulled by clearListener; every response callback re-checks it for
     * null because a reply can arrive after clearListener has run.
     */
    public AnchorPkHttpListener httpListener;
    /**
     * Overwritten by every request method. The callbacks read this field when the reply arrives
     * rather than a captured copy, so a reply that lands after a newer request has started is
     * logged under the newer id.
     */
    public String event_id = "";//每一次网络请求都有一个ID

    /**
     * The holder idiom creates INSTANCE lazily on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    public static AnchorLiveHttpPkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final AnchorLiveHttpPkManager INSTANCE = new AnchorLiveHttpPkManager();
    }

    /****
     * 设置监听，用完需调用 clearListener 清空
     * @param httpListener
     */
    public void setPkListener(AnchorPkHttpListener httpListener) {
        this.httpListener = httpListener;
    }

    /***
     * 每次主播端网络操作前的检查：需有监听器，且不在 PK 准备状态
     * @return
     */
    private boolean checkFristHttp() {
        // Without a listener there is nothing to report results to, so the request is dropped with
        // a toast instead of failing later on a null listener.
        if (httpListener == null) {
            HnToastUtils.showToastShort("没有加载监听器");
            return false;
        }
        // While the listener reports STATE_PK_PREPARE, every method that calls this check is
        // blocked. pullStreamFinish does its own null check and skips this one, so it still runs
        // in that state.
        if (httpListener.getPkState() == AnchorPkHttpListener.STATE_PK_PREPARE) {
            HnToastUtils.showToastShort(R.string.state_pk_prepare);
            return false;
        }
        return true;
    }

    /**
     * 取消匹配 API
     * address : /pk/pkv2/cancelInvite
     * params:opponent_id	对方主播ID
     */
    public void cancelInvite(String opponent_id, String pk_id) {
        // The opponent id is checked before the listener, so an empty id shows this toast even
        // when no listener is set.
        if (TextUtils.isEmpty(opponent_id)) {
            HnToastUtils.showToastShort("取消匹配,对方Id是空的");
            return;
        }
        if (!checkFristHttp()) {
            return;
        }
        //每次点击都用一个新的id
        setEvent_id(System.currentTimeMillis());

        // The request log passes null as the pk id because none is known until the server answers.
        // The response log supplies it from getD() when that is present.
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/cancelInvite");

        // Unlike the other methods, this chain subscribes without compose(RxHelper.io_main()).
        HnAnchorBiz.cancelInvite(opponent_id, pk_id)
                .subscribe(new NetObserver<CommResponModel>() {

                    @Override
                    public void onSuccess(CommResponModel commResponModel) {
                        super.onSuccess(commResponModel);
                        // The listener may have been cleared while the call was in flight.
                        // Returning here skips both the state reset and the success callback.
                        if (httpListener == null) return;
                        // The state is reset to STATE_PK_NOR before cancelInviteSuccess is called,
                        // so the listener already sees the normal state inside that callback.
                        httpListener.setAnchorPkState(AnchorPkHttpListener.STATE_PK_NOR);
                        httpListener.cancelInviteSuccess();
                        // The response log is written only when getD() is non-null, because the pk
                        // id is read from it. A successful reply with a null getD() still resets
                        // the state but writes no "api_res" entry.
                        if (commResponModel.getD() != null) {
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/cancelInvite" + "--->" + commResponModel.getC());
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/cancelInvite" + "--->" + code);
                    }
                });
    }

    /***
     * 指定匹配
     * address : /pk/pkv2/inviteFriend
     *
     * @param itemsBean
     * @param pkType
     * @param pkMaxTime
     */
    public void inviteFriend(final AllPkAnchorItem.DBean.ItemsBean itemsBean, String pkType, String pkMaxTime) {
        // itemsBean itself is dereferenced with no null check, so a null argument throws here
        // rather than showing a toast.
        if (TextUtils.isEmpty(itemsBean.getUser_id())) {
            HnToastUtils.showToastShort("全民指定匹配，对方Id是空的");
            return;
        }
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》" + "/pk/pkv2/inviteFriend");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/inviteFriend");
        // The invite is sent through HnAnchorBiz.requestPk with the target's user id, together
        // with pkType and pkMaxTime passed through unchanged.
        HnAnchorBiz.requestPk(itemsBean.getUser_id(), pkType, pkMaxTime)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<PKWaitTimeModel>() {

                    @Override
                    public void onSuccess(PKWaitTimeModel pkWaitTimeModel) {
                        super.onSuccess(pkWaitTimeModel);
                        if (httpListener == null) return;
                        // Only an invite_result of 1 notifies the listener and starts the wait
                        // timer. Any other value is only logged, and the listener state is left as
                        // it was.
                        if (pkWaitTimeModel.getD().getInvite_result() == 1) {
                            httpListener.inviteFriendSuccess(itemsBean, pkWaitTimeModel);
                            //按等待时长设置超时
                            httpListener.error_Timeout(pkWaitTimeModel.getD().getPk_wait_time());
                        }
                        // The response entry is logged whatever invite_result is, so rejected
                        // invites are still recorded with their pk id.
                        httpListener.toLogHttp(pkWaitTimeModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/inviteFriend" + "--->" + pkWaitTimeModel.getC());
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/inviteFriend" + "--->" + code);
                    }
                });
    }

    /***
     * 全民匹配
     * address : /pk/pkv2/start
     *
     * @param pk_time
     */
    public void requestAllPk(String pk_time) {
        // Unlike cancelInvite and inviteFriend, this method takes no opponent id, so the listener
        // checks are its only guard.
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》" + "/pk/pkv2/start");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/start");
        // pk_time is passed to HnAnchorBiz.requestAllPk unchanged and not validated here.
        HnAnchorBiz.requestAllPk(pk_time).compose(RxHelper.io_main())
                .subscribe(new NetObserver<PKAllRequestModel>() {

                    @Override
                    public void onSuccess(PKAllRequestModel pkAllRequestModel) {
                        // This onSuccess does not call super.onSuccess, unlike the other handlers
                        // in this class.
                        if (httpListener == null) return;
                        httpListener.requestAllPkSuccess(pkAllRequestModel);
                        // The timeout is always armed from pk_wait_time after requestAllPkSuccess,
                        // with no check on a result flag as inviteFriend has.
                        httpListener.error_Timeout(pkAllRequestModel.getD().getPk_wait_time());
                        httpListener.toLogHttp(pkAllRequestModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/start" + "--->" + pkAllRequestModel.getC());
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/start" + "--->" + code);
                    }
                });
    }

    /***
     * 匹配等待超时
     * address : /pk/pkv2/waitTimeout
     * params:pk_id	PKID
     */
    public void waitTimeout(String pk_id) {
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》" + "/pk/pkv2/waitTimeout");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/waitTimeout");
        // pk_id is passed as given and is not checked for emptiness.
        HnAnchorBiz.waitTimeout(pk_id)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    @Override
                    public void onSuccess(CommResponModel commResponModel) {
                        super.onSuccess(commResponModel);
                        // A successful timeout report only writes a log entry. It changes no
                        // listener state and calls no success callback.
                        if (httpListener != null && commResponModel.getD() != null)
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/waitTimeout" + "--->" + commResponModel.getC());
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/waitTimeout" + "--->" + code);
                    }
                });
    }

    /***
     * 拒绝PK
     * address : /pk/pkv2/refusePk
     * params:
     * opponent_id	对方主播ID
     * pk_id	PKID
     * reject_reason	拒绝原因
     *
     * @param opponent_id
     * @param pk_id
     * @param reason
     */
    public void refusePk(String opponent_id, String pk_id, String reason) {
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》 " + "/pk/pkv2/refusePk");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/refusePk");
        // Both opponent_id and pk_id go to the server unchecked, and reason is sent as the refusal
        // reason.
        HnAnchorBiz.refusePk(opponent_id, pk_id, reason)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    @Override
                    public void onSuccess(CommResponModel commResponModel) {
                        super.onSuccess(commResponModel);
                        // On success the flow mirrors cancelInvite: if the listener is still set,
                        // its state returns to STATE_PK_NOR before refusePkSuccess runs.
                        if (httpListener == null) return;
                        httpListener.setAnchorPkState(AnchorPkHttpListener.STATE_PK_NOR);
                        httpListener.refusePkSuccess();
                        if (commResponModel.getD() != null) {
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/refusePk" + "--->" + commResponModel.getC());
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/refusePk" + "--->" + code);
                    }
                });
    }

    /****
     * 拉流失败
     * address : /pk/pkv2/pullStreamFinish
     * params:stream_id	流ID
     * pk_id	pk_id
     * opponent_id	被邀请拉流失败主播ID
     *
     * @param opponent_id
     * @param pk_id
     * @param stream_id
     */
    public void pullStreamFinish(String opponent_id, String pk_id, String stream_id) {
        // The toast text here is the same as in cancelInvite, though this method reports a failed
        // stream pull.
        if (TextUtils.isEmpty(opponent_id)) {
            HnToastUtils.showToastShort("取消匹配,对方Id是空的");
            return;
        }
        // This null check replaces checkFristHttp, so a stream failure can be reported even while
        // the listener is in STATE_PK_PREPARE.
        if (httpListener == null) {
            HnToastUtils.showToastShort("没有加载监听器");
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》 " + "/pk/pkv2/pullStreamFinish");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/pullStreamFinish");
        // The request passes the opponent id, pk id and stream id to the server. Only the opponent
        // id was checked above.
        HnAnchorBiz.pullStreamFinish(opponent_id, pk_id, stream_id)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    @Override
                    public void onSuccess(CommResponModel commResponModel) {
                        super.onSuccess(commResponModel);
                        // As in acceptPk and pkFail, success only writes a log entry, and the
                        // listener is left unchanged.
                        if (httpListener != null && commResponModel.getD() != null) {
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/pullStreamFinish" + "--->" + commResponModel.getC());
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/pullStreamFinish" + "--->" + code);
                    }
                });
    }

    /***
     * 接受PK
     * address : /pk/pkv2/acceptPk
     * params:opponent_id	对方主播id
     * pk_id	PKID
     *
     * @param opponent_id
     * @param pk_id
     */
    public void acceptPk(String opponent_id, String pk_id) {
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》 " + "/pk/pkv2/acceptPk");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/acceptPk");
        // The accept goes through HnAnchorBiz.acceptInvite. On success nothing moves the listener
        // to another state, so that change has to come from outside these callbacks.
        HnAnchorBiz.acceptInvite(opponent_id, pk_id)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    @Override
                    public void onSuccess(CommResponModel commResponModel) {
                        super.onSuccess(commResponModel);
                        if (httpListener != null && commResponModel.getD() != null) {
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/acceptPk" + "--->" + commResponModel.getC());
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/acceptPk" + "--->" + code);
                    }
                });
    }

    /***
     * PK结束---惩罚阶段
     * address : /pk/pkv2/finish
     *
     * @param result 本方PK结果
     * @param reward 惩罚结果
     */
    public void pkFinish(int result, String reward) {
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》" + "/pk/pkv2/finish");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/finish");
        // result and reward go to HnAnchorBiz.finshPkPunish as given.
        HnAnchorBiz.finshPkPunish(result, reward)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    // This observer overrides onNext rather than onSuccess and defines no
                    // onErrorMsg, so no "api_res" entry is written for an error reply. It also
                    // checks the response itself for null.
                    @Override
                    public void onNext(CommResponModel commResponModel) {
                        if (httpListener != null && commResponModel != null && commResponModel.getD() != null) {
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/finish" + "--->" + commResponModel.getC());
                        }
                    }

                });
    }

    /**
     * PK 结束
     * address : /pk/pkv2/end
     *
     * @param pk_id
     */
    public void pkEnd(String pk_id) {
        if (!checkFristHttp()) {
            return;
        }
        setEvent_id(System.currentTimeMillis());
        HnLogUtils.e(TAG, "调用接口---》" + "/pk/pkv2/end");
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/end");
        // Only pk_id is sent, and it is not checked for emptiness.
        HnAnchorBiz.endPkEnd(pk_id)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    // As in pkFinish, onNext is overridden and no error handler is added. The
                    // response is logged only when both it and getD() are non-null.
                    @Override
                    public void onNext(CommResponModel commResponModel) {
                        if (httpListener != null && commResponModel != null && commResponModel.getD() != null) {
                            // The response entry passes null as the pk id here, even though getD()
                            // has just been checked.
                            httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/end" + "--->" + commResponModel.getC());
                        }
                    }

                });
    }

    /***
     * PK失败
     * address : /pk/pkv2/fail
     *
     * @param punish_desc
     * @param fail_reason
     */
    public void pkFail(int punish_desc, String fail_reason) {
        if (!checkFristHttp()) {
            return;
        }
        HnLogUtils.e(TAG, "调用接口---》 " + "/pk/pkv2/fail");
        // Logging happens before the id is regenerated here, the reverse of the other methods. The
        // id is still set before the request log and the network call use it.
        setEvent_id(System.currentTimeMillis());
        httpListener.toLogHttp(null, "api_req", event_id, "/pk/pkv2/fail");
        // punish_desc is an int and fail_reason a string, both passed to HnAnchorBiz.endPkFail
        // without checks.
        HnAnchorBiz.endPkFail(punish_desc, fail_reason)
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<CommResponModel>() {

                    // A successful fail report only writes a log entry. If getD() is null nothing
                    // is logged for the response.
                    @Override
                    public void onSuccess(CommResponModel commResponModel) {
                        super.onSuccess(commResponModel);
                        if (httpListener != null && commResponModel.getD() != null) {
                            httpListener.toLogHttp(commResponModel.getD().getPk_id(), "api_res", event_id, "/pk/pkv2/fail" + "--->" + commResponModel.getC());
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        if (httpListener != null) httpListener.toLogHttp(null, "api_res", event_id, "/pk/pkv2/fail" + "--->" + code);
                    }
                });
    }

    /***
     * 清空监听器，在退出直播间并销毁时调用
     */
    public void clearListener() {
        // After this, every request method except pullStreamFinish stops at checkFristHttp with a
        // toast. Replies still in flight see the null and skip their listener calls.
        httpListener = null;
    }

    /**
     * The id is not unique across calls. Two calls in the same millisecond that draw the same
     * random number produce the same id.
     */
    private void setEvent_id(long time) {
        // The string joins user id, millisecond time and a random number from 0 to 99 with no
        // separator. For example, user "1001", time 5000 and draw 42 give "1001500042".
        String str = UserManager.getInstance().getUser().getUser_id() + time + new Random().nextInt(100);
        // Only the MD5 digest of that string, computed by HnAnchorBiz.md5, is stored and passed to
        // toLogHttp.
        this.event_id = HnAnchorBiz.md5(str);
    }
}
