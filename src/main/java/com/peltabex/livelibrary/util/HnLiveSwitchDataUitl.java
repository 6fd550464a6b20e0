/*
 * Builds the intent that opens the audience room for one anchor and starts it from the given
 * activity. The shorter joinRoom passes an empty room password to the longer one. The longer one
 * checks its inputs, wraps the anchor in a list model and puts every value into extras under the
 * public key constants.
 */
package com.peltabex.livelibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.model.HnLiveListModel;
import com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入直播间：把主播放进只有一项的直播列表，打开观众端直播间（/minilive/HnAudienceActivity），
 * 房间信息由直播间自己请求。
 */
public class HnLiveSwitchDataUitl {

    public static final String KEY_DATA = "data";
    public static final String KEY_PWD = "roomPwd";
    public static final String KEY_LIVE_PAY = "anchor_live_pay";
    public static final String KEY_CATEGORY = "anchor_category_id";
    public static final String KEY_GAME_CATEGORY = "anchor_game_category_id";

    public static void joinRoom(Activity activity, String categoryId, String livePay, String anchorUserId, String gameCategoryId) {
        joinRoom(activity, categoryId, livePay, anchorUserId, gameCategoryId, "");
    }

    /**
     * A null activity returns silently; an empty anchor id shows a toast and starts nothing.
     */
    public static void joinRoom(Activity activity, String categoryId, String livePay, String anchorUserId, String gameCategoryId, String roomPwd) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(anchorUserId)) {
            HnToastUtils.showToastShort("主播信息有误");
            return;
        }
        HnLiveListModel model = new HnLiveListModel();
        List<HnLiveListModel.LiveListBean> list = new ArrayList<>();
        // The anchor id is the only non-empty value in the single list entry.
        list.add(new HnLiveListModel.LiveListBean("", anchorUserId, ""));
        model.setList(list);
        // Position 0 selects that single entry.
        model.setPos(0);
        Intent intent = new Intent(activity, HnAudienceActivity.class);
        intent.putExtra(KEY_DATA, model);
        // Null strings become empty strings, so each of these extras is always present.
        intent.putExtra(KEY_PWD, roomPwd == null ? "" : roomPwd);
        intent.putExtra(KEY_LIVE_PAY, livePay == null ? "" : livePay);
        intent.putExtra(KEY_CATEGORY, categoryId == null ? "" : categoryId);
        intent.putExtra(KEY_GAME_CATEGORY, gameCategoryId == null ? "" : gameCategoryId);
        activity.startActivity(intent);
    }
}
