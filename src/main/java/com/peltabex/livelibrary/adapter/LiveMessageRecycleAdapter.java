/*
 * Adapts a list of decoded live-room socket messages for a RecyclerView chat list. getItemViewType
 * maps each message's type string, ignoring case, to one of the int constants below, or to -1 when
 * none match. onCreateViewHolder turns that int into a holder class and layout, and
 * onBindViewHolder switches on the same int to fill the holder. Most filled rows follow one
 * pattern: pick a background from the message's chat colours, then build the text through
 * tipTemplate, through LiveMessageUtil directly, or through inflateContent for title-plus-notice
 * rows. Clicks are reported as HnLiveEvent posts on the default EventBus carrying a user id,
 * except recharge rows, which open a URL.
 */
package com.peltabex.livelibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.holder.HnAddAdminHolder;
import com.peltabex.livelibrary.adapter.holder.HnAnchorLuckyHolder;
import com.peltabex.livelibrary.adapter.holder.HnAnchorLvHolder;
import com.peltabex.livelibrary.adapter.holder.HnBackToRoomHolder;
import com.peltabex.livelibrary.adapter.holder.HnBaseHolder;
import com.peltabex.livelibrary.adapter.holder.HnCancelAdminHolder;
import com.peltabex.livelibrary.adapter.holder.HnDanmuHolder;
import com.peltabex.livelibrary.adapter.holder.HnFollowHolder;
import com.peltabex.livelibrary.adapter.holder.HnGroupLuckyHolder;
import com.peltabex.livelibrary.adapter.holder.HnLookNumHolder;
import com.peltabex.livelibrary.adapter.holder.HnMessageHolder;
import com.peltabex.livelibrary.adapter.holder.HnNotifyHolder;
import com.peltabex.livelibrary.adapter.holder.HnPriseHolder;
import com.peltabex.livelibrary.adapter.holder.HnSendGiftHolder;
import com.peltabex.livelibrary.adapter.holder.HnShareSucHolder;
import com.peltabex.livelibrary.adapter.holder.HnTempLeaveHolder;
import com.peltabex.livelibrary.adapter.holder.HnWelcomeHolder;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.bean.Colour;
import com.peltabex.livelibrary.model.bean.HnReceiveSocketBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.util.LiveMessageUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天消息列表  适配器
 */
public class LiveMessageRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated row view, not to any particular bound row.
     */
    public View convertView;

    public static final int TYPE_COUNT = 22;

    /**
     * 系统通知
     */
    public static final int NOTIFY_TYPE = 0;
    /**
     * Full For public message 用于普通公屏消息
     */
    public static final int MSG_TYPE = 1;
    /**
     * Give a message Full presents 用于送礼消息
     */
    public static final int SENDGIFT_TYPE = 2;
    /**
     * 用于红包消息
     */
    public static final int GROUP_LUCKY_TYPE = 3;
    /**
     * Used to kick out your tips 用于踢出房间提示
     */
    public static final int KLICK_TYPE = 4;
    /**
     * Used to prohibit speech tips 用于禁止发言提示
     */
    public static final int GAG_TYPE = 5;
    /**
     * For points like thumbs 用于点赞提示
     */
    public static final int PRISE_TYPE = 6;
    /**
     * Used to set up administrator tips 用于设置管理员提示
     */
    public static final int ADDADMIN_TYPE = 7;
    /**
     * Used as welcome to Indicate 用于欢迎提示
     */
    public static final int WELCOME_TYPE = 8;
    /**
     * For follow the indication 用于关注提示
     */
    public static final int FOLLOW_TYPE = 9;
    /**
     * For the host absent tips 用于主播暂离提示
     */
    public static final int TEMPLEAVE_TYPE = 10;
    /**
     * 用于主播回来提示
     */
    public static final int BACKROOM_TYPE = 11;
    /**
     * 用于主播红包消息
     */
    public static final int ANCHOR_LUCKY_TYPE = 12;
    /**
     * For canceling administrator tips 用于取消管理员提示
     */
    public static final int CANCEL_ADMIN_TYPE = 13;
    /**
     * 用于分享成功提示
     */
    public static final int SHARE_SUC_TYPE = 14;
    /**
     * 用于系统消息
     */
    public static final int SYSTEM = 15;
    /**
     * 用于主播升级提示
     */
    public static final int ANCHOR_LV_TYPE = 16;
    /**
     * 用于弹幕消息
     */
    public static final int DANMU_TYPE = 17;
    /**
     * For A sub audience number 用于人气人数
     */
    public static final int LOOK_TYPE = 18;
    /**
     * 用于离开房间的消息提示
     */
    public static final int LEAVE_TYPE = 19;

    /**
     * Row type for "robot_join" messages; it shares the welcome holder and layout, but tipTemplate
     * reads its name data from the message's user rather than from fuser.
     */
    public static final int Rebot_Join = 20;

    /**
     * Row type for "recharge" messages: top-banner layout, notice text with an empty title, and a
     * click that opens the bean's recharge URL.
     */
    public static final int RECHARGE_TYPE = 21;

    /**
     * Row type for "first_notice" messages: top-banner layout, tinted background, notice text with
     * an empty title.
     */
    public static final int FIRST_NOTICE = 22;

    /**
     * Row type for "unable_to_speak" messages; it is bound exactly like NOTIFY_TYPE, with the
     * system-notice title.
     */
    public static final int UNABLE_TO_SPEAKE = 23;

    /**
     * Row type for "send_guard" messages, on its own layout, with text taken from getMsg() instead
     * of getNotice().
     */
    public static final int OPEN_GUARD = 24;

    /**
     * Used to inflate layouts, resolve strings, colours and drawables, and to start the recharge
     * view intent.
     */
    public final Context context;
    /**
     * The caller's list, held by reference; getItemCount, getItemViewType and binding all read it
     * live, so caller changes show up after the usual RecyclerView notify calls.
     */
    public final ArrayList<HnReceiveSocketBean> dataList;
    public final String uid;


    /**
     * Stores the three arguments as given, with no copying or checks; a null dataList only fails
     * later, when getItemCount or binding reads it.
     */
    public LiveMessageRecycleAdapter(Context context, ArrayList<HnReceiveSocketBean> dataList, String uid) {
        this.context = context;
        this.dataList = dataList;
        this.uid = uid;
    }

    /**
     * Chooses both the holder class and the layout from the viewType; every path inflates a new
     * view, stores it in convertView and wraps it in a holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder casts the holder to a class for the same type, so a type's holder class
        // here and its cast there must agree, or the cast throws ClassCastException.
        switch (viewType) {
            case SHARE_SUC_TYPE:
                // View.inflate with a null parent makes no layout params from the root element's
                // XML, so RecyclerView gives the view its layout manager's default params.
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnShareSucHolder(convertView);

            case PRISE_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnPriseHolder(convertView);

            case FOLLOW_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnFollowHolder(convertView);
            case TEMPLEAVE_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                return new HnTempLeaveHolder(convertView);

            case BACKROOM_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                return new HnBackToRoomHolder(convertView);

            case WELCOME_TYPE:
            // Robot joins and leaves reuse the welcome holder and message layout; each still has
            // its own bind case below.
            case Rebot_Join:
            case LEAVE_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnWelcomeHolder(convertView);

            case LOOK_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                return new HnLookNumHolder(convertView);

            // Kick, gag, system and unable-to-speak rows all use the notice holder on the
            // room-notify layout; NOTIFY_TYPE below does the same in a separate case.
            case SYSTEM:
            case KLICK_TYPE:
            case GAG_TYPE:
            case UNABLE_TO_SPEAKE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                return new HnNotifyHolder(convertView);

            case NOTIFY_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                return new HnNotifyHolder(convertView);

            case MSG_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnMessageHolder(convertView);

            // Recharge and first-notice rows use the top-banner layout but still the notice
            // holder, so binding can reach its mMsg text view and its relative background view.
            case RECHARGE_TYPE:
            case FIRST_NOTICE:
                convertView = View.inflate(context, R.layout.live_item_top, null);
                return new HnNotifyHolder(convertView);

            case SENDGIFT_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnSendGiftHolder(convertView);
            case GROUP_LUCKY_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_group_lucky, null);
                return new HnGroupLuckyHolder(convertView);
            case ANCHOR_LUCKY_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_anchor_lucky, null);
                return new HnAnchorLuckyHolder(convertView);
            case ADDADMIN_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnAddAdminHolder(convertView);
            case CANCEL_ADMIN_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnCancelAdminHolder(convertView);
            case ANCHOR_LV_TYPE:
                convertView = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                return new HnAnchorLvHolder(convertView);
            case DANMU_TYPE:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnDanmuHolder(convertView);
            // Guard rows also get the notice holder, on a layout of their own.
            case OPEN_GUARD:
                convertView = View.inflate(context, R.layout.live_item_shouhu_top, null);
                return new HnNotifyHolder(convertView);
            // Reached for -1, which getItemViewType returns for a null or unknown type string;
            // such rows get a plain base holder, and the bind switch leaves them unfilled.
            default:
                convertView = View.inflate(context, R.layout.live_item_live_message, null);
                return new HnBaseHolder(convertView);
        }
    }


    /**
     * Fills one row from the bean at this position, with the case chosen by getItemViewType
     * deciding which bean fields are read. Cases that only break set nothing, so those rows show
     * whatever their layout or an earlier binding of the recycled holder left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Same bean as dataList.get(position), which some later lines call directly; the click
        // listeners below capture this local.
        HnReceiveSocketBean hnReceiveSocketBean = dataList.get(position);
        Colour colour;

        // With no data or no colour pair on the bean, a fixed pair of hex colours is used, so
        // colour is never null in the cases below.
        if (dataList.get(position).getData() == null || dataList.get(position).getData().getColour() == null) {
            colour = new Colour("#97FFFD", "#FFFFFF");
        } else {
            colour = dataList.get(position).getData().getColour();
        }
        // getItemViewType is recomputed here; RecyclerView hands over a holder created for that
        // same type, which is what keeps each case's cast valid.
        switch (getItemViewType(position)) {
            case NOTIFY_TYPE:
            case UNABLE_TO_SPEAKE:
                HnNotifyHolder notifyViewHolder = (HnNotifyHolder) holder;
                // Background rule shared by most text cases: no chat object, or an empty text or
                // background colour, gives a fixed drawable; otherwise a tinted outline box is
                // built from the chat's colours.
                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    notifyViewHolder.relative.setBackgroundResource(R.drawable.top);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        notifyViewHolder.relative.setBackgroundResource(R.drawable.top);
                    } else {
                        // getTMColor turns the chat's opacity into a string placed before the
                        // background hex, so the parsed colour carries an alpha part; for example,
                        // if it gave "80" and bg_colour were "FF0000", the parsed string would be
                        // "#80FF0000".
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        // mutate() gives this row its own copy of the drawable's state, so the
                        // stroke and fill set here do not recolour other views that loaded the
                        // same resource.
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        // The outline is 2 pixels wide and uses the chat's text colour; the colour
                        // strings arrive without a leading #, which is added here for
                        // Color.parseColor.
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        notifyViewHolder.relative.setBackground(myGrad);
                    }
                }

                // The title is the system-notice string and the body is the bean's notice text;
                // inflateContent colours the two parts separately.
                inflateContent(notifyViewHolder.mMsg, context.getString(R.string.live_sys_notice), dataList.get(position).getNotice(), colour);
                break;

            case SENDGIFT_TYPE:
                HnSendGiftHolder sendGiftViewHolder = (HnSendGiftHolder) holder;
                HnReceiveSocketBean.DataBean.LiveGiftBean liveGiftBean = dataList.get(position).getData().getLive_gift();
                // The gift row is filled only when a gift with a non-empty name is present;
                // otherwise nothing in this holder is written.
                if (liveGiftBean != null && !TextUtils.isEmpty(liveGiftBean.getLive_gift_name())) {

                    String giftName = liveGiftBean.getLive_gift_name();
                    HnLogUtils.e("礼物");
                    // Gift rows fall back to the message background, not the top drawable used by
                    // join, leave and like rows.
                    if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                        sendGiftViewHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                    } else {
                        HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                        String char_colour = chat.getChar_colour();
                        String bg_colour = chat.getBg_colour();
                        if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                            sendGiftViewHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                        } else {
                            String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                            myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                            myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                            sendGiftViewHolder.relative.setBackground(myGrad);
                        }
                    }
                    //礼物名称 + 连送个数
                    tipTemplate(SENDGIFT_TYPE,
                            (HnBaseHolder) holder,
                            hnReceiveSocketBean,
                            context.getString(R.string.live_zeng_song_one_gitf) + liveGiftBean.getLive_gift_nunmer() + context.getString(R.string.live_num) + giftName,
                            context.getResources().getColor(R.color.comm_text_blue_n),
                            context.getResources().getColor(R.color.comm_live_gife_msg),
                            false,
                            false,
                            colour);
                }
                break;

            case GAG_TYPE:

                HnNotifyHolder gagViewHolder = (HnNotifyHolder) holder;

                // A null bean or data, then a missing user or an empty user id, each end the case
                // before anything is written, so the text stays as the holder last had it.
                if (hnReceiveSocketBean == null || hnReceiveSocketBean.getData() == null) {
                    break;
                }

                HnReceiveSocketBean.DataBean.UserBean userBean = hnReceiveSocketBean.getData().getUser();
                if (userBean == null || TextUtils.isEmpty(userBean.getUser_id())) {
                    break;
                }
                // The nickname is the coloured title and the fixed not-allowed-to-speak string is
                // the body, joined into one line.
                inflateContent(gagViewHolder.mMsg, userBean.getUser_nickname(), context.getString(R.string.live_anchor_not_speak), colour);
                break;
            case KLICK_TYPE:
                //踢出房间
                HnNotifyHolder kickViewHolder = (HnNotifyHolder) holder;

                if (hnReceiveSocketBean == null || hnReceiveSocketBean.getData() == null) {
                    break;
                }
                HnReceiveSocketBean.DataBean.UserBean user = hnReceiveSocketBean.getData().getUser();
                if (user == null || TextUtils.isEmpty(user.getUser_id())) {
                    break;
                }

                // Kick rows have the same shape as gag rows, with the kicked-from-room string as
                // the body.
                inflateContent(kickViewHolder.mMsg, user.getUser_nickname(), context.getString(R.string.live_anchor_kick_room), colour);
                break;

            case MSG_TYPE:
                HnMessageHolder messageHolder = (HnMessageHolder) holder;
                // Inside this try, break leaves the whole switch; a null getData() raises a
                // NullPointerException that the catch only prints, leaving the row unfilled.
                try {
                    // Chat, user and non-empty content are all needed before anything is written
                    // to this holder.
                    if (hnReceiveSocketBean.getData().getChat() == null) {
                        break;
                    }
                    if (hnReceiveSocketBean.getData().getUser() == null) {
                        break;
                    }
                    String content = hnReceiveSocketBean.getData().getChat().getContent();
                    if (TextUtils.isEmpty(content)) {
                        break;
                    }
                    HnReceiveSocketBean.DataBean.UserBean fuser = hnReceiveSocketBean.getData().getUser();
                    String user_level = fuser.getUser_level();
                    // A full-width colon follows the nickname before LiveMessageUtil builds the
                    // line, so nickname abc becomes "abc："; a null nickname becomes the text null.
                    String nameText = fuser.getUser_nickname() + "：";
                    // The holder receives the whole bean before its text and background are set.
                    messageHolder.setData(hnReceiveSocketBean);
                    if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                        messageHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                    } else {
                        HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                        String char_colour = chat.getChar_colour();
                        String bg_colour = chat.getBg_colour();
                        if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                            messageHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                        } else {
                            String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                            myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                            myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                            messageHolder.relative.setBackground(myGrad);
                        }
                    }
                    // LiveMessageUtil.create builds the displayed text from the admin flag, level,
                    // guard value, badge, name and content, using the row colours, and is also
                    // given the target TextView.
                    messageHolder.mContent.setText(LiveMessageUtil.create(context, messageHolder.mContent, fuser.getIs_anchor_admin(), user_level, fuser.getUser_guard(), fuser.getBadge(), nameText, content, colour));
                    // A new listener replaces whatever listener a recycled holder had.
                    messageHolder.mContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts the position captured at bind time, the public-message click
                            // code and the sender's user id to EventBus subscribers.
                            EventBus.getDefault().post(new HnLiveEvent(position, HnLiveConstants.EventBus.Click_Public_Message, fuser.getUser_id()));
                        }
                    });
                } catch (Exception e) {
                    // Any failure, including a colour string Color.parseColor cannot read, ends
                    // the case after the stack trace is printed.
                    e.printStackTrace();
                }
                break;
            // Look-number rows, like the other cases below that only break, bind nothing and show
            // their layout as inflated or as last bound.
            case LOOK_TYPE:
                break;
            case LEAVE_TYPE:
                // Leave rows take the same background rule with the top drawable as fallback, then
                // show the user's name followed by the leave-room string.
                HnWelcomeHolder leaveHolder = (HnWelcomeHolder) holder;
                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    leaveHolder.relative.setBackgroundResource(R.drawable.top);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        leaveHolder.relative.setBackgroundResource(R.drawable.top);
                    } else {
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        leaveHolder.relative.setBackground(myGrad);
                    }
                }
                // With LEAVE_TYPE, tipTemplate reads the name data from data.getUser().
                tipTemplate(LEAVE_TYPE,
                        (HnBaseHolder) holder,
                        hnReceiveSocketBean,
                        context.getString(R.string.live_levae_room),
                        context.getResources().getColor(R.color.comm_text_blue_n),
                        context.getResources().getColor(R.color.comm_text_color_white),
                        true,
                        false,
                        colour);
                break;

            case WELCOME_TYPE:
                HnWelcomeHolder welcomeHolder = (HnWelcomeHolder) holder;
                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    welcomeHolder.relative.setBackgroundResource(R.drawable.top);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        welcomeHolder.relative.setBackgroundResource(R.drawable.top);
                    } else {
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        welcomeHolder.relative.setBackground(myGrad);
                    }
                }
                // WELCOME_TYPE is the only type for which tipTemplate reads the user from
                // data.getFuser() instead of data.getUser().
                tipTemplate(WELCOME_TYPE,
                        (HnBaseHolder) holder, hnReceiveSocketBean
                        , context.getString(R.string.live_welcome),
                        context.getResources().getColor(R.color.comm_text_blue_n),
                        context.getResources().getColor(R.color.comm_text_color_white),
                        true,
                        false,
                        colour);
                break;
            case ADDADMIN_TYPE:
                break;
            case PRISE_TYPE:
                //赞
                HnPriseHolder priseHolder = (HnPriseHolder) holder;
                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    priseHolder.relative.setBackgroundResource(R.drawable.top);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        priseHolder.relative.setBackgroundResource(R.drawable.top);
                    } else {
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        priseHolder.relative.setBackground(myGrad);
                    }
                }
                // Like rows show the user's name followed by the liked-the-anchor string.
                tipTemplate(PRISE_TYPE,
                        (HnBaseHolder) holder,
                        hnReceiveSocketBean,
                        context.getString(R.string.live_liked_anchor),
                        context.getResources().getColor(R.color.comm_text_blue_n),
                        context.getResources().getColor(R.color.comm_text_color_white),
                        false,
                        false,
                        colour);
                break;
            case ANCHOR_LUCKY_TYPE:
                break;
            case ANCHOR_LV_TYPE:
                break;
            case TEMPLEAVE_TYPE:
                break;
            case DANMU_TYPE:
                HnDanmuHolder danmuHolder = (HnDanmuHolder) holder;

                // Same checks and text building as the public-message case, but no click listener
                // is set here.
                try {
                    if (hnReceiveSocketBean.getData().getChat() == null) {
                        break;
                    }
                    if (hnReceiveSocketBean.getData().getUser() == null) {
                        break;
                    }
                    String chat_content = hnReceiveSocketBean.getData().getChat().getContent();
                    if (TextUtils.isEmpty(chat_content)) {
                        break;
                    }
                    HnReceiveSocketBean.DataBean.UserBean dnUser = hnReceiveSocketBean.getData().getUser();
                    if (dnUser == null) {
                        return;
                    }
                    if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                        danmuHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                    } else {
                        HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                        String char_colour = chat.getChar_colour();
                        String bg_colour = chat.getBg_colour();
                        if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                            danmuHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                        } else {
                            String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                            myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                            myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                            danmuHolder.relative.setBackground(myGrad);
                        }
                    }
                    String user_level = dnUser.getUser_level();
                    String nameText = dnUser.getUser_nickname() + "：";
                    // The holder receives the bean before its text is built.
                    danmuHolder.setData(hnReceiveSocketBean);
                    danmuHolder.mContent.setText(LiveMessageUtil.create(context, danmuHolder.mContent, dnUser.getIs_anchor_admin(), user_level, dnUser.getUser_guard(), dnUser.getBadge(), nameText, chat_content, colour));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case BACKROOM_TYPE:
                break;
            // System rows use the system-message title and, unlike notice rows, fall back to the
            // message background.
            case SYSTEM:
                HnNotifyHolder systemHolder = (HnNotifyHolder) holder;

                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    systemHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        systemHolder.relative.setBackgroundResource(R.drawable.live_msg_bg);
                    } else {
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        systemHolder.relative.setBackground(myGrad);
                    }
                }

                inflateContent(systemHolder.mMsg, context.getString(R.string.live_sys_msg), dataList.get(position).getNotice(), colour);
                break;
            case SHARE_SUC_TYPE:
                break;
            case CANCEL_ADMIN_TYPE:
                break;
            case GROUP_LUCKY_TYPE:
                break;
            case FOLLOW_TYPE:
                break;
            case Rebot_Join:
                // Robot joins show the same welcome string as welcome rows, but tipTemplate is
                // called with Rebot_Join, so the name comes from data.getUser() rather than from
                // fuser.
                HnWelcomeHolder robotwelcomeHolder = (HnWelcomeHolder) holder;
                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    robotwelcomeHolder.relative.setBackgroundResource(R.drawable.top);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        robotwelcomeHolder.relative.setBackgroundResource(R.drawable.top);
                    } else {
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        robotwelcomeHolder.relative.setBackground(myGrad);
                    }
                }
                tipTemplate(Rebot_Join,
                        (HnBaseHolder) holder, hnReceiveSocketBean
                        , context.getString(R.string.live_welcome),
                        context.getResources().getColor(R.color.comm_text_blue_n),
                        context.getResources().getColor(R.color.comm_text_color_white),
                        true,
                        true,
                        colour);
                break;
            // Recharge rows set no background; only the notice text and a click handler are
            // written.
            case RECHARGE_TYPE:
                HnNotifyHolder notifyViewHolder1 = (HnNotifyHolder) holder;

                inflateContent(notifyViewHolder1.mMsg, "", dataList.get(position).getNotice(), colour);
                // At click time the listener reads the URL from the bean captured at bind; an
                // empty URL does nothing, otherwise an ACTION_VIEW intent for the parsed URI is
                // started from the adapter's context.
                notifyViewHolder1.mMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(hnReceiveSocketBean.getRechargeUrl())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(hnReceiveSocketBean.getRechargeUrl()));
                        context.startActivity(intent);
                    }
                });
                break;

            case FIRST_NOTICE:
                // First-notice rows apply the tinted background rule with the top drawable as
                // fallback, then show the notice with an empty title.
                HnNotifyHolder notifyVH = (HnNotifyHolder) holder;
                if (hnReceiveSocketBean.getData() == null || hnReceiveSocketBean.getData().getChat() == null) {
                    notifyVH.relative.setBackgroundResource(R.drawable.top);
                } else {
                    HnReceiveSocketBean.DataBean.ChatBean chat = hnReceiveSocketBean.getData().getChat();
                    String char_colour = chat.getChar_colour();
                    String bg_colour = chat.getBg_colour();
                    if (TextUtils.isEmpty(char_colour) || TextUtils.isEmpty(bg_colour)) {
                        notifyVH.relative.setBackgroundResource(R.drawable.top);
                    } else {
                        String tmColor = HnUiUtils.getTMColor(chat.getBg_opacity());
                        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_shouhu_top).mutate();
                        myGrad.setStroke(2, Color.parseColor("#" + char_colour));
                        myGrad.setColor(Color.parseColor("#" + tmColor + bg_colour));
                        notifyVH.relative.setBackground(myGrad);
                    }
                }
                inflateContent(notifyVH.mMsg, "", dataList.get(position).getNotice(), colour);
                break;
            case OPEN_GUARD:
                HnNotifyHolder notifyViewHolder2 = (HnNotifyHolder) holder;
                // Guard rows take their text from getMsg() rather than getNotice() and set no
                // background.
                inflateContent(notifyViewHolder2.mMsg, "", hnReceiveSocketBean.getMsg(), colour);
                break;
            // -1 and any other value bind nothing.
            default:
                break;
        }
    }

    /**
     * Compares the bean's type string against a fixed set of names, ignoring case, and returns the
     * constant of the first match; the names are all distinct, so the order of the checks does not
     * change the result. A null type matches nothing, because equalsIgnoreCase returns false for
     * null, and ends at -1. Example: "Send_Gift" gives SENDGIFT_TYPE, which is 2.
     */
    @Override
    public int getItemViewType(int position) {
        String type = dataList.get(position).getType();
        if ("notice".equalsIgnoreCase(type)) {
            return NOTIFY_TYPE;
        }
        if ("recharge".equalsIgnoreCase(type)) {
            return RECHARGE_TYPE;
        }
        if ("send_guard".equalsIgnoreCase(type)) {
            return OPEN_GUARD;
        }
        if ("first_notice".equalsIgnoreCase(type)) {
            return FIRST_NOTICE;
        }
        if ("unable_to_speak".equalsIgnoreCase(type)) {
            return UNABLE_TO_SPEAKE;
        }
        if ("send_room_chat".equalsIgnoreCase(type)) {
            return MSG_TYPE;
        }
        if ("send_gift".equalsIgnoreCase(type)) {
            return SENDGIFT_TYPE;
        }
        if ("sendluckmoney".equalsIgnoreCase(type)) {
            return GROUP_LUCKY_TYPE;
        }
        if ("kick".equalsIgnoreCase(type)) {
            return KLICK_TYPE;
        }
        if ("prohibit_talk".equalsIgnoreCase(type)) {
            return GAG_TYPE;
        }
        if ("send_like".equalsIgnoreCase(type)) {
            return PRISE_TYPE;
        }
        if ("addadmin".equalsIgnoreCase(type)) {
            return ADDADMIN_TYPE;
        }
        if ("join".equalsIgnoreCase(type)) {
            return WELCOME_TYPE;
        }
        if ("robot_join".equalsIgnoreCase(type)) {
            return Rebot_Join;
        }
        if ("addfollow".equalsIgnoreCase(type)) {
            return FOLLOW_TYPE;
        }
        if ("leaveanchor".equalsIgnoreCase(type)) {
            return TEMPLEAVE_TYPE;
        }
        if ("anchortoenter".equalsIgnoreCase(type)) {
            return BACKROOM_TYPE;
        }
        if ("sendandmoney".equalsIgnoreCase(type)) {
            return ANCHOR_LUCKY_TYPE;
        }
        if ("canceladmin".equalsIgnoreCase(type)) {
            return CANCEL_ADMIN_TYPE;
        }
        if ("share_success".equalsIgnoreCase(type)) {
            return SHARE_SUC_TYPE;
        }
        if ("system".equalsIgnoreCase(type)) {
            return SYSTEM;
        }
        if ("anchorlvlup".equalsIgnoreCase(type)) {
            return ANCHOR_LV_TYPE;
        }
        if ("send_barrage".equalsIgnoreCase(type)) {
            return DANMU_TYPE;
        }
        if ("looknum".equalsIgnoreCase(type)) {
            return LOOK_TYPE;
        }
        if ("leave".equalsIgnoreCase(type)) {
            return LEAVE_TYPE;
        }
        // -1 is none of the constants, so onCreateViewHolder's default case and the bind switch's
        // default case handle it.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts every bean in the list, including those whose type maps to -1, so each one gets a
        // row.
        return dataList.size();
    }


    /**
     * 封装公用消息
     *
     * @param type      message type 消息类型
     * @param maContent holder whose content is set
     * @param socket    传入参数
     */
    private void tipTemplate(final int type, HnBaseHolder maContent, HnReceiveSocketBean socket, String tip, int nameColor, int tipColor, boolean isTintColor, boolean isTipColor, Colour colour) {
        // Fills an HnBaseHolder's mContent with the sender's decorated name followed by tip, and
        // sets a click that posts the sender's id. It returns without writing when the bean is
        // null, tip is empty or the bean has no data. Any exception, such as a
        // NullPointerException from a missing user or fuser, is printed and logged, and the text
        // stays as it was.
        try {

            if (socket == null || TextUtils.isEmpty(tip)) {
                return;
            }

            HnReceiveSocketBean.DataBean data = socket.getData();
            if (data == null) {
                return;
            }
            String user_nickname = "";
            String user_level = "";
            String user_badge = "";
            String is_anchor_admin = "";
            int user_guard = 0;

            // Only WELCOME_TYPE reads the nested fuser user; every other type, Rebot_Join
            // included, reads data.getUser().
            if (WELCOME_TYPE == type) {
                is_anchor_admin = data.getFuser().getUser().getIs_anchor_admin();
                user_level = data.getFuser().getUser().getUser_level();
                user_guard = data.getFuser().getUser().getUser_guard();
                user_nickname = data.getFuser().getUser().getUser_nickname();
                user_badge = data.getFuser().getUser().getBadge();
            } else {
                user_level = data.getUser().getUser_level();
                user_guard = data.getUser().getUser_guard();
                user_nickname = data.getUser().getUser_nickname();
                user_badge = data.getUser().getBadge();
                is_anchor_admin = data.getUser().getIs_anchor_admin();
            }
            // The name gets an ASCII colon and two spaces, unlike the full-width colon in the chat
            // case; nickname abc gives "abc:  ".
            String nameText = user_nickname + ":" + "  ";
            // setData runs before the level check, so the holder holds this bean even when its
            // text is not updated.
            maContent.setData(socket);
            // An empty or null level stops here, leaving mContent's previous text and listener in
            // place.
            if (TextUtils.isEmpty(user_level)) {
                return;
            }
            if (TextUtils.isEmpty(nameText)) {
                return;
            }
            // The same composition call as the chat case, with tip in place of the chat content.
            maContent.mContent.setText(LiveMessageUtil.create(context, maContent.mContent, is_anchor_admin, user_level, user_guard, user_badge, nameText, tip, colour));

            // The listener checks for nulls again at click time, because it reads the captured
            // data object rather than values taken during binding.
            maContent.mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (WELCOME_TYPE == type) {
                        if (data.getFuser() == null) {
                            return;
                        }
                        if (data.getFuser().getUser() == null) {
                            return;
                        }
                        // Posts 0 as the position, while the chat case posts the row's bind-time
                        // position.
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Click_Public_Message, data.getFuser().getUser().getUser_id()));
                    } else {
                        if (data.getUser() == null) {
                            return;
                        }
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Click_Public_Message, data.getUser().getUser_id()));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            HnLogUtils.e(e.getMessage());
        }
    }

    /**
     * 拼接标题与内容，并分别着色
     *
     * @param tvMSG
     */
    private void inflateContent(TextView tvMSG, String title, String content, Colour colour) {
        // Sets tvMSG to title followed by content, with the title part coloured by the colour
        // object's nickname value and the rest by its message value. Empty content returns before
        // anything is written. A colour string Color.parseColor cannot read, or a null title,
        // throws inside the try; the exception is printed and the view keeps its previous text.
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            content = content.replaceAll("示例直播", "示例直播");
            // Plain concatenation, so the title occupies exactly the first title.length()
            // characters, which the span ranges below rely on.
            String bot_say = title + content;
            SpannableStringBuilder builder = new SpannableStringBuilder(bot_say);
            ForegroundColorSpan textSpan = new ForegroundColorSpan(
                    Color.parseColor(colour.getNickname()));
            ForegroundColorSpan contantSpan = new ForegroundColorSpan(
                    Color.parseColor(colour.getMessage()));
            // Spans split at title.length(): for title "AB" and content "hello", the nickname
            // colour covers 0 to 2 and the message colour covers 2 to 7.
            builder.setSpan(textSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(contantSpan, title.length(), bot_say.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMSG.setText(builder);
            // This base text colour applies only to characters no span covers; the two spans cover
            // the whole string, so they decide the visible colours.
            tvMSG.setTextColor(context.getResources().getColor(R.color.comm_text_blue_n));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids equal positions; RecyclerView uses item ids only when the adapter has stable ids
     * enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts dp to whole pixels using the display density: 3 dp at density 1.5 gives 4.5, plus
     * 0.5 is 5.0, cast to 5.
     */
    public int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; the cast
        // truncates toward zero, so a negative result such as -4.5 + 0.5 = -4.0 gives -4.
        return (int) (dpValue * scale + 0.5f);
    }
}
