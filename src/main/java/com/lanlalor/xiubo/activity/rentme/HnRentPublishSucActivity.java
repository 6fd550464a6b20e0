/*
 * Shows a fixed confirmation screen with an immersive title bar and a button that only closes it.
 * It loads no data.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.luskk.jskg.R;

public class HnRentPublishSucActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    public TextView tvBack;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_rent_publish_suc;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(com.lanlalor.xiubo.R.string.publish_suc, true);

        // finish closes just this screen and returns to whichever activity is below it in the back
        // stack.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty because the screen has nothing to fetch.
     */
    @Override
    public void getInitData() {

    }
}
