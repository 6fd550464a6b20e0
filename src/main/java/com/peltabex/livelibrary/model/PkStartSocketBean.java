package com.peltabex.livelibrary.model;

/**
 * PK 成功、进入“PK中”（直播间消息 "match_pk_success"）。data 与开始 PK 的数据同形。
 */
public class PkStartSocketBean {

    public PKGameStartBean data;

    public PKGameStartBean getData() {
        return data;
    }

    public void setData(PKGameStartBean data) {
        this.data = data;
    }
}
