/*
 * Drives the whole rent-profile publishing flow through the UI for certified users and checks the
 * saved profile on the server. aCompleteProfileIsPublished opens the profile from the rent-me
 * page's invitation picture and fills each section on the screens it opens, using fillBaseInfo and
 * takePhoto as helpers. It then publishes and follows the success screen to the card.
 * publishingNamesTheFirstMissingPart empties the profile on the server and publishes once per part
 * in check order, filling only the named part after each refusal. Server records are read and
 * changed under server.state's lock.
 */
package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnHobbyActivity;
import com.lanlalor.xiubo.activity.HnPersionalTagsActivity;
import com.lanlalor.xiubo.activity.HnProfessionSLActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentAddTagActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentBaseInfoActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentEditNickActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentEditSkillActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentIntroActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentMeDetailActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentPublishSucActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentSLSkillsActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentScheduleActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentSkillsActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentTimeActivity;
import com.lanlalor.xiubo.dialog.EditSkillPicDialog;
import com.lanlalor.xiubo.dialog.HnEditSexDialog;
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog;
import com.lanlalor.xiubo.fragment.HnImageFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;
import com.peltabex.livelibrary.widget.dialog.PicVideoPreviewDialog;

import org.junit.Test;

/**
 * Publishing my rent profile: the rent-me page's invitation picture opens my rent profile; the
 * intro, a skill with its price, the base info (nickname, sex, height, weight, profession, constellation, home
 * town, tags, hobbies), the schedule and the pictures are saved, and publishing sends the pictures and shows
 * its success screen over my rent card. Publishing names the first part still missing.
 */
public class RentProfileTest extends RentTestBase {

    @Test
    public void aCompleteProfileIsPublished() {
        // Media access is granted before any screen opens, ahead of the camera steps below.
        grantMedia();
        HnHomeRentMeFragment home = showRentHome(openCertified("10002"));
        assertTrue(waitFor(() -> home.carousel != null));
        // the rent-me page's own picture (type 5), not another page's
        assertEquals("http://127.0.0.1/files/public/recommend_rent.png", home.carousel.getCarousel_url());
        tap(home.fivInvite);
        HnRentTimeActivity profile = next(HnRentTimeActivity.class);
        assertTrue(waitFor(() -> profile.mRentUserInfo != null));

        tap(profile.findViewById(R.id.clIntroduction));
        HnRentIntroActivity intro = next(HnRentIntroActivity.class);
        intro.etIntro.setText("会唱歌的主播");
        tap(intro.tvImmersionRight);
        // The profile row is polled because the intro reaches it only after the intro screen
        // closes.
        assertTrue(waitFor(() -> "会唱歌的主播".contentEquals(profile.tvIntroduction.getText())));

        tap(profile.findViewById(R.id.clSkills));
        HnRentSkillsActivity skills = next(HnRentSkillsActivity.class);
        tap(skills.tvAddSkills);
        HnRentSLSkillsActivity pick = next(HnRentSLSkillsActivity.class);
        // Five skills load. The last, at index 4, is 游戏, which the server later stores as skill_id
        // 5 at price 60.
        assertTrue(waitFor(() -> pick.mRecycler.getAdapter().getItemCount() == 5));
        tap(item(pick.mRecycler, 4));
        HnRentEditSkillActivity price = next(HnRentEditSkillActivity.class);
        assertEquals("游戏", price.tvSkillType.getText().toString());
        price.etSkillPrice.setText("60");
        tap(price.tvNext);
        // skillsValues holds skill names, so the new skill shows up as 游戏.
        assertTrue(waitFor(() -> profile.skillsValues.contains("游戏")));

        HnRentBaseInfoActivity base = fillBaseInfo(profile);
        tap(base.tvImmersionRight);
        assertTrue(waitFor(base::isFinishing));
        // the profile is loaded again with the saved base info
        assertTrue(waitFor(() -> "阿杰哥".equals(profile.mRentUserInfo.getNickname())
                && "去修改".contentEquals(profile.tvBaseInfoHint.getText())));

        tap(profile.findViewById(R.id.clSchedule));
        HnRentScheduleActivity schedule = next(HnRentScheduleActivity.class);
        tap(schedule.tvMorning);
        tap(schedule.tvEvening);
        tap(schedule.tvImmersionRight);
        // Morning and evening give two schedule values and two chips, which the server stores as
        // 上午,晚上.
        assertTrue(waitFor(() -> profile.scheduleValues.size() == 2 && profile.flSchedule.getChildCount() == 2));

        // two photos, then the first one is deleted again
        takePhoto(profile, profile.mRentView.ivFirst);
        assertTrue(waitFor(() -> profile.mRentView.date.size() == 1));
        takePhoto(profile, profile.mRentView.ivSecond);
        assertTrue(waitFor(() -> profile.mRentView.date.size() == 2));
        // The second photo's URL is kept because, once the first is deleted, it is the only
        // picture left, and the server's img must equal it.
        String kept = profile.mRentView.date.get(1).getPicUrl();
        tap(profile.mRentView.ivFirst);
        EditSkillPicDialog edit = waitDialog(profile, EditSkillPicDialog.class);
        tap(edit.getDialog().findViewById(R.id.tvDelete));
        // The deletion is checked at once, with no wait, so it must drop the entry right away.
        assertEquals(1, profile.mRentView.date.size());

        tap(profile.tvImmersionRight);
        // Publishing sends the kept picture and, as the steps below check, opens both the card and
        // the success screen.
        assertTrue(toastShown("发布成功"));
        // the success screen on top of my rent card (the last started comes first); back leaves it for the card
        HnRentPublishSucActivity done = next(HnRentPublishSucActivity.class);
        assertTrue(shows(done.getWindow().getDecorView(), "发布成功"));
        tap(done.tvBack);
        assertTrue(done.isFinishing());
        // The card was started before the success screen, so it is found only after the success
        // screen is closed.
        HnRentMeDetailActivity card = next(HnRentMeDetailActivity.class);
        assertTrue(waitFor(() -> "阿杰哥".contentEquals(card.tvNickName.getText())));
        // Publishing has finished the profile screen as well.
        assertTrue(profile.isFinishing());
        // the card's photo opens the preview of its photos
        HnImageFragment photo = waitShown(card, HnImageFragment.class);
        tap(photo.getView().findViewById(R.id.rlRoot));
        assertNotNull(waitDialog(card, PicVideoPreviewDialog.class));

        synchronized (server.state) {
            // Each server field is compared with what the screens set: the trimmed nickname, sex 2
            // for 女, and the comma-joined tags, hobbies and schedule.
            JsonObject p = server.user("10002").profile;
            assertEquals("会唱歌的主播", p.get("user_intro").getAsString());
            assertEquals("阿杰哥", p.get("user_nickname").getAsString());
            assertEquals("2", p.get("user_sex").getAsString());
            assertEquals("170cm", p.get("height").getAsString());
            assertEquals("60kg", p.get("weight").getAsString());
            assertEquals("程序员", p.get("profession").getAsString());
            assertEquals("水瓶座", p.get("constellation").getAsString());
            assertEquals("北京市-北京市", p.get("home_town").getAsString());
            assertEquals("温柔,爱唱歌", p.get("tag").getAsString());
            assertEquals("健身,唱歌", p.get("hobby").getAsString());
            assertEquals("上午,晚上", p.get("schedule").getAsString());
            assertEquals(kept, p.get("img").getAsString());
            // The kept picture must exist as an uploaded file, not only as a URL in the profile.
            assertNotNull(server.mineApi.file(kept));
            // The skill is stored in the rent profile, apart from the user profile read above.
            JsonObject skill = rent().rentProfile("10002").getAsJsonArray("skills").get(0).getAsJsonObject();
            assertEquals("5", skill.get("skill_id").getAsString());
            assertEquals("60", skill.get("skill_price").getAsString());
        }
    }

    /** Opens the base info and fills each of its parts on the screens they open. */
    private HnRentBaseInfoActivity fillBaseInfo(HnRentTimeActivity profile) {
        tap(profile.clBaseInfo);
        HnRentBaseInfoActivity base = next(HnRentBaseInfoActivity.class);

        tap(base.mRlNick);
        HnRentEditNickActivity nick = next(HnRentEditNickActivity.class);
        assertEquals("主播阿杰", nick.etNick.getText().toString());
        // The spaces around the new nickname are dropped when it is saved, so 阿杰哥 is shown and
        // stored.
        nick.etNick.setText(" 阿杰哥 ");
        tap(nick.tvImmersionRight);
        assertTrue(waitFor(() -> "阿杰哥".contentEquals(base.tvNick.getText())));

        tap(base.mRlSex);
        HnEditSexDialog sex = waitDialog(base, HnEditSexDialog.class);
        tap(sex.getDialog().findViewById(R.id.btn_girl));
        assertTrue(waitFor(() -> "女".contentEquals(base.tvSex.getText())));

        tap(base.mRlHeight);
        // Each picker is confirmed without turning its wheel, so its starting value is taken:
        // 170cm, 60kg, 水瓶座 and 北京市-北京市.
        tap(dialogWith("身高").findViewById(com.imlibrary.R.id.tvConfirm));
        tap(base.mRlWeight);
        tap(dialogWith("体重").findViewById(com.imlibrary.R.id.tvConfirm));
        tap(base.mRlConstellation);
        tap(dialogWith("星座").findViewById(com.imlibrary.R.id.tvConfirm));
        tap(base.mRlHomePlace);
        // The home-place dialog is found by its province wheel's id.
        tap(dialogWith(R.id.provinceWheel).findViewById(R.id.tvConfirm));
        assertEquals("170cm", base.mTvHeight.getText().toString());
        assertEquals("60kg", base.mTvWeight.getText().toString());
        assertEquals("水瓶座", base.mTvConstellation.getText().toString());
        assertEquals("北京市-北京市", base.mTvHomePlace.getText().toString());

        tap(base.mRlProfessional);
        HnProfessionSLActivity profession = next(HnProfessionSLActivity.class);
        // Three professions load in the right-hand list, and row 0 is 程序员.
        assertTrue(waitFor(() -> profession.subCategoryValues.size() == 3));
        tap(item(profession.rvRight, 0));
        assertTrue(waitFor(() -> "程序员".contentEquals(base.mTvProfessional.getText())));

        // one tag of the list and one of my own
        tap(base.mRlSign);
        HnPersionalTagsActivity tags = next(HnPersionalTagsActivity.class);
        // Six listed tags and one custom chip load, and that single chip is the one that opens the
        // add-tag screen.
        assertTrue(waitFor(() -> tags.sysValues.size() == 6 && tags.flCustomTag.getChildCount() == 1));
        tap(tags.flSysTag.getChildAt(0));
        tap(tags.flCustomTag.getChildAt(0));
        Intent ask = nextStarted();
        HnRentAddTagActivity own = start(ask);
        own.etTag.setText("爱唱歌");
        tap(own.tvImmersionRight);
        // The added tag is handed back by hand as the add screen's result; the count then reads 2,
        // for the listed 温柔 and 爱唱歌.
        shadowOf(tags).receiveResult(ask, Activity.RESULT_OK, shadowOf(own).getResultIntent());
        assertEquals("2", tags.tvHasSLTagsNum.getText().toString());
        tap(tags.tvImmersionRight);
        assertTrue(waitFor(() -> "温柔,爱唱歌".contentEquals(base.mTvSign.getText())));

        tap(base.mRlUserLove);
        HnHobbyActivity hobby = next(HnHobbyActivity.class);
        // Seven hobby chips load, and chips 0 and 3 are 健身 and 唱歌.
        assertTrue(waitFor(() -> hobby.flHoHobyTag.getChildCount() == 7));
        tap(hobby.flHoHobyTag.getChildAt(0));
        tap(hobby.flHoHobyTag.getChildAt(3));
        tap(hobby.tvImmersionRight);
        assertTrue(waitFor(() -> "健身,唱歌".contentEquals(base.mTvUserLove.getText())));
        return base;
    }

    /** Takes a photo with the camera for the picture slot; it is uploaded and shown there. */
    private static void takePhoto(HnRentTimeActivity profile, View slot) {
        tap(slot);
        HnPublishSLTypeDialog pick = waitDialog(profile, HnPublishSLTypeDialog.class);
        tap(pick.getDialog().findViewById(R.id.tv_take_photo));
        // The camera is answered for the profile screen with the dialog's mTempPhotoUri, which is
        // read after the take-photo tap.
        cameraAnswers(profile, pick.mTempPhotoUri);
    }

    @Test
    public void publishingNamesTheFirstMissingPart() {
        // 10005 is certified and reaches the rent-me page by swiping to 租我.
        HnHomeRentMeFragment home = swipeTo(openCertified("10005"), "租我");
        assertTrue(waitFor(() -> home.carousel != null));
        // {profile key, what publishing says while it is empty, the value then given}
        String[][] parts = {{"user_nickname", "未填写昵称", "主播大壮"}, {"user_sex", "未填写性别", "1"},
                {"height", "未填写身高", "180cm"}, {"weight", "未填写体重", "75kg"},
                {"profession", "未填写职业", "教练"}, {"constellation", "未填写星座", "天秤座"},
                {"home_town", "未填写现居地", "北京市-北京市"}, {"tag", "未填写个人标签", "阳光"},
                {"hobby", "未填写爱好", "健身"}, {"user_intro", "未填写个人简介", "健身教练"},
                {"skills", "未填写技能标签", null}, {"schedule", "未填写档期", "晚上"},
                {"img", "请添加技能展示图片", null}};
        // The original skills are kept aside so that the skills pass can put them back.
        JsonArray skills;
        synchronized (server.state) {
            JsonObject p = server.user("10005").profile;
            for (String[] part : parts) {
                if (!"skills".equals(part[0])) {
                    // Every part except skills is emptied in the user profile; skills live in the
                    // rent profile and are replaced below by an empty array.
                    p.addProperty(part[0], "");
                }
            }
            skills = rent().rentProfile("10005").getAsJsonArray("skills");
            rent().rentProfile("10005").add("skills", new JsonArray());
        }
        // The parts are in the order publishing checks them: each pass fails on the current part
        // and then fills it, so the next pass fails on the next part. The profile is opened anew
        // on each pass and waited on until it has loaded.
        for (String[] part : parts) {
            tap(home.fivInvite);
            HnRentTimeActivity profile = next(HnRentTimeActivity.class);
            assertTrue(waitFor(() -> profile.mRentUserInfo != null));
            tap(profile.tvImmersionRight);
            // The part's message is also the assertion's message, so a failure names the step.
            assertTrue(part[1], toastShown(part[1]));
            synchronized (server.state) {
                if ("skills".equals(part[0])) {
                    rent().rentProfile("10005").add("skills", skills);
                } else if (part[2] != null) {
                    server.user("10005").profile.addProperty(part[0], part[2]);
                }
            }
        }
        synchronized (server.state) {
            // Confirms that no pass filled img, so the last refusal really was for the pictures.
            assertEquals("", server.user("10005").profile.get("img").getAsString());
        }
    }
}
