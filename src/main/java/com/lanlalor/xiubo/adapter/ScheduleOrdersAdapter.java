/*
 * Binds order rows for a ListView with the view-holder pattern. getView inflates
 * item_schedule_order only when no recycled row is offered, caches its child views in a ViewHolder
 * stored as the row's tag, and reuses that holder on later calls. Count and item come straight
 * from the list given to the constructor, and the position doubles as the item id. On each bind
 * only the countdown view is set, to a target one minute after the bind time, so the other holder
 * views show whatever the layout gives them.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Order;
import com.lanlalor.xiubo.widget.TimeTextView;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class ScheduleOrdersAdapter extends BaseAdapter {

    public final Context mContext;
    /**
     * Assigned by reference in the constructor, and getCount and getItem read it live, so callers
     * that change it must call notifyDataSetChanged. getCount throws if it is null.
     */
    public ArrayList<Order> mData;

    public ScheduleOrdersAdapter(Context context, ArrayList<Order> group) {
        mData = group;
        mContext = context;
    }

    @Override
    public int getCount() {return mData.size();}

    @Override
    public Object getItem(int position) {return mData.get(position);}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row exists, so a new one is inflated and its holder
        // attached as the tag. Otherwise the tag set here earlier is cast back, which relies on
        // every row coming from this method.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_order,null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The target is now plus 60,000 ms. For example, binding at 1,000,000 ms gives 1,060,000,
        // so each rebind restarts from a full minute.
        long margin= System.currentTimeMillis() + 1000*60;
        holder.tvOrderCountdown.setTimes(margin);
        return convertView;
    }

    public static final class ViewHolder {
        public TextView tvTime,tvOrderStatus,tvOrderSkill,tvMoney,tvAddr,tvStatusInfo,tvSolid,tvStorke;
        public FrescoImageView mIvHead;
        public TimeTextView tvOrderCountdown;

        /**
         * Must run on a view inflated from item_schedule_order before any field is read, since the
         * fields are filled only here.
         */
        public void initView(View view){
            tvTime = view.findViewById(R.id.tvTime);
            mIvHead = view.findViewById(R.id.mIvHead);
            tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
            tvOrderCountdown = view.findViewById(R.id.tvOrderCountdown);
            tvOrderSkill = view.findViewById(R.id.tvOrderSkill);
            tvMoney = view.findViewById(R.id.tvMoney);
            tvAddr = view.findViewById(R.id.tvAddr);
            tvStatusInfo = view.findViewById(R.id.tvStatusInfo);
            tvSolid = view.findViewById(R.id.tvSolid);
            tvStorke = view.findViewById(R.id.tvStorke);
        }
    }
}
