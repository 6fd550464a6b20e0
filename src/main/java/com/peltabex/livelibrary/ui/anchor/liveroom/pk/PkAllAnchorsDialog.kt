/*
 * Shows a bottom dialog listing anchors available for PK, loaded page by page from
 * "/pk/pkv2/anchorList" into allItems, which the adapter displays. Refreshing resets to page 1 and
 * replaces the list, while loading more appends the next page only when the list size is a
 * multiple of ten. Tapping an item, the search icon or the random icon forwards to the listener
 * and closes the dialog. setAllPkClickListener has to be called before any of these taps, since
 * allpklistener is lateinit.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnRefreshDirection
import com.hn.library.utils.HnToastUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.AllAnchorsAdapter
import com.peltabex.livelibrary.model.AllPkAnchorItem
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AllPkDialogListener

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.all_pk_dialog.*

/**
 * pk 主播列表
 */
class PkAllAnchorsDialog : BaseDialogFragment2() {
    lateinit var allpklistener: AllPkDialogListener
    lateinit var pkcoadapter: AllAnchorsAdapter
    // Passed to the adapter once in initAdapter; later clears and additions are shown by calling
    // notifyDataSetChanged.
    val allItems = arrayListOf<AllPkAnchorItem.DBean.ItemsBean>()
    // Last requested page: set to 1 on refresh, raised before a load-more, lowered again if that
    // load-more fails.
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.all_pk_dialog
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initAdapter()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    private fun initView() {
        // Search and random PK both hand off to the listener and then close the dialog.
        iv_sreach.setOnClickListener {
            allpklistener.searchPk()
            dismiss()
        }
        iv_all_random_pk.setOnClickListener {
            allpklistener.randomPk()
            dismiss()
        }
    }

    private fun initAdapter() {
        mRecycler_allpk.layoutManager = LinearLayoutManager(activity)
        pkcoadapter = AllAnchorsAdapter()
        mRecycler_allpk.adapter = pkcoadapter
        pkcoadapter.setNewData(allItems)
        // The tapped item is passed to invitePk, and the dialog is dismissed afterwards.
        pkcoadapter.setOnItemChildClickListener { _, _, position ->
            Observable.just(pkcoadapter.getItem(position))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { anchor ->
                    allpklistener?.invitePk(anchor)
                    dismiss()
                }
        }

        // The first page is requested as soon as the view is built, without waiting for a pull
        // gesture.
        showRefresh()
        mRefresh_allpk.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                showRefresh()
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                // Pages hold 10 items, so 20 items means full pages and page 3 is requested, while
                // 17 means the last page was short and nothing is fetched; 0 items also passes and
                // asks for page 2.
                if (allItems.size % 10 == 0) {
                    page++
                    getData(HnRefreshDirection.BOTH, page, null)
                } else {
                    refreshFinish()
                }
            }
        })
    }

    private fun showRefresh() {
        // Resetting here makes the next load-more continue from page 2.
        page = 1
        getData(HnRefreshDirection.TOP, page, null)
    }

    /**
     * 获取数据
     * direction: 是刷新还是加载更多
     * kw:搜索的内容
     */
    private fun getData(
        direction: HnRefreshDirection,
        page: Int,
        kw: String?
    ) {
        val params = RequestParams()
        params.put("page", page)
        params.put("pagesize", 10)
        // kw is sent only when non-empty; every call in this class passes null.
        if (!kw.isNullOrEmpty()) params.put("kw", kw)
        HnHttpUtils.postRequest("/pk/pkv2/anchorList",
            params, "/pk/pkv2/anchorList", object : HnResponseHandler<AllPkAnchorItem>(
                AllPkAnchorItem::class.java
            ) {

                override fun hnSuccess(response: String) {


                    // TOP replaces the list, while BOTH appends to it.
                    if (HnRefreshDirection.TOP == direction) {
                        allItems.clear()
                    }
                    // A null model, d or items throws here.
                    allItems.addAll(model!!.d!!.items!!)
                    pkcoadapter.notifyDataSetChanged()
                    refreshFinish()
                }

                override fun hnErr(errCode: Int, msg: String) {
                    // Undoes the increment from onLoadMoreBegin, so if page 3 fails, page returns
                    // to 2 and the next load-more retries page 3; the qualified name is needed
                    // because the parameter page shadows the field.
                    if (HnRefreshDirection.BOTH == direction && this@PkAllAnchorsDialog.page > 1) this@PkAllAnchorsDialog.page--
                    refreshFinish()
                    HnToastUtils.showToastShort(msg)
                }
            })
    }


    /**
     * 刷新结束
     */
    internal fun refreshFinish() {
        try {
            // A response can arrive after the dialog is removed, when the refresh view is no
            // longer attached.
            if (isAdded) {
                mRefresh_allpk.refreshComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Returns the dialog so the call can be chained after newInstance.
    fun setAllPkClickListener(listener: AllPkDialogListener): PkAllAnchorsDialog {
        this.allpklistener = listener
        return this
    }

    companion object {
        fun newInstance(

        ): PkAllAnchorsDialog {
            val args = Bundle()

            val fragment = PkAllAnchorsDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
