/*
 * Shows the same SmallVideoDetailFragment as SmallVideoDetailActivity, built from the same extras,
 * but without immersion setup or forwarding of share results.
 */
package com.lanlalor.xiubo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.video.SmallVideoDetailFragment
import com.hn.library.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video_detail2.*

class VideoDetailActivity : BaseActivity() {

    var mFrom: String = ""
    override fun getContentViewId()=R.layout.activity_video_detail2

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        // As in the other detail screen, the extras must be present or this throws; pos defaults
        // to 0, and a missing from leaves mFrom empty.
        var pos = intent.extras!!.getInt("pos",0)
        val serializable = intent.extras!!.getSerializable("data")

        val string = intent.extras!!.getString("from")
        if (string != null) {
            mFrom = string
        }
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, SmallVideoDetailFragment.newInstance(serializable, pos, mFrom))
            .commit()
    }

    override fun getInitData() {
        imgClose.setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun luncher(activity: Activity,bundle: Bundle?) {
            // Because of CLEAR_TOP with NEW_TASK, if an instance already exists in the target
            // task, the activities above it are removed instead of another copy being stacked on
            // top.
            activity.startActivity(Intent(activity,VideoDetailActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(bundle))
        }
    }
}
