// Replacement for the unpublished Tencent UI kit's ChatBottomInputGroup (the app's customised
// version): a text field with a send button, and buttons for location, video call and red packet
// that go to the ChatDealHandler.
package com.tencent.qcloud.uikit.business.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.uikit.R;

public class ChatBottomInputGroup extends LinearLayout {
    public interface ChatDealHandler {
        void startAddr();

        void startVideoCommunicate();

        void sendRedPacket();
    }

    public interface OnSendTextListener {
        void onSendText(String text);
    }

    private ChatDealHandler dealHandler;
    private OnSendTextListener sendListener;

    public ChatBottomInputGroup(Context context) {
        this(context, null);
    }

    public ChatBottomInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tencent_chat_input_group, this);
        EditText input = findViewById(R.id.chat_message_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text) || sendListener == null) return;
            sendListener.onSendText(text);
            input.setText("");
        });
        findViewById(R.id.chat_more_addr).setOnClickListener(v -> {
            if (dealHandler != null) dealHandler.startAddr();
        });
        findViewById(R.id.chat_more_video).setOnClickListener(v -> {
            if (dealHandler != null) dealHandler.startVideoCommunicate();
        });
        findViewById(R.id.chat_more_red_packet).setOnClickListener(v -> {
            if (dealHandler != null) dealHandler.sendRedPacket();
        });
    }

    public void setDealHandler(ChatDealHandler handler) {
        this.dealHandler = handler;
    }

    public void setOnSendTextListener(OnSendTextListener listener) {
        this.sendListener = listener;
    }
}
