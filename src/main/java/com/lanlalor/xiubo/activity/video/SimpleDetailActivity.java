/*
 * Plays one mini-video passed in the launching intent and lists its comments under a header that
 * shows the title, intro, view count, a collect toggle and a share button. onCreate reads the
 * video, sets up the GSY player, comment list, pull-to-refresh and input handlers, then loads
 * comment page 1. getData fills mData, which the adapter shows, and putComm posts a comment and
 * reloads page 1. Whether a comment is a reply depends on shared state: the input hint containing
 * "@" together with commId. isPlay and isPause gate rotation handling and player release.
 */
package com.lanlalor.xiubo.activity.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.CommentAdapter;
import com.lanlalor.xiubo.dialog.HnInputTextMsgDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.model.CommentModel;
import com.lanlalor.xiubo.model.MiniVideoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.VideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleDetailActivity extends AppCompatActivity {
    @BindView(R.id.mPlayer)
    public VideoPlayer mPlayer;
    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mRlScreen)
    public RelativeLayout mRlScreen;

    /**
     * Set true only when onPrepared fires, so onDestroy releases the player and
     * onConfigurationChanged rotates only once the video has loaded.
     */
    public boolean isPlay;
    /**
     * True between onPause and onResume, so a rotation while paused does not push the player into
     * fullscreen.
     */
    public boolean isPause;
    /**
     * Created disabled in onCreate, enabled in onPrepared, and switched off while the player's
     * lock is engaged.
     */
    public OrientationUtils orientationUtils;
    /**
     * Read from the "bean" intent extra; careVideo later updates its collect flag in place.
     */
    public MiniVideoModel.DBean.ItemsBean bean;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.edit_top_view)
    public View edit_top_view;
    /**
     * Inflated in setHeadView and added to the adapter as its header, above the comment rows.
     */
    public View mViewHead;
    /**
     * Starts with the video's own comment count and is overwritten with the server total after
     * each successful page load.
     */
    public TextView mTvCommNum;
    public CommentAdapter mAdapter;
    /**
     * 1-based comment page; load-more increments it before requesting, and a failed load-more
     * rolls it back in getData.
     */
    public int page = 1;
    /**
     * Same list instance given to CommentAdapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    public List<CommentModel.DBean.ItemsBean> mData = new ArrayList<>();
    @BindView(R.id.mEdInput)
    public HnEditText mEdInput;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;

    /**
     * Id of the comment being replied to; it is sent only while the input hint contains "@".
     */
    public String commId;
    public String video_id;
    /**
     * Captured right after binding; putComm restores it so the next comment defaults to top-level.
     */
    private CharSequence mDefaultHint;
    public HnInputTextMsgDialog mInputTextMsgDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HnUiUtils.setImmersion(this);
        // With no video, the activity finishes before setContentView, and the return skips every
        // view lookup that would otherwise hit unbound fields.
        bean = (MiniVideoModel.DBean.ItemsBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        video_id = bean.getId();
        setContentView(R.layout.activity_simple_detail_player);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because mEdInput is still null before binding.
        mDefaultHint = mEdInput.getHint();
        String url = bean.getPlay_url();
        mInputTextMsgDialog = new HnInputTextMsgDialog(this, R.style.InputDialog);
        // The dialog copies its text into mEdInput and then follows the same path as the send
        // button: empty text shows a toast, an "@" hint sends a reply with commId, anything else
        // sends comment id "0".
        mInputTextMsgDialog.setmOnTextSendListener(new HnInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean isdismiss) {
                mEdInput.setText(msg);
                if (TextUtils.isEmpty(mEdInput.getText().toString())) {
                    HnToastUtils.showToastShort("请输入内容");
                    return;
                }
                if (mEdInput.getHint().toString().contains("@")) {
                    putComm(commId, mEdInput.getText().toString());
                } else {
                    putComm("0", mEdInput.getText().toString());
                }
                mEdInput.setText("");
                hideSoftKeyBoard(mEdInput, SimpleDetailActivity.this);
            }
        });
        mPlayer.getTitleTextView().setVisibility(View.GONE);
        mPlayer.getBackButton().setVisibility(View.GONE);
        //增加旋转
        orientationUtils = new OrientationUtils(this, mPlayer);
        // Kept off until the video is prepared, so rotating before playback starts cannot trigger
        // fullscreen.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(bean.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen also restores portrait orientation.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(mPlayer);

        //======================自定义设置========================
        mPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        mPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        mPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));
        mPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_seekbar_progress), getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        mPlayer.setDialogProgressColor(getResources().getColor(R.color.color_text_bule), -11);
        //======================自定义设置========================

        //设置全屏按键功能
        mPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the screen orientation first, then opens the player in window
                // fullscreen.
                orientationUtils.resolveByClick();
                //直接横屏
                mPlayer.startWindowFullscreen(SimpleDetailActivity.this, true, true);
            }
        });

        // Playback starts loading now; addSeeVideo reports the view and ignores both success and
        // failure.
        mPlayer.startPlayLogic();
        addSeeVideo(bean.getId());

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setHasFixedSize(true);
        mAdapter = new CommentAdapter(mData);
        mRecycler.setAdapter(mAdapter);
        // Must run after mAdapter is created, because setHeadView calls mAdapter.addHeaderView.
        setHeadView();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mTvDate://回复
                        // The "@nickname" hint turns the next send into a reply to this row's id;
                        // putComm resets the hint afterwards, so each reply applies to one comment
                        // only.
                        mEdInput.setHint("@" + mData.get(position).getUser_nickname());
                        commId = mData.get(position).getId();
                        if (mInputTextMsgDialog != null) {
                            mInputTextMsgDialog.setHintText("@" + mData.get(position).getUser_nickname(), true);
                        }
                        openSoftKeyBoard(SimpleDetailActivity.this);
                        break;
                }
            }
        });
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request; if the request fails, getData lowers it
                // again so the same page is asked for next time.
                page++;
                getData(HnRefreshDirection.BOTH, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down refresh restarts at page 1 with TOP, so getData replaces the list
                // instead of appending to it.
                page = 1;
                getData(HnRefreshDirection.TOP, page);
            }
        });
        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload uses BOTH, so the list is appended to rather than cleared; at this point
                // it is normally empty after an earlier failure.
                page = 1;
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                getData(HnRefreshDirection.BOTH, page);
            }
        });
        // Shown as loaded straight away; setEmpty switches the status once a response arrives.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        edit_top_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSoftKeyBoard(SimpleDetailActivity.this);
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the dialog listener, for text typed directly into mEdInput.
                if (TextUtils.isEmpty(mEdInput.getText().toString())) {
                    HnToastUtils.showToastShort("请输入内容");
                    return;
                }
                if (mEdInput.getHint().toString().contains("@")) {
                    putComm(commId, mEdInput.getText().toString());
                } else {
                    putComm("0", mEdInput.getText().toString());
                }
                mEdInput.setText("");
                hideSoftKeyBoard(mEdInput, SimpleDetailActivity.this);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load uses TOP, which clears mData before filling it.
        page = 1;
        getData(HnRefreshDirection.TOP, page);
    }

    /**
     * 隐藏软键盘
     **/
    public void hideSoftKeyBoard(View editText, Context context) {
        // Hides the keyboard through the window token of the given view, so that view must already
        // be attached to a window.
        InputMethodManager manager = ((InputMethodManager) context.getSystemService(
                INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 打开软键盘
     **/
    public void openSoftKeyBoard(Context context) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(
                INPUT_METHOD_SERVICE));
        // toggleSoftInput flips the keyboard's visibility, and the dialog shown next also asks for
        // the keyboard to stay visible.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        showInputMsgDialog();
    }

    /**
     * 添加头部
     */
    private void setHeadView() {
        // Inflated without a parent, so the adapter sizes the header when it is added.
        mViewHead = LayoutInflater.from(this).inflate(R.layout.head_comment, null);
        TextView mTvTitle = mViewHead.findViewById(R.id.mTvTitle);
        mTvTitle.setText(bean.getTitle());
        TextView mTvIntro = mViewHead.findViewById(R.id.mTvIntro);
        mTvIntro.setText(bean.getDetail());
        TextView mTvSee = mViewHead.findViewById(R.id.mTvSee);
        try {
            // Counts below 10000 are shown as they are; larger ones are shown in ten-thousands
            // with one truncated decimal, for example 123456 gives 12 and 3456/1000 = 3, so
            // "12.3". A null or non-numeric value throws and falls through to the catch, which
            // shows the raw string.
            if (Integer.valueOf(bean.getPlay_num()) / 10000 == 0) {
                mTvSee.setText(bean.getPlay_num() + "次浏览");
            } else {//超过一万
                String num1 = "" + Integer.valueOf(bean.getPlay_num()) / 10000;
                String num2 = "" + Integer.valueOf(bean.getPlay_num()) % 10000 / 1000;
                mTvSee.setText(num1 + "." + num2 + "次浏览");
            }
        } catch (Exception e) {
            mTvSee.setText(bean.getPlay_num() + "次浏览");
        }
        mTvCommNum = mViewHead.findViewById(R.id.mTvCommNum);
        mTvCommNum.setText("全部评论" + bean.getComment_num());
        CheckBox mBoxMore = mViewHead.findViewById(R.id.mBoxMore);
        final CheckBox mBoxCare = mViewHead.findViewById(R.id.mBoxCare);
        // Only the exact string "0" leaves the box unchecked; any other value, null included,
        // checks it.
        if (TextUtils.equals(bean.getIs_collect(), "0")) {
            mBoxCare.setChecked(false);
        } else {
            mBoxCare.setChecked(true);
        }
        mBoxCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already flipped the box, so isChecked is the state the user wants.
                // The box stays disabled until careVideo's callback runs, which blocks repeated
                // requests.
                mBoxCare.setEnabled(false);
                if (mBoxCare.isChecked()) {//关注
                    careVideo(bean.getId(), mBoxCare, true);
                } else {//取消关注
                    careVideo(bean.getId(), mBoxCare, false);
                }
            }
        });
        final LinearLayout mLLIntro = mViewHead.findViewById(R.id.mLLIntro);
        ImageView mIvShare = mViewHead.findViewById(R.id.mIvShare);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnShareDialog.Companion.newInstance(bean.getDetail(),bean.getCover(),bean.getShare_url(),bean.getTitle(), true).show(getSupportFragmentManager(), "HnShareDialog");
            }
        });
        // This checkbox only expands or collapses the intro section and sends no request.
        mBoxMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLLIntro.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Done last, after all header views are filled in and their listeners set.
        mAdapter.addHeaderView(mViewHead);
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first; if the player was in window fullscreen, backFromWindowFull
        // exits it and consumes the back press, otherwise the activity closes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Playback is paused before the activity pauses and resumed in onResume, and isPause
        // tracks this for onConfigurationChanged.
        mPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        mPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if it reached onPrepared.
        if (isPlay) {
            mPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 浏览视频加播放量
     *
     * @param id
     */
    private void addSeeVideo(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The view-count post is sent once, from onCreate, and both callbacks ignore the result.
        HnHttpUtils.postRequest("/microvideo/video/addNum", params, "/microvideo/video/addNum", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String msg) {

            }

            @Override
            public void hnErr(int num, String msg) {
            }
        });
    }

    /**
     * 提交评论
     */
    private void putComm(String comment_id, String content) {
        // The hint is reset before the request is sent, so a later send counts as top-level even
        // if this post fails.
        mEdInput.setHint(mDefaultHint);
        RequestParams params = new RequestParams();
        // The callers pass "0" for a top-level comment and commId for a reply.
        params.put("comment_id", comment_id);
        params.put("content", content);
        params.put("video_id", video_id);
        HnHttpUtils.postRequest("/microvideo/comment/addComment", params, "/microvideo/comment/addComment", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String msg) {
                // The activity may be gone by the time the response arrives; if not, reloading
                // page 1 with TOP replaces the list and the total so the new comment shows.
                if (bean == null || mEdInput == null) {
                    return;
                }
                page = 1;
                getData(HnRefreshDirection.TOP, page);
            }

            @Override
            public void hnErr(int num, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 关注视频
     *
     * @param id
     */
    private void careVideo(String id, final CheckBox mBoxCare, final boolean isCare) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The endpoint depends on isCare, and the same path is passed again as the request tag.
        HnHttpUtils.postRequest(isCare ? "/microvideo/video/collect" : "/microvideo/video/cancelCollect", params,
                !isCare ? "/microvideo/video/cancelCollect" : "/microvideo/video/collect", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String msg) {
                        if (bean == null) {
                            return;
                        }
                        if (isCare) {
                            // The bean's flag is updated only after the server confirms the
                            // change.
                            bean.setIs_collect("1");
                        } else {
                            bean.setIs_collect("0");
                        }
                        mBoxCare.setEnabled(true);
                    }

                    @Override
                    public void hnErr(int num, String msg) {
                        HnToastUtils.showToastShort(msg);
                        // On failure the box goes back to its state before the click, the opposite
                        // of isCare, and is enabled again.
                        mBoxCare.setChecked(!isCare);
                        mBoxCare.setEnabled(true);
                    }
                });
    }

    /**
     * 获取评论列表
     */
    public void getData(final HnRefreshDirection state, int page) {
        RequestParams params = new RequestParams();
        // The field is updated as well, so callers that pass a literal page keep the shared page
        // counter in step.
        this.page = page;
        params.put("video_id", video_id);
        params.put("page", page);
        // This page size must match the 10 passed to setRefreshMode below.
        params.put("pagesize", 10);
        HnHttpUtils.postRequest("/microvideo/comment/index", params, "/microvideo/comment/index",
                new HnResponseHandler<CommentModel>(CommentModel.class) {
                    @Override
                    public void hnSuccess(String msg) {
                        // Late responses after the activity starts finishing are dropped.
                        if (isFinishing()) return;
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        // A null item list leaves mData unchanged and only updates the loading
                        // status.
                        if (model.getD().getItems() == null) {
                            setEmpty(HnUiUtils.getString(R.string.now_no_chat_video), R.drawable
                                    .icon_empty);
                            return;
                        }
                        // TOP replaces the list; BOTH, used by load-more and reload, appends to
                        // it.
                        if (HnRefreshDirection.TOP == state) {
                            mData.clear();
                        }
                        mData.addAll(model.getD().getItems());
                        mTvCommNum.setText("全部评论" + model.getD().getTotal());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        setEmpty(HnUiUtils.getString(R.string.now_no_chat_video), R.drawable
                                .icon_empty);
                        // Receives the page, the page size of 10 and the current row count to set
                        // the refresh layout's mode.
                        HnUiUtils.setRefreshMode(mRefresh, page, 10,
                                mData.size());
                    }

                    @Override
                    public void hnErr(int num, String msg) {
                        if (isFinishing()) return;
                        // A failed load-more rolls the page back only if no newer request has
                        // changed the counter; for example, failing page 3 sets it to 2, so the
                        // next load-more asks for page 3 again.
                        if (HnRefreshDirection.BOTH == state && page > 1 && SimpleDetailActivity.this.page == page) {
                            SimpleDetailActivity.this.page = page - 1;
                        }
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        HnToastUtils.showToastShort(msg);
                        setEmpty(HnUiUtils.getString(R.string.now_no_chat_video), R.drawable
                                .icon_empty);
                    }
                });
    }

    /**
     * 显示错误信息
     *
     * @param msg
     */
    public void setEmpty(String msg, int res) {
        // Does nothing before the adapter exists.
        if (mAdapter == null) return;
        // getItemCount is compared here, not mData, so any header view added to the adapter is
        // included in the count.
        if (mAdapter.getItemCount() < 1) {//错误处理用的
            mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
            mHnLoadingLayout.setEmptyText(msg).setEmptyImage(res);
        } else {
            mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        }
    }
    private void showInputMsgDialog() {
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mInputTextMsgDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // Makes the dialog as wide as the default display.
        p.width = d.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(p);     //设置生效
        mInputTextMsgDialog.setCancelable(true);

        // Keeps the keyboard open while the dialog shows, and resizes the window so the input is
        // not hidden under the keyboard.
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputTextMsgDialog.show();
    }
}
