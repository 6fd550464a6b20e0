// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner.listener.OnItemClickListener), which no
// registry serves: told the position of the banner page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
