/*
 * Callbacks for lm playback that report play or mix success, errors tagged with the keys below,
 * network status bundles and the result of a delete.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import android.os.Bundle;

public interface LmPlayCallBack {
    String LM_PLAY_ERROR = "LM_PLAY_ERROR";
    String LM_MIX_ERROR = "LM_MIX_ERROR";

    void lmPlaySucess();

    void lmMixSucess();

    void lmPlayError(String dataErr);

    void lmOnNetStatus(Bundle bundle);

    void lmDelSuccess();

    void lmDelFail();
}
