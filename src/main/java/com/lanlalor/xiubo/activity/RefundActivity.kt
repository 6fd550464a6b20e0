/*
 * Collects a refund or return request for one order and posts it to the shop backend. A caller
 * starts it through openActivity with a title, an order number and a maximum amount; a title of
 * "仅退款" hides the photo section, and any other title shows it. Photos picked from the grid's add
 * tile are uploaded one at a time through /file/uploadImg. Each returned URL goes both into the
 * grid list mData and, in the same order, into list_file. The submit button checks the amount and
 * the reason, asks for confirmation, then upHttp sends the order number, reason, type, amount,
 * comma-joined photo URLs and remark.
 */
package com.lanlalor.xiubo.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.video.SimplePlayerActivity
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog
import com.lanlalor.xiubo.dialog.RefundReasonDialog
import com.lanlalor.xiubo.fragment.OkTuikuanShopDialog
import com.lanlalor.xiubo.model.FileUpDataBean
import com.lanlalor.xiubo.model.HnLocalImageModel
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.base.baselist.BaseViewHolder
import com.hn.library.base.baselist.CommRecyclerAdapter
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.picker.photo_picker.HnPhotoUtils
import com.hn.library.utils.EncryptUtils
import com.hn.library.utils.FrescoConfig
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnFileUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.PermissionHelper
import com.hn.library.view.FrescoImageView
import com.tencent.qcloud.uikit.common.utils.ImageUtil
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.dalriro.activity.TCVideoCutActivity
import com.dalriro.activity.TXVideoRecordActivity
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl
import java.io.File
import kotlinx.android.synthetic.main.activity_refund.*
import org.greenrobot.eventbus.EventBus

class RefundActivity : BaseActivity() {

    private var mPlayUrl: String? = null
    /**
     * Server URLs of uploaded photos, kept in the same order as the photo entries of mData so that
     * a grid position also indexes this list; upHttp joins it with commas.
     */
    var list_file: MutableList<String> = mutableListOf()
    /**
     * Items of the photo grid, where the entry of type "add" is the add tile; while fewer than six
     * photos are present it sits after all of them.
     */
    private val mData = ArrayList<HnLocalImageModel>()
    /**
     * Rebuilt by launcher on each preview as the URLs of every non-add item.
     */
    private val mDataUrl: ArrayList<String> = ArrayList<String>()
    private var mAdapter: CommRecyclerAdapter? = null
    /**
     * Created when the add tile is tapped while the grid holds only that tile, then reused for
     * later taps.
     */
    private var hnPublishSLTypeDialog: HnPublishSLTypeDialog? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_refund
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        // The title extra sets both the screen title and the request type: "仅退款" means refund
        // only, and anything else means refund with return of goods.
        val type: String = intent.getStringExtra("title")
        setImmersionTitle(type, resources.getColor(R.color.themeColor), true)
        showAnimation()
        // Refund-only requests carry no photos, so the photo labels and grid are hidden.
        if (type.equals("仅退款")) {
            tv_th_zp.visibility=View.GONE
            tv_zdt.visibility=View.GONE
            mRecycler.visibility = View.GONE
        }else{
            tv_th_zp.visibility=View.VISIBLE
            tv_zdt.visibility=View.VISIBLE
            mRecycler.visibility = View.VISIBLE
        }
        initView()
        val returnMoney = intent.getStringExtra("returnMoney")
        tv_max_moey.text = "（最大不超过￥${returnMoney})"
        edi_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Replaces any value above the maximum with the maximum itself. For a maximum of "50",
            // typing 60 sets the text to "50"; that fires this watcher again, which stops because
            // 50 is not greater than 50.
            override fun afterTextChanged(s: Editable?) {
                val toString = s.toString()
                if (TextUtils.isEmpty(toString)) {
                    return
                }
                // Partial input such as "." does not parse and is left as typed.
                val returnM = toString.toDoubleOrNull() ?: return
                if (returnM > (returnMoney.toDouble())) {
                    edi_money.setText(returnMoney)
                }
            }

        })

        //remark
        edi_remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Caps the remark at 35 characters; the setText call fires the watcher again with
            // exactly 35 characters, which ends the loop.
            override fun afterTextChanged(s: Editable?) {
                val remark = s.toString()
                if (remark.length > 35) {
                    edi_remark.setText(remark.substring(0, 35))
                }
            }

        })

        // Checks run in order: the amount must parse, it must not exceed the maximum, and a reason
        // must have replaced the placeholder. The first failing check shows a toast and stops.
        tv_up_exite.setOnClickListener {
            val returnM = edi_money.text.toString()
            if (returnM.toDoubleOrNull() == null) {
                ToastUtil.toastShortMessage("请输入金额")
                return@setOnClickListener
            }
            val returnInputM = returnM.toDouble()
            val intended = intent.getStringExtra("returnMoney")
            val returnIntentM = intended.toDouble()
            if (returnInputM> returnIntentM) {
               ToastUtil.toastShortMessage("退款金额不得大于"+returnIntentM)
                return@setOnClickListener
            }

            // The reason counts as unset while the label still shows the placeholder text that a
            // selection in RefundReasonDialog overwrites.
            if (tvRefundReason.text.toString().equals("请选择退款理由")){
                ToastUtil.toastShortMessage("请选择退款理由")
                return@setOnClickListener
            }
            val titleType: String = intent.getStringExtra("title")
            var title_btn = ""
            var title_hint = ""
            // The confirmation dialog's button and prompt follow the same title split as the
            // request type in upHttp.
            if (titleType.equals("仅退款")) {
                title_btn = "退款申请"
                title_hint = "是否确认申请退款"
            } else {
                title_btn = "退货申请"
                title_hint = "是否确认申请退货"
            }
            val alertDialog = OkTuikuanShopDialog.newInstance(title_btn, title_hint)
            alertDialog.setOnclick(object : OkTuikuanShopDialog.OnclickSucess {
                // The wait indicator is shown here, and upHttp's response handlers dismiss it
                // through done.
                override fun onSucess() {
                    showDoing(resources.getString(R.string.please_wait_time), null)
                    upHttp()
                }
            })
            alertDialog.show(supportFragmentManager, "")

        }
    }

    companion object {
        /**
         * Puts on the intent the three extras that onCreateNew, the submit button and upHttp read
         * back.
         */
        fun openActivity(
            context: Context,
            title: String,
            orderNo: String,
            returnMoney: String,
        ) {
            val intent = Intent()
            intent.putExtra("title", title)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("returnMoney", returnMoney)
            intent.setClass(context, RefundActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Seeds the grid with a single add tile; the ?. call skips the refresh if initView has not yet
     * created mAdapter.
     */
    override fun getInitData() {
        val hnLocalImageModel = HnLocalImageModel("", "add")
        mData.add(hnLocalImageModel)
        mAdapter?.notifyDataSetChanged()
    }

    fun initView() {
        // The chosen reason is written into the label, and that label text is what the submit
        // check and upHttp read.
        tvRefundReason.setOnClickListener {
            RefundReasonDialog.newInstance(object : RefundReasonDialog.SelectListener{
                override fun onSelect(msg: String) {
                    tvRefundReason.text=msg
                }
            }).show(supportFragmentManager,"")
        }
        mAdapter = object : CommRecyclerAdapter() {

            // Each cell shows either the add icon or the photo with its delete button; the play
            // icon stays hidden in both cases.
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val m = mData[position]
                if (m.type == "add") {
                    holder.getView<View>(R.id.ivAdd).visibility = View.VISIBLE
                    holder.getView<View>(R.id.image).visibility = View.GONE
                    holder.getView<View>(R.id.iv_delete).visibility = View.GONE
                    holder.getView<View>(R.id.ivPlay).visibility = View.GONE

                } else {
                    holder.getView<View>(R.id.ivAdd).visibility = View.GONE
                    holder.getView<View>(R.id.image).visibility = View.VISIBLE
                    (holder.getView<View>(R.id.image) as FrescoImageView).controller =
                        FrescoConfig.getController(m.url)
                    holder.getView<View>(R.id.iv_delete).visibility = View.VISIBLE

                    holder.getView<View>(R.id.ivPlay).visibility = View.GONE
                }
                // Removes the tapped photo from mData and the same index from list_file, restores
                // the add tile if needed, then redraws the whole grid.
                holder.getView<View>(R.id.iv_delete).setOnClickListener {
                    mData.removeAt(position)
                    // The add tile can only be missing when a removal brings the list from six
                    // entries to five, because updateHeader stops appending it once six photos
                    // fill the grid. Example: six photos, delete one, five photos remain and the
                    // add tile is appended back.
                    if (mData.size == 5) {
                        val hnLocalImageModel = mData[mData.size - 1]
                        if (!hnLocalImageModel.type.equals("add")) {
                            val hnLocalImageModel = HnLocalImageModel("", "add")
                            mData.add(hnLocalImageModel)
                        }

                    }
                    // Photo positions in mData match indexes in list_file because the add tile
                    // always comes after the photos.
                    if (list_file.size > position) {
                        list_file.removeAt(position)
                    }

                    mAdapter!!.notifyDataSetChanged()
                }

                //打开相册
                holder.getView<ImageView>(R.id.ivAdd).setOnClickListener {
                    if (mData != null) {
                        // With only the add tile present, a fresh photo-type dialog is made;
                        // otherwise the earlier dialog is shown again.
                        if (mData.size == 1) {
                            hnPublishSLTypeDialog =
                                HnPublishSLTypeDialog.newInstance(HnPublishSLTypeDialog.Type.PHOTO)
                        }
                        hnPublishSLTypeDialog!!.show(supportFragmentManager, "header")
                        hnPublishSLTypeDialog!!.setOnCallBack(object :
                            HnPublishSLTypeDialog.OnCallBack {
                            override fun onImage(bitmap: Bitmap, uri: Uri) {
                                // The file name is the current date as yyyyMMdd, then the MD5 hex
                                // of a random value, then ".png", so each picked image gets its
                                // own file.
                                val time = HnDateUtils.getCurrentDate("yyyyMMdd").uppercase()
                                val sc =
                                    time + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(
                                        false,
                                        5)) + ".png"
                                // The bitmap is compressed and written to a file, and the upload
                                // starts only if that file exists.
                                val cImg = ImageUtil.compressImage(bitmap)
                                val imgFile =
                                    HnPhotoUtils.bitmapToFile(this@RefundActivity, cImg, sc)
                                if (imgFile.exists()) {
                                    updateHeader(imgFile)
                                }
                                hnPublishSLTypeDialog!!.dismiss()
                            }

                            override fun onVideo() {
                                // Camera and audio access are checked before storage permissions,
                                // and the recorder opens only when all pass; the dialog is
                                // dismissed in every branch.
                                if (PermissionHelper.isCameraUseable() && PermissionHelper.isAudioRecordable()) {
                                    // 录音和录像都授权了
                                    if (PermissionHelper.hasPermission(
                                            mActivity,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )
                                    ) {
                                        val intent =
                                            Intent(mActivity, TXVideoRecordActivity::class.java)
                                        intent.putExtra("isPublishDy", true)
                                        startActivity(intent)
                                    } else {
                                        HnToastUtils.showToastShort("请开启存储权限")
                                    }
                                } else {
                                    // 没有授权
                                    HnToastUtils.showToastShort("请开启相机或录音权限")
                                }
                                hnPublishSLTypeDialog!!.dismiss()
                            }

                            // A video picked from the gallery goes to the cut screen instead of
                            // being uploaded here.
                            override fun onGalleyVideo(path: String, bitmap: Bitmap) {
                                startVideoCutActivity(path)
                                hnPublishSLTypeDialog!!.dismiss()
                            }

                        })
                    }


                }

                holder.getView<View>(R.id.image).setOnClickListener {


                    // A "video" item at position 0 opens the player with mPlayUrl; every other
                    // tapped image opens the pager preview.
                    if (position == 0 && mData[0].type == "video") {
                        startActivity(
                            Intent(mActivity, SimplePlayerActivity::class.java)
                                .putExtra("videoUrl", mPlayUrl)
                                .putExtra("title", "视频")
                        )

                    } else
                        launcher(it, position, mData)

                }


            }

            override fun getLayoutID(i: Int): Int {
                return R.layout.item_publish_photo
            }

            override fun getItemCount(): Int {
                return mData.size
            }
        }

        // Four columns, and vertical scrolling is turned off so the grid itself never scrolls.
        val layoutManager1: GridLayoutManager =
            object : GridLayoutManager(this, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        layoutManager1.orientation = GridLayoutManager.VERTICAL
        mRecycler.layoutManager = layoutManager1
        mRecycler.adapter = mAdapter
    }

    /**
     * Opens the full-screen pager over all photo URLs, passing the tapped view's screen position
     * and measured size as start_x, start_y, start_w and start_h. start_pos is the grid position
     * clamped to the range 0 to the list size. Since the add tile comes last, a photo's grid
     * position equals its index in the filtered list; for example, tapping position 2 in [u1, u2,
     * u3, add] starts at u3.
     */
    private fun launcher(view: View, position: Int, datas: List<HnLocalImageModel>?) {
        if (datas == null) return
        mDataUrl.clear()
        // the add tile is left out of the preview list
        val sublist = datas.filter { it.type != "add" }
        for (p in 0 until sublist.size) {
            mDataUrl.add(sublist.get(p).url)
        }
        val intent = Intent(this, HnPhotoPagerActivity::class.java)
        val args = Bundle()
        args.putInt(
            "start_pos",
            Math.min(mDataUrl.size, Math.max(0, position))
        )
        val imagePos = IntArray(2)
        view.getLocationOnScreen(imagePos)
        args.putInt("start_x", imagePos[0])
        args.putInt("start_y", imagePos[1])
        args.putInt("start_w", view.measuredWidth)
        args.putInt("start_h", view.measuredHeight)
        args.putStringArrayList("photo_list", mDataUrl)
        intent.putExtras(args)
        startActivity(intent)
    }

    /**
     * 启动视频裁剪页面
     */
    fun startVideoCutActivity(path: String?) {
        // Besides the picked path, forwards cateid, cateName, is_main and isPublishStore from this
        // screen's own intent. openActivity sets none of them, so they arrive as null or false
        // unless the starting intent carries them.
        val intent = Intent(this, TCVideoCutActivity::class.java)
        intent.putExtra("key_video_editer_path", path)
        intent.putExtra("cateid", getIntent().getStringExtra("cateid"))
        intent.putExtra("cateName", getIntent().getStringExtra("cateName"))
        intent.putExtra("is_main", getIntent().getStringExtra("is_main"))
        intent.putExtra("isPublishDy", true)
        intent.putExtra("isPublishStore", getIntent().getBooleanExtra("isPublishStore", false))
        startActivity(intent)
    }

    private fun upLoadImage(file: File) {
        showDoing(resources.getString(R.string.please_wait_time), null)
        HnUpLoadPhotoControl.getTenSign(file, 1, "public")

        HnUpLoadPhotoControl.setUpStutaListener(object : HnUpLoadPhotoControl.UpStutaListener {

            override fun uploadSuccess(path: String, img_token: Any, type: Int) {
                HnFileUtils.deleteFile(file)
                done()
                //添加一个
                val model = HnLocalImageModel()
                model.url = path
                model.type = "url"
                if (mData.size < 2) {
                    mData.add(0, model)
                } else {
                    mData.add(mData.size - 1, model)
                }
                if (mData.size > 9) {
                    mData.removeAt(9)
                }
                mAdapter!!.notifyDataSetChanged()
                mDataUrl.add(path)
            }

            override fun uploadError(code: Int, message: String) {
                done()
                HnToastUtils.showToastShort(message)
            }

            override fun uploadProgress(progress: Int, type: Int) {
            }

        })
    }

    /**
     * Uploads one image file, then turns the trailing add tile into the photo entry and appends a
     * fresh add tile while the list stays under six entries, so the sixth photo fills the grid
     * with no add tile. Example: [u1, add] becomes [u1, u2] and then [u1, u2, add].
     */
    fun updateHeader(imgFile: File) {
        showDoing(resources.getString(R.string.please_wait_time), null)
        HnHttpUtils.postUpFileRequest(
            "/file/uploadImg",
            imgFile,
            "/file/uploadImg",
            object : HnResponseHandler<FileUpDataBean>(FileUpDataBean::class.java) {
                override fun hnSuccess(responseBody: String) {
                    done()
                    // A nonzero c or a null data field only dismisses the wait indicator, leaving
                    // the grid unchanged.
                    if (model.c == 0) {
                        val url = model.data
                        if (url != null) {
                            list_file.add(url)
                            val hnLocalImageModel = mData[mData.size - 1]
                            hnLocalImageModel.url = url
                            hnLocalImageModel.type = "url"
                            if (mData.size < 6) {
                                val model = HnLocalImageModel("", "add")
                                mData.add(model)
                            }
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }

                override fun hnErr(errorCode: Int, errorMsg: String) {
                    done()
                    HnToastUtils.showToastShort(errorMsg)
                }
            })
    }

    /**
     * Builds the request from the intent extras and the current field values and posts it. On c ==
     * 0 it posts the string "exitShopBuy" on EventBus and closes the screen.
     */
    fun upHttp() {
        val params = RequestParams()
        val orderNo = getIntent().getStringExtra("orderNo")
        val titleType: String = intent.getStringExtra("title")
        params.put("orderNo", orderNo)
        //--退款理由
        val reason = tvRefundReason.text.toString()
        // A label still showing the placeholder is sent as an empty reason.
        if (!reason.equals("请选择退款理由")) params.put("reason", reason) else params.put(
            "reason",
            ""
        )
        //--退款类型1退款退货 2仅退款
        if (titleType.equals("仅退款")) {
            // Per the type comment above, 2 is refund only and 1 is refund with return.
            params.put("type", 2)
        } else {
            params.put("type", 1)
        }
        //--金额
        val returnMoney = edi_money.text
        // An empty amount field shows a toast and sends nothing.
        if (TextUtils.isEmpty(returnMoney)) {
            ToastUtil.toastShortMessage("请输入退款金额")
            return
        }
        params.put("returnMoney", returnMoney)

        //--图片

        val str = StringBuffer()
        // The photo URLs are joined with commas and no trailing separator, so ["a", "b"] becomes
        // "a,b", and no photos give an empty string.
        val size_0 = list_file.size
        if (size_0 > 0) {
            for (i in 0 until size_0) {
                str.append(list_file[i])
                if (i != (list_file.size - 1)) str.append(",")

            }
        }
        params.put("img", str.toString())

        //--备注
        val remark = edi_remark.text.toString()
        params.put("remark", remark)

        // The request posts to /returnGoods/addReturnGoods, with "saveAddress" as the tag
        // argument.
        HnHttpUtils.postShopRequest(
            "/returnGoods/addReturnGoods",
            params,
            "saveAddress",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(responseBody: String) {
                    if (model!!.c == 0) {
                        done()
                        EventBus.getDefault().post("exitShopBuy")
                        finish()
                    }
                }

                // On failure the wait indicator is dismissed and the server's message is shown,
                // and the screen stays open for another try.
                override fun hnErr(errorCode: Int, errorMsg: String) {
                    done()
                    HnToastUtils.showToastShort(errorMsg)
                }

            })
    }

}
