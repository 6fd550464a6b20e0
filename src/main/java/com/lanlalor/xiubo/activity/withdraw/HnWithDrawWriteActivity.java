/*
 * Collects a withdrawal request made of an account (phone number or email), the holder's name and
 * an amount. On creation it fetches the user's balance, saved account, payout type and
 * per-transaction limits from the server and fills the screen. The Next button then checks the
 * inputs against those values before opening the verification screen with them. The amount field
 * is limited by an InputFilter to a decimal with at most two fractional digits.
 */
package com.lanlalor.xiubo.activity.withdraw;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnWithDrawIdModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnRegexUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;

/**
 * 提现
 */

public class HnWithDrawWriteActivity extends BaseActivity {

    @BindView(R.id.mEtMoney)
    public EditText mEtMoney;
    @BindView(R.id.mTvAllDraw)
    public TextView mTvAllDraw;
    @BindView(R.id.mTvName)
    public EditText mTvName;
    @BindView(R.id.mEtZfb)
    public EditText mEtZfb;
    @BindView(R.id.mTvMoney)
    public TextView mTvMoney;
    @BindView(R.id.tvRule)
    public TextView mTvRule;

    /**
     * Starts as true and is shown as the selected state of the withdraw-all view.
     */
    public boolean isAllDraw=true;

    /**
     * Available balance as text, replaced by the server's cash value; until then it is "0", so
     * Next rejects any positive amount as too large.
     */
    public String money="0";

    /**
     * Payout type from the server, handed to the verification screen unchanged; empty until the
     * response arrives.
     */
    public String type="";

    /**
     * Per-transaction bounds in yuan, 10 and 2000 until the server's withdraw settings replace
     * them together with maxAmount.
     */
    public int minAmount=10;

    public int maxAmount=2000;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.withdraw_coin,getResources().getColor(R.color.bg_page_main),true);
        // The request is asynchronous, so the balance, account and limits keep their defaults
        // until its callback runs.
        getData();
        mTvAllDraw.setSelected(isAllDraw);
        mEtZfb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Caps a phone number (digits only) at 11 characters; an email is left whole. setText
                // runs this watcher again, but that pass sees at most 11 characters and stops.
                if(!TextUtils.isEmpty(editable)&&editable.length()>11&&TextUtils.isDigitsOnly(editable)) {
                    mEtZfb.setText(editable.substring(0, 11));
                    mEtZfb.setSelection(11);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_write;
    }

    @Override
    public void getInitData() {
        // Numeric keyboard with a decimal point; InputMoney below limits the format of what is
        // typed.
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtMoney.setFilters(new InputFilter[]{new InputMoney()});
    }

    @OnClick({R.id.mTvAllDraw, R.id.mTvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvAllDraw:
                isAllDraw = true;
                mTvAllDraw.setSelected(true);
                // Fills the amount with the whole balance and puts the cursor at its end.
                mEtMoney.setText(money);
                mEtMoney.setSelection(money.length());
                break;
            case R.id.mTvNext:
                // Checks run in order and the first failure shows a toast: empty account, account
                // neither an exact mobile number nor an email, empty amount, amount above balance,
                // then amount outside minAmount..maxAmount. For example, with money "150.5" and
                // the default limits, "200" fails the balance check and "8" fails the range check.
                if (TextUtils.isEmpty(mEtZfb.getText().toString().trim())) {
                    HnToastUtils.showToastShort(mEtZfb.getHint().toString());
                } else if (!HnRegexUtils.isMobileExact(mEtZfb.getText().toString().trim())
                        && !HnRegexUtils.isEmail(mEtZfb.getText().toString().trim())) {
                    HnToastUtils.showToastShort(getString(R.string.please_true_zfb_ph));
                } else if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    HnToastUtils.showToastShort(getString(R.string.please_write_withdraw_money));
                }else if(Double.parseDouble(mEtMoney.getText().toString().trim())>Double.parseDouble(money)){
                    HnToastUtils.showToastShort("超过可提现金额");
                }else if(Double.parseDouble(mEtMoney.getText().toString().trim())<minAmount||
                        Double.parseDouble(mEtMoney.getText().toString().trim())>maxAmount){
                    HnToastUtils.showToastShort("提现金额最低"+minAmount+"元/笔，最多"+maxAmount+"元/笔");
                }else if(Double.parseDouble(mEtMoney.getText().toString().trim())>Double.parseDouble(money)){
                    HnToastUtils.showToastShort(getString(R.string.the_amount_is_more_than_the_withdrawal_amount));
                } else {
                    // Passes the untrimmed text of the amount, account and name, plus the payout
                    // type.
                    HnWithDrawVerificationActivity.luncher(this,mEtMoney.getText().toString(),
                            mEtZfb.getText().toString(),mTvName.getText().toString(),type);
                }
                break;
        }
    }

    private void getData() {
        // Posts with no parameters and uses the request path as its tag as well.
        HnHttpUtils.postRequest("/user/withdraw/index", null, "/user/withdraw/index",
                new HnResponseHandler<HnWithDrawIdModel>(HnWithDrawIdModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        // Drops responses that arrive after the activity began finishing, so a
                        // closing screen is not updated.
                        if (isFinishing()) {
                            return;
                        }
                        // Only code 0 fills the screen; any other code leaves every value at its
                        // current state.
                        if (model.getC() == 0) {
                            HnWithDrawIdModel.DBean bean = model.getD();
                            // Without a user object nothing is filled, and the limits stay at
                            // their defaults even when withdraw settings are present.
                            if (bean.getUser()==null)return;
                            type=bean.getUser().getPay();
                            mTvMoney.setText(bean.getUser().getCash()
                                    + HnUiUtils.getString(R.string.unit));
                            money = bean.getUser().getCash();
                            if (!TextUtils.isEmpty(bean.getUser().getAccount())) {
                                mEtZfb.setText(bean.getUser().getAccount());
                            }
                            // The rule text is built from the limits just read plus the server's
                            // fee tip.
                            if(bean.getWithDraw()!=null){
                                minAmount=bean.getWithDraw().getMin_amount();
                                maxAmount=bean.getWithDraw().getMax_amount();
                                mTvRule.setText("最低"+minAmount+"元/笔"+"，最多"+maxAmount+"元/笔"
                                +"，"+bean.getWithDraw().getFee_tip());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int failCode, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and passes this class to the app manager's finishActivity.
        HnAppManager.getInstance().finishActivity(HnWithDrawWriteActivity.class);
    }

    /**
     * Returns "" to reject the typed chunk or null to accept it as typed; dest is the current text
     * and dstart..dend is the range being replaced.
     */
    public class InputMoney implements InputFilter {
        private InputMoney() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 以0开头且不是小数时，不能继续输入
            if (dest.toString().startsWith("0")
            &&!dest.toString().contains("0.")
                    &&!source.toString().equals(".")) {
                // For example, with "0" in the field, typing "5" is rejected, while "." gets past
                // this check.
                return "";
            }
            // 当直接输入的首字符为 “.” 时，将前面补上0
            if (source.toString().equals(".") && dstart == 0 && dend == 0 && !dest.toString().contains(".")) {
                // Rewrites the field to "0", then the point, then the existing text, and places
                // the cursor after the point; with an empty field this gives "0.".
                mEtMoney.setText("0" + source + dest);
                mEtMoney.setSelection(2);
            }
            // 当直接输入的内容与已输入内容出现两个 “.” 时，无法输入
            if (source.toString().equals(".") && dest.toString().contains(".")) {
                return "";
            }
            // 当小数点后面已有两位时，无法输入
            if (dest.toString().indexOf(".") != -1 && (dest.length() - dest.toString().indexOf(".")) > 2) {
                // 光标位于小数部分时才拦截
                if ((dest.length() - dstart) < 3)
                    return "";
            }
            // Reaching here accepts the input. The two-decimal check counts characters after the
            // point: for "12.34" (length 5, point at 2), 5-2=3 exceeds 2. An insert at 3, 4 or 5
            // leaves fewer than 3 characters to its right and is rejected, while one at 0, 1 or 2
            // still arrives here.
            return null;
        }
    }
}
