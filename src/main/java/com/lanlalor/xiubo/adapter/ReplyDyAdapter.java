/*
 * Binds a list of Reply items to the rows of a RecyclerView. Each row shows an avatar, nickname,
 * time, content, the like state and count, and an optional quoted line for the reply being
 * answered. A full bind fills every view and sets the click listeners. A bind with a non-empty
 * payload only refreshes the like state and count, so a like toggle can be shown without rebinding
 * the rest of the row. Taps on a row and on its like icon go to listeners the owner sets, along
 * with the position captured at bind time.
 */
package com.lanlalor.xiubo.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Reply;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyDyAdapter extends RecyclerView.Adapter<ReplyDyAdapter.MViewHolder> {




    /**
     * Receives taps on a whole row, with the position the row had when it was last fully bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);    //点击事件
    }

    /**
     * Receives taps on the like icon inside a row; the view passed is the icon itself.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);    //点击事件
    }

    public OnItemClickListener onItemClickListener = null;
    public OnItemChildClickListener onItemChildClickListener = null;
    public LayoutInflater inflater;
    /**
     * Stored as passed to the constructor, not copied; the item count and every bind read it
     * directly, so the caller must send a notify call after changing it.
     */
    public List<Reply> list;
    public Activity mContext;
    /**
     * Compared with each reply's user id to decide whether that row shows the author tag.
     */
    public final String userId;

    public ReplyDyAdapter(ArrayList<Reply> list, Activity context, String userId) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.userId = userId;
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position, List<Object> payloads) {
        // Payloads come from notifyItemChanged(position, payload); any non-empty payload means
        // only the like views change, and the rest of the row keeps its earlier bind.
        if (payloads.isEmpty()) {
            //payload为空，普通刷新
            onBindViewHolder(holder, position);
        }else{
            //payload非空，局部刷新
            Reply reply = list.get(position);
            // Only the string "1" counts as liked, and is_liked must not be null here.
            if(reply.getIs_liked() .equals("1")) {
                holder.tvLikeNum.setSelected(true);
                holder.ivLike.setSelected(true);
            }else{
                holder.tvLikeNum.setSelected(false);
                holder.ivLike.setSelected(false);
            }
            holder.tvLikeNum.setText(reply.getLike_num());
        }
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        Reply reply = list.get(position);
        holder.ivAvatar.setController(FrescoConfig.getHeadController(reply.getUser_avatar()));
        holder.tvNickName.setText(reply.getUser_nickname());
        // userId must be non-null; the tag shows only when the reply was written by that user, and
        // is hidden otherwise so a recycled row does not keep it.
        if(userId.equals(reply.getUser_id())){
            holder.tvAuthor.setVisibility(View.VISIBLE);
        }else{
            holder.tvAuthor.setVisibility(View.GONE);
        }

        // Setting selected on both the count and the icon lets their state drawables or colors
        // show the liked style together.
        if(reply.getIs_liked() .equals("1")) {
            holder.tvLikeNum.setSelected(true);
            holder.ivLike.setSelected(true);
        }else{
            holder.tvLikeNum.setSelected(false);
            holder.ivLike.setSelected(false);
        }
        holder.tvLikeNum.setText(reply.getLike_num());
        holder.tvContent.setText(reply.getContent());

        // The like tap goes to the child listener and not the row listener, so the owner can
        // handle liking apart from opening the reply.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(view, position);
                }
            }
        });



        holder.tvTime.setText(HnDateUtils.dateFormat(reply.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // The quoted line needs both a nickname and content; if either is empty the whole block is
        // hidden so a recycled row does not show an old quote.
        if(TextUtils.isEmpty(reply.getF_user_nickname())||TextUtils.isEmpty(reply.getFollow_content())){
            holder.llFReply.setVisibility(View.GONE);
        }else{
            StringBuffer sb = new StringBuffer();
            // Builds "@nickname：content"; for nickname "Ann" and content "hi" the text is
            // "@Ann：hi", 7 chars long.
            sb.append("@").append(reply.getF_user_nickname()).append("：").append(reply.getFollow_content());
            SpannableString spannableString = new SpannableString(sb.toString());
            ForegroundColorSpan followContentColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999));
            // The span runs from length minus content length to the end, so only the quoted
            // content is grey; in the example it covers indexes 5 to 7, i.e. "hi".
            spannableString.setSpan(followContentColor, spannableString.length() -
                                    reply.getFollow_content().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvFReply.setText(spannableString);
            holder.llFReply.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });


    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Looks up the child views once per holder so later binds only set their values.
        View v = inflater.inflate(R.layout.item_reply_dy,
                             null);



        MViewHolder holder = new MViewHolder(v);

        holder.tvNickName = (TextView) v.findViewById(R.id.tvNickName);
        holder.llFReply = (LinearLayout) v.findViewById(R.id.llFReply);
        holder.tvTime = (TextView) v.findViewById(R.id.tvTime);
        holder.ivAvatar = (FrescoImageView) v.findViewById(R.id.ivAvatar);
        holder.tvAuthor = (TextView) v.findViewById(R.id.tvAuthor);
        holder.ivLike = (ImageView) v.findViewById(R.id.ivLike);
        holder.tvContent = (TextView) v.findViewById(R.id.tvContent);
        holder.tvLikeNum = (TextView) v.findViewById(R.id.tvLikeNum);
        holder.tvFReply = (TextView) v.findViewById(R.id.tvFReply);




        return holder;

    }

    public static class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNickName;
        public LinearLayout llFReply;
        public TextView tvTime;
        public FrescoImageView ivAvatar;
        public TextView tvAuthor;
        public ImageView ivLike;
        public TextView tvContent;
        public TextView tvLikeNum;
        public TextView tvFReply;

        public MViewHolder(View view) {
            super(view);
        }
    }




    //控件的单击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    //点赞
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener){
        this.onItemChildClickListener = onItemChildClickListener;
    }

}
