/*
 * Shows invitation orders in a schedule list. Each row has the amount, with an optional coloured
 * deposit note, a status label and colour, an expiry countdown, the place, the skill, the time and
 * an avatar, plus an "已到达" button for status "3". A bind with an empty payload list runs the full
 * two-argument bind. A bind that carries a payload only refreshes the countdown of pending orders,
 * so the host can tick countdowns with notifyItemChanged and a payload without redrawing the whole
 * row. Status is compared as a string: "1" is pending, "2" to "4" are ongoing and any other value
 * is ended. Row taps and button taps go to two optional listeners, which get the bound position.
 */
package com.lanlalor.xiubo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class InvitationOrderAdapter extends RecyclerView.Adapter<InvitationOrderAdapter.MViewHolder> {

    public static class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountdown;
        public TextView tvTime;
        public FrescoImageView mIvHead;
        public TextView tvOrderStatus, tvOrderSkill, tvMoney, tvAddr, tvStatusInfo, tvSolid, tvStorke;
        /**
         * Views are looked up once in onCreateViewHolder and cached here, so binding does no
         * findViewById.
         */
        public TimeTextView tvOrderCountdown;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Used to resolve the colour resources for the status label and the deposit span.
     */
    public Context mContext;
    public LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so the caller must follow any change to it with the
     * matching notify call.
     */
    public List<Order> list;
    /**
     * Both listeners start as null, and taps are ignored until a setter is called.
     */
    public OnItemClickListener onItemClickListener = null;
    public OnItemChildClickListener onItemChildClickListener = null;

    public InvitationOrderAdapter(List<Order> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MViewHolder holder, @SuppressLint("RecyclerView") final int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty payload list for a normal bind, so that case does the full
        // bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        final Order order = list.get(position);
        // The payload bind only handles pending orders. For any other status it hides the
        // countdown and leaves the rest of the row as it is.
        if (!order.getStatus().equals("1")) {
            holder.tvCountdown.setVisibility(View.GONE);
            return;
        }

        // An empty countdown string is taken to mean the order has expired. The countdown is
        // hidden, and the status label switches to ended in grey without a full rebind.
        String time = DateUtils.getCountdownString(Long.parseLong(order.getStart_time()));
        if (!TextUtils.isEmpty(time)) {
            holder.tvCountdown.setText(String.format("%s 后过期", time));
            holder.tvCountdown.setVisibility(View.VISIBLE);
        } else {
            holder.tvCountdown.setVisibility(View.GONE);
            holder.tvOrderStatus.setText("状态：已结束");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            if (order.getStatus().equals("1")) {
                holder.tvStatusInfo.setText("邀约方等待被邀约方同意邀约超时");
            } else if (order.getStatus().equals("2")) {
                holder.tvStatusInfo.setText("邀约方支付全款超时");
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Order order = list.get(position);
        // start_time must be a numeric string, because it is parsed before any branch runs.
        long time = Long.parseLong(order.getStart_time());
        String status = order.getStatus();

        StringBuffer sb = new StringBuffer();
        // Money and fee are added as BigDecimal and rounded half-up to two places. With money
        // "99.5", fee "0.555" and duration 2, the text is "金额：¥100.06/2小时".
        BigDecimal bg1 = new BigDecimal(order.getMoney());
        BigDecimal bg2 = new BigDecimal(order.getFee());
        BigDecimal add = bg1.add(bg2);
        sb.append("金额：¥")
                .append(add.setScale(2, BigDecimal.ROUND_HALF_UP))
                .append("/")
                .append(order.getDuration())
                .append("小时");

        // Statuses "1" and "3" add a "已预付" (prepaid) deposit note, "7" and "8" add a "已退回"
        // (refunded) note, and any other status shows the amount alone.
        if (status.equals("1")) {
            String countdown = DateUtils.getCountdownString(time);
            if (!TextUtils.isEmpty(countdown)) {
                holder.tvCountdown.setText(String.format("%s 后过期", countdown));
                holder.tvCountdown.setVisibility(View.VISIBLE);
            } else {
                holder.tvCountdown.setVisibility(View.GONE);
                if (order.getStatus().equals("1")) {
                    holder.tvStatusInfo.setText("邀约方等待被邀约方同意邀约超时");
                }
            }
            showHasRedTextView(holder, "已预付￥", sb, order.getDeposit());
        } else if (status.equals("3")) {
            showHasRedTextView(holder, "已预付￥", sb, order.getDeposit());
        } else if (status.equals("7")) {
            showHasRedTextView(holder, "已退回￥", sb, order.getDeposit());
        } else if (status.equals("8")) {
            showHasRedTextView(holder, "已退回￥", sb, order.getDeposit());
        } else {
            holder.tvMoney.setText(sb);
        }
        // Status "1" is drawn as pending in the base text colour, "2" to "4" as ongoing in the
        // ongoing colour, and any other status as ended in grey.
        if (order.getStatus().equals("1")) {
            holder.tvOrderStatus.setText("订单状态：待处理");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_text));
        } else if (order.getStatus().equals("2") || order.getStatus().equals("3") || order.getStatus().equals("4")) {
            holder.tvOrderStatus.setText("订单状态：进行中");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_rent_ongoing));
        } else {
            holder.tvOrderStatus.setText("订单状态：已结束");
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        // Hiding the countdown here means a recycled view that last showed a pending order does
        // not keep a visible countdown.
        if (!order.getStatus().equals("1")) {
            holder.tvCountdown.setVisibility(View.GONE);
        }

        ImageWrapper.INSTANCE.setImage(holder.mIvHead, order.getAvatar());

        holder.tvStatusInfo.setText(order.getStatus_info());

        holder.tvAddr.setText(String.format("地点：%s", order.getArea()));
        holder.tvOrderSkill.setText(String.format("项目：%s", order.getSkill()));
        holder.tvTime.setText(String.format("时间：%s", HnDateUtils.dateFormat(order.getStart_time(), "yyyy-MM-dd HH:mm")));

        /**
         * 添加事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, position);
            }
        });

        // Only status "3" shows the button. Every other status hides it, which also clears it from
        // recycled rows.
        if (status.equals("3")) {
            holder.tvSolid.setText("已到达");
            holder.tvSolid.setVisibility(View.VISIBLE);
            holder.tvSolid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
        } else {
            holder.tvSolid.setVisibility(View.GONE);
        }
    }

    /**
     * Appends "(" + s + deposit + ")" to the caller's sb, then colours only the text inside the
     * parentheses. With sb2 "(已预付￥50)", length is 8. The span runs from total-8+1, just after "(",
     * to total-1, just before ")", so "已预付￥50" is coloured.
     */
    private void showHasRedTextView(@NonNull MViewHolder holder, String s, StringBuffer sb, String deposit) {
        StringBuffer sb2 = new StringBuffer("(");
        sb2.append(s)
                .append(deposit)
                .append(")");
        int length = sb2.length();
        // This changes the caller's buffer, so sb holds the full text after the call.
        sb.append(sb2);
        SpannableString Str = new SpannableString(sb.toString());
        Str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_base_text)), Str.length() - length + 1, Str.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvMoney.setText(Str);
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_schedule_order, null);
        MViewHolder holder = new MViewHolder(view);
        holder.tvCountdown = view.findViewById(R.id.tvCountdown);
        holder.tvTime = view.findViewById(R.id.tvTime);
        holder.mIvHead = view.findViewById(R.id.mIvHead);
        holder.tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
        holder.tvOrderSkill = view.findViewById(R.id.tvOrderSkill);
        holder.tvMoney = view.findViewById(R.id.tvMoney);
        holder.tvAddr = view.findViewById(R.id.tvAddr);
        holder.tvStatusInfo = view.findViewById(R.id.tvStatusInfo);
        holder.tvSolid = view.findViewById(R.id.tvSolid);
        holder.tvStorke = view.findViewById(R.id.tvStorke);
        return holder;
    }

    /**
     * A null listener turns row taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the status-"3" button sends taps to this listener.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemClickListener {

        /**
         * 回调方法
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
