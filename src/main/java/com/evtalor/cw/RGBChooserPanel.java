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

/*
 * A JPanel with sliders and text boxes for picking a color in RGB space.
 *
 */

public class RGBChooserPanel extends AbstractColorChooserPanel {
  /**
   * The components for the leftmost component.
   */
  protected JSlider r1Slider;
  protected JIntegerTextField r1Field;
  protected JHexTextField r1HexField;
  /**
   * The components for the middle component.
   */
  protected JSlider r2Slider;
  protected JIntegerTextField r2Field;
  protected JHexTextField r2HexField;
  /**
   * The components for the rightmost component.
   */
  protected JSlider r3Slider;
  protected JIntegerTextField r3Field;
  protected JHexTextField r3HexField;

  /**
   * Returns the string "RGB".
   */
  public String getDisplayName() {
    return "RGB";
  }

  /**
   * Returns null. No large icon is provided. Feel free to implement
   * something nice.
   */
  public Icon getLargeDisplayIcon() {
    return null;
  }

  /**
   * Returns null. No small icon is provided. Feel free to implement
   * something nice.
   */
  public Icon getSmallDisplayIcon() {
    return null;
  }

  /**
   * Guards updateChooser against re-entry while it writes the model color into the widgets.
   */
  boolean updatingControls = false;

  /**
   * Called whenever the selected color is changed. Updates the sliders,
   * number boxes and hex boxes to reflect the new color. While the
   * updatingControls flag is set, the widget listeners do not feed the
   * changes back into the model, and this method is not re-entered.
   */
  public void updateChooser() {
    if (updatingControls || !isShowing()) {return;}
    updatingControls = true;
    int cc[] = new int[3];
    // RGB components map one to one onto the sliders, so there is no round-off, and unlike the HSV
    // panel no early return is needed.
    getColorComponents(cc);
    // Each widget is updated only when its value differs, which keeps change and document events
    // from firing for components that stayed the same.
    if (r1Slider.getValue() != cc[0]) {
        r1Slider.setValue(cc[0]);
    }
    if (r2Slider.getValue() != cc[1]) {
        r2Slider.setValue(cc[1]);
    }
    if (r3Slider.getValue() != cc[2]) {
        r3Slider.setValue(cc[2]);
    }
    if (r1Field.getIntegerValue() != cc[0]) {
        r1Field.setValue(cc[0]);
    }
    if (r2Field.getIntegerValue() != cc[1]) {
        r2Field.setValue(cc[1]);
    }
    if (r3Field.getIntegerValue() != cc[2]) {
        r3Field.setValue(cc[2]);
    }
    if (r1HexField.getIntegerValue() != cc[0]) {
        r1HexField.setValue(cc[0]);
    }
    if (r2HexField.getIntegerValue() != cc[1]) {
        r2HexField.setValue(cc[1]);
    }
    if (r3HexField.getIntegerValue() != cc[2]) {
        r3HexField.setValue(cc[2]);
    }
    updatingControls = false;
  }

  /**
   * Get the colour components from the colour, scaled to 8-bit ints.
   */
  protected void getColorComponents(int[] cc)
  {
      Color color = getColorFromModel();
      cc[0] = color.getRed();
      cc[1] = color.getGreen();
      cc[2] = color.getBlue();
  }

  /**
   * Called once from the superclass constructor to initialize the chooser.
   * Produces a panel with three number boxes and sliders, one for each
   * component of the colour.
   */
  protected void buildChooser() {
    // Get the red, green and blue components of the colour.
    int cc[] = new int[3];
    // setMaximumSize keeps the Dimension object itself, so the hex fields get a new, narrower one
    // below.
    Dimension dim = new Dimension(32,20);
    getColorComponents(cc);
    // Strings for the labels.
    String r1Str = "Red";
    String r2Str = "Green";
    String r3Str = "Blue";

    // Labels for the sliders.
    JLabel r1Label = new JLabel(r1Str);
    JLabel r2Label = new JLabel(r2Str);
    JLabel r3Label = new JLabel(r3Str);

    // The RGB sliders.
    r1Slider = new JSlider(JSlider.HORIZONTAL,0,255,cc[0]);
    r2Slider = new JSlider(JSlider.HORIZONTAL,0,255,cc[1]);
    r3Slider = new JSlider(JSlider.HORIZONTAL,0,255,cc[2]);
    // A spacing of 51 divides 0 to 255 into five equal steps, giving labels at 0, 51, 102, 153,
    // 204 and 255.
    r1Slider.setMajorTickSpacing(51);
    r2Slider.setMajorTickSpacing(51);
    r3Slider.setMajorTickSpacing(51);

    // The number boxes.
    r1Field = new JIntegerTextField(0,255,cc[0]);
    r1Field.setMaximumSize(dim);
    r2Field = new JIntegerTextField(0,255,cc[1]);
    r2Field.setMaximumSize(dim);
    r3Field = new JIntegerTextField(0,255,cc[2]);
    r3Field.setMaximumSize(dim);

    // The hex number boxes.
    dim = new Dimension(27,20);
    r1HexField = new JHexTextField(0,255,cc[0]);
    r1HexField.setMaximumSize(dim);
    r1HexField.setToolTipText("Hex");
    r2HexField = new JHexTextField(0,255,cc[1]);
    r2HexField.setMaximumSize(dim);
    r2HexField.setToolTipText("Hex");
    r3HexField = new JHexTextField(0,255,cc[2]);
    r3HexField.setMaximumSize(dim);
    r3HexField.setToolTipText("Hex");

    // Tick, label and fill setup for the sliders.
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

    // Use table layout.
    double size[][] =
    {
      {70, 240, 32, 27, 8},
      {75, 75, 50}
    };
    setLayout(new TableLayout(size));

    // Place the label, slider and number box on each row
    add(r1Label,     "0,0,r,t");
    add(r1Slider, "1,0,c,t");
    add(r1Field,  "2,0,l,t");
    add(r1HexField,  "3,0,l,t");
    add(r2Label,     "0,1,r,t");
    add(r2Slider, "1,1,c,t");
    add(r2Field,  "2,1,l,t");
    add(r2HexField,  "3,1,l,t");
    add(r3Label,     "0,2,r,t");
    add(r3Slider, "1,2,c,t");
    add(r3Field,  "2,2,l,t");
    add(r3HexField,  "3,2,l,t");

    // Listener for slider, causes update of color in model.
    ChangeListener sliderListener = new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        // Sliders are built from the model and range over 0 to 255, so the Color constructor
        // always gets valid components here.
        if (e.getSource() instanceof JSlider && !updatingControls) {
          int c1 = r1Slider.getValue();
          int c2 = r2Slider.getValue();
          int c3 = r3Slider.getValue();
          Color color = new Color(c1, c2, c3);
          // The model is set only on a real change, so that updateChooser reacting to it does not
          // loop back through the sliders.
          if (!getColorSelectionModel().getSelectedColor().equals(color)) {
            getColorSelectionModel().setSelectedColor(color);
          }
        }
      }
    };

    // Register the listeners with the widgets.
    r1Slider.addChangeListener(sliderListener);
    r2Slider.addChangeListener(sliderListener);
    r3Slider.addChangeListener(sliderListener);

    // Listener for number matrix, causes update of color in model.
    DocumentListener numberChange = new NumberListener();
    r1Field.getDocument().addDocumentListener(numberChange);
    r2Field.getDocument().addDocumentListener(numberChange);
    r3Field.getDocument().addDocumentListener(numberChange);

    // Listener for hex matrix, causes update of color in model.
    DocumentListener hexChange = new HexListener();
    r1HexField.getDocument().addDocumentListener(hexChange);
    r2HexField.getDocument().addDocumentListener(hexChange);
    r3HexField.getDocument().addDocumentListener(hexChange);
  }

  /**
   * Listener for RGB number fields.
   */
  class NumberListener implements DocumentListener
  {
    public void insertUpdate(DocumentEvent e) {updateColor(e);}
    public void removeUpdate(DocumentEvent e) {updateColor(e);}
    public void changedUpdate(DocumentEvent e) {}
    /**
     * Each keystroke builds a color from all three decimal boxes, and the model is set only when
     * it differs. The model change then updates the sliders and hex boxes through updateChooser.
     */
    private void updateColor(DocumentEvent e) {
        if (updatingControls) {return;}
        int c1 = r1Field.getIntegerValue();
        int c2 = r2Field.getIntegerValue();
        int c3 = r3Field.getIntegerValue();
        Color color = new Color(c1, c2, c3);
        if (!getColorSelectionModel().getSelectedColor().equals(color)) {
          getColorSelectionModel().setSelectedColor(color);
        }
    }
  }

  /**
   * Listener for RGB hex fields.
   */
  class HexListener implements DocumentListener
  {
    public void insertUpdate(DocumentEvent e) {updateColor(e);}
    public void removeUpdate(DocumentEvent e) {updateColor(e);}
    public void changedUpdate(DocumentEvent e) {}
    /**
     * Same as the decimal listener but reads the hex boxes. Because both kinds of box show the
     * same components, the equality check stops echo updates between them.
     */
    private void updateColor(DocumentEvent e) {
        if (updatingControls) {return;}
        int c1 = r1HexField.getIntegerValue();
        int c2 = r2HexField.getIntegerValue();
        int c3 = r3HexField.getIntegerValue();
        Color color = new Color(c1, c2, c3);
        if (!getColorSelectionModel().getSelectedColor().equals(color)) {
          getColorSelectionModel().setSelectedColor(color);
        }
    }
  }
}
