/*
 * Lets the user pick one theme (skill) from a renter's list, then either hands it straight to the
 * appointment screen or returns it to the caller. The two launchers choose the mode. The boolean
 * one starts the screen plainly. The position one starts it for a result with request code 1 and
 * leaves isFromRentDetail false. getInitData reads the extras and fills the adapter from
 * rentUserInfo's skills. onItemClick then moves the select flag on rentUserInfo's skills and
 * either launches HnRentAppointmentActivity or sets RESULT_OK with the position and the updated
 * info, finishing in both cases.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.model.bean.Skills;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.view.HnRecyclerLinDecoration;
import com.luskk.jskg.R;

import java.util.ArrayList;

public class HnRentSLThemeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.mRecyclerView)
    public RecyclerView           mRecyclerView;
    /**
     * Rows render each Skills' select flag as the highlighted state of the row layout.
     */
    public HnSLThemeAdapter adapter;
    public ArrayList<Skills> skills = new ArrayList<>();
    /**
     * Read from the intent in getInitData; getInitData and onItemClick both assume it and its
     * skills list are non-null.
     */
    public RentUserInfo rentUserInfo;
    public boolean      isFromRentDetail;
    /**
     * Index of the currently selected skill; it is 0 when the "pos" extra is absent, so in result
     * mode skill 0 is the one deselected unless the caller passed the real position.
     */
    public int pos;


    public static void launcher(Activity activity,RentUserInfo rentUserInfo,boolean isFromRentDetail){
        Intent intent = new Intent(activity, HnRentSLThemeActivity.class);
        intent.putExtra("rentUserInfo", rentUserInfo);
        intent.putExtra("isFromRentDetail",isFromRentDetail);
        activity.startActivity(intent);
    }

    /**
     * The caller must handle request code 1; the result intent carries "pos" and the updated
     * "rentUserInfo".
     */
    public static void launcher(Activity activity,RentUserInfo rentUserInfo,int pos){
        Intent intent = new Intent(activity, HnRentSLThemeActivity.class);
        intent.putExtra("rentUserInfo", rentUserInfo);
        intent.putExtra("pos",pos);
        activity.startActivityForResult(intent,1);
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("选择主题", true);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_rent_sl_theme;
    }

    @Override
    public void getInitData() {
        rentUserInfo = (RentUserInfo) getIntent().getSerializableExtra("rentUserInfo");
        isFromRentDetail = getIntent().getBooleanExtra("isFromRentDetail",false);
        pos = getIntent().getIntExtra("pos",0);
        // Adapter rows follow the order of rentUserInfo.getSkills(), which onItemClick relies on
        // when it indexes that list by the clicked position.
        skills.addAll(rentUserInfo.getSkills());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration((new HnRecyclerLinDecoration(HnUiUtils.dp2px(this, 6))));
        adapter = new HnSLThemeAdapter(skills);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFromRentDetail){
            // Only the clicked skill is flagged here; the appointment screen receives this info
            // together with the same position.
            rentUserInfo.getSkills().get(position).setSelect(true);
            pos = position;
            HnRentAppointmentActivity.launcher(this,rentUserInfo,position);
            finish();
        }else {
            // move the selection from the previously chosen theme to the clicked one
            rentUserInfo.getSkills().get(pos).setSelect(false);
            rentUserInfo.getSkills().get(position).setSelect(true);
            pos = position;
            Intent intent = new Intent();
            intent.putExtra("pos",pos);
            intent.putExtra("rentUserInfo",rentUserInfo);
            // For example, with pos 0 and a click on row 2, skill 0 is unselected, skill 2 is
            // selected and the result carries pos 2.
            setResult(RESULT_OK,intent);
            finish();
        }

    }


    public class HnSLThemeAdapter extends BaseQuickAdapter<Skills, BaseViewHolder> {

        private HnSLThemeAdapter(ArrayList<Skills> data) {
            super(com.lanlalor.xiubo.R.layout.item_sl_theme, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Skills item) {
            RelativeLayout rlTheme = helper.getView(com.lanlalor.xiubo.R.id.rlTheme);
            rlTheme.setSelected(item.isSelect());
            helper.setText(com.lanlalor.xiubo.R.id.tvSkillsName,item.getSkill_name());
            // The price text is the raw skill_price followed by a per-hour unit, so a price of
            // "50" renders as 50元小时.
            helper.setText(com.lanlalor.xiubo.R.id.tvSkillsPrice,String.format("%s元小时",item.getSkill_price()));
        }
    }

}
