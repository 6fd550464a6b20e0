/*
 * Hosts either the recharge history or the withdrawal history in a single fragment container,
 * chosen by the "type" extra. luncher starts the screen with that extra. onCreateNew reads it,
 * sets the title and adds the matching fragment.
 */
package com.lanlalor.xiubo.activity.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hn.library.base.BaseActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.billRecord.HnBillRechargeFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillWithDrawFragment;

/**
 * 充值记录（type 1）或提现记录（type 2）
 */
public class HnUserBillRechargeAndWithdrawActivity extends BaseActivity {

    public static final int TYPE_RECHARGE = 1;
    public static final int TYPE_WITHDRAW = 2;

    public int mType;

    public static void luncher(BaseActivity activity, int type) {
        activity.startActivity(new Intent(activity, HnUserBillRechargeAndWithdrawActivity.class).putExtra("type", type));
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_fragment_container;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // A missing extra, or any value other than 2, shows the recharge history; type 5, for
        // example, gets 充值记录.
        mType = getIntent().getIntExtra("type", TYPE_RECHARGE);
        setShowBack(true);
        setTitle(mType == TYPE_WITHDRAW ? "提现记录" : "充值记录");
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = mType == TYPE_WITHDRAW ? HnBillWithDrawFragment.newInstance() : HnBillRechargeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.mFlSubContainer, fragment).commit();
        }
    }

    @Override
    public void getInitData() {
    }
}
