/*
 * Measures and clears the app's own storage for a settings screen. getCacheSize totals the
 * internal cache and files folders and, when external storage is mounted, the external cache and
 * several standard external-files folders, then formats the total through CacheManager. clearCache
 * deletes only the internal cache, internal files and external cache folders, so the size reported
 * afterwards can still include the external media folders.
 */
package com.lanlalor.xiubo.biz.set;

import android.content.Context;
import android.os.Environment;

import com.lanlalor.xiubo.utils.CacheManager;

/**
 * 缓存处理工具类
 */
public class HnCacheDealUtils {

	public Context context;

	public HnCacheDealUtils(Context context) {
		super();
		this.context = context;
	}

	/** 获取本地缓存的大小 */
	public String getCacheSize() {
		long size = 0;
		try {
			size += CacheManager.getFolderSize(context.getCacheDir());
			size += CacheManager.getFolderSize(context.getFilesDir());
			// External folders count only when storage is mounted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				size += CacheManager.getFolderSize(context.getExternalCacheDir());
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_DCIM));
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_ALARMS));
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
				size += CacheManager.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return CacheManager.getFormatSize(size);
	}

	/** 清除缓存的方法 */
	public boolean clearCache() {

		// With no context nothing is deleted, yet true is still returned; every path reports true.
		if (context == null) {
			return true;
		}
		CacheManager.deleteFolderFile(context.getCacheDir().getPath(), true);
		CacheManager.deleteFolderFile(context.getFilesDir().getPath(), true);
		// 外部存储不可用时 getExternalCacheDir() 返回 null
		if (context.getExternalCacheDir() != null) {
			CacheManager.deleteFolderFile(context.getExternalCacheDir().getPath(), true);
		}
		return true;
	}
}
