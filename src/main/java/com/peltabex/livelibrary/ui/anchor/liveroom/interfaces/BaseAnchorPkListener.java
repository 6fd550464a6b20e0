/*
 * Shared PK contract that holds the log key strings, the integer PK state codes and the methods to
 * set and read the state, send a log and handle a timeout.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

public interface BaseAnchorPkListener {
    String LOG_PLAY_REQ = "play_error";
    String LOG_API_REQ = "api_req";
    String LOG_API_RES = "api_res";
    String LOG_IM_REC = "im_rec";
    /**
     * In numeric order the codes are 0 normal, 1 and 2 waiting, 3 end, 4 draw end, 5 punishment
     * and 6 prepare. Each code must stay unique, or states passed to setAnchorPkState could no
     * longer be told apart.
     */
    int STATE_PKING_END = 3;
    int STATE_PK_NOR = 0;
    int STATE_PK_WAIT_Friend = 1;
    int STATE_PK_WAIT_All = 2;
    int STATE_PK_PUNISHMENT = 5;
    int STATE_PK_PREPARE = 6;
    int STATE_PK_END_DRAW=4;

    //设置PK状态
    public void setAnchorPkState(int state);

    //获取PK状态
    public int getPkState();

    //APP向后台请求日志
    public void toLogHttp(String strLog, String strKey, String strRequest, String strRespense);

    //异常情况--直播异常，退出房间
    void error_Timeout(int waitSeconds);

}
