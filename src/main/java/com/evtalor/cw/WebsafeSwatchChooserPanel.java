/*
 * Provides a color-chooser tab that shows a grid of swatches built from six levels per channel,
 * next to a one-cell preview strip. buildChooser creates both panels and attaches two listeners to
 * the grid. Hovering writes the color under the pointer into the preview's single color slot and
 * repaints it. Pressing sets that color on the chooser's selection model, and leaving the grid
 * resets the preview to white. uninstallChooserPanel clears every field, so buildChooser must run
 * again before the listeners fire.
 */
package com.evtalor.cw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * An alternate JColorChooser color swatch.
 */
class WebsafeSwatchChooserPanel extends AbstractColorChooserPanel {

    SwatchPanel swatchPanel;
    SwatchPanel previewPanel;

    MouseMotionListener mouseOverListener;
    MouseListener mouseOnListener;

    public WebsafeSwatchChooserPanel() {
    }

    public String getDisplayName() {
        return "Web Safe";
    }

    public Icon getSmallDisplayIcon() {
        return null;
    }

    public Icon getLargeDisplayIcon() {
        return null;
    }

    public void installChooserPanel(JColorChooser enclosingChooser) {
        super.installChooserPanel(enclosingChooser);
    }

    protected void buildChooser() {

        JPanel borderPanel = new JPanel(new BorderLayout());

        // The black outer line and white inner line frame both the preview strip and the grid
        // together.
        Border border = new CompoundBorder(new LineBorder(Color.black), new LineBorder(Color.white));
        borderPanel.setBorder(border);

        swatchPanel = new WebsafeSwatchPanel(this);
        previewPanel = new SwatchPreviewPanel(this);

        mouseOverListener = new MouseOverSwatchListener(this);
        mouseOnListener = new MouseOnSwatchListener(this);

        swatchPanel.addMouseMotionListener(mouseOverListener);
        swatchPanel.addMouseListener(mouseOnListener);

        borderPanel.add(previewPanel, BorderLayout.WEST);
        borderPanel.add(swatchPanel, BorderLayout.CENTER);

        add(borderPanel);
    }

    /**
     * Listeners are removed before the fields are nulled, since afterwards there is no reference
     * left to remove them with.
     */
    public void uninstallChooserPanel(JColorChooser enclosingChooser) {
        super.uninstallChooserPanel(enclosingChooser);

        swatchPanel.removeMouseMotionListener(mouseOverListener);
        swatchPanel.removeMouseListener(mouseOnListener);

        swatchPanel = null;
        previewPanel = null;

        mouseOverListener = null;
        mouseOnListener = null;

        // Dropping the border panel keeps a later buildChooser from stacking a second copy beside
        // the first.
        this.removeAll();

    }

    /**
     * Left empty, so selection changes made elsewhere do not alter the grid or the preview.
     */
    public void updateChooser() {}

    static class SwatchPreviewPanel extends SwatchPanel {

        private final WebsafeSwatchChooserPanel chooser;

        SwatchPreviewPanel(WebsafeSwatchChooserPanel chooser) {
            this.chooser = chooser;
        }

        protected void initValues() {
            // A single tall cell beside the grid; its one color is replaced on each mouse move.
            swatchSize = new Dimension(15, 197);
            numSwatches = new Dimension(1, 1);
            gap = new Dimension(1, 1);
        }

        protected void initColors() {
            colors = new Color[1];
            // White here matches the value mouseExited restores.
            colors[0] = Color.white;
        }

        public String getToolTipText(MouseEvent e) {
            return "";
        }
    }

    static class WebsafeSwatchPanel extends SwatchPanel {

        private final WebsafeSwatchChooserPanel chooser;

        WebsafeSwatchPanel(WebsafeSwatchChooserPanel chooser) {
            this.chooser = chooser;
        }

        protected void initValues() {
            swatchSize = new Dimension(10, 10);
            // 36 by 18 gives 648 cells, the same as the length of the colors array.
            numSwatches = new Dimension(36, 18);
            gap = new Dimension(1, 1);
        }

        /**
         * Each channel runs through 255, 204, 153, 102, 51 and 0, giving 6 × 6 × 6 = 216 loop
         * passes. Each pass fills three blocks starting at 0, 216 and 432, with the channels
         * rotated in each block. The first pass (r=255, b=0, g=0) writes (255,0,0) at 0, (0,255,0)
         * at 216 and (0,0,255) at 432.
         */
        protected void initColors() {
            colors = new Color[216 * 3];
            int step = 51;
            int j = 0;
            int k = j + 216;
            int l = k + 216;
            for (int r = 255; r >= 0; r -= step)
                for (int b = 0; b <= 255; b += step)
                    for (int g = 0; g <= 255; g += step) {
                        colors[j++] = new Color(r, g, b);
                        colors[k++] = new Color(b, r, g);
                        colors[l++] = new Color(g, b, r);
                    }

        }
    }

    static class MouseOverSwatchListener extends MouseMotionAdapter {

        private final WebsafeSwatchChooserPanel chooser;

        MouseOverSwatchListener(WebsafeSwatchChooserPanel chooser) {
            this.chooser = chooser;
        }

        public void mouseMoved(MouseEvent e) {
            // Writes straight into the preview's array, so initColors must already have made it
            // with at least one slot.
            chooser.previewPanel.colors[0] = chooser.swatchPanel.getColorForLocation(e.getX(), e.getY());
            chooser.previewPanel.repaint();
        }

    }

    static class MouseOnSwatchListener extends MouseAdapter {

        private final WebsafeSwatchChooserPanel chooser;

        MouseOnSwatchListener(WebsafeSwatchChooserPanel chooser) {
            this.chooser = chooser;
        }

        /**
         * @see java.awt.event.MouseAdapter#mouseExited(java.awt.event.MouseEvent)
         */
        public void mouseExited(MouseEvent e) {
            chooser.previewPanel.colors[0] = Color.white;
            chooser.previewPanel.repaint();
        }

        /**
         * Only the selection model is updated here; the preview keeps whatever the last mouse move
         * set.
         */
        public void mousePressed(MouseEvent e) {
            Color color = chooser.swatchPanel.getColorForLocation(e.getX(), e.getY());
            chooser.getColorSelectionModel().setSelectedColor(color);
        }
    }
}
