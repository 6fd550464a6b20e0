/*
 * Decides whether to show an upgrade dialog from the app-wide config, fetching that config first
 * when it or its version block is missing. checkVersion either calls setVersionShow directly or
 * goes through getConfigNew, whose success callback calls setVersionShow. setVersionShow compares
 * the server's latest and minimum version codes with the installed one. It can mark the update as
 * forced before showing the dialog, and calls the VersionListener when no dialog is needed or the
 * user picks the dialog's other action.
 */
package com.lanlalor.xiubo.utils

import android.text.TextUtils
import com.lanlalor.xiubo.dialog.HnUpGradeDialog
import com.hn.library.App
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseActivity
import com.hn.library.manager.HnAppManager
import com.hn.library.model.HnConfigModel
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils

class HnVersionManager(private val mActivity: BaseActivity) {
    /**
     * Optional; every callback site checks it for null, so without a listener the flow ends after
     * the dialog.
     */
    private var listener: VersionListener? = null
    fun setListener(listener: VersionListener?) {
        this.listener = listener
    }

    /**
     * 检测更新
     */
    fun checkVersion() {
        if (HnBaseApplication.getmConfig() == null ||
            HnBaseApplication.getmConfig().version == null
        ) {
            // 未获取到
            getConfigNew()
        } else {
            setVersionShow(HnBaseApplication.getmConfig(), null) // 版本更新
        }
    }

    /**
     * 版本更新 弹窗
     *
     * @param response
     */
    fun setVersionShow(mDBean: HnConfigModel.DBean?, response: String?) {
        if (mDBean != null) {
            // Both callers in this class pass null, so only an outside caller with raw text stores
            // it under "USER_CONFIG_MSG".
            if (!TextUtils.isEmpty(response)) { //有返回内容 才保存
                HnPrefUtils.setString("USER_CONFIG_MSG", response)
            }
            HnBaseApplication.setmConfig(mDBean) //设置 当前的 每次 替换
            if (mDBean.version != null) {
                val code = mDBean.version.code
                var code_low = mDBean.version.code_low
                if (code_low == null) {
                    // A missing minimum becomes "0", so parseInt gets a number and no forced
                    // update occurs for a positive local version code.
                    code_low = "0"
                }
                val download_url = mDBean.version.download_url
                val versionCode = HnUtils.getVersionCode(App.getApplication())
                // When code is empty, no dialog is shown and the listener is not called.
                if (!TextUtils.isEmpty(code)) {
                    //code_low 大于 本地版本 强制更新
                    if (Integer.parseInt(code_low) > versionCode) {
                        mDBean.version.is_force = "Y"
                    }
                    // Example: code "15", local 12 and updateNum 0 show the dialog and raise
                    // updateNum to 1. A later call then shows nothing unless code_low exceeds 12.
                    if ((versionCode < Integer.parseInt(code) //正常线上更新
                                && HnUtils.updateNum <= 0) || Integer.parseInt(code_low) > versionCode
                    ) { //code_low 大于 本地版本 强制更新 次数无限制
                        HnUtils.updateNum++
                        //弹出选择是否
                        val mUpGradeDialog = HnUpGradeDialog.newInstance(
                            download_url, true, mDBean.version.is_force,
                            mDBean.version.content
                        )
                        mUpGradeDialog.setClickListen(object :
                            HnUpGradeDialog.UpdateVersionDialogListener {
                            override fun onExit() {
                                HnAppManager.getInstance().finishAllActivity()
                            }

                            override fun onGoOther() {
                                if (listener != null) {
                                    listener!!.showTeenagerDialog() // 回调
                                }
                            }
                        })
                        // Both flags are false only for a forced update, so then neither back nor
                        // an outside touch dismisses the dialog.
                        mUpGradeDialog.setCancelable("Y" != mDBean.version.is_force)
                        mUpGradeDialog.setBackHide("Y" != mDBean.version.is_force) //不是 强制更新 点击边缘隐藏弹窗
                        mUpGradeDialog.showNow(
                            mActivity.getSupportFragmentManager(),
                            "HnUpGradeDialog"
                        )
                    } else {
                        if (listener != null) {
                            listener!!.showTeenagerDialog() // 回调
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取 所有 配置
     */
    private fun getConfigNew() {
        HnAppConfigUtil.getConfig()
        HnAppConfigUtil.setOnConfigListener(object : HnAppConfigUtil.OnConfigListener() {
            public override fun onSuccess() {
                // onSuccess receives no data, so it re-reads the global config instead.
                if (HnBaseApplication.getmConfig() == null ||
                    HnBaseApplication.getmConfig().version == null
                ) {
                    HnToastUtils.showToastShort("未获取到更新信息")
                } else {
                    setVersionShow(HnBaseApplication.getmConfig(), null) // 版本更新
                }
            }

            // Fetch errors are dropped: there is no message and no listener call.
            public override fun onError(errCode: Int, msg: String) {}
        })
    }

    interface VersionListener {
        fun showTeenagerDialog()
    }
}
