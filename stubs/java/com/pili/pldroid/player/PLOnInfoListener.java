// Stand-in for PLDroidPlayer (com.pili.pldroid.player.PLOnInfoListener), which no registry serves: told the player's state and info events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
