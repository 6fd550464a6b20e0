/*
 * Shows the about screen: an immersive title from the about string resource, with the app's
 * version name from HnUtils filled into the version text view. There is no further data to load,
 * so getInitData is empty.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.utils.HnUtils

class HnAboutDetailActivity : BaseActivity() {
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle(
                R.string.str_about,
                resources.getColor(R.color.bg_page_main),
                true
        )
        // The version name is looked up again each time the screen is created.
        findViewById<TextView>(R.id.tv_version).text = HnUtils.getVersionName(this)
    }

    override fun getInitData() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_about_detail
    }
}
