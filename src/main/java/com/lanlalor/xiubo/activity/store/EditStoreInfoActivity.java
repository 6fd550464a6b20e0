/*
 * Single-field editor screen that returns one edited value to its caller as an activity result.
 * The static launchers put hint, content, type and optionally phonePos into the intent, and use
 * type as the request code. onCreateNew reads these back and picks the title, character limit and
 * input mode by type. The text watcher keeps the counter label in step with the field and cuts
 * input past the limit; InputMoney, attached only in unit-price mode, limits decimal entry. On
 * save the trimmed text, or for unit price a number rounded to two places, is sent back together
 * with the same type and phonePos.
 */
package com.lanlalor.xiubo.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;

import java.math.BigDecimal;

public class EditStoreInfoActivity extends BaseActivity {

    @BindView(R.id.mEdSingle)
    public EditText mEdSingle;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;

    /**
     * Which field is being edited: STORE_NAME, UNIT_PRICE or PHONE. Read from the intent and
     * echoed in the result so the caller can tell answers apart.
     */
    public int mType;
    /**
     * Character limit shown in the counter and enforced by the watcher: 50, 9 or 11 by type. It
     * stays 0 if the type matches none of the constants.
     */
    public int num;
    public static final int STORE_NAME = 1;
    public static final int UNIT_PRICE = 2;
    public static final int PHONE = 3;
    /**
     * Index passed in by the caller and returned unchanged in the result. It reads as 0 when the
     * intent has none, as with the four-argument launcher.
     */
    public int phonePos;

    @Override
    public int getContentViewId() {
        return R.layout.act_edit_store_info;
    }

    @Override
    public void getInitData() {

    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // A missing type falls back to store-name mode.
        mType = getIntent().getIntExtra("type", STORE_NAME);
        phonePos = getIntent().getIntExtra("phonePos", 0);
        HnUiUtils.setImmersion(this);
        if (STORE_NAME == mType) {
            setImmersionTitle("店铺名称", true);
            num = 50;
        } else if (UNIT_PRICE == mType) {
            setImmersionTitle("人均消费", true);
            tvUnitPriceHint.setVisibility(View.VISIBLE);
            // Only this mode gets the money filter and the decimal keyboard; phone mode gets the
            // phone keypad, and store-name mode keeps the layout's defaults.
            mEdSingle.setFilters(new InputFilter[]{new InputMoney()});
            mEdSingle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            num = 9;
        } else if (PHONE == mType) {
            setImmersionTitle("联系电话", true);
            mEdSingle.setInputType(InputType.TYPE_CLASS_PHONE);
            num = 11;
        }
        mEdSingle.setHint(getIntent().getStringExtra("hint"));
        mEdSingle.setText(getIntent().getStringExtra("content"));
        // Places the cursor at the end of the preset text. This relies on a content extra being
        // present in the intent.
        mEdSingle.setSelection(getIntent().getStringExtra("content").length());
        // The counter starts from the preset length, e.g. "Cafe" with limit 50 shows 4/50.
        mTvNum.setText(String.format("%d/%d", mEdSingle.getText().length(), num));
        // The watcher is added after setText, so filling in the preset text does not pass through
        // the trimming logic.
        mEdSingle.addTextChangedListener(mTextWatcher);
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == UNIT_PRICE) {
                    BigDecimal unitPrice;
                    try {
                        // Rounds half-up to two places, e.g. "12.345" becomes 12.35 and "7"
                        // becomes 7.00. Empty or non-numeric text throws, the click returns early,
                        // and the screen stays open with nothing sent back.
                        unitPrice = new BigDecimal(mEdSingle.getText().toString().trim()).setScale(2, BigDecimal.ROUND_HALF_UP);//默认是四舍五入
                    } catch (NumberFormatException e) {
                        return;
                    }
                    setResult(RESULT_OK, new Intent().putExtra("content", unitPrice.toString()).putExtra("type", EditStoreInfoActivity.this.mType).putExtra("phonePos",phonePos));
                    finish();
                } else {
                    // Other modes return the text trimmed of surrounding whitespace, with no
                    // further checks.
                    setResult(RESULT_OK, new Intent().putExtra("content", mEdSingle.getText().toString().trim()).putExtra("type", EditStoreInfoActivity.this.mType).putExtra("phonePos",phonePos));
                    finish();
                }
            }
        });
    }

    /**
     * The request code is the type, so the caller's onActivityResult can branch on requestCode as
     * well as on the returned type extra.
     */
    public static void launcher(Activity mActivity, String hint, String content, int type, int phonePos) {
        Intent intent = new Intent(mActivity, EditStoreInfoActivity.class);
        intent.putExtra("hint", hint);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        intent.putExtra("phonePos", phonePos);
        mActivity.startActivityForResult(intent, type);
    }

    /**
     * Same as the five-argument launcher but without phonePos, which the result then carries as 0.
     */
    public static void launcher(Activity mActivity, String hint, String content, int type) {
        Intent intent = new Intent(mActivity, EditStoreInfoActivity.class);
        intent.putExtra("hint", hint);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        mActivity.startActivityForResult(intent, type);
    }


    /**
     * Updates the counter after each edit and removes text that pushes the length past num.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {

        public CharSequence temp;//变化后的文本
        public int editStart;//光标开始位置
        public int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the full new text so afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cursor positions are read before any deletion. The editStart - 1 below assumes the
            // cursor sits right after the last typed character.
            editStart = mEdSingle.getSelectionStart();
            editEnd = mEdSingle.getSelectionEnd();
            if (temp.length() <= num) {
                mTvNum.setText(temp.length() + "/" + num);
            }
            if (temp.length() > num) {
                // Removes the character before the cursor, e.g. at limit 11 a twelfth digit typed
                // at the end is dropped. setText then runs this watcher again, and that pass
                // updates the counter with the shortened length.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mEdSingle.setText(s);
                mEdSingle.setSelection(tempSelection);
            }
        }
    };
    /**
     * Made visible only in unit-price mode.
     */
    @BindView(R.id.tvUnitPriceHint)
    public TextView tvUnitPriceHint;

    /**
     * Input filter for the price field. Returning null accepts the edit as typed; returning an
     * empty string discards the inserted text.
     */
    public class InputMoney implements InputFilter {

        private InputMoney() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //若第一个输入的是小数点（d d 是已经输入的字符数如果输入第一个字符以后，此方法即被调用，这时d才等于1），就把它变为“0.”
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                // A dot typed first into an empty field makes the filter write "0." plus the
                // existing text straight into the field and put the cursor after the dot.
                mEdSingle.setText("0" + source + dest);
                mEdSingle.setSelection(2);
            }
            //若在小数点之后再次输入小数点，返回空字符，已经输入的字符保持不变
            if (source.toString().equals(".") && dest.toString().contains(".")) {
                return "";
            }
            //若小数点后数字 已经两位以上则只可以删除成两位
            if (dest.toString().indexOf(".") != -1 && dest.length() - dest.toString().indexOf(".") > 2 && (dest.length() - dstart) < 3) {
                return "";
            }
            return null;
        }
    }
}
