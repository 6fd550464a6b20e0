// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGADynamicEntity), which no registry serves: text and
// drawing code the app puts into named layers of an animation.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.text.StaticLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public class SVGADynamicEntity {

    final Map<String, StaticLayout> dynamicText = new LinkedHashMap<>();
    final Map<String, Function2<Canvas, Integer, Boolean>> dynamicDrawer = new LinkedHashMap<>();

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicText.put(forKey, layoutText);
    }

    public void setDynamicDrawer(Function2<Canvas, Integer, Boolean> drawer, String forKey) {
        dynamicDrawer.put(forKey, drawer);
    }
}
