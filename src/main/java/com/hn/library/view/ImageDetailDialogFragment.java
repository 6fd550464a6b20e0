/*
 * Builds one image page for a preview. The URL travels in the fragment arguments, and the view is
 * a full-size FrescoImageView made in code. A tap posts CloseDialogEvent on the default EventBus
 * for whichever subscriber closes the preview.
 */
package com.hn.library.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.drawable.ScalingUtils;
import com.hn.library.model.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One picture page of the picture/video preview: the image at the given URL, whole, on black.
 * Tapping it closes the preview (CloseDialogEvent).
 */
public class ImageDetailDialogFragment extends Fragment {

    private static final String KEY_URL = "url";

    /**
     * The URL goes in the arguments rather than a field, so it survives the framework recreating
     * the fragment.
     */
    public static ImageDetailDialogFragment newInstance(String url) {
        ImageDetailDialogFragment fragment = new ImageDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrescoImageView imageView = new FrescoImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.BLACK);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // With no arguments or no URL, the page stays black and still closes on tap.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (url != null) {
            imageView.setImageURI(url);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless a CloseDialogEvent subscriber is registered on the
                // default bus.
                EventBus.getDefault().post(new CloseDialogEvent());
            }
        });
        return imageView;
    }
}
