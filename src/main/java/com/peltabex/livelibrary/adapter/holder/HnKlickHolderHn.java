/*
 * Row holder that adds nothing to the base level and content views.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;

public class HnKlickHolderHn extends HnBaseHolder {
    public HnKlickHolderHn(View view) {
        super(view);
    }
}
