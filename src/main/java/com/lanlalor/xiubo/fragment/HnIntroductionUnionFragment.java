/*
 * Shows a text introduction, passed in as an argument, inside a scrolling page. The string goes
 * through newInstance's arguments bundle and is put into tvIntro by initView. updateUi can replace
 * the text later. The reload and refresh hooks do nothing, and getScrollableView returns null.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnIntroductionUnionFragment extends BaseScollFragment implements HnLoadingLayout.OnReloadListener {
    public String groupIntro;
    public static String TAG = "HnIntroductionUnionFragment";
    @BindView(com.luskk.jskg.R.id.tv_intro)
    public TextView tvIntro;
    @BindView(R.id.activity_hn_web_page)
    public ScrollView activityHnWebPage;


    /**
     * The framework re-creates fragments through this no-argument constructor, so state has to
     * come from the arguments set by newInstance.
     */
    public HnIntroductionUnionFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hn_introduction_union;
    }

    public static HnIntroductionUnionFragment newInstance(String groupIntro) {
        HnIntroductionUnionFragment fragment = new HnIntroductionUnionFragment();
        Bundle args = new Bundle();
        args.putString("groupIntro", groupIntro);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the text view keeps its layout text. A null groupIntro is passed on,
        // and TextView shows null as empty text.
        if (arguments != null) {
            groupIntro = arguments.getString("groupIntro");
            updateUi(groupIntro);
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void onReload(View v) {
        initData();
    }

    /**
     * tvIntro must already be bound; otherwise this throws NullPointerException.
     */
    public void updateUi(String intro) {
        tvIntro.setText(intro);
    }


    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void pullToRefresh() {

    }


    @Override
    public void refreshComplete() {

    }
}
