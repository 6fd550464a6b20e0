/*
 * Shows one post with its author, text, pictures or video cover and counters, plus a paged list of
 * comments that can be liked and replied to. Two HnMineBiz instances send the requests: mHnMineBiz
 * handles the post detail, post likes and view counts, and hnMineBiz handles the comment list, new
 * comments and comment likes. Both report back to this activity through requestSuccess and
 * requestFail, which branch on the method name. The post is held in dynamicBean, and its counters
 * are changed locally after each successful action rather than fetched again. Comments are kept in
 * mData and paged by mPage, and an EventBus subscription keeps the reply count in step with other
 * screens.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.PicsAdapter;
import com.lanlalor.xiubo.adapter.ReplyDyAdapter;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.model.DynamicDetailModel;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.ReplyListModel;
import com.lanlalor.xiubo.model.bean.DynamicBean;
import com.lanlalor.xiubo.model.bean.Reply;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.NetConstant;
import com.hn.library.image.ImageWrapper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ScreenUtils;
import com.hn.library.utils.SoftKeyBoardUtil;
import com.hn.library.view.FrescoImageView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the request listener for both business objects, the reload target of the loading layout,
 * and the click listener for comment rows and their like buttons.
 */
public class DyDetailActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, ReplyDyAdapter.OnItemChildClickListener, ReplyDyAdapter.OnItemClickListener {

    @BindView(R.id.ivAvatar)
    public FrescoImageView ivAvatar;
    @BindView(R.id.ivSinglePic)
    public ImageView ivSinglePicOrVideoCover;
    @BindView(R.id.ivPlay)
    public ImageView ivPlay;
    @BindView(R.id.mRecyclerPic)
    public RecyclerView mRecyclerPic;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.tvPublishTime)
    public TextView tvPublishTime;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvLookNum)
    public TextView tvLookNum;
    @BindView(R.id.tvLikeNum)
    public TextView tvLikeNum;
    @BindView(R.id.tvReplyNum)
    public TextView tvReplyNum;
    @BindView(R.id.llLikeNum)
    public LinearLayout llLikeNum;
    @BindView(R.id.ivLikeNum)
    public AppCompatImageButton ivLikeNum;
    @BindView(R.id.tvMsgNum)
    public TextView tvMsgNum;
    @BindView(R.id.etReply)
    public EditText etReply;
    @BindView(R.id.tvSend)
    public TextView tvSend;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.tvShare)
    public TextView tvShare;
    @BindView(R.id.rlPicVideo)
    public RelativeLayout rlPicVideo;
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    /**
     * Stays null until the first successful getDynamicDetail response; the like and share handlers
     * return early while it is null.
     */
    public DynamicBean dynamicBean;
    public boolean isUnread = false;//是否是未读消息 读阅请求
    public int unreadType;//未读消息的类型
    public String msgId;
    /**
     * Post id taken from the "id" extra; every request about this post and its comments passes it.
     */
    public String id;
    /**
     * Used for comment requests only; it is created in initBottom, so the send button and comment
     * callbacks depend on initBottom having run.
     */
    public HnMineBiz hnMineBiz;
    public ReplyDyAdapter replyDyAdapter;
    /**
     * Backing list for replyDyAdapter; page 1 replaces its contents and later pages append to it.
     */
    public ArrayList<Reply> mData = new ArrayList<>();
    /**
     * Starts at 1; load-more raises it before requesting, and a failed comment request above page
     * 1 lowers it again so the same page is retried.
     */
    public int mPage = 1;
    public ReplyListModel model;
    /**
     * Non-null while the user is replying to a specific comment; replyPos then holds that
     * comment's index in mData, and sending clears replyId so the next message is a top-level
     * comment.
     */
    public String replyId;
    public BaseActivity mActivity;
    public Dialog mDialog;
    /**
     * Decides whether tapping a comment opens the keyboard to reply or closes it; nothing in this
     * class assigns it after the initial true.
     */
    public boolean isHiddenKeyBoard = true;
    public Unbinder unbinder;
    public int replyPos;
    public String userId;
    public SoftKeyBoardUtil.Unregister mUnregister;
    /**
     * Used for the post detail, post likes and view counts, while hnMineBiz handles comments; both
     * send their results back to this activity.
     */
    public HnMineBiz mHnMineBiz;
    public int dyPos;


    /**
     * Puts the four values into the intent extras read by getInitData; an isUnRead value of "0"
     * makes the screen post a READ_MSG event once the detail has loaded.
     */
    public static void luncher(Activity activity, String id, String msgId, int unreadType, String isUnRead) {
        activity.startActivity(new Intent(activity, DyDetailActivity.class).putExtra("id", id).putExtra("type", unreadType).putExtra("isUnRead", isUnRead).putExtra("msg_id", msgId));
    }

    /**
     * Runs on the main thread; a REFRESH_REPLY_NUM event carries the new reply count as an int in
     * getObj, and that count replaces the post's reply_num and its label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean != null && "REFRESH_REPLY_NUM".equals(bean.getType())) {
            int replyNum = (int) bean.getObj();
            dynamicBean.setReply_num(replyNum + "");
            tvMsgNum.setText(dynamicBean.getReply_num());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters here to balance the register call in onCreateNew, so the bus does not keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        HnUiUtils.setImmersion(this);
        setImmersionTitle("动态详情", getResources().getColor(R.color.bg_page_main), true);
        // Created before initListener, because the like handler and the empty-refresh handler both
        // call it.
        mHnMineBiz = new HnMineBiz(this);
        initListener();
    }

    /**
     * Sets up the comment list, its adapter and pull-to-refresh, and must run before any call on
     * hnMineBiz, because it creates that object.
     */
    private void initBottom() {
        hnMineBiz = new HnMineBiz(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // userId is passed in, so getInitData has to assign it before calling this method.
        replyDyAdapter = new ReplyDyAdapter(mData, this, userId);
        mLoading.setEmptyText("目前暂无相关评论哦～！");
        mLoading.setEmptyImage(R.mipmap.icon_no_msg);
        mLoading.setOnReloadListener(this);
        hnMineBiz.setBaseRequestStateListener(this);
        replyDyAdapter.setOnItemChildClickListener(this);
        replyDyAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(replyDyAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            // Pull-down resets to page 1; the getReplyList branch of requestSuccess then replaces
            // mData instead of appending.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                hnMineBiz.getReplyDyList(id, mPage);
            }


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                hnMineBiz.getReplyDyList(id, mPage);
            }
        });
        mLoading.setStatus(HnLoadingLayout.LOADING);
    }


    private void initListener() {
        mHnMineBiz.setBaseRequestStateListener(this);
        mLoading.setOnReloadListener(this);
        // throttleFirst drops repeated taps within one second, so a quick double tap sends only
        // one like request; the like state itself flips in requestSuccess.
        RxView.clicks(ivLikeNum)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        if (dynamicBean == null) return;
                        mHnMineBiz.likeDynamic(id, -1);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicBean == null) return;
                // Fills the invite text with the author's nickname and shares the author's avatar
                // and the post's share_url.
                HnShareDialog.Companion.newInstance(String.format(HnUiUtils.getString(R.string.join_this_app_invite_you), dynamicBean.getUser_nickname()),
                        NetConstant.setImageUrl(dynamicBean.getUser_avatar()), dynamicBean.getShare_url(),DyDetailActivity.this.getString(R.string.join_this_app),true).show(getSupportFragmentManager(), "share");
            }
        });

        // Sends the typed text either as a reply to the chosen comment or as a top-level comment,
        // then clears the input, resets the hint and hides the keyboard.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etReply.getText().toString();
                // Blank input only shows a toast; no request is sent.
                if (TextUtils.isEmpty(content)) {
                    HnToastUtils.showToastShort("请输入评论内容");
                    return;
                }
                if (!TextUtils.isEmpty(replyId)) {
                    // Addresses the reply to the user and comment id stored at replyPos; if mData
                    // has been reloaded since the comment was tapped, that index refers to the
                    // current list.
                    hnMineBiz.addReply(id, content, mData.get(replyPos).getUser_id(), mData.get(replyPos).getId());
                    etReply.setText("");
                } else {
                    hnMineBiz.addReply(id, content, "", "");
                    etReply.setText("");
                }
                replyId = null;
                etReply.setHint(R.string.reply_common_hint);
                SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(tvSend);
            }
        });
        // Pulling down on the empty state fetches the post detail again.
        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mHnMineBiz.getDynamicDetail(id, msgId);
            }
        });
    }

    @Override
    public void getInitData() {
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msg_id");
        String isUnReadStr = getIntent().getStringExtra("isUnRead");
        // Unread only when the extra is exactly "0"; a missing, empty or other value such as "1"
        // gives false.
        this.isUnread = (!android.text.TextUtils.isEmpty(isUnReadStr) && isUnReadStr.equals("0")) ? true : false;
        unreadType = getIntent().getIntExtra("type", 0);
        userId = UserManager.getInstance().getUser().getUser_id();
        // Shows the loading state until the detail or the first comment page comes back; the first
        // response of either kind switches it to SUCCESS.
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mHnMineBiz.getDynamicDetail(id, msgId);
        // initBottom must come before the next line, because it creates the hnMineBiz used there.
        initBottom();
        hnMineBiz.getReplyDyList(id, mPage);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_dy_detail;
    }

    @Override
    public void requestSuccess(String method, String tag, Object data) {
        // Every successful response first ends any empty-view or pull refresh and shows content;
        // the branches below then handle each method name.
        mLoading.finishEmptyRefresh();
        closeRefresh(mRefresh);
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        if (method.equals("getDynamicDetail")) {
            dynamicBean = ((DynamicDetailModel) data).getD();
            updateUI();
            if (isUnread) {
                // Cleared before posting, so a reload of the detail does not send READ_MSG a
                // second time.
                isUnread = false;
                EventBus.getDefault().post(new EventBusBean(0, "READ_MSG", unreadType));
            }
        }
        if (method.equals("addViewCount")) {
            // Counts the view locally after the server accepts it; for example watch_num "12"
            // becomes "13" and the label reads "13次浏览". A watch_num that is not an integer makes
            // parseInt throw.
            int watchNum = Integer.parseInt(dynamicBean.getWatch_num()) + 1;
            dynamicBean.setWatch_num("" + watchNum);
            tvLookNum.setText(String.format("%s次浏览", dynamicBean.getWatch_num()));
        } else if (method.equals("likeDynamic")) {
            // Flips the like using the current is_like flag; for example like_num "5" with is_like
            // false becomes "6" with is_like true and the filled icon.
            int likeNum = Integer.parseInt(dynamicBean.getLike_num());
            if (dynamicBean.isIs_like()) {
                likeNum--;
                dynamicBean.setIs_like(false);
                ivLikeNum.setImageResource(R.mipmap.icon_like_n);
            } else {
                likeNum++;
                dynamicBean.setIs_like(true);
                ivLikeNum.setImageResource(R.mipmap.icon_like_p);
            }
            dynamicBean.setLike_num(likeNum + "");
            tvLikeNum.setText(dynamicBean.getLike_num());
        } else if (method.equals("getReplyList")) {
            model = ((ReplyListModel) data);
            // Page 1 replaces the list, so a refresh or a newly posted comment does not duplicate
            // rows; later pages append.
            if (mPage == 1) {
                mData.clear();
                mData.addAll(model.getD().getItems());
            } else {
                mData.addAll(model.getD().getItems());
            }
            // Shows the empty state only when no comments exist after merging; otherwise the list
            // stays visible.
            if (mData.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
            tvReplyNum.setText(String.format("全部评论(%s)", model.getD().getTotal()));
            replyDyAdapter.notifyDataSetChanged();
            // Passes the current page and pagetotal so the helper can set whether more pages can
            // be loaded.
            HnUiUtils.setRefreshMode(mRefresh, mPage, model.getD().getPagetotal());
        } else if (method.equals("addReply")) {
            // After posting, reloads from page 1 so the new comment shows up in the server's
            // order.
            mLoading.setStatus(HnLoadingLayout.LOADING);
            mPage = 1;
            hnMineBiz.getReplyDyList(id, 1);
        } else if (method.equals("likeReply")) {
            // The payload is the row position given to likeReply in onItemChildClick, so the
            // toggle is applied to that row.
            int reqPos = (int) data;
            int likeNum = Integer.parseInt(mData.get(reqPos).getLike_num());
            int isLiked = Integer.parseInt(mData.get(reqPos).getIs_liked());
            // is_liked "0" means not liked; for example like_num "3" and is_liked "0" become "4"
            // and "1", and any other value lowers the count and resets it to "0".
            if (isLiked == 0) {
                likeNum++;
                mData.get(reqPos).setIs_liked("1");//已赞
            } else {
                likeNum--;
                mData.get(reqPos).setIs_liked("0");//未赞
            }
            mData.get(reqPos).setLike_num("" + likeNum);
            // The "like" payload lets the adapter update just that row's like views instead of
            // rebinding the whole item.
            replyDyAdapter.notifyItemChanged(reqPos, "like");
        }
    }

    /**
     * Binds the post's media and counters; an empty play_url means a picture post and a non-empty
     * one means a video post.
     */
    private void updateUI() {
        ivAvatar.setController(FrescoConfig.getHeadController(dynamicBean.getUser_avatar()));
        if (android.text.TextUtils.isEmpty(dynamicBean.getPlay_url())) {
            if (!android.text.TextUtils.isEmpty(dynamicBean.getCover()) && !dynamicBean.getCover().equals(" ")) {
                // cover holds comma-separated picture URLs; for example "a.jpg,b.jpg" gives two
                // pictures and the grid layout, while "a.jpg" gives the single large picture.
                List<String> pics = Arrays.asList(dynamicBean.getCover().split(","));
                if (pics.size() == 1) {
                    ivSinglePicOrVideoCover.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                    mRecyclerPic.setVisibility(View.VISIBLE);
                    ImageWrapper.INSTANCE.setRoundImage(ivSinglePicOrVideoCover, pics.get(0), 5);
                    ivSinglePicOrVideoCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launcher(v, 0, pics);
                            // Opening a picture also counts a view; the watch count rises locally
                            // only after addViewCount succeeds.
                            mHnMineBiz.addViewCount(id, -1);
                        }
                    });
                } else {
                    ivPlay.setVisibility(View.GONE);
                    ivSinglePicOrVideoCover.setVisibility(View.GONE);
                    mRecyclerPic.setVisibility(View.VISIBLE);
                    // Vertical scrolling is turned off so the grid grows to full height inside the
                    // page instead of scrolling on its own.
                    mRecyclerPic.setLayoutManager(new GridLayoutManager(this, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    PicsAdapter adapter = new PicsAdapter(pics);
                    mRecyclerPic.setFocusable(false);
                    mRecyclerPic.setVerticalScrollBarEnabled(false);
                    mRecyclerPic.setHorizontalScrollBarEnabled(false);
                    // updateUI runs again on every detail reload, and the count check stops the
                    // spacing decoration from being added more than once.
                    if (mRecyclerPic.getItemDecorationCount() == 0) {
                        mRecyclerPic.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // cs is the 1-based index of the item; any item after the third
                                // gets top spacing, and cs % 3 gives the column: 1 is left, 2 is
                                // middle, 0 is right. For example position 4 gives cs 5, which is
                                // the middle column with a 4dp top gap and 2dp on both sides.
                                int cs = parent.getChildAdapterPosition(view) + 1;
                                if (cs > 3) {
                                    outRect.top = ScreenUtils.dp2px(DyDetailActivity.this, 4f);
                                }
                                switch (cs % 3) {
                                    case 0:
                                        outRect.left = ScreenUtils.dp2px(DyDetailActivity.this, 2f);
                                        break;
                                    case 1:
                                        outRect.right = ScreenUtils.dp2px(DyDetailActivity.this, 2f);
                                        break;
                                    default:
                                        outRect.left = ScreenUtils.dp2px(DyDetailActivity.this, 2f);
                                        outRect.right = ScreenUtils.dp2px(DyDetailActivity.this, 2f);
                                        break;
                                }
                            }
                        });
                    }
                    mRecyclerPic.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            launcher(view, position, pics);
                            mHnMineBiz.addViewCount(id, -1);
                        }
                    });
                }
            } else {
                // With no play_url and a cover that is empty or a single space, the whole media
                // area is hidden.
                rlPicVideo.setVisibility(View.GONE);
            }
        } else {
            if (!android.text.TextUtils.isEmpty(dynamicBean.getCover())) {
                mRecyclerPic.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                ivSinglePicOrVideoCover.setVisibility(View.VISIBLE);
                ImageWrapper.INSTANCE.setRoundImage(ivSinglePicOrVideoCover, dynamicBean.getCover(), 5);
                ivSinglePicOrVideoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a one-item list from the post's fields so the video screen can
                        // open at position 0 with only this video.
                        List<HnVideoModel.DBean.ItemsBean> itemsBeans = new ArrayList<>();
                        HnVideoModel.DBean.ItemsBean model = new HnVideoModel.DBean.ItemsBean();
                        model.setCover(dynamicBean.getCover());
                        model.setId(dynamicBean.getId());
                        model.setLike_num(dynamicBean.getLike_num());
                        model.setPlay_url(dynamicBean.getPlay_url());
                        model.setReply_num(dynamicBean.getReply_num());
                        model.setTitle(dynamicBean.getTitle());
                        model.setUser_avatar(dynamicBean.getUser_avatar());
                        model.setUser_nickname(dynamicBean.getUser_nickname());
                        itemsBeans.add(model);
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos", 0);
                        bundle.putSerializable("data", (Serializable) itemsBeans);
                        VideoDetailActivity.luncher(DyDetailActivity.this, bundle);
                        mHnMineBiz.addViewCount(id, -1);
                    }
                });
            }

        }
        tvNickName.setText(dynamicBean.getUser_nickname());
        // Shows the creation time as month and day only, in the pattern "M月d日".
        tvPublishTime.setText(HnDateUtils.dateFormat(dynamicBean.getCreate_time(), "M月d日"));
        tvContent.setText(dynamicBean.getTitle());
        tvLookNum.setText(String.format("%s次浏览", dynamicBean.getWatch_num()));
        tvLikeNum.setText(dynamicBean.getLike_num());
        tvMsgNum.setText(dynamicBean.getReply_num());
        if (dynamicBean.isIs_like()) {
            ivLikeNum.setImageResource(R.mipmap.icon_like_p);
        } else {
            ivLikeNum.setImageResource(R.mipmap.icon_like_n);
        }
    }

    @Override
    public void requestFail(String method, int failCode, String errorMsg) {
        // Failures also end any refresh and show content, so a failed reload keeps what is already
        // on screen.
        mLoading.finishEmptyRefresh();
        closeRefresh(mRefresh);
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        // Undoes the mPage increment from load-more so the next pull-up asks for the same page;
        // page 1 is never lowered.
        if ("getReplyList".equals(method) && mPage > 1) {
            mPage--;
        }
        // failCode 2 switches the layout to its no-network state, whose reload goes through
        // onReload.
        if (2 == failCode) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }
        HnToastUtils.showToastShort(errorMsg);
    }

    /**
     * Opens the photo pager with the tapped picture's index and the tapped view's on-screen
     * position and size, which are passed as the start_x, start_y, start_w and start_h extras.
     */
    private void launcher(View view, int position, List<String> pics) {
        ArrayList<String> photoList = new ArrayList<>(pics);
        Intent intent = new Intent(this, HnPhotoPagerActivity.class);
        Bundle bundle = new Bundle();
        // Clamps the index below at 0 and above at the list size; for example -1 becomes 0 and 5
        // with three pictures becomes 3.
        bundle.putInt("start_pos", Math.min(photoList.size(), Math.max(0, position)));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Uses the measured size, so the view has to have been laid out, which is the case for a
        // view the user has just tapped.
        float width = view.getMeasuredWidth();
        float height = view.getMeasuredHeight();
        bundle.putInt("start_x", location[0]);
        bundle.putInt("start_y", location[1]);
        bundle.putInt("start_w", (int) width);
        bundle.putInt("start_h", (int) height);
        bundle.putStringArrayList("photo_list", photoList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onReload(View v) {
        // Reload only fetches the post detail; the comments are fetched again by pulling to
        // refresh.
        mHnMineBiz.getDynamicDetail(id, msgId);
    }

    @Override
    public void onItemChildClick(View view, int reqPos) {
        // Passes the row position along with the comment id; it comes back as the data of the
        // likeReply success, which updates that row.
        hnMineBiz.likeReply(mData.get(reqPos).getId(), reqPos);
    }

    @Override
    public void onItemClick(View view, int reqPos) {
        // Stores the comment as the reply target before opening the keyboard, so the send handler
        // addresses the reply to it.
        if (isHiddenKeyBoard) {
            replyId = mData.get(reqPos).getId();
            replyPos = reqPos;
            SoftKeyBoardUtil.INSTANCE.showSoftKeyboard(etReply,0);
        } else {
            SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(etReply);
        }
        // The hint always names the tapped comment's author, even on the branch that only hides
        // the keyboard.
        etReply.setHint(String.format("回复%s:", mData.get(reqPos).getUser_nickname()));
    }


    @Override
    public void requesting() {

    }

}
