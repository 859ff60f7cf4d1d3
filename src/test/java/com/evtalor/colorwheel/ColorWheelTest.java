/*
 * Checks ColorWheel and ColorSlice: a wheel built on twelve fully saturated hues gives back its
 * base colors, wraps slice numbers around twelve and builds each color scheme from the expected
 * slices in order, while a slice spreads one base color into four tints, itself and four shades.
 */
package com.evtalor.colorwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ColorWheelTest {

  private final Color[] base = new Color[12];
  private final ColorWheel wheel;

  public ColorWheelTest() {
    for (int i = 0; i < 12; i++) {
      base[i] = Color.getHSBColor(i / 12f, 1f, 1f);
    }
    wheel = new ColorWheel(base);
  }

  /**
   * Compares by identity and in order, so a scheme must return the wheel's own slice objects in
   * the listed sequence.
   */
  private void assertSlices(Vector slices, int... ids) {
    assertEquals(ids.length, slices.size());
    for (int i = 0; i < ids.length; i++) {
      assertSame(wheel.getColorSlice(ids[i]), slices.get(i));
    }
  }

  @Test
  public void slicesWrapAroundAndSchemesTakeTheNamedSlices() {
    assertEquals(Arrays.asList(base), Arrays.asList(wheel.getBaseColors()));
    // Slice numbers wrap: -1 reaches 11 and 12 reaches 0.
    assertSame(wheel.getColorSlice(11), wheel.getColorSlice(-1));
    assertSame(wheel.getColorSlice(0), wheel.getColorSlice(12));
    assertSame(wheel.getColorSlice(ColorWheel.RED_ORANGE), wheel.getColorSlice(ColorWheel.ORANGE_RED));

    assertSlices(wheel.getComplementary(3), 3, 9);
    // From 8 the split complementaries are 8 + 5 = 13, wrapped to 1, and 8 + 7 = 15, wrapped to 3.
    assertSlices(wheel.getSplitComplementaries(8), 8, 1, 3);
    assertSlices(wheel.getAnalogous(0), 0, 11, 1);
    assertSlices(wheel.getTriads(0), 0, 8, 4);
  }

  @Test
  public void aSliceHoldsFourTintsTheBaseAndFourShades() {
    Color blue = new Color(0, 0, 255);
    Color[] colors = new ColorSlice(blue).getColors();
    assertEquals(9, colors.length);
    assertSame(blue, colors[4]);
    float[] hsb = new float[3];
    // Tints rise in saturation by 0.2125 from 0.15 at full brightness; shades keep full saturation
    // and lose 0.2 brightness each, so index 6 has brightness 1 - 2 * 0.2 = 0.6.
    float[] saturations = {0.15f, 0.3625f, 0.575f, 0.7875f};
    for (int i = 0; i < 4; i++) {
      Color.RGBtoHSB(colors[i].getRed(), colors[i].getGreen(), colors[i].getBlue(), hsb);
      assertEquals(saturations[i], hsb[1], 0.01f);
      assertEquals(1f, hsb[2], 0.01f);
    }
    for (int i = 5; i < 9; i++) {
      Color.RGBtoHSB(colors[i].getRed(), colors[i].getGreen(), colors[i].getBlue(), hsb);
      assertEquals(1f, hsb[1], 0.01f);
      assertEquals(1f - (i - 4) * 0.2f, hsb[2], 0.01f);
    }
  }
}
