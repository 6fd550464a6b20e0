/*
 * Holds one person in a lucky-bag result: nickname, avatar and the amount drawn, all as strings.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 福袋结果中的一人：name 昵称，pic 头像，random 抽到的数额。
 */
public class LuckBagUserBean implements Serializable {
    public String name;
    public String pic;
    public String random;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRandom() {
        return random;
    }
}
