/*
 * Shows a wallet recharge screen: getInitData fetches the recharge details, stores the returned
 * address, renders it as a QR bitmap and shows both along with the exchange-rate line. The share
 * and copy buttons wired in onCreateNew read those two lateinit fields. Each button checks
 * isInitialized first and does nothing until the request has succeeded.
 */
package com.lanlalor.xiubo.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.dialog.HnShareDialog
import com.lanlalor.xiubo.model.bean.VirtualRecharge
import com.lanlalor.xiubo.utils.HnUiUtils
import com.lanlalor.xiubo.utils.ZXingUtils
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.utils.ScreenUtils

@Route(path = "/app/VirtualRechargeActivity")
class VirtualRechargeActivity : BaseActivity() {
    /**
     * Assigned only in the success callback, so it stays uninitialized until the request returns a
     * usable reply.
     */
    lateinit var address: String
    /**
     * Square QR image of address, 225 dp per side; it is handed to the share dialog as is.
     */
    lateinit var qrImage: Bitmap
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("钱包支付", resources.getColor(R.color.bg_page_main), true)
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            // The QR code only exists once the recharge data has been loaded
            if (!::qrImage.isInitialized) return@setOnClickListener
            val dialog: BaseDialogFragment2 = HnShareDialog.newInstance(qrImage)
            dialog.show(supportFragmentManager, null)
        }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // Returns early both before the request has filled address and when the server sent an
            // empty string.
            if (!::address.isInitialized || TextUtils.isEmpty(address)) {
                return@setOnClickListener
            }
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Replaces whatever the clipboard held with the address as plain text.
            clipboardManager.primaryClip =
                ClipData.newPlainText("Label", address)
            Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show()
        }
    }

    override fun getInitData() {
        // No parameters are sent; the handler parses the reply into VirtualRecharge and exposes
        // the result as model inside the callbacks.
        HnHttpUtils.getRequest(
            "/user/recharge/vcRecharge",
            null,
            null,
            object : HnResponseHandler<VirtualRecharge>(VirtualRecharge::class.java) {
                override fun hnSuccess(response: String) {
                    // Only when c is 0 and d is non-null is the screen filled; otherwise both
                    // fields stay uninitialized and both buttons remain no-ops.
                    if (model.c == 0 && model.d != null) {
                        address = model.d.address!!
                        // Width and height both convert 225 dp to pixels for the screen density,
                        // e.g. 450 px at a density of 2.0, and the image encodes the same string
                        // that copy places on the clipboard.
                        qrImage = ZXingUtils.createQRImage(
                            address,
                            ScreenUtils.dp2px(this@VirtualRechargeActivity, 225F),
                            ScreenUtils.dp2px(this@VirtualRechargeActivity, 225F)
                        )!!
                        findViewById<ImageView>(R.id.imgQrCode).setImageBitmap(qrImage)
                        findViewById<TextView>(R.id.tvQrCode).text = address
                        findViewById<TextView>(R.id.tvZuanShi).text = "1U = ${model.d.coin}(鹭豆)"
                    }
                }

                // Failures are ignored, so the screen stays blank and the buttons keep returning
                // early.
                override fun hnErr(errCode: Int, msg: String) {
                }
            })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_virtual_recharge
    }

}
