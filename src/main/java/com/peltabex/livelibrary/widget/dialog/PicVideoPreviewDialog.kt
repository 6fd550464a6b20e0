/*
 * Shows a full-screen pager of image and video pages built from a serialized media list, opening
 * at a given index. onViewCreated reads the arguments and builds one child fragment per model.
 * initView then attaches the adapter, the page counter and the page listener, and showViewpager
 * fades the pager in. The dialog joins EventBus once its view exists and leaves it in onDestroy. A
 * CloseDialogEvent dismisses it, and both cancel and dismiss post a PhotoVideoEvent carrying the
 * current page index.
 */
package com.peltabex.livelibrary.widget.dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.model.CloseDialogEvent
import com.hn.library.model.PhotoVideoEvent
import com.hn.library.model.PhotoVideoModel
import com.hn.library.view.HackyViewPager
import com.hn.library.view.ImageDetailDialogFragment
import com.hn.library.view.VideoDetailDialogFragment
import com.peltabex.livelibrary.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PicVideoPreviewDialog : BaseDialogFragment2() {

    /**
     * Assigned in initView, so it must not be read before onViewCreated runs.
     */
    private lateinit var adapter: MyPageAdapter
    //存储图片视频集合
    private var photoVideoModels: ArrayList<PhotoVideoModel>? = null
    //存储当前轮播图集合类型的片段集合
    private var fragmentList = arrayListOf<Fragment>()

    //当前选中的照片位置
    private var pos = 0

    companion object {
        fun newInstance(
            photoVideoModels: ArrayList<PhotoVideoModel>,
            pos: Int
        ): PicVideoPreviewDialog {
            // Values go through the arguments bundle so the fragment framework can restore them
            // when it recreates the dialog.
            val bundle = Bundle()
            bundle.putSerializable("photoVideoModels", photoVideoModels)
            bundle.putInt("pos", pos)
            var dialog = PicVideoPreviewDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }


    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_pic_video_preview
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            photoVideoModels =
                (it.getSerializable("photoVideoModels") as ArrayList<PhotoVideoModel>?)!!
            // Falls back to -1 only when the key is absent, which newInstance never allows.
            pos = it.getInt("pos", -1)
        }
        // Cleared first so a recreated view does not append a second set of pages to the list kept
        // on the fragment.
        fragmentList.clear()

        for(_item in photoVideoModels!!){
            // A video URL wins over an image: an item with both becomes a video page, while a null
            // or empty videoUrl gives an image page.
            if(!_item.videoUrl.isNullOrEmpty()){
                fragmentList.add(VideoDetailDialogFragment.newInstance(_item.videoUrl))
            }else{
                fragmentList.add(ImageDetailDialogFragment.newInstance(_item.imgUrl))
            }

        }
        initView()
        showViewpager()

        // Registered once the view exists and paired with the unregister in onDestroy, so
        // closeSelf can receive events in between.
        EventBus.getDefault().register(this);
    }


    //视图的显示动画
    private fun showViewpager() {
        // Alpha starts at 0 so the pager stays hidden during the 400 ms start delay.
        requireView().findViewById<HackyViewPager>(R.id.viewpager).alpha = 0f
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // The animator runs from 1 to 0 and alpha is 1 - value, so it rises from 0 to 1; for
            // example, value 0.25 gives alpha 0.75. Using the nullable view means late frames do
            // nothing once the view is gone.
            view?.findViewById<HackyViewPager>(R.id.viewpager)?.alpha = (1f - value)
        }
        animator.startDelay = 400L
        animator.start()
    }

    // 初始化视图
    private fun initView() {
        adapter = MyPageAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<HackyViewPager>(R.id.viewpager).adapter = adapter
        //如果大于1张图则显示张数设置
        if (photoVideoModels!!.size > 1) {
            requireView().findViewById<LinearLayout>(R.id.rlTotal).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTotalCountDown).text =
                photoVideoModels?.size.toString() + ""
            // For example, pos 2 with five items shows "3 /" beside "5".
            requireView().findViewById<TextView>(R.id.tvCurrentCountDown).text = "${pos + 1} /"
            requireView().findViewById<HackyViewPager>(R.id.viewpager).currentItem = pos
        }

        //页码监听
        requireView().findViewById<HackyViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Only the current number changes here, because the total is fixed once in
                    // initView.
                    requireView().findViewById<TextView>(R.id.tvCurrentCountDown).text =
                        "${position + 1} /"
                }

            })


    }

    /**
     * Posts the visible index so subscribers can follow the page the user stopped on; the let
     * yields null when the view is already gone.
     */
    override fun onCancel(dialog: DialogInterface) {
        EventBus.getDefault().post(
            view?.findViewById<HackyViewPager>(R.id.viewpager)?.let {
                PhotoVideoEvent(
                    it.currentItem
                )
            })
        super.onCancel(dialog)
    }

    /**
     * The same event is posted when the dialog is closed in code, including through closeSelf.
     */
    override fun dismiss() {
        EventBus.getDefault().post(
            view?.findViewById<HackyViewPager>(R.id.viewpager)?.let {
                PhotoVideoEvent(
                    it.currentItem
                )
            })
        super.dismiss()
    }

    /**
     * Serves the prebuilt fragments. Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
     * page is resumed, and the others stop at STARTED.
     */
    internal class MyPageAdapter(fm: FragmentManager?, private val mFragments: List<Fragment>) :
        FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Returns the existing instance at that index rather than creating a new one.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    /**
     * Any CloseDialogEvent on the default bus closes this dialog through dismiss, so a
     * PhotoVideoEvent is posted as well.
     */
    @Subscribe
    fun closeSelf(event: CloseDialogEvent) {
        dismiss()
    }


    override fun onDestroy() {
        // Unregistered before super so no event arrives while the fragment is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy()

    }

}
