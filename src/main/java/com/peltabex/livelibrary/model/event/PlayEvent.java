package com.peltabex.livelibrary.model.event;

/**
 * 通知暂停中的视频重新播放（离开直播间、切回视频页后发出）。
 */
public class PlayEvent {
}
