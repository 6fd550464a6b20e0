/*
 * Shows the user's own rent skills, with an empty-state panel and an add button that is hidden
 * once three skills exist. getInitData fills the list from the "rentUserInfo" extra. Item clicks
 * open HnRentEditSkillActivity in "edit" mode with the position, and the add button opens
 * HnRentSLSkillsActivity. Later changes arrive as EventBus events: the activity registers in
 * onCreate and unregisters in onDestroy. onEventBusCallBack applies add, delete or price-update
 * events to the list, refreshes the adapter and re-checks the visibility rules.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnHasSkillsAdapter;
import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.model.bean.Skills;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.view.HnRecyclerLinDecoration;
import com.luskk.jskg.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnRentSkillsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView           mRecyclerView;
    @BindView(com.lanlalor.xiubo.R.id.rlEmptySkills)
    public RelativeLayout rlEmptySkills;
    @BindView(com.lanlalor.xiubo.R.id.tvAddSkills)
    public TextView       tvAddSkills;
    @BindView(com.lanlalor.xiubo.R.id.tvTop)
    public TextView       tvTop;

    public HnHasSkillsAdapter adapter;
    /**
     * Local list that the adapter displays and the events modify; positions carried in the events
     * index into it.
     */
    public ArrayList<Skills> skills = new ArrayList<>();

    public static void launcher(Activity activity,RentUserInfo rentUserInfo) {
        Intent intent = new Intent(activity, HnRentSkillsActivity.class);
        intent.putExtra("rentUserInfo",rentUserInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(com.lanlalor.xiubo.R.string.skills_title,true);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_rent_skills;
    }

    @Override
    public void getInitData() {
        RentUserInfo rentUserInfo = (RentUserInfo) getIntent().getSerializableExtra("rentUserInfo");
        skills.addAll(rentUserInfo.getSkills());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration((new HnRecyclerLinDecoration(HnUiUtils.dp2px(this, 6))));
        adapter = new HnHasSkillsAdapter(skills);
        mRecyclerView.setAdapter(adapter);

        // An empty list shows the placeholder panel and hides tvTop; the event handler switches
        // both back as the count changes.
        if (skills==null||skills.size()==0){
            rlEmptySkills.setVisibility(View.VISIBLE);
            tvTop.setVisibility(View.GONE);
        }

        // at most three skills can be added
        if (skills.size()>=3){
            tvAddSkills.setVisibility(View.GONE);
        }else {
            tvAddSkills.setVisibility(View.VISIBLE);
        }

        adapter.setOnItemClickListener(this);
        tvAddSkills.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so changing views and notifying the adapter are allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean!=null){
            if ("ADD_SKILL".equals(bean.getType())){
                rlEmptySkills.setVisibility(View.GONE);
                tvTop.setVisibility(View.VISIBLE);
                Skills skill = (Skills) bean.getObj();
                skills.add(skill);
                adapter.notifyDataSetChanged();
            }else if ("DELETE_SKILL".equals(bean.getType())){
                // Removes the entry at the position the event carries, the same index that
                // onItemClick passes to the edit screen.
                skills.remove(bean.getPos());
                adapter.notifyDataSetChanged();
                if (skills.size()==0){
                    rlEmptySkills.setVisibility(View.VISIBLE);
                    tvTop.setVisibility(View.GONE);
                }
            }else if ("UPDATE_SKILL".equals(bean.getType())){
                Skills skill = (Skills) bean.getObj();
                skills.get(bean.getPos()).setSkill_price(skill.getSkill_price());
                adapter.notifyDataSetChanged();
            }

            // For example, two skills plus an ADD_SKILL event make three and hide the button; a
            // later DELETE_SKILL brings it back.
            if (skills.size()>=3){
                tvAddSkills.setVisibility(View.GONE);
            }else {
                tvAddSkills.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position passed here matches the indexes in skills that the DELETE_SKILL and
        // UPDATE_SKILL branches use.
        HnRentEditSkillActivity.launcher(this,skills.get(position),"edit",position);
    }

    @Override
    public void onClick(View view) {
        openActivity(HnRentSLSkillsActivity.class);
    }
}
