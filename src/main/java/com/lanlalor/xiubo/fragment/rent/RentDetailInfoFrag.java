/*
 * Shows a user's profile details. Comma-separated tag and hobby strings become chip lists laid out
 * by flow layout managers, the skills fill a three-column grid, and height, weight, schedule and
 * home-town text falls back to a placeholder when blank. initView must run before setInfo, because
 * setInfo writes into the lists and notifies the adapters that initView creates. The three
 * ArrayList fields are shared by reference with their adapters, so setInfo changes them in place
 * and then notifies the adapter. All three recyclers have vertical scrolling turned off, and the
 * outer ScrollView is the scrolling view.
 */
package com.lanlalor.xiubo.fragment.rent;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.RentDetailFlowAdapter;
import com.lanlalor.xiubo.adapter.RentDetailSkillAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.model.bean.Skills;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.FlowLayoutManager;
import com.hn.library.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RentDetailInfoFrag extends BaseScollFragment {
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView; //滚动控件
    @BindView(R.id.rlHeight)
    public RelativeLayout rlHeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.rlWeight)
    public RelativeLayout rlWeight;
    @BindView(R.id.ivSign)
    public ImageView ivSign;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.rlSchedule)
    public RelativeLayout rlSchedule;
    @BindView(R.id.tvSchedule)
    public TextView tvSchedule;
    @BindView(R.id.rlOffenHome)
    public RelativeLayout rlOffenHome;
    @BindView(R.id.tvOffenHome)
    public TextView tvOffenHome;
    @BindView(R.id.mRecyclerSign)
    public NoScrollRecyclerView mRecyclerSign;
    @BindView(R.id.mRecyclerHobby)
    public NoScrollRecyclerView mRecyclerHobby;
    /**
     * Its id comes from the com.imlibrary R class, not this app's R, so the inflated layout has to
     * contain a view with that library id.
     */
    @BindView(com.imlibrary.R.id.mRecycler)
    public NoScrollRecyclerView mRecycler;
    @BindView(R.id.ivHobby)
    public ImageView ivHobby;
    @BindView(R.id.rlSign)
    public RelativeLayout rlSign;
    @BindView(R.id.rlHobby)
    public RelativeLayout rlHobby;
    public Unbinder unbinder;
    /**
     * The tag and hobby lists are handed to their adapters by reference; setInfo clears and
     * refills these same instances, so the adapters show the new items after notifyDataSetChanged.
     */
    public ArrayList<String> signDatas = new ArrayList<>();
    public ArrayList<String> hobboyDatas = new ArrayList<>();
    public RentDetailFlowAdapter hobbyAdapter;
    public RentDetailFlowAdapter signAdapter;

    public RentDetailSkillAdapter mRentDetailSkillAdapter;
    public ArrayList<Skills> skillsDatas = new ArrayList<>();

    public static RentDetailInfoFrag getInstance() {
        return new RentDetailInfoFrag();
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_rent_me_info;
    }


    @Override
    public void initData() {

    }

    @Override
    public View getScrollableView() {
        // Returns the outer ScrollView, since every inner recycler here has vertical scrolling
        // turned off.
        return mScrollView;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // The tag and hobby lists share this one stateless decoration: each chip gets 3dp above it
        // and 10dp to its right, converted to pixels for the screen density.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.set(0, HnUiUtils.dp2px(mActivity, 3), HnUiUtils.dp2px(mActivity, 10), 0);
            }
        };

        signAdapter = new RentDetailFlowAdapter(signDatas);
        mRecyclerSign.setAdapter(signAdapter);

        // Turning off vertical scrolling lets the chips sit inside the ScrollView without a nested
        // scroll competing with it.
        mRecyclerSign.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerSign.addItemDecoration(itemDecoration);

        hobbyAdapter = new RentDetailFlowAdapter(hobboyDatas);
        mRecyclerHobby.setAdapter(hobbyAdapter);
        mRecyclerHobby.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerHobby.addItemDecoration(itemDecoration);


        // Skills are laid out three per row, and the decoration added below gives each cell 6dp on
        // its left and 6dp below it.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRentDetailSkillAdapter = new RentDetailSkillAdapter(skillsDatas);
        mRecycler.setAdapter(mRentDetailSkillAdapter);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(HnUiUtils.dp2px(mActivity, 6), 0, 0, HnUiUtils.dp2px(mActivity, 6));
            }
        });
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }


    /**
     * Returns early for null info or when mActivity is null. Each section is updated on its own,
     * so info with only some fields filled updates just those sections.
     */
    public void setInfo(RentUserInfo rentUserInfo) {
        if (rentUserInfo == null) {
            return;
        }

        if (mActivity == null) {
            return;
        }
        String tag = rentUserInfo.getTag();
        // split drops trailing empty strings, so "a,b," gives the two tags a and b; a null or
        // empty tag string gives an empty list and hides the whole tag row.
        List<String> tags = TextUtils.isEmpty(tag) ? new ArrayList<String>() : Arrays.asList(tag.split(","));
        //标签
        if (TextUtils.isEmpty(tag)) {
            rlSign.setVisibility(View.GONE);

        } else {

            rlSign.setVisibility(View.VISIBLE);

            // Clearing first replaces the chips instead of appending, so calling setInfo twice
            // with the same user does not duplicate them.
            signDatas.clear();
            signDatas.addAll(tags);
            signAdapter.notifyDataSetChanged();
        }


        String hobby = rentUserInfo.getHobby();
        String[] hobbys = TextUtils.isEmpty(hobby) ? new String[0] : hobby.split(",");

        if (TextUtils.isEmpty(hobby)) {
            rlHobby.setVisibility(View.GONE);
        } else {
            rlHobby.setVisibility(View.VISIBLE);
            hobboyDatas.clear();
            hobboyDatas.addAll(Arrays.asList(hobbys));
            hobbyAdapter.notifyDataSetChanged();
        }

        //技能
        if (rentUserInfo.getSkills().size() > 0) {
            skillsDatas.clear();
            skillsDatas.addAll(rentUserInfo.getSkills());
            mRentDetailSkillAdapter.notifyDataSetChanged();
        }

        //设置信息
        if (!TextUtils.isEmpty(rentUserInfo.getHeight())) {
            tvHeight.setText(rentUserInfo.getHeight());
        } else {
            // Each text field shows the placeholder when its value is null or empty, because
            // TextUtils.isEmpty treats the two cases alike.
            tvHeight.setText("未填写");
        }
        if (!TextUtils.isEmpty(rentUserInfo.getWeight())) {
            tvWeight.setText(rentUserInfo.getWeight());
        } else {
            tvWeight.setText("未填写");
        }
        if (!TextUtils.isEmpty(rentUserInfo.getSchedule())) {
            tvSchedule.setText(rentUserInfo.getSchedule());
        } else {
            tvSchedule.setText("未填写");
        }
        if (!TextUtils.isEmpty(rentUserInfo.getHome_town())) {
            tvOffenHome.setText(rentUserInfo.getHome_town());
        } else {
            tvOffenHome.setText("未填写");
        }

    }


}
