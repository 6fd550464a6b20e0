/*
 * Lets the user edit a rent intro of up to 200 characters, prefilled from the launching intent's
 * "intro" extra, and saves it through HnRentBiz when the title-bar save button is tapped.
 * HnRentBiz reports back through the requesting, requestSuccess and requestFail callbacks. On
 * success the text is written into the cached friend info in preferences, events are posted and
 * the screen closes.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.eventbus.FriendFinishEvent;
import com.lanlalor.xiubo.model.bean.SFInfo;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:    填写简介
 */
public class HnRentIntroActivity extends BaseActivity implements BaseRequestStateListener {

    public HnRentBiz hnRentBiz;

    @BindView(R.id.etIntro)
    public EditText etIntro;
    @BindView(R.id.tvLimit)
    public TextView tvLimit;

    /**
     * Callers pass the current intro so the editor opens with it; a null or empty value leaves the
     * field blank.
     */
    public static void launcher(Activity activity, String intro) {
        Intent intent = new Intent(activity, HnRentIntroActivity.class);
        intent.putExtra("intro", intro);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_edit_intro;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
    }

    @Override
    public void getInitData() {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.edit_intro, true);
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected with a toast and no request is sent; whitespace-only
                // text is not empty and is still sent.
                if (TextUtils.isEmpty(etIntro.getText().toString())) {
                    HnToastUtils.showToastShort("请填写内容");
                } else {
                    hnRentBiz.updateRentIntro(etIntro.getText().toString());
                }
            }
        });
        // Created after the click listener is set, which works because the listener only reads
        // hnRentBiz when tapped, after this method has returned.
        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);
        String intro = getIntent().getStringExtra("intro");
        if (!TextUtils.isEmpty(intro)) {
            etIntro.setText(intro);
            // Puts the cursor at the end of the preloaded text.
            etIntro.setSelection(intro.length());
        }
        // Added after the preload, so the prefilled text is not counted until the first edit.
        etIntro.addTextChangedListener(mTextWatcher);
    }

    /**
     * Maximum intro length in characters, used both for the counter and for the cut-off.
     */
    public int num = 200;
    // Shows the character count and drops input beyond num characters
    public TextWatcher mTextWatcher = new TextWatcher() {

        public CharSequence temp;
        public int editStart;
        public int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the full new text for afterTextChanged, which checks its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etIntro.getSelectionStart();
            editEnd = etIntro.getSelectionEnd();
            // Example: with 120 characters the counter shows 120/200.
            if (temp.length() <= num) {
                tvLimit.setText(temp.length() + "/" + num);
            }
            if (temp.length() > num) {
                // Typing a 201st character with the cursor after it at 201 deletes the range 200
                // to 201, dropping that character and leaving 200.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // Rewriting the text fires this watcher again with the trimmed text, which then
                // passes the length check and refreshes the counter.
                etIntro.setText(s);
                etIntro.setSelection(tempSelection);
            }
        }
    };


    @Override
    public void requesting() {
        // Shows a wait message while the save request runs, paired with done() in both result
        // callbacks.
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String tag, String method, Object obj) {
        // Ignores the result if the screen is already closing.
        if (isFinishing()) {
            return;
        }
        //获取preference
        HnMineBiz hnMineBiz = new HnMineBiz(this);
        //更新对象
        SFInfo sfInfo = hnMineBiz.getFriendInfo();
        // Copies the saved text into the cached friend info so code reading FINISH_FRIEND_INFO
        // sees the new intro.
        sfInfo.setIntro(etIntro.getText().toString());
        //保存修改后数据
        String rentData = new Gson().toJson(sfInfo);
        HnPrefUtils.setString("FINISH_FRIEND_INFO", rentData);
        // Posted after the preference write, so subscribers that read the cache get the updated
        // intro.
        EventBus.getDefault().post(new FriendFinishEvent());
        done();
        // Also posts the server response tagged RENT_INTRO for listeners of that key, then closes
        // the screen.
        EventBus.getDefault().post(new EventBusBean(0, "RENT_INTRO", obj));
        finish();
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        done();
        // Shows the server's message; the editor stays open with the text so the user can retry.
        HnToastUtils.showToastShort(msg);
    }
}
