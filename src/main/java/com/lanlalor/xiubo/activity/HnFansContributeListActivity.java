/*
 * Shows one user's fan contribution ranking as three swipeable pages: day, week and all time. Each
 * page is an AuchorRankTypeFragment that reads from the same ranking path with the userId taken
 * from the intent. The three tab texts and the page listener keep one tab selected and one
 * underline visible. Tapping a tab sets the current page, and the page-selected callback that
 * follows updates the underlines. The route annotation lets other code open this screen by its
 * path.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.luskk.jskg.R;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorRankTypeFragment;

/**
 * 粉丝贡献列表
 */
@Route(path = "/app/HnFansContributeListActivity")
public class HnFansContributeListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * iv_back takes its id from com.luskk.jskg.R, while the other views use com.lanlalor.xiubo.R.
	 * The binding class resolves it the same way.
	 */
	@BindView(R.id.iv_back)
	public ImageView iv_back;
	@BindView(com.lanlalor.xiubo.R.id.tvDay)
	public TextView  tvDay;
	@BindView(com.lanlalor.xiubo.R.id.tvWeek)
	public TextView  tvWeek;
	@BindView(com.lanlalor.xiubo.R.id.tvAll)
	public TextView  tvAll;

	@BindView(com.lanlalor.xiubo.R.id.line_day)
	public View llDay;
	@BindView(com.lanlalor.xiubo.R.id.line_week)
	public View llWeek;
	@BindView(com.lanlalor.xiubo.R.id.line_all)
	public View llAll;

	@BindView(com.lanlalor.xiubo.R.id.mVp)
	public ViewPager mVp;

	@Override
	public int getContentViewId() {
		return com.lanlalor.xiubo.R.layout.activity_fans_contribute_list;
	}

	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		setShowTitleBar(false);
		HnUiUtils.setImmersion(this);

		tvDay.setOnClickListener(this);
		tvWeek.setOnClickListener(this);
		tvAll.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		// Only the text selection is set here for the first page. The underline views keep
		// whatever visibility the layout gives them until a page is selected.
		tvDay.setSelected(true);

		mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Page indices match the adapter positions: 0 is day, 1 is week and 2 is all. Any
				// other index leaves the tabs unchanged.
				switch (i) {
					case 0:
						tvDay.setSelected(true);
						tvWeek.setSelected(false);
						tvAll.setSelected(false);
						llDay.setVisibility(View.VISIBLE);
						llWeek.setVisibility(View.GONE);
						llAll.setVisibility(View.GONE);
						break;
					case 1:
						tvDay.setSelected(false);
						tvWeek.setSelected(true);
						tvAll.setSelected(false);
						llDay.setVisibility(View.GONE);
						llWeek.setVisibility(View.VISIBLE);
						llAll.setVisibility(View.GONE);
						break;
					case 2:
						tvDay.setSelected(false);
						tvWeek.setSelected(false);
						tvAll.setSelected(true);
						llDay.setVisibility(View.GONE);
						llWeek.setVisibility(View.GONE);
						llAll.setVisibility(View.VISIBLE);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		// A limit of 3 is more than the neighbours any of the three pages has, so every fragment
		// stays created and switching tabs does not rebuild one.
		mVp.setOffscreenPageLimit(3);
		mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Fragment getItem(int position) {
				// Defaults to "day", so position 0 and any unexpected position both map to the
				// daily ranking. For example, position 2 gives "all".
				String type = "day";
				switch (position) {
					case 1:
						type = "week";
						break;
					case 2:
						type = "all";
						break;
				}
				// The userId extra is read on each getItem call. If the intent lacks it,
				// getStringExtra returns null and that null is passed to the fragment.
				return AuchorRankTypeFragment.newInstance(type, "/live/ranking/anchorFans", getIntent().getStringExtra("userId"));
			}
		});
	}

	@Override
	public void getInitData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.lanlalor.xiubo.R.id.tvDay:
				tvDay.setSelected(true);
				tvWeek.setSelected(false);
				tvAll.setSelected(false);
				// When the page changes, setCurrentItem also fires onPageSelected, which repeats
				// this selection and switches the underline. The explicit selection above matters
				// when the tapped tab is already the current page.
				mVp.setCurrentItem(0);
				break;
			case com.lanlalor.xiubo.R.id.tvWeek:
				tvDay.setSelected(false);
				tvWeek.setSelected(true);
				tvAll.setSelected(false);
				mVp.setCurrentItem(1);
				break;
			case com.lanlalor.xiubo.R.id.tvAll:
				tvDay.setSelected(false);
				tvWeek.setSelected(false);
				tvAll.setSelected(true);
				mVp.setCurrentItem(2);
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

}
