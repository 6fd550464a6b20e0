/*
 * Row holder that adds nothing to the base level and content views.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;

public class HnCancelAdminHolder extends HnBaseHolder {
    public HnCancelAdminHolder(View view) {
        super(view);
    }
}
