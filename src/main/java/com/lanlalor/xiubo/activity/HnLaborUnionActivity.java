/*
 * Shows a paged, searchable list of unions fetched from the server, and lets an anchor apply to
 * join one or open the create screen. Pull-to-refresh, load-more, the keyboard search action and a
 * 200 ms debounced text watcher all reset or advance mPage and then call requestToSearchContent.
 * That request's callbacks replace or append adapter data, switch the loading layout state and
 * update mUserIsApply. The create button checks user_is_anchor from the launch extras and
 * mUserIsApply from the latest response. The EventBus registration in onCreateNew is paired with
 * unregistering in onDestroy, and any UnionEvent closes the screen.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnLaborUnionAdapter;
import com.lanlalor.xiubo.model.HnApplyLaborUnionModel;
import com.lanlalor.xiubo.model.HnLaborUnionModel;
import com.lanlalor.xiubo.model.UnionEvent;
import com.lanlalor.xiubo.model.bean.HnLaborUnionBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.RxHelper;
import com.hn.library.view.HnEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.luskk.jskg.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnLaborUnionActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mPtr)
    public PtrClassicFrameLayout mRefreshView;
    @BindView(com.lanlalor.xiubo.R.id.search_et)
    public HnEditText mSearchEt;
    @BindView(com.lanlalor.xiubo.R.id.rl_ti)
    public RelativeLayout rlTi;

    /**
     * Created once in initAdapter; the response handlers and click listeners all read rows through
     * its data list.
     */
    public HnLaborUnionAdapter mAdapter;
    /**
     * Search key sent as "key"; the keyboard action stores a trimmed value, while the text watcher
     * stores the raw text.
     */
    public String searchContent = "";
    /**
     * Page number starting at 1 that is sent to the server. Load-more increments it before
     * requesting, a failed later page rolls it back, and refresh and every new search reset it to
     * 1.
     */
    public int mPage = 1;
    /**
     * Defaults to "N", which makes the create button show a toast instead of opening the create
     * screen. It is replaced by the "user_is_anchor" extra when the intent has extras.
     */
    public String user_is_anchor = "N";
    //判断用户是否申请过公会
    public boolean mUserIsApply = false;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_hn_labor_union;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onOutUnionEvent receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);
        HnUiUtils.setImmersion(this);
        setImmersionTitle("公会列表", true);
        tvImmersionRight.setText("创建");


        //设置副标题
        setShowSubTitle(true);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            user_is_anchor = mBundle.getString("user_is_anchor");
        }
        // The create screen opens only when user_is_anchor is not "N" and mUserIsApply is false.
        // For example, user_is_anchor "Y" with join_status 2 in the last response makes
        // mUserIsApply true, so a toast is shown instead.
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"N".equals(user_is_anchor)) {
                    if (!mUserIsApply) {
                        openActivity(HnCreateUnionActivity.class);
                    } else {
                        HnToastUtils.showToastShort("您已申请公会，不可在创建公会！");
                    }
                } else {
                    HnToastUtils.showToastShort("您还不是主播!");
                }
            }
        });
        mLoadingLayout.setOnReloadListener(this);
        // Shows the loading state until a response sets SUCCESS, EMPTY or ERROR.
        mLoadingLayout.setStatus(HnLoadingLayout.LOADING);
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advanced before requesting; hnErr undoes this for pages after the first, so a
                // retry asks for the same page again.
                mPage++;
                getInitData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    ((InputMethodManager) mSearchEt.getContext().
                            getSystemService(INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // Trimmed here, unlike in the text watcher below, and the page is reset so the
                    // result replaces the list.
                    searchContent = mSearchEt.getText().toString().trim();
                    mPage = 1;
                    getInitData();
                    return true;
                }
                return false;
            }
        });

        // RxBinding emits the current text on subscription and again on each edit. The debounce
        // waits until 200 ms pass with no further change, so typing a word sends one request, and
        // the first emission also triggers a request shortly after setup.
        RxTextView.textChanges(mSearchEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxHelper.<CharSequence>io_main())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        searchContent = charSequence.toString();
                        HnLogUtils.d("mSearchContent= " + searchContent);
                        mPage = 1;
                        requestToSearchContent();
                    }
                });
        initAdapter();
    }
    //初始化适配器
    private void initAdapter() {
        // Only the first call sets the layout manager, adapter and listeners; later calls just
        // redraw the existing rows.
        if (mAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new HnLaborUnionAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case com.lanlalor.xiubo.R.id.tv_status:
                            // Only rows whose is_apply is "0" send an application. The success
                            // handler then marks the row "1", so further taps on it do nothing.
                            if (mAdapter.getData().get(position).getIs_apply().equals("0")) {
                                requestToApplay(mAdapter.getData().get(position).getId(), position);
                            }
                            break;
                    }
                }
            });

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail screen with the clicked row's id under the "id" key.
                    Bundle mBundle = new Bundle();
                    //传递id值到详情界面
                    mBundle.putString("id", mAdapter.getData().get(position).getId());
                    openActivity(HnUnionDetailsActivity.class, mBundle);
                }
            });

        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getInitData() {
        // Reload and both pull gestures go through the same request, using the current
        // searchContent and mPage.
        requestToSearchContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UnionEvent posted while this screen is registered closes it.
     */
    @Subscribe
    public void onOutUnionEvent(UnionEvent event) {
        finish();
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    /**
     * Requests up to 100 unions per page for the current key and page.
     */
    public void requestToSearchContent() {
        RequestParams params = new RequestParams();
        params.put("key", searchContent);
        params.put("page", mPage);
        params.put("pagesize", 100);
        HnHttpUtils.getRequest("/group/index/getList", params, TAG,
                new HnResponseHandler<HnLaborUnionModel>(this, HnLaborUnionModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        // The callback may arrive after the activity has started finishing;
                        // returning early avoids touching its views.
                        if (isFinishing()) return;
                        setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout);
                        // Ends whichever pull or load-more animation started this request.
                        mRefreshView.refreshComplete();
                        // A code of 0 means the server accepted the request; any other code on
                        // page 1 shows the error view.
                        if (0 == model.getC()) {
                            int join_status = model.getD().getJoin_status();
                            // A join_status of 0, 1 or 3 leaves creation allowed. Any other value,
                            // such as 2, sets mUserIsApply to true and blocks the create button.
                            mUserIsApply = (0 == join_status || 1 == join_status || 3 == join_status) ? false : true;
                            if (model.getD().getItems() != null && model.getD().getItems().size() > 0) {
                                // Page 1 replaces the list; later pages append to it.
                                if (mPage == 1) {
                                    mAdapter.setNewData(model.getD().getItems());
                                } else {
                                    mAdapter.addData(model.getD().getItems());
                                }
                                // A non-empty page keeps load-more enabled.
                                mRefreshView.setMode(PtrFrameLayout.Mode.BOTH);
                            } else {
                                // An empty page 1 shows the empty view, while an empty later page
                                // keeps the rows already shown. In both cases load-more is
                                // switched off because the list has ended.
                                if (mPage == 1)
                                    mLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
                                mRefreshView.setMode(PtrFrameLayout.Mode.REFRESH);
                            }
                        } else {
                            if (mPage == 1)
                                mLoadingLayout.setStatus(HnLoadingLayout.ERROR);
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        // A failure on page 1 shows the retryable error view. On a later page the
                        // rows stay, the page number is rolled back and the message is shown as a
                        // toast.
                        if (mPage == 1)
                            mLoadingLayout.setStatus(HnLoadingLayout.ERROR);
                        else {
                            mPage--;
                            HnToastUtils.showToastShort(msg);
                        }
                        // Load-more is disabled after any failure; a pull-to-refresh resets to
                        // page 1 and re-enables it when a non-empty page comes back.
                        mRefreshView.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                });
    }

    /**
     * 申请加入公会
     */
    private void requestToApplay(String id, final int pos) {
        // Posts an application for the union id; pos is the adapter row to mark as applied once
        // the server accepts.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HnHttpUtils.postRequest("/group/index/applyJoin", params, TAG,
                new HnResponseHandler<HnApplyLaborUnionModel>(this, HnApplyLaborUnionModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (isFinishing()) return;
                        if (0 == model.getC()) {
                            HnToastUtils.showToastShort("申请成功，请等待审核");
                            // Updates the row locally instead of reloading the list, and redraws
                            // only that row.
                            mAdapter.getData().get(pos).setIs_apply("1");
                            mAdapter.notifyItemChanged(pos);
                        } else {
                            // On a rejected application, the server's message is shown.
                            HnToastUtils.showToastShort(model.getM());
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
