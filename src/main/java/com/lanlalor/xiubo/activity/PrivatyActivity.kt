/*
 * Shows one of five agreement texts read from bundled asset files, chosen by the "id" intent
 * extra. The title goes into tv_private and the body into tv_content. Both TextViews are looked up
 * in onCreateNew and used with !! in getInitData, so they must be bound before getInitData runs.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PrivatyActivity : BaseActivity(), View.OnClickListener {
    var tv_private: TextView? = null
    var tv_content: TextView? = null


    override fun getContentViewId(): Int {
        return R.layout.activity_privaty
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        tv_private = findViewById<TextView>(R.id.tv_private)
        tv_content = findViewById<TextView>(R.id.tv_content)
        findViewById<View>(com.luskk.jskg.R.id.iv_back).setOnClickListener(this);
    }

    override fun getInitData() {
        // A missing id defaults to 1. Values outside 1 to 5 match no branch and leave both views
        // with their layout text.
        var id = intent!!.getIntExtra("id", 1)

        when (id) {
            1 -> {
                tv_private!!.setText("隐私政策")
                tv_content!!.setText(getTermsString("ysxy.text"))
            }
            2 -> {
                tv_private!!.setText("用户协议")
                tv_content!!.setText(getTermsString("yhxy.text"))
            }
            //3-直播协议
            //4-消费者协议

            3 -> {
                tv_private!!.setText("直播协议")
                tv_content!!.setText(getTermsString("zbxy.text"))
            }
            4 -> {
                tv_private!!.setText("消费者协议")
                tv_content!!.setText(getTermsString("xfzxy.text"))
            }
            5 -> {
                tv_private!!.setText("开播协议")
                tv_content!!.setText(getTermsString("sqgl.text"))
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.getId()) {
            com.luskk.jskg.R.id.iv_back -> {
                finish()
            }
        }

    }


    /**
     * Joins the asset's lines with their line breaks dropped, so the file's layout comes only from
     * the escape sequences handled below. If opening or reading fails, the stack trace is printed
     * and an empty string is returned.
     */
    private fun getTermsString(name: String): String {

        var builder = StringBuilder()
        try {
            var bufferedReader = BufferedReader(InputStreamReader(assets.open(name)))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            bufferedReader.close()
            // The pattern "\\n" is a literal backslash followed by n. Each such pair in the file
            // becomes a real newline here.
            return builder.toString().replace("\\n", "\n")

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""

    }


}
