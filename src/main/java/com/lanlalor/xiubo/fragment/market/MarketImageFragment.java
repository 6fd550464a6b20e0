/*
 * Shows a single image in a FrescoImageView, with the image URL passed in through the fragment
 * arguments. newInstance must be used so that the arguments exist when initView reads them.
 */
package com.lanlalor.xiubo.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.hn.library.base.BaseFragment;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

public class MarketImageFragment extends BaseFragment {
    public String imgUrl;
    public FrescoImageView mIv;

    /**
     * Storing the URL in the argument Bundle, rather than in a field, lets it survive the fragment
     * being recreated by the system.
     */
    public static MarketImageFragment newInstance(String imgUrl){
        MarketImageFragment mf = new MarketImageFragment();

        Bundle b = new Bundle();
        b.putString("imgUrl",imgUrl);
        mf.setArguments(b);
        return mf;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_market_image;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() returns null if the fragment was built without newInstance, and this line
        // would then throw.
        imgUrl = getArguments().getString("imgUrl");
        mIv = mRootView.findViewById(R.id.mIv);
        mIv.setController(FrescoConfig.getController(imgUrl));
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
