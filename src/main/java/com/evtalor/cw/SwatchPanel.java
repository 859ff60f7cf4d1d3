package com.evtalor.cw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A grid of color swatches, filled row by row from colors. Subclasses size the grid in initValues
 * and fill colors in initColors; both run in this constructor, so colors and the preferred size
 * are there as soon as a subclass is created.
 */
abstract class SwatchPanel extends JPanel {

  protected Color[] colors;
  protected Dimension swatchSize;
  protected Dimension numSwatches;
  protected Dimension gap;
  private boolean isDrawingEdges = true;

  /**
   * Both hooks run from this constructor, before the subclass's own field initializers. A subclass
   * field with an initializer would overwrite what initValues or initColors set in it.
   */
  SwatchPanel() {
    initValues();
    initColors();
  }

  protected abstract void initValues();

  protected abstract void initColors();

  void setIsDrawingEdges(boolean isDrawingEdges) {
    this.isDrawingEdges = isDrawingEdges;
  }

  /**
   * The grid without a gap after the last column and row.
   */
  public Dimension getPreferredSize() {
    // Example: 12 columns 10 wide with a gap of 1 give 12 * 11 - 1 = 131.
    int x = numSwatches.width * (swatchSize.width + gap.width) - gap.width;
    int y = numSwatches.height * (swatchSize.height + gap.height) - gap.height;
    return new Dimension(x, y);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    for (int row = 0; row < numSwatches.height; row++) {
      for (int column = 0; column < numSwatches.width; column++) {
        int x = column * (swatchSize.width + gap.width);
        int y = row * (swatchSize.height + gap.height);
        // Colors are read row by row, so colors must hold at least numSwatches.width *
        // numSwatches.height entries.
        g.setColor(colors[row * numSwatches.width + column]);
        g.fillRect(x, y, swatchSize.width, swatchSize.height);
        if (isDrawingEdges) {
          // A dark edge down the right and along the bottom; the hue marker draws over the left
          // and top.
          int right = x + swatchSize.width - 1;
          int bottom = y + swatchSize.height - 1;
          g.setColor(Color.black);
          g.drawLine(right, y, right, bottom);
          g.drawLine(x, bottom, right, bottom);
        }
      }
    }
  }

  int getColumnForLocation(int x) {
    // A point in the gap after a swatch counts as that swatch's column. x must lie within the
    // grid's width, or the index lands in another row or past the array.
    return x / (swatchSize.width + gap.width);
  }

  Color getColorForLocation(int x, int y) {
    // Example: swatches 10 high with a gap of 1 put y = 25 in row 2.
    int row = y / (swatchSize.height + gap.height);
    return colors[row * numSwatches.width + getColumnForLocation(x)];
  }
}
