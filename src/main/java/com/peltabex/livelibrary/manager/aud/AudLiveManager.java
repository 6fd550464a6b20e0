/*
 * Keeps one process-wide record of a viewer's PK state and replays it to an AudLiveListener each
 * time the screen switches between full and small. Data comes in three ways: setmTempBean takes a
 * live PK start, setHnPkEndBean takes a PK end, and setPkBean takes a room-info snapshot, turning
 * its anchor PK status code into one of the "change" states and copying it into the shared start
 * or end bean. Each of these paths sets msg_status, and the start and snapshot paths also refresh
 * pkLoaclBean. changeScreenListener subscribes to publishFullScreenStream. A "big" value clears
 * pkLoaclBean and calls fullScreenNoStatus, and any other value except "updateUI" dispatches on
 * msg_status. setAudLiveListener has to run before any event arrives, because the subscriber uses
 * the listener without a null check. clear drops the listener, disposes the subscription and
 * resets the PK status.
 */
package com.peltabex.livelibrary.manager.aud;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.model.HnPkEndBean;
import com.peltabex.livelibrary.model.HnPkGiftBean;
import com.peltabex.livelibrary.model.PKGameStartBean;
import com.peltabex.livelibrary.model.PkLoaclBean;
import com.peltabex.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AudLiveListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class AudLiveManager {

    /**
     * Receives every callback from the screen subscriber and from setHnGiftBean, and neither path
     * checks it for null. clear sets it back to null.
     */
    public AudLiveListener audLiveListener;

    /**
     * These five strings are the only values this class assigns to msg_status, and they are the
     * case labels of the small-screen switch. The CHANGE variants come from room-info snapshots
     * and pass true to the listener; the plain ones come from live pushes and pass false.
     */
    public static final String MSG_NO_PK="MSG_NO_PK";//没有pk
    public static final String  MSG_PK_START_BEAN="MSG_PK_START_BEAN";//PK开始
    public static final String  MSG_PK_END_BEAN="MSG_PK_END_BEAN";//PK结束
    public static final String  MSG_CHANGE_PK_START_BEAN="MSG_CHANGE_PK_START_BEAN";//PK开始(切换)
    public static final String  MSG_CHANGE_PK_END_BEAN="MSG_CHANGE_PK_END_BEAN";//PK惩罚(切换)



    /**
     * Starts as MSG_NO_PK, and clear resets it to that. It is read only when a screen value other
     * than "big" or "updateUI" arrives.
     */
    public  String msg_status=MSG_NO_PK;//pk状态
    /**
     * Created once and changed in place, never replaced, so a reference returned by getPkLoaclBean
     * stays current. Its time is the current millis after start data and -1 after an end push.
     */
    public  PkLoaclBean pkLoaclBean=new PkLoaclBean();

    /**
     * setmTempBean replaces this reference. assemblyPkStartBean instead reuses the existing object
     * and overwrites its fields, so a bean passed to setmTempBean can be changed later by a
     * room-info snapshot.
     */
    public  PKGameStartBean pkStartBean;
    public  HnPkEndBean.DataBean hnPkEndBean;

    /**
     * True after a "big" value and false after any other value except "updateUI"; starts true.
     */
    public boolean isFullScreen=true;

    /**
     * 监听屏幕的变化
     */
    public  final PublishSubject<String>publishFullScreenStream=PublishSubject.create();
    /**
     * Holds only the subscription from the latest changeScreenListener call, and that is the one
     * clear disposes.
     */
    public Disposable pubDisposable;

    public String TAG="AudLiveManager---》";

    /**
     * The instance is created on first use through the holder class, and JVM class initialization
     * makes sure it is built only once.
     */
    public static AudLiveManager getInstance(){
        return AudLiveManager.SingletonHolder.INSTANCE;
    }
    private AudLiveManager() {

    }

    public  void changeScreenListener(){
        HnLogUtils.e(TAG,"监听开始1---》"+publishFullScreenStream.toString());
        // distinctUntilChanged drops a value equal to the one before it, so two "small" values in
        // a row dispatch only once. A status change alone does not trigger a new dispatch until
        // the screen value changes. Example: big, updateUI, big calls fullScreenNoStatus twice,
        // because updateUI breaks the run.
        pubDisposable= publishFullScreenStream.distinctUntilChanged().subscribe(status->{
            HnLogUtils.e(TAG,"屏幕状态---》"+status);
            HnLogUtils.e(TAG,"监听开始2---》"+publishFullScreenStream.toString());
            // Although it is ignored, updateUI still counts as the previous value for
            // distinctUntilChanged.
            if (status.equals("updateUI")){
                // UI 刷新事件在这里不处理
            }else{
                if(status.equals("big")) {
                    isFullScreen = true;
                    // Full screen discards the saved ids and time but keeps msg_status and the
                    // start and end beans, so switching back to small screen replays the last PK
                    // state.
                    pkLoaclBean.clear();
                    HnLogUtils.e(TAG,"修改pk状态1---》"+msg_status);
                    audLiveListener.fullScreenNoStatus();
                }else{
                    isFullScreen = false;
                    // Any value other than "big" is treated as small screen. A msg_status outside
                    // the five constants matches no case, so no callback runs.
                    switch (msg_status) {
                        case MSG_NO_PK:
                            //pk没有开始 小屏
                            audLiveListener.noFullNoPk();
                            break;
                        case MSG_PK_START_BEAN:
                            //pk状态
                            HnLogUtils.e(TAG,"接受数据开始3---》"+pkStartBean.toString());
                            audLiveListener.pkStart(pkStartBean,false);
                            break;
                        case MSG_PK_END_BEAN:
                            //pk惩罚
                            audLiveListener.pkPunishment(hnPkEndBean,false);
                            break;
                        case MSG_CHANGE_PK_START_BEAN: //pk开始但是是 来回切
                            HnLogUtils.e(TAG,"接受数据开始4---》"+pkStartBean.toString());
                            audLiveListener.pkStart(pkStartBean,true);
                            break;
                        case MSG_CHANGE_PK_END_BEAN:
                            //pk惩罚
                            audLiveListener.pkPunishment(hnPkEndBean,true);
                            break;
                    }
                }
            }

        });

    }

    //接口的初始化
    public void setAudLiveListener(AudLiveListener audLiveListener){
        this.audLiveListener=audLiveListener;
    }


    /**
     * Public, so a caller can force a state without providing the matching bean. The next
     * small-screen value then dispatches with whatever bean is stored.
     */
    public void setMsgPkStatus(String msg) {
        msg_status=msg;
    }


    //接收pk的状态
    public void setPkBean(HnLiveRoomInfoBean hnLiveRoomInfoBean){
        // Stamps the time before reading the status code, even when the code maps to no PK.
        setPkMsgTime(System.currentTimeMillis());
        HnLiveRoomInfoBean.PkBean pkBean=hnLiveRoomInfoBean.getPk();
        // The codes map like this: 0 or 3 to no PK, 1 or 2 to the restarted start state, and 4 or
        // 5 to the punishment state. Any other code, such as "6", leaves msg_status and the beans
        // as they were. A null code throws in the string switch.
        switch (hnLiveRoomInfoBean.getAnchor().getAnchor_pk_status()){
            case "0":
            case "3":
                setMsgPkStatus(MSG_NO_PK);
                HnLogUtils.e(TAG,"修改pk状态2---》"+msg_status);
                break;

            case "1":
            case "2":
                setMsgPkStatus(MSG_CHANGE_PK_START_BEAN);
                HnLogUtils.e(TAG,"修改pk状态3---》"+msg_status);
                //循环 重启 pk逻辑
                assemblyPkStartBean(pkBean);
                break;

            case "4":
            case "5":
                setMsgPkStatus(MSG_CHANGE_PK_END_BEAN);
                HnLogUtils.e(TAG,"修改pk状态4---》"+msg_status);
                //来回切 pk惩罚
                assemblyPkEndBean(pkBean);
                break;

        }



    }

    /**
     * Stores the bean by reference, sets MSG_PK_START_BEAN and copies blue, red, log id and
     * nickname into pkLoaclBean. It does not notify the listener; the next screen change does.
     */
    public void setmTempBean(PKGameStartBean PKGameStartBean) {
        HnLogUtils.e(TAG,"接受数据开始---》"+PKGameStartBean.toString());
        setPkMsgTime(System.currentTimeMillis());
        setMsgPkStatus(MSG_PK_START_BEAN);
        this.pkStartBean=PKGameStartBean;
        setPkLoaclBean(this.pkStartBean.getBlue(),this.pkStartBean.getRed(),this.pkStartBean.getPk_log_id(),this.pkStartBean.getUser_nickname());
    }

    /**
     * 组装推送pk开始
     *
     * @param pkBean
     */
    private void assemblyPkStartBean(HnLiveRoomInfoBean.PkBean pkBean) {
        HnLogUtils.e(TAG,"接受数据-->切换---》"+pkBean.toString());
        // Reuses an existing bean, so any field not copied below keeps its previous value.
        if (pkStartBean==null){
            pkStartBean=new PKGameStartBean();
        }

        pkStartBean.setBlue( pkBean.getBlue());
        pkStartBean.setRed(pkBean.getRed());
        pkStartBean.setNow(pkBean.getNow());
        pkStartBean.setStart_time(pkBean.getStart_time());
        pkStartBean.setPk_time( pkBean.getPk_time());
        pkStartBean.setPk_count_down(pkBean.getCount_down_time());
        // Avatar, nickname and user id are all taken from the red side of the room info.
        pkStartBean.setUser_avatar(pkBean.getRed_user_avatar());
        pkStartBean.setUser_nickname(pkBean.getRed_user_nickname());
        pkStartBean.setUser_id(pkBean.getRed());
        pkStartBean.setBlue_dot(pkBean.getBlue_dot());
        pkStartBean.setRed_dot(pkBean.getRed_dot());
        pkStartBean.setBlue_user( pkBean.getBlue_user());
        pkStartBean.setRed_user( pkBean.getRed_user());
        pkStartBean.setPk_log_id(pkBean.getPk_log_id());

        setPkLoaclBean(pkStartBean.getBlue(), pkStartBean.getRed(), pkStartBean.getPk_log_id(),pkStartBean.getUser_nickname());

    }

    /**
     * 组装pk惩罚
     * @param pkBean
     */
    private void assemblyPkEndBean(HnLiveRoomInfoBean.PkBean pkBean) {
        // Reuses an existing end bean, so fields not set below, for example anything the live end
        // push had carried, keep their previous values.
        if (hnPkEndBean==null){
            hnPkEndBean=new HnPkEndBean.DataBean();

        }
        hnPkEndBean.setBlue_user(pkBean.getBlue_user());
        hnPkEndBean.setRed_user(pkBean.getRed_user());
        hnPkEndBean.setPk_log_id(pkBean.getPk_log_id());
        hnPkEndBean.setPunish_time(pkBean.getPunish_time());
        hnPkEndBean.setWinner(pkBean.getWinner());
        hnPkEndBean.setBlue_dot(pkBean.getBlue_dot());
        hnPkEndBean.setRed_dot(pkBean.getRed_dot());
        // The name here comes straight from the room info's red nickname, not from the assembled
        // bean as on the start path.
        setPkLoaclBean(pkBean.getBlue(), pkBean.getRed(), pkBean.getPk_log_id(),pkBean.getRed_user_nickname());

    }


    public void setHnPkEndBean(HnPkEndBean.DataBean hnPkEndBean) {
        // Writes -1 instead of the current time. Unlike the other entry points it leaves the
        // pkLoaclBean ids alone, so they keep the values from the preceding start.
        setPkMsgTime(-1);
        setMsgPkStatus(MSG_PK_END_BEAN);
        HnLogUtils.e(TAG,"修改pk状态6---》"+msg_status);
        this.hnPkEndBean=hnPkEndBean;
    }

    public void setHnGiftBean(HnPkGiftBean.DataBean data) {
        // Forwards the gift data at once without changing any state, so the listener must already
        // be set.
        audLiveListener.pkGiftInfo(data);
    }



    /**
     * 保存pk的数据
     * @param blue
     * @param red
     * @param pk_log_id
     */
    private void setPkLoaclBean(String blue, String red, String pk_log_id,String redName) {
        pkLoaclBean.setBlue(blue);
        pkLoaclBean.setRed(red);
        pkLoaclBean.setPk_log_id(pk_log_id);
        pkLoaclBean.setRedName(redName);
    }

    //保存时间
    private void setPkMsgTime(long msgPkTime) {
        pkLoaclBean.setGetTime(msgPkTime);
    }

    /**
     * Returns the opponent's nickname. If the anchor's user id equals the red id, for example both
     * "10", it returns the blue nickname, otherwise the red one. A null red id shows a toast and
     * returns an empty string.
     */
    private String setReadName(HnLiveRoomInfoBean hnLiveRoomInfoBean){
        if (hnLiveRoomInfoBean.getPk().getRed()==null){
            HnToastUtils.showToastShort("对方主播id为空");
            return "";
        }else{
            if (hnLiveRoomInfoBean.getAnchor().getUser_id().equals(hnLiveRoomInfoBean.getPk().getRed())) {
                return hnLiveRoomInfoBean.getPk().getBlue_user_nickname();
            } else {
                return hnLiveRoomInfoBean.getPk().getRed_user_nickname();
            }
        }

    }

    /**
     * 获取本次的 pk信息
     * @return
     */
    public PkLoaclBean getPkLoaclBean() {
        // Returns the shared instance that this class keeps changing, not a snapshot.
        return pkLoaclBean;
    }


    public static class SingletonHolder{
        public static final AudLiveManager INSTANCE=new AudLiveManager();
    }

    public  void clear(){
        if (audLiveListener!=null){
            audLiveListener=null;
        }
        if (pubDisposable!=null){
            // Disposing stops values from reaching the subscriber, but the subject itself stays
            // alive. changeScreenListener must be called again to resume handling.
            pubDisposable.dispose();
        }
        pkLoaclBean.clear();
        // pkStartBean, hnPkEndBean and isFullScreen are not reset, so a later snapshot reuses the
        // same bean objects.
        msg_status=MSG_NO_PK;
    }
}
