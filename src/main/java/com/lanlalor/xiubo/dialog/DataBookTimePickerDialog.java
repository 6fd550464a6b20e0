/*
 * Shows a bottom-anchored picker with three wheels (a day, an hour and a ten-minute slot) and
 * reports the chosen time to a listener. newInstance stores the starting wheel indices as
 * arguments. onCreateDialog inflates and binds the layout, then initData reads those indices,
 * fills the lists and wires the wheels. The day wheel's index, kept in positionF by the day
 * listener, decides which hour list applies: index 0 hides the other two wheels, index 1 uses the
 * hours from two hours ahead when the lists were built before 22:00, and every other index uses
 * all 24 hours. On confirm, getValue and getRealData branch on the same state to build a display
 * label and a full timestamp.
 */
package com.lanlalor.xiubo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.loopview.LoopListener;
import com.lanlalor.xiubo.widget.loopview.LoopView;
import com.hn.library.base.BaseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预约时间dialog
 */
public class DataBookTimePickerDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Filled by DataBookTimePickerDialog_ViewBinding; tvCancel and tvConfirm use ids from
     * com.imlibrary's R, and the other views use the app's R.
     */
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.imlibrary.R.id.tvConfirm)
    public TextView tvConfirm;
    @BindView(R.id.loop_first)
    public LoopView loopFirst;
    @BindView(R.id.loop_second)
    public LoopView loopSecond;
    @BindView(R.id.loop_third)
    public LoopView loopThird;
    @BindView(R.id.tvConfirmBottom)
    public TextView tvConfirmBottom;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    /**
     * Called without a null check when tvConfirm is clicked, so setSelectedListener must run
     * before the user can confirm.
     */
    public OnDataSelectedListener mOnDataSelectedListener;
    // 默认选中的位置
    public int positionF = 1;
    /**
     * Starting indices for the hour and minute wheels, read from the arguments; positionS is reset
     * to 0 whenever the day changes.
     */
    public int positionS;
    public int positionT;
    /**
     * Stays null until initBookableFirstItem runs, and every "nowHour < 22" test unboxes it.
     */
    public Integer  nowHour;
    //用于存储数据
    public List<String> bookableFirstData = new ArrayList<String>();
    /**
     * Holds the hours from nowHour + 2 through 23, such as "22时". It is used only for day index 1
     * when the dialog was built before 22:00.
     */
    public List<String> bookableSecondData = new ArrayList<String>();
    /**
     * Holds every hour from "0时" to "23时", used for all later days.
     */
    public List<String> bookableSecondAllData = new ArrayList<String>();
    /**
     * Holds the six ten-minute slots that the third wheel shows.
     */
    public List<String> bookableThirdData = new ArrayList<String>();
    /**
     * Runs in parallel with bookableFirstData: the same index gives the "yyyy-MM-dd" date behind
     * that label, so loopFirst's current item indexes both lists.
     */
    public List<String> bookableDate = new ArrayList<String>();

    /**
     * The three indices are read back in initData through getArguments without a check, so the
     * dialog has to be created here.
     */
    public static DataBookTimePickerDialog newInstance(int position, int position1, int position2) {
        DataBookTimePickerDialog fragment = new DataBookTimePickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("positionF", position);
        bundle.putInt("positionS", position1);
        bundle.putInt("positionT", position2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Only tvConfirm reports a selection. tvCancel and tvConfirmBottom are also routed here,
        // and they only reach dismiss.
        if (view.getId() == com.imlibrary.R.id.tvConfirm) {
            mOnDataSelectedListener.onDataSelected(getValue(), getRealData(), loopFirst.getCurrentItem(), loopSecond.getCurrentItem(), loopThird.getCurrentItem());
        }
        dismiss();
    }

    /**
     * Parses a decimal hour and pads it to two digits, so "9" becomes "09" and "13" stays "13". A
     * non-numeric string throws NumberFormatException.
     */
    private String getHHString(String str) {
        int value = Integer.valueOf(str);

        if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    /**
     * Builds a "yyyy-MM-dd HH:mm:ss" timestamp. Index 0 means as soon as possible, so the current
     * time is used. Otherwise the date comes from bookableDate, and "9时" becomes "09". The slot
     * "10分" becomes "10:", and the appended "00" supplies the seconds, giving "09:10:00".
     */
    private String getRealData() {
        StringBuffer stringBuffer = new StringBuffer();
        if (positionF == 0) {
            stringBuffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else if (positionF == 1 && nowHour < 22) {
            stringBuffer.append(bookableDate.get(loopFirst.getCurrentItem()));
            stringBuffer.append(" ");
            //截取数字返回
            stringBuffer.append(getHHString(bookableSecondData.get(loopSecond.getCurrentItem()).replace("时", "")));
            stringBuffer.append(":");
            stringBuffer.append(bookableThirdData.get(loopThird.getCurrentItem()).replace("分", ":"));
            stringBuffer.append("00");
        } else {
            stringBuffer.append(bookableDate.get(loopFirst.getCurrentItem()));
            stringBuffer.append(" ");
            stringBuffer.append(getHHString(bookableSecondAllData.get(loopSecond.getCurrentItem()).replace("时", "")));
            stringBuffer.append(":");
            stringBuffer.append(bookableThirdData.get(loopThird.getCurrentItem()).replace("分", ":"));
            stringBuffer.append("00");
        }
        return stringBuffer.toString();
    }

    /**
     * Builds the display label, using the same branches as getRealData so that both describe one
     * choice. At 13:05, index 0 gives "尽快(17:05前)". For other days "9时" becomes "9:" and "10分"
     * becomes "10", so the date is followed by " 9:10", with the hour not padded.
     */
    private String getValue() {
        StringBuffer value = new StringBuffer();
        if (positionF == 0) {
            value.append("尽快");
            value.append("(" + getJKTime() + "前)");
        } else if (positionF == 1 && nowHour < 22) {
            value.append(bookableDate.get(loopFirst.getCurrentItem()));
            value.append(" ");
            value.append(bookableSecondData.get(loopSecond.getCurrentItem()).replace("时", ":"));
            value.append(bookableThirdData.get(loopThird.getCurrentItem()).replace("分", ""));
        } else {
            value.append(bookableDate.get(loopFirst.getCurrentItem()));
            value.append(" ");
            value.append(bookableSecondAllData.get(loopSecond.getCurrentItem()).replace("时", ":"));
            value.append(bookableThirdData.get(loopThird.getCurrentItem()).replace("分", ""));
        }
        return value.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = View.inflate(mActivity, R.layout.layout_picker_book_time, null);
        ButterKnife.bind(this, layout);

        // The window's padding is set to zero, its width to MATCH_PARENT and its gravity to
        // BOTTOM, so the sheet spans the full screen width along the bottom edge.
        Dialog dialog = new Dialog(mActivity, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);

        // Runs after ButterKnife.bind because initData uses the bound views.
        initData();
        return dialog;
    }

    public void setSelectedListener(OnDataSelectedListener onDataSelectedListner){
        mOnDataSelectedListener = onDataSelectedListner;

    }

    private void initData() {
        // Replaces the field default of 1 with the value passed to newInstance.
        positionF = getArguments().getInt("positionF");
        positionS = getArguments().getInt("positionS");
        positionT = getArguments().getInt("positionT");
        //移除多余组件
        if (positionF == 0) {
            loopSecond.setVisibility(View.GONE);
            loopThird.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvConfirmBottom.setOnClickListener(this);
        // The order matters. initBookableFirstItem sets nowHour, and initBookableSecondItem and
        // the hour-list choice below both unbox it.
        initBookableFirstItem();
        initBookableSecondItem();
        initBookableSecondAllItem();
        initBookableThirdItem();

        loopFirst.setArrayList(bookableFirstData);
        loopFirst.setNotLoop();
        // positionF is an index into bookableFirstData. From 22:00 onward there is no "今天" entry,
        // so index 1 is "明天".
        loopFirst.setCurrentItem(positionF);
        // The hour picker starts with the hour list that matches positionF.
        loopSecond.setArrayList(positionF == 1 && nowHour < 22 ? bookableSecondData : bookableSecondAllData);
        loopSecond.setNotLoop();
        // positionS indexes whichever hour list was just set, so it must be valid for that list.
        loopSecond.setCurrentItem(positionS);
        loopThird.setArrayList(bookableThirdData);
        loopThird.setNotLoop();
        loopThird.setCurrentItem(positionT);
        tvTitle.setText("开始时间");
        initListener();
    }

    /**
     * When the day changes, the matching hour list is swapped in and the hour is reset to 0,
     * because the old index may not exist in the new list. The minute wheel keeps its position.
     * positionF is updated last so that getValue and getRealData follow the wheel.
     */
    private void initListener() {
        loopFirst.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                if (item == 0) {
                    loopSecond.setVisibility(View.GONE);
                    loopThird.setVisibility(View.GONE);
                } else if (item == 1 && nowHour < 22) {
                    loopSecond.setVisibility(View.VISIBLE);
                    loopThird.setVisibility(View.VISIBLE);
                    loopSecond.setArrayList(bookableSecondData);
                    positionS = 0;
                    loopSecond.setCurrentItem(positionS);
                } else {
                    loopSecond.setVisibility(View.VISIBLE);
                    loopThird.setVisibility(View.VISIBLE);
                    loopSecond.setArrayList(bookableSecondAllData);
                    positionS = 0;
                    loopSecond.setCurrentItem(positionS);
                }
                positionF = item;

            }
        });

    }

    /**
     * The "分" suffix is stripped or replaced in getValue and getRealData.
     */
    private void initBookableThirdItem() {
        bookableThirdData.add("00分");
        bookableThirdData.add("10分");
        bookableThirdData.add("20分");
        bookableThirdData.add("30分");
        bookableThirdData.add("40分");
        bookableThirdData.add("50分");
    }

    /**
     * For example, nowHour 20 gives "22时" and "23时", and nowHour 21 gives only "23时". The list is
     * shown only when nowHour < 22, so it is never empty when shown.
     */
    private void initBookableSecondItem() {
        for (int i = nowHour + 2; i < 24; i++) {
            bookableSecondData.add(i + "时");
        }
    }

    private void initBookableSecondAllItem() {
        for (int i = 0; i < 24; i++) {
            bookableSecondAllData.add(i + "时");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initBookableFirstItem() {
        long time = System.currentTimeMillis();
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mDateFormatDay = new SimpleDateFormat("E");

        SimpleDateFormat mdfHH = new SimpleDateFormat("HH");
        // The hour (0–23) is taken from the same instant as the dates, so the 22:00 cut-off and
        // the hour list agree.
        nowHour = Integer.valueOf(mdfHH.format(new Date(time)));

        bookableFirstData.add("尽快");
        bookableDate.add(mDateFormat.format(new Date(getLongTime(0, time))));
        if (nowHour < 22) {
            bookableFirstData.add("今天");
            bookableDate.add(mDateFormat.format(new Date(getLongTime(0, time))));
        }
        bookableFirstData.add("明天");
        bookableDate.add(mDateFormat.format(new Date(getLongTime(1, time))));
        bookableFirstData.add("后天");
        bookableDate.add(mDateFormat.format(new Date(getLongTime(2, time))));
        bookableFirstData.add(mDateFormatDay.format(new Date(getLongTime(3, time))));
        bookableDate.add(mDateFormat.format(new Date(getLongTime(3, time))));
        bookableFirstData.add(mDateFormatDay.format(new Date(getLongTime(4, time))));
        bookableDate.add(mDateFormat.format(new Date(getLongTime(4, time))));
        bookableFirstData.add(mDateFormatDay.format(new Date(getLongTime(5, time))));
        bookableDate.add(mDateFormat.format(new Date(getLongTime(5, time))));
        bookableFirstData.add(mDateFormatDay.format(new Date(getLongTime(6, time))));
        bookableDate.add(mDateFormat.format(new Date(getLongTime(6, time))));
        bookableFirstData.add(mDateFormatDay.format(new Date(getLongTime(7, time))));
        bookableDate.add(mDateFormat.format(new Date(getLongTime(7, time))));
    }

    /**
     * The product is computed in int before it is added to the long. Day 7 gives 604,800,000 ms,
     * and int range holds any day up to 24.
     */
    private long getLongTime(int day, long time) {
        return time + day * 24 * 60 * 60 * 1000;
    }

    /*
     *获取建议尽快时间
     * */
    private String getJKTime() {
        // Returns the time four hours ahead as "HH:mm", so 13:05 gives "17:05" and 22:30 gives
        // "02:30" with no date shown.
        long currentTime = System.currentTimeMillis();
        long time = currentTime + 4 * 60 * 60 * 1000;

        SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");

        return mDateFormat.format(new Date(time));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnDataSelectedListener {
        void onCancel();

        /**
         * result comes from getValue and realData from getRealData. The three indices are wheel
         * positions of the same kind that newInstance accepts.
         */
        void onDataSelected(String result, String realData, int firstIndex, int secondIndex, int thirdIndex);
    }

}
