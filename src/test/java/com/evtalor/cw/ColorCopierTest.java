/*
 * Drives the Code Generator tab of the shared window. It reads the code lines from the static
 * ColorCopier.list on the event thread, turns languages on and off with their check boxes, presses
 * a line to copy its code, and reads the system clipboard. A second test checks that a color
 * picked on another tab is listed when this tab opens.
 */
package com.evtalor.cw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

public class ColorCopierTest extends OnShownWindow {

  /**
   * The list model is read in one call on the event thread, so all the lines come from one state
   * of the list.
   */
  private static List<String> lines() throws Exception {
    return ShownWindow.onEdt(() -> {
      List<String> lines = new ArrayList<String>();
      for (int i = 0; i < ColorCopier.list.getModel().getSize(); i++) {
        lines.add((String) ColorCopier.list.getModel().getElementAt(i));
      }
      return lines;
    });
  }

  private static boolean anyStartsWith(String prefix) throws Exception {
    return lines().stream().anyMatch(line -> line.startsWith(prefix));
  }

  private static String clipboard() throws Exception {
    return (String) Toolkit.getDefaultToolkit().getSystemClipboard()
      .getData(DataFlavor.stringFlavor);
  }

  @Test
  public void listsTheLinesShowBoxesKeepOneAndPressingALineCopiesIt() throws Exception {
    // 153, 153 and 204 are 99, 99 and CC in hex, which the lines below expect.
    ShownWindow.run(() -> w.chooser.setColor(new Color(153, 153, 204)));
    ColorCopier copier = w.selectTab("Code Generator", ColorCopier.class);
    assertTrue(lines().contains("CSS: #9999CC"));
    assertTrue(lines().contains("HTML: bgcolor=\"#9999CC\""));
    assertTrue(lines().contains("Java: new Color(153,153,204)"));

    AbstractButton css = ShownWindow.button(copier, "CSS ");
    AbstractButton html = ShownWindow.button(copier, "HTML ");
    AbstractButton java = ShownWindow.button(copier, "Java ");
    ShownWindow.click(css);
    // Unchecking CSS drops only the CSS lines.
    assertTrue(!anyStartsWith("CSS:") && anyStartsWith("HTML:"));
    ShownWindow.click(html);
    // With CSS and HTML off, Java is the last box checked, and after its click it is still
    // selected and its lines are still listed.
    ShownWindow.click(java);
    assertTrue(java.isSelected());
    assertTrue(anyStartsWith("Java:") && !anyStartsWith("HTML:"));
    // CSS is turned back on so that its line can be pressed below.
    ShownWindow.click(css);
    ShownWindow.click(html);

    int row = lines().indexOf("CSS: #9999CC");
    Rectangle cell = ShownWindow.onEdt(() -> ColorCopier.list.getCellBounds(row, row));
    ShownWindow.mouse(ColorCopier.list, MouseEvent.MOUSE_PRESSED, cell.x + 5, cell.y + 5);
    // The clipboard gets only the code, without the language label.
    assertEquals("#9999CC", clipboard());
    ShownWindow.click(ShownWindow.button(copier, "before"));
    // Checking a spacing box copies the pressed line again, so the clipboard changes with no
    // second press, and the spaces add up.
    assertEquals(" #9999CC", clipboard());
    ShownWindow.click(ShownWindow.button(copier, "after."));
    assertEquals(" #9999CC ", clipboard());
  }

  @Test
  public void opensOnTheColorPickedOnAnotherTab() throws Exception {
    WebsafeSwatchChooserPanel websafe = w.selectTab("Web Safe", WebsafeSwatchChooserPanel.class);
    // The top-left web safe swatch is pure red.
    ShownWindow.press(websafe.swatchPanel, 0, 0);
    w.selectTab("Code Generator", ColorCopier.class);
    assertTrue(lines().contains("CSS: #FF0000"));
    assertTrue(lines().contains("Java: new Color(255,0,0)"));
  }
}
