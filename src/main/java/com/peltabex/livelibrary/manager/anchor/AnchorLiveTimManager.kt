/*
 * Bridges the Tencent IM chat-room channel into the anchor's live room: a listener registered with
 * TCChatRoomMgr hands every incoming message string to matchLiveMsg. That method reads the JSON
 * "type" field, parses the payload into a model, and routes it one of three ways: a Handler
 * Message with a numeric what code for the UI, an EventBus HnLiveEvent for room-level events, or a
 * call on the PK listener followed by a log upload. setPkListener must be called before any PK
 * message arrives, and initTcIm must run before any message is delivered.
 */
package com.peltabex.livelibrary.manager.anchor

import android.os.Handler
import android.text.TextUtils
import com.google.gson.Gson
import com.hn.library.utils.HnLogUtils
import com.imlibrary.TCChatRoomMgr
import com.tencent.imsdk.TIMMessage
import com.peltabex.livelibrary.config.HnLiveConstants
import com.peltabex.livelibrary.model.GiftNoticeBean
import com.peltabex.livelibrary.model.GuardNoticeBean
import com.peltabex.livelibrary.model.HnCommPkBean
import com.peltabex.livelibrary.model.HnOnlineModel
import com.peltabex.livelibrary.model.HnPKCancelBean
import com.peltabex.livelibrary.model.HnPKOutBean
import com.peltabex.livelibrary.model.HnPkEndBean
import com.peltabex.livelibrary.model.HnPkGiftBean
import com.peltabex.livelibrary.model.PkFinishModel
import com.peltabex.livelibrary.model.PkStartSocketBean
import com.peltabex.livelibrary.model.PullStreamBean
import com.peltabex.livelibrary.model.bean.FriendBean
import com.peltabex.livelibrary.model.bean.HnReceiveSocketBean
import com.peltabex.livelibrary.model.bean.LMBean
import com.peltabex.livelibrary.model.event.HnLiveEvent
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AnchorLivePkListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The Handler passed in receives every UI-bound message, so its handleMessage must switch on the
 * what codes assigned in matchLiveMsg.
 */
class AnchorLiveTimManager(
	val live_tyep: String,
	val mUid: String,
	val mHandler: Handler
) {

	private var mGson = Gson()                     //json解析器
	/**
	 * lateinit, so every PK branch and toHttpLogSet need setPkListener to have run first. Inside
	 * matchLiveMsg an uninitialized access is caught and only logged.
	 */
	private lateinit var pkListener: AnchorLivePkListener
	private val TAG = "AnchorLiveTimManager"
	/**
	 * Stays true until a join-group callback reports otherwise. Any non-zero join code turns it
	 * false.
	 */
	var webscoketConnectSuccess = true //WS连接是否成功（默认成功）


	//初始化腾讯IM
	fun initTcIm() {
		try {
			// Registers the listener object below. Failures are printed and swallowed, so a failed
			// registration leaves the room silent with no error raised to the caller.
			TCChatRoomMgr.getInstance().setMessageListener(chatRoomListener)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	//清除腾讯IM
	fun clearTcIm() {
		try {
			TCChatRoomMgr.getInstance().removeMsgListener()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private val chatRoomListener = object : TCChatRoomMgr.TCChatRoomListener {
		override fun onGroupDelete(roomId: String) {

		}

		// The numeric type argument is ignored; routing depends only on the "type" field inside
		// content.
		override fun onReceiveMsg(type: Int, content: String) {
			matchLiveMsg(content)
		}

		override fun onSendMsgCallback(code: Int, timMessage: TIMMessage) {

		}

		override fun onJoinGroupCallback(code: Int, msg: String) {
			// Reassigned on every join callback, so a later successful join (code 0) sets it back
			// to true.
			webscoketConnectSuccess = code == 0
		}
	}

	fun setPkListener(pkListener: AnchorLivePkListener) {
		this.pkListener = pkListener
	}

	/**
	 * 根据类型解析数据并发送消息至Handler
	 * @param data String
	 */
	private fun matchLiveMsg(data: String) {
		HnLogUtils.eKotlin(TAG, "主播直播间推送数据--->$data")
		try {

			// An empty payload is dropped before any JSON parsing. Non-JSON text or a payload
			// without "type" throws in the next line and ends in the catch below.
			if (TextUtils.isEmpty(data)) return
			val type = JSONObject(data).getString("type")
			// Obtained for every message, including types that never send it.
			val mMsg = mHandler.obtainMessage()

			// obj is filled by a first pass on type: room_users becomes HnOnlineModel, the two lm
			// types become LMBean, and every other type becomes HnReceiveSocketBean. Branches
			// below overwrite obj when they need a different model.
			if ("room_users" == type) {//房间在线人数
				mMsg?.obj = mGson.fromJson(data, HnOnlineModel::class.java)

			} else if ("end_lm" == type || "start_lm" == type) {//连麦消息
				mMsg?.obj = mGson.fromJson(data, LMBean::class.java)

			} else {//其他信息
				mMsg?.obj = mGson.fromJson(data, HnReceiveSocketBean::class.java)
			}

			// Example: {"type":"send_gift",...} leaves obj as an HnReceiveSocketBean and sends it
			// with what = 4. A type matched by no branch is parsed but never sent.
			when (type) {
				"send_room_chat" -> {//发送房间聊天消息
					mMsg?.what = 1
					mHandler.sendMessage(mMsg)
				}
				"send_anchor" -> {//主播发消息
					mMsg?.what = 2
					mHandler.sendMessage(mMsg)
				}
				"join" -> {//用户进入房间通知
					mMsg?.what = 3
					mHandler.sendMessage(mMsg)
				}
				"send_gift", "send_lucky_gift" -> {//礼物消息
					mMsg?.what = 4
					mHandler.sendMessage(mMsg)
				}
				"send_barrage" -> {//发送房间弹幕消息
					mMsg?.what = 5
					mHandler.sendMessage(mMsg)
				}
				"prohibit_talk" -> {//禁言通知
					mMsg?.what = 8
					mHandler.sendMessage(mMsg)
				}
				"kick" -> {//房间踢人通知
					mMsg?.what = 9
					mHandler.sendMessage(mMsg)
				}
				"room_users" -> {//房间在线人数
					mMsg?.what = 7
					mHandler.sendMessage(mMsg)
				}
				"send_like" -> {//发送房间点赞消息
					mMsg?.what = 10
					mHandler.sendMessage(mMsg)
				}
				"live_end" -> {//直播结束
					mMsg?.what = 6
					mHandler.sendMessage(mMsg)
				}
				"send_broadcast" -> {//礼物通知广播
					// Gift broadcasts replace the generic bean with GiftNoticeBean and use what
					// 1004.
					HnLogUtils.eKotlin("GIFT_NOTICE", data)
					val mGiftData = mGson.fromJson(data, GiftNoticeBean::class.java)
					mMsg?.what = 1004
					mMsg?.obj = mGiftData
					mHandler.sendMessage(mMsg)
				}
				"kill_live" -> {//直播间被封
					// Not sent through the Handler. The room-banned notice goes out on EventBus
					// carrying the server's msg text.
					val mKickModel = mGson.fromJson(data, HnReceiveSocketBean::class.java)
					//开播失败，直播间被封
					EventBus.getDefault().post(HnLiveEvent(0, HnLiveConstants.EventBus.Live_Forbidden, mKickModel.msg))
				}
				"system" -> {//通过WS下发的房间通用消息
					mMsg?.what = 13
					mHandler.sendMessage(mMsg)
				}
				"start_lm" -> {//用户上麦界面
					val mUpMicModel = mGson.fromJson(data, LMBean::class.java)
					mMsg?.what = 1000
					mMsg?.obj = mUpMicModel
					mHandler.sendMessage(mMsg)
					// start_lm reaches both channels: the Handler with what 1000 and an EventBus
					// START_LM event carrying the same LMBean.
					EventBus.getDefault().post(HnLiveEvent(0, HnLiveConstants.EventBus.START_LM, mUpMicModel))
				}
				"accept_lm" -> {//接受上麦
					mMsg?.what = 1001
					mHandler.sendMessage(mMsg)
				}
				"apply_lm" -> {//主播端收到用户申请上麦
					// Reparses as LMBean, which replaces the HnReceiveSocketBean set earlier,
					// because apply_lm is not one of the two lm types in the first pass.
					mMsg?.obj = mGson.fromJson(data, LMBean::class.java)
					mMsg?.what = 999
					mHandler.sendMessage(mMsg)
				}
				"cancel_apply_lm" -> {//取消上麦申请
					val mRefuseMicModel = mGson.fromJson(data, LMBean::class.java)
					mMsg?.what = 1003
					mMsg?.obj = mRefuseMicModel
					mHandler.sendMessage(mMsg)
				}
				"end_lm" -> {//用户下麦界面
					mMsg?.what = 1002
					mHandler.sendMessage(mMsg)
				}
				"bag_draw" -> {//红包
					mMsg?.what = 2002
					mHandler.sendMessage(mMsg)
				}
				"send_guard" -> {//守护
					val mGuardModel = mGson.fromJson(data, GuardNoticeBean::class.java)
					mMsg?.what = 1007
					mMsg?.obj = mGuardModel
					mHandler.sendMessage(mMsg)
				}
				"send_gift_box" -> {//礼物宝箱
					mMsg?.what = 3004
					mHandler.sendMessage(mMsg)
				}
				"user_kill_online" -> {
					// Carries no payload; only the leave-room event is posted.
					EventBus.getDefault().post(HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, null))
				}
				"refuse_friend_pk" -> {//拒绝PK（推送至 邀请方）
					HnLogUtils.eKotlin(TAG, "拒绝PK（推送至 邀请方）$data")
					val mCommPKBean = mGson.fromJson(data, HnCommPkBean::class.java)
					// Each PK branch follows the same order: parse, notify the listener, then log
					// with pk_id and event_id. A missing data block fails at the !! only after the
					// listener has already been called.
					pkListener.refuse_friend_pk(mCommPKBean)
					toHttpLogSet(mCommPKBean.data!!.pk_id, mCommPKBean.data!!.event_id, type)
				}
				"match_pk_success" -> {//随机PK后或接受PK后，PK成功 进入“PK中”（推送至 接受方）
					HnLogUtils.eKotlin(TAG, "随机PK后或接受PK后，PK成功 进入“PK中”（推送至 接受方）$data")
					val mPKStartBean = mGson.fromJson(data, PkStartSocketBean::class.java)
					pkListener.match_pk_success(mPKStartBean)
					toHttpLogSet(mPKStartBean.data!!.pk_id, mPKStartBean.data!!.event_id, type)
				}
				"stop_pk" -> {//中途退出 （导致PK终止方输，对方胜）PK结果（推送至 双方）
					HnLogUtils.eKotlin(TAG, "中途退出 （导致PK终止方输，对方胜）PK结果（推送至 双方）$data")
					val mPKOutBean = mGson.fromJson(data, HnPKOutBean::class.java)
					pkListener.win_pk(mPKOutBean)
					toHttpLogSet(mPKOutBean.data!!.pk_id, mPKOutBean.data!!.event_id, type)
				}
				"pk_result" -> {//PK结束（PK时间结束后，调用 end 时推送）（推送至 双方）
					HnLogUtils.eKotlin(TAG, "PK结束（PK时间结束后，调用 end 时推送）（推送至 双方）$data")

					val mPKEnd = mGson.fromJson(data, HnPkEndBean::class.java)
					pkListener.pk_result(mPKEnd)
					toHttpLogSet(mPKEnd.data!!.pk_id, mPKEnd.data!!.event_id, type)
				}
				"pk_info" -> {//PK比分数据（PK中送礼后，推送至 双方）
					HnLogUtils.eKotlin(TAG, "PK比分数据（PK中送礼后，推送至 双方）$data")
					val mPkDraw = mGson.fromJson(data, HnPkGiftBean::class.java)
					pkListener.pk_info(mPkDraw)
					toHttpLogSet(mPkDraw.data!!.pk_id, mPkDraw.data!!.event_id, type)
				}
				"start_pull_stream" -> {//开始拉流（推送至 双方）-》
					HnLogUtils.eKotlin(TAG, "开始拉流（推送至 双方）--》$data")
					val mPull = mGson.fromJson(data, PullStreamBean::class.java)
					pkListener.start_pull_stream(mPull)
					toHttpLogSet(mPull.data!!.pk_id, mPull.data!!.event_id, type)
				}
				"cancel_invite_pk" -> {// 取消邀请PK（推送至 接受方）-》
					HnLogUtils.eKotlin(TAG, "取消邀请PK（推送至 接受方）--》$data")
					val mCancelRq = mGson.fromJson(data, HnPKCancelBean::class.java)
					pkListener.cancel_invite_pk(mCancelRq)
					toHttpLogSet(mCancelRq.data!!.pk_id, mCancelRq.data!!.event_id, data)
				}
				"invite_friend_pk" -> {//邀请PK（推送至 接受方）-》
					HnLogUtils.eKotlin(TAG, "邀请PK（推送至 接受方）--》$data")
					val mFriendRq = mGson.fromJson(data, FriendBean::class.java)
					pkListener.invite_friend_pk(mFriendRq)
					toHttpLogSet(mFriendRq.data!!.pk_id, mFriendRq.data!!.event_id, type)
				}
				"pk_finish" -> {//PK完成（惩罚时间结束后，调用 finish 时推送）（推送至 双方）-》

					HnLogUtils.eKotlin(TAG, "PK完成（惩罚时间结束后，调用 finish 时推送）（推送至 双方）--》$data")

					val finishRq = mGson.fromJson(data, PkFinishModel::class.java)
					pkListener.pk_finish(finishRq)
					toHttpLogSet(finishRq.data!!.pk_id, finishRq.data!!.event_id, type)
				}
				"wait_timeout" -> {//全民PK匹配超时（推送至 发起方 [触发事件：1. 发起方手动调用。2. 30s倒计时结束调用]）
					HnLogUtils.eKotlin(TAG, "全民PK匹配超时（推送至 发起方 [触发事件：1. 发起方手动调用、2. 30s倒计时结束调用])")
					// Unlike the other PK branches, the listener fires before parsing, so a
					// malformed timeout payload still reaches wait_timeout but skips logging.
					pkListener.wait_timeout()
					val mWaitTimeOut = mGson.fromJson(data, HnCommPkBean::class.java)
					toHttpLogSet(mWaitTimeOut.data!!.pk_id, mWaitTimeOut.data!!.event_id, type)
				}
			}
		} catch (e: Exception) {
			// Catches every parse, null or lateinit failure from the branches above. The message
			// is lost, and nothing reaches the Handler or the listener after the failing step.
			HnLogUtils.eKotlin(TAG, "解析数据出现异常：" + e.message)
		}

	}

	/**
	 * 设置ws日志
	 * @param pk_id String
	 * @param event_id String
	 * @param data String
	 */
	fun toHttpLogSet(pk_id: String?, event_id: String?, data: String) {
		// Forwards to the PK listener with the fixed source tag "im_rec". It throws if called
		// before setPkListener, because this path has no catch.
		pkListener.toLogHttp(pk_id, "im_rec", event_id, data)
	}

	/**
	 * 重设监听
	 */
	fun reSetListener() {
		// Registers the same listener instance again, so routing and shared state stay unchanged
		// after the reset.
		TCChatRoomMgr.getInstance().reSetMessageListener(chatRoomListener)
	}
}
