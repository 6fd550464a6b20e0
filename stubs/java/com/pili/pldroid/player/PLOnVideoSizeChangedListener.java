// Stand-in for PLDroidPlayer (com.pili.pldroid.player.PLOnVideoSizeChangedListener), which no registry serves: told the video's size.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
