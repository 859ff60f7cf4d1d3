/*
 * Checks the window as it first opens: the title, the seven chooser tabs in order, the start color
 * 153, 153, 204, the 36-slot palette with its Add and Clear buttons, and the nine samples drawn in
 * the start color.
 */
package com.evtalor.cw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class ColorWriteTest extends OnShownWindow {

  @Test
  public void startsWithTheSevenTabsThePaletteAndTheSamplesInTheStartColor() throws Exception {
    // This class has only this one test, so nothing has changed the start color of its window yet.
    Color start = new Color(153, 153, 204);

    assertTrue(w.frame.getTitle().startsWith("ColorWrite 1.1 - "));
    List<String> titles = new ArrayList<String>();
    for (int i = 0; i < w.tabs.getTabCount(); i++) {
      titles.add(w.tabs.getTitleAt(i));
    }
    assertEquals(Arrays.asList("Web Safe", "Schemes", "HSV", "RGB", "CMY", "CMYK",
      "Code Generator"), titles);
    assertEquals(start, w.chooser.getColor());
    assertEquals(36, w.frame.paletteSwatchPanel.colors.length);
    assertTrue(ShownWindow.button(w.frame, "Add").isShowing());
    assertTrue(ShownWindow.button(w.frame, "Clear").isShowing());
    for (JLabel label : samples()) {
      assertEquals(start, label.getForeground());
    }
  }
}
