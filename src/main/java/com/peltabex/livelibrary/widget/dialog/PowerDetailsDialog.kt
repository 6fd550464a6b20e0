/*
 * Shows a bottom sheet, 250 dp high, holding an image carousel built from a list of PowerData
 * entries. Under the carousel, a label shows the position and title of the selected page, with its
 * detail text below. newInstance packs the start position and the parcelable list into arguments,
 * and onCreate restores them. onViewCreated collects the image URLs, configures the banner with a
 * Glide loader, and calls its own page listener once so the text shows before any swipe.
 * onDestroyView releases the banner.
 */
package com.peltabex.livelibrary.widget.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.utils.ScreenUtils
import com.peltabex.livelibrary.R
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

class PowerDetailsDialog : BaseDialogFragment2() {

    /**
     * Set only in onCreate from the arguments, so onViewCreated throws if the dialog was built
     * without newInstance.
     */
    private lateinit var mPowerModel: ArrayList<PowerData>
    // 当前的position
    private var mPosition: Int = 0

    companion object {
        fun newInstance(position: Int, powerBean: ArrayList<PowerData>): PowerDetailsDialog {
            val bundle = Bundle()
            // Stored as a boxed Int through putSerializable and read back with getInt in onCreate.
            bundle.putSerializable("position", position)
            bundle.putParcelableArrayList("powerBean", powerBean)
            val dialog = PowerDetailsDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPowerModel = it.getSerializable("powerBean") as ArrayList<PowerData>
            mPosition = it.getInt("position")
        }
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // Converts 250 dp to pixels for the current screen density.
        return ScreenUtils.dp2px(activity, 250f)
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }


    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_guard_power
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val images = mutableListOf<String>()

        // URLs keep the model order, so banner page i shows mPowerModel[i].
        mPowerModel.forEach {
            images.add(it.imgUrl)
        }

        // 关闭
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // 轮播图
        requireView().findViewById<Banner>(R.id.banner).apply {
            setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                    // The path is the URL string taken from images, and the load is bound to the
                    // hosting activity.
                    Glide.with(requireActivity())
                        .load(path)
                        .into(imageView)
                }
            })
            setIndicatorGravity(5)
            setImages(images)
            setStartIndex(mPosition + 1)
            start()
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    mPowerModel[position].run {
                        // For example, page 0 of three items with title "A" shows "1/3 A".
                        requireView().findViewById<TextView>(R.id.tvPosition).text = "${position + 1}/${images.size} ${mPowerModel[position].title}"
                        // details comes from the run receiver, which is the same model as
                        // mPowerModel[position].
                        requireView().findViewById<TextView>(R.id.tvPowerContent).text = details
                    }

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            // 手动触发一次页面选中，显示初始的标题和描述
            onPageSelected(mPosition + 1)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<Banner>(R.id.banner).releaseBanner()
    }

    /**
     * Parcelable so that a list of these can travel in the arguments bundle through
     * putParcelableArrayList.
     */
    data class PowerData(
        val title: String,      // 标题
        val imgUrl: String,     // 图片URL
        val details: String     // 描述
    ) : Parcelable {
        /**
         * Parcelable requires a companion named CREATOR so entries can be rebuilt from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<PowerData> {
            override fun createFromParcel(parcel: Parcel): PowerData {
                return PowerData(parcel)
            }

            override fun newArray(size: Int): Array<PowerData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; the !! throws if any
         * string was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * The write order of title, imgUrl and details must stay in step with the Parcel
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(title)
                writeString(imgUrl)
                writeString(details)
            }
        }

        /**
         * 0 marks that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
