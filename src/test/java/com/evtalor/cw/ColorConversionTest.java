package com.evtalor.cw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class ColorConversionTest {

  @Test
  public void cmykTakesTheCommonGrayIntoBlackAndScalesTheRestAboveIt() {
    // K is 255 - 155 = 100. Cyan is (200 - 100) / (255 - 100) * 255 = 164.5, rounded to 165.
    assertArrayEquals(new int[] {165, 82, 0, 100}, new CMYKcolor(new Color(55, 105, 155)).asArray());
    // Half cyan fills half the room left above black: 128 / 255 * 155 + 100 = 177, red 78.
    assertEquals(new Color(78, 155, 155), new CMYKcolor(128, 0, 0, 100).toRGB());

    // Black leaves nothing to divide by, so cyan, magenta and yellow are 0 rather than NaN.
    assertArrayEquals(new int[] {0, 0, 0, 255}, new CMYKcolor(Color.black).asArray());
  }

  @Test
  public void hsvWithoutSaturationIsTheGrayOfItsValue() {
    HSVChooserPanel hsv = new HSVChooserPanel();
    // With saturation 0, all three channels are the value: 0.5 * 255 = 127.5, truncated to 127.
    assertEquals(new Color(127, 127, 127), hsv.RGBfromHSV(0.3f, 0f, 0.5f));
    assertEquals(new Color(0, 255, 255), hsv.RGBfromHSV(0.5f, 1f, 1f));
  }
}
