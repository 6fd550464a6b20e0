/*
 * Collects a shop's details on one form and sends them as a new shop or as an edit of an existing
 * one; a "storeId" intent extra switches to edit mode, which loads the shop and fills the form.
 * Images are uploaded one by one as soon as they are picked, and their URLs are kept in mDataUrl.
 * A recorded or cut video only arrives as an UPLOAD_VIDEO event and stays a local path until
 * commit, which uploads it first and only then creates or edits the shop. Category, business hours
 * and address come back from other screens through EventBus events. Phone numbers are edited
 * through EditStoreInfoActivity and come back in onActivityResult. Both the create path and the
 * edit path end in requestSuccess or requestFail, which dismiss the progress shown at commit.
 */
package com.lanlalor.xiubo.activity.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnPhotoPagerActivity;
import com.lanlalor.xiubo.activity.amap.HnPublishLocationActivity;
import com.lanlalor.xiubo.activity.video.SimplePlayerActivity;
import com.lanlalor.xiubo.adapter.AddPhoneAdapter;
import com.lanlalor.xiubo.adapter.AddStorePhotoAdapter;
import com.lanlalor.xiubo.adapter.AddStoreVideoAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog;
import com.lanlalor.xiubo.dialog.PublishDiscStoreDialog;
import com.lanlalor.xiubo.input_filter.PointInputFilter;
import com.lanlalor.xiubo.model.HnLocalImageModel;
import com.lanlalor.xiubo.model.StoreDetailModel;
import com.lanlalor.xiubo.model.bean.Category;
import com.lanlalor.xiubo.model.bean.Store;
import com.lanlalor.xiubo.model.bean.StoreBTime;
import com.lanlalor.xiubo.model.bean.StorePhone;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.NetMap;
import com.hn.library.http.NetObserver;
import com.hn.library.http.RxHelper;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.PermissionHelper;
import com.hn.library.view.GridDecoration;
import com.hn.library.view.NoScrollRecyclerView;
import com.tencent.ugc.TXRecordCommon;
import com.dalriro.activity.TCVideoCutActivity;
import com.dalriro.activity.TXVideoRecordActivity;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布探店页面
 */

public class PublishDiscStoreActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.tvStoreCategoryHint)
    public TextView tvStoreCategoryHint;
    @BindView(R.id.tvStoreCategory)
    public TextView tvStoreCategory;
    @BindView(R.id.tvStoreNameHint)
    public TextView tvStoreNameHint;
    @BindView(R.id.etStoreName)
    public EditText etStoreName;
    @BindView(R.id.etUnitPrice)
    public EditText etUnitPrice;
    @BindView(R.id.tvBusinessTime)
    public TextView tvBusinessTime;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.tvAddr)
    public TextView tvAddr;
    @BindView(R.id.etAddrdetail)
    public EditText etAddrdetail;
    @BindView(R.id.rcvPic)
    public NoScrollRecyclerView rcvPic;
    @BindView(R.id.rcvVideo)
    public NoScrollRecyclerView rcvVideo;
    @BindView(R.id.tvCommit)
    public TextView tvCommit;
    @BindView(com.luskk.jskg.R.id.etPhone)
    public EditText etPhone;

    /**
     * Cover image path of the most recent recording; it is shown as the preview tile of the video
     * grid.
     */
    public String play_cover;
    public boolean needUploadVideo = false;//标识是否需要上传视频
    public HnPublishSLTypeDialog hnPublishSLTypeDialog;
    /**
     * Index 0 mirrors etPhone and becomes the main phone; index 1 becomes phone2 only when the
     * list holds exactly two entries.
     */
    public ArrayList<StorePhone> phones = new ArrayList<>();

    public AddStorePhotoAdapter mAdapterPhoto;
    public AddStoreVideoAdapter mAdapterVideo;
    /**
     * Grid contents for the image picker; an entry typed "add" is the picker tile, "url" is an
     * uploaded image and "video" is a video cover, and each branch below keeps the "add" tile
     * last.
     */
    public ArrayList<HnLocalImageModel> photos = new ArrayList<>();
    public ArrayList<HnLocalImageModel> videos = new ArrayList<>();
    /**
     * URLs joined into the shop's img field at commit; launcher also clears and rebuilds this same
     * list from the grid it opens, so both paths share it.
     */
    public List<String> mDataUrl = new ArrayList<>();
    public StoreBiz storeBiz;
    /**
     * Stays null while an existing shop is loading, so commit and the business-time button do
     * nothing until getStoreDetail sets it.
     */
    public Store mStore;
    /**
     * Set either by the STORE_CATEGORY event or rebuilt from a loaded shop; commit refuses to send
     * while it is null or has an empty id.
     */
    public Category category;
    public AddPhoneAdapter phoneAdapter;


    @Override
    public int getContentViewId() {
        return R.layout.act_publish_discstore;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("探店发布", true);
        initPhotoAdapter();
        initVideoAdapter();
        etUnitPrice.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);


        etUnitPrice.setFilters(new InputFilter[]{new PointInputFilter(6, 2)});

        initListener();

        // The listener is registered before any request, so the results of storeBiz calls such as
        // editStore reach requestSuccess and requestFail.
        storeBiz = new StoreBiz(this);
        storeBiz.setBaseRequestStateListener(this);
        String id = getIntent().getStringExtra("storeId");
        // With no id this is a new shop and starts from an empty Store; otherwise mStore stays
        // null until the detail request answers.
        if (!TextUtils.isEmpty(id)) {
            getStoreDetail(id);
        } else
            mStore = new Store();

    }

    /**
     * Seeds the image grid with only the "add" tile, so an empty form shows one picker button in a
     * five-column grid.
     */
    private void initPhotoAdapter() {
        HnLocalImageModel imageModel = new HnLocalImageModel();
        imageModel.setType("add");
        imageModel.setResId(R.mipmap.merchant_btn_photo_nor);
        photos.add(imageModel);
        mAdapterPhoto = new AddStorePhotoAdapter(photos);
        // Vertical scrolling is turned off, so the grid can sit inside the scrolling form and take
        // its full height.
        rcvPic.setLayoutManager(new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcvPic.addItemDecoration(new GridDecoration(mActivity, 4, 5));
        rcvPic.setAdapter(mAdapterPhoto);
    }


    private void initVideoAdapter() {
        HnLocalImageModel imageModel = new HnLocalImageModel();
        imageModel.setType("add");
        imageModel.setResId(R.mipmap.merchant_btn_video_nor);
        // The video grid starts with its own "add" tile, which a recorded video later replaces.
        videos.add(imageModel);

        mAdapterVideo = new AddStoreVideoAdapter(videos);
        rcvVideo.setLayoutManager(new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcvVideo.addItemDecoration(new GridDecoration(mActivity, 4, 5));
        rcvVideo.setAdapter(mAdapterVideo);
    }

    /**
     * Wires the grid taps, the phone field and the phone list; it must run after both grid
     * adapters exist, since it sets listeners on them.
     */
    private void initListener() {
        mAdapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivPhoto:
                        // A "video" entry plays mStore's video path instead of opening the image
                        // pager.
                        if ("video".equals(photos.get(position).getType())) {
                            //播放视频
                            startActivity(new Intent(mActivity, SimplePlayerActivity.class)
                                    .putExtra("videoUrl", mStore.getVideo())
                                    .putExtra("title", "视频"));
                            return;
                        }
                        launcher(view, position, photos);
                        break;
                    case R.id.ivAddPhoto:
                        // Only the tile typed "add" opens the picker, so tapping that view on an
                        // image does nothing.
                        if ("add".equals(photos.get(position).getType())) {
                            showPublishSLTypeDialog(HnPublishSLTypeDialog.Type.PHOTO);
                        }
                        break;
                    case R.id.ivDelete:
                        // Deleting a video entry removes the local file and clears mStore's video;
                        // any other entry removes its URL from mDataUrl.
                        if (photos.get(position).getType().equals("video")) {
                            HnFileUtils.deleteFile(mStore.getVideo());
                            mStore.setVideo(null);
                        } else {
                            // When a video entry sits at index 0, image URLs start one slot later
                            // in the grid; for example a tap at grid position 2 removes mDataUrl
                            // index 1.
                            if (photos.get(0).getType().equals("video"))
                                mDataUrl.remove(position - 1);
                            else
                                mDataUrl.remove(position);
                        }
                        photos.remove(position);
                        // With five images there is no "add" tile; deleting one leaves four
                        // non-"add" entries, so the tile is put back as the fifth slot.
                        if (photos.size() == 4 && !photos.get(photos.size() - 1).getType().equals("add")) {
                            HnLocalImageModel imageModel = new HnLocalImageModel();
                            imageModel.setType("add");
                            imageModel.setResId(R.mipmap.merchant_btn_photo_nor);
                            photos.add(imageModel);
                        }
                        mAdapterPhoto.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Same three actions as the image grid, but for the single-slot video grid.
        mAdapterVideo.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivVideo:
                    if ("video".equals(videos.get(position).getType())) {
                        startActivity(new Intent(mActivity, SimplePlayerActivity.class)
                                .putExtra("videoUrl", mStore.getVideo())
                                .putExtra("title", "视频"));
                        return;
                    }
                    launcher(view, position, videos);
                    break;
                case R.id.ivAddVideo:
                    if ("add".equals(videos.get(position).getType())) {
                        showPublishSLTypeDialog(HnPublishSLTypeDialog.Type.VIDEO);
                    }
                    break;
                case R.id.ivDeleteVideo:
                    // Deleting the video removes the local file and clears mStore's video, so
                    // commit no longer finds a video to upload.
                    if (videos.get(position).getType().equals("video")) {
                        HnFileUtils.deleteFile(mStore.getVideo());
                        mStore.setVideo(null);
                    } else {
                        if (videos.get(0).getType().equals("video"))
                            mDataUrl.remove(position - 1);
                        else
                            mDataUrl.remove(position);
                    }
                    videos.remove(position);
                    // The video grid holds at most one entry, so an empty list after a delete gets
                    // its "add" tile back.
                    if (videos.size() == 0) {
                        HnLocalImageModel imageModel = new HnLocalImageModel();
                        imageModel.setType("add");
                        imageModel.setResId(R.mipmap.merchant_btn_video_nor);
                        videos.add(imageModel);
                    }
                    mAdapterVideo.notifyDataSetChanged();
                    break;
            }

        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first entry always follows the edit field; if the list is empty, typing
                // creates that entry.
                if (phones.size() > 0)
                    phones.set(0, new StorePhone(s.toString()));
                else
                    phones.add(new StorePhone(s.toString()));
                phoneAdapter.notifyDataSetChanged();
            }
        });

        // The phones (a loaded store's two): a row opens its editor, whose answer onActivityResult takes;
        // the second one can be deleted.
        phoneAdapter = new AddPhoneAdapter(phones);
        RecyclerView rcvPhone = findViewById(R.id.rcvPhone);
        rcvPhone.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvPhone.setAdapter(phoneAdapter);
        // The delete button removes a number directly; tapping anywhere else opens the editor with
        // the row's index, which comes back as "phonePos".
        phoneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivDelete) {
                phones.remove(position);
                phoneAdapter.notifyDataSetChanged();
            } else {
                EditStoreInfoActivity.launcher(mActivity, "请输入联系电话", phones.get(position).getPhone(),
                        EditStoreInfoActivity.PHONE, position);
            }
        });
    }


    /**
     * Builds a new picker dialog for each tap; the field keeps the latest one so onActivityResult
     * can dismiss it.
     */
    private void showPublishSLTypeDialog(HnPublishSLTypeDialog.Type t) {
        hnPublishSLTypeDialog = HnPublishSLTypeDialog.newInstance(t);
        hnPublishSLTypeDialog.setOnCallBack(new HnPublishSLTypeDialog.OnCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri imageUri) {
                if (bitmap != null) {
                    // File name is the current date formatted as yyyyMMdd, then the MD5 string of
                    // a random five-character value, then ".png".
                    String timeStamp = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase();
                    String tempFileName = EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5));
                    String fileName = timeStamp + tempFileName + ".png";
                    File file = HnPhotoUtils.bitmapToFile(PublishDiscStoreActivity.this, bitmap, fileName);
                    // Upload starts only if the bitmap was written to disk; the dialog is
                    // dismissed in either case.
                    if (file.exists())
                        upLoadImag(file);
                }
                hnPublishSLTypeDialog.dismiss();
            }

            @Override
            public void onVideo() {
                // Camera and microphone are checked before storage, so a missing camera or
                // microphone permission shows the first toast even when storage is also missing.
                if (PermissionHelper.isCameraUseable() && PermissionHelper.isAudioRecordable()) {
                    if (PermissionHelper.hasPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(mActivity, TXVideoRecordActivity.class);
                        intent.putExtra("isPublishStore", true);
                        startActivity(intent);
                    } else HnToastUtils.showToastShort("请开启存储权限");
                } else
                    HnToastUtils.showToastShort("请开启相机或录音权限");
                hnPublishSLTypeDialog.dismiss();
            }

            @Override
            public void onGalleyVideo(String s, Bitmap b) {
                // The picked gallery video is sent to the cutting screen; the bitmap argument is
                // not used here.
                startVideoCutActivity(s);
                hnPublishSLTypeDialog.dismiss();
            }
        });
        hnPublishSLTypeDialog.show(getSupportFragmentManager(), "header");
    }

    /**
     * Shows progress, starts the upload of one image, then attaches the listener that hides the
     * progress on success or error.
     */
    private void upLoadImag(File file) {
        showDoing(getResources().getString(R.string.please_wait_time), null);
        HnUpLoadPhotoControl.getTenSign(file, 1, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadProgress(int progress, int type) {

            }

            @Override
            public void uploadSuccess(String url, Object token, int type) {
                // The temporary PNG is deleted once its upload succeeds; after an error it stays
                // on disk.
                HnFileUtils.deleteFile(file);
                done();

                HnLocalImageModel imageModel = new HnLocalImageModel();
                imageModel.setType("url");
                imageModel.setUrl(url);
                // New images go just before the last entry: with only the "add" tile (size 1) they
                // go to index 0, and with two images plus the tile (size 3) they go to index 2.
                if (photos.size() < 2) {
                    photos.add(0, imageModel);//保证+号一直在最后面的位置
                } else
                    photos.add(photos.size() - 1, imageModel);//保证+号一直在最后面的位置

                // Four images plus "add" become six entries after an upload, so the last entry,
                // the "add" tile, is dropped and the grid stays at five images.
                if (photos.size() > 5)
                    photos.remove(photos.size() - 1);
                mAdapterPhoto.notifyDataSetChanged();
                // The URL is recorded for commit only after the grid has been updated.
                mDataUrl.add(url);
            }

            @Override
            public void uploadError(int code, String msg) {
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Opens the image pager for a grid. Every entry except the "add" tile is treated as an image.
     */
    private void launcher(View view, int position, List<HnLocalImageModel> photose) {
        if (photose == null)
            return;
        if (photose.size() == 0)
            return;
        // mDataUrl is rebuilt from the given grid, skipping the "add" tile, so the pager receives
        // every other entry's URL in grid order.
        mDataUrl.clear();
        for (int i = 0; i < photose.size(); i++) {
            if (!"add".equals(photose.get(i).getType()))
                mDataUrl.add(photose.get(i).getUrl());
        }
        Intent intent = new Intent(this, HnPhotoPagerActivity.class);
        Bundle b = new Bundle();
        // The start index is clamped to the range 0 to the list size; for example position 3 with
        // three URLs starts at 3.
        b.putInt("start_pos", Math.min(mDataUrl.size(), Math.max(0, position)));
        //传递 View 的坐标及长宽到图片展示页面
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        b.putInt("start_x", location[0]);
        b.putInt("start_y", location[1]);
        b.putInt("start_w", view.getMeasuredWidth());
        b.putInt("start_h", view.getMeasuredHeight());
        // The screen coordinates and size of the tapped view let the pager start its opening
        // animation from the tile.
        b.putStringArrayList("photo_list", (ArrayList<String>) mDataUrl);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered before super.onDestroy, so events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Dispatches on the event's type string; each branch casts getObj to the type that event
     * carries, and getPos is the index for the business-hour updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if ("STORE_CATEGORY".equals(messageEvent.getType())) {
            category = (Category) messageEvent.getObj();
            tvStoreCategory.setText(category.getName());
            tvStoreCategory.setTextColor(getResources().getColor(R.color.color_666666));
        } else if ("STORE_BTIME_ADD".equals(messageEvent.getType())) {//添加营业时间
            // The first added business-hour entry creates the list, and the button text switches
            // to its edit label.
            if (mStore.getTimes() == null)
                mStore.setTimes(new ArrayList<>());
            mStore.getTimes().add((StoreBTime) messageEvent.getObj());
            tvBusinessTime.setText("去修改");
            tvBusinessTime.setTextColor(getResources().getColor(R.color.color_666666));
        } else if ("STORE_BTIME_UPDATE".equals(messageEvent.getType())) {//更新营业时间
            // An update replaces the entry at getPos by removing it and inserting the new one at
            // the same index.
            mStore.getTimes().remove(messageEvent.getPos());
            mStore.getTimes().add(messageEvent.getPos(), (StoreBTime) messageEvent.getObj());
        } else if ("STORE_BTIME_DELETE".equals(messageEvent.getType())) {//删除营业时间
            // When the last entry is deleted, the button goes back to its grey set-up label.
            mStore.getTimes().remove(messageEvent.getPos());
            if (mStore.getTimes().size() == 0) {
                tvBusinessTime.setText("去设置");
                tvBusinessTime.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else if ("ADDR".equals(messageEvent.getType())) {
            // The place picked on the location screen: its city and address.
            Address address = (Address) messageEvent.getObj();
            setColor(address.getLocality(), tvCity);
            tvCity.setText(address.getLocality());
            setColor(address.getFeatureName(), tvAddr);
            tvAddr.setText(address.getFeatureName());
        } else if ("UPLOAD_VIDEO".equals(messageEvent.getType())) {
            //上传视频
            TXRecordCommon.TXRecordResult result = (TXRecordCommon.TXRecordResult) messageEvent.getObj();
            // Marks the video as local, so commit uploads it before sending the shop.
            needUploadVideo = true;
            mStore.setVideo(result.videoPath);
            play_cover = result.coverPath;
            //先将视频第一帧图片显示
            HnLocalImageModel imageModel = new HnLocalImageModel();
            imageModel.setType("video");
            imageModel.setUrl(play_cover);
            // The cover goes in at index 0; if that makes more than one entry, the trailing entry,
            // normally the "add" tile, is removed, so only one video is kept.
            videos.add(0, imageModel);
            if (videos.size() > 1)
                videos.remove(videos.size() - 1);
            mAdapterVideo.notifyDataSetChanged();

        }
    }


    /**
     * City and address both open the location screen, whose result arrives as the ADDR event.
     */
    @OnClick({R.id.tvStoreCategory, R.id.tvAddr, R.id.tvCity, R.id.tvCommit, R.id.tvBusinessTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCity:
            case R.id.tvAddr: {
                openActivity(HnPublishLocationActivity.class);
                break;
            }
            case R.id.tvBusinessTime: {
                if (mStore == null)
                    break;
                // With no business hours yet, the set-up screen opens with no entry and index -1;
                // otherwise the list screen gets the current entries.
                if (mStore.getTimes() == null || mStore.getTimes().size() == 0)
                    SettingBusinessTimeActiviy.launcher(mActivity, null, -1);
                else {
                    BusnessTimeInfoActivity.launcher(mActivity, mStore.getTimes());
                }

                break;
            }
            case R.id.tvCommit: {
                commitDiscstore();
                break;
            }
            // Passes the current category id, or an empty string if none is chosen yet.
            case R.id.tvStoreCategory: {
                if (category == null) {
                    StoreCategoryActivity.launcher(mActivity, "");
                } else
                    StoreCategoryActivity.launcher(mActivity, category.getId());
                break;
            }
        }
    }


    /**
     * Copies each field into mStore and checks it in a fixed order: name, price, category, hours,
     * city, address, detail address, phone and images. The first empty one shows a toast and
     * returns before any progress is shown.
     */
    private void commitDiscstore() {
        if (mStore == null)
            return;
        mStore.setName(etStoreName.getText().toString());
        if (TextUtils.isEmpty(mStore.getName())) {
            HnToastUtils.showToastShort("请输入店名");
            return;
        }
        mStore.setCost(etUnitPrice.getText().toString());
        if (TextUtils.isEmpty(mStore.getCost())) {
            HnToastUtils.showToastShort("请输入价格");
            return;
        }

        if (category == null || TextUtils.isEmpty(category.getId())) {
            HnToastUtils.showToastShort("请设置店铺分类");
            return;
        }
        mStore.setCategory_id(category.getId());
        if (mStore.getTimes() == null || mStore.getTimes().size() == 0) {
            HnToastUtils.showToastShort("请设置营业时间");
            return;
        }
        mStore.setHome_town(tvCity.getText().toString());
        if (TextUtils.isEmpty(mStore.getHome_town())) {
            HnToastUtils.showToastShort("请设置城市");
            return;
        }
        mStore.setAddress(tvAddr.getText().toString());
        if (TextUtils.isEmpty(mStore.getAddress())) {
            HnToastUtils.showToastShort("请输入地址");
            return;
        }

        mStore.setDetail_address(etAddrdetail.getText().toString());
        if (TextUtils.isEmpty(mStore.getDetail_address())) {
            HnToastUtils.showToastShort("请输入详细地址");
            return;
        }

        // A phone is required in the first entry; the second is sent as phone2 only when exactly
        // two entries exist, otherwise phone2 is set to null.
        if (phones.isEmpty() || TextUtils.isEmpty(phones.get(0).getPhone())) {
            HnToastUtils.showToastShort("请输入电话");
            return;
        }
        mStore.setPhone(phones.get(0).getPhone());
        mStore.setPhone2(phones.size() == 2 ? phones.get(1).getPhone() : null);

        // Joins the URLs with commas and drops the trailing one; for example "a" and "b" give
        // "a,b,", which becomes "a,b".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mDataUrl.size(); i++) {
            builder.append(mDataUrl.get(i)).append(",");
        }

        if (builder.length() <= 0) {
            HnToastUtils.showToastShort("请上传店铺展示图片");
            return;
        }
        builder.deleteCharAt(builder.length() - 1);
        mStore.setImg(builder.toString());
        new GsonBuilder().disableHtmlEscaping().create();


        // From here on, progress stays up until requestSuccess, requestFail or the video upload
        // error calls done.
        showDoing(getResources().getString(R.string.please_wait_time), null);

        // A local video must be uploaded first; uploadVideo then continues to create or edit once
        // mStore holds the video URL.
        if (videos != null && videos.size() > 0 && videos.get(0).getType()
                .equals("video") && needUploadVideo) {
            uploadVideo();
        } else {
            // A Store with no id is created; one with an id is edited through the listener-based
            // storeBiz call.
            if (TextUtils.isEmpty(mStore.getId())) {
                if (phones.size() == 2 && !TextUtils.isEmpty(phones.get(1).getPhone())) {
                    createStore();
                } else {
                    createStore();
                }
            } else {
                if (phones.size() == 2 && !TextUtils.isEmpty(phones.get(1).getPhone())) {
                    storeBiz.editStore(mStore);
                } else {
                    storeBiz.editStore(mStore);
                }
            }

        }

    }

    /**
     * StoreBiz.createStore answers a request that goes out when subscribed; its answer is told here as the
     * listener's are.
     */
    private void createStore() {
        // The response is mapped to BaseResponseModel and observed on the main thread;
        // bindUntilEvent ties the subscription to this screen's lifecycle.
        storeBiz.createStore(mStore).map(new NetMap<>(BaseResponseModel.class))
                .compose(RxHelper.io_main())
                .compose(bindUntilEvent())
                .subscribe(new NetObserver<BaseResponseModel>() {
                    @Override
                    public void onSuccess(BaseResponseModel model) {
                        // A code of 0 means success; any other code, and any transport error, goes
                        // to requestFail under the same key.
                        if (model.getC() == 0) {
                            requestSuccess("/shop/index/createShop", null, model);
                        } else {
                            requestFail("/shop/index/createShop", model.getC(), model.getM());
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        requestFail("/shop/index/createShop", code, msg);
                    }
                });
    }

    private void uploadVideo() {
        // Starts the upload from mStore's local path and then attaches the listener; on success
        // the path is replaced by the returned URL.
        HnUpLoadPhotoControl.getTenSign(new File(mStore.getVideo()), 2, "private");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadProgress(int progress, int type) {

            }

            @Override
            public void uploadSuccess(String url, Object token, int type) {
                mStore.setVideo(url);
                // Clearing the flag means a later commit, for example after the create request
                // fails, does not upload the same video again.
                needUploadVideo = false;
                if (TextUtils.isEmpty(mStore.getId())) {
                    if (phones.size() == 2 && !TextUtils.isEmpty(phones.get(1).getPhone())) {
                        createStore();
                    } else {
                        createStore();
                    }
                } else {
                    if (phones.size() == 2 && !TextUtils.isEmpty(phones.get(1).getPhone())) {
                        storeBiz.editStore(mStore);
                    } else {
                        storeBiz.editStore(mStore);
                    }
                }
            }

            @Override
            public void uploadError(int code, String msg) {
                // On a failed upload nothing is sent and mStore keeps the local path, so
                // committing again retries the upload.
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null)
                return;
            // Only the PHONE type is handled; a missing type defaults to STORE_NAME, which falls
            // through the switch.
            int type = data.getIntExtra("type", EditStoreInfoActivity.STORE_NAME);
            String content = data.getStringExtra("content");
            switch (type) {
                case EditStoreInfoActivity.PHONE: {
                    // The index comes from the tapped phone row, so the edited number replaces
                    // that row; a missing index means row 0.
                    int phonePos = data.getIntExtra("phonePos", 0);
                    phones.get(phonePos).setPhone(content);
                    phoneAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Runs for any result, including a cancelled one, so the picker dialog never stays open
        // after another screen returns.
        if (hnPublishSLTypeDialog != null)
            hnPublishSLTypeDialog.dismiss();
    }


    /**
     * Rebuilds the image grid and mDataUrl from a loaded shop's comma-separated img string;
     * nothing changes when that string is empty.
     */
    private void initPhotoDatas() {
        if (!TextUtils.isEmpty(mStore.getImg())) {
            photos.clear();
            String[] pics = mStore.getImg().split(",");
            for (int i = 0; i < pics.length; i++) {
                // URLs are appended to mDataUrl without clearing it first, so this is only meant
                // to run on the one load path.
                mDataUrl.add(pics[i]);
                HnLocalImageModel imageModel = new HnLocalImageModel();
                imageModel.setType("url");
                imageModel.setUrl(pics[i]);
                photos.add(imageModel);
            }
            // The "add" tile is appended only while there are fewer than five entries.
            if (photos.size() < 5) {
                HnLocalImageModel imageModel = new HnLocalImageModel();
                imageModel.setType("add");
                imageModel.setResId(R.mipmap.merchant_btn_photo_nor);
                photos.add(imageModel);
            }
            // A saved video shows as its cover image in place of the video grid's "add" tile.
            if (!TextUtils.isEmpty(mStore.getVideo_img())) {
                videos.clear();
                HnLocalImageModel videoImageModel = new HnLocalImageModel();
                videoImageModel.setType("video");
                videoImageModel.setUrl(mStore.getVideo_img());
                videos.add(0, videoImageModel);
            }
            mAdapterPhoto.notifyDataSetChanged();
            mAdapterVideo.notifyDataSetChanged();
        }


    }

    /**
     * Both the create and the edit path end here; the success dialog is shown and REFRESH_MY_STORE
     * is posted so other screens can reload their shop data.
     */
    @Override
    public void requestSuccess(String url, String result, Object object) {
        done();
        if (url.equals("/shop/index/createShop") || url.equals("/shop/index/editShop")) {
            PublishDiscStoreDialog.getInstance(1).show(getSupportFragmentManager(), "succ");
            EventBus.getDefault().post(new HnLiveEvent(0, "REFRESH_MY_STORE", null));

        }
    }

    /**
     * Darkens the text only when there is content; it never switches back to the lighter color.
     */
    private void setColor(String content, TextView tv) {
        if (!TextUtils.isEmpty(content))
            tv.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * Hides the progress and shows the server or network message; the form keeps its values so the
     * user can commit again.
     */
    @Override
    public void requestFail(String url, int code, String message) {
        done();
        HnToastUtils.showToastShort(message);
    }


    @Override
    public void requesting() {

    }

    @Override
    public void getInitData() {

    }


    /**
     * Forwards this screen's own cateid, cateName, is_main and isPublishDy extras and marks the
     * cut as a shop video.
     */
    public void startVideoCutActivity(String videoPath) {
        Intent intent = new Intent(this, TCVideoCutActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("cateid", getIntent().getStringExtra("cateid"));
        intent.putExtra("cateName", getIntent().getStringExtra("cateName"));
        intent.putExtra("is_main", getIntent().getStringExtra("is_main"));
        intent.putExtra("isPublishDy", getIntent().getBooleanExtra("isPublishDy", false));
        intent.putExtra("isPublishStore", true);
        startActivity(intent);
    }

    /**
     * Fetches the shop and fills the form; this runs only in edit mode, before mStore exists.
     */
    private void getStoreDetail(String id) {
        storeBiz.getStoreDetailN(id)
                .compose(RxHelper.io_main())
                .compose(bindUntilEvent())
                .subscribe(new NetObserver<StoreDetailModel>() {
                    @Override
                    public void onNext(StoreDetailModel storeDetailModel) {
                        super.onNext(storeDetailModel);
                        // mStore is replaced even when the answer has no name, but the form is
                        // only filled when a name is present.
                        mStore = storeDetailModel.getD();
                        if (mStore.getName() != null) {
                            // Rebuilds the category from the shop's fields, so commit passes its
                            // category check without reopening the picker.
                            category = new Category();
                            category.setId(mStore.getCategory_id());
                            category.setName(mStore.getCategory_name());

                            setColor(mStore.getCategory_name(), tvStoreCategory);
                            tvStoreCategory.setText(mStore.getCategory_name());
                            etStoreName.setText(mStore.getName());
                            etStoreName.setSelection(etStoreName.getText().toString().length());
                            etUnitPrice.setText(mStore.getCost());

                            if (mStore.getDetail_address() != null)
                                etAddrdetail.setText(mStore.getDetail_address());

                            if (mStore.getTimes() != null && mStore.getTimes().size() > 0) {
                                tvBusinessTime.setText("去修改");
                                tvBusinessTime.setTextColor(getResources().getColor(R.color.color_666666));
                            }

                            setColor(mStore.getHome_town(), tvCity);
                            tvCity.setText(mStore.getHome_town());

                            setColor(mStore.getAddress(), tvAddr);
                            tvAddr.setText(mStore.getAddress());

                            // Refills the phone list from the shop, one entry per non-empty
                            // number, so a shop with only phone2 puts that number in the first
                            // entry.
                            phones.clear();
                            if (!TextUtils.isEmpty(mStore.getPhone())) {
                                phones.add(new StorePhone(mStore.getPhone()));
                            }
                            if (!TextUtils.isEmpty(mStore.getPhone2())) {
                                phones.add(new StorePhone(mStore.getPhone2()));
                            }
                            phoneAdapter.notifyDataSetChanged();
                            // Called last, so the grids are rebuilt after mStore holds the loaded
                            // img and video_img values.
                            initPhotoDatas();
                        }

                    }
                });
    }


}
