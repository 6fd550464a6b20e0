/*
 * Lets the user review an ordered item. getInitData fills in the seller and goods summary from
 * intent extras. The form collects review text, capped in length by a TextWatcher, and a star
 * rating, whose listener writes a label into tv_tt. Tapping tv_submit calls upPin, which posts the
 * review. When the reply has c equal to 0, it posts an "exitShopBuy" EventBus message and closes
 * the screen; HTTP errors are shown as a toast.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.bumptech.glide.Glide
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.tencent.qcloud.tim.uikit.component.CircleImageView
import com.tencent.qcloud.ugckit.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

class OrderPinLunActivity : BaseActivity(), View.OnClickListener {
    override fun getContentViewId(): Int {
        return R.layout.activity_order_pin_lun
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<EditText>(R.id.edi_pj).addTextChangedListener(object : TextWatcher {
            // Text longer than 1000 characters is cut back to its first 1000. The setText call
            // runs this watcher again, but the shortened text passes the length check, so the
            // check does not repeat.
            override fun afterTextChanged(s: Editable?) {
                var text = s.toString()
                if (TextUtils.isEmpty(text)) {
                    return
                }
                if (text.length > 1000) {
                    findViewById<EditText>(R.id.edi_pj).setText(text.substring(0, 1000))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Only whole ratings from 1 to 5 change the label. Any other value, such as 0 or a half
        // step like 2.5, leaves the previous text in tv_tt.
        findViewById<RatingBar>(R.id.rbEv).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating == 1f) {
                findViewById<TextView>(R.id.tv_tt).setText("很差")

            } else if (rating == 2f) {
                findViewById<TextView>(R.id.tv_tt).setText("差")

            } else if (rating == 3f) {
                findViewById<TextView>(R.id.tv_tt).setText("一般")

            } else if (rating == 4f) {
                findViewById<TextView>(R.id.tv_tt).setText("好")

            } else if (rating == 5f) {
                findViewById<TextView>(R.id.tv_tt).setText("非常好")

            }
        }
    }

    override fun getInitData() {
        var sellerImg = intent.getStringExtra("sellerImg")
        var sellerNickname = intent.getStringExtra("sellerNickname")
        var orderNo = intent.getStringExtra("orderNo")
        var ImgArva = intent.getStringExtra("imgArva")
        var goodsName = intent.getStringExtra("goodsName")
        var goodsType = intent.getStringExtra("goodsType")
        // When these extras are absent, num defaults to 0 and price to 0.0, which shows a total of
        // 0.0.
        var num = intent.getIntExtra("num", 0)
        var price = intent.getDoubleExtra("price", 0.0)
        Glide.with(this)
                .load(sellerImg)
                .into(findViewById<CircleImageView>(R.id.cir_anchor));
        Glide.with(this)
                .load(ImgArva)
                .into(findViewById<ImageView>(R.id.img_avatar));
        findViewById<TextView>(R.id.tv_name).setText(sellerNickname);
        findViewById<TextView>(R.id.tv_no).setText(orderNo);
        findViewById<TextView>(R.id.tv_goods_name).setText(goodsName);
        findViewById<TextView>(R.id.tv_goods_type).setText(goodsType);
        findViewById<TextView>(R.id.tv_num).setText("" + num);
        // The total is price times num, rounded to two decimals through a Long. For example, price
        // 19.99 and num 3 give 59.97 × 100 ≈ 5997 after rounding, shown as 59.97.
        findViewById<TextView>(R.id.tv_money).setText("总价：￥" + Math.round(price * num * 100) / 100.0);


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.luskk.jskg.R.id.iv_back -> {
                finish()
            }
            com.luskk.jskg.R.id.tv_submit -> {
                upPin()
            }
        }
    }

    /**
     * Reads orderNo and goodsId from the intent again instead of from stored fields; goodsId is -1
     * when its extra is missing. The rating is cut to an Int, so 3.5 stars is sent as 3. img is
     * always sent as an empty string.
     */
    private fun upPin() {
        val orderNo = intent.getStringExtra("orderNo")
        var goodsId = intent.getIntExtra("goodsId", -1)
        var params = RequestParams();
        params.put("orderNo", orderNo)
        params.put("goodsId", goodsId)
        params.put("reviews", findViewById<EditText>(R.id.edi_pj).getText().toString())
        params.put("starLvl", findViewById<RatingBar>(R.id.rbEv).rating.toInt())
        params.put("img", "")

        HnHttpUtils.postShopRequest("/reviews/saveReviews", params, "pinlun", object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String?) {
                // Only c == 0 closes the screen. A successful HTTP reply with any other code
                // leaves the form open and shows no message.
                if (model.c == 0) {
                    EventBus.getDefault().post("exitShopBuy")
                    finish()
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }
}
