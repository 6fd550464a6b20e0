/*
 * Hosts a SmallVideoDetailFragment full screen, built from the launching intent's extras: the
 * serializable data, the position pos (default 0) and an optional from string. The activity itself
 * only adds a close button and forwards activity results to the share library.
 */
package com.lanlalor.xiubo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.video.SmallVideoDetailFragment
import com.hn.library.base.BaseActivity
import com.hn.library.utils.HnUiUtils
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_video_detail2.*

class SmallVideoDetailActivity : BaseActivity() {

    var mFrom: String = ""
    override fun getContentViewId()=R.layout.activity_video_detail2

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        // Extras are asserted non-null, so starting this screen without a bundle throws; luncher
        // is how it is meant to be opened.
        var pos = intent.extras!!.getInt("pos",0)
        val serializable = intent.extras!!.getSerializable("data")

        val string = intent.extras!!.getString("from")
        // from is optional; when it is missing, mFrom stays empty and is passed to the fragment
        // that way.
        if (string != null) {
            mFrom = string
        }
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, SmallVideoDetailFragment.newInstance(serializable, pos, mFrom))
            .commit()
    }

    override fun getInitData() {
        imgClose.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded to UMShareAPI before super so that share flows started from this screen get
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun luncher(activity: Activity,bundle: Bundle?) {
            activity.startActivity(Intent(activity,SmallVideoDetailActivity::class.java).putExtras(bundle))
        }
    }
}
