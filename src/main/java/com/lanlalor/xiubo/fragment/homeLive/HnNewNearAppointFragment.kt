/*
 * A container fragment that decides which child fragment fills fragment_container. initData asks
 * the server for the bind status: 0 shows the HnNearAppointSimpleFragment form, and any other
 * value shows HnHomeNearAppointFragment. While its view exists it also listens for
 * SFInfoBindSuccessEvent, so a successful form submission switches the container to
 * HnHomeNearAppointFragment. fragmentUtil is created in initView and must exist before either path
 * uses it.
 */
package com.lanlalor.xiubo.fragment.homeLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz
import com.lanlalor.xiubo.eventbus.SFInfoBindSuccessEvent
import com.lanlalor.xiubo.model.SFInfoBindStatusModel
import com.hn.library.base.BaseFragment
import com.hn.library.http.NetDialogObserver
import com.hn.library.utils.FragmentUtil
import com.hn.library.utils.RxHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HnNewNearAppointFragment : BaseFragment() {
    lateinit var fragmentUtil: FragmentUtil

    override fun getContentViewId(): Int {
        return R.layout.fragment_new_near_appoint
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Uses the child fragment manager, so the swapped fragments are nested inside this one.
        fragmentUtil = FragmentUtil(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister call in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread because it performs a fragment transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCallBack(event: SFInfoBindSuccessEvent) {
        fragmentUtil.changeFragment(
            R.id.fragment_container,
            HnHomeNearAppointFragment::class.java
        )
    }

    override fun initData() {
        HnMineBiz.getSFBindStatus().compose(RxHelper.io_main())
            .compose(bindUntilEvent())
            .subscribe(object :
                NetDialogObserver<SFInfoBindStatusModel>(requireContext(), true) {
                override fun onNext(t: SFInfoBindStatusModel) {
                    super.onNext(t)
                    // Only a bindstatus of exactly 0 leads to the form; for example, 1 or any
                    // other non-zero value opens the home fragment directly.
                    if (t.d.bindstatus == 0) {
                        fragmentUtil.changeFragment(
                            R.id.fragment_container,
                            HnNearAppointSimpleFragment::class.java
                        )
                    } else {
                        fragmentUtil.changeFragment(
                            R.id.fragment_container,
                            HnHomeNearAppointFragment::class.java
                        )
                    }
                }

                override fun configuration(): Int {
                    return 1
                }
            })

    }
}
