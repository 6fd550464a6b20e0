/*
 * Requests runtime permissions through RxPermissions and sends the single merged result from
 * requestEachCombined to callbacks. A grant calls granted. A denial that can still be asked again
 * shows a toast. A permanent denial leads to a dialog whose right button opens this app's system
 * settings page. The permission arrays and tip strings are shared constants, and each check
 * subscribes to one request.
 */
package com.hn.library.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.hn.library.App
import com.hn.library.view.CommDialog
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionerManager {

    val AUDIOPERSSIONS= arrayOf(android.Manifest.permission.RECORD_AUDIO)
    val VIEDOPERSSIONS= arrayOf(android.Manifest.permission.RECORD_AUDIO,android.Manifest.permission.CAMERA)
    val FILESPERSSIONS= arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE)
    val INSTALL_PACKAGES= arrayOf(android.Manifest.permission.REQUEST_INSTALL_PACKAGES)
    val loacltip:String="请开启定位权限"
    val filetip:String="请开启文件读写权限"
    val videotip:String="请开启音视频权限"
    val audiotip:String="请开启麦克风权限"

    /**
     * This variant reports only denials: listener.disGranted runs and the videotip text is
     * toasted, while a grant triggers nothing.
     */
    fun rxPermissionCheck(activity: FragmentActivity?,perssionNames: Array<String>,listener: PerssionListener){
        // A null activity throws here, before any request is made.
        val rxPermissions = RxPermissions(activity!!)
        rxPermissions.requestEachCombined(*perssionNames)
            .subscribe {
                if (!it.granted){
                    listener.disGranted()
                    HnToastUtils.showCenterToast(videotip)
                }
            }
    }
    /**
     * 权限条件满足时的普通回调函数
     */
    abstract class PerssionCallBack{
       /**
        * By default, a permanent denial shows the settings dialog, using an empty tip when tip is
        * null.
        */
       open fun never(activity: FragmentActivity,tip:String?){showSettingDialog(activity,tip?:"")}
        open fun granted(){}
    }
    /**
     * 适用于只需要在Activity中使用权限功能的判断。
     * @param perssionNames       申请的权限
     * @param tip                权限认证提示
     * @param percall            满足权限时或禁止权限时控制filter执行和提示的回调
     */
    fun rxPermissionCheck(activity: FragmentActivity?,perssionNames: Array<String>,tip:String?, percall: PerssionCallBack?){
        val rxPermissions = RxPermissions(activity!!)
        rxPermissions.requestEachCombined(*perssionNames)
            .subscribe {
                  if (it.granted){
                      // A null percall is skipped once permission is granted.
                      percall?.granted()
                  }else{
                      // A true rationale flag means the user denied without choosing not to be
                      // asked again, so only a toast is shown; a false flag after a denial means
                      // the denial is permanent, and it goes to percall.never or to the settings
                      // dialog.
                      if (it.shouldShowRequestPermissionRationale)HnToastUtils.showCenterToast(tip)
                     else if (percall != null) percall.never(activity,tip)
                     else showSettingDialog(activity,tip?:"")

                  }
            }
    }

    fun rxPermissionCheck(fragment: Fragment,perssionNames: Array<String>,tip:String?,percall: PerssionCallBack?){
        RxPermissions(fragment).requestEachCombined(*perssionNames)
            .subscribe {
                if (it.granted) {
                    percall?.granted()
                } else if (!it.shouldShowRequestPermissionRationale) {
                    // Unlike the activity variant, a rationale denial or a null percall produces
                    // nothing here, and requireActivity throws if the fragment is detached when
                    // the result arrives.
                    percall?.never(fragment.requireActivity(),tip)
                }
            }

    }
    /**
     * Only the right button has an action, which opens the settings page; the left listener is
     * empty.
     */
    fun showSettingDialog(activity: FragmentActivity,strTip:String){
        val dialog =CommDialog.Builder(activity)
            .setTitle("请求权限")
            .setContent(strTip)
            .setClickListen(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    goToAppSetting()
                }

                override fun leftClick() {
                }
            }).build()
        dialog.show()

    }

    // 通过 Intent 传递参数启动 app 本身的设置页
     fun goToAppSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI with this app's name selects this app's details screen.
        val uri: Uri = Uri.fromParts("package", App.getApplication().getPackageName(), null)
        intent.data = uri
        // Starting an activity from the application context, which has no task, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getApplication().startActivity(intent)
    }
/**
 * disGranted has an empty default body, so implementers override it only when they need it.
 */
interface PerssionListener{
   fun disGranted(){}
}
}
