/*
 * Checks the Web Safe tab: hovering over a swatch shows it in the preview, leaving the grid resets
 * the preview to white, and pressing a swatch picks it.
 */
package com.evtalor.cw;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class WebsafeSwatchChooserPanelTest extends OnShownWindow {

  @Test
  public void hoverPreviewsLeavingResetsAndPressingPicks() throws Exception {
    WebsafeSwatchChooserPanel panel = w.selectTab("Web Safe", WebsafeSwatchChooserPanel.class);
    // Column 5 of row 3: red is the fourth level down from 255, blue 0, green the sixth level up.
    Color swatch = new Color(102, 255, 0);

    // The swatches are taken to lie 11 pixels apart, so 60, 38 falls inside column 5, row 3.
    ShownWindow.mouse(panel.swatchPanel, MouseEvent.MOUSE_MOVED, 5 * 11 + 5, 3 * 11 + 5);
    assertEquals(swatch, panel.previewPanel.colors[0]);
    ShownWindow.mouse(panel.swatchPanel, MouseEvent.MOUSE_EXITED, 0, 0);
    assertEquals(Color.white, panel.previewPanel.colors[0]);
    ShownWindow.press(panel.swatchPanel, 5, 3);
    assertEquals(swatch, w.chooser.getColor());
  }
}
