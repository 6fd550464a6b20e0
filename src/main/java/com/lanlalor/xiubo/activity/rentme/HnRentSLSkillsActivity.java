/*
 * Shows the selectable skills in a three-column grid and opens the skill editor for the one
 * tapped. getInitData asks HnRentBiz for the skills, and the answer comes back through
 * requestSuccess or requestFail as this activity is the registered listener. requestSuccess
 * refills values in place, which is the same list the adapter was built on, and refreshes the
 * grid. For code 2, requestFail switches the loading layout to its no-network state, and from that
 * state onReload repeats the request. The callbacks rely on the adapter and loading layout that
 * onCreateNew sets up.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.adapter.HnSkillsAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.SkillsModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.manager.HnAppManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.GridDecoration;
import com.imlibrary.R;

import java.util.ArrayList;

public class HnRentSLSkillsActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    public HnSkillsAdapter mHnSkillsAdapter;
    public HnRentBiz hnRentBiz;
    /**
     * This list is shared with the adapter and is only ever cleared and refilled, never replaced,
     * so the adapter always sees the current items.
     */
    public ArrayList<SkillsModel.Skill> values = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_sl_skill;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(com.lanlalor.xiubo.R.string.skills_select_title,true);

        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.addItemDecoration(new GridDecoration(this, 12, 3, true));
        mHnSkillsAdapter = new HnSkillsAdapter(values);
        mRecycler.setAdapter(mHnSkillsAdapter);

        mLoading.setOnReloadListener(this);
        mHnSkillsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void getInitData() {
        // hnRentBiz is created here, so onReload depends on getInitData having run first.
        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);
        hnRentBiz.getSkills();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String type, String message, Object result) {
        // A response that arrives while the activity is finishing is dropped, so views on a
        // closing screen are not touched.
        if (isFinishing()) {return;}
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        SkillsModel skillsModel = (SkillsModel) result;
        // A null or empty list keeps whatever items were shown before, even though the loading
        // layout has already been set to SUCCESS above.
        if (skillsModel.getD() != null && skillsModel.getD().size() > 0) {
            values.clear();
            values.addAll(skillsModel.getD());
            mHnSkillsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Closing this screen also asks HnAppManager to finish ChatActivity before the normal
        // teardown runs.
        HnAppManager.getInstance().finishActivity(ChatActivity.class);
        super.onDestroy();
    }

    @Override
    public void requestFail(String type, int code, String message) {
        if (isFinishing()) {return;}
        // Only code 2 changes the loading layout; every failure shows the message as a toast.
        if (code == 2) {setLoadViewState(HnLoadingLayout.NO_NETWORK, mLoading);}
        HnToastUtils.showToastShort(message);
    }

    @Override
    public void onReload(View view) {
        hnRentBiz.getSkills();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes values directly, which matches the grid because the adapter shares this
        // list. The chosen skill is passed on together with the string "add".
        HnRentEditSkillActivity.launcher(this, values.get(position),"add");
    }
}
