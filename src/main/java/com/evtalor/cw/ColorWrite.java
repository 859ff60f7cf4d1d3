/*
 * Builds a window in which a JColorChooser, a small palette of swatches and several sample text
 * panels always show the same color. The palette's DefaultColorSelectionModel is the hub for the
 * current color. A chooser change is copied into that model, and the model's listener pushes the
 * color back to the chooser and recolors the sample labels and backgrounds. Palette clicks and the
 * Add and Clear buttons edit or read the palette, and each chooser panel is refreshed only when
 * its tab comes into view.
 */
package com.evtalor.cw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.colorchooser.DefaultColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Class ColorWrite. A Swing JFrame with a JColorChooser, a color palette and sample text displays
public class ColorWrite extends JFrame {

  /**
   * Holds the palette of saved colors; its model carries the current color between the chooser,
   * the palette and the samples.
   */
  final PaletteSwatchPanel paletteSwatchPanel;
  /**
   * Kept as a field so the Clear handler can give focus back to it after the palette is emptied.
   */
  final JButton btnAdd = new JButton("Add");

  public ColorWrite() {

    // make the window

    super("ColorWrite 1.1 - Free Software from colortools.example");

    Box main = Box.createVerticalBox();
    Box cc = Box.createHorizontalBox();
    // The one starting color, used for the chooser, the foreground of every sample label and the
    // top sample backgrounds until the first change.
    Color initialColor = new Color(153, 153, 204);

    // buttons and palette

    Box labelBox = Box.createHorizontalBox();
    Box btnBox1 = Box.createHorizontalBox();
    Box btnBox2 = Box.createHorizontalBox();
    Box palette = Box.createVerticalBox();

    JLabel label = new JLabel("Palette");
    labelBox.add(label);

    JButton btnClear = new JButton("Clear");
    // The narrow margins keep both buttons small enough for the column beside the chooser.
    btnAdd.setMargin(new Insets(1, 9, 1, 9));
    btnClear.setMargin(new Insets(1, 5, 1, 5));
    btnBox1.add(btnAdd);
    btnBox2.add(btnClear);
    
    btnClear.setToolTipText("Clear color palette");
    btnAdd.setToolTipText("Add current color to palette");

    // the palette

    paletteSwatchPanel = new PaletteSwatchPanel(this);
    // Matching the box's background makes the palette's gaps blend into the surrounding panel.
    paletteSwatchPanel.setBackground(palette.getBackground());
    palette.add(Box.createVerticalStrut(10));
    palette.add(labelBox);
    palette.add(Box.createVerticalStrut(10));
    palette.add(paletteSwatchPanel);
    palette.add(Box.createVerticalStrut(10));
    palette.add(btnBox1);
    palette.add(Box.createVerticalStrut(10));
    palette.add(btnBox2);

    // panels to display text in the current color on black, gray and white

    JPanel sampleArea = new JPanel();
    // The area behind the sample panels shows the current color and is updated by the palette
    // model listener along with sample1.
    sampleArea.setBackground(initialColor);
    Box sampleBox = Box.createVerticalBox();

    JPanel sample1 = new JPanel();
    sample1.setBackground(initialColor);

    JPanel sample2 = new JPanel();
    sample2.setBackground(Color.black);
    // The minimum sizes on the lower three panels keep each backdrop large, so the scroll pane is
    // needed to see them all in the default window.
    sample2.setMinimumSize(new Dimension(500, 450));

    JPanel sample3 = new JPanel();
    sample3.setBackground(new Color(204, 204, 204));
    sample3.setMinimumSize(new Dimension(500, 450));

    JPanel sample4 = new JPanel();
    sample4.setBackground(Color.white);
    sample4.setMinimumSize(new Dimension(500, 450));

    sampleBox.add(sample1);
    sampleBox.add(Box.createVerticalStrut(30));
    sampleBox.add(sample2);
    sampleBox.add(Box.createVerticalStrut(30));
    sampleBox.add(sample3);
    sampleBox.add(Box.createVerticalStrut(30));
    sampleBox.add(sample4);

    JPanel sample5 = new JPanel();
    sample5.setBackground(Color.white);
    JLabel cr = new JLabel("Copyright (C) 2002, Jane Doe");
    cr.setFont(new Font("Serif", Font.PLAIN, 12));
    sample5.add(cr);

    sampleBox.add(Box.createVerticalStrut(30));
    sampleBox.add(sample5);

    // black, gray and white text on the current color

    JLabel black = new JLabel("ColorWrite");
    black.setForeground(Color.black);
    Font f = new Font("Serif", Font.PLAIN, 28);
    black.setFont(f);

    JLabel gray = new JLabel("ColorWrite");
    gray.setForeground(new Color(204, 204, 204));
    gray.setFont(f);

    JLabel white = new JLabel("ColorWrite");
    white.setForeground(Color.white);
    white.setFont(f);

    Box s1 = Box.createHorizontalBox();
    s1.add(black);
    s1.add(Box.createHorizontalStrut(20));
    s1.add(gray);
    s1.add(Box.createHorizontalStrut(20));
    s1.add(white);
    sample1.add(s1);

    // on black

    JLabel current2 = new JLabel(" C o l o r W r i t e ");
    current2.setForeground(initialColor);
    Font f2 = new Font("Serif", Font.PLAIN, 28);
    current2.setFont(f2);

    JLabel current2a = new JLabel(" C o l o r W r i t e ");
    current2a.setForeground(initialColor);
    Font f2a = new Font("Serif", Font.ITALIC, 14);
    current2a.setFont(f2a);

    JLabel current2b = new JLabel(" C o l o r W r i t e ");
    current2b.setForeground(initialColor);
    Font f2b = new Font("Serif", Font.BOLD, 14);
    current2b.setFont(f2b);

    Box s2 = Box.createHorizontalBox();
    s2.add(current2a);
    s2.add(Box.createHorizontalStrut(40));
    s2.add(current2);
    s2.add(Box.createHorizontalStrut(40));
    s2.add(current2b);
    sample2.add(s2);

    // on medium gray

    JLabel current3 = new JLabel(" C o l o r W r i t e ");
    current3.setForeground(initialColor);
    Font f3 = new Font("Serif", Font.PLAIN, 28);
    current3.setFont(f3);

    JLabel current3a = new JLabel(" C o l o r W r i t e ");
    current3a.setForeground(initialColor);
    Font f3a = new Font("Serif", Font.ITALIC, 14);
    current3a.setFont(f3a);

    JLabel current3b = new JLabel(" C o l o r W r i t e ");
    current3b.setForeground(initialColor);
    Font f3b = new Font("Serif", Font.BOLD, 14);
    current3b.setFont(f3b);

    Box s3 = Box.createHorizontalBox();
    s3.add(current3a);
    s3.add(Box.createHorizontalStrut(40));
    s3.add(current3);
    s3.add(Box.createHorizontalStrut(40));
    s3.add(current3b);
    sample3.add(s3);

    // on white

    JLabel current4 = new JLabel(" C o l o r W r i t e ");
    current4.setForeground(initialColor);
    Font f4 = new Font("Serif", Font.PLAIN, 28);
    current4.setFont(f4);

    JLabel current4a = new JLabel(" C o l o r W r i t e ");
    current4a.setForeground(initialColor);
    Font f4a = new Font("Serif", Font.ITALIC, 14);
    current4a.setFont(f4a);

    JLabel current4b = new JLabel(" C o l o r W r i t e ");
    current4b.setForeground(initialColor);
    Font f4b = new Font("Serif", Font.BOLD, 14);
    current4b.setFont(f4b);

    Box s4 = Box.createHorizontalBox();
    s4.add(current4a);
    s4.add(Box.createHorizontalStrut(40));
    s4.add(current4);
    s4.add(Box.createHorizontalStrut(40));
    s4.add(current4b);
    sample4.add(s4);

    sampleArea.add(sampleBox);

    // color chooser

    final JColorChooser jcc = new JColorChooser();

    // pass chooser changes on to the palette selection

    jcc.getSelectionModel().addChangeListener(
      new ChangeListener() {
        // Runs on every chooser color change, whether it comes from a chooser panel or from
        // jcc.setColor.
        public void stateChanged(ChangeEvent e) {
          Color sc = jcc.getColor();
          // DefaultColorSelectionModel fires only when the new color differs from the stored one,
          // so the return trip through jcc.setColor in the palette listener stops after one pass
          // instead of looping.
          paletteSwatchPanel.model.setSelectedColor(sc);
        }
      });

    // prevent jcc preview

    jcc.setPreviewPanel(new JLabel(""));

    // update the chooser and all display panels when the palette selection changes

    paletteSwatchPanel.model.addChangeListener(
      new ChangeListener() {
        // This is the single point where a new current color reaches the display, so any new label
        // or panel that should follow the color must be updated here.
        public void stateChanged(ChangeEvent e) {
          Color sc = paletteSwatchPanel.model.getSelectedColor();
          jcc.setColor(sc);
          current4.setForeground(sc);
          current4a.setForeground(sc);
          current4b.setForeground(sc);
          current3.setForeground(sc);
          current3a.setForeground(sc);
          current3b.setForeground(sc);
          current2.setForeground(sc);
          current2a.setForeground(sc);
          current2b.setForeground(sc);
          // sample1 inverts the other panels: fixed black, gray and white text on the current
          // color, while sample2 to sample4 show current-color text on fixed backdrops.
          sample1.setBackground(sc);
          sampleArea.setBackground(sc);
        }
      });

    // button behavior

    btnAdd.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The chooser's color goes into the first palette slot and shifts the rest along; the
          // selection model is not changed.
          paletteSwatchPanel.setNewPaletteColor(jcc.getColor());
        }
      });

    btnClear.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Only the swatch colors are reset; the current color in the model and the chooser stays
          // as it was.
          paletteSwatchPanel.clear();
          btnAdd.grabFocus();
        }
      });
    
    // set the starting color

    jcc.setColor(initialColor);

    // install the chooser panels

    AbstractColorChooserPanel[] panels = {
      new WebsafeSwatchChooserPanel(),
      new ColorSchemeChooserPanel(paletteSwatchPanel),
      new HSVChooserPanel(),
      new RGBChooserPanel(),
      new CMYChooserPanel(),
      new CMYKChooserPanel(),
      new ColorCopier()};

    // This replaces the chooser's default panels with these seven, in this tab order.
    jcc.setChooserPanels(panels);

    // The chooser updates every panel at each color change, shown or not; the panels skip that
    // while hidden and are brought to the current color when their tab comes into view.

    for (final AbstractColorChooserPanel panel : panels) {
      panel.addHierarchyListener(
        new HierarchyListener() {
          public void hierarchyChanged(HierarchyEvent e) {
            // SHOWING_CHANGED is reported for both showing and hiding, so the isShowing check
            // limits the refresh to the moment a tab becomes visible.
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && panel.isShowing()) {
              panel.updateChooser();
            }
          }
        });
    }

    // the editor box

    cc.add(Box.createHorizontalStrut(15));
    cc.add(jcc);

    // add the palette

    cc.add(Box.createHorizontalStrut(15));
    cc.add(palette);
    cc.add(Box.createHorizontalStrut(15));

    // assemble the main panel

    main.add(Box.createVerticalStrut(15));
    main.add(cc);
    // The glue absorbs spare height, so the chooser row keeps its preferred size at the top.
    main.add(Box.createVerticalGlue());

    // add the sample areas

    Container contentPane = getContentPane();
    contentPane.add(main, BorderLayout.NORTH);
    // The scroll pane lets the tall stack of sample panels fill the remaining space under the
    // chooser.
    contentPane.add(new JScrollPane(sampleArea), BorderLayout.CENTER);
  }

  public static void main(String arg[]) {
    JFrame frame = new ColorWrite();
    frame.addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          // Closing the window ends the whole program.
          System.exit(0);
        }
      });
    frame.pack();
    // pack lays out the components first, then setBounds overrides the packed size with a fixed
    // 575 by 375 window at the top left corner.
    frame.setBounds(0, 0, 575, 375);
    frame.setVisible(true);
  }

  // static inner classes

  static class PaletteSwatchPanel extends SwatchPanel {

    Color defaultSwatchColor;
    MouseListener mouseListener;
    DefaultColorSelectionModel model;
    private final ColorWrite colorWrite;

    PaletteSwatchPanel(ColorWrite colorWrite) {
      this.colorWrite = colorWrite;
    }

    /**
     * The grid is 4 by 9, which makes 36 swatches of 10 by 10 pixels with 1 pixel gaps. Pinning
     * the minimum and maximum size to the preferred size keeps the vertical Box from stretching
     * it. The model starts on white, the same color as the empty swatches.
     */
    protected void initValues() {
      defaultSwatchColor = Color.white;
      swatchSize = new Dimension(10, 10);
      numSwatches = new Dimension(4, 9); // 4 wide, 9 high
      gap = new Dimension(1, 1);
      setMinimumSize(getPreferredSize());
      setMaximumSize(getPreferredSize());
      model = new DefaultColorSelectionModel(defaultSwatchColor);
      mouseListener = new MouseOverSwatchListener(this);
      addMouseListener(mouseListener);
    }

    protected void initColors() {
      // 4 times 9 gives 36 slots, each starting as the default white.
      int numColors = numSwatches.width * numSwatches.height;
      colors = new Color[numColors];
      for (int i = 0; i < numColors; i++) {
        colors[i] = defaultSwatchColor;
      }
    }

    public void setNewPaletteColor(Color c) {
      // The same color is not added twice in a row. Otherwise every slot moves one place later and
      // the last one is dropped, so the palette holds the 36 most recent additions.
      if (!c.equals(colors[0])) {
        System.arraycopy(colors, 0, colors, 1, colors.length - 1);
        colors[0] = c;
        repaint();
      }
    }

    /**
     * Every slot moves c.length places later and c fills the front in order, so for 5 colors the
     * old slots 0 to 30 move to 5 to 35 and the old 31 to 35 are lost. c must hold no more than 36
     * colors.
     */
    public void setNewPaletteColors(Color[] c) {
      System.arraycopy(colors, 0, colors, c.length, colors.length - c.length);
      for (int i = 0; i < c.length; i++) {
        colors[i] = c[i];
      }
      repaint();
    }

    public void clear() {
      int numColors = numSwatches.width * numSwatches.height;
      for (int i = 0; i < numColors; i++) {
        colors[i] = defaultSwatchColor;
      }
      repaint();
    }

    static class MouseOverSwatchListener extends MouseAdapter {
      private final PaletteSwatchPanel panel;
      MouseOverSwatchListener(PaletteSwatchPanel panel) {
        this.panel = panel;
      }

      /**
       * Pressing a swatch makes its color the current one, which the model listener then passes to
       * the chooser and the samples.
       */
      public void mousePressed(MouseEvent m) {
        try {
          // Any exception here, such as a press between or outside the swatches, is ignored, and
          // the current color stays unchanged.
          Color color = panel.getColorForLocation(m.getX(), m.getY());
          panel.model.setSelectedColor(color);
        }
        catch (Exception e) {
        }
      }
    }
  }
}
