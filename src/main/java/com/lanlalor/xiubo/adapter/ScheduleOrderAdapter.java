/*
 * Shows a list of Order items as schedule rows, choosing the status text, color, money line and
 * action buttons from the order's status code. A full bind builds a total-cost line from money
 * plus fee and duration, then a status branch decides which of the two buttons (tvSolid, tvStorke)
 * and the countdown are visible. Some branches add a colored deposit note to the money line
 * through showHasRedTextView. A bind with a non-empty payload only recomputes the countdown, so
 * the owner can tick timers with payload updates. When the countdown comes back empty, that
 * refresh turns the row into the ended state. Row taps and button taps are forwarded to the
 * owner's listeners with the bound position.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Order;
import com.lanlalor.xiubo.widget.TimeTextView;
import com.hn.library.image.ImageWrapper;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.math.BigDecimal;
import java.util.List;

public class ScheduleOrderAdapter extends RecyclerView.Adapter<ScheduleOrderAdapter.MViewHolder> {


    /**
     * Receives taps on a whole row with the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);    //点击事件
    }

    /**
     * Receives taps on the row's action buttons; the view passed is the button tapped, so the
     * owner can tell the solid button from the outlined one.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);    //点击事件
    }

    public OnItemClickListener onItemClickListener = null;
    public OnItemChildClickListener onItemChildClickListener = null;
    public LayoutInflater inflater;
    /**
     * Stored as passed, not copied; changes by the caller need a notify call before the rows
     * reflect them.
     */
    public List<Order> list;
    public Context mContext;

    public ScheduleOrderAdapter(List<Order> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind; any payload only updates the countdown and, once it
        // has run out, the ended texts.
        if (payloads.isEmpty()) {
            //payload为空，普通刷新
            onBindViewHolder(holder, position);
        } else {
            //payload非空，局部刷新
            Order order = list.get(position);
            // start_time must parse as a long or this throws NumberFormatException; the countdown
            // is measured toward that start time.
            String countdownString = DateUtils.getCountdownString(Long.parseLong(order.getStart_time()));

            // An empty countdown string is taken as expired, which switches the row to the ended
            // status and the payment-timeout note.
            if (!TextUtils.isEmpty(countdownString)) {
                holder.tvCountdown.setText(String.format("%s 后过期", countdownString));
                holder.tvCountdown.setVisibility(View.VISIBLE);
            } else {
                holder.tvCountdown.setVisibility(View.GONE);
                holder.tvOrderStatus.setText("状态：已结束");
                holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                holder.tvStatusInfo.setText("邀约方支付全款超时");
            }
        }
    }


    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        Order order = list.get(position);
        // Parsed before the status branches, so a non-numeric start_time fails the bind for every
        // status, not only the pending one.
        long startTime = Long.parseLong(order.getStart_time());
        String status = order.getStatus();
        StringBuffer totalCost = new StringBuffer();

        // Money and fee are parsed from strings as BigDecimal and added exactly, then rounded half
        // up to two places; for money "99.5" and fee "0.005" the sum 99.505 becomes 99.51.
        BigDecimal money = new BigDecimal(order.getMoney()).add(new BigDecimal(order.getFee()));
        totalCost.append("金额：¥");
        totalCost.append(money.setScale(2, BigDecimal.ROUND_HALF_UP));
        // Example result before any deposit note: "金额：¥99.51/2小时" for a duration of "2".
        totalCost.append("/").append(order.getDuration()).append("小时");

        // Each status branch sets the visibility of both buttons and the countdown and writes
        // tvMoney, because holders are recycled and would otherwise keep another order's state.
        if(status.equals("1")){
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            // Status 1 and status 3 render the same way: the deposit is shown as prepaid and the
            // order as in progress.
            showHasRedTextView(holder, "已预付￥", totalCost, order.getDeposit());
            holder.tvOrderStatus.setText("订单状态：进行中");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_rent_ongoing));

        }else if(status.equals("2")){
            // Status 2 is pending: while the countdown is not empty the row shows it with the pay
            // and cancel buttons, otherwise the order is shown as expired.
            String countdownString = DateUtils.getCountdownString(startTime);
            if (!TextUtils.isEmpty(countdownString)) {
                holder.tvCountdown.setText(String.format("%s 后过期", countdownString));
                holder.tvCountdown.setVisibility(View.VISIBLE);
                showHasRedTextView(holder, "已预付￥", totalCost, order.getDeposit());
                holder.tvSolid.setVisibility(View.VISIBLE);
                holder.tvStorke.setVisibility(View.VISIBLE);
                holder.tvSolid.setText("去支付");
                holder.tvStorke.setText("取消订单");
                // Both buttons report through the same child listener; the owner tells pay from
                // cancel by the view it receives.
                holder.tvSolid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(view, position);
                        }
                    }
                });
                holder.tvStorke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(view, position);
                        }
                    }
                });
                holder.tvOrderStatus.setText("订单状态：待处理");
                holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_text));
            } else {
                // Expired pending order: no buttons and no deposit note, only the plain total.
                holder.tvSolid.setVisibility(View.GONE);
                holder.tvStorke.setVisibility(View.GONE);
                holder.tvCountdown.setVisibility(View.GONE);
                holder.tvMoney.setText(totalCost);
                holder.tvOrderStatus.setText("状态：已结束");
                holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                holder.tvStatusInfo.setText("邀约方支付全款超时");
            }

        }else if(status.equals("3")){
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            showHasRedTextView(holder,"已预付￥", totalCost, order.getDeposit());
            holder.tvOrderStatus.setText("订单状态：进行中");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_rent_ongoing));

        }else if(status.equals("4")){
            // Status 4 offers only the solid button, used to confirm the order is complete.
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            holder.tvSolid.setVisibility(View.VISIBLE);
            holder.tvSolid.setText("确认完成");
            holder.tvMoney.setText(totalCost);
            holder.tvOrderStatus.setText("订单状态：进行中");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_rent_ongoing));

            holder.tvSolid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(view, position);
                    }
                }
            });

        }else if(status.equals("5")){
            // Status 5 offers only the outlined button, used to start a review.
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.VISIBLE);
            holder.tvStorke.setText("进行评价");
            holder.tvMoney.setText(totalCost);
            holder.tvOrderStatus.setText("订单状态：待评价");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_text));
            holder.tvStorke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(view, position);
                    }
                }
            });
        }else if(status.equals("6")){
            // Status 6 is ended with the plain total and no deposit note.
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            holder.tvMoney.setText(totalCost);
            holder.tvOrderStatus.setText("订单状态：已结束");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }else if(status.equals("7")){
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            // Statuses 7 and 8 are ended and label the deposit as returned instead of prepaid.
            showHasRedTextView(holder, "已退回￥", totalCost, order.getDeposit());
            holder.tvOrderStatus.setText("订单状态：已结束");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        }else if(status.equals("8")){
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            showHasRedTextView(holder, "已退回￥", totalCost, order.getDeposit());
            holder.tvOrderStatus.setText("订单状态：已结束");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        }else{
            // Any other status code, including an unknown one, is shown as ended with the plain
            // total.
            holder.tvSolid.setVisibility(View.GONE);
            holder.tvStorke.setVisibility(View.GONE);
            holder.tvCountdown.setVisibility(View.GONE);
            holder.tvOrderStatus.setText("订单状态：已结束");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvMoney.setText(totalCost);
        }


        // Avatar, status info, place, skill and start time are filled the same way for every
        // status.
        ImageWrapper.INSTANCE.setImage(holder.mIvHead, order.getAvatar());
        holder.tvStatusInfo.setText(order.getStatus_info());
        holder.tvAddr.setText(String.format("地点：%s", order.getArea()));
        holder.tvOrderSkill.setText(String.format("项目：%s", order.getSkill()));
        // start_time is formatted with the pattern "yyyy-MM-dd HH:mm".
        holder.tvTime.setText(String.format("时间：%s", HnDateUtils.dateFormat(order.getStart_time(), "yyyy-MM-dd HH:mm")));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });


    }

    /**
     * Appends "(label deposit)" to the caller's totalCost buffer, so the buffer itself is changed,
     * and colors everything inside the parentheses. It is called once per bind, on a buffer built
     * fresh in that bind.
     */
    private void showHasRedTextView(MViewHolder holder, String s, StringBuffer totalCost, String deposit) {
        StringBuffer hasRetuen = new StringBuffer();
        hasRetuen.append("(").append(s).append(deposit).append(")");
        int hasRetuenLen = hasRetuen.length();
        totalCost.append(hasRetuen);
        SpannableString spannableString = new SpannableString(totalCost.toString());
        ForegroundColorSpan hasRetuenColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_base_text));
        // The span starts one char after "(" and ends just before ")"; with label "已退回￥" and
        // deposit "50" the note "(已退回￥50)" has length 8, so on a 28-char line it covers indexes 21
        // to 27, i.e. "已退回￥50".
        spannableString.setSpan(hasRetuenColor, spannableString.length() -
                hasRetuenLen + 1, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvMoney.setText(spannableString);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Looks up all child views once per holder so that later binds only set values and
        // visibility.
        View v = inflater.inflate(R.layout.item_schedule_order,
                null);

        MViewHolder holder = new MViewHolder(v);

        holder.tvCountdown = (TextView) v.findViewById(R.id.tvCountdown);
        holder.tvTime = (TextView) v.findViewById(R.id.tvTime);

        holder.mIvHead = (FrescoImageView) v.findViewById(R.id.mIvHead);
        holder.tvOrderStatus = (TextView) v.findViewById(R.id.tvOrderStatus);
        holder.tvOrderSkill = (TextView) v.findViewById(R.id.tvOrderSkill);
        holder.tvMoney = (TextView) v.findViewById(R.id.tvMoney);
        holder.tvAddr = (TextView) v.findViewById(R.id.tvAddr);
        holder.tvStatusInfo = (TextView) v.findViewById(R.id.tvStatusInfo);
        holder.tvSolid = (TextView) v.findViewById(R.id.tvSolid);
        holder.tvStorke = (TextView) v.findViewById(R.id.tvStorke);


        return holder;

    }

    public static class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountdown;
        public TextView tvTime;

        public FrescoImageView mIvHead;
        public TextView tvOrderStatus;
        public TextView tvOrderSkill;
        public TextView tvMoney;
        public TextView tvAddr;
        public TextView tvStatusInfo;
        public TextView tvSolid;
        public TextView tvStorke;
        /**
         * Not looked up in onCreateViewHolder and not used by any bind.
         */
        public TimeTextView tvOrderCountdown;

        public MViewHolder(View view) {
            super(view);
        }
    }


    //控件的单击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The same listener handles every action button shown by the status branches.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

}
