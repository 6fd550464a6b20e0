/*
 * Binds each short-video item into a recycler row. It loads the cover and a circle-cropped avatar
 * with Glide and fills in the like, comment and share counts and the author. It builds a title
 * whose leading #topic# segment is a blue, tappable span, and sets the vote, follow and like
 * states. Two pieces of adapter state shape every bind. The TopicClick listener is read when a
 * topic span is tapped. The from string hides the avatar, follow and comment controls when it is
 * "child", and shows the more button whenever it is non-empty. Other taps are registered as child
 * clicks that the host tells apart by view id.
 */
package com.lanlalor.xiubo.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.reslibrarytwo.HnSkinTextView;

import java.util.List;

/*
小视频adapter
 */
public class LittleVideoAdapter extends BaseQuickAdapter<HnVideoModel.DBean.ItemsBean, BaseViewHolder> {

    /**
     * Read when the span is clicked, not when the row is bound, so a listener set after binding
     * still works; while it is null, topic taps do nothing.
     */
    public TopicClick topicClick;

    public void setOnTopicClick(TopicClick topicClick) {
        this.topicClick = topicClick;
    }

    public interface TopicClick {
        void onTopicClick(String topic);
    }

    //来源页
    public String from;

    /**
     * Only read inside convert, so a change reaches rows bound or rebound after the call.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public LittleVideoAdapter(List<HnVideoModel.DBean.ItemsBean> li) {
        super(R.layout.littlevideo_recyclerview_item, li);
    }

    @Override
    public void convert(BaseViewHolder helper, HnVideoModel.DBean.ItemsBean item) {

        // skipMemoryCache(true) makes Glide bypass its in-memory cache for covers, so each bind
        // reloads from a lower cache layer or the source.
        Glide.with(mContext)
                .load(item.getCover())
                .skipMemoryCache(true)
                .into((ImageView) helper.getView(R.id.iv_thumb_item));

        ImageView headImgView = helper.getView(R.id.mIvImg);
        Glide.with(mContext)
                .load(item.getUser_avatar())
                .apply(new RequestOptions().circleCrop())//圆形
                .into(headImgView);

        // Share count is turned into a String by concatenation before formatting, while the like
        // and reply values are passed straight through.
        helper.setText(R.id.mIvZan, HnUtils.setNoPoint(item.getLike_num()))
                .setText(R.id.mIvComm, HnUtils.setNoPoint(item.getReply_num()))
                .setText(R.id.mIvShare, HnUtils.setNoPoint(item.getShare_num() + ""))
                .setText(R.id.tvAuthor, String.format("@%s", item.getUser_nickname()));

        // A topic of "none" is treated the same as an empty one, so no prefix is built; for topic
        // "cats" the prefix is "#cats#", six characters long.
        String top = "";
        if (!"none".equals(item.getTopic()) && !TextUtils.isEmpty(item.getTopic())) {
            top = "#" + item.getTopic() + "#";
        }
        if (top.length() > 0) {
            String content = TextUtils.isEmpty(item.getTitle()) ? "没有标题哦~" : item.getTitle();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(top + content);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextClick textClick = new TextClick(item.getTopic());
            // The click and colour spans both cover [0, top.length()), so for "#cats#Hello" only
            // characters 0 to 5 are blue and clickable and the title text is plain.
            spannableStringBuilder.setSpan(textClick, 0, top.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)),
                    0, top.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableStringBuilder);
        } else {
            // Plain text replaces any spannable title left on a recycled holder by an earlier item
            // that had a topic.
            helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.getTitle()) ? "没有标题哦~" : item.getTitle());
        }

        /*投票*/
        if ("true".equals(item.getIs_join_vote())) {
            // In this holder API, setGone(id, true) makes the view VISIBLE and false makes it
            // GONE, so the vote count shows only when is_join_vote is exactly "true".
            helper.setGone(R.id.mTvVote, true);
            helper.setText(R.id.mTvVote, item.getVote_num() + "票");
        } else {
            helper.setGone(R.id.mTvVote, false);
        }
        /*关注*/
        if ("true".equals(item.getIs_follow())) {
            // Both branches set an image, so a recycled row never keeps the previous item's follow
            // state.
            helper.setImageResource(R.id.ivFouse, R.drawable.follow_check);
        } else {
            helper.setImageResource(R.id.ivFouse, R.drawable.follow_add);
        }

        HnSkinTextView mIvZan = helper.getView(R.id.mIvZan);
        // Only the exact string "true" counts as liked; null or any other value gets the normal
        // icon.
        if ("true".equals(item.getIs_like())) {
            mIvZan.setTopDrawable(R.mipmap.video_btn_like_highlight);
        } else {
            mIvZan.setTopDrawable(R.mipmap.video_btn_like_nor);
        }


        // Every control is set in both branches because holders are reused across items; the share
        // view ends up hidden either way.
        if ("child".equals(from)) {
            headImgView.setEnabled(false);
            helper.setVisible(R.id.ivFouse, false);
            helper.setVisible(R.id.mIvComm, false);
            helper.setVisible(R.id.mIvShare, false);
        } else {
            headImgView.setEnabled(true);
            helper.setVisible(R.id.ivFouse, true);
            helper.setVisible(R.id.mIvComm, true);
            helper.setVisible(R.id.mIvShare, false);
        }

        // These ids are reported through the adapter's child-click callback, which receives the
        // clicked view and the position.
        helper.addOnClickListener(R.id.mIvImg);
        helper.addOnClickListener(R.id.ivFouse);
        helper.addOnClickListener(R.id.mIvZan);
        helper.addOnClickListener(R.id.ivSendGift);
        helper.addOnClickListener(R.id.mIvComm);
        helper.addOnClickListener(R.id.mIvShare);
        helper.addOnClickListener(R.id.mTvVote);
        // the detail pager (which sets its source page) offers delete / report on its more button
        helper.setGone(R.id.mIvMore, !TextUtils.isEmpty(from));
        // The more button is registered even when hidden, which only matters once from is set.
        helper.addOnClickListener(R.id.mIvMore);

    }

    /**
     * Captures the raw topic without its # marks and forwards it to whatever TopicClick the
     * adapter holds when the user taps.
     */
    public class TextClick extends ClickableSpan {

        public String topic;

        public TextClick(String topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (topicClick != null) {
                topicClick.onTopicClick(topic);
            }
        }

    }

}
