/*
 * Checks that the sample labels follow the chooser color, and that the palette puts added colors
 * in front, picks a color when a slot is pressed, and clears to white.
 */
package com.evtalor.cw;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

public class PaletteTest extends OnShownWindow {

  @Test
  public void samplesFollowTheChooserColor() throws Exception {
    Color c = new Color(10, 120, 230);
    ShownWindow.run(() -> w.chooser.setColor(c));

    for (JLabel label : samples()) {
      assertEquals(c, label.getForeground());
    }
    List<Color> onColor = new ArrayList<Color>();
    for (JLabel label : ShownWindow.findAll(w.frame, JLabel.class)) {
      // The three labels reading ColorWrite are drawn in black, light gray and white, and the
      // panel two levels above each one is filled with the chosen color.
      if (label.getText().equals("ColorWrite")) {
        onColor.add(label.getForeground());
        assertEquals(c, label.getParent().getParent().getBackground());
      }
    }
    assertEquals(List.of(Color.black, new Color(204, 204, 204), Color.white), onColor);
  }

  @Test
  public void addPutsTheColorInFrontClearWhitensAndPressingASlotPicksIt() throws Exception {
    ColorWrite.PaletteSwatchPanel palette = w.frame.paletteSwatchPanel;
    AbstractButton add = ShownWindow.button(w.frame, "Add");
    Color first = new Color(1, 2, 3);
    Color second = new Color(200, 100, 50);

    ShownWindow.run(() -> w.chooser.setColor(first));
    ShownWindow.click(add);
    // The second Add of the same color leaves only one copy, so after both colors are added, slot
    // 2 is still white.
    ShownWindow.click(add);
    ShownWindow.run(() -> w.chooser.setColor(second));
    ShownWindow.click(add);
    assertEquals(second, palette.colors[0]);
    assertEquals(first, palette.colors[1]);
    assertEquals(Color.white, palette.colors[2]);

    // Pressing slot 1 sets the chooser color, and the samples follow it.
    ShownWindow.press(palette, 1, 0);
    assertEquals(first, w.chooser.getColor());
    assertEquals(first, samples().get(0).getForeground());

    ShownWindow.click(ShownWindow.button(w.frame, "Clear"));
    for (Color c : palette.colors) {
      assertEquals(Color.white, c);
    }
  }
}
