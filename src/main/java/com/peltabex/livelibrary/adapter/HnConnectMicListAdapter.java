/*
 * Lists mic-connection requests in item_connect_mic rows, with different controls for the anchor
 * and for viewers. Viewers only see a status text. For the anchor, each waiting entry (status "0")
 * gets agree and refuse buttons, which carry the user id as their tag and send clicks to this
 * adapter's onClick. A refuse goes straight to DealCMICApplyListener.refused. An agree is pushed
 * through a PublishSubject debounced by 500 ms before it reaches the listener's accept.
 * setDealListener must therefore be called before any button is tapped.
 */
package com.peltabex.livelibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.impi.DealCMICApplyListener;
import com.peltabex.livelibrary.model.bean.ConnectListItem;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HnConnectMicListAdapter extends BaseQuickAdapter<ConnectListItem, BaseViewHolder> implements View.OnClickListener {
    public DealCMICApplyListener mlistener;
    /**
     * Only agree taps feed this subject. Debounce emits only the last id after 500 ms of quiet, so
     * several quick taps on one or more agree buttons produce one accept, carrying the last id.
     */
    public PublishSubject<String> subject = PublishSubject.create();
    public final boolean isAuchor;

    public HnConnectMicListAdapter(ArrayList<ConnectListItem> list, boolean isAuchor) {
        super(R.layout.item_connect_mic,list);
        this.isAuchor = isAuchor;
        // The subscription is made once in the constructor. RxJava's timed debounce emits on its
        // computation scheduler, so accept runs off the main thread.
        subject.debounce(500,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // mlistener is read when the debounced id arrives, so a listener set after
                        // construction is the one used.
                        mlistener.accept(s);
                    }
                });
    }

    public void setDealListener(DealCMICApplyListener mlistener) {
        this.mlistener = mlistener;
    }

    @Override
    public void convert(BaseViewHolder holder, ConnectListItem connectListItem) {
        FrescoImageView header = (FrescoImageView) holder.getView(R.id.ivHeader);
        ImageView sex = (ImageView) holder.getView(R.id.ivSex);

        TextView agree = (TextView) holder.getView(R.id.tvAgree);
        TextView refuse = (TextView) holder.getView(R.id.tvRefuse);
        TextView status = (TextView) holder.getView(R.id.tvStatus);

        //如果是观众时
        if (!isAuchor){
            // For a viewer, status "0" shows the waiting text and "1" shows the in-call text. Any
            // other status keeps whatever text the recycled view already had.
            agree.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            if (connectListItem.getStatus().equals("0")){
                status.setText("等待中...");
            }else if (connectListItem.getStatus().equals("1")){
                status.setText("通话中...");
            }
        }else if (isAuchor && connectListItem.getStatus().equals("0")){
            //主播 并且等待时
            agree.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
            // The tag carries the requester's id, so the shared onClick knows which request a
            // button belongs to.
            agree.setTag(connectListItem.getUser_id());
            refuse.setTag(connectListItem.getUser_id());
            agree.setOnClickListener(this);
            refuse.setOnClickListener(this);
        }else {
            //主播在通话中时
            agree.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("通话中...");
        }
        // Any value other than "1", including an empty string, shows the girl icon. A null value
        // throws.
        if (connectListItem.getUser_sex().equals("1")){
           sex.setImageResource(R.mipmap.man);
        }else {
           sex.setImageResource(R.mipmap.girl);
        }

        header.setController(FrescoConfig.getHeadController(connectListItem.getUser_avatar()));
        holder.setText(R.id.tvNick,connectListItem.getUser_nickname());
        // An empty intro shows the layout's no-intro text in place of the previous signature.
        if (!TextUtils.isEmpty(connectListItem.getUser_intro())){
            holder.setText(R.id.tvSignature,connectListItem.getUser_intro());
        }else {
            holder.setText(R.id.tvSignature,R.string.live_user_no_intro);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is checked before the tag is read, so a missing listener fails right away
        // on either button.
        if (mlistener == null) {
            throw new NullPointerException("DealCMICAppalListener is null");
        }
        String id = (String) view.getTag();
        int viewId = view.getId();
        if (viewId == R.id.tvAgree) {
            // Agree goes through the debounce, while refuse below skips it and reaches the
            // listener at once.
            subject.onNext(id);
        } else if (viewId == R.id.tvRefuse) {
            mlistener.refused(id);
        }

    }
}
