/*
 * Shows a PK gift contribution ranking in a bottom sheet, where the user switches between the "my"
 * side and the "other" side. onCreate reads the ids and the starting side from the arguments that
 * newInstance stores. onViewCreated sets up the tabs, then the adapter, and loads the first page.
 * Tab clicks and pull-to-refresh both go through goData, which uses strType to choose the id to
 * query. When a response succeeds, the ten display slots are reset to blank entries, filled with
 * the returned items and handed to the adapter; both success and error end the refresh animation.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.RxHelper
import com.jakewharton.rxbinding2.view.RxView
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.PkContriAdapter
import com.peltabex.livelibrary.model.PkContriModel
import java.util.concurrent.TimeUnit

/**
 * PK 贡献榜
 */

class PkContriDialogNew : BaseDialogFragment2() {
    /**
     * Both ids are assigned only in onCreate, and only when arguments exist, so the dialog must be
     * built through newInstance before goData can read them.
     */
    lateinit var user_id: String
    lateinit var other_id: String
    private var pk_log_id: String? = null
    /**
     * Any value other than "my" selects other_id in goData and highlights the other tab.
     */
    private var strType = "my" //my other 切换
    lateinit var pkcoadapter: PkContriAdapter

    /**
     * Ten blank placeholders used to clear every slot of items before each response is copied in.
     */
    var itemsEmty: ArrayList<PkContriModel.DBean.ItemsBean> = arrayListOf(
        PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(),
        PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(),
        PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(),
        PkContriModel.DBean.ItemsBean(),
    )
    /**
     * A fixed ten-slot list shared with the adapter, so ten rows always show; for example, a
     * response with 3 entries fills slots 0 to 2 and leaves 7 blank rows.
     */
    var items: ArrayList<PkContriModel.DBean.ItemsBean> = arrayListOf(
        PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(),
        PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(),
        PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(), PkContriModel.DBean.ItemsBean(),
        PkContriModel.DBean.ItemsBean(),
    )

    companion object {
        fun newInstance(user_id: String, other_id: String, pk_log_id: String, strType: String): PkContriDialogNew {
            val bundle = Bundle()
            bundle.putString("user_id", user_id)
            bundle.putString("pk_log_id", pk_log_id)
            bundle.putString("other_id", other_id)
            bundle.putString("strType", strType)
            val fragment = PkContriDialogNew()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            user_id = bundle.getString("user_id")!!
            other_id = bundle.getString("other_id")!!
            pk_log_id = bundle.getString("pk_log_id")
            // A missing or empty strType falls back to "my".
            strType = if (bundle.getString("strType").isNullOrEmpty()) "my" else bundle.getString("strType")!!
            HnLogUtils.e("pk双方的id", "user_id--->$user_id  other_id--->$other_id")

        }
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.live_dialog_pk_contri
    }


    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initAdapter assigns pkcoadapter, which goData reads; the tab clicks wired in initView
        // can only fire after this has run.
        initAdapter()
    }

    private fun initView() {
        // Sets the starting tab highlight from strType, with a visible underline and darker text
        // on the active side.
        if (strType == "my") {
            requireView().findViewById<View>(R.id.v_my).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_other).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_my)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tv_other)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
        } else {
            requireView().findViewById<View>(R.id.v_my).visibility = View.GONE
            requireView().findViewById<View>(R.id.v_other).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_other)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tv_my)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
        }

        // throttleFirst drops repeat taps within 500 ms, and bindUntilEvent ends the subscription
        // with the fragment's lifecycle.
        RxView.clicks(requireView().findViewById(R.id.tv_my))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(RxHelper.main_main())
            .compose(bindUntilEvent())
            .subscribe {
                requireView().findViewById<View>(R.id.v_my).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.v_other).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_my)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                requireView().findViewById<TextView>(R.id.tv_other)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                // strType has to change before goData, because goData reads it to choose the id
                // and the adapter mode.
                strType = "my"
                goData()
            }


        RxView.clicks(requireView().findViewById(R.id.tv_other))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(RxHelper.main_main())
            .compose(bindUntilEvent())
            .subscribe {
                requireView().findViewById<View>(R.id.v_my).visibility = View.GONE
                requireView().findViewById<View>(R.id.v_other).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_other)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                requireView().findViewById<TextView>(R.id.tv_my)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                strType = "other"
                goData()
            }
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mRecycler).layoutManager = LinearLayoutManager(activity)
        // The adapter takes the starting side here; later switches reach it through setUserType in
        // goData.
        pkcoadapter = PkContriAdapter(items, strType)
        requireView().findViewById<RecyclerView>(R.id.mRecycler).adapter = pkcoadapter

        requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh).ptrHandler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                goData()
            }
        }
        goData()
    }

    private fun goData() {
        // Passes the current side to the adapter before the request, so refilled rows are drawn in
        // the right mode.
        pkcoadapter.setUserType(strType)
        if (strType == "my") {
            getData(page, user_id)
        } else {
            getData(page, other_id)
        }
    }

    //页数
    private val page = 1

    //获取贡献榜单
    private fun getData(page: Int, user_id: String) {
        // A blank id only shows a toast saying which side's id is empty; the request below still
        // runs.
        if (user_id.isBlank()) {
            if (strType == "my")
                HnToastUtils.showToastShort("我方id为空")
            else
                HnToastUtils.showToastShort("对方id为空")
        }


        val params = RequestParams()
        params.put("page", page)
        // The page size of 10 matches the ten display slots.
        params.put("pagesize", 10)
        params.put("user_id", user_id)
        // pk_log_id is sent only when it is non-empty, so a null argument leaves the parameter
        // out.
        if (!TextUtils.isEmpty(pk_log_id)) {
            params.put("pk_log_id", pk_log_id)
        }
        HnHttpUtils.postRequest("/pk/pkv2/giftLog",
            params,
            "/pk/pkv2/giftLog",
            object : HnResponseHandler<PkContriModel>(PkContriModel::class.java) {
                override fun hnSuccess(response: String) {
                    refreshFinish()
                    // Clears all ten slots first, so entries from an earlier tab or a longer
                    // earlier response don't remain.
                    for (i in 0 until itemsEmty.size) {
                        items[i] = itemsEmty[i]
                    }
                    // Copies the returned entries into the slots in order, starting at slot 0.
                    for (i in 0 until model!!.d.items.size) {
                        //列表只有 10 个位置
                        if (i > 9) {
                            return
                        }
                        items[i] = model!!.d.items[i]
                    }
                    // Hands the same list instance back to the adapter to redraw.
                    pkcoadapter.setNewData(items)
                }

                // On error the current list stays as it is; only the refresh ends and the server
                // message is shown.
                override fun hnErr(errCode: Int, msg: String) {
                    refreshFinish()
                    HnToastUtils.showToastShort(msg)
                }
            })
    }

    //结束刷新
    private fun refreshFinish() {
        // The safe calls make this do nothing when the response arrives after the view is gone.
        view?.findViewById<PtrClassicFrameLayout>(R.id.mRefresh)?.refreshComplete()
    }


    /**
     * With the overrides below, the dialog sits at the bottom at full width, wraps its content
     * height and closes on an outside tap.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }


}
