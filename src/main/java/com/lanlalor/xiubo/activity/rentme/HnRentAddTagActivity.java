/*
 * Screen for entering one custom tag. It is launched for a result. Its title-bar save button
 * returns the typed text under the "tag" extra with RESULT_OK and closes the screen, or shows a
 * toast and stays open when the field is empty.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;

/**
 * 添加自定义标签
 */
public class HnRentAddTagActivity extends BaseActivity {

    @BindView(R.id.etTag)
    public HnEditText etTag;

    /**
     * Started with startActivityForResult, so the caller receives the tag under the given
     * requestCode.
     */
    public static void launcher(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HnRentAddTagActivity.class), requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_add_tag;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
    }

    @Override
    public void getInitData() {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.custom_tag_title, true);
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length string is rejected; text made only of spaces passes and is
                // returned as typed.
                if (TextUtils.isEmpty(etTag.getText().toString())) {
                    HnToastUtils.showToastShort("请填写标签");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("tag", etTag.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
