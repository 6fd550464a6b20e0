/*
 * Singleton that keeps activities in creation order through lifecycle callbacks. onActivityCreated
 * appends and onActivityDestroyed removes, so the list holds each created activity that is not yet
 * destroyed, finishing ones included. The finish methods loop over a copy so the list can change
 * during the loop without ConcurrentModificationException.
 */
package com.hn.library.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity 栈（由 Application 注册的生命周期回调维护），用来按类关闭页面、退出应用
 */
public class HnAppManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Not synchronized; lifecycle callbacks arrive on the main thread.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private HnAppManager() {
    }

    public static HnAppManager getInstance() {
        // The instance is created once, when Holder is first loaded by the first getInstance call.
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final HnAppManager INSTANCE = new HnAppManager();
    }

    /**
     * 关闭当前（最上面的）页面
     */
    public void finishActivity() {
        if (!mActivities.isEmpty()) {
            // The last entry is the most recently created activity. It is not necessarily the one
            // in front, and it may already be finishing.
            mActivities.get(mActivities.size() - 1).finish();
        }
    }

    /**
     * 关闭该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class match, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 只保留该类的页面，其余全部关闭
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * 是否有该类名（getSimpleName）的页面开着
     */
    public boolean activityIsExist(Context context, String simpleName) {
        for (Activity activity : mActivities) {
            // Matches by simple name, so same-named classes in different packages both count;
            // finishing activities are ignored here.
            if (activity.getClass().getSimpleName().equals(simpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exit() {
        // Only finishes activities; the process itself keeps running.
        finishAllActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
