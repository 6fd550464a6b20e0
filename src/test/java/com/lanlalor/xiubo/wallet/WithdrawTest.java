/*
 * Walks the earnings withdrawal flow through its screens and checks the stub server afterwards.
 * The helpers seed a user's phone and earnings under the server lock, open the earnings account
 * and the write screen, waiting each time for the balance to load, and fetch SMS codes from the
 * server. The tests then check that only a complete, valid withdrawal lowers user_dot and adds a
 * withdrawal record. Other paths must leave both untouched: a refused amount, a wrong code, or a
 * phone-binding error.
 */
package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.account.RentMeAccountActivity;
import com.lanlalor.xiubo.activity.bindPhone.HnFirstBindPhoneActivity;
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawVerificationActivity;
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawWriteActivity;
import com.lanlalor.xiubo.fragment.rent.RentMeWithdrawalRecordFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.WalletApi;

/**
 * Withdrawing earnings: from the recharge screen's earnings account, a user without a phone binds one
 * first; the Alipay account is a phone number (cut to 11 digits) or an email; the withdraw screen checks the amount against the earnings balance and the per-withdrawal limits, and
 * the SMS code of the bound phone confirms it; the earnings fall on the server and the record list shows it.
 */
public class WithdrawTest extends WalletTestBase {

    /**
     * An empty phone means no phone is bound, which makes withdrawing open the bind prompt. A
     * user_dot of "1500" is shown on screen as "150.00", ten units per yuan.
     */
    private static void earnings(String userId, String phone, String dot) {
        synchronized (server.state) {
            State.User u = server.user(userId);
            u.phone = phone;
            u.profile.addProperty("user_dot", dot);
        }
    }

    private static List<WalletApi.Withdrawal> withdrawals(String userId) {
        return WalletApi.of(server).withdrawals(userId);
    }

    /** Mine tab → recharge screen → earnings account, its balance shown. */
    private RentMeAccountActivity openEarnings(String userId, String cash) {
        // The wait on the shown balance makes sure the account data has arrived before any button
        // is tapped.
        HnMyAccountActivity account = openAccount(userId);
        tap(account.findViewById(R.id.mTvRentMe));
        RentMeAccountActivity earnings = startNext(RentMeAccountActivity.class);
        assertTrue(waitFor(() -> cash.equals(earnings.mTvCion.getText().toString())));
        return earnings;
    }

    private HnWithDrawWriteActivity openWrite(RentMeAccountActivity earnings, String cash) {
        tap(earnings.findViewById(R.id.mTvWithdraw));
        HnWithDrawWriteActivity write = startNext(HnWithDrawWriteActivity.class);
        // The write screen keeps the available amount in its money field, and its checks run
        // against it, so the test waits for it to match.
        assertTrue(waitFor(() -> cash.equals(write.money)));
        return write;
    }

    private static String sendCode(android.view.View button, String phone) {
        tap(button);
        // The code is only known once the server has logged an SMS for that phone, so the test
        // polls for it and then returns the latest one.
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null));
        return server.lastSmsCode(phone);
    }

    @Test
    public void anEarnerBindsAPhoneThenWithdrawsToAlipay() {
        earnings("10005", "", "1500");
        RentMeAccountActivity earnings = openEarnings("10005", "150.00");

        // No phone yet: withdrawing asks to bind one.
        tap(earnings.findViewById(R.id.mTvWithdraw));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(showsPart(prompt.getWindow().getDecorView(), "去绑定手机"));
        // The prompt's right button leads on to the bind screen.
        tap(prompt.findViewById(R.id.mTvRight));
        HnFirstBindPhoneActivity bind = startNext(HnFirstBindPhoneActivity.class);
        bind.mEtPhone.setText("13900000005");
        bind.mEtCode.setText(sendCode(bind.mBtnSendCode, "13900000005"));
        bind.mEtPwd.setText("abc123");
        tap(bind.mTvBindView);
        assertTrue(toastShown("绑定成功"));
        synchronized (server.state) {
            assertEquals("13900000005", server.user("10005").phone);
        }

        // The balance still reads 150.00 after binding, because binding does not touch earnings.
        HnWithDrawWriteActivity write = openWrite(earnings, "150.00");
        assertEquals("150.00元", write.mTvMoney.getText().toString());
        write.mEtZfb.setText("wu.zhuang@example.com"); // an email account is kept whole
        write.mEtMoney.setText("100");
        tap(write.findViewById(R.id.mTvNext));
        HnWithDrawVerificationActivity verify = startNext(HnWithDrawVerificationActivity.class);
        assertEquals("13900000005", verify.mTvPhone.getText().toString());
        assertEquals("确认提现 ￥100", verify.mTvSubmit.getText().toString());
        verify.mEtCode.setText(sendCode(verify.mBtnSendCode, "13900000005"));
        tap(verify.mTvSubmit);
        assertTrue(toastShown("提现申请已提交"));
        // A successful submit closes the verification screen; the failure test below expects it to
        // stay open.
        assertTrue(verify.isFinishing());

        // Withdrawing 100 yuan takes 1000 units, so user_dot goes from 1500 to 500, which is later
        // shown as 50.00.
        assertEquals("500", profile("10005", "user_dot"));
        List<WalletApi.Withdrawal> made = withdrawals("10005");
        assertEquals(1, made.size());
        assertEquals("100", made.get(0).cash);
        assertEquals("wu.zhuang@example.com", made.get(0).account);
        // The record list refreshes with the pending withdrawal; back on the screen the balance is lower.
        RentMeWithdrawalRecordFragment records = waitShown(earnings, RentMeWithdrawalRecordFragment.class);
        assertTrue(waitFor(() -> records.mData.size() == 1));
        // The record is read at list position 1 while mData holds a single entry.
        android.view.View row = item(records.recyclerView, 1);
        assertTrue(showsPart(row, "100"));
        assertTrue(showsPart(row, "支付宝:wu.zhuang@example.com"));
        assertTrue(showsPart(row, "提现中"));
        // The test looks for the earnings screen's controller among the opened screens and runs it
        // through pause and resume before waiting for the lower balance.
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == earnings) {
                c.pause().resume();
            }
        }
        assertTrue(waitFor(() -> "50.00".equals(earnings.mTvCion.getText().toString())));
    }

    @Test
    public void theRecordListAsksForThePeriodPickedInItsPopup() {
        earnings("10002", "13800000002", "1500");
        RentMeWithdrawalRecordFragment records = waitShown(openEarnings("10002", "150.00"), RentMeWithdrawalRecordFragment.class);
        tap(records.mTvType);
        assertTrue(records.mPopWindow.isShowing());
        tap(records.mPopWindow.parentView.findViewById(R.id.tvWeek));
        // The request log is matched on the path with a space on each side, together with the
        // chosen period in the parameters.
        assertTrue(waitFor(() -> server.requests().stream()
                .anyMatch(r -> r.contains(" /user/withdraw/log ") && r.contains("date_type=week"))));
    }

    @Test
    public void theAmountAndTheCodeAreCheckedBeforeAnythingIsWithdrawn() {
        earnings("10002", "13800000002", "1500");
        HnWithDrawWriteActivity write = openWrite(openEarnings("10002", "150.00"), "150.00");

        tap(write.findViewById(R.id.mTvNext));
        assertTrue(toastShown("请输入支付宝账号（手机号或邮箱）"));
        // A 12-digit number is cut to its first 11 digits as it is typed.
        write.mEtZfb.setText("138000000021"); // a phone number is cut to 11 digits
        assertEquals("13800000002", write.mEtZfb.getText().toString());
        write.mEtMoney.setText("200");
        tap(write.findViewById(R.id.mTvNext));
        // 200 exceeds the 150.00 available.
        assertTrue(toastShown("超过可提现金额"));
        write.mEtMoney.setText("5");
        tap(write.findViewById(R.id.mTvNext));
        // 5 is below the 10-yuan minimum for each withdrawal, so it is refused even though the
        // balance covers it.
        assertTrue(toastShown("提现金额最低10元/笔，最多2000元/笔"));
        write.mEtMoney.setText("100");
        tap(write.findViewById(R.id.mTvNext));
        HnWithDrawVerificationActivity verify = startNext(HnWithDrawVerificationActivity.class);

        tap(verify.mTvSubmit);
        assertTrue(toastShown("请输入验证码"));
        String code = sendCode(verify.mBtnSendCode, "13800000002");
        // The typed code is chosen to always differ from the sent one: 111111 if the server sent
        // 000000, otherwise 000000.
        verify.mEtCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(verify.mTvSubmit);
        assertTrue(toastShown("验证码错误"));
        assertTrue(!verify.isFinishing());
        // A wrong code leaves the earnings at 1500 and records no withdrawal.
        assertEquals("1500", profile("10002", "user_dot"));
        assertEquals(0, withdrawals("10002").size());
    }

    @Test
    public void aPointTypedBeforeAnAmountWithAPointIsRefused() {
        earnings("10002", "13800000002", "1500");
        HnWithDrawWriteActivity write = openWrite(openEarnings("10002", "150.00"), "150.00");

        write.mEtZfb.setText("13800000002");
        write.mEtMoney.setText("12.5");
        // A leading point typed into an amount that already has one is dropped, so the field keeps
        // "12.5".
        write.mEtMoney.getText().insert(0, ".");
        assertEquals("12.5", write.mEtMoney.getText().toString());
        tap(write.findViewById(R.id.mTvNext));
        HnWithDrawVerificationActivity verify = startNext(HnWithDrawVerificationActivity.class);
        assertEquals("确认提现 ￥12.5", verify.mTvSubmit.getText().toString());
    }

    @Test
    public void bindingThePhoneChecksItsFieldsAndThatNoOtherAccountHasIt() {
        earnings("10005", "", "1500");
        RentMeAccountActivity earnings = openEarnings("10005", "150.00");
        tap(earnings.findViewById(R.id.mTvWithdraw));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight));
        HnFirstBindPhoneActivity bind = startNext(HnFirstBindPhoneActivity.class);

        // A 7-digit phone is refused before any code is asked for.
        bind.mEtPhone.setText("1380000");
        tap(bind.mTvBindView);
        assertTrue(toastShown("请输入正确手机号"));
        bind.mEtPhone.setText("13800000002");
        bind.mEtCode.setText(sendCode(bind.mBtnSendCode, "13800000002"));
        bind.mEtPwd.setText("abc");
        tap(bind.mTvBindView);
        assertTrue(toastShown("请输入6位以上的密码"));
        bind.mEtPwd.setText("abc123");
        tap(bind.mTvBindView);
        // Valid fields still fail here, because the server reports the number as bound to another
        // account. The screen stays open and user 10005 keeps an empty phone.
        assertTrue(toastShown("该手机号已绑定其他账号"));
        assertTrue(!bind.isFinishing());
        synchronized (server.state) {
            assertEquals("", server.user("10005").phone);
        }
    }
}
