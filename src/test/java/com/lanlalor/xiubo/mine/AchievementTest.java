package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMineAchievementActivity;
import com.lanlalor.xiubo.dialog.WearAchievementDialog;

import org.junit.Test;

/**
 * Achievements and badges, from the "all" hub: the achievements reached with their experience,
 * and wearing the badge of one in a slot.
 */
public class AchievementTest extends MineTestBase {

    @Test
    public void achievementsShowAndABadgeIsWorn() {
        server.anchorApi.gift(server, "10003", "10002", "玫瑰", 1, 10); // a gift sent in a room
        tap(openAll("10003"), R.id.tvAchievement);
        HnMineAchievementActivity page = next(HnMineAchievementActivity.class);
        assertTrue(waitFor(() -> page.wallValues.size() == 2));
        assertEquals("小鹭的小号", page.tvNick.getText().toString());
        assertEquals("成就称号：慷慨解囊", page.tvDesignation.getText().toString());
        assertEquals("60/160", page.tvExperience.getText().toString());
        assertEquals("lv:2", page.tvLevel.getText().toString());

        tap(item(page.rcvWear, 2)); // the third badge slot
        WearAchievementDialog wear = waitDialog(page, WearAchievementDialog.class);
        RecyclerView badges = wear.rcvAchievement;
        assertTrue(waitFor(() -> wear.values.size() == 2));
        tap(item(badges, 1));
        assertTrue(waitFor(() -> "0,0,2,0,0".equals(server.mineApi.worn("10003"))));
        assertTrue(waitFor(() -> page.wearBadgeValues.get(2).getId() == 2));
    }
}
