/*
 * Edits one rent skill's price in the mode named by the "type" extra. "add" takes a
 * SkillsModel.Skill and hides Delete; "edit" takes a Skills and its list position and shows
 * Delete. Next sends updataSkill with the price text, and Delete sends deleteSkill only in edit
 * mode. HnRentBiz reports back through requestSuccess, which branches on the url key. It then
 * posts ADD_SKILL, UPDATE_SKILL or DELETE_SKILL to EventBus and closes; in add mode it also closes
 * HnRentSLSkillsActivity.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.SkillsModel;
import com.lanlalor.xiubo.model.bean.Skills;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 租约编辑技能
 */
public class HnRentEditSkillActivity extends BaseActivity implements View.OnClickListener,
        BaseRequestStateListener {

    @BindView(R.id.tvSkillTypeHint)
    public TextView tvSkillTypeHint;
    @BindView(R.id.tvSkillType)
    public TextView tvSkillType;
    @BindView(R.id.tvSkillPriceHint)
    public TextView tvSkillPriceHint;
    @BindView(R.id.etSkillPrice)
    public HnEditText etSkillPrice;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.tvDelete)
    public TextView tvDelete;

    /**
     * Either "add" or "edit", read from the intent and checked again in onClick and
     * requestSuccess. The activity must be started through one of the launchers so that this extra
     * is set.
     */
    public String typeEdit;
    public HnRentBiz hnRentBiz;
    // 从添加页面传过来
    public SkillsModel.Skill skill;
    // 从编辑页面传过来
    public Skills edSkill;
    /**
     * The skill's index in the caller's list, defaulting to 0. It is echoed as the first argument
     * of the UPDATE_SKILL and DELETE_SKILL events so the receiver knows which item changed.
     */
    public int pos;

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_edit_skill;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.skills_edit_title, true);
    }

    @Override
    public void getInitData() {

        typeEdit = getIntent().getStringExtra("type");

        tvNext.setOnClickListener(this);
        tvDelete.setOnClickListener(this);


        // Only one of skill and edSkill is filled, depending on the mode; the other stays null.
        if (typeEdit.equals("add")) {
            skill = (SkillsModel.Skill) getIntent().getSerializableExtra("skill");
            tvSkillType.setText(skill.getName());
            tvDelete.setVisibility(View.GONE);
        } else if (typeEdit.equals("edit")) {
            edSkill = (Skills) getIntent().getSerializableExtra("edSkill");
            pos = getIntent().getIntExtra("pos", 0);
            tvSkillType.setText(edSkill.getSkill_name());
            etSkillPrice.setText(edSkill.getSkill_price());
            // Places the cursor after the existing price, for example at index 2 for "50".
            etSkillPrice.setSelection(edSkill.getSkill_price().length());
            tvDelete.setVisibility(View.VISIBLE);
        }

        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:

                // Any type other than "add" takes the edSkill branch, which relies on edSkill
                // having been set in edit mode.
                if (typeEdit.equals("add")) {
                    hnRentBiz.updataSkill(skill.getId(),
                            etSkillPrice.getText().toString());
                } else {
                    hnRentBiz.updataSkill(edSkill.getSkill_id(),
                            etSkillPrice.getText().toString());
                }

                break;

            case R.id.tvDelete:

                // Delete acts only in edit mode; in add mode the button is also hidden in
                // getInitData.
                if (typeEdit.equals("edit")) {
                    hnRentBiz.deleteSkill(edSkill.getSkill_id());
                }

                break;
        }
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String url, String msg, Object obj) {
        if (isFinishing()) {
            return;
        }
        done();

        // The url string tells the two HnRentBiz requests apart. For updataSkill, obj is cast to
        // the price String.
        if (url.equals("updataSkill")) {
            if (typeEdit.equals("add")) {
                String price = (String) obj;
                // Builds a new Skills from the picked skill's id and name plus the saved price,
                // which becomes the ADD_SKILL payload.
                Skills als = new Skills();
                als.setSkill_id(skill.getId());
                als.setSkill_name(skill.getName());
                als.setSkill_price(price);

                EventBus.getDefault().post(new EventBusBean(0, "ADD_SKILL", als));

                // Closes the HnRentSLSkillsActivity instance through HnAppManager before this
                // screen finishes, so both screens close.
                HnAppManager.getInstance().finishActivity(HnRentSLSkillsActivity.class);

                finish();
            } else if (typeEdit.equals("edit")) {
                String price = (String) obj;

                edSkill.setSkill_price(price);

                EventBus.getDefault().post(new EventBusBean(pos, "UPDATE_SKILL", edSkill));

                finish();
            }

        } else if (url.equals("deleteSkill")) {
            EventBus.getDefault().post(new EventBusBean(pos, "DELETE_SKILL", edSkill));

            finish();
        }
    }

    @Override
    public void requestFail(String url, int errorType, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        done();
        HnToastUtils.showToastShort(errorMsg);
    }

    /**
     * Add-mode entry: pass the picked SkillsModel.Skill with type "add".
     */
    public static void launcher(Activity mActivity, SkillsModel.Skill skill, String type) {
        Intent intent = new Intent(mActivity, HnRentEditSkillActivity.class);
        intent.putExtra("skill", skill);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    /**
     * Edit-mode entry: pass the existing Skills, type "edit" and its list position.
     */
    public static void launcher(Activity mActivity, Skills skill, String type, int pos) {
        Intent intent = new Intent(mActivity, HnRentEditSkillActivity.class);
        intent.putExtra("edSkill", skill);
        intent.putExtra("type", type);
        intent.putExtra("pos", pos);
        mActivity.startActivity(intent);
    }

}
