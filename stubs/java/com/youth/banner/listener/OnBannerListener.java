// Stand-in for youth Banner 1.4 (com.youth.banner.listener.OnBannerListener), which no registry serves:
// told the index of the image that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
