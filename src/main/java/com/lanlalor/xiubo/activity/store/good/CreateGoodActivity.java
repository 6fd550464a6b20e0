/*
 * Shows the screen for adding a store item: it applies HnUiUtils immersion and sets the title, and
 * it loads no data.
 */
package com.lanlalor.xiubo.activity.store.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;

public class CreateGoodActivity extends BaseActivity {

    /**
     * Passes no extras, so this screen has nothing to read from its intent.
     */
    public static void launch(Context context) {

        Intent intent = new Intent(context, CreateGoodActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        setImmersionTitle("商品新增", true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_good;
    }

    @Override
    public void getInitData() {

    }
}
