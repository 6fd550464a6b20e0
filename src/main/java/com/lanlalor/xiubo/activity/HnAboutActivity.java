/*
 * Shows the logo placeholder and the app's version name, and lists two agreement rows from mItems;
 * tapping a row opens its address in HnWebActivity under the row's title.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 关于我们：应用图标、版本号，下面一列协议条目，点开用网页打开
 */
public class HnAboutActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    public FrescoImageView ivIcon;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    /**
     * The id comes from the imlibrary R class and must be present in activity_about.
     */
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;

    /** 条目：标题与网页地址 */
    public List<String[]> mItems = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("关于我们", true);
        // Only a placeholder is set, so the bundled logo drawable is what shows.
        ivIcon.getHierarchy().setPlaceholderImage(R.drawable.act_ic_logo);
        tvVersion.setText("当前版本 " + HnUtils.getVersionName(this));
        // Each entry is [title, address]. The adapter shows index 0, and the click handler reads
        // both entries.
        mItems.add(new String[]{"用户协议", "https://www.docs-site.example/document.html?id=24"});
        mItems.add(new String[]{"隐私政策", "https://www.docs-site.example/document.html?id=37"});
        BaseQuickAdapter<String[], BaseViewHolder> adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_act_text_row, mItems) {
            @Override
            public void convert(BaseViewHolder helper, String[] item) {
                helper.setText(com.imlibrary.R.id.tv_title, item[0]);
            }
        };
        // The clicked position indexes mItems, and the page type passed along is "h5".
        adapter.setOnItemClickListener((a, view, position) ->
                HnWebActivity.luncher(mActivity, mItems.get(position)[0], mItems.get(position)[1], "h5"));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
    }

    /**
     * Nothing is loaded here; all content is set in onCreateNew.
     */
    @Override
    public void getInitData() {
    }
}
