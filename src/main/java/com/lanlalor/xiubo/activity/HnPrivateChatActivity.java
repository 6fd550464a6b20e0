/*
 * Text chat with one user over a Tencent IM C2C conversation keyed by the uid extra. getInitData
 * opens the conversation and loads the newest page. Pull-to-refresh loads the page before the
 * first message shown and puts it in front. Incoming messages reach onNewMessages through a global
 * listener that is added in onCreateNew and removed in onDestroy, and only messages whose peer is
 * this uid are kept. Sent messages are appended once the send succeeds, and both paths skip
 * messages already in the list.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.control.HnUserControl;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 私信：与一个用户的文字聊天（经 IM 收发），下拉看更早的消息；可加表情、关注对方
 */
public class HnPrivateChatActivity extends BaseActivity implements TIMMessageListener {

    public static final String UID = "uid";
    public static final String NICK = "nick";
    /**
     * Number of messages fetched per history page.
     */
    public static final int PAGE = 20;
    /**
     * Each entry becomes a tappable text view in the emoji row; it is inserted as plain
     * characters, so a sent message carries it inside its text element.
     */
    public static final String[] EMOJIS = {"😀", "😂", "😍", "😘", "😎", "😭", "👍", "🌹", "❤", "🎉"};

    @BindView(R.id.iv_add_follow)
    public TextView ivAddFollow;
    @BindView(R.id.rl_add_follow)
    public RelativeLayout mRlFollow;
    @BindView(R.id.private_chat_listview)
    public ListView mPrivateChatListview;
    @BindView(R.id.swiperefresh)
    public PtrClassicFrameLayout mSwiperefresh;
    @BindView(R.id.outcontainer)
    public LinearLayout mOutcontainer;
    @BindView(R.id.et_pri)
    public EditText mPrivateChatInput;
    @BindView(R.id.private_chat_emoj)
    public ImageView privateChatEmoj;
    @BindView(R.id.iv_gift)
    public ImageView mIvGift;
    @BindView(R.id.private_chat_send)
    public TextView mPrivateChatSend;
    @BindView(R.id.emoji_container)
    public LinearLayout mContainer;
    @BindView(R.id.gift_container)
    public RelativeLayout mGiftContainer;
    @BindView(R.id.bottom_con)
    public RelativeLayout mBottomCon;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.llInput)
    public LinearLayout llInput;
    @BindView(R.id.MHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    public String mUid;
    public TIMConversation mConversation;
    /**
     * Messages in display order, shared with MsgAdapter, which reads this list directly.
     */
    public List<TIMMessage> mMessages = new ArrayList<>();
    public MsgAdapter mAdapter;

    public static void luncher(Activity activity, String uid, String nick) {
        Intent intent = new Intent(activity, HnPrivateChatActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(NICK, nick);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_private_chat;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mUid = getIntent().getStringExtra(UID);
        String nick = getIntent().getStringExtra(NICK);
        // The title falls back to a generic label when no nickname is passed.
        setImmersionTitle(TextUtils.isEmpty(nick) ? "私信" : nick, true);
        mAdapter = new MsgAdapter();
        mPrivateChatListview.setAdapter(mAdapter);
        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Uses the first loaded message as the anchor for fetching the page before it;
                // with nothing loaded it fetches the newest page instead.
                loadMessages(mMessages.isEmpty() ? null : mMessages.get(0));
            }
        });
        for (final String emoji : EMOJIS) {
            TextView tv = new TextView(this);
            tv.setText(emoji);
            tv.setTextSize(22);
            tv.setPadding(12, 8, 12, 8);
            // Inserts at the cursor instead of appending, so text typed around it is kept.
            tv.setOnClickListener(v -> mPrivateChatInput.getText().insert(mPrivateChatInput.getSelectionStart(), emoji));
            mContainer.addView(tv);
        }
        // The listener is registered with the IM manager as a whole, so it sees messages from
        // every conversation. onNewMessages filters them by peer, and onDestroy has to remove the
        // listener.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void getInitData() {
        // Without a uid there is no conversation to open, so the screen goes straight to the error
        // state and mConversation stays null.
        if (TextUtils.isEmpty(mUid)) {
            setLoadViewState(HnLoadingLayout.ERROR, mHnLoadingLayout);
            return;
        }
        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mUid);
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        loadMessages(null);
    }

    /**
     * 取 last 之前的一页（last 为空取最新一页），插到列表最前
     */
    public void loadMessages(final TIMMessage last) {
        // Closes the refresh header even when there is no conversation, so a pull still finishes.
        if (mConversation == null) {
            closeRefresh(mSwiperefresh);
            return;
        }
        mConversation.getMessage(PAGE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // A load error still switches the layout to the success state so the list is
                // shown, then toasts the SDK's description.
                if (isFinishing()) return;
                closeRefresh(mSwiperefresh);
                setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
                HnToastUtils.showToastShort(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                if (isFinishing()) return;
                closeRefresh(mSwiperefresh);
                setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
                // Each fetched page is inserted ahead of the messages already listed.
                if (list != null) mMessages.addAll(0, list);
                mAdapter.notifyDataSetChanged();
                // Only the first load scrolls to the last message and marks the conversation read;
                // loading older pages does neither.
                if (last == null) {
                    mPrivateChatListview.setSelection(Math.max(0, mMessages.size() - 1));
                    markRead();
                }
            }
        });
    }

    public void markRead() {
        if (mConversation == null) return;
        // Marks the conversation read up to its last message; both callbacks ignore the outcome.
        mConversation.setReadMessage(mConversation.getLastMsg(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Returns false in every case, including when a message matched.
        if (isFinishing() || msgs == null) return false;
        boolean mine = false;
        for (TIMMessage m : msgs) {
            // Keeps only messages whose conversation peer equals this chat's uid and that are not
            // already listed, for example one that send() has already added.
            if (m.getConversation() != null && mUid != null && mUid.equals(m.getConversation().getPeer())
                    && !mMessages.contains(m)) {
                mMessages.add(m);
                mine = true;
            }
        }
        // Refreshes, scrolls and marks read once per batch, and only if at least one message
        // matched.
        if (mine) {
            mAdapter.notifyDataSetChanged();
            mPrivateChatListview.setSelection(mMessages.size() - 1);
            markRead();
        }
        return false;
    }

    @OnClick({R.id.iv_add_follow, R.id.et_pri, R.id.private_chat_emoj, R.id.iv_gift, R.id.private_chat_send})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add_follow) {
            follow();
        } else if (id == R.id.et_pri) {
            // Tapping the input hides both panels. The emoji and gift buttons each toggle their
            // own panel and hide the other, so these handlers never leave both open.
            mContainer.setVisibility(View.GONE);
            mGiftContainer.setVisibility(View.GONE);
        } else if (id == R.id.private_chat_emoj) {
            mGiftContainer.setVisibility(View.GONE);
            mContainer.setVisibility(mContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.iv_gift) {
            mContainer.setVisibility(View.GONE);
            mGiftContainer.setVisibility(mGiftContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.private_chat_send) {
            send();
        }
    }

    public void follow() {
        // Follows the peer's uid; on success the follow bar is hidden, and on failure the error
        // message is toasted.
        HnUserControl.addFollow(mUid, null, new HnUserControl.OnUserOperationListener() {
            @Override
            public void onSuccess(String uid, Object obj, String response) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort("关注成功");
                mRlFollow.setVisibility(View.GONE);
            }

            @Override
            public void onError(String uid, int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void send() {
        String text = mPrivateChatInput.getText().toString();
        // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            HnToastUtils.showToastShort("请输入消息内容");
            return;
        }
        // With no conversation (no uid) the send is dropped without a message.
        if (mConversation == null) return;
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // The send button is disabled while a send is in flight to block double sends; both
        // callbacks enable it again.
        mPrivateChatSend.setEnabled(false);
        mConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (isFinishing()) return;
                mPrivateChatSend.setEnabled(true);
                HnToastUtils.showToastShort(TextUtils.isEmpty(desc) ? "发送失败" : desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (isFinishing()) return;
                mPrivateChatSend.setEnabled(true);
                mPrivateChatInput.setText("");
                // Falls back to the locally built message if the SDK returns none; the contains
                // check prevents a duplicate if the listener has already added it.
                TIMMessage shown = sent == null ? msg : sent;
                if (!mMessages.contains(shown)) mMessages.add(shown);
                mAdapter.notifyDataSetChanged();
                mPrivateChatListview.setSelection(mMessages.size() - 1);
            }
        });
    }

    /**
     * Builds display text: text elements are joined as they are, and every other non-null element
     * shows its type name in square brackets.
     */
    public static String textOf(TIMMessage msg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            } else if (elem != null) {
                sb.append("[").append(elem.getType()).append("]");
            }
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        // Removes the global listener so the IM manager stops calling into this activity.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * 自己发的靠右，对方的靠左
     */
    public class MsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public TIMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows; the text, selected state and gravity are all set again below,
            // so no stale values are left over.
            if (convertView == null) {
                convertView = LayoutInflater.from(HnPrivateChatActivity.this).inflate(R.layout.item_act_private_msg, parent, false);
            }
            TIMMessage msg = getItem(position);
            TextView tv = convertView.findViewById(R.id.tv_content);
            tv.setText(textOf(msg));
            // The selected state marks your own messages for the bubble's styling. The row root is
            // cast to LinearLayout, so the item layout's root must be one, and END puts your own
            // messages on the right.
            tv.setSelected(msg.isSelf());
            ((LinearLayout) convertView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
            return convertView;
        }
    }
}
