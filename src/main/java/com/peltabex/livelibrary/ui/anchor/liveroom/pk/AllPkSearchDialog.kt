/*
 * Bottom-sheet dialog that searches PK anchors by keyword and pages through the results; tapping a
 * result hands it to the listener to invite. The search button and the keyboard search action both
 * call updateDataKw, which resets to page 1 and loads with TOP, so old results are replaced.
 * Pull-to-refresh does the same, while load-more moves to the next page and loads with BOTH, so
 * results are appended. A failed load-more steps the page back. The listener must be set through
 * setAllSearchPkListener before any tap reaches it.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnRefreshDirection
import com.hn.library.utils.HnToastUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.AllAnchorsAdapter
import com.peltabex.livelibrary.model.AllPkAnchorItem
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AllPkSearchDialogListener
import kotlinx.android.synthetic.main.all_pk_search_dialog.*

class AllPkSearchDialog : BaseDialogFragment2() {
    var isKeyOpen = false
    // Reset to 1 by each new search, raised by load-more and lowered again when a load-more fails.
    private var page = 1
    // The keyword of the last search. Load-more reuses it even if the text box has changed since.
    var kw: String? = null
    lateinit var pkcoadapter: AllAnchorsAdapter
    // getData fills this list, clearing it first for TOP loads and appending for BOTH, then calls
    // notifyDataSetChanged on the adapter.
    private var allItems: ArrayList<AllPkAnchorItem.DBean.ItemsBean> =
        ArrayList<AllPkAnchorItem.DBean.ItemsBean>()
    // lateinit, so tapping a result or back before setAllSearchPkListener throws
    // UninitializedPropertyAccessException.
    lateinit var searchListener: AllPkSearchDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.all_pk_search_dialog
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initAdapter()


    }

    private fun initView() {
        // An empty box shows a toast and sends no request.
        tv_search.setOnClickListener {
            kw = search_et.text.toString()
            if (kw.isNullOrEmpty()) {
                HnToastUtils.showToastShort("请输入搜索内容")
                return@setOnClickListener
            }
            updateDataKw()
        }

        // Returns true only after it starts a search for the IME search action. An empty box or
        // any other action returns false, leaving the event to default handling.
        search_et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                kw = search_et.text.toString()
                if (kw.isNullOrEmpty()) {
                    HnToastUtils.showToastShort("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                updateDataKw()
                return@setOnEditorActionListener true
            }
            false
        }

        // Calls backAll before closing.
        tv_back_click.setOnClickListener {
            searchListener.backAll()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    // Rereads the box instead of using kw, so a pull-to-refresh searches whatever is typed now. An
    // empty box sends no kw parameter at all.
    private fun updateDataKw() {
        page = 1
        kw = search_et.text.toString()
        getData(
            HnRefreshDirection.TOP,
            page,
            kw
        )
    }

    private fun initAdapter() {

        mRecycler_allpk_search.layoutManager = LinearLayoutManager(getActivity())
        pkcoadapter = AllAnchorsAdapter()
        mRecycler_allpk_search.adapter = pkcoadapter
        pkcoadapter.setNewData(allItems)

        // A click on any registered child view of a row invites that anchor and closes the dialog.
        pkcoadapter.setOnItemChildClickListener { _, _, position ->
            val item = pkcoadapter.getItem(position)!!
            searchListener.invitePk(item)
            dismiss()
        }
        mRefresh_allpk_search.setPtrHandler(object : PtrDefaultHandler2() {

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                updateDataKw()

            }

            // The page is raised before the request. For example, page 1 becomes 2, and if the
            // request fails hnErr sets it back to 1.
            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                page++
                getData(
                    HnRefreshDirection.BOTH,
                    page,
                    kw
                )
            }
        })

    }

    private fun getData(state: HnRefreshDirection, page: Int, kw: String?) {
        val params = RequestParams()
        params.put("page", page)
        params.put("pagesize", 10)
        if (!kw.isNullOrEmpty()) {
            params.put("kw", kw)
        }
        HnHttpUtils.postRequest(
            "/pk/pkv2/anchorList",
            params,
            "/pk/pkv2/anchorList",
            object :
                HnResponseHandler<AllPkAnchorItem>(
                    AllPkAnchorItem::class.java
                ) {
                override fun hnSuccess(response: String) {
                    HnLogUtils.e("alltiem-->$response")
                    // TOP loads clear the list so a new search replaces the old results; BOTH
                    // loads append to it.
                    if (HnRefreshDirection.TOP == state) {
                        allItems.clear()
                    }
                    allItems.addAll(model!!.d!!.items!!)

                    for (i in 0 until allItems.size) {
                        HnLogUtils.e("alltiem-->" + allItems[i])
                    }

                    pkcoadapter.notifyDataSetChanged()
                    refreshFinish()
                }

                override fun hnErr(errCode: Int, msg: String) {
                    // Rolls back only after a load-more and only while the page is above 1, so the
                    // page never drops below 1.
                    if (HnRefreshDirection.BOTH == state && this@AllPkSearchDialog.page > 1) this@AllPkSearchDialog.page--
                    refreshFinish()
                    HnToastUtils.showToastShort(msg)
                }
            })
    }

    // Called on both success and failure, so the refresh or load indicator always stops.
    fun refreshFinish() {
        mRefresh_allpk_search!!.refreshComplete()
    }

    companion object {
        fun newInstance(): AllPkSearchDialog {
            val bundle = Bundle()

            val fragment = AllPkSearchDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Returns the dialog itself so the call can be chained, as in
    // newInstance().setAllSearchPkListener(listener).
    public fun setAllSearchPkListener(listener: AllPkSearchDialogListener): AllPkSearchDialog {
        this.searchListener = listener
        return this
    }


}
