package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawVerificationActivity;
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawWriteActivity;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;

/**
 * Withdrawing earnings (job 8.5): on the withdraw screen of the earnings account, the amount is checked
 * against the earnings balance and the per-withdrawal limits before the verification step.
 */
public class WithdrawTest extends HomeTestBase {

    @Test
    public void theAmountIsCheckedAgainstTheEarningsBalanceAndLimits() {
        synchronized (server.state) {
            server.user("10002").profile.addProperty("user_dot", "1500");
        }
        // The earnings screen (RentMeAccountActivity) that opens this one cannot start here: it loads the
        // font asset fonts/I770-Sans.ttf, which the tree lacks. The withdraw screen is opened as it opens it.
        login("10002");
        HnWithDrawWriteActivity write = start(new Intent(app(), HnWithDrawWriteActivity.class));
        assertTrue(waitFor(() -> "150.00".equals(write.money)));

        tap(write.findViewById(R.id.mTvNext));
        assertTrue(toastShown("请输入支付宝账号（手机号或邮箱）"));
        write.mEtZfb.setText("13800000002");
        write.mEtMoney.setText("200");
        tap(write.findViewById(R.id.mTvNext));
        assertTrue(toastShown("超过可提现金额"));
        write.mEtMoney.setText("5");
        tap(write.findViewById(R.id.mTvNext));
        assertTrue(toastShown("提现金额最低10元/笔，最多2000元/笔"));
        write.mEtMoney.setText("100");
        tap(write.findViewById(R.id.mTvNext));
        assertEquals(HnWithDrawVerificationActivity.class.getName(), nextScreen());
    }
}
