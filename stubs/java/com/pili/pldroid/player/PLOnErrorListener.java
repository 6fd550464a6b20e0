// Stand-in for PLDroidPlayer (com.pili.pldroid.player.PLOnErrorListener), which no registry serves: told a player error; returns whether it was handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
