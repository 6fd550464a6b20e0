/*
 * Hosts a one-to-one chat in a PersonalChatFragment placed in R.id.empty_view. The title is taken
 * from the "nick" extra, then the IM SDK's profile nickname, then the raw chatId. Static starters
 * build the intent with "chatId", optional "nick" and "order" extras. On back, HnMainActivity is
 * reopened unless it already exists or order is 1. finish tears down the C2C chat only when the
 * hosted fragment is a PersonalChatFragment.
 */
package com.lanlalor.xiubo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.PersonalChatFragment;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.App;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.manager.HnAppManager;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.uikit.business.chat.c2c.model.C2CChatManager;

public class ChatActivity extends BaseActivity {
    /**
     * Read from the "chatId" extra. It serves as the IM profile key, the fallback title and the
     * fragment argument.
     */
    public String chatId;
    public BaseFragment mCurrentFragment = null;
    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnUiUtils.setImmersion(this);
        chatId = getIntent().getStringExtra("chatId");
         String nick = getIntent().getStringExtra("nick");
         // Queried even when a nick was passed; it is used only if the nick is empty.
         TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(chatId);
         if (!TextUtils.isEmpty(nick)){
             setImmersionTitle(nick, getResources().getColor(R.color.bg_page_main),true);
         }else {
             if (userProfile != null&& !TextUtils.isEmpty(userProfile.getNickName())){
                 setImmersionTitle(userProfile.getNickName(), getResources().getColor(R.color.bg_page_main),true);
             }else {
                 setImmersionTitle(chatId, getResources().getColor(R.color.bg_page_main),true);
             }
         }
         mCurrentFragment = PersonalChatFragment.getInstance(chatId);
        // commitAllowingStateLoss lets the replace go through even if the state has already been
        // saved.
        if (mCurrentFragment != null){
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view,mCurrentFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Asks HnAppManager to finish ChatActivity instances before the normal destroy.
        HnAppManager.getInstance().finishActivity(ChatActivity.class);
        super.onDestroy();
    }

    @Override
    public void getInitData() {

    }
    /**
     * Only this variant skips a null chatId. It starts from the application context, which Android
     * requires to carry FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startC2CChat(String chatId){
        if (null != chatId){
            Intent intent = new Intent(App.getApplication(), ChatActivity.class);
            intent.putExtra("chatId", chatId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getApplication().startActivity(intent);
        }
    }

    public static void startC2CChat(String chatId, String nick){
        Intent intent = new Intent(App.getApplication(), ChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("nick",nick);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApplication().startActivity(intent);
    }

    /**
     * order is read back only in onBackPressed, where 1 means plain back navigation.
     */
    public static void startC2CChat(String chatId, String nick,int order){
        Intent intent = new Intent(App.getApplication(), ChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("nick",nick);
        intent.putExtra("order",order);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApplication().startActivity(intent);
    }

    /**
     * Uses the caller's context, so no NEW_TASK flag is added. No nick is passed, so the title
     * falls back to the profile name or chatId.
     */
    public static void startGroupChat(Context context, String chatId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // For example, opened from a notification with order -1 and no HnMainActivity: back starts
        // HnMainActivity and does not finish this screen.
        boolean result = HnAppManager.getInstance().activityIsExist(this,"HnMainActivity");
         if (result){
             super.onBackPressed();
         }else {
             int order = getIntent().getIntExtra("order",-1);
             if (order == 1){
                 super.onBackPressed();
             }else {
                 startActivity(new Intent(this,HnMainActivity.class));
             }
         }
    }

    @Override
    public void finish() {
        // Only a PersonalChatFragment has a C2C session to destroy here.
        if (mCurrentFragment instanceof PersonalChatFragment) {
            C2CChatManager.getInstance().destroyC2CChat();
        }
        super.finish();
    }
}
