/*
 * Lets the user edit a union introduction. The current text arrives as the intro extra and is
 * placed in the field. Saving a non-empty value returns it under the same key with RESULT_OK, then
 * closes the screen.
 */
package com.lanlalor.xiubo.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.lanlalor.xiubo.R
import com.hn.library.base.BaseActivity
import com.hn.library.manager.HnAppManager
import com.hn.library.utils.HnToastUtils
import kotlinx.android.synthetic.main.activity_hn_edit_union_intro.*

/**
 *修改公会简介
 */
class HnEditUnionIntroActivity : BaseActivity() {


    // Stays empty when no extras are passed, and the field then keeps whatever the layout gives
    // it.
    var intro: String = "";

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle("公会简介")
        setShowSubTitle(true)
        mSubtitle.text = "保存";
        mSubtitle.setOnClickListener {
            // Only emptiness is checked; whitespace-only text is accepted.
            val name = et_intro.text.toString();
            if (TextUtils.isEmpty(name)) {
                HnToastUtils.showToastShort("公会简介不能为空")
                return@setOnClickListener;
            }
            requestTosave(name);
        }
    }

    override fun getInitData() {
        val bundle = intent.extras;
        if (bundle != null) {
            intro = bundle.getString("intro") ?: ""
            et_intro.setText(intro)
        }
    }

    //保存
    private fun requestTosave(name: String) {
        // The result uses the same intro key this screen reads on entry.
        val intent = Intent();
        val bundle = Bundle();
        bundle.putString("intro", name);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        HnAppManager.getInstance().finishActivity()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_edit_union_intro;
    }
}
