/*
 * Lets the user pick a topic and returns it to the calling screen. Tags are fetched from the
 * common tags endpoint and shown in TopicAdapter. Tapping a row puts its categoryName in the
 * result intent with code 200 and closes the screen.
 */
package com.lanlalor.xiubo.activity.video

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.adapter.TopicAdapter
import com.lanlalor.xiubo.model.bean.Topic
import com.lanlalor.xiubo.utils.HnUiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnToastUtils

import java.util.Collections

class TopicActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {


    /**
     * Assigned in onCreateNew; both the network callback and onItemClick read it.
     */
    lateinit var topicAdapter: TopicAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_topic
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("\u9009\u62e9\u8bdd\u9898", resources.getColor(R.color.bg_page_main), true)
        // Starts empty and is filled when the tag response arrives.
        topicAdapter = TopicAdapter(Collections.emptyList())
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.adapter = topicAdapter
        topicAdapter.onItemClickListener = this
    }

    override fun getInitData() {
        val requestParams = RequestParams()
        requestParams.put("type", 4)
        HnHttpUtils.getRequest("/user/common/getTags", requestParams, "", object : HnResponseHandler<Topic>(Topic::class.java) {
            override fun hnSuccess(response: String?) {
                // c == 0 means success. Any other code shows the message m and leaves the list
                // unchanged.
                if (model.c == 0) {
                    topicAdapter.setNewData(model.d)
                } else {
                    HnToastUtils.showToastShort(model.m)
                }
            }

            // On a request error, only a toast is shown and the list keeps its current contents.
            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showToastShort(msg)

            }

        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent()
        // position indexes the adapter's data, which is the list set from model.d.
        intent.putExtra("categoryName", topicAdapter.data[position].categoryName)
        // 200 is not RESULT_OK (-1), so callers must check for 200 to read categoryName.
        setResult(200, intent)
        finish()
    }
}
