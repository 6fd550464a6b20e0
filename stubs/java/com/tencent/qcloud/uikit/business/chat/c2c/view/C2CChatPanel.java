// Replacement for the unpublished Tencent UI kit's C2CChatPanel: title bar, the messages of one
// one-to-one chat (mine on the right), and the input group at the bottom.
package com.tencent.qcloud.uikit.business.chat.c2c.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.c2c.model.C2CChatManager;
import com.tencent.qcloud.uikit.business.chat.view.ChatBottomInputGroup;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

import java.util.ArrayList;
import java.util.List;

public class C2CChatPanel extends RelativeLayout {
    private static final int PAGE = 100;

    public PageTitleBar mTitleBar;
    public ChatBottomInputGroup mInputGroup;
    private final ListView messageList;
    private final List<TIMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public C2CChatPanel(Context context) {
        this(context, null);
    }

    public C2CChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tencent_chat_panel, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mInputGroup = findViewById(R.id.chat_input_group);
        messageList = findViewById(R.id.chat_message_list);
    }

    public void initDefault() {
        messageList.setAdapter(adapter);
        mInputGroup.setOnSendTextListener(text -> C2CChatManager.getInstance().sendText(text, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                refresh();
            }

            @Override
            public void onSuccess(TIMMessage message) {
                refresh();
            }
        }));
    }

    public void setBaseChatId(String chatId) {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(chatId);
        mTitleBar.setTitle(profile != null && !profile.getNickName().isEmpty() ? profile.getNickName() : chatId);
        C2CChatManager.getInstance().setCurrentChat(chatId, this::refresh);
        refresh();
    }

    public PageTitleBar getTitleBar() {
        return mTitleBar;
    }

    private void refresh() {
        C2CChatManager.getInstance().loadMessages(PAGE, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                messages.clear();
                messages.addAll(list);
                adapter.notifyDataSetChanged();
                messageList.setSelection(messages.size() - 1);
            }
        });
    }

    static String describe(TIMMessage m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.getElementCount(); i++) {
            TIMElem e = m.getElement(i);
            if (e instanceof TIMTextElem) {
                sb.append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem) {
                String desc = ((TIMCustomElem) e).getDesc();
                sb.append(desc.isEmpty() ? "[自定义消息]" : desc);
            } else {
                sb.append("[图片]");
            }
        }
        return sb.toString();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.tencent_chat_message_item, parent, false);
            TIMMessage m = messages.get(position);
            TextView text = row.findViewById(R.id.chat_message_text);
            text.setText(describe(m));
            ((android.widget.LinearLayout) row).setGravity(m.isSelf() ? Gravity.END : Gravity.START);
            text.setSelected(m.isSelf());
            return row;
        }
    }
}
