/*
 * Shows a paged list loaded from the "/user/invite/index" endpoint, with a header line that shows
 * the total count. Pull-to-refresh, load-more and the loading layout's reload each set mPage and
 * call getInitData, which posts that page. The response handler then either replaces the adapter
 * data (page 1) or appends to it, and moves the loading layout between success, empty and error.
 * mPage is the one piece of state shared by the handlers and the callbacks, so each request sends
 * whatever value mPage holds when it is posted.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.adapter.HnInviteUserAdapter
import com.lanlalor.xiubo.model.HnInviteUserModel
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import kotlinx.android.synthetic.main.activity_hn_my_invite_user.*

class HnMyInviteUserActivity : BaseActivity(), HnLoadingLayout.OnReloadListener {
    private val mAdapter : HnInviteUserAdapter by lazy { HnInviteUserAdapter()}
    // One-based number of the page last asked for; load-more raises it before requesting, and a
    // failed later page lowers it again.
    var mPage: Int = 1
    // Set from the header view in initAdapter and null before that, which is why the success
    // handler checks it.
    var tvNumber: TextView? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_hn_my_invite_user
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("我邀请的人",true)
        mLoadingLayout.setOnReloadListener(this)
        mLoadingLayout.status = HnLoadingLayout.LOADING

        mPtr.ptrHandler = object : PtrDefaultHandler2(){
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                // Increments first so the request asks for the next page; for example, after pages
                // 1 and 2 are shown this posts page 3.
                mPage++
                getInitData()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPage = 1
                getInitData()
            }
        }

        initAdapter()
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

        // Inflated with no parent; its count text view is kept so page-1 responses can fill it in.
        var headerView = View.inflate(this, R.layout.header_invite_user_layout, null)
        tvNumber = headerView.findViewById(R.id.tv_number)
        mAdapter.addHeaderView(headerView)
    }

    override fun getInitData() {
        requestToGetInviteList()
    }

    private fun requestToGetInviteList() {
        var requestParams = RequestParams()
        requestParams.put("page",mPage)

        HnHttpUtils.postRequest("/user/invite/index", requestParams,
            "/user/invite/index",object : HnResponseHandler<HnInviteUserModel>(HnInviteUserModel::class.java){
                override fun hnSuccess(response: String) {
                    // The callback can arrive after the screen is closing, so it returns before
                    // touching any views.
                    if (isFinishing) {
                        return
                    }

                    mPtr.refreshComplete()
                    setLoadViewState(HnLoadingLayout.SUCCESS,mLoadingLayout)
                    // Any non-empty page is shown. An empty or missing result changes the view
                    // only on page 1, so running out of pages during load-more leaves the list as
                    // it is, and mPage keeps its raised value.
                    if (null != model.d && model.d.invite_user.items.size > 0){
                        if (mPage == 1){
                            if (tvNumber != null){
                                tvNumber!!.text = "共有"+model.d.invite_user.total+"个下级代理"
                            }

                            // Page 1 replaces all rows, so a refresh also drops rows that earlier
                            // load-more pages added.
                            mAdapter.setNewData(model.d.invite_user.items)
                        }else{
                            mAdapter.addData(model.d.invite_user.items)
                        }
                    }else{
                        if (mPage == 1){
                            setLoadViewState(HnLoadingLayout.EMPTY,mLoadingLayout)
                        }
                    }
                }

                override fun hnErr(errCode: Int, msg: String) {
                    if (isFinishing) {
                        return
                    }

                    mPtr.refreshComplete()

                    // Page 1 failure shows state 2 on the loading layout, which can reload via
                    // onReload. Later pages keep the list, step the page counter back so the
                    // next load-more asks for the same page, and toast the message.
                    if (mPage == 1){
                        setLoadViewState(HnLoadingLayout.ERROR,mLoadingLayout)
                    }else{
                        mPage--
                        HnToastUtils.showToastShort(msg)
                    }
                }

            })
    }

    // Retrying from the error state starts over at page 1.
    override fun onReload(v: View?) {
        mPage = 1
        getInitData()
    }
}
