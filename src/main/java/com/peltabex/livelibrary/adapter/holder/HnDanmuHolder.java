/*
 * Row holder that adds the layout with id relative to the base level and content views found by
 * the parent constructor.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.peltabex.livelibrary.R;

public class HnDanmuHolder extends HnBaseHolder {

    public RelativeLayout relative;

    public HnDanmuHolder(View view) {
        super(view);
        relative = (RelativeLayout) view.findViewById(R.id.relative);
    }

}
