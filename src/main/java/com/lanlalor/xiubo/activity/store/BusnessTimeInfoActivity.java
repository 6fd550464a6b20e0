/*
 * Lists a store's business-time entries passed in at launch and lets the user add, edit or delete
 * them. Adding and editing open SettingBusinessTimeActiviy. Changes reach this screen as EventBus
 * events: deletions confirmed in DeleteBTimeDialog, plus add and update events. Each event changes
 * values in place and refreshes the adapter. The "添加" button in the title bar is offered only
 * while the week values counted over all entries number fewer than seven.
 */
package com.lanlalor.xiubo.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.StoreBTimeAdapter;
import com.lanlalor.xiubo.dialog.DeleteBTimeDialog;
import com.lanlalor.xiubo.model.bean.StoreBTime;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.view.HnSpacesItemDecoration;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusnessTimeInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    public StoreBTimeAdapter storeBTimeAdapter;
    public ArrayList<StoreBTime> values = new ArrayList<>();

    /**
     * The list travels as a parcelable extra, so the started activity works on its own copy;
     * nothing is returned to the caller through this intent.
     */
    public static void launcher(Activity activity, ArrayList<StoreBTime> times) {
        Intent intent = new Intent(activity, BusnessTimeInfoActivity.class);
        intent.putParcelableArrayListExtra("times", times);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_business_time_info;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("营业时间", true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // values is replaced by the list from the intent, so the adapter and every later add,
        // update or delete share this one list object.
        values = getIntent().getParcelableArrayListExtra("times");
        storeBTimeAdapter = new StoreBTimeAdapter(values);
        mRecycler.addItemDecoration(new HnSpacesItemDecoration(HnUiUtils.dp2px(mActivity, 5.0F), true));
        mRecycler.setAdapter(storeBTimeAdapter);
        storeBTimeAdapter.setOnItemChildClickListener(this);
        if (getHasSetDays().size() < 7) {
            setRightListener("添加", this);
        }
    }

    @Override
    public void getInitData() {
    }

    /**
     * Flattens the comma-separated weeks strings of all entries into one list; entries "1,2" and
     * "3" give ["1","2","3"], size 3. Duplicates are kept, so the size counts values, not distinct
     * ones.
     */
    private ArrayList<String> getHasSetDays() {
        ArrayList<String> weekStrs = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            String str[] = values.get(i).getWeeks().split(",");
            for (int n = 0; n < str.length; n++) {
                weekStrs.add(str[n]);
            }
        }
        return weekStrs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from create to destroy, so events posted while another screen is on
        // top still reach onEventBusCallBack.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean busBean) {
        if (busBean == null) {
            return;
        }
        // For an add, the title button is hidden only when the combined count equals exactly
        // seven.
        if ("STORE_BTIME_ADD".equals(busBean.getType())) {
            values.add((StoreBTime) busBean.getObj());
            storeBTimeAdapter.notifyDataSetChanged();
            if (getHasSetDays().size() == 7) {
                tvImmersionRight.setVisibility(View.GONE);
            }
        } else if ("STORE_BTIME_UPDATE".equals(busBean.getType())) {
            // An update replaces the entry at getPos in place, keeping list order, then rechecks
            // the button both ways, because edited weeks can raise or lower the count.
            values.remove(busBean.getPos());
            values.add(busBean.getPos(), (StoreBTime)busBean.getObj());
            storeBTimeAdapter.notifyDataSetChanged();
            if (getHasSetDays().size() < 7) {
                setRightListener("添加", this);
            } else {
                tvImmersionRight.setVisibility(View.GONE);
            }
        } else if ("STORE_BTIME_DELETE".equals(busBean.getType())) {
            // A delete always shows the button again, since removing an entry lowers the count.
            values.remove(busBean.getPos());
            storeBTimeAdapter.notifyDataSetChanged();
            setRightListener("添加", this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            //修改
            case com.lanlalor.xiubo.R.id.tvEditBTime:
                // Only the weeks of the tapped entry are passed as hasDays, while adding passes
                // the weeks of all entries.
                ArrayList<String> hasDays = new ArrayList<>();
                hasDays.addAll(Arrays.asList(values.get(position).getWeeks().split(",")));
                SettingBusinessTimeActiviy.launcher(mActivity, values.get(position), position, hasDays);
                break;
            case com.lanlalor.xiubo.R.id.tvDelete:
                DeleteBTimeDialog deleteBTimeDialog = DeleteBTimeDialog.newInstance(position);
                deleteBTimeDialog.setClickListen(new DeleteBTimeDialog.DialogListener() {
                    @Override
                    public void onDelete(int pos) {
                        // The deletion is posted on EventBus instead of changing values here, so
                        // it takes the same path through onEventBusCallBack as adds and updates.
                        EventBus.getDefault().post(new EventBusBean(pos, "STORE_BTIME_DELETE", null));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                deleteBTimeDialog.show(getSupportFragmentManager(), "");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        //新增
        SettingBusinessTimeActiviy.launcher(mActivity, null, -1, getHasSetDays());
    }
}
