/*
 * Single text editor used for either a nickname or a signature, chosen by the TYPE extra. launcher
 * passes the title, the current content and the type, and onCreateNew shows either the single-line
 * field capped at NICK_MAX or the multi-line field capped at SIGN_MAX with a live character count.
 * The title-bar "保存" button calls save, which trims the text and returns it under CONTENT with
 * RESULT_OK.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;

import butterknife.BindView;

/**
 * 编辑一段文字（昵称单行、签名多行带字数），确定后把内容放在 "content" 里返回给打开者
 */
public class HnEditNickInfoActivity extends BaseActivity {

    /**
     * Extra keys; CONTENT carries the starting text in and the edited text back out.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    /** 昵称：单行，最多 12 字 */
    public static final int TYPE_NICK = 1;
    /** 签名：多行，最多 30 字 */
    public static final int TYPE_SIGN = 2;
    public static final int NICK_MAX = 12;
    public static final int SIGN_MAX = 30;

    @BindView(R.id.mEdSign)
    public EditText mEdSign;
    @BindView(R.id.mEdSingle)
    public EditText mEdSingle;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;

    /**
     * A missing TYPE extra leaves nickname mode, and so does any value other than TYPE_SIGN.
     */
    public int mType = TYPE_NICK;

    public static void launcher(Activity activity, String title, String content, int type, int requestCode) {
        Intent intent = new Intent(activity, HnEditNickInfoActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 交友资料里的昵称编辑
     */
    public static void launcherSF(Activity activity, String title, String content, int requestCode) {
        // Same as launcher, with the type fixed to nickname.
        launcher(activity, title, content, TYPE_NICK, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_nick_info;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra(TYPE, TYPE_NICK);
        String title = getIntent().getStringExtra(TITLE);
        String content = getIntent().getStringExtra(CONTENT);
        setImmersionTitle(TextUtils.isEmpty(title) ? "编辑" : title, true);
        setRightListener("保存", v -> save());
        if (mType == TYPE_SIGN) {
            mEdSingle.setVisibility(View.GONE);
            mEdSign.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
            // The LengthFilter stops input past 30 characters, so the counter tops out at 30/30.
            mEdSign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIGN_MAX)});
            mEdSign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Redrawn after each edit, e.g. 12 characters shows "12/30".
                    mTvNum.setText(s.length() + "/" + SIGN_MAX);
                }
            });
            // A null content becomes an empty field, so the counter starts at 0/30.
            mEdSign.setText(content == null ? "" : content);
            // The cursor goes to the end of the prefilled text so typing appends to it.
            mEdSign.setSelection(mEdSign.getText().length());
            mTvNum.setText(mEdSign.getText().length() + "/" + SIGN_MAX);
        } else {
            mEdSign.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
            mEdSingle.setVisibility(View.VISIBLE);
            // Nickname input is cut off at 12 characters by the filter; there is no counter in
            // this mode.
            mEdSingle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NICK_MAX)});
            mEdSingle.setText(content == null ? "" : content);
            mEdSingle.setSelection(mEdSingle.getText().length());
        }
    }

    @Override
    public void getInitData() {
    }

    public void save() {
        // Leading and trailing spaces are trimmed, so a signature of only spaces comes back as an
        // empty string.
        String text = (mType == TYPE_SIGN ? mEdSign : mEdSingle).getText().toString().trim();
        // Only a nickname must be non-empty; an empty signature is returned and accepted.
        if (mType == TYPE_NICK && TextUtils.isEmpty(text)) {
            HnToastUtils.showToastShort("请输入昵称");
            return;
        }
        Intent data = new Intent();
        data.putExtra(CONTENT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
