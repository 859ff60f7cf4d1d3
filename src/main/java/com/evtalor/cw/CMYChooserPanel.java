/*
 * Swing colour-chooser panel that edits the selected colour as three 0–255 channels, each a slider
 * beside an integer field. buildChooser creates and wires the controls; slider moves and field
 * edits convert the three values through CMYcolor to RGB and set the selection model, and
 * updateChooser copies the model colour back into every control. The shared updatingControls flag
 * keeps those write-backs from re-entering the model.
 */
package com.evtalor.cw;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <code>CMYChooserPanel</code> is a class that lets a user choose a color from
 * the space defined by the cyan, magenta, and yellow channels.
 * 
 */
public class CMYChooserPanel extends AbstractColorChooserPanel {

  /**
   * r1, r2 and r3 are the cyan, magenta and yellow channels, as labelled in buildChooser; each
   * slider pairs with the field of the same number.
   */
  protected JSlider r1Slider;
  protected JIntegerTextField r1Field;
  protected JSlider r2Slider;
  protected JIntegerTextField r2Field;
  protected JSlider r3Slider;
  protected JIntegerTextField r3Field;

  /**
   * True only while updateChooser writes into the controls; both listeners test it so those
   * programmatic changes are not sent back to the model.
   */
  boolean updatingControls = false;

  public CMYChooserPanel() {
    super();
  }

  /**
   * Return "CMY"
   * 
   */
  @Override
  public String getDisplayName() {
    return "CMY";
  }

  /**
   * no large display icon.
   * 
   * @return null
   */
  @Override
  public Icon getLargeDisplayIcon() {
    return null;
  }

  /**
   * no small display icon.
   * 
   * @return null
   */
  @Override
  public Icon getSmallDisplayIcon() {
    return null;
  }

  @Override
  public void updateChooser() {
    // Skips re-entrant calls and runs only while the panel is on screen; it also needs
    // buildChooser to have created the controls.
    if (updatingControls || !isShowing())
      return;

    updatingControls = true;

    int[] cc = new int[3];

    getColorComponents(cc);
    // Each control is written only when its value differs, so an unchanged control raises no
    // event.
    if (r1Slider.getValue() != cc[0]) {
      r1Slider.setValue(cc[0]);
    }

    if (r2Slider.getValue() != cc[1]) {
      r2Slider.setValue(cc[1]);
    }

    if (r3Slider.getValue() != cc[2])
      r3Slider.setValue(cc[2]);

    if (r1Field.getIntegerValue() != cc[0]) {
      r1Field.setValue(cc[0]);
    }

    if (r2Field.getIntegerValue() != cc[1]) {
      r2Field.setValue(cc[1]);
    }

    if (r3Field.getIntegerValue() != cc[2])
      r3Field.setValue(cc[2]);

    updatingControls = false;
  }

  /**
   * Fills cc[0..2] with the model colour's cyan, magenta and yellow from CMYcolor; cc needs at
   * least three slots.
   */
  protected void getColorComponents(int[] cc) {
    Color color = getColorFromModel();
    CMYcolor cmyColor = new CMYcolor(color);

    cc[0] = cmyColor.getCyan();
    cc[1] = cmyColor.getMagenta();
    cc[2] = cmyColor.getYellow();
  }

  /**
   * Run by the chooser framework on install: controls are seeded from the current model colour,
   * laid out and wired. Until it runs, the slider and field members are null.
   */
  protected void buildChooser() {

    int[] cc = new int[3];
    Dimension fieldDimension = new Dimension(32, 20);

    getColorComponents(cc);

    String r1String = "Cyan";
    String r2String = "Magenta";
    String r3String = "Yellow";

    JLabel r1Label = new JLabel(r1String);
    JLabel r2Label = new JLabel(r2String);
    JLabel r3Label = new JLabel(r3String);

    // All controls span 0–255; major ticks every 51 mark 0, 51, 102, 153, 204 and 255.
    r1Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[0]);
    r2Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[1]);
    r3Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[2]);

    r1Slider.setMajorTickSpacing(51);
    r2Slider.setMajorTickSpacing(51);
    r3Slider.setMajorTickSpacing(51);

    r1Field = new JIntegerTextField(0, 255, cc[0]);
    r1Field.setMaximumSize(fieldDimension);

    r2Field = new JIntegerTextField(0, 255, cc[1]);
    r2Field.setMaximumSize(fieldDimension);

    r3Field = new JIntegerTextField(0, 255, cc[2]);
    r3Field.setMaximumSize(fieldDimension);

    r1Slider.setMinorTickSpacing(0);
    r1Slider.setPaintTicks(true);
    r1Slider.setPaintLabels(true);
    r1Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);

    r2Slider.setMinorTickSpacing(0);
    r2Slider.setPaintTicks(true);
    r2Slider.setPaintLabels(true);
    r2Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);

    r3Slider.setMinorTickSpacing(0);
    r3Slider.setPaintTicks(true);
    r3Slider.setPaintLabels(true);
    r3Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);

    // Pixel sizes: columns for label, slider, field and a 30-pixel margin, rows 75, 75 and 50; the
    // constraints below read column, row, horizontal and vertical alignment.
    double[][] size = { { 70, 240, 32, 30 }, { 75, 75, 50 } };

    setLayout(new TableLayout(size));

    add(r1Label, "0,0,r,t");
    add(r1Slider, "1,0,c,t");
    add(r1Field, "2,0,l,t");

    add(r2Label, "0,1,r,t");
    add(r2Slider, "1,1,c,t");
    add(r2Field, "2,1,l,t");

    add(r3Label, "0,2,r,t");
    add(r3Slider, "1,2,c,t");
    add(r3Field, "2,2,l,t");

    // Whichever slider moved, all three are read and converted, and the model is set only when the
    // RGB differs. The fields catch up when the model change reaches updateChooser.
    ChangeListener slideListener = new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        if (e.getSource() instanceof JSlider && !updatingControls) {
          int c1 = r1Slider.getValue();
          int c2 = r2Slider.getValue();
          int c3 = r3Slider.getValue();

          CMYcolor cmyColor = new CMYcolor(c1, c2, c3);
          if (!getColorSelectionModel().getSelectedColor().equals(
            cmyColor.toRGB())) {
            getColorSelectionModel().setSelectedColor(cmyColor.toRGB());
          }
        }
      }
    };

    r1Slider.addChangeListener(slideListener);
    r2Slider.addChangeListener(slideListener);
    r3Slider.addChangeListener(slideListener);
    
    // One listener serves all three documents because it re-reads every field.
    DocumentListener numberChange = new NumberListener();
    
    r1Field.getDocument().addDocumentListener(numberChange);
    r2Field.getDocument().addDocumentListener(numberChange);
    r3Field.getDocument().addDocumentListener(numberChange);
  }
  
  class NumberListener implements DocumentListener {

    public void insertUpdate(DocumentEvent e) {
      updateColor(e);
    }

    public void removeUpdate(DocumentEvent e) {
      updateColor(e);
    }

    public void changedUpdate(DocumentEvent e) {
      // don't care about style.
    } 

    /**
     * Muted while updateChooser rewrites the fields, so those edits do not loop back; the sliders
     * follow a typed value through updateChooser.
     */
    private void updateColor(DocumentEvent e) {
      if (updatingControls)
        return;

      int c1 = r1Field.getIntegerValue();
      int c2 = r2Field.getIntegerValue();
      int c3 = r3Field.getIntegerValue();

      CMYcolor cmyColor = new CMYcolor(c1, c2, c3);
      if (!getColorSelectionModel().getSelectedColor().equals(
        cmyColor.toRGB())) {
        getColorSelectionModel().setSelectedColor(cmyColor.toRGB());
      }
    }    
  }
}
