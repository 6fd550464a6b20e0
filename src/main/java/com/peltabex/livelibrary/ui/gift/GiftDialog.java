/*
 * Shows the cached balance and a four-column grid of gifts loaded from the server; tapping a tile
 * selects it, and the send button posts the selected gift, count and scene for the receiver.
 * mSelected indexes mGifts and is -1 until a tile is tapped, while mNum starts at 1 and changes
 * through InputDialogFragment. A successful send reads the new balance from the reply and passes
 * it to UserManager, an EventBus event and the balance text, and error 10024 opens the recharge
 * prompt from HnAudienceTopFragment instead.
 */
package com.peltabex.livelibrary.ui.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.HnGiftListModel;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼弹窗：显示余额和礼物列表（/live/gift/index），选中礼物后按所选数量（点数量输入，默认 1）赠送给 toUserId（/live/gift/send）。
 * type 为送礼场景（"0" 直播间，"1" 租我，"2" 视频，"3" 附近），视频场景带 video_id。
 */
public class GiftDialog extends BaseDialogFragment {

    public static final String GIFT_LIST_URL = "/live/gift/index";
    public static final String SEND_GIFT_URL = "/live/gift/send";

    /** 一个礼物 */
    public static class Gift {
        public final String id;
        public final String name;
        /**
         * Kept as text; inputNum parses it with Double.parseDouble.
         */
        public final String price;

        public Gift(String id, String name, String price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /**
     * Replaced as a whole on each list reply; GiftAdapter reads it directly by position.
     */
    public final List<Gift> mGifts = new ArrayList<>();
    public int mSelected = -1;
    /**
     * Not reset when another gift is chosen, so the last entered count carries over to the next
     * send.
     */
    public int mNum = 1;
    public TextView mTvNum;
    /**
     * Balance as text, parsed only when the count input opens.
     */
    public String mCoin = "0";
    public String mToUserId;
    public String mType;
    public String mVideoId;
    public TextView mTvCoin;
    public TextView mTvEmpty;
    public RecyclerView mRvGift;
    /**
     * Blocks a second send until the reply or error comes back; both paths clear it.
     */
    public boolean mSending;

    public static GiftDialog newInstance(String coin, String toUserId, String type) {
        // Uses an empty video id, so no video_id is sent.
        return newInstance(coin, toUserId, type, "");
    }

    public static GiftDialog newInstance(String coin, String toUserId, String type, String videoId) {
        Bundle args = new Bundle();
        args.putString("coin", coin);
        args.putString("toUserId", toUserId);
        args.putString("type", type);
        args.putString("videoId", videoId);
        GiftDialog dialog = new GiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_gift_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments from newInstance; a null or empty coin is shown as "0".
        Bundle args = requireArguments();
        mCoin = TextUtils.isEmpty(args.getString("coin")) ? "0" : args.getString("coin");
        mToUserId = args.getString("toUserId");
        mType = args.getString("type");
        mVideoId = args.getString("videoId");
        mTvCoin = view.findViewById(R.id.live_tv_coin);
        mTvEmpty = view.findViewById(R.id.live_tv_gift_empty);
        mRvGift = view.findViewById(R.id.live_rv_gift);
        mRvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvGift.setAdapter(new GiftAdapter());
        view.findViewById(R.id.live_btn_send_gift).setOnClickListener(v -> send());
        mTvNum = view.findViewById(R.id.live_tv_gift_num);
        mTvNum.setOnClickListener(v -> inputNum());
        showCoin();
        loadGifts();
    }

    private void showCoin() {
        mTvCoin.setText(getString(R.string.live_gift_balance, mCoin));
    }

    public void loadGifts() {
        // On success replaces the list and shows the empty text when none came back; on error
        // shows the empty text and a toast.
        HnHttpUtils.getRequest(GIFT_LIST_URL, new RequestParams(), GIFT_LIST_URL, new HnResponseHandler<HnGiftListModel>(HnGiftListModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (!isAdded()) {
                    return;
                }
                mGifts.clear();
                mGifts.addAll(parseGifts(response));
                mRvGift.getAdapter().notifyDataSetChanged();
                mTvEmpty.setVisibility(mGifts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isAdded()) {
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 礼物列表回答的 d.items（id、name、price）
     */
    public static List<Gift> parseGifts(String response) {
        List<Gift> list = new ArrayList<>();
        try {
            JSONObject d = new JSONObject(response).optJSONObject("d");
            JSONArray items = d == null ? null : d.optJSONArray("items");
            if (items == null) {
                return list;
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                list.add(new Gift(o.optString("id"), o.optString("name"), o.optString("price")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** 输入赠送数量：按所选礼物的单价和余额算消耗 */
    private void inputNum() {
        // With no valid selection the price is 0; e.g. price "10" and balance "100" are passed as
        // 10.0 and 100.0.
        double price = mSelected < 0 || mSelected >= mGifts.size() ? 0 : Double.parseDouble(mGifts.get(mSelected).price);
        InputDialogFragment.Companion.newInstance(0, price, Double.parseDouble(mCoin), num -> {
            mNum = num;
            mTvNum.setText(getString(R.string.live_gift_num, num));
        }).show(getChildFragmentManager(), "gift_num");
    }

    public void send() {
        // The selection check runs before the busy check, so a send with no gift always shows the
        // choose toast.
        if (mSelected < 0 || mSelected >= mGifts.size()) {
            HnToastUtils.showToastShort(getString(R.string.live_gift_choose));
            return;
        }
        if (mSending) {
            return;
        }
        mSending = true;
        Gift gift = mGifts.get(mSelected);
        RequestParams params = new RequestParams();
        params.put("to_user_id", mToUserId);
        params.put("gift_id", gift.id);
        params.put("num", mNum);
        params.put("type", mType);
        if (!TextUtils.isEmpty(mVideoId)) {
            params.put("video_id", mVideoId);
        }
        HnHttpUtils.postRequest(SEND_GIFT_URL, params, SEND_GIFT_URL, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Cleared first so another send is possible even if parsing the reply fails.
                mSending = false;
                String coin = null;
                try {
                    JSONObject d = new JSONObject(response).optJSONObject("d");
                    coin = d == null ? null : d.optString("user_coin", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The balance changes only when the reply's d has user_coin; e.g. "500" becomes
                // mCoin, the UserManager coin and an Update_User_Coin event, and the text
                // refreshes only if still attached.
                if (coin != null) {
                    mCoin = coin;
                    UserManager.getInstance().setCoin(coin);
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Update_User_Coin, coin));
                    if (isAdded()) {
                        showCoin();
                    }
                }
                HnToastUtils.showToastShort(R.string.live_gift_send_success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                mSending = false;
                // Code 10024 opens the recharge prompt instead of the server message, and only
                // while attached, since it needs a context.
                if (errCode == 10024 && isAdded()) {
                    // 余额不足：提示去充值
                    com.peltabex.livelibrary.ui.audience.fragment.HnAudienceTopFragment.showRecharge(requireContext());
                    return;
                }
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Each tile is a plain TextView built in code with 8dp padding, e.g. 24 px at a density of 3.
     */
    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Gift gift = mGifts.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(gift.name + "\n" + gift.price);
            // The selected tile gets the highlight; 0 clears the background of a recycled view.
            tv.setBackgroundResource(position == mSelected ? R.drawable.live_gift_selected_bg : 0);
            tv.setOnClickListener(v -> {
                int old = mSelected;
                // Takes the holder's current position at click time; redrawing the old and the new
                // tile leaves exactly one highlighted.
                mSelected = holder.getAdapterPosition();
                if (old >= 0) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(mSelected);
            });
        }

        @Override
        public int getItemCount() {
            return mGifts.size();
        }
    }
}
