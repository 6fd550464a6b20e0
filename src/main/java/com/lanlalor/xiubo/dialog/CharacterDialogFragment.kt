/*
 * Shows a bottom sheet of identity options from the app-wide config and saves the tapped one to
 * the user profile. A tap sends a request to /user/profile/update with user_identity set to the
 * option's value. If the response code is 0, it hands the option's name to the OnCommitSuccess
 * callback, posts a CharacterEvent with the value and closes; otherwise it toasts the server
 * message. The callback lives in a companion field shared by every instance, and onDestroy swaps
 * it for a no-op only if it is still the one this instance registered.
 */
package com.lanlalor.xiubo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.eventbus.CharacterEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.model.HnConfigModel
import com.hn.library.utils.HnToastUtils
import org.greenrobot.eventbus.EventBus

class CharacterDialogFragment : BaseDialogFragment2(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Taken from HnBaseApplication.mConfig in onViewCreated. onItemClick indexes its
     * identity_options by adapter position, so it must be the same list the adapter shows.
     */
    lateinit var mConfig: HnConfigModel.DBean

    /**
     * The callback this instance passed to newInstance, kept only so onDestroy can tell whether
     * the shared field still points at it.
     */
    private var mCallback: OnCommitSuccess? = null

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_character_dialog
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -2
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.Animation_Bottom_Rising
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops a dialog destroyed late from clearing a callback stored by a
        // newer newInstance call. A no-op replaces the reference because the lateinit field cannot
        // be set to null.
        if (mCallback != null && mOnCommitSuccess === mCallback) {
            mOnCommitSuccess = object : OnCommitSuccess {
                override fun setOnCommitSuccess(character: String) {}
            }
        }
        mCallback = null
    }

    companion object {
        /**
         * Every newInstance call sets this, and hnSuccess reads it, so a result goes to the most
         * recently registered callback rather than necessarily this instance's. It must be set
         * before any success response arrives.
         */
        lateinit var mOnCommitSuccess: OnCommitSuccess

        @JvmStatic
        fun newInstance(onCommitSuccess: OnCommitSuccess): CharacterDialogFragment {
            val args = Bundle()
            val fragment =
                CharacterDialogFragment()
            mOnCommitSuccess = onCommitSuccess
            fragment.mCallback = onCommitSuccess
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mConfig = HnBaseApplication.mConfig
        // With no options, no adapter is attached and only the cancel button does anything.
        if (mConfig.identity_options != null && mConfig.identity_options.size > 0) {
            val list: MutableList<HnConfigModel.DBean.IdentityOptions> =
                mConfig.identity_options
            val privateAdapter = CharacterAdapter(R.layout.tv_empty, list)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = privateAdapter

            privateAdapter.onItemClickListener = this
        }

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    inner class CharacterAdapter(
        layoutResId: Int,
        data: MutableList<HnConfigModel.DBean.IdentityOptions>?
    ) :
        BaseQuickAdapter<HnConfigModel.DBean.IdentityOptions, BaseViewHolder>(layoutResId, data) {
        /**
         * The row layout is R.layout.tv_empty, but the id comes from com.imlibrary.R, so that
         * layout must contain tv_name.
         */
        override fun convert(helper: BaseViewHolder, item: HnConfigModel.DBean.IdentityOptions) {
            helper.setText(com.imlibrary.R.id.tv_name, item.name)
            helper.getView<TextView>(com.imlibrary.R.id.tv_name).gravity = Gravity.CENTER
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // value is captured now, while the name is looked up again by position when the response
        // arrives.
        val value = mConfig.identity_options[position].value
        val params = RequestParams()
        params.put("user_identity", value)
        HnHttpUtils.getRequest(
            "/user/profile/update",
            params,
            "",
            object : HnResponseHandler<BaseResponseModel?>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    // A model.c of 0 counts as success; any other code shows model.m and leaves
                    // the dialog open.
                    if (model.c == 0) {
                        val name =
                            mConfig.identity_options[position].name
                        mOnCommitSuccess.setOnCommitSuccess(name)
                        EventBus.getDefault().post(CharacterEvent(value))
                        dismiss()
                    } else {
                        HnToastUtils.showCenterToast(model.m)
                    }
                }

                // A request failure only toasts the message; the dialog stays open so the user can
                // pick again or cancel.
                override fun hnErr(errCode: Int, msg: String?) {
                    HnToastUtils.showCenterToast(msg)
                }
            })
    }

    /**
     * Receives the display name of the saved option, not the value sent to the server.
     */
    interface OnCommitSuccess {
        fun setOnCommitSuccess(character: String)
    }
}
