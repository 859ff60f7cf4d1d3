/*
 * Drives the Schemes tab through its static panels. Pressing a hue picks it and fills every scheme
 * row with slices of the shared color wheel, and pressing a row swatch picks that color. Generate
 * fills a four-color preview, and Add copies the preview into the palette.
 */
package com.evtalor.cw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

public class ColorSchemeChooserPanelTest extends OnShownWindow {

  private static Color[] slice(int hue) {
    return ColorSchemeChooserPanel.colorwheel.getColorSlice(hue).getColors();
  }

  @Test
  public void hueFillsTheRowsGeneratePreviewsAndAddPutsThePreviewInThePalette() throws Exception {
    w.selectTab("Schemes", ColorSchemeChooserPanel.class);

    // From hue 2 the rows take slices 1 and 3 as analogous, 10 and 6 as triads, 8 as complement,
    // and 7 and 9 as split complementaries, all wrapped around twelve.
    ShownWindow.press(ColorSchemeChooserPanel.huesPanel, 2, 0);
    assertEquals(ColorSchemeChooserPanel.huesPanel.colors[2], w.chooser.getColor());
    assertArrayEquals(slice(2), ColorSchemeChooserPanel.monoChromaticPanel.colors);
    assertArrayEquals(slice(1), ColorSchemeChooserPanel.analogousPanel1.colors);
    assertArrayEquals(slice(3), ColorSchemeChooserPanel.analogousPanel2.colors);
    assertArrayEquals(slice(10), ColorSchemeChooserPanel.triadPanel1.colors);
    assertArrayEquals(slice(6), ColorSchemeChooserPanel.triadPanel2.colors);
    assertArrayEquals(slice(8), ColorSchemeChooserPanel.complementaryPanel.colors);
    assertArrayEquals(slice(7), ColorSchemeChooserPanel.splitComplementaryPanel1.colors);
    assertArrayEquals(slice(9), ColorSchemeChooserPanel.splitComplementaryPanel2.colors);
    assertEquals("Monochromatic", ColorSchemeChooserPanel.lblType.getText());

    ShownWindow.press(ColorSchemeChooserPanel.complementaryPanel, 6, 0);
    assertEquals(slice(8)[6], w.chooser.getColor());
    // Column 10 of the achromatic row is black.
    ShownWindow.press(ColorSchemeChooserPanel.aChromaticPanel, 10, 0);
    assertEquals(Color.black, w.chooser.getColor());

    ShownWindow.click(ColorSchemeChooserPanel.btnGenerate);
    assertEquals("Analogous", ColorSchemeChooserPanel.lblType.getText());
    // Cloned so the expected colors stay as Generate left them, whatever the later press and Add
    // do.
    Color[] preview = ColorSchemeChooserPanel.scheme.colors.clone();
    // Which shade Generate takes from each slice is not pinned, so each preview color is only
    // checked to come from its source: the hue, the two analogous slices, then the achromatic row.
    assertTrue(Arrays.asList(slice(2)).contains(preview[0]));
    assertTrue(Arrays.asList(slice(1)).contains(preview[1]));
    assertTrue(Arrays.asList(slice(3)).contains(preview[2]));
    assertTrue(Arrays.asList(ColorSchemeChooserPanel.aChromaticPanel.colors).contains(preview[3]));
    ShownWindow.press(ColorSchemeChooserPanel.scheme, 1, 0);
    assertEquals(preview[1], w.chooser.getColor());

    ShownWindow.click(ColorSchemeChooserPanel.btnAdd);
    // Add fills the first four palette slots with the preview, in order.
    assertArrayEquals(preview, Arrays.copyOf(w.frame.paletteSwatchPanel.colors, 4));
  }
}
