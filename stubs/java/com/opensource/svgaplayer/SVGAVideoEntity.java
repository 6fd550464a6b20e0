// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity), which no registry serves: a parsed
// animation file. The stand-in reads no SVGA content, so every animation has FRAMES frames at FPS.
package com.opensource.svgaplayer;

import java.io.File;

public class SVGAVideoEntity {

    static final int FPS = 20;
    static final int FRAMES = 40;

    final File file;

    SVGAVideoEntity(File file) {
        this.file = file;
    }
}
