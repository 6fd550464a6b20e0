/*
 * Hub screen listing the user's account features, where each labelled row opens another screen, a
 * dialog or a web page when tapped. The user bean arrives as a serializable extra written by
 * start, and only the contribution-list row needs it. getInitData triggers getRealNameState, which
 * asks the server for real-name certification details, stores them in dBean and writes a status
 * label. The authentication row refuses to open until that request has filled dBean. Request
 * failures show up as toasts.
 */
package com.lanlalor.xiubo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.account.HnUserPackActivity
import com.lanlalor.xiubo.activity.auth.AuthAnchorApplyAct
import com.lanlalor.xiubo.activity.auth.AuthReadyAct
import com.lanlalor.xiubo.activity.market.MarketActivity
import com.lanlalor.xiubo.dialog.CharacterDialogFragment
import com.lanlalor.xiubo.model.HnAuthDetailModel
import com.lanlalor.xiubo.utils.HnUiUtils
import com.lanlalor.xiubo.utils.HnUserUtil
import com.coorchice.library.SuperTextView
import com.hn.library.base.BaseActivity
import com.hn.library.global.NetConstant
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.model.HnLoginBean
import com.hn.library.user.UserManager
import com.hn.library.utils.HnToastUtils
import com.peltabex.livelibrary.ui.anchor.activity.AnchorListActivity

class MineAllActivity : BaseActivity() {
    /**
     * Certification details from the last successful check. Null until getRealNameState gets a
     * response with c == 0, and the authentication row shows a loading toast while it is null.
     */
    private var dBean: HnAuthDetailModel.DBean? = null
    var mUserInfo: HnLoginBean? = null
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("全部", resources.getColor(R.color.bg_page_main), true)
        // The extra is read under the same key that start writes. When the activity is opened
        // without it, mUserInfo stays null and the contribution-list row does nothing.
        val loginBean = intent.getSerializableExtra("mUserInfo")
        if (loginBean != null) {
            mUserInfo = loginBean as HnLoginBean?
        }
        findViewById<SuperTextView>(R.id.tvPack).setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    HnUserPackActivity::class.java
                )
            )
        }

        findViewById<SuperTextView>(R.id.tvMarket).setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    MarketActivity::class.java
                )
            )
        }

        findViewById<SuperTextView>(R.id.tvGongXianBang).setOnClickListener {
            // Without a user bean there is no user_id to pass, so the tap is ignored silently.
            if (mUserInfo == null) {
                return@setOnClickListener
            }
            intent = Intent(
                mActivity,
                HnFansContributeListActivity::class.java
            )
            intent.putExtra("userId", mUserInfo!!.user_id)
            startActivity(intent)
        }
        findViewById<SuperTextView>(R.id.tvGiftRecord).setOnClickListener {
            mActivity.openActivity(HnMyGiftActivity::class.java)
        }

        findViewById<SuperTextView>(R.id.tvMyGiftNum).setOnClickListener {
            mActivity.openActivity(hnMyGiftValueActivity::class.java)
        }
        findViewById<SuperTextView>(R.id.tvAchievement).setOnClickListener {
            mActivity.openActivity(HnMineAchievementActivity::class.java)
        }
        findViewById<SuperTextView>(R.id.tvAuthentication).setOnClickListener {

            // The tap can come before the certification request returns, or after it failed, so
            // dBean may still be null here.
            if (dBean == null) {
                HnToastUtils.showCenterToast("数据正在加载中")
                return@setOnClickListener
            }
            AuthReadyAct.launch(mActivity, dBean!!)
        }

        findViewById<SuperTextView>(R.id.tvInvite).setOnClickListener {
            // TextUtils.isEmpty treats both a null and an empty invite code as missing, so only
            // users with a code reach the invitation page.
            if (TextUtils.isEmpty(
                    UserManager.getInstance().user.user_invite_code
                )
            ) {
                HnToastUtils.showToastShort("您还不是推广员哦 ~ ")
                return@setOnClickListener
            }
            // The page address is the shop H5 base plus /invitation, with the current token
            // appended as the access_token query parameter; it is opened with the share mode
            // string.
            HnWebActivity.luncher(
                mActivity, "邀请好友",
                NetConstant.BASE_Shop_H5 + "/invitation" + "?access_token=" + UserManager.getInstance().token,
                "share"
            )
        }

        findViewById<SuperTextView>(R.id.tvShowBillboard).setOnClickListener {
            mActivity.openActivity(AnchorListActivity::class.java)
        }
        findViewById<SuperTextView>(R.id.tvMyInvite).setOnClickListener {
            mActivity.openActivity(HnInviteMyFriendActivity::class.java)
        }
        findViewById<SuperTextView>(R.id.tvLevel).setOnClickListener {
            mActivity.openActivity(LevelWebAct::class.java)
        }
        findViewById<SuperTextView>(R.id.tvMyOrder).setOnClickListener {
            mActivity.openActivity(HnMyOrderActivity::class.java)
        }
        findViewById<SuperTextView>(R.id.tvSellOrder).setOnClickListener {
            mActivity.openActivity(OrderMjctivity::class.java)
        }
        findViewById<SuperTextView>(R.id.tvAnchorAuth).setOnClickListener {
            AuthAnchorApplyAct.launch(mActivity, UserManager.getInstance().user.user_is_anchor)
        }
        findViewById<SuperTextView>(R.id.tvCharacter).setOnClickListener {
            // When the dialog reports a committed character, the row's own text is replaced with
            // it, so the label shows the latest choice without a reload.
            CharacterDialogFragment.newInstance(object : CharacterDialogFragment.OnCommitSuccess {
                override fun setOnCommitSuccess(character: String) {
                    findViewById<SuperTextView>(R.id.tvCharacter).text = character
                }
            }).show(supportFragmentManager, "character")
        }
        findViewById<SuperTextView>(R.id.tvMiniCollect).setOnClickListener {
            mActivity.openActivity(VideoCollectionAct::class.java)
        }
    }

    private fun getRealNameState() {
        HnHttpUtils.postRequest(
            "/user/certification/check",
            null, TAG,
            object : HnResponseHandler<HnAuthDetailModel>(HnAuthDetailModel::class.java) {
                override fun hnSuccess(response: String) {
                    // If the handler could not parse the body, model is null; nothing is changed
                    // then and dBean keeps its previous value.
                    if (model == null) {
                        return
                    }
                    if (model!!.c == 0) {

                        dBean = model!!.d
                        // Copies the returned auth URL into HnUserUtil.mAuthUrl on every
                        // successful check.
                        HnUserUtil.mAuthUrl = dBean!!.url
                        // Status is read only for submitted applications. C, Y and N each map to a
                        // label; any other status returns without touching tvState, leaving the
                        // layout's text. Unsubmitted applications fall through to the
                        // not-certified label.
                        if ("Y" == dBean!!.is_submit) {
                            if ("C" == dBean!!.user_certification_status) {
                                findViewById<TextView>(R.id.tvState).text = "认证中……"
                                return
                            }
                            if ("Y" == dBean!!.user_certification_status) {
                                findViewById<TextView>(R.id.tvState).text = "已认证"
                                return
                            }
                            if ("N" == dBean!!.user_certification_status) {
                                findViewById<TextView>(R.id.tvState).text = "认证不通过"
                                return
                            }
                            return
                        }
                        findViewById<TextView>(R.id.tvState).text = "未认证"
                    } else {
                        // A non-zero c shows the server's message m, and dBean is not updated.
                        HnToastUtils.showToastShort(model!!.m)
                    }
                }

                override fun hnErr(errCode: Int, msg: String) {
                    // Every error code except 2 is toasted; code 2 is dropped silently.
                    if (2 != errCode) HnToastUtils.showToastShort(msg)
                }
            })
    }

    override fun getInitData() {
        getRealNameState()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_mine_all
    }

    companion object {
        /**
         * Exposes start as a static method to Java callers. It puts userInfo under the mUserInfo
         * key that onCreateNew reads back.
         */
        @JvmStatic
        fun start(context: Activity, userInfo: HnLoginBean) {
            val intent = Intent(context, MineAllActivity::class.java)
            intent.putExtra("mUserInfo", userInfo)
            context.startActivity(intent)
        }
    }
}
