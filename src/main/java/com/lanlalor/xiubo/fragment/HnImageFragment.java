/*
 * Shows one item of a photo/video list as a page. The image at index pos is loaded through Fresco,
 * and a play icon appears only when that item has a video URL. Tapping the root opens a preview
 * dialog over the whole list, starting at pos. newInstance packs the list and index into the
 * arguments bundle, and initView reads them back.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.hn.library.base.BaseFragment;
import com.hn.library.model.PhotoVideoModel;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.widget.dialog.PicVideoPreviewDialog;

import java.util.ArrayList;

public class HnImageFragment extends BaseFragment {

    public FrescoImageView mIv;
    public int pos;
    public ArrayList<PhotoVideoModel> photoVideoModels;
    public ImageView ivPlay;

    /**
     * list may be null. It is stored with putSerializable, which ArrayList satisfies.
     */
    public static HnImageFragment newInstance(@Nullable ArrayList<PhotoVideoModel> list, int pos) {
        HnImageFragment fragment = new HnImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putSerializable("photoVideoModels", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frg_rent_top_vp;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing key gives -1. Whenever the list is non-null, pos must be a valid index, since
        // get(pos) below has no bounds check.
        pos = getArguments().getInt("pos", -1);
        photoVideoModels = (ArrayList<PhotoVideoModel>) getArguments().getSerializable("photoVideoModels");

        mIv = mRootView.findViewById(R.id.mIv);
        // The listener is set before the null check below. A tap therefore opens the dialog even
        // when no list was given, passing that same list and index.
        mRootView.findViewById(R.id.rlRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicVideoPreviewDialog.Companion.newInstance(photoVideoModels, pos).show(getChildFragmentManager(), "");
            }
        });
        ivPlay = mRootView.findViewById(R.id.ivPlay);
        // With no list, the play icon is hidden and the image is left unset.
        if (photoVideoModels == null) {
            ivPlay.setVisibility(View.GONE);
            return;
        }
        // An item whose video URL is null or "" hides ivPlay; any non-empty URL shows it.
        ivPlay.setVisibility(TextUtils.isEmpty(photoVideoModels.get(pos).getVideoUrl()) ? View.GONE : View.VISIBLE);
        mIv.setController(FrescoConfig.getController(photoVideoModels.get(pos).getImgUrl()));
    }

    @Override
    public void initData() {

    }
}
