/*
 * Sends the video screen's network requests through HnHttpUtils: list paging, detail, delete,
 * like, vote, comment, report and share. Follow and unfollow go through HnUserControl instead.
 * Each method builds one RequestParams and fires one request. The reply is handled in an anonymous
 * callback whose parsed `model` is checked for c == 0 before anything is published. Results reach
 * observers through postValue, so a callback on any thread is delivered on the main thread.
 * Follow, like and share change the passed DBean and the passed view in place, which keeps the
 * caller's bean in step with what is shown.
 */
package com.lanlalor.xiubo.viewModel

import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.eventbus.DeleteVideoEvent
import com.lanlalor.xiubo.model.HnVideoCommModel
import com.lanlalor.xiubo.model.HnVideoDetailModel
import com.lanlalor.xiubo.model.HnVideoModel
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnToastUtils
import com.reslibrarytwo.HnSkinTextView
import com.peltabex.livelibrary.config.HnLiveConstants
import com.peltabex.livelibrary.control.HnUserControl
import com.peltabex.livelibrary.model.event.HnLiveEvent

import org.greenrobot.eventbus.EventBus

class HomeVideoModel: ViewModel() {

    /**
     * Page of videos from httpVideoList, set only when c == 0 and d is non-null.
     */
    val videoListData   =  MutableLiveData<HnVideoModel.DBean>()
    val videoDetailData =  MutableLiveData<HnVideoDetailModel.DBean>()
    val videoComm       =  MutableLiveData<HnVideoCommModel.DBean>()
    /**
     * Error text for httpVideoList only: the server message m on a non-zero c or a null d, or the
     * transport msg from hnErr; the other calls toast instead of posting here.
     */
    val videoErrorData  =  MutableLiveData<String>()
    /**
     * Receives the server message m after a successful delete.
     */
    val videoDel        =  MutableLiveData<String>()
    /**
     * Holds the raw response string from toVote, not a parsed field.
     */
    val videoVoteData   =  MutableLiveData<String>()




    /**
     * Requests one page of videos. location is always 1. section_id is added only when non-empty,
     * so an empty string sends no section key at all. page and pageSize go out under the keys page
     * and pagesize.
     */
    fun httpVideoList(category_id: String,
                      is_follow: String,
                      section_id: String,
                      page: Int, pageSize: Int) {
        val params = RequestParams()
        params.put("category_id",category_id)
        params.put("location",1)
        params.put("is_follow",is_follow)
        if (!TextUtils.isEmpty(section_id)) {
            params.put("section_id", section_id)
        }
        params.put("page",page)
        params.put("pagesize",pageSize)
        HnHttpUtils.getRequest("/video/app/list",params,"",object : HnResponseHandler<HnVideoModel>(HnVideoModel::class.java) {
            override fun hnSuccess(response: String?) {
                // Success needs both c == 0 and a non-null d; a zero code with no data is routed
                // to videoErrorData with m.
                if (model.c == 0 && model.d!=null) {
                    videoListData.postValue(model.d)
                } else {
                    videoErrorData.postValue(model.m)
                }
            }
            override fun hnErr(errCode: Int, msg: String?) {
                videoErrorData.postValue(msg)
            }
        })
    }

    /**
     * Posts d on c == 0 with no null check on d, so observers can receive null; any failure only
     * toasts and leaves videoDetailData unchanged.
     */
    fun httpVideoDetail(id: String) {
        val params = RequestParams()
        params.put("id", id)
        HnHttpUtils.postRequest("/video/app/videoDetail", params, "",
            object : HnResponseHandler<HnVideoDetailModel>(HnVideoDetailModel::class.java) {
            override fun hnSuccess(response: String) {
                if (model.c == 0) {
                    videoDetailData.postValue(model.d)
                } else {
                    HnToastUtils.showCenterToast(model.m)
                }
            }
            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showCenterToast(msg)
            }
        })
    }

    /**
     * On success the order is: observers of videoDel get m, a toast is shown, then a
     * DeleteVideoEvent carrying the same video_id is posted on the default EventBus.
     */
    fun deleteVideo(video_id:String){
        val params = RequestParams()  //删除
        params.put("video_id", video_id)
        HnHttpUtils.postRequest("/video/app/deleteVideo", params, "",object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String) {
                if (model.c == 0) {
                    videoDel.postValue(model.m)
                    HnToastUtils.showCenterToast("删除成功")
                    EventBus.getDefault().post(DeleteVideoEvent(video_id))
                } else {
                    HnToastUtils.showCenterToast(model.m)
                }
            }
            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    /**
     * Unfollows the video's author. On success it sets is_follow to false, swaps the button to the
     * normal icon, toasts, and posts an HnLiveEvent with first argument 1 and the author's
     * user_id; addFocus posts the same event with 0.
     */
    fun cancelFocus(videoDetail: HnVideoDetailModel.DBean, ivFocus: AppCompatImageButton) {
        HnUserControl.cancelFollow(videoDetail.user_id, object : HnUserControl.OnUserOperationListener {
            override fun onSuccess(uid: String, obj: Any, response: String) {
                videoDetail.setIs_follow(false)
                ivFocus.setImageResource(R.mipmap.video_btn_attention_nor)
                EventBus.getDefault().post(HnLiveEvent(1, HnLiveConstants.EventBus.Follow, videoDetail.user_id))
                HnToastUtils.showCenterToast("已取消关注")
            }

            override fun onError(uid: String, errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    fun addFocus(videoDetail:HnVideoDetailModel.DBean, ivFocus: AppCompatImageButton) {
        // Mirror of cancelFocus, with null passed as the second argument to addFollow; the bean
        // and icon change only in onSuccess, so a failed call leaves both as they were.
        HnUserControl.addFollow(videoDetail.user_id, null, object : HnUserControl.OnUserOperationListener {
            override fun onSuccess(uid: String, obj: Any, response: String) {
                videoDetail.setIs_follow(true)
                ivFocus.setImageResource(R.mipmap.video_btn_attention_highlight)
                EventBus.getDefault().post(HnLiveEvent(0, HnLiveConstants.EventBus.Follow, videoDetail.user_id))
                HnToastUtils.showCenterToast("关注成功")
            }

            override fun onError(uid: String, errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    /**
     * Sends the same request for like and unlike; the local direction is chosen from isIs_like
     * only after a c == 0 reply. Example: like_num "12" with isIs_like false becomes true and
     * "13"; with isIs_like true it becomes false and "11".
     */
    fun addZan(videoDetail: HnVideoDetailModel.DBean, ivZan: HnSkinTextView) {
        val params = RequestParams()
        params.put("video_id", videoDetail.video_id)
        HnHttpUtils.postRequest("/video/app/videoLike", params, "",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String) {
                    if (model.c == 0) {
                        try {
                            // Parsing comes before any change, so a like_num that is not an Int
                            // throws into the empty catch and leaves both bean and view untouched,
                            // even though the server already accepted the call.
                            var likeNum = Integer.parseInt(videoDetail.like_num)
                            if (videoDetail.isIs_like) {
                                videoDetail.isIs_like = false
                                likeNum--
                            } else {
                                videoDetail.isIs_like = true
                                likeNum++
                            }
                            // The bean is written before the view so both show the same count, and
                            // the drawable and toast are then picked from the new state.
                            videoDetail.like_num = "" + likeNum
                            ivZan.text = "" + likeNum
                            if (videoDetail.isIs_like) {
                                ivZan.setTopDrawable(R.mipmap.video_btn_like_highlight)
                                HnToastUtils.showCenterToast("点赞成功")
                            } else {
                                ivZan.setTopDrawable(R.mipmap.video_btn_like_nor)
                                HnToastUtils.showCenterToast("取消点赞")
                            }
                        } catch (e: Exception) {
                        }

                    } else {
                        HnToastUtils.showCenterToast(model.m)
                    }
                }

                override fun hnErr(errCode: Int, msg: String) {
                    HnToastUtils.showCenterToast(msg)
                }
            })
    }

    fun toVote(videoId:String){
        val params = RequestParams()
        params.put("video_id",videoId)
        // Sent as GET. On c == 0 the whole unparsed response string is posted to videoVoteData;
        // otherwise only m is toasted.
        HnHttpUtils.getRequest("/video/app/vote", params, "", object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String) {
                if (model.c==0){
                    videoVoteData.postValue(response)
                    HnToastUtils.showCenterToast("投票成功+1")
                }else{
                    HnToastUtils.showCenterToast(model.m)
                }
            }
            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showCenterToast(msg)
            }
        })
    }

    /**
     * f_user_id is sent only when non-empty. On c == 0 the returned d goes to videoComm with a
     * toast; errors only toast.
     */
    fun commVideo(videoId: String,fUserId: String,content:String){
        val params = RequestParams()
        params.put("video_id", videoId)
        if (!TextUtils.isEmpty(fUserId)) {
            params.put("f_user_id", fUserId)
        }
        params.put("content", content)
        // Passes the path again as the third argument, as report does, where the list, detail,
        // delete, like, vote and share calls pass an empty string.
        HnHttpUtils.postRequest("/video/app/addReply", params, "/video/app/addReply",
            object: HnResponseHandler<HnVideoCommModel>(HnVideoCommModel::class.java) {
            override fun hnSuccess(response: String) {
                if (model.c == 0) {
                    videoComm.postValue(model.d)
                    HnToastUtils.showCenterToast("评论成功")
                }else{
                    HnToastUtils.showCenterToast(model.m)
                }
             }
            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showCenterToast(msg)
            }
        })
    }

    fun report(userId:String,content: String){
        val params = RequestParams()
        params.put("user_id", userId)
        params.put("content", content)
        // Toasts m whatever c is, so the user sees the server's text for both success and
        // rejection; nothing is posted to LiveData.
        HnHttpUtils.postRequest("/live/report/user", params, "/live/report/user", object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String) {
                HnToastUtils.showCenterToast(model.m)
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showCenterToast(msg)
            }
        })
    }

    /**
     * Records a share. On c == 0 it adds one to share_num, e.g. "7" becomes "8" on both the bean
     * and tvShare. An unparsable count skips the update and the toast.
     */
    fun share(videoDetail: HnVideoDetailModel.DBean, tvShare: TextView) {
        val params = RequestParams()
        params.put("video_id", videoDetail.video_id)
        HnHttpUtils.postRequest("/video/app/shareVideoSuccess", params, "",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    if (model.c == 0) {
                        try {
                            val shareNum = Integer.parseInt(videoDetail.share_num)
                            val value = shareNum + 1
                            videoDetail.share_num = "" + value
                            tvShare.text = "" + value
                            HnToastUtils.showCenterToast("分享成功")
                        } catch (e: Exception) {
                        }

                    } else {
                       HnToastUtils.showCenterToast(model.m)
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    HnToastUtils.showCenterToast(msg)
                }
            })
    }



}
