/*
 * Shows one user's photos as a three-column grid and opens a full-screen pager when one is tapped.
 * getInitData posts the uid from the intent, when one is given, and replaces mData with the
 * returned list. It then calls the onPhotosLoaded hook before redrawing, so a subclass can add
 * entries first. openPhoto passes the photo URLs and a start index to HnPhotoPagerActivity. The R
 * imported here belongs to another module, so this app's resources are written with their full
 * name.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 某个用户的相册：九宫格显示，点图进入大图浏览
 */
public class HnUserPhotoAlbumActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_ALBUM = "/user/photo/index";
    /**
     * When this extra is missing, mUid stays null and the request goes out with no user_id.
     */
    public static final String UID = "uid";

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    public List<AlbumModel.Photo> mData = new ArrayList<>();
    public BaseQuickAdapter<AlbumModel.Photo, BaseViewHolder> mAdapter;
    public String mUid;

    /** 相册：d.items */
    public static class AlbumModel extends BaseResponseModel {
        public D d;

        public static class D {
            public List<Photo> items;
        }

        public static class Photo {
            public String id;
            public String url;
        }
    }

    public static void luncher(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, HnUserPhotoAlbumActivity.class).putExtra(UID, uid));
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_photo_album;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // getAlbumTitle is a hook a subclass can override; it is called before mUid is read.
        setImmersionTitle(getAlbumTitle(), true);
        mUid = getIntent().getStringExtra(UID);
        mHnLoadingLayout.setEmptyText("还没有照片");
        mHnLoadingLayout.setOnReloadListener(this);
        mAdapter = new BaseQuickAdapter<AlbumModel.Photo, BaseViewHolder>(com.lanlalor.xiubo.R.layout.item_act_album_photo, mData) {
            @Override
            public void convert(BaseViewHolder helper, AlbumModel.Photo item) {
                FrescoImageView image = helper.getView(com.lanlalor.xiubo.R.id.ivPhoto);
                image.setController(FrescoConfig.getController(item.url));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> openPhoto(position));
        // Three columns per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(mAdapter);
    }

    public String getAlbumTitle() {
        return "相册";
    }

    @Override
    public void getInitData() {
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        RequestParams params = new RequestParams();
        // The user_id parameter is added only when a uid was passed in.
        if (mUid != null) params.put("user_id", mUid);
        HnHttpUtils.postRequest(URL_ALBUM, params, URL_ALBUM, new HnResponseHandler<AlbumModel>(AlbumModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                // The whole album arrives in one request, with no paging, so each load replaces
                // the list completely.
                mData.clear();
                if (model.d != null && model.d.items != null) mData.addAll(model.d.items);
                // Runs after mData is filled and before the redraw, so entries added here appear
                // in the same pass.
                onPhotosLoaded();
                mAdapter.notifyDataSetChanged();
                // Emptiness is judged by the adapter's count after the hook, not by the server
                // list alone.
                setLoadViewState(mAdapter.getItemCount() == 0 ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS, mHnLoadingLayout);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mHnLoadingLayout);
            }
        });
    }

    /**
     * 列表到手后的附加处理（我的相册在这里补上“添加”格）
     */
    public void onPhotosLoaded() {
    }

    public void openPhoto(int position) {
        // Only non-null URLs go to the pager.
        ArrayList<String> urls = new ArrayList<>();
        for (AlbumModel.Photo p : mData) {
            if (p.url != null) urls.add(p.url);
        }
        if (urls.isEmpty()) return;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photo_list", urls);
        // Keeps the start index within the URL list. Example: position 4 with 3 URLs gives 2, and
        // position 1 with 3 URLs stays 1.
        bundle.putInt("start_pos", Math.max(0, Math.min(position, urls.size() - 1)));
        // The pager reads the list under "photo_list" and the first page under "start_pos".
        openActivity(HnPhotoPagerActivity.class, bundle);
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }
}
