/*
 * Drives the HSV, RGB, CMY and CMYK tabs of the shared window. Typing into a field sets the
 * chooser color and moves the slider, moving a slider rewrites the field, and a color set from
 * outside keeps its exact value. The window and its color are shared by the whole class, so tests
 * that need a known color set it first.
 */
package com.evtalor.cw;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class SliderTabsTest extends OnShownWindow {

  @Test
  public void hsvFieldsAndSlidersSetTheColorBothWays() throws Exception {
    HSVChooserPanel hsv = w.selectTab("HSV", HSVChooserPanel.class);
    // Hue is in degrees and saturation and value in percent, so 120, 100, 100 is pure green.
    ShownWindow.type(hsv.r1Field, "120");
    ShownWindow.type(hsv.r2Field, "100");
    ShownWindow.type(hsv.r3Field, "100");
    assertEquals(new Color(0, 255, 0), w.chooser.getColor());
    assertEquals(120, hsv.r1Slider.getValue());
    assertEquals(100, hsv.r2Slider.getValue());
    assertEquals(100, hsv.r3Slider.getValue());

    // Value 50 gives 255 * 0.5 = 127.5, which comes out as 127.
    ShownWindow.run(() -> hsv.r3Slider.setValue(50));
    assertEquals(new Color(0, 127, 0), w.chooser.getColor());
    assertEquals("50", hsv.r3Field.getText());

    // A color set from outside, as a palette press does, is shown but not rounded to the sliders.
    Color set = new Color(55, 105, 155);
    ShownWindow.run(() -> w.chooser.setColor(set));
    assertEquals(set, w.chooser.getColor());
    assertEquals(set, samples().get(0).getForeground());
    // For 55, 105, 155, blue is the largest and red the smallest, so the hue is 240 + 60 * (55 -
    // 105) / 100 = 210, and the value 155 / 255 = 0.608 shows as 61.
    assertEquals(210, hsv.r1Slider.getValue());
    assertEquals("61", hsv.r3Field.getText());
  }

  @Test
  public void rgbDecimalAndHexFieldsAndSlidersKeepInStep() throws Exception {
    ShownWindow.run(() -> w.chooser.setColor(new Color(153, 153, 204)));
    RGBChooserPanel rgb = w.selectTab("RGB", RGBChooserPanel.class);
    ShownWindow.type(rgb.r2Field, "2");
    assertEquals(new Color(153, 2, 204), w.chooser.getColor());
    assertEquals(2, rgb.r2Slider.getValue());
    // The hex field always shows two digits.
    assertEquals("02", rgb.r2HexField.getText());

    // C0 is 192; the decimal field and the slider follow the hex field.
    ShownWindow.type(rgb.r3HexField, "C0");
    assertEquals(new Color(153, 2, 192), w.chooser.getColor());
    assertEquals("192", rgb.r3Field.getText());
    assertEquals(192, rgb.r3Slider.getValue());
  }

  @Test
  public void cmyCyanTakesRedAway() throws Exception {
    ShownWindow.run(() -> w.chooser.setColor(new Color(100, 150, 200)));
    CMYChooserPanel cmy = w.selectTab("CMY", CMYChooserPanel.class);
    // Cyan is 255 - 100 = 155.
    assertEquals("155", cmy.r1Field.getText());
    ShownWindow.type(cmy.r1Field, "255");
    assertEquals(new Color(0, 150, 200), w.chooser.getColor());
    assertEquals(255, cmy.r1Slider.getValue());
  }

  @Test
  public void cmykGivesBlackAndKeepsABlackLevelThatAlreadyGivesTheColor() throws Exception {
    CMYKChooserPanel cmyk = w.selectTab("CMYK", CMYKChooserPanel.class);
    ShownWindow.type(cmyk.r1Field, "0");
    ShownWindow.type(cmyk.r2Field, "0");
    ShownWindow.type(cmyk.r3Field, "0");
    ShownWindow.type(cmyk.r4Field, "255");
    assertEquals(Color.black, w.chooser.getColor());
    assertEquals(255, cmyk.r4Slider.getValue());

    Color set = new Color(55, 105, 155);
    ShownWindow.run(() -> w.chooser.setColor(set));
    assertEquals(set, w.chooser.getColor());
    // Here black comes out as 255 - 155 = 100.
    assertEquals("100", cmyk.r4Field.getText());

    // Full cyan, magenta and yellow with no black is black too, and stays as typed.
    ShownWindow.type(cmyk.r4Field, "0");
    ShownWindow.type(cmyk.r1Field, "255");
    ShownWindow.type(cmyk.r2Field, "255");
    ShownWindow.type(cmyk.r3Field, "255");
    assertEquals(Color.black, w.chooser.getColor());
    // After leaving the tab and coming back, the sliders still show the typed values rather than
    // black's own 0, 0, 0, 255.
    w.selectTab("RGB", RGBChooserPanel.class);
    w.selectTab("CMYK", CMYKChooserPanel.class);
    assertEquals(255, cmyk.r1Slider.getValue());
    assertEquals(0, cmyk.r4Slider.getValue());
    assertEquals("0", cmyk.r4Field.getText());
  }

  @Test
  public void aBlankFieldCountsAsZeroALargerNumberAsMaxAndLettersAreRefused() throws Exception {
    ShownWindow.run(() -> w.chooser.setColor(new Color(153, 153, 204)));
    RGBChooserPanel rgb = w.selectTab("RGB", RGBChooserPanel.class);
    // Emptying the field counts as 0, the field's minimum.
    ShownWindow.run(() -> {
      rgb.r1Field.selectAll();
      rgb.r1Field.replaceSelection("");
    });
    assertEquals(new Color(0, 153, 204), w.chooser.getColor());
    assertEquals(0, rgb.r1Slider.getValue());
    // A letter is refused, so the emptied field stays blank.
    ShownWindow.type(rgb.r1Field, "x");
    assertEquals("", rgb.r1Field.getText());
    // 999 is above 255, so it counts as 255.
    ShownWindow.type(rgb.r1Field, "999");
    assertEquals(new Color(255, 153, 204), w.chooser.getColor());
  }
}
