/*
 * Lets the user pick one of three visibility options and reports the pick through EventBus.
 * getInitData reads an earlier choice from the intent, builds the three items, marks the item
 * whose pos matches that choice, and attaches the adapter. A row tap moves the single selection
 * and stores that item in visibleRange. The title bar's right button posts visibleRange under the
 * "Visible" tag and closes the screen. The result is the last row tapped, or else the incoming
 * item, or null when there is neither.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.model.bean.VisibleRangeItem;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.imlibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
* Title: HnPublishVRActivtity
* 描述： 可见范围
*/
public class HnPublishVRActivtity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    /**
     * Backing list shared with the adapter, so a change made here shows after a notify call; each
     * item's pos equals its index.
     */
    public ArrayList<VisibleRangeItem> values = new ArrayList<>();
    public HnPublishVRAdapter mAdapter;
    /**
     * Current choice: starts as the intent extra, is replaced on every row tap, and stays null if
     * neither happens.
     */
    public VisibleRangeItem visibleRange;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_publish_cansee;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("选择地址",true);
        tvImmersionRight.setText(com.lanlalor.xiubo.R.string.finish);
        tvImmersionRight.setOnClickListener(this);
    }

    @Override
    public void getInitData() {
        visibleRange = (VisibleRangeItem) getIntent().getSerializableExtra("visibleRange");
        // The list must be filled before the incoming pos is used as an index. A pos outside 0 to
        // 2 makes get throw; pos 1, for example, marks the second option.
        initData();
        if(visibleRange!=null){
            values.get(visibleRange.getPos()).setSelect(true);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HnPublishVRAdapter(values);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other flag so exactly one row stays selected. Tapping position 2
                // sets items 0 and 1 to false and item 2 to true, then stores values.get(2).
                for(int i=0;i<values.size();i++){
                    values.get(i).setSelect(i == position);
                    if(i==position){
                        visibleRange = values.get(i);
                    }
                }
                // The whole list is refreshed because up to two rows change state.
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Appends rather than replaces, so running it a second time would duplicate the three options.
     */
    private void initData() {
        VisibleRangeItem rangeItem = new VisibleRangeItem();
        rangeItem.setPos(0);
        rangeItem.setSelect(false);
        rangeItem.setVisibleRange("所有人可见");
        values.add(rangeItem);

        VisibleRangeItem rangeItem1 = new VisibleRangeItem();
        rangeItem1.setPos(1);
        rangeItem1.setSelect(false);
        rangeItem1.setVisibleRange("仅关注的人可见");
        values.add(rangeItem1);

        VisibleRangeItem rangeItem2 = new VisibleRangeItem();
        rangeItem2.setPos(2);
        rangeItem2.setSelect(false);
        rangeItem2.setVisibleRange("仅自己可见");
        values.add(rangeItem2);
    }

    /**
     * Each row shows the item's label, and the ImageView's selected state mirrors isSelect().
     */
    public class HnPublishVRAdapter extends BaseQuickAdapter<VisibleRangeItem,BaseViewHolder>{
        public HnPublishVRAdapter(ArrayList<VisibleRangeItem> values) {
            super(com.lanlalor.xiubo.R.layout.item_visible_range,values);
        }
        @Override
        public void convert(BaseViewHolder helper, VisibleRangeItem item) {
            ImageView ivSelect = helper.getView(com.lanlalor.xiubo.R.id.ivSelect);
            ivSelect.setSelected(item.isSelect());
            helper.setText(com.lanlalor.xiubo.R.id.tvSelect,item.getVisibleRange());
        }
    }

    @Override
    public void onClick(View v) {
        // The event carries code 0, the "Visible" tag and the chosen item, which may be null.
        EventBus.getDefault().post(new EventBusBean(0,"Visible",visibleRange));
        finish();
    }
}
