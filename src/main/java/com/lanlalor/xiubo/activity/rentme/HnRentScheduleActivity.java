/*
 * Edits the renter's availability as any mix of morning, afternoon and evening, stored as a
 * comma-joined string. getInitData pre-selects the three toggles from the "schedule" extra, and
 * each toggle click flips its selected state. Saving joins the selected labels in a fixed order
 * and sends them through HnRentBiz. This activity is that request's listener: requesting shows a
 * progress dialog, success posts a "RENT_SCHEDULE" EventBus event with the returned bean and
 * closes, and failure shows the message.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HnRentScheduleActivity extends BaseActivity implements BaseRequestStateListener {


    @BindView(R.id.tvMorning)
    public TextView   tvMorning;
    @BindView(R.id.tvAfternoon)
    public TextView   tvAfternoon;
    @BindView(R.id.tvEvening)
    public TextView   tvEvening;
    public HnRentBiz hnRentBiz;

    public static void launcher(Activity activity,String schedule) {
        Intent intent = new Intent(activity, HnRentScheduleActivity.class);
        intent.putExtra("schedule",schedule);
        activity.startActivity(intent);
    }

    /**
     * The selected state of each view is the only record of the choice; the save handler reads it
     * back from the views.
     */
    @OnClick({R.id.tvMorning, R.id.tvAfternoon, R.id.tvEvening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMorning:
                tvMorning.setSelected(!tvMorning.isSelected());
                break;
            case R.id.tvAfternoon:
                tvAfternoon.setSelected(!tvAfternoon.isSelected());
                break;
            case R.id.tvEvening:
                tvEvening.setSelected(!tvEvening.isSelected());
                break;
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_schedule;
    }

    @Override
    public void getInitData() {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.edit_schedule, true);
        // hnRentBiz is assigned further down in this method, before any click can reach this
        // handler on the main thread.
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels are appended in morning, afternoon, evening order, each followed by a
                // comma, so morning plus evening gives "上午,晚上," before the trailing comma is
                // trimmed.
                StringBuffer buffer = new StringBuffer();
                if (tvMorning.isSelected()){
                    buffer.append("上午,");
                }

                if (tvAfternoon.isSelected()){
                    buffer.append("下午,");
                }

                if (tvEvening.isSelected()){
                    buffer.append("晚上,");
                }
                // With nothing selected the buffer stays empty, so only the toast appears and no
                // request is sent.
                if (TextUtils.isEmpty(buffer.toString())){
                    HnToastUtils.showToastShort("请选择档期");
                }else{
                    // drop the trailing comma
                    buffer.deleteCharAt(buffer.length()-1);
                    hnRentBiz.updateRentSchedule(buffer.toString());
                }

            }
        });
        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);

        String schedule = getIntent().getStringExtra("schedule");
        if (!TextUtils.isEmpty(schedule)){
            // Each token must equal a label exactly; anything else, such as a token with
            // surrounding spaces, is ignored.
            String[] split = schedule.split(",");
            for (String s:split){
                if (s.equals("上午")){
                    tvMorning.setSelected(true);
                }else if (s.equals("下午")){
                    tvAfternoon.setSelected(true);
                }else if (s.equals("晚上")){
                    tvEvening.setSelected(true);
                }
            }
        }
    }


    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String requestCode, String hint, Object bean) {
        // Skips the UI work if the activity is already finishing when the response arrives.
        if (isFinishing()) return;
        done();
        EventBus.getDefault().post(new EventBusBean(0,"RENT_SCHEDULE",bean));
        finish();
    }

    @Override
    public void requestFail(String url, int code, String msg) {
        if (isFinishing()) return;
        done();
        HnToastUtils.showToastShort(msg);
    }
}
