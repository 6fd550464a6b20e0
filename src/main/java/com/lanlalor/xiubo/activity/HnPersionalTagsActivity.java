/*
 * Lets the user pick up to five personal tags from server-provided system tags and self-added
 * custom tags, then saves them as one comma-separated string. The launcher passes the saved tags
 * in. getInitData wires three flow layouts to the shared lists and requests the tag catalogue.
 * dealTags splits the saved tags into system selections and custom entries. Tag clicks and returns
 * from the add-tag screen keep slValues, customValues, the adapters and the count text in step.
 * The save button posts an UPDATE_TAGS event and finishes once the server accepts.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.rentme.HnRentAddTagActivity;
import com.lanlalor.xiubo.adapter.PersionalTagAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.TagsModel;
import com.lanlalor.xiubo.model.bean.Tag;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.flow.FlowLayout;
import com.hn.library.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnPersionalTagsActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.VH1)
    public View VH1;
    @BindView(R.id.VH2)
    public View VH2;
    @BindView(R.id.flCustomTag)
    public TagFlowLayout flCustomTag;
    @BindView(R.id.tvCustomTagHint)
    public TextView tvCustomTagHint;
    @BindView(R.id.tvHasSLTagsNum)
    public TextView tvHasSLTagsNum;
    @BindView(R.id.flSelectTag)
    public TagFlowLayout flSelectTag;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    public HnRentBiz hnRentBiz;
    public PersionalTagAdapter sysAdapter;
    public PersionalTagAdapter customAdapter;
    public PersionalTagAdapter selectAdapter;
    /**
     * sysValues holds the catalogue. slValues holds the current selection in order; it is what
     * gets saved. customValues holds the user's own tags, and after dealTags its last element is
     * always the "add" entry.
     */
    public ArrayList<String> sysValues = new ArrayList<>();
    public ArrayList<String> slValues = new ArrayList<>();
    public ArrayList<String> customValues = new ArrayList<>();

    /**
     * tags is the raw comma-separated string from the intent. isFromSF chooses between saveTagsSF
     * and saveTags.
     */
    public String tags;
    public boolean isFromSF;
    @BindView(R.id.tvHasSLTagsHint)
    public TextView tvHasSLTagsHint;
    @BindView(R.id.tvSysTagHint)
    public TextView tvSysTagHint;
    @BindView(R.id.flSysTag)
    public TagFlowLayout flSysTag;

    public static void launcher(Activity activity, String tags) {
        Intent intent = new Intent(activity, HnPersionalTagsActivity.class);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
    }
    public static void launcher(Activity activity, String tags,boolean isFromSF) {
        Intent intent = new Intent(activity, HnPersionalTagsActivity.class);
        intent.putExtra("tags", tags);
        intent.putExtra("isFromSF", isFromSF);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("我的标签", true);
        // The title bar's right text serves as the save button.
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTag();

            }
        });
    }

    private void saveTag() {
        // Joins the selection with commas, e.g. ["a","b"] becomes "a,b," and then "a,b". An empty
        // selection sends "" so the saved tags are cleared.
        if (slValues.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String s : slValues) {
                sb.append(s);
                sb.append(",");
            }
            // Removes the trailing comma; this is only reached with at least one tag, so a comma
            // is always present.
            sb.deleteCharAt(sb.length() - 1);
            if(isFromSF){
                hnRentBiz.saveTagsSF(sb.toString());
            }else {
                hnRentBiz.saveTags(sb.toString());
            }

        } else {
            if(isFromSF){
                hnRentBiz.saveTagsSF("");
            }else {
                hnRentBiz.saveTags("");
            }
        }
    }

    @Override
    public void getInitData() {
        tags = getIntent().getStringExtra("tags");
        isFromSF = getIntent().getBooleanExtra("isFromSF",false);
        // Each adapter wraps the list object itself, so changing the list and calling
        // notifyDataChanged is enough to redraw.
        selectAdapter = new PersionalTagAdapter(slValues, this, R.layout.tv_flow_sl);

        // Overridden so that selecting or deselecting a system tag is mirrored into slValues and
        // the count.
        sysAdapter = new PersionalTagAdapter(sysValues, this, R.layout.tv_flow_tag) {
            @Override
            public void onSelected(int pos, View view) {
                super.onSelected(pos, view);
                // Both checks skip work while isInitTags is true, which dealTags keeps until it
                // has applied the saved selection itself, so onSelected calls raised then add
                // nothing to slValues.
                if (!isInitTags) {
                    if (slValues.size() >= 5) {
                        HnToastUtils.showToastShort("个人标签最多只能选择5个");
                    }

                }

                if (!isInitTags) {
                    if(slValues.size() < 5){
                        slValues.add(sysValues.get(pos));
                        selectAdapter.notifyDataChanged();
                        tvHasSLTagsNum.setText("" + slValues.size());
                    }
                }
            }

            @Override
            public void unSelected(int pos, View view) {
                super.unSelected(pos, view);
                // Removes by value, so the first equal string in the selection goes, wherever it
                // sits.
                slValues.remove(sysValues.get(pos));
                selectAdapter.notifyDataChanged();
                tvHasSLTagsNum.setText("" + slValues.size());
            }
        };

        customAdapter = new PersionalTagAdapter(customValues, this, R.layout.tv_flow_custom);

        flSelectTag.setAdapter(selectAdapter);
        flSysTag.setAdapter(sysAdapter);
        flCustomTag.setAdapter(customAdapter);

        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);
        // The catalogue arrives in requestSuccess or requestFail with action "tags".
        hnRentBiz.getTags(1);
        initListener();
    }

    private void initListener() {
        // Returning true here takes no extra action; selection is handled by sysAdapter's
        // callbacks.
        flSysTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击系统标签
                return true;
            }
        });

        flCustomTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last position is the "add" entry. It opens the add screen only while fewer
                // than five tags are selected, and its result comes back in onActivityResult.
                if (position == customValues.size() - 1) {
                    //编辑
                    if (slValues.size() < 5) {
                        HnRentAddTagActivity.launcher(HnPersionalTagsActivity.this, 1);
                    } else {
                        HnToastUtils.showToastShort("个人标签最多只能选择5个");
                    }
                } else {
                    // Tapping any other custom tag deletes it. E.g. custom ["x","add"]: "x" leaves
                    // slValues, the list becomes ["add"], index 0 (the add entry) is marked again,
                    // and the system limit rises.
                    slValues.remove(customValues.get(position));
                    selectAdapter.notifyDataChanged();
                    tvHasSLTagsNum.setText("" + slValues.size());
                    customValues.remove(position);
                    customAdapter.setSelectedListNotify(new int[]{customValues.size() - 1});
                    customAdapter.notifyDataChanged();
                    maxSysSl();
                }
                return false;
            }
        });
    }

    private void maxSysSl() {
        // customValues.size() counts the add entry, hence the +1. With two custom tags, size is 3
        // and the limit is 5-3+1=3 system tags.
        flSysTag.setMaxSelectCount(5 - customValues.size() + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is handled. The new tag is inserted before the add
        // entry, e.g. ["x","add"] becomes ["x","new","add"], and it is also selected.
        if (resultCode == RESULT_OK) {
            String tag = data.getStringExtra("tag");
            customValues.add(customValues.size() - 1, tag);
            customAdapter.setSelectedListNotify(new int[]{customValues.size() - 1});
            customAdapter.notifyDataChanged();
            slValues.add(tag);
            selectAdapter.notifyDataChanged();
            tvHasSLTagsNum.setText("" + slValues.size());
            maxSysSl();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_persional_tag;
    }


    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String action, String tag, Object response) {
        // Responses are dropped once the activity is finishing or mLoading is unbound.
        if (mLoading != null && !isFinishing()) {
            done();
            if (action.equals("tags")) {
                mLoading.setStatus(HnLoadingLayout.SUCCESS);
                dealTags((TagsModel) response);

            } else if (action.equals("saveTags")) {
                // Subscribers receive the server response under type "UPDATE_TAGS" before the
                // screen closes.
                EventBus.getDefault().post(new EventBusBean(0,"UPDATE_TAGS",response));
                finish();
            }

        }

    }

    /**
     * Starts true so initial selection in dealTags does not trigger the mirroring in sysAdapter;
     * cleared at the end of dealTags.
     */
    public boolean isInitTags = true;

    private void dealTags(TagsModel tagsModel) {
        // Only the first category of the response supplies system tags.
        Tag data = tagsModel.getD().get(0);
        sysValues.addAll(data.getSub_category());
        if (!TextUtils.isEmpty(tags)) {
            String[] savedTags = tags.split(",");
            Set<Integer> sets = new HashSet<>();
            // Each saved tag either matches a system index, collected in sets, or, when the scan
            // reaches the last index without a match, becomes a custom tag. Every saved tag is
            // added to slValues. E.g. system ["a","b","c"] and "b,z" give sets {1}, custom ["z"]
            // and slValues ["b","z"]. With no system tags the inner loop never runs, so nothing
            // becomes custom.
            for (int i = 0; i <= savedTags.length - 1; i++) {
                for (int j = 0; j <= sysValues.size() - 1; j++) {
                    if (savedTags[i].equals(sysValues.get(j))) {
                        sets.add(j);
                        break;
                    }
                    if(j == sysValues.size() - 1){
                        customValues .add(savedTags[i] );
                    }
                }
                slValues.add(savedTags[i]);
            }
            sysAdapter.setSelectedListNotify(sets);
        }else{
            sysAdapter.notifyDataChanged();
        }

        // The add entry is appended last and marked selected by index so it keeps its distinct
        // look.
        customValues.add(getResources().getString(R.string.custom_add));
        customAdapter.setSelectedListNotify(new int[]{customValues.size() - 1});
        tvHasSLTagsNum.setText("" + slValues.size());
        selectAdapter.notifyDataChanged();
        maxSysSl();
        isInitTags = false;
    }


    @Override
    public void requestFail(String action, int state, String msg) {
        if (mLoading != null && !isFinishing()) {
            done();
            // State 2 switches the layout to its no-network view; every failure also shows the
            // message.
            if (2 == state) {
                mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
            }
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void onReload(View v) {
        // Retries the catalogue request from the loading layout's reload action.
        hnRentBiz.getTags(1);
    }

    /**
     * 事件回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        if (event != null) {
            if ("ADDR".equals(event.getType())) {
            }
        }
    }
}
