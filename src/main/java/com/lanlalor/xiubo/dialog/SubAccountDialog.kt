/*
 * Shows a centred, 300dp-wide dialog listing the accounts returned by "/account/index/list" and
 * lets the user pick one. onViewCreated attaches the adapter, wires row taps and buttons, then
 * calls initData. On a successful response, initData sizes the RecyclerView and then loads the
 * rows. A row tap marks only that row as checked and stores its user_id in mUserId. Confirm hands
 * mUserId to the registered OnLoginListener and dismisses.
 */
package com.lanlalor.xiubo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.AccountListBean
import com.lanlalor.xiubo.utils.HnUiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.ScreenUtils
import kotlinx.android.synthetic.main.dialog_sub_account.*

class SubAccountDialog : BaseDialogFragment2() {

    // Created on first access, which happens in onViewCreated before any response can arrive, so
    // initData's callback always finds the adapter already attached.
    val mAdapter by lazy {
        AccountAdapter()
    }

    // Stays empty until a row is tapped, and confirm passes it on unchanged, so the listener can
    // receive an empty id.
    var mUserId = ""

    companion object {
        @JvmStatic
        fun newInstance(): SubAccountDialog = SubAccountDialog()
    }

    public override fun getAnimationStyle(): Int {
        return R.style.Base_Animation_AppCompat_Tooltip
    }

    public override fun getGravity(): Int {
        return Gravity.CENTER
    }

    public override fun getWidth(): Int {
        return HnUiUtils.dp2px(context, 300F)


    }

    public override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true

    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_sub_account
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = mAdapter
        // Child clicks fire only for views registered through addOnClickListener in convert. Here
        // that is R.id.itemView, so tapping anywhere on a row selects it.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mAdapter.data.forEach {
                it.checked = "N"
            }
            mAdapter.data[position].checked = "Y"
            mUserId = mAdapter.data[position].user_id
            // Refreshes the whole list, since the previously checked row may be anywhere.
            mAdapter.notifyDataSetChanged()
        }
        initData()
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            listener?.login(mUserId)
            dismiss()
        }
    }


    private fun initData() {
        HnHttpUtils.postRequest(
            "/account/index/list",
            null,
            "",
            object : HnResponseHandler<AccountListBean>(AccountListBean::class.java) {
                override fun hnSuccess(response: String) {
                    // A c of 0 means success and d holds the rows; any other code shows the
                    // message m instead.
                    if (model.c == 0) {
                        // Runs before setNewData, so the size check inside sees the list held
                        // before this response.
                        notifyWithLimitItemNumb(
                            model.d.size,
                            60F,
                            recyclerView
                        )
                        mAdapter.setNewData(model.d)
                    } else {
                        HnToastUtils.showCenterToast(model.m)
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    HnToastUtils.showCenterToast(msg)
                }
            })

    }


    // Fixes the list height from the row count. If the adapter holds fewer than limitNumb rows,
    // the height wraps its content. Otherwise it is limitNumb × dp2px(dpHeight): for example 4 ×
    // 60dp gives 240dp in pixels.
    fun notifyWithLimitItemNumb(limitNumb: Int, dpHeight: Float, rv: RecyclerView) {
        val layoutParams = rv.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (mAdapter.data.size < limitNumb) {
            layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            layoutParams.height = ScreenUtils.dp2px(activity, dpHeight) * limitNumb
        }
        rv.layoutParams = layoutParams
    }

    // If no listener is set, confirm only dismisses.
    var listener: OnLoginListener? = null
    fun setOnLoginListener(l: OnLoginListener) {
        listener = l
    }

    interface OnLoginListener {
        fun login(userId: String)
    }

    /**
     * 适配器
     */
    inner class AccountAdapter :
        BaseQuickAdapter<AccountListBean.D, BaseViewHolder>(R.layout.item_sub_account) {
        override fun convert(holder: BaseViewHolder, item: AccountListBean.D) {
            holder.getView<SimpleDraweeView>(R.id.ivAvatar).setImageURI(item.user_avatar)
            holder.getView<TextView>(R.id.tvNickName).text = item.user_nickname
            holder.getView<TextView>(R.id.tvId).text = item.user_id
            // Only the exact value "Y" shows the selected box; any other value, including null,
            // shows it unselected.
            holder.setImageResource(
                R.id.ivState,
                if ("Y" == item.checked) R.drawable.check_box_selected else R.drawable.check_box_unselected
            )
            holder.addOnClickListener(R.id.itemView)
        }
    }


}
