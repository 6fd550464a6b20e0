/*
 * Shows the user's saved shipping addresses from a shop endpoint and lets them add, edit, delete
 * or pick one. onCreateNew registers with EventBus, builds the adapter from the "addCheck" intent
 * extra, wires the row clicks and loads the list through httAddress. Editing and adding open the
 * route "/app/AddressAddActivity". Deleting posts a request and, on success, broadcasts
 * "deleteAddress" and reloads. Tapping a row when addCheck is -1 returns the address as a result
 * and finishes. A "saveAddress" string event on the bus also reloads the list, and onDestroy
 * unregisters from the bus.
 */
package com.peltabex.livelibrary.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.SwipeMenuLayout
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.HnAddressListBean
import kotlinx.android.synthetic.main.activity_shopping_address.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReceivingAddressActivity : BaseActivity() {

    /**
     * Created in onCreateNew before anything else touches it, so later code dereferences it with
     * !!.
     */
    var mAdapter: ListAdapter? = null
    val list: ArrayList<String> = ArrayList()
    /**
     * Read from the "addCheck" intent extra, and -1 when the extra is absent. It decides whether
     * rows show the checkbox and whether tapping a row returns a result.
     */
    var addCheck: Int = -1

    companion object {
        /**
         * Puts no extras on the intent, so an activity started this way has addCheck -1.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, ReceivingAddressActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_shopping_address
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("收货地址", resources.getColor(R.color.themeColor), true)
        // Must stay paired with the unregister in onDestroy; without this registration
        // onAddressSaved never receives events.
        EventBus.getDefault().register(this)
        showAnimation()
        findViewById<TextView>(R.id.newAddress).setOnClickListener {
            // No extras are passed, so the route opens for a new address rather than an edit.
            ARouter.getInstance().build("/app/AddressAddActivity").navigation()
        }
        addCheck = intent.getIntExtra("addCheck", -1)
        mAdapter = ListAdapter(addCheck)
        mRecycler.adapter = mAdapter
        mRecycler.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // Fires only for the view ids that convert registers with addOnClickListener: mEdit,
        // mDelete and itemView.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            var addressIt = mAdapter!!.data[position]
            when (view.id) {
                R.id.mEdit -> {
                    // Passes every field of the row so the edit screen can fill itself in; "id"
                    // identifies the record being edited.
                    ARouter.getInstance().build("/app/AddressAddActivity")
                            .withInt("id", addressIt.id)
                            .withString("receiver", addressIt.receiver)
                            .withString("phone", addressIt.phone)
                            .withString("province", addressIt.province)
                            .withString("city", addressIt.city)
                            .withString("city", addressIt.city)
                            .withString("county", addressIt.county)
                            .withString("address", addressIt.address)
                            .withBoolean("isDefault", addressIt.isDefault)
                            .navigation()
                    // Closes the row's swipe menu so it does not stay open after the action;
                    // getViewByPosition finds that row's SwipeMenuLayout in mRecycler.
                    var swMenue = mAdapter!!.getViewByPosition(mRecycler, position, R.id.mSwiMLay) as SwipeMenuLayout
                    swMenue.smoothClose()
                }
                R.id.mDelete -> {
                    // The request is asynchronous, so the row disappears only when the reload
                    // after a successful delete replaces the data.
                    httDeletAddress(addressIt.id)
                    var swMenue = mAdapter!!.getViewByPosition(mRecycler, position, R.id.mSwiMLay) as SwipeMenuLayout
                    swMenue.smoothClose()
                }
                R.id.itemView -> {
                    // Only a value of -1 makes a row tap pick the address; any other value ignores
                    // the tap.
                    if (addCheck == -1) {
                        var itemId = addressIt.id
                        var itemReceiver = addressIt.receiver
                        var itemPhone = addressIt.phone
                        var itemProvice = addressIt.province
                        var itemCty = addressIt.city
                        var itemCounty = addressIt.county
                        var itemAddress = addressIt.address
                        var intent = Intent()
                        intent.putExtra("id", itemId);
                        intent.putExtra("receiver", itemReceiver);
                        intent.putExtra("phone", itemPhone);

                        // Parts are joined with no separator. For example, "A", "B", "C" and "D"
                        // give "ABCD", and an empty detail address gives "ABC". A null part is
                        // written as the text "null".
                        if (!TextUtils.isEmpty(itemAddress)) {
                            intent.putExtra(
                                    "address",
                                    "$itemProvice" + "$itemCty" + "$itemCounty" + "$itemAddress"
                            );
                        } else {
                            intent.putExtra(
                                    "address",
                                    "$itemProvice" + "$itemCty" + "$itemCounty"
                            );
                        }
                        // Hands the id, receiver, phone and joined address back to the caller with
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK, intent);
                        finish()
                    }

                }


            }


        }
        // Runs last, after the adapter and click listener are in place.
        httAddress()
    }


    /**
     * Fetches the whole list. When the response code is 0, the result replaces the adapter data,
     * and null or empty data clears the list. Any other code, or a failed request, leaves the
     * shown rows unchanged.
     */
    fun httAddress() {
        HnHttpUtils.postShopRequest(
            "/address/getAddressList",
            RequestParams(),
            "getAddress",
            object : HnResponseHandler<HnAddressListBean>(HnAddressListBean::class.java) {
                override fun hnSuccess(response: String?) {
                    if (model!!.getC() == 0) {
                        if (model.data != null && model.data!!.size > 0) {
                            mAdapter!!.setNewData(model.data)
                        } else {
                            mAdapter!!.setNewData(ArrayList())

                        }
                    }
                }

                override fun hnErr(errCode: Int, errMsg: String?) {

                }
            })
    }

    /**
     * Sends the record id. When the response code is 0, it posts "deleteAddress" to other
     * subscribers and reloads the list. onAddressSaved ignores that string, so the reload here is
     * the only one.
     */
    fun httDeletAddress(id: Int) {
        val params = RequestParams()
        params.put("id", id)
        HnHttpUtils.postShopRequest(
            "/address/deleteAddress",
            params,
            "deleteAddress",
            object : HnResponseHandler<BaseResponseModel?>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    Log.e("????", "???")
                    if (model!!.c == 0) {
                        EventBus.getDefault().post("deleteAddress")
                        httAddress()
                    }
                }

                override fun hnErr(errCode: Int, errMsg: String?) {
                    Log.e("????", "???")
                }
            })

    }


    /**
     * Receives every String posted on the default bus, on the main thread; only "saveAddress"
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressSaved(event: String) {
        if (event.equals("saveAddress")) {
            httAddress()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)//反注册EventBus

    }


    /**
     * A nested class rather than an inner one, so it cannot read the activity's field and takes
     * addCheck through its constructor.
     */
    class ListAdapter(addCheck: Int) :
        BaseQuickAdapter<HnAddressListBean.DataBean, BaseViewHolder>(R.layout.item_address_list) {
        val addChecks: Int = addCheck

        override fun convert(helper: BaseViewHolder, item: HnAddressListBean.DataBean) {

            // A default address gets the selected image and the tv_mr label. Other rows get the
            // unselected image, and setGone with false removes the label from the layout.
            if (item.isDefault) {
                helper.setImageResource(R.id.cbSelect, R.drawable.check_box_selected);
                helper.setVisible(R.id.tv_mr, true)
            } else {
                helper.setImageResource(R.id.cbSelect, R.drawable.check_box_unselected)
                helper.setGone(R.id.tv_mr, false)
            }

            // With -1 the checkbox is removed from the layout; any other value shows it.
            when (addChecks) {
                -1 -> {
                    helper.setGone(R.id.cbSelect, false);
                }
                else -> {
                    helper.setVisible(R.id.cbSelect, true);
                }
            }
            helper.setText(R.id.tvName, item.receiver)
            helper.setText(R.id.tvPhone, item.phone)
            helper.setText(
                R.id.tvAddress,
                item.province + item.city + item.county + item.address
            )
            // These registrations are what make the activity's item-child listener fire for each
            // id.
            helper.addOnClickListener(R.id.mEdit)
            helper.addOnClickListener(R.id.mDelete)
            helper.addOnClickListener(R.id.itemView)
        }

    }

    override fun getInitData() {

    }
}
