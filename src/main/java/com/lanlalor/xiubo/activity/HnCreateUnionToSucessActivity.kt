/*
 * Shows the result screen after a union is created and clears the creation flow beneath it. On
 * creation it asks HnAppManager to finish six named activity classes, including the bank-detail
 * form, so going back does not land in them.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.hn.library.base.BaseActivity
import com.hn.library.manager.HnAppManager

class HnCreateUnionToSucessActivity  : BaseActivity (){

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle("创建公会")
        HnAppManager.getInstance().finishActivity(HnCreateUnionActivity::class.java)
        HnAppManager.getInstance().finishActivity(HnCreateUnionToFinancialBindActivity::class.java)
        HnAppManager.getInstance().finishActivity(HnCreateUnionToUploadCertificateActivity::class.java)
        HnAppManager.getInstance().finishActivity(HnChooseBankActivity::class.java)
        HnAppManager.getInstance().finishActivity(HnLaborUnionActivity::class.java)
        HnAppManager.getInstance().finishActivity(HnUnionDetailsActivity::class.java)

    }

    override fun getContentViewId(): Int  = R.layout.activity_hn_create_union_to_sucess

    override fun getInitData() {
        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            // Calls HnAppManager's no-argument finishActivity, the only action wired up on this
            // screen.
            HnAppManager.getInstance().finishActivity()
        }
    }
}
