/*
 * Builds a nine-colour ramp for the base colour's hue: four tints at full brightness with rising
 * saturation, the base colour itself at index 4, then four shades at full saturation with falling
 * brightness.
 */
package com.evtalor.colorwheel;

import java.awt.Color;

public class ColorSlice {
  private Color[] slice = new Color[COLOR_COUNT];

  private static final int COLOR_COUNT = 9;
  private static final int BASE_COLOR = COLOR_COUNT / 2;
  private static final float MINIMUM_SATURATION = .15f;
  private static final float MINIMUM_VALUE = .2f;

  public ColorSlice(Color baseColor) {
    float hue, sat, val;
    float incr;
    float[] hsbVals = { 0, 0, 0 };

    // Saturation step (1 − .15) / 4 = .2125, so index 0 gets .15 and index 3 gets .7875.
    incr = ((1 - MINIMUM_SATURATION) / (COLOR_COUNT - BASE_COLOR - 1));

    Color.RGBtoHSB(baseColor.getRed(), baseColor.getGreen(),
      baseColor.getBlue(), hsbVals);
    hue = hsbVals[0];
    val = 1.0f;

    for (int i = 0; i < BASE_COLOR; i++) {
      sat = 1 - ((BASE_COLOR - i) * incr);
      slice[i] = new Color(Color.HSBtoRGB(hue, sat, val));
    }

    slice[BASE_COLOR] = baseColor;

    sat = 1.0f;
    // Brightness step .8 / 4 = .2, so index 5 gets .8 and index 8 gets .2.
    incr = ((1 - MINIMUM_VALUE) / (COLOR_COUNT - BASE_COLOR - 1));
    for (int i = BASE_COLOR + 1; i < COLOR_COUNT; i++) {
      val = 1 - ((i - BASE_COLOR) * incr);
      slice[i] = new Color(Color.HSBtoRGB(hue, sat, val));
    }
  }

  public Color[] getColors() {
    return slice;
  }

  public Color getBaseColor() {
    return slice[BASE_COLOR];
  }
}
