/*
 * Tests unions through the mine tab's union entry. Each test logs in one user, drives the screens
 * with taps and typed text, and waits for each asynchronous load before it reads a view. It then
 * checks the server's state under the server.state lock. Creating a union chains three screens:
 * the first takes logo, name, intro, phone code and agreement; the second takes the company papers
 * and four photos; the third takes the bank account, whose bank and area are picked on their own
 * screens. Every photo comes from takePhoto, which makes a camera app resolvable and answers its
 * capture with a small PNG.
 */
package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnChooseBankActivity;
import com.lanlalor.xiubo.activity.HnChooseCitysActivity;
import com.lanlalor.xiubo.activity.HnChooseProvinceListActivity;
import com.lanlalor.xiubo.activity.HnCreateUnionActivity;
import com.lanlalor.xiubo.activity.HnCreateUnionToFinancialBindActivity;
import com.lanlalor.xiubo.activity.HnCreateUnionToSucessActivity;
import com.lanlalor.xiubo.activity.HnCreateUnionToUploadCertificateActivity;
import com.lanlalor.xiubo.activity.HnEditUnionActivity;
import com.lanlalor.xiubo.activity.HnEditUnionIntroActivity;
import com.lanlalor.xiubo.activity.HnLaborUnionActivity;
import com.lanlalor.xiubo.activity.HnUnionDetailsActivity;
import com.lanlalor.xiubo.config.HnUnionCreateConfig;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import stubserver.RentApi;

/**
 * Unions, reached by the mine tab's union entry, which opens the list to a user without a
 * union and the user's union to the others (with the user's anchor flag): the list and applying to join, the
 * detail with its members and quitting, the owner's edit, and creating one in three steps (photos come from a
 * camera app that answers the photo dialog). The tests share one server.
 */
public class UnionTest extends RentTestBase {

    /** The create steps keep what was entered in static fields. */
    @After
    public void forgetCreateForm() {
        // Clearing the static form here keeps the next test's create steps from starting with this
        // test's name, papers or bank entries.
        HnUnionCreateConfig.clearUnionInfo();
    }

    /** Opens the main screen's mine tab and taps its union entry; answers the screen its union answer opens. */
    private <T extends Activity> T unionEntry(String userId, Class<T> cls) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        tap(mine.getView().findViewById(R.id.tvUnion));
        // next checks the class of the started screen, so a user whose union answer opens the
        // other screen fails here rather than at a later view lookup.
        return next(cls);
    }

    private HnLaborUnionActivity openUnions(String userId) {
        HnLaborUnionActivity list = unionEntry(userId, HnLaborUnionActivity.class);
        // Both of the server's unions must have loaded before rows are addressed by index.
        assertTrue(waitFor(() -> list.mAdapter.getData().size() == 2));
        return list;
    }

    private HnUnionDetailsActivity openOwn(String userId) {
        HnUnionDetailsActivity detail = unionEntry(userId, HnUnionDetailsActivity.class);
        // The name arriving shows that the detail's load is done; until then the text fields are
        // empty.
        assertTrue(waitFor(() -> detail.tvName.getText().length() > 0));
        return detail;
    }

    /** The user became an anchor (the seed's 10007 is none). */
    private static void anchor(String userId) {
        // Writes under the same lock the assertions take, so the profile change does not
        // interleave with the server's own reads of it.
        synchronized (server.state) {
            server.user(userId).profile.addProperty("user_is_anchor", "Y");
        }
    }

    @Test
    public void aUserAppliesToJoinAUnion() {
        HnLaborUnionActivity list = openUnions("10001");
        // Row 0 is union "1", whose name is checked elsewhere in this class. Its member count is
        // read from the server, not written as a constant, because aMemberSeesTheMembersAndQuits
        // removes a member from this same union on the shared server.
        View star = item(list.mRecyclerView, 0);
        assertTrue(showsPart(star, "星光公会"));
        int members;
        synchronized (server.state) {
            members = rent().union("1").members.size();
        }
        assertTrue(showsPart(star, "成员人数:" + members + "人"));
        assertTrue(showsPart(star, "公会等级:3级"));

        // tv_status is the row's apply control. After the request succeeds, the same row must read
        // 已申请 and the server must list 10001 among the applicants.
        tap(star.findViewById(R.id.tv_status));
        assertTrue(toastShown("申请成功，请等待审核"));
        assertTrue(showsPart(item(list.mRecyclerView, 0), "已申请"));
        synchronized (server.state) {
            assertTrue(rent().union("1").applicants.contains("10001"));
        }
    }

    @Test
    public void aMemberSeesTheMembersAndQuits() {
        // 10004 is a plain member of union "1", so ivEdit stays hidden. The owners 10005 and 10002
        // get it in the other tests.
        HnUnionDetailsActivity detail = openOwn("10004");
        assertEquals("星光公会", detail.tvName.getText().toString());
        assertEquals("公会等级:3", detail.tvLevel.getText().toString());
        assertEquals(View.GONE, detail.ivEdit.getVisibility());
        assertTrue(waitFor(() -> detail.membersFragment.mAdapter.getData().size() == 2));

        // The top-right button opens a menu dialog. Its exit item leads to a confirm dialog that
        // warns the president must agree, and confirming it finishes the detail screen.
        tap(detail.tvImmersionRight);
        tap(dialogWith(R.id.tvExit).findViewById(R.id.tvExit));
        tap(dialogWith("退出公会需要会长同意").findViewById(R.id.mTvRight));
        assertTrue(waitFor(detail::isFinishing));
        synchronized (server.state) {
            assertFalse(rent().union("1").members.contains("10004"));
        }
    }

    @Test
    public void theOwnerRenamesTheUnion() {
        HnUnionDetailsActivity detail = openOwn("10005");
        assertEquals(View.VISIBLE, detail.ivEdit.getVisibility());
        // Only the name is changed. The intro check on the server shows that saving carries the
        // untouched intro along unchanged.
        tap(detail.ivEdit);
        HnEditUnionActivity edit = next(HnEditUnionActivity.class);
        assertEquals("月亮公会", edit.etName.getText().toString());
        edit.etName.setText("太阳公会");
        tap(edit.mTvSave);
        // The detail screen is still open behind the edit screen and must come to show the new
        // name.
        assertTrue(waitFor(() -> "太阳公会".contentEquals(detail.tvName.getText())));
        synchronized (server.state) {
            assertEquals("太阳公会", rent().union("2").name);
            assertEquals("健身达人聚集地", rent().union("2").intro);
        }
    }

    @Test
    public void unionRules() {
        // not an anchor: no union can be created
        HnLaborUnionActivity list = openUnions("10003");
        // 10003 is not an anchor. The create button must only toast, and no create screen may be
        // queued.
        tap(list.tvImmersionRight);
        assertTrue(toastShown("您还不是主播!"));
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // the owner cannot quit, and the name cannot be emptied
        HnUnionDetailsActivity own = openOwn("10002");
        // For the owner, the same menu dialog opens. It is found by its share item because its
        // exit item is not visible.
        tap(own.tvImmersionRight);
        assertTrue(dialogWith(R.id.tvShare).findViewById(R.id.tvExit).getVisibility() != View.VISIBLE);
        tap(own.ivEdit);
        HnEditUnionActivity edit = next(HnEditUnionActivity.class);
        edit.etName.setText("");
        // An emptied name is refused with a toast, so union "1" keeps its name on the server.
        tap(edit.mTvSave);
        assertTrue(toastShown("公会名称不能为空"));
        synchronized (server.state) {
            assertEquals("星光公会", rent().union("1").name);
        }
    }

    /** Taps the view that opens the photo dialog and takes a photo (a camera app is installed and answers). */
    private static void takePhoto(FragmentActivity screen, View picker) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an app for ACTION_IMAGE_CAPTURE on the package manager, so the capture intent
        // resolves when the dialog's take-photo item is tapped.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(picker);
        HnEditHeaderDialog pick = waitDialog(screen, HnEditHeaderDialog.class);
        tap(pick.getDialog().findViewById(R.id.tv_take_photo));
        // mTempPhotoUri is where the dialog asked the camera to write. cameraAnswers puts the PNG
        // there and returns RESULT_OK to the same screen that started the capture.
        cameraAnswers(screen, pick.mTempPhotoUri);
    }

    /** The create screen's logo: a photo uploaded to the storage. */
    private static String uploadLogo(HnCreateUnionActivity create) {
        takePhoto(create, create.findViewById(R.id.iv_logo));
        // The upload is asynchronous. getHeaderLogo stays empty until it answers, and the value it
        // returns names a file that the server's mineApi then holds.
        assertTrue(waitFor(() -> !create.getHeaderLogo().isEmpty()));
        return create.getHeaderLogo();
    }

    /** Writes the intro on its own screen, which hands it back to the create screen. */
    private void writeIntro(HnCreateUnionActivity create, String text) {
        tap(create, R.id.tv_intro);
        // The intro screen is started by hand from the recorded intent. The same intent is later
        // used to deliver its result to the create screen.
        Intent ask = nextStarted();
        HnEditUnionIntroActivity intro = start(ask);
        type(intro, R.id.et_intro, text);
        tap(intro.mSubtitle);
        // The screen finishes only when its save accepts the text. With an empty text it stays
        // open and nothing is delivered, which theFirstCreateStepChecksItsFields relies on.
        if (intro.isFinishing()) {
            shadowOf(create).receiveResult(ask, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        }
    }

    /** Types the phone and asks for the code; answers the code the server sent. */
    private static String sendCode(HnCreateUnionActivity create, String phone) {
        type(create, R.id.et_phone, phone);
        tap(create, R.id.mTvGetCode);
        assertTrue(toastShown("发送成功"));
        // The server records the last code it sent to each phone. Reading it back lets the test
        // type the right code without knowing how codes are made.
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    @Test
    public void anAnchorCreatesAUnionInThreeSteps() {
        // 10008 is an anchor without a union, so the entry opens the list and its top-right button
        // opens the first create step.
        HnLaborUnionActivity list = openUnions("10008");
        tap(list.tvImmersionRight);
        HnCreateUnionActivity create = next(HnCreateUnionActivity.class);
        String logo = uploadLogo(create);
        assertNotNull(server.mineApi.file(logo));
        type(create, R.id.et_name, "新星公会");
        writeIntro(create, "新人主播的家");
        assertEquals("新人主播的家", ((TextView) create.findViewById(R.id.et_intro)).getText().toString());
        type(create, R.id.et_code, sendCode(create, "13800000008"));
        tap(create, R.id.checkbox);
        tap(create, R.id.mTvSave);

        // each step checks its own fields before handing on
        HnCreateUnionToUploadCertificateActivity papers = next(HnCreateUnionToUploadCertificateActivity.class);
        // An empty form is refused with its first missing field, the company name.
        tap(papers, R.id.mTvSave);
        assertTrue(toastShown("请输入公司名称"));
        type(papers, R.id.et_company_name, "新星文化传媒有限公司");
        type(papers, R.id.et_name, "张新");
        type(papers, R.id.et_id, "33010219900101");
        tap(papers, R.id.mTvSave);
        // The 14-digit ID number is refused. The 18-digit one typed next passes this check, and
        // the refusal moves on to the missing certificate photo.
        assertTrue(toastShown("请输入正确的身份证号"));
        type(papers, R.id.et_id, "330102199001011234");
        tap(papers, R.id.mTvSave);
        assertTrue(toastShown("请上传企业资质证书"));
        // Each photo is uploaded on its own, and each getter stays empty until its upload answers.
        // The company photo also hides its hint text.
        takePhoto(papers, papers.findViewById(R.id.iv_comapny));
        assertTrue(waitFor(() -> !papers.getCompanyImageUrl().isEmpty()));
        assertEquals(View.GONE, papers.findViewById(R.id.tv_company_hint).getVisibility());
        takePhoto(papers, papers.findViewById(R.id.apply_imgone_img));
        assertTrue(waitFor(() -> !papers.getCardmageUrl1().isEmpty()));
        takePhoto(papers, papers.findViewById(R.id.apply_imgtwo_img));
        assertTrue(waitFor(() -> !papers.getCardmageUrl2().isEmpty()));
        takePhoto(papers, papers.findViewById(R.id.apply_imgthree_img));
        assertTrue(waitFor(() -> !papers.getCardmageUrl3().isEmpty()));
        assertTrue(toastShown("上传成功"));
        tap(papers, R.id.checkbox);
        // The save button must be enabled once the agreement box is ticked.
        assertTrue(papers.findViewById(R.id.mTvSave).isEnabled());
        tap(papers, R.id.mTvSave);

        HnCreateUnionToFinancialBindActivity bind = next(HnCreateUnionToFinancialBindActivity.class);
        type(bind, R.id.et_bank, "西湖支行");
        tap(bind, R.id.mTvSave);
        // With only the branch typed, the save names the missing bank choice first.
        assertTrue(toastShown("请选择开户银行"));
        tap(bind, R.id.tv_open_bank);
        HnChooseBankActivity banks = next(HnChooseBankActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.mRecyclerView);
        // The bank list holds four banks. Row 1's choose area selects one, and the subtitle button
        // confirms it, which closes the screen and writes the bank name into tv_open_bank.
        assertTrue(waitFor(() -> bankList.getAdapter().getItemCount() == 4));
        tap(item(bankList, 1).findViewById(R.id.ll_choose));
        tap(banks.mSubtitle);
        assertTrue(banks.isFinishing());
        assertTrue(waitFor(() -> "中国建设银行".contentEquals(((TextView) bind.findViewById(R.id.tv_open_bank)).getText())));

        tap(bind, R.id.tv_area);
        HnChooseProvinceListActivity provinces = next(HnChooseProvinceListActivity.class);
        RecyclerView provinceList = provinces.findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> provinceList.getAdapter().getItemCount() == 6)); // the located place, then 5
        // Index 0 is the located place, so index 4 is the fourth of the five provinces. The first
        // row of its city list is then chosen.
        tap(item(provinceList, 4));
        HnChooseCitysActivity cities = next(HnChooseCitysActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.mRecyclerView);
        assertTrue(showsPart(item(cityList, 0), "杭州市"));
        tap(item(cityList, 0));
        tap(cities.mSubtitle);
        // Confirming the city closes both pickers together. The area field joins province and city
        // with two spaces.
        assertTrue(cities.isFinishing() && provinces.isFinishing());
        assertTrue(waitFor(() -> "浙江省  杭州市".contentEquals(((TextView) bind.findViewById(R.id.tv_area)).getText())));

        type(bind, R.id.et_bank, "西湖支行");
        type(bind, R.id.et_bank_number, "6222020200001234567");
        type(bind, R.id.et_account, "张新");
        tap(bind, R.id.checkbox);
        tap(bind, R.id.mTvSave);
        assertTrue(toastShown("创建成功"));
        HnCreateUnionToSucessActivity done = next(HnCreateUnionToSucessActivity.class);
        assertTrue(shows(done.findViewById(R.id.tv_know), "我知道了"));
        // After the last step the whole chain, from the list through the bank screen, is finished,
        // and only the success screen remains.
        assertTrue(create.isFinishing() && papers.isFinishing() && bind.isFinishing() && list.isFinishing());

        synchronized (server.state) {
            // The new union gets id "3", after the two already on the server. Its status is "0",
            // owner and sole member is 10008, and the three steps' fields arrive as its papers,
            // including the phone from the first step.
            RentApi.Union union = rent().union("3");
            assertEquals("10008", union.owner);
            assertEquals(Collections.singletonList("10008"), union.members);
            assertEquals("新星公会", union.name);
            assertEquals("新人主播的家", union.intro);
            assertEquals(logo, union.logo);
            assertEquals("0", union.status);
            Map<String, String> p = union.papers;
            assertEquals("13800000008", p.get("group_mobile"));
            assertEquals("新星文化传媒有限公司", p.get("group_company_name"));
            assertEquals("张新", p.get("group_company_legal_person"));
            assertEquals("330102199001011234", p.get("legal_person_ID_number"));
            assertEquals(papers.getCompanyImageUrl(), p.get("group_company_image"));
            assertEquals(papers.getCardmageUrl1(), p.get("legal_person_front_image"));
            assertEquals(papers.getCardmageUrl2(), p.get("legal_person_back_image"));
            assertEquals(papers.getCardmageUrl3(), p.get("legal_person_image"));
            assertEquals("中国建设银行", p.get("group_bank_name"));
            assertEquals("浙江省", p.get("group_bank_province"));
            assertEquals("杭州市", p.get("group_bank_city"));
            assertEquals("西湖支行", p.get("group_bank_address"));
            assertEquals("6222020200001234567", p.get("bank_card_number"));
            assertEquals("张新", p.get("bank_card_name"));
        }
    }

    @Test
    public void theFirstCreateStepChecksItsFields() {
        // Without this the create button would stop at the not-an-anchor toast, as unionRules
        // shows for 10003.
        anchor("10007");
        HnLaborUnionActivity list = openUnions("10007");
        tap(list.tvImmersionRight);
        HnCreateUnionActivity create = next(HnCreateUnionActivity.class);
        // The first step checks in this order: name, intro, phone format, code present, agreement,
        // logo. Only when all of these pass is the code itself judged by the server.
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请输入公会名称"));
        type(create, R.id.et_name, "新月公会");
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请输入公会简介"));
        // The empty intro is refused on the intro screen itself, which then stays open, so no
        // result reaches the create screen.
        writeIntro(create, "");
        assertTrue(toastShown("公会简介不能为空"));
        writeIntro(create, "唱歌的朋友来");
        type(create, R.id.et_phone, "1380000");
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请输入正确的手机号"));
        sendCode(create, "13800000003");
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请输入验证码"));
        // Types a code that surely differs from the one sent: if the server sent 000000, 111111 is
        // typed, and otherwise 000000.
        type(create, R.id.et_code, "000000".equals(server.lastSmsCode("13800000003")) ? "111111" : "000000");
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("您未同意公会协议"));
        tap(create, R.id.checkbox);
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请上传封面"));
        uploadLogo(create);
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("验证码错误"));
        // The wrong code stops the first step: no second step starts, and the server keeps no
        // union owned by 10007.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        synchronized (server.state) {
            assertNull(rent().unionOwnedBy("10007"));
        }
    }
}
