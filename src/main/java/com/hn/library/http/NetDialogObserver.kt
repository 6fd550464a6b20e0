/*
 * Wraps a network observer with a loading dialog: onSubscribe shows it, and onNext, onError or
 * onComplete dismiss it after the parent handler runs. Subclasses return a bit mask from
 * configuration() that decides whether back press cancels the dialog and whether cancelling also
 * runs finishCallback; the cancel listener disposes the subscription.
 */
package com.hn.library.http

import android.content.Context
import com.hn.library.utils.HnUtils
import com.hn.library.view.HnLoadingDialog
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

//网络请求加载对话框
abstract class NetDialogObserver<T : BaseResponseModel>(
  context: Context,
  val show: Boolean,
  val message: String = "请稍等...",
  val finishCallback: (() -> Unit)? = null
) : NetObserver<T>() {

  companion object {
    //点击对话框关闭 默认 不执行finishCallback的代码
    const val DEFAULT = 1

    //点击对话框关闭 执行finishCallback的代码
    const val FINISH = 2

    //点击对话框关闭 网络请求 自动取消
    const val CANCEL = 1
  }

  /**
   * Held weakly so a pending request does not keep the context alive; if it is gone at subscribe
   * time, no dialog appears.
   */
  val mContext = WeakReference(context)

  val loadingDialog: HnLoadingDialog = HnUtils.progressLoading(
    mContext.get(),
    message, null
  )

  override fun onSubscribe(d: Disposable) {

    //判断弹出对话框
    if (mContext.get() == null) return

    if (show) {
      //监听取消对话框的监听 取消网络
      loadingDialog.apply {
        setCanceledOnTouchOutside(false)
        // With configuration() returning 3, both bits match, so back press cancels and
        // finishCallback runs.
        setCancelable((configuration() and CANCEL) == CANCEL)
        setOnCancelListener {
          d.dispose()
          if ((configuration() and FINISH) == FINISH) finishCallback?.invoke()
        }
      }
    }
    show()
  }

  //网络服务器异常
  override fun onError(e: Throwable) {
    super.onError(e)
    dismiss()
  }

  //网络服务器正常返回
  override fun onNext(t: T) {
    super.onNext(t)
    dismiss()
  }

  override fun onComplete() {
    super.onComplete()
    dismiss()
  }

  fun dismiss() {
    //关闭对话框
    //不需要显示 对话框 或者 对话框已关闭
    if (!show || !loadingDialog.isShowing) return
    loadingDialog.dismiss()
  }

  fun show() {
    //不需要显示 对话框 或者 对话框已经显示
    if (!show || loadingDialog.isShowing) return
    loadingDialog.show()
  }

  abstract fun configuration(): Int

}
