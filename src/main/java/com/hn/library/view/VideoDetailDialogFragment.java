/*
 * Builds its view in code: a black frame holding a VideoView, centred under a hidden play mark,
 * with the URL taken from the arguments that newInstance sets. A click on the frame toggles
 * between playing and paused and records the choice in mUserPaused. onResume restarts playback
 * only when that flag is clear, and onPause pauses. onDestroyView stops playback and drops the
 * view, so these hooks do nothing until a new view is made.
 */
package com.hn.library.view;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One video page of the picture/video preview: plays the video at the given URL in a loop while
 * the page is on screen and pauses it when the page goes away. Tapping pauses or resumes it
 * (a "▶" shows while paused).
 */
public class VideoDetailDialogFragment extends Fragment {

    private static final String KEY_URL = "url";

    private VideoView mVideoView;
    private TextView mPlayMark;
    /**
     * Lives on the fragment rather than on the view, so a pause the user chose outlasts view
     * recreation and time off screen.
     */
    private boolean mUserPaused;

    public static VideoDetailDialogFragment newInstance(String url) {
        VideoDetailDialogFragment fragment = new VideoDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(inflater.getContext());
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mPlayMark = new TextView(inflater.getContext());
        mPlayMark.setText("▶");
        mPlayMark.setTextColor(Color.WHITE);
        mPlayMark.setTextSize(48);
        // Restores the mark for a recreated view when the user had paused.
        mPlayMark.setVisibility(mUserPaused ? View.VISIBLE : View.GONE);
        root.addView(mPlayMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Without a URL argument no source is set, and the page stays black.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (url != null) {
            mVideoView.setVideoURI(Uri.parse(url));
        }
        mVideoView.setOnPreparedListener(mp -> mp.setLooping(true));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video that is not playing, whether the user paused it or it is still
                // preparing, is started by a tap.
                if (mVideoView.isPlaying()) {
                    mUserPaused = true;
                    mVideoView.pause();
                    mPlayMark.setVisibility(View.VISIBLE);
                } else {
                    mUserPaused = false;
                    mVideoView.start();
                    mPlayMark.setVisibility(View.GONE);
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && !mUserPaused) {
            mVideoView.start();
        }
    }

    @Override
    public void onPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // Nulling the field makes the null checks in onResume and onPause skip once the view
            // is gone.
            mVideoView = null;
        }
        super.onDestroyView();
    }
}
