/*
 * Edits one business-hours entry: either a single start–end range, or a morning range plus an
 * afternoon range, along with the weekdays it covers. The launcher methods put any existing entry,
 * its index and an optional day list into the Intent. onCreateNew fills the time fields from that
 * entry and wires up the clicks, and getInitData builds the weekday grid through StoreBiz. Tapping
 * a time row opens a picker, and StoreBiz.compareTime checks the choice before it is shown. The
 * throttled save button runs dealData, which builds a new StoreBTime, posts it on EventBus as an
 * add or an update, and closes the screen.
 */
package com.lanlalor.xiubo.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.SelectBusinessDayAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.DataPickerDialog;
import com.lanlalor.xiubo.model.bean.DayBean;
import com.lanlalor.xiubo.model.bean.StoreBTime;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置营业时间
 */

public class SettingBusinessTimeActiviy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlMorningDivider)
    public RelativeLayout rlMorningDivider;
    @BindView(R.id.rlMorningBTimeStart)
    public RelativeLayout rlMorningBTimeStart;
    @BindView(R.id.rlMorningBTimeEnd)
    public RelativeLayout rlMorningBTimeEnd;
    @BindView(R.id.rlAfternoonDivider)
    public RelativeLayout rlAfternoonDivider;
    @BindView(R.id.rlAfternoonBTimeStart)
    public RelativeLayout rlAfternoonBTimeStart;
    @BindView(R.id.rlAfternoonBTimeEnd)
    public RelativeLayout rlAfternoonBTimeEnd;
    @BindView(R.id.tvDayMA)
    public TextView tvDayMA;
    @BindView(R.id.tvDaySelect)
    public TextView tvDaySelect;
    @BindView(R.id.tvBDayHint)
    public TextView tvBDayHint;

    @BindView(R.id.mRecyclerDay)
    public RecyclerView mRecyclerDay;
    @BindView(R.id.tvMorningBTimeStart)
    public TextView tvMorningBTimeStart;
    @BindView(R.id.tvMorningBTimeEnd)
    public TextView tvMorningBTimeEnd;
    @BindView(R.id.tvAfternoonBTimeStart)
    public TextView tvAfternoonBTimeStart;
    @BindView(R.id.tvAfternoonBTimeEnd)
    public TextView tvAfternoonBTimeEnd;
    @BindView(R.id.tvMorningBTime)
    public TextView tvMorningBTime;
    @BindView(R.id.tvAfternoonBTime)
    public TextView tvAfternoonBTime;

    /**
     * Picker for the time rows; showSelectBTimeDialog builds a new one on every tap.
     */
    public DataPickerDialog selectBTimeDialog;
    public StoreBiz mStoreBiz;
    /**
     * Entry passed in by the caller, or null when none was given; post() uses it to decide between
     * an add event and an update event.
     */
    public StoreBTime bTime;
    /**
     * Day names from the caller; null when the shorter launcher was used. A non-empty list makes
     * the day grid appear at once.
     */
    public ArrayList<String> days;
    /**
     * Backing list of the day grid. Item clicks flip each bean's select flag in place, and
     * getSLDays reads those flags when saving.
     */
    public ArrayList<DayBean> dayBeans;
    public SelectBusinessDayAdapter mAdapter;

    /**
     * Picker positions kept to preselect later dialogs. An end dialog opens at the start position
     * plus one.
     */
    public int mMorningBTimeStartPos;
    public int mMorningBTimeEndPos;
    public int mAfternoonBTimeStartPos;
    public int mAfternoonBTimeEndPos;
    /**
     * Position of the edited entry in the caller's list, or -1 when none was passed; it is sent
     * back with update events.
     */
    public int index = -1;


    /**
     * Puts no "days" extra, so onCreateNew reads days as null.
     */
    public static void launcher(Activity activity, StoreBTime bTime, int index) {
        Intent intent = new Intent(activity, SettingBusinessTimeActiviy.class);
        intent.putExtra("time", bTime);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    public static void launcher(Activity activity, StoreBTime bTime, int index, ArrayList<String> days) {

        Intent intent = new Intent(activity, SettingBusinessTimeActiviy.class);
        intent.putExtra("time", bTime);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("days", days);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_setting_business_time;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Sets the title text, and turns the right-hand title view into the save button that the
        // Rx subscription below listens to.
        HnUiUtils.setImmersion(this);
        setImmersionTitle("设置营业时间", true);
        tvImmersionRight.setText("保存");
        tvImmersionRight.setVisibility(View.VISIBLE);
        tvDayMA.setOnClickListener(this);
        tvDaySelect.setOnClickListener(this);
        rlAfternoonBTimeStart.setOnClickListener(this);
        rlAfternoonBTimeEnd.setOnClickListener(this);
        rlMorningBTimeStart.setOnClickListener(this);
        rlMorningBTimeEnd.setOnClickListener(this);

        // Null when no entry was passed, which means this screen is creating a new entry rather
        // than updating one.
        bTime = getIntent().getParcelableExtra("time");
        days = getIntent().getStringArrayListExtra("days");
        if (bTime != null) {
            tvMorningBTimeStart.setText(bTime.getAm_start_time());
            tvMorningBTimeEnd.setText(bTime.getAm_end_time());
            // A non-empty afternoon start means the entry has two ranges. The screen then switches
            // to split mode: the afternoon rows are shown and tvDayMA is marked selected, and both
            // the pickers and dealData read that flag.
            if (!TextUtils.isEmpty(bTime.getPm_start_time())) {

                tvMorningBTime.setVisibility(View.VISIBLE);
                tvAfternoonBTime.setVisibility(View.VISIBLE);
                rlAfternoonBTimeStart.setVisibility(View.VISIBLE);
                rlAfternoonDivider.setVisibility(View.VISIBLE);
                rlAfternoonBTimeEnd.setVisibility(View.VISIBLE);

                tvAfternoonBTimeStart.setText(bTime.getPm_start_time());
                tvAfternoonBTimeEnd.setText(bTime.getPm_end_time());
                tvMorningBTimeStart.setText(bTime.getAm_start_time());
                tvMorningBTimeEnd.setText(bTime.getAm_end_time());

                tvDayMA.setSelected(true);
            } else {
                tvMorningBTimeStart.setText(bTime.getAm_start_time());
                tvMorningBTimeEnd.setText(bTime.getAm_end_time());
            }
        }
        // initDayRecycleView reads this value and days, so both must be set here before
        // getInitData builds the grid.
        index = getIntent().getIntExtra("index", -1);

        // throttleFirst drops any tap that comes within 1000 ms of an accepted one. A fast double
        // tap therefore runs dealData once, not twice.
        RxView.clicks(tvImmersionRight).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                dealData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public void getInitData() {
        mStoreBiz = new StoreBiz(this);
        initDayRecycleView();
    }

    /**
     * When editing (index given) or when a day list was passed, the grid is shown at once.
     * tvDaySelect is hidden but marked selected, so dealData takes the chosen-days path. With no
     * index, StoreBiz filters the passed days through getHasNoSetDays; with an index it uses
     * getUpdateDays. Otherwise a full week comes from initWeekDay, and the grid keeps its layout
     * visibility until tvDaySelect is tapped.
     */
    private void initDayRecycleView() {
        if (index != -1 || (days != null && days.size() > 0)) {
            tvDaySelect.setVisibility(View.GONE);
            tvDaySelect.setSelected(true);
            tvBDayHint.setVisibility(View.VISIBLE);
            mRecyclerDay.setVisibility(View.VISIBLE);
            if (index == -1) {
                dayBeans = mStoreBiz.getHasNoSetDays(days);
            } else {
                dayBeans = mStoreBiz.getUpdateDays(days);
            }
        } else {
            dayBeans = mStoreBiz.initWeekDay();
        }

        // Seven columns, so a week fits on one row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 7);
        mRecyclerDay.setLayoutManager(mLayoutManager);
        // Adds the spacing decoration only once, so running this method again does not stack gaps.
        if (mRecyclerDay.getItemDecorationCount() == 0) {
            mRecyclerDay.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view
                        , RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Gives every cell except the last one in dayBeans a 5 dp right gap, so the
                    // row ends flush. The gap is read through the field, so it follows whatever
                    // list is current.
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos != dayBeans.size() - 1) {
                        outRect.right = HnUiUtils.dp2px(mActivity, 5.0F);
                    }
                }
            });
        }

        mAdapter = new SelectBusinessDayAdapter(dayBeans);
        mRecyclerDay.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag on the bean itself and redraws only that cell; getSLDays later
                // collects the flagged beans.
                dayBeans.get(position).setSelect(!dayBeans.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * The title is both shown in the dialog and used below to decide which field the choice goes
     * into. The strings passed from onClick must therefore match these comparisons exactly. The
     * index argument is the row the picker opens on.
     */
    private void showSelectBTimeDialog(List<String> times, final String title, int index) {

        selectBTimeDialog = new DataPickerDialog.Builder(this).setData(times).setSelection(index).setTitle(title)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String item, int position) {
                        // Morning start in split mode and start in single mode are handled the
                        // same way: the pick is compared with the current end text. If compareTime
                        // returns false, a toast is shown and the field keeps its old text.
                        if (title.equals("上午开始时间")) {

                            if (!mStoreBiz.compareTime(item, tvMorningBTimeEnd.getText().toString())) {
                                HnToastUtils.showToastShort("开始营业时间必须早于结束时间");
                            } else {
                                tvMorningBTimeStart.setText(item);
                                mMorningBTimeStartPos = position;
                            }
                        } else if (title.equals("开始时间")) {
                            if (!mStoreBiz.compareTime(item, tvMorningBTimeEnd.getText().toString())) {
                                HnToastUtils.showToastShort("开始营业时间必须早于结束时间");
                            } else {
                                tvMorningBTimeStart.setText(item);
                                mMorningBTimeStartPos = position;
                            }
                        } else if (title.equals("上午结束时间")) {
                            // End picks are checked against the current start text, in the same
                            // order as the start checks: start first, end second.
                            if (!mStoreBiz.compareTime(tvMorningBTimeStart.getText().toString(), item)) {
                                HnToastUtils.showToastShort("开始营业时间必须早于结束时间");
                            } else {
                                tvMorningBTimeEnd.setText(item);
                            }
                            mMorningBTimeEndPos = position;
                        } else if (title.equals("结束时间")) {
                            if (!mStoreBiz.compareTime(tvMorningBTimeStart.getText().toString(), item)) {
                                HnToastUtils.showToastShort("开始营业时间必须早于结束时间");
                            } else {
                                tvMorningBTimeEnd.setText(item);
                            }
                            mMorningBTimeEndPos = position;
                        } else if (title.equals("下午开始时间")) {
                            // The afternoon pair is compared only with the afternoon fields, using
                            // the same rule as the morning pair.
                            if (!mStoreBiz.compareTime(item, tvAfternoonBTimeEnd.getText().toString())) {
                                HnToastUtils.showToastShort("开始营业时间必须早于结束时间");
                            } else {
                                tvAfternoonBTimeStart.setText(item);
                                mAfternoonBTimeStartPos = position;
                            }
                        } else if (title.equals("下午结束时间")) {
                            if (!mStoreBiz.compareTime(tvAfternoonBTimeStart.getText().toString(), item)) {
                                HnToastUtils.showToastShort("开始营业时间必须早于结束时间");
                            } else {
                                tvAfternoonBTimeEnd.setText(item);
                            }
                            mAfternoonBTimeEndPos = position;

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        selectBTimeDialog.show();

    }

    @Override
    public void onClick(View v) {
        // Routes each time row to a picker whose list depends on the mode. Split mode takes
        // morning or afternoon lists from StoreBiz; single mode takes the full-day list.
        switch (v.getId()) {
            case R.id.rlMorningBTimeStart:
                if (tvDayMA.isSelected()) {
                    showSelectBTimeDialog(mStoreBiz.initMorningBusinessTime(), "上午开始时间", mMorningBTimeStartPos);
                } else {
                    showSelectBTimeDialog(mStoreBiz.initALLBusinessTime(), "开始时间", mMorningBTimeStartPos);
                }
                break;
            case R.id.rlMorningBTimeEnd:
                if (tvDayMA.isSelected()) {
                    // The end picker opens one row past the remembered start. For example, a start
                    // picked at position 3 opens the end picker at 4.
                    showSelectBTimeDialog(mStoreBiz.initMorningBusinessTime(), "上午结束时间", mMorningBTimeStartPos + 1);
                } else {
                    showSelectBTimeDialog(mStoreBiz.initALLBusinessTime(), "结束时间", mMorningBTimeStartPos + 1);
                }
                break;
            case R.id.rlAfternoonBTimeStart:
                // The afternoon start picker always opens on the first row.
                showSelectBTimeDialog(mStoreBiz.initAfternoonBusinessTime(), "下午开始时间", 0);
                break;
            case R.id.rlAfternoonBTimeEnd:
                showSelectBTimeDialog(mStoreBiz.initAfternoonBusinessTime(), "下午结束时间", mAfternoonBTimeStartPos + 1);
                break;
            case R.id.tvDayMA:
                // Entering split mode shows the afternoon rows and clears the morning texts, so
                // they must be picked again from the morning list. Leaving split mode only hides
                // the afternoon rows; dealData does not read them in single mode.
                if (!tvDayMA.isSelected()) {
                    tvMorningBTime.setVisibility(View.VISIBLE);
                    tvAfternoonBTime.setVisibility(View.VISIBLE);
                    rlAfternoonBTimeStart.setVisibility(View.VISIBLE);
                    rlAfternoonDivider.setVisibility(View.VISIBLE);
                    rlAfternoonBTimeEnd.setVisibility(View.VISIBLE);
                    tvMorningBTimeStart.setText("");
                    tvMorningBTimeEnd.setText("");
                } else {
                    tvMorningBTime.setVisibility(View.GONE);
                    tvAfternoonBTime.setVisibility(View.GONE);
                    rlAfternoonBTimeStart.setVisibility(View.GONE);
                    rlAfternoonDivider.setVisibility(View.GONE);
                    rlAfternoonBTimeEnd.setVisibility(View.GONE);
                }
                // The flag is flipped after the views change, so the branch above tested the old
                // state.
                tvDayMA.setSelected(!tvDayMA.isSelected());
                break;
            case R.id.tvDaySelect:
                // Shows or hides the day grid and flips the flag that dealData uses to choose
                // between all days and chosen days.
                if (!tvDaySelect.isSelected()) {
                    tvBDayHint.setVisibility(View.VISIBLE);
                    mRecyclerDay.setVisibility(View.VISIBLE);
                } else {
                    tvBDayHint.setVisibility(View.GONE);
                    mRecyclerDay.setVisibility(View.GONE);
                }
                tvDaySelect.setSelected(!tvDaySelect.isSelected());
                break;
        }
    }

    /**
     * Two flags give four cases: split or single times, each with all days or chosen days. Split
     * mode needs all four time texts; single mode needs the two morning texts. The all-days path
     * writes a fixed comma list of the seven weekdays, and the chosen-days path joins the selected
     * names. On success the entry is posted and the screen finishes; otherwise a toast is shown
     * and the screen stays open.
     */
    private void dealData() {
        // This local shadows the field. post() still reads the field to decide between add and
        // update.
        StoreBTime bTime;
        if (tvDayMA.isSelected()) {
            if (!tvDaySelect.isSelected()) {
                if (!TextUtils.isEmpty(tvAfternoonBTimeStart.getText().toString()) && !TextUtils.isEmpty(tvAfternoonBTimeEnd.getText().toString()) && !TextUtils.isEmpty(tvMorningBTimeStart.getText().toString()) && !TextUtils.isEmpty(tvMorningBTimeEnd.getText().toString())) {
                    bTime = new StoreBTime();
                    bTime.setPm_start_time(tvAfternoonBTimeStart.getText().toString());
                    bTime.setPm_end_time(tvAfternoonBTimeEnd.getText().toString());
                    bTime.setAm_start_time(tvMorningBTimeStart.getText().toString());
                    bTime.setAm_end_time(tvMorningBTimeEnd.getText().toString());
                    bTime.setWeeks("周一,周二,周三,周四,周五,周六,周日");
                    post(bTime);
                    finish();
                } else {
                    HnToastUtils.showToastShort("信息未设置完全");
                }
            } else {
                if (!TextUtils.isEmpty(tvAfternoonBTimeStart.getText().toString()) && !TextUtils.isEmpty(tvAfternoonBTimeEnd.getText().toString()) && !TextUtils.isEmpty(tvMorningBTimeStart.getText().toString()) && !TextUtils.isEmpty(tvMorningBTimeEnd.getText().toString())) {
                    // With no day selected, a toast is shown and the method returns before
                    // anything is posted.
                    ArrayList<String> list = getSLDays();
                    if (list.size() == 0) {
                        HnToastUtils.showToastShort("请选择营业时间");
                        return;
                    }
                    bTime = new StoreBTime();
                    bTime.setPm_start_time(tvAfternoonBTimeStart.getText().toString());
                    bTime.setPm_end_time(tvAfternoonBTimeEnd.getText().toString());
                    bTime.setAm_start_time(tvMorningBTimeStart.getText().toString());
                    bTime.setAm_end_time(tvMorningBTimeEnd.getText().toString());
                    // Joins the names with commas, then deleteCharAt removes the trailing comma.
                    // The list is non-empty here, so that comma always exists. Example: [周一, 周三]
                    // gives "周一,周三".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i)).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    bTime.setWeeks(sb.toString());
                    post(bTime);
                    finish();
                } else {
                    HnToastUtils.showToastShort("信息未设置完全");
                }
            }
        } else {
            if (!tvDaySelect.isSelected()) {
                if (!TextUtils.isEmpty(tvMorningBTimeStart.getText().toString()) && !TextUtils.isEmpty(tvMorningBTimeEnd.getText().toString())) {
                    bTime = new StoreBTime();
                    bTime.setAm_start_time(tvMorningBTimeStart.getText().toString());
                    bTime.setAm_end_time(tvMorningBTimeEnd.getText().toString());
                    bTime.setWeeks("周一,周二,周三,周四,周五,周六,周日");
                    post(bTime);
                    finish();
                } else {
                    HnToastUtils.showToastShort("信息未设置完全");
                }
            } else {
                if (!TextUtils.isEmpty(tvMorningBTimeStart.getText().toString()) && !TextUtils.isEmpty(tvMorningBTimeEnd.getText().toString())) {
                    ArrayList<String> list = getSLDays();
                    if (list.size() == 0) {
                        HnToastUtils.showToastShort("请选择营业时间");
                        return;
                    }
                    bTime = new StoreBTime();
                    // In single mode the afternoon times are set to null, so the saved entry
                    // carries only the morning range.
                    bTime.setPm_start_time(null);
                    bTime.setPm_end_time(null);
                    bTime.setAm_start_time(tvMorningBTimeStart.getText().toString());
                    bTime.setAm_end_time(tvMorningBTimeEnd.getText().toString());
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i)).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    bTime.setWeeks(sb.toString());
                    post(bTime);
                    finish();
                } else {
                    HnToastUtils.showToastShort("信息未设置完全");
                }
            }

        }

    }

    /**
     * The field this.bTime, not the parameter, decides the event. An entry passed at launch gives
     * an update event carrying index; no entry gives an add event with 0.
     */
    private void post(StoreBTime bTime) {
        if (this.bTime != null) {
            EventBus.getDefault().post(new EventBusBean(index, "STORE_BTIME_UPDATE", bTime));
        } else {
            EventBus.getDefault().post(new EventBusBean(0, "STORE_BTIME_ADD", bTime));
        }
    }

    /**
     * Returns the day names whose beans are flagged selected, in grid order. The result is empty
     * when none are flagged.
     */
    private ArrayList<String> getSLDays() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < dayBeans.size(); i++) {
            if (dayBeans.get(i).isSelect()) {
                list.add(dayBeans.get(i).getDay());
            }
        }
        return list;
    }

}
