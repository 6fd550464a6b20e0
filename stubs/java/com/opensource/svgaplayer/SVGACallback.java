// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACallback), which no registry serves:
// events of an SVGAImageView's animation.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
