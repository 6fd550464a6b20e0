package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanlalor.xiubo.activity.rentme.HnRentEditSkillActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentIntroActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentSLSkillsActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentSkillsActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentTimeActivity;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;

import org.junit.Test;

/**
 * Publishing my rent profile (job 13.6): the rent-me page's invitation picture opens my rent profile; the
 * intro and a skill with its price are saved; publishing checks every part is filled in.
 */
public class RentProfileTest extends RentTestBase {

    @Test
    public void theIntroAndASkillAreSavedAndPublishingChecksTheRest() {
        HnHomeRentMeFragment home = showRentHome(openCertified("10002"));
        assertTrue(waitFor(() -> home.carousel != null));
        tap(home.fivInvite);
        HnRentTimeActivity profile = next(HnRentTimeActivity.class);
        assertTrue(waitFor(() -> profile.mRentUserInfo != null));

        tap(profile.findViewById(com.lanlalor.xiubo.R.id.clIntroduction));
        HnRentIntroActivity intro = next(HnRentIntroActivity.class);
        intro.etIntro.setText("会唱歌的主播");
        tap(intro.tvImmersionRight);
        assertTrue(waitFor(() -> "会唱歌的主播".contentEquals(profile.tvIntroduction.getText())));

        tap(profile.findViewById(com.lanlalor.xiubo.R.id.clSkills));
        HnRentSkillsActivity skills = next(HnRentSkillsActivity.class);
        tap(skills.tvAddSkills);
        HnRentSLSkillsActivity pick = next(HnRentSLSkillsActivity.class);
        assertTrue(waitFor(() -> pick.mRecycler.getAdapter().getItemCount() == 5));
        tap(item(pick.mRecycler, 4));
        HnRentEditSkillActivity price = next(HnRentEditSkillActivity.class);
        assertEquals("游戏", price.tvSkillType.getText().toString());
        price.etSkillPrice.setText("60");
        tap(price.tvNext);
        assertTrue(waitFor(() -> profile.skillsValues.contains("游戏")));

        synchronized (server.state) {
            assertEquals("会唱歌的主播", server.user("10002").profile.get("user_intro").getAsString());
            JsonObject skill = rent().rentProfile("10002").getAsJsonArray("skills").get(0).getAsJsonObject();
            assertEquals("5", skill.get("skill_id").getAsString());
            assertEquals("60", skill.get("skill_price").getAsString());
        }

        tap(profile.tvImmersionRight);
        assertTrue(toastShown("未填写身高"));
    }
}
