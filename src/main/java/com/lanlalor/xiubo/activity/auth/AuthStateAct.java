package com.lanlalor.xiubo.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.bindPhone.HnFirstBindPhoneActivity;
import com.lanlalor.xiubo.dialog.HnNotInstallAlipayDialog;
import com.lanlalor.xiubo.model.AuthStateNotityModel;
import com.lanlalor.xiubo.model.CheckPhoneModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.CommDialog;
import com.imlibrary.R;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  认证状态
 */
public class AuthStateAct extends BaseActivity implements HnLoadingLayout.OnReloadListener {
	/**
	 * Read from the "isAnchor" extra, with a default of false; in the code shown it only picks the
	 * title text.
	 */
	public boolean isAnchor;
	public String anchor_verify_status;
	/**
	 * A null or empty authState makes the screen query the server instead of showing a fixed
	 * state.
	 */
	public static void launch(Context context, String authState, String url) {
		context.startActivity(new Intent(context, AuthStateAct.class)
				.putExtra("state", authState)
				.putExtra("url", url)
		);
	}

	/**
	 * The status string is stored under the "url" key, and isAnchor switches the title to the
	 * anchor wording.
	 */
	public static void launch(Context context, String authState, boolean isAnchor,String status) {
		context.startActivity(new Intent(context, AuthStateAct.class)
				.putExtra("state", authState)
				.putExtra("url", status)
				.putExtra("isAnchor", isAnchor)

		);
	}

	@BindView(com.lanlalor.xiubo.R.id.mIvTag)
	public ImageView mIvTag;

	@BindView(com.lanlalor.xiubo.R.id.mTvHint)
	public TextView mTvHint;

	@BindView(com.lanlalor.xiubo.R.id.mTvBtn)
	public TextView mTvBtn;
	@BindView(R.id.mHnLoadingLayout)
	public HnLoadingLayout mHnLoadingLayout;


	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		HnUiUtils.setImmersion(this);

		// getStringExtra returns null when the launcher passed no state, and TextUtils.isEmpty
		// treats that the same as "".
		String state = getIntent().getStringExtra("state");
		isAnchor = getIntent().getBooleanExtra("isAnchor", false);
		if(isAnchor){
			setImmersionTitle("主播认证", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
		}else
		setImmersionTitle("用户认证", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);

		// This is registered before any request so that a NO_NETWORK failure in checkAuth can be
		// retried through onReload.
		mHnLoadingLayout.setOnReloadListener(this);

		if (TextUtils.isEmpty(state)) {
			mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
			checkAuth();
			return;
		}

		// The empty-state return above keeps a null string out of this switch, where it would
		// throw. "0", "1" and "3" wire the button to checkPhone and "2" wires it to finish. Any
		// other value matches no case, so the views keep their layout content and no listener is
		// set here.
		switch (state) {
			case "0":
				mIvTag.setImageResource(com.lanlalor.xiubo.R.drawable.bg_auth_1);
				mTvHint.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_1));
				mTvBtn.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_btn_1));
				mTvBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkPhone();
					}
				});
				break;
			case "1":
				mIvTag.setImageResource(com.lanlalor.xiubo.R.drawable.bg_auth_1);
				mTvHint.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_1));
				mTvBtn.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_btn_1));
				mTvBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkPhone();
					}
				});
				break;
			case "2":
				mIvTag.setImageResource(com.lanlalor.xiubo.R.drawable.bg_auth_2);
				mTvHint.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_2));
				mTvBtn.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_btn_2));
				mTvBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				break;
			case "3":
				mIvTag.setImageResource(com.lanlalor.xiubo.R.drawable.bg_auth_3);
				mTvHint.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_3));
				mTvBtn.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_btn_3));
				mTvBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkPhone();
					}
				});
				break;
		}
	}

	/**
	 * 检测手机是否已经绑定
	 */
	private void checkPhone() {
		// hnErr shows the error message; the button stays active so the check can be tried again.
		HnHttpUtils.postRequest("/user/bind/checkBindPhone", null, TAG,
				new HnResponseHandler<CheckPhoneModel>(CheckPhoneModel.class) {
					@Override
					public void hnSuccess(String content) {
						//已经绑定
						if (TextUtils.isEmpty(model.getD().getAction())) {
							isStartApply(model.getD().getPhone());
						} else {
							//未绑定,跳转去绑定手机号
							new CommDialog.Builder(AuthStateAct.this)
									.setContent("您还未绑定手机号，是否去绑定？")
									.setClickListen(new CommDialog.TwoSelDialog() {
										@Override
										public void leftClick() { }
										@Override
										public void rightClick() {
											// This screen is not finished, so after binding the
											// user comes back here and can tap the button again.
											openActivity(HnFirstBindPhoneActivity.class);
										}
									}).build().show();
						}
					}
					@Override
					public void hnErr(int code, String msg) {
						Toast.makeText(AuthStateAct.this, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 是否开启申请认证
	 */
	private void isStartApply(String phone) {
		// The phone goes to the apply screen, and finish() keeps Back from returning to this
		// status screen.
		startActivity(new Intent(this, AuthApplyAct.class)
				.putExtra("phone", phone));
		finish();
	}

	/**
	 * 查询当前审核状态
	 */
	private void checkAuth() {
		HnHttpUtils.postRequest("/user/certification/notifyResult", null, TAG,
				new HnResponseHandler<AuthStateNotityModel>(AuthStateNotityModel.class) {
					@Override
					public void hnSuccess(String content) {
						// The content is revealed before branching, even in the case that then
						// closes the screen.
						mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
						// Only status 1 shows the result and posts AUTH_SUCCESS. Any other status has
						// no result yet, and the screen closes.
						int authState = model.getD().getStatus();
						if (authState == 1) {
							mIvTag.setImageResource(com.lanlalor.xiubo.R.drawable.bg_auth_2);
							mTvHint.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_2));
							mTvBtn.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_btn_2));
							mTvBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									finish();
								}
							});
							//实名认证成功
							EventBus.getDefault().post(new EventBusBean(0, "AUTH_SUCCESS", null));
						} else {
							finish();
						}
					}
					@Override
					public void hnErr(int code, String msg) {
						// Error code 10004 is handled as a state to display rather than a failure.
						// It shows the same image, hint and checkPhone button as state "3".
						if (code == 10004) {
							mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
							mIvTag.setImageResource(com.lanlalor.xiubo.R.drawable.bg_auth_3);
							mTvHint.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_3));
							mTvBtn.setText(getResources().getText(com.lanlalor.xiubo.R.string.auth_btn_3));
							mTvBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									checkPhone();
								}
							});
						} else {
							// For any other error the layout's reload action leads to onReload,
							// which repeats this query.
							mHnLoadingLayout.setStatus(HnLoadingLayout.NO_NETWORK);
						}
					}
				});
	}

	@Override
	public int getContentViewId() {
		return com.lanlalor.xiubo.R.layout.act_auth_state;
	}

	@Override
	public void getInitData() {
	}


	@Override
	public void onReload(View v) {
		// This reruns only the server query. A screen launched with a fixed state never reaches
		// the NO_NETWORK status, so it does not come here.
		checkAuth();
	}


	/**
	 * If some app handles the alipays scheme, this opens a link with the URL-encoded bisId
	 * appended as the url parameter. Otherwise it shows the not-installed dialog.
	 */
	private void doVerify(String bisId) {
		if (hasApplication()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String authUrl = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(bisId);
			intent.setData(Uri.parse(authUrl));
			startActivity(intent);
		} else {
			// Posting through runOnUiThread shows the dialog on the main thread; if already on it,
			// the Runnable runs immediately.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HnNotInstallAlipayDialog.newInstance().show(getSupportFragmentManager(), "HnNotInstallAlipayDialog");
				}
			});
		}

	}

	/**
	 * 判断是否安装了支付宝
	 *
	 */
	private boolean hasApplication() {
		PackageManager manager = getPackageManager();
		Intent action = new Intent(Intent.ACTION_VIEW);
		action.setData(Uri.parse("alipays://"));
		List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}
}
