// Stand-in for Umeng share (com.umeng.socialize.ShareAction), which no registry serves. The app only
// constructs it: a share to be made from this activity.
package com.umeng.socialize;

import android.app.Activity;

public class ShareAction {

    private final Activity activity;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }
}
