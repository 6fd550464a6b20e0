/*
 * Shows the user's bag list in a RecyclerView, loaded by a single GET request that starts while
 * the view is set up. initView finds the views, attaches an empty adapter and then starts the
 * request. The response either replaces the adapter's data or switches the loading layout to its
 * empty state with a message. initData does nothing, so the list is loaded only once, from
 * initView.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hn.library.base.BaseFragment
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.loadstate.HnLoadingLayout
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.HnPackAdapter
import com.peltabex.livelibrary.model.UserPack

class BagFragment : BaseFragment() {
    var hnLoadingLayout: HnLoadingLayout? = null
    var recyclerView: RecyclerView? = null
    var hnPackAdapter: HnPackAdapter? = null
    override fun getContentViewId(): Int {
        return R.layout.fragment_bag
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        hnLoadingLayout = mRootView.findViewById(R.id.mHnLoadingLayout)
        recyclerView = mRootView.findViewById(R.id.recyclerview)

        // The adapter starts with no items so the list can be attached before the request returns;
        // the success handler then fills it in place.
        hnPackAdapter = HnPackAdapter(emptyList())
        recyclerView!!.adapter = hnPackAdapter
        httpMyPack()
    }

    override fun initData() {}
    private fun httpMyPack() {
        HnHttpUtils.getRequest(
            "/user/game/packList",
            null,
            TAG,
            object : HnResponseHandler<UserPack?>(UserPack::class.java) {
                override fun hnSuccess(response: String) {
                    // Only a result code of 0 with a non-null body counts as success; any other
                    // code, or a missing body, falls to the same empty state as an empty list.
                    if (model.c == 0 && model.d != null) {
                        val list = model.d.list
                        if (!list.isEmpty()) {
                            // setNewData replaces the adapter's items rather than appending, so
                            // each response shows only its own list.
                            hnPackAdapter!!.setNewData(list)
                        } else {
                            hnLoadingLayout!!.setStatus(HnLoadingLayout.EMPTY)
                            hnLoadingLayout!!.setEmptyText("您背包没有礼物~")
                        }
                    } else {
                        hnLoadingLayout!!.setStatus(HnLoadingLayout.EMPTY)
                        hnLoadingLayout!!.setEmptyText("您背包没有礼物~")
                    }
                }

                // Errors leave the loading state and show the error message in the empty view.
                override fun hnErr(errCode: Int, msg: String) {
                    hnLoadingLayout?.setStatus(HnLoadingLayout.EMPTY)
                    hnLoadingLayout?.setEmptyText(msg)
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(): BagFragment {
            val args = Bundle()
            val fragment = BagFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
