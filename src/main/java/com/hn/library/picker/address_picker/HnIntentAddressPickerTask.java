package com.hn.library.picker.address_picker;

import android.app.Activity;

/**
 * Picking of a wished-for (intended) place: an address picker of its own, with its own last
 * pick, that writes into no TextView; the caller shows the result from the listener.
 */
public class HnIntentAddressPickerTask extends HnAddressPickerTask {

    public HnIntentAddressPickerTask(Activity activity) {
        super(activity, null);
    }
}
