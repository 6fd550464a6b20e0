/*
 * Holds only the avatar of one ranked user; no id or score is kept.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

/**
 * 用户主页贡献榜前几名中的一人。空对象表示该位置还没有人。
 */
public class UserInfoRank implements Serializable {
    public String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }
}
