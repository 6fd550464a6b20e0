/*
 * Row holder for a chat list: it reuses the level and content text views found by the base holder
 * and also looks up the layout with id relative.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.peltabex.livelibrary.R;

public class HnAddAdminHolder extends HnBaseHolder {
    public RelativeLayout relative;
    public HnAddAdminHolder(View view) {
        super(view);
        relative = (RelativeLayout) view.findViewById(R.id.relative);
    }
}
