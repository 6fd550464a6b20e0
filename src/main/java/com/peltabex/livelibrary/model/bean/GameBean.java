/*
 * Holds a room's game list: list has one ListDTO per game, with its name, icon address and page
 * address, all as strings.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间游戏列表。
 */
public class GameBean implements Serializable {

    /**
     * Null until set, so check it before showing the games.
     */
    public List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * 一个游戏：game_name 名称，game_url 图标地址，game_href 游戏页面地址。
     */
    public static class ListDTO implements Serializable {
        public String game_name;
        public String game_url;
        public String game_href;

        public String getGame_name() {
            return game_name;
        }

        public String getGame_url() {
            return game_url;
        }

        public String getGame_href() {
            return game_href;
        }
    }
}
