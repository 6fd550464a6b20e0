/*
 * Shows a paged list of income records under a header total, loaded from the server one page at a
 * time and filtered by a date type chosen from a popup on the title bar's right text.
 * Pull-to-refresh, the loading layout's reload and a new popup choice all reset mPage to 1 and
 * call requestToGetIncomeList, while pull-up loading increments mPage first. The response handler
 * replaces the list on page 1 and appends on later pages. When a later page fails, it steps mPage
 * back so the next pull-up asks for the same page again. mPage and mDateType are the state that
 * every request reads.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.adapter.HnIncomeDetailsAdapter
import com.lanlalor.xiubo.dialog.HnEarningTotalTypePopWindow
import com.lanlalor.xiubo.model.HnIncomeDetailsModel
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils

import kotlinx.android.synthetic.main.activity_hn_income_details.*

class HnIncomeDetailsActivity : BaseActivity(), HnLoadingLayout.OnReloadListener {
    private var tvNumber: TextView? = null
    // 1-based page index sent as the page parameter; a pull-up from page 1 makes it 2 before the
    // request goes out.
    private var mPage = 1
    private val mAdapter: HnIncomeDetailsAdapter by lazy {
        HnIncomeDetailsAdapter()
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_income_details

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("收益详情", true)
        mLoadingLayout!!.setOnReloadListener(this)
        mLoadingLayout!!.setStatus(HnLoadingLayout.LOADING)
        mPtr!!.ptrHandler = object : PtrDefaultHandler2() {
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                mPage++
                getInitData()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPage = 1
                getInitData()
            }
        }
        initAdapter()

        // The popup is built once here with its selection listener; picking an item sets the title
        // text, stores the type that later requests send as date_type, and reloads from page 1.
        if (mPopWindow == null) {
            mPopWindow = HnEarningTotalTypePopWindow(this)
            mPopWindow!!.setOnItemClickListener(object : HnEarningTotalTypePopWindow.OnItemClickListener {
                override fun itemClick(name: String?, type: String) {
                    tvImmersionRight.text = name
                    mDateType = type
                    mPage = 1
                    requestToGetIncomeList()
                }

                override fun dismissLis() {
                }
            })
        }

        tvImmersionRight.setOnClickListener { v ->
            if (mPopWindow == null) {
                mPopWindow = HnEarningTotalTypePopWindow(this)
            }
            mPopWindow!!.showUp(v)
        }
        tvImmersionRight.visibility = View.VISIBLE
        // This starting label goes with the default value of mDateType.
        tvImmersionRight.text = "今日"

    }

    private fun initAdapter() {
        mRecyclerView!!.layoutManager = LinearLayoutManager(this)
        mRecyclerView!!.adapter = mAdapter
        //添加header
        val headerView = View.inflate(this, R.layout.header_invite_user_layout, null)
        // tvNumber is kept so a page-1 response can write the total into the header; it stays null
        // until initAdapter has run.
        tvNumber = headerView.findViewById(R.id.tv_number)
        mAdapter.addHeaderView(headerView)
    }

    override fun getInitData() {
        requestToGetIncomeList()
    }

    override fun onReload(v: View?) {
        mPage = 1
        getInitData()
    }

    private fun requestToGetIncomeList() {
        val params = RequestParams()
        params.put("page", "$mPage")
        params.put("date_type", "$mDateType")
        HnHttpUtils.postRequest("/user/amountrecord/inviteIncreaseCoin", params, "/user/invite/index", object : HnResponseHandler<HnIncomeDetailsModel>(HnIncomeDetailsModel::class.java) {
            override fun hnSuccess(response: String) {
                // Callbacks can arrive after the activity has begun finishing, so view updates are
                // skipped then.
                if (isFinishing) {
                    return;
                }
                mPtr!!.refreshComplete()
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout)
                model.let {
                    // A missing d or an empty item list means there are no records to add; only on
                    // page 1 does that switch the layout to its empty state, and on a later page
                    // the list is left as it is.
                    if (it.d != null && it.d.record_list.items.size > 0) {
                        // Page 1 replaces the adapter data and refreshes the header total; every
                        // later page appends to the existing rows.
                        if (mPage == 1) {
                            tvNumber?.apply {
                                text = "合计收益：" + it.d.amount_total + "鹭豆"
                            }
                            mAdapter.setNewData(it.d.record_list.items)
                        } else {
                            mAdapter.addData(it.d.record_list.items)
                        }

                    } else {//没有收益数据
                        if (mPage == 1) {
                            setLoadViewState(HnLoadingLayout.EMPTY, mLoadingLayout)
                        }
                    }

                }


            }

            override fun hnErr(errCode: Int, msg: String) {
                if (isFinishing) {
                    return;
                }
                mPtr!!.refreshComplete()
                // On page 1 there is nothing to keep on screen, so the error state with reload is
                // shown; on later pages the list stays, mPage is rolled back (3 becomes 2) and the
                // server message is toasted.
                if (mPage == 1) {
                    setLoadViewState(HnLoadingLayout.ERROR, mLoadingLayout)
                } else {
                    mPage--
                    HnToastUtils.showToastShort(msg)
                }
            }
        })
    }

    var mPopWindow: HnEarningTotalTypePopWindow? = null
    // Sent as date_type on every request; it starts as "day" and is replaced by the type chosen in
    // the popup.
    private var mDateType: String = "day"
}
