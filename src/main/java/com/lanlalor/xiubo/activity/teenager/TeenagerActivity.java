/*
 * Shows whether teen mode is on, based on the "isOpen" extra, and sends the user to the password
 * screen to change it. getInitData() reads the flag into isOpen, marks the image selected when it
 * is on, and picks the title and button texts. The button then forwards the same flag to
 * WriteTeenagerPswAcitivy, which chooses between setting a password and closing the mode.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.manager.HnAppManager;

public class TeenagerActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.ivTeenager)
  public ImageView ivTeenager;
  @BindView(R.id.tvTeenTitle)
  public TextView tvTeenTitle;
  @BindView(R.id.tvCommit)
  public TextView tvCommit;

  /**
   * An absent extra reads as false, meaning the mode is off.
   */
  public boolean isOpen;

  public static void launcher(Activity activity, boolean isOpen) {
    Intent intent = new Intent(activity, TeenagerActivity.class);
    intent.putExtra("isOpen", isOpen);
    activity.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_teenagers;
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {

    HnUiUtils.setImmersion(this);
    setImmersionTitle("青少年模式",
        getResources().getColor(R.color.bg_page_main), true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {

    HnAppManager.getInstance().finishActivity(TeenagerActivity.class);
    super.onDestroy();
  }

  @Override
  public void getInitData() {

    isOpen = getIntent().getBooleanExtra("isOpen", false);
    ivTeenager.setSelected(isOpen);
    tvTeenTitle.setText(isOpen ? getResources().getString(R.string.teens_opened)
        : getResources().getString(R.string.teens_closed));
    // The button offers the opposite action: when the mode is on it reads as closing, when off as
    // opening.
    tvCommit.setText(isOpen ? getResources().getString(R.string.teens_close)
        : getResources().getString(R.string.teens_open));
    tvCommit.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {

    WriteTeenagerPswAcitivy.launcher(mActivity, isOpen);
  }

}
