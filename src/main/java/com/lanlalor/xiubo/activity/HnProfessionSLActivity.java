/*
 * Shows a two-column profession picker: categories fetched through HnRentBiz on the left, and the
 * sub-categories of the selected one on the right. getInitData starts the tag request, builds both
 * lists over the shared categoryValues and subCategoryValues arrays, and registers the click
 * handlers. The request callbacks fill those arrays and refresh the adapters. Picking a
 * sub-category posts it on the default EventBus under a key chosen by the launch extras, then
 * closes the activity.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.ProfessionAdapter;
import com.lanlalor.xiubo.adapter.ProfessionSubAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.TagsModel;
import com.lanlalor.xiubo.model.bean.Tag;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.imlibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HnProfessionSLActivity extends BaseActivity implements
    BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
  @BindView(com.lanlalor.xiubo.R.id.rvLeft)
  public RecyclerView rvLeft;
  @BindView(com.lanlalor.xiubo.R.id.rvRight)
  public RecyclerView rvRight;
  @BindView(R.id.loading)
  public HnLoadingLayout loading;

  /**
   * isFriend is stored under the key isIntentUser; getInitData reads both flags back with false as
   * the default.
   */
  public static void launcher(Activity activity, boolean isFrom, boolean isFriend) {
    Intent intent = new Intent(activity, HnProfessionSLActivity.class);
    intent.putExtra("isFrom", isFrom);
    intent.putExtra("isIntentUser", isFriend);
    activity.startActivity(intent);
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {
    HnUiUtils.setImmersion(this);
    setImmersionTitle(com.lanlalor.xiubo.R.string.profession_select_title, true);
  }

  public ArrayList<Tag> categoryValues = new ArrayList<>();
  public ProfessionAdapter leftAdapter;

  public ArrayList<String> subCategoryValues = new ArrayList<>();
  public ProfessionSubAdapter rightAdapter;

  /**
   * Index of the highlighted category; it starts at 0 because a successful load selects the first
   * category.
   */
  public int posSelect = 0;
  public HnRentBiz hnRentBiz;

  @Override
  public void getInitData() {
    hnRentBiz = new HnRentBiz(this);
    hnRentBiz.setRegisterListener(this);
    hnRentBiz.getTags(3);
    // The loading layout's reload action calls onReload, which repeats the same tag request.
    loading.setOnReloadListener(this);

    rvLeft.setLayoutManager(new LinearLayoutManager(this));
    rvRight.setLayoutManager(new LinearLayoutManager(this));
    leftAdapter = new ProfessionAdapter(categoryValues);
    rvLeft.setAdapter(leftAdapter);

    rightAdapter = new ProfessionSubAdapter(subCategoryValues);
    rvRight.setAdapter(rightAdapter);
    leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: with posSelect 0 and a tap on position 2, item 0 is unselected and item 2
        // selected. posSelect becomes 2, and the right list is replaced by item 2's
        // sub-categories.
        categoryValues.get(posSelect).setSelect(false);
        categoryValues.get(position).setSelect(true);
        posSelect = position;
        leftAdapter.notifyDataSetChanged();
        subCategoryValues.clear();
        subCategoryValues.addAll(categoryValues.get(position).getSub_category());
        rightAdapter.notifyDataSetChanged();
      }
    });
    rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // isFrom together with isIntentUser posts INTENT_FRIEND_PROFESSION, isFrom alone posts
        // USER_PROFESSION, and no isFrom posts RENT_PROFESSION. The payload is always the tapped
        // sub-category.
        if (isFrom) {
          if (isIntentUser) {
            EventBus.getDefault().post(new EventBusBean(0, "INTENT_FRIEND_PROFESSION",
                adapter.getData().get(position)));
          } else {
            EventBus.getDefault().post(new EventBusBean(0, "USER_PROFESSION",
                adapter.getData().get(position)));
          }

          finish();
        } else {
          EventBus.getDefault().post(new EventBusBean(0, "RENT_PROFESSION",
              adapter.getData().get(position)));
          finish();
        }
      }
    });
    // Reading the flags after the listeners are registered works because the right-list handler
    // reads them only when a tap arrives.
    isFrom = getIntent().getBooleanExtra("isFrom", false);
    isIntentUser = getIntent().getBooleanExtra("isIntentUser", false);
  }

  public boolean isFrom;
  public boolean isIntentUser;

  @Override
  public int getContentViewId() {
    return com.lanlalor.xiubo.R.layout.act_sl_profession;
  }

  @Override
  public void requesting() {
    showDoing(getResources().getString(com.lanlalor.xiubo.R.string.please_wait_time), null);
  }

  @Override
  public void requestSuccess(String type, String response, Object obj) {
    // Callbacks that arrive once the activity is finishing skip every UI update.
    if (isFinishing()) {
      return;
    }
    done();
    setLoadViewState(HnLoadingLayout.SUCCESS, loading);
    TagsModel model = (TagsModel) obj;
    ArrayList<Tag> tags = model.getD();
    categoryValues.addAll(tags);
    // The first category starts selected and its sub-categories fill the right list, matching
    // posSelect's initial 0.
    categoryValues.get(0).setSelect(true);
    leftAdapter.notifyDataSetChanged();
    subCategoryValues.addAll(categoryValues.get(0).getSub_category());
    rightAdapter.notifyDataSetChanged();
  }

  @Override
  public void requestFail(String type, int code, String error) {
    if (isFinishing()) {
      return;
    }
    done();
    // Only code 2 switches to the no-network view; other failures only end the wait shown by
    // requesting.
    if (code == 2) {
      setLoadViewState(HnLoadingLayout.NO_NETWORK, loading);
    }
  }

  @Override
  public void onReload(View v) {
    hnRentBiz.getTags(3);
  }
}
