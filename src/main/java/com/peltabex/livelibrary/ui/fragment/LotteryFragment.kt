/*
 * Shows the game list carried in the fragment arguments in a RecyclerView and passes the tapped
 * entry to a callback. newInstance puts the serialized GameBean into the arguments and sets the
 * callback directly on the new instance. initView builds a LiveLotteryAdapter from gameBean.list
 * and registers the fragment as its item-click listener, so taps reach onItemClick.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseFragment
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.LiveLotteryAdapter
import com.peltabex.livelibrary.model.bean.GameBean
import java.io.Serializable

class LotteryFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener {
    /**
     * lateinit means onGameItemClick must be set before any item is tapped; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onGameItemClick: OnGameItemClick

    interface OnGameItemClick {
        fun setOnGameItemClick(item: GameBean.ListDTO)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_lottery;
    }

    override fun initData() {
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The arguments must hold a non-null GameBean under "game"; if they don't, the cast to the
        // non-null GameBean type throws.
        val gameBean = this.arguments?.getSerializable("game") as GameBean
        mRootView.findViewById<RecyclerView>(R.id.recyclerView)
            .let {
                val adapter: BaseQuickAdapter<GameBean.ListDTO, BaseViewHolder> = LiveLotteryAdapter(gameBean.list)
                it.adapter = adapter
                adapter.setOnItemClickListener(this)
            }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // getItem(position) looks up the tapped row in the adapter's list, and the cast fixes its
        // type before it is handed on.
        onGameItemClick.setOnGameItemClick(adapter?.getItem(position) as GameBean.ListDTO)
    }

    companion object {
        @JvmStatic
        fun newInstance(gameBeans: Serializable?, onGameItemClick: OnGameItemClick) =
            LotteryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("game", gameBeans)
                }
                // The callback is stored as a field and not in the arguments Bundle, so only this
                // instance has it.
                this.onGameItemClick = onGameItemClick
            }
    }
}
