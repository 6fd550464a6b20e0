/*
 * Builds and submits a post made of text, plus either up to nine uploaded images or one video,
 * plus a visibility range. The tile list mData drives a three-column grid whose adapter draws
 * "add", "video" and image tiles. Images are uploaded as soon as they are picked, and only their
 * remote URLs are kept. A video arrives later through an EventBus "UPLOAD_VIDEO" event and stays
 * local until publishing. Publishing uploads the video first when one is present, then calls
 * HnVideoBiz, whose outcome comes back through the BaseRequestStateListener callbacks. EventBus
 * registration in onCreate is undone in onDestroy.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.amap.HnPublishLocationActivity;
import com.lanlalor.xiubo.activity.video.SimplePlayerActivity;
import com.lanlalor.xiubo.biz.video.HnVideoBiz;
import com.lanlalor.xiubo.dialog.AuthSettingDialogFragment;
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog;
import com.lanlalor.xiubo.model.HnLocalImageModel;
import com.lanlalor.xiubo.model.bean.VisibleRangeItem;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.user.UserManager;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.PermissionHelper;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;
import com.tencent.ugc.TXRecordCommon;
import com.dalriro.activity.TCVideoCutActivity;
import com.dalriro.activity.TXVideoRecordActivity;
import com.dalriro.util.FileUtils;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功   能：动态发布
 */

public class HnPublishActivity extends BaseActivity implements View.OnClickListener, BaseRequestStateListener {

    /**
     * Created afresh on each publish, and reused by the video upload callback to send the post
     * once the video URL is known.
     */
    public HnVideoBiz hnVideoBiz;
    public CommRecyclerAdapter mAdapter;
    //选择的图片
    public ArrayList<HnLocalImageModel> mData = new ArrayList<>();
    /**
     * URLs handed to the photo pager; launcher clears and refills it from mData before each
     * preview, and each image upload also appends to it.
     */
    public List<String> mDataUrl = new ArrayList<>();
    /**
     * Local path of the recorded or cut video; the file is deleted after a successful upload or
     * when the video tile is removed, and removal also clears the path.
     */
    public String play_url;
    /**
     * Local cover image path of the video, shown in the video tile and deleted when the activity
     * is destroyed.
     */
    public String play_cover;
    public HnPublishSLTypeDialog hnPublishSLTypeDialog;
    /**
     * Visibility code sent to the server, computed at publish time as the visibleRangeItem
     * position plus one.
     */
    public int access_type;
    /**
     * Current visibility choice; it starts at position 0 and is replaced by "Visible" events.
     */
    public VisibleRangeItem visibleRangeItem;
    @BindView(R.id.etPublish)
    public EditText etPublish;
    @BindView(com.luskk.jskg.R.id.recyclerView)
    public NoScrollRecyclerView mRecycler;
    @BindView(R.id.ivCanSee)
    public ImageView ivCanSee;
    @BindView(R.id.tvCanSeeArrow)
    public TextView tvCanSeeArrow;
    @BindView(R.id.tvAddr)
    public TextView tvAddr;
    @BindView(R.id.rlCanSee)
    public RelativeLayout rlCanSee;
    @BindView(R.id.ivLocation)
    public ImageView ivLocation;
    @BindView(R.id.rlLocation)
    public RelativeLayout rlLocation;

    @Override
    public int getContentViewId() {
        return R.layout.act_publish;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        setImmersionTitle("动态发布", getResources().getColor(R.color.bg_page_main), true);
        // The title bar's right text acts as the publish button, handled in onClick under
        // tvImmersionRight.
        tvImmersionRight.setText(R.string.publish);
        tvImmersionRight.setTextColor(getResources().getColor(R.color.white));
        tvImmersionRight.setBackgroundResource(R.drawable.shape_huang5);
        tvImmersionRight.setPadding(30, 20, 30, 20);
        tvImmersionRight.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        rlCanSee.setOnClickListener(this);

        // The default visibility is position 0, which publish turns into access_type 1.
        visibleRangeItem = new VisibleRangeItem();
        visibleRangeItem.setPos(0);
        visibleRangeItem.setSelect(true);
        visibleRangeItem.setVisibleRange("所有人可见");

        // Three columns with vertical scrolling disabled, so the grid lays out all its tiles
        // within the page instead of scrolling on its own.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);

        // The list starts with a single "add" tile; whether that tile is at the end is how the
        // adapter and publish tell whether more can be added or anything was chosen.
        HnLocalImageModel model = new HnLocalImageModel("", "add");
        //默认第一次默认展示+
        mData.add(model);
        // Every tile uses the same layout; onBindView shows or hides the add icon, image, delete
        // button and play icon by tile type, and binds click listeners that capture the bind-time
        // position.
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public void onBindView(BaseViewHolder holder, final int position) {
                //最后一个position展示+号其他展示图片
                HnLocalImageModel model = mData.get(position);
                if ("add".equals(model.getType())) {//添加
                    holder.getView(R.id.ivAdd).setVisibility(View.VISIBLE);
                    holder.getView(R.id.image).setVisibility(View.GONE);
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    holder.getView(R.id.ivPlay).setVisibility(View.GONE);
                } else if ("video".equals(model.getType())) { //视频
                    holder.getView(R.id.ivAdd).setVisibility(View.GONE);
                    holder.getView(R.id.image).setVisibility(View.VISIBLE);
                    // A video tile shows its bitmap if one is held; otherwise it loads the cover
                    // path as an image URL.
                    if (model.getBitmap() != null) {
                        ((FrescoImageView) holder.getView(R.id.image)).setImageBitmap(model.getBitmap());
                    } else {
                        ((FrescoImageView) holder.getView(R.id.image)).setController(FrescoConfig.getController(model.getUrl()));
                    }
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ivPlay).setVisibility(View.VISIBLE);
                } else { //图片
                    holder.getView(R.id.ivAdd).setVisibility(View.GONE);
                    holder.getView(R.id.image).setVisibility(View.VISIBLE);
                    ((FrescoImageView) holder.getView(R.id.image)).setController(FrescoConfig.getController(model.getUrl()));
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ivPlay).setVisibility(View.GONE);
                }
                //删除
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    // For a video tile, the local file is deleted and an "add" tile is appended
                    // before the video itself is removed at the captured position.
                    @Override
                    public void onClick(View view) {
                        //如果是视频,删除时，需要删除对应的录制视频
                        if (mData.get(position).getType().equals("video")) {
                            HnFileUtils.deleteFile(play_url);
                            play_url = null;
                            HnLocalImageModel model = new HnLocalImageModel("", "add");
                            mData.add(model);
                        }
                        // Removes the tile; the check below restores a trailing "add" tile when
                        // the list was full, e.g. nine images become eight images plus one "add".
                        mData.remove(position);
                        //如果原来满了，删除一个要补上一个"+"加号
                        if (mData.isEmpty() || !"add".equals(mData.get(mData.size() - 1).getType())) {
                            HnLocalImageModel model = new HnLocalImageModel("", "add");
                            mData.add(model);
                        }
                        // Full refresh, because positions shift after removal and each listener
                        // holds its bind-time position.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                //添加
                holder.getView(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog offers video only when the list holds just the "add" tile;
                        // once an image exists only photos can be picked, so a post never mixes a
                        // video with images.
                        if (mData != null && mData.size() == 1) {//最后一个add的卡片
                            hnPublishSLTypeDialog = HnPublishSLTypeDialog.newInstance(HnPublishSLTypeDialog.Type.ALL);
                        } else {
                            hnPublishSLTypeDialog = HnPublishSLTypeDialog.newInstance(HnPublishSLTypeDialog.Type.PHOTO);
                        }
                        hnPublishSLTypeDialog.show(getSupportFragmentManager(), "header");
                        hnPublishSLTypeDialog.setOnCallBack(new HnPublishSLTypeDialog.OnCallBack() {
                            @Override
                            public void onImage(Bitmap bitmap, Uri uri) {
                                if (bitmap != null) {
                                    // The name is today's date as yyyyMMdd, then the MD5 of a
                                    // value from HnUtils.createRandom, then ".png".
                                    String fileName = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                                    File file = HnPhotoUtils.bitmapToFile(HnPublishActivity.this, bitmap, fileName);
                                    // Uploads only if the bitmap was written; the temporary file
                                    // is deleted in the upload success callback.
                                    if (file.exists()) {
                                        upLoadImag(file);
                                    }
                                }
                                // Dismissed whether or not a bitmap arrived.
                                hnPublishSLTypeDialog.dismiss();
                            }

                            @Override
                            public void onVideo() {
                                // Recording needs a usable camera and microphone plus storage read
                                // and write permissions; otherwise a toast names what is missing
                                // and nothing starts.
                                if (PermissionHelper.isCameraUseable() && PermissionHelper.isAudioRecordable()) {
                                    if (PermissionHelper.hasPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                        Intent intent = new Intent(mActivity, TXVideoRecordActivity.class);// 短视频录制
                                        intent.putExtra("isPublishDy", true);
                                        startActivity(intent);
                                    } else {
                                        HnToastUtils.showToastShort("请开启存储权限");
                                    }
                                } else {
                                    HnToastUtils.showToastShort("请开启相机或录音权限");
                                }
                                hnPublishSLTypeDialog.dismiss();
                            }

                            @Override
                            public void onGalleyVideo(String file, Bitmap bitmap) {
                                //相册选择需要跳转裁剪界面
                                startVideoCutActivity(file);
                                hnPublishSLTypeDialog.dismiss();
                            }
                        });
                    }
                });
                //图片预览 && 视频预览
                holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only tile 0 can be the video, since a video is always inserted at index
                        // 0; it plays from the local play_url, while image tiles open the pager.
                        if (position == 0 && (mData.get(0).getType().equals("video"))) {
                            //播放视频
                            startActivity(new Intent(mActivity, SimplePlayerActivity.class).putExtra("videoUrl", play_url).putExtra("title", "视频"));
                        } else {
                            //图片预览，预览的时候不需要展示最后一个+
                            launcher(view, position, mData);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The count includes the "add" tile when it is present.
                return mData.size();
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.item_publish_photo;
            }
        };
        mRecycler.setAdapter(mAdapter);

        // Maximum post length in characters.
        final int count = 120;
        etPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When an edit pushes the length past 120, the text is set to its first length-1
                // characters and the cursor is placed at 120; e.g. typing a 121st character leaves
                // 120. The setText call re-enters this method with length 120, which ends the
                // recursion.
                if (charSequence.length() > count) {
                    etPublish.setText(charSequence.subSequence(0, charSequence.length() - 1));
                    etPublish.setSelection(count);
                    HnToastUtils.showToastShort("不能超过" + count + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned activity result closes the source-type dialog, if one was created.
        if (hnPublishSLTypeDialog != null) {
            hnPublishSLTypeDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The video cover is a local file and is removed when the page goes away.
        FileUtils.deleteFile(play_cover);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base onCreate has run; "Visible" and "UPLOAD_VIDEO" events are
        // received from then until onDestroy.
        EventBus.getDefault().register(this);
    }


    //上传图片
    private void upLoadImag(final File file) {
        // Shows a wait dialog, requests an upload signature for the file with type 1 and "public",
        // and sets the listener that receives the result; done() closes the dialog on both success
        // and error.
        showDoing(getResources().getString(R.string.please_wait_time), null);
        //获取sign
        HnUpLoadPhotoControl.getTenSign(file, 1, "public");
        //开始上传
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object url_mosaic, int requestCode) {
                // The temporary PNG is no longer needed once it is uploaded.
                HnFileUtils.deleteFile(file);
                done();
                // The new image tile goes to the front when only the "add" tile exists; otherwise
                // it goes just before the trailing "add" tile.
                HnLocalImageModel model = new HnLocalImageModel();
                model.setType("url");
                model.setUrl(url);
                //一个加号,添加到开头
                if (mData.size() < 2) mData.add(0, model);
                    //其他已有图片,添加到结尾加号之前
                else mData.add(mData.size() - 1, model);
                //如果添加后，长度大于9，把最后一个移除
                if (mData.size() > 9) {
                    // Eight images plus "add" make ten entries after the insert, and removing
                    // index 9 drops the "add" tile, so the grid tops out at nine images with no
                    // add tile.
                    mData.remove(9);
                }
                mAdapter.notifyDataSetChanged();
                // Also recorded here, though launcher rebuilds this list from mData before each
                // preview.
                mDataUrl.add(url);
            }

            @Override
            public void uploadProgress(int i, int i2) {

            }

            @Override
            public void uploadError(int requestCode, String msg) {
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 功    能：九宫格图片点击查看，需要传一些参数
     */
    private void launcher(View v, int position, List<HnLocalImageModel> modelList) {
        // Opens HnPhotoPagerActivity with the image URLs, the tapped position and the tapped
        // view's screen bounds for the opening animation; a null or empty list opens nothing.
        if (modelList == null || modelList.size() == 0) return;

        mDataUrl.clear();
        // The + tile, when present, is left out of the URLs sent to the pager.
        for (int i = 0; i < modelList.size(); i++) {  //图片预览时，不需要展示最后一个+
            if (!"add".equals(modelList.get(i).getType())) {
                mDataUrl.add(modelList.get(i).getUrl());
            }
        }

        Intent intent = new Intent(this, HnPhotoPagerActivity.class);

        // start_pos is the tapped position clamped to the range 0 to the number of URLs; with the
        // "add" tile trailing, each image tile's position matches its URL index.
        Bundle bundle = new Bundle();
        // 传一个起始位置
        bundle.putInt("start_pos", Math.min(mDataUrl.size(), Math.max(0, position)));
        // 传一些动画信息
        int[] location = new int[2];
        // Screen coordinates and measured size of the tapped tile, passed as start_x, start_y,
        // start_w and start_h.
        v.getLocationOnScreen(location);
        float width = v.getMeasuredWidth();
        float height = v.getMeasuredHeight();

        bundle.putInt("start_x", location[0]);
        bundle.putInt("start_y", location[1]);
        bundle.putInt("start_w", (int) width);
        bundle.putInt("start_h", (int) height);

        // 传一个图片的标识,所有图片URL形成的字符串
        bundle.putStringArrayList("photo_list", (ArrayList<String>) mDataUrl);

        // photo_list is put as an ArrayList, and the cast holds because mDataUrl is created as
        // one.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. Null and "ADDR" events are ignored, "Visible" replaces the
     * visibility choice and its label, and "UPLOAD_VIDEO" installs the video tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean busBean) {
        if (busBean == null || "ADDR".equals(busBean.getType())) return;
        if ("Visible".equals(busBean.getType())) {//谁可以看某个人或某些人
            visibleRangeItem = (VisibleRangeItem) busBean.getObj();
            tvCanSeeArrow.setText(visibleRangeItem.getVisibleRange());
        } else if ("UPLOAD_VIDEO".equals(busBean.getType())) {//上传视频
            TXRecordCommon.TXRecordResult result = (TXRecordCommon.TXRecordResult) busBean.getObj();
            // Both paths are local files from the record result: play_url is uploaded at publish
            // time, and play_cover is shown in the tile.
            play_url = result.videoPath;
            play_cover = result.coverPath;
            // Video is only offered when the list is just the "add" tile, so inserting at 0 and
            // removing index 1 leaves the list as a single video tile with no "add" tile.
            HnLocalImageModel model = new HnLocalImageModel();
            model.setType("video");
            model.setUrl(play_cover);
            //一个加号,添加到开头，且只能有一个视频
            mData.add(0, model);
            //删除第二个，保留第一个
            mData.remove(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCanSee: //谁可以看
                // The dialog is given the current choice; a new choice is taken from "Visible"
                // events in onEventBusCallBack.
                AuthSettingDialogFragment authSettingDialogFragment = AuthSettingDialogFragment.newInstance(visibleRangeItem);
                authSettingDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.rlLocation://所在位置
                // "ADDR" events are skipped in onEventBusCallBack.
                openActivity(HnPublishLocationActivity.class);
                break;
            case R.id.tvImmersionRight:
                publish();
                break;
        }
    }

    /**
     * 功    能：发布
     */
    private void publish() {
        // 动态里的图片、小视频、文字至少需要一项
        if (TextUtils.isEmpty(etPublish.getText().toString()) && mData != null && mData.size() == 1 && mData.get(0).getType().equals("add")) {
            HnToastUtils.showToastShort("您还未设置任何发布内容！");
            return;
        }

        // Publishing is refused when the text is empty and the list is only the "add" tile.
        // Otherwise image URLs are joined with commas, e.g. two images give "u1,u2", and video and
        // "add" tiles are skipped. A leading video tile routes through uploadVideo, which
        // publishes after the upload; otherwise publishDynamic runs at once with a null video URL.
        // The wait dialog opened here is closed by done() in the result callbacks.
        hnVideoBiz = new HnVideoBiz(this);
        hnVideoBiz.setBaseRequestStateListener(this);
        //需要处理的数据
        StringBuffer stringBuffer = new StringBuffer();
        if (mData != null && mData.size() > 0) {
            for (HnLocalImageModel imageModel : mData) {
                if (!imageModel.getType().equals("add") && !imageModel.getType().equals("video")) {
                    stringBuffer.append(imageModel.getUrl()).append(",");
                }
            }
            if (stringBuffer.length() > 0) {
                // Drops the trailing comma; with no images the string stays empty.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        // Position 0, the default, becomes access_type 1.
        access_type = visibleRangeItem.getPos() + 1;
        showDoing(getResources().getString(R.string.please_wait_time), null);
        //如果是视频,先上传视频
        if (mData != null && mData.size() > 0) {
            if (mData.get(0).getType().equals("video")) {
                uploadVideo();
            }
        }
        // This check is the exact negation of the one above, so exactly one of the two paths runs.
        if (mData == null || mData.isEmpty() || !mData.get(0).getType().equals("video")) {
            hnVideoBiz.publishDynamic(etPublish.getText().toString(), stringBuffer.toString(), access_type, null);
        }
    }

    /**
     * Requests an upload signature for the local video with type 2 and "private". On success the
     * local file is deleted and the post is sent with an empty image list and the returned video
     * URL. On error the wait dialog closes, the message is shown, and nothing is published.
     */
    private void uploadVideo() {
        HnUpLoadPhotoControl.getTenSign(new File(play_url), 2, "private");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object obj, int requestCode) {
                //视频上传成功
                //删除视频
                HnFileUtils.deleteFile(play_url);
                // access_type was set in publish before this upload started.
                hnVideoBiz.publishDynamic(etPublish.getText().toString(), "", access_type, url);
            }

            @Override
            public void uploadError(int requestCode, String msg) {
                done();
                HnToastUtils.showToastShort(msg);
            }

            @Override
            public void uploadProgress(int i, int i2) {

            }
        });
    }

    //请求成功
    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Skips all work if the activity is already finishing when the response arrives.
        if (isFinishing()) return;
        done();
        // On success the user's own home page opens and this page closes.
        HnUserHomeActivity.luncher(mActivity, UserManager.getInstance().getUser().getUser_id(), true);
        HnToastUtils.showToastShort("发布成功");
        finish();
    }

    //请求失败
    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) return;
        done();
        // Shows the failure message.
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void requesting() {

    }

    /**
     * 启动视频裁剪界面
     */
    public void startVideoCutActivity(String file) {
        // Hands the chosen gallery video path to the cut screen with "isPublishDy" set to true,
        // and copies the category and store extras from this activity's own intent unchanged;
        // missing extras arrive as null or false.
        Intent intent = new Intent(this, TCVideoCutActivity.class);
        intent.putExtra("key_video_editer_path", file);
        //子分类使用
        intent.putExtra("cateid", getIntent().getStringExtra("cateid"));
        intent.putExtra("cateName", getIntent().getStringExtra("cateName"));
        intent.putExtra("is_main", getIntent().getStringExtra("is_main"));
        intent.putExtra("isPublishDy", true);
        intent.putExtra("isPublishStore", getIntent().getBooleanExtra("isPublishStore", false));

        startActivity(intent);
    }

}
