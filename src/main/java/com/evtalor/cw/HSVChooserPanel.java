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
 *
 * A JPanel with sliders and text boxes for picking a color in HSV space.
 *
 **/

public class HSVChooserPanel extends AbstractColorChooserPanel {
  /**
   * The slider and number box for the leftmost component.
   */
  protected JSlider r1Slider;
  protected JIntegerTextField r1Field;
  /**
   * The slider and number box for the middle component.
   */
  protected JSlider r2Slider;
  protected JIntegerTextField r2Field;
  /**
   * The slider and number box for the rightmost component.
   */
  protected JSlider r3Slider;
  protected JIntegerTextField r3Field;

  /**
   * Returns the string "HSV".
   */
  public String getDisplayName() {
    return "HSV";
  }

  /**
   * Returns null. No large icon is provided.
   * Feel free to implement something nice.
   */
  public Icon getLargeDisplayIcon() {
    return null;
  }

  /**
   * Returns null. No small icon is provided.
   * Feel free to implement something nice.
   */
  public Icon getSmallDisplayIcon() {
    return null;
  }

  /**
   * Set while updateChooser pushes model values into the widgets, so that the widget listeners
   * leave the model alone and re-entrant calls return at once instead of recursing.
   */
  boolean updatingControls = false;

  /**
   * Called whenever the selected color is changed.
   * Changes the display to reflect the new color, as necessary. The
   * update is made only when the sliders do not already show the
   * model's color.
   */
  public void updateChooser() {
    if (updatingControls || !isShowing()) {return;}
    updatingControls = true;
    int sh = r1Slider.getValue();
    int ss = r2Slider.getValue();
    int sv = r3Slider.getValue();
    float h = sh / 360f;
    float s = ss / 100f;
    float v = sv / 100f;
    Color colorFromSliders = RGBfromHSV(h, s, v);
    // Hue, saturation and value are held as rounded integers, so many model colors map to one
    // slider position. When the sliders already produce exactly the model color, they are left
    // alone; resetting them from a rounded conversion could make the color drift.
    if (getColorFromModel().equals(colorFromSliders)) {
      updatingControls = false;
      return;
    }
    // Each control is written only when its value differs, so no spurious change or document
    // events fire for unchanged components.
    int[] cc = new int[3];
    getColorComponents(cc);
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
    updatingControls = false;
  }

  /**
   * Scratch buffer reused by getColorComponents; it is shared, so that method is not reentrant.
   */
  float[] hsv = new float[3];
  /**
   * Get the HSV components from the colour, hue in degrees and
   * saturation and value in percent.
   */
  protected void getColorComponents(int[] cc)
  {
      Color color = getColorFromModel();
      Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsv);
      // Hue in [0,1) becomes degrees and saturation and value become percent. For pure red
      // (255,0,0) this gives 0, 100 and 100.
      cc[0] = Math.round(hsv[0]*360f);
      cc[1] = Math.round(hsv[1]*100f);
      cc[2] = Math.round(hsv[2]*100f);
  }

  /**
   * Called once from the superclass constructor to initialize the chooser.
   * Produces a panel with three number boxes and sliders, one for each
   * component of the colour.
   */
  protected void buildChooser() {
    // Get the hue, saturation and value components of the colour.
    int cc[] = new int[3];

    // Make a dimension for the number boxes.
    Dimension dim = new Dimension(32,20);

    // Make labels and controls for each colour component.
    String r1Str = "Hue";
    String r2Str = "Saturation";
    String r3Str = "Value";
    // Components must be read before the sliders and fields are built, because they are created
    // with these values as initial positions.
    getColorComponents(cc);

    JLabel r1Label = new JLabel(r1Str);
    // A hue range of 0 to 360 includes 360, which RGBfromHSV wraps to 0, so both ends give the
    // same red.
    r1Slider = new JSlider(JSlider.HORIZONTAL,0,360,cc[0]);
    r1Slider.setMajorTickSpacing(90);
    r1Slider.setMinorTickSpacing(0);
    r1Slider.setPaintTicks(true);
    r1Slider.setPaintLabels(true);
    r1Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
    r1Field = new JIntegerTextField(0,360,cc[0]);
    r1Field.setMaximumSize(dim);

    JLabel r2Label = new JLabel(r2Str);
    r2Slider = new JSlider(JSlider.HORIZONTAL,0,100,cc[1]);
    r2Slider.setMajorTickSpacing(25);
    r2Slider.setMinorTickSpacing(0);
    r2Slider.setPaintTicks(true);
    r2Slider.setPaintLabels(true);
    r2Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
    r2Field = new JIntegerTextField(0,100,cc[1]);
    r2Field.setMaximumSize(dim);

    JLabel r3Label = new JLabel(r3Str);
    r3Slider = new JSlider(JSlider.HORIZONTAL,0,100,cc[2]);
    r3Slider.setMajorTickSpacing(25);
    r3Slider.setMinorTickSpacing(0);
    r3Slider.setPaintTicks(true);
    r3Slider.setPaintLabels(true);
    r3Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
    r3Field = new JIntegerTextField(0,100,cc[2]);
    r3Field.setMaximumSize(dim);

    // Use table layout.
    double size[][] =
    {
      {70, 240, 32, 30},
      {75, 75, 50}
    };
    setLayout(new TableLayout(size));

    // Place the label, slider and number box on each row
    add(r1Label,     "0,0,r,t");
    add(r1Slider, "1,0,c,t");
    add(r1Field,  "2,0,l,t");
    add(r2Label,     "0,1,r,t");
    add(r2Slider, "1,1,c,t");
    add(r2Field,  "2,1,l,t");
    add(r3Label,     "0,2,r,t");
    add(r3Slider, "1,2,c,t");
    add(r3Field,  "2,2,l,t");

    // Listener for slider, causes update of color in model.
    ChangeListener sliderListener = new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() instanceof JSlider && !updatingControls) {
                int sh = r1Slider.getValue();
                int ss = r2Slider.getValue();
                int sv = r3Slider.getValue();
                float h = sh / 360f;
                float s = ss / 100f;
                float v = sv / 100f;
                Color rh = RGBfromHSV(h, s, v);
                // Mirror the slider into its number box first, so a document event from the box
                // sees a slider that already matches it.
                if (sh != r1Field.getIntegerValue()) {r1Field.setValue(sh);}
                if (ss != r2Field.getIntegerValue()) {r2Field.setValue(ss);}
                if (sv != r3Field.getIntegerValue()) {r3Field.setValue(sv);}
                // The model is only set when the color really changes, which keeps slider moves
                // inside one RGB value from firing model events.
                if (!HSVChooserPanel.super.getColorFromModel().equals(rh)) {
                  getColorSelectionModel().setSelectedColor(rh);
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

  }

  /**
   * Converts HSV with all three inputs in [0,1] to an 8-bit RGB color. Hue is taken modulo 1, and
   * the wheel is split into six 60-degree sectors. For h=0.5, s=1 and v=1 this gives sector 3 with
   * f=0, so r=0, g=255 and b=255.
   */
  protected Color RGBfromHSV(float hue, float saturation, float value) {
    double h, f; // f: fractional part of the hue sector
    int i, iScaledValue;
    int q, t, p;
    int r=0, g=0, b=0;
    // With zero saturation, hue has no effect and all channels equal the value, so v=0.5 gives
    // gray 127.
    if( saturation == 0 )           // grayscale
    {
      i = (int)(value*255.0);
      r = g = b = i;
    }
    else                         // chromatic color
    {
      double scaledValue = value*255.0;
      iScaledValue = (int)scaledValue;
      // Keep only the fractional part of the hue, using floor for negatives so that -0.25 maps to
      // 0.75 rather than -0.25.
      if (hue >= 0.0) h = hue - (int)hue;
      else            h = hue - Math.floor(hue);
      h *= 6;
      i = (int)h;
      f = h - i;
      // p, q and t are the low, falling and rising channel levels within the sector, and each is
      // truncated rather than rounded.
      p = (int)(scaledValue*(1.0 - saturation));
      q = (int)(scaledValue*(1 - saturation*f));
      t = (int)(scaledValue*(1 - saturation*(1 - f)));
      switch(i) {
        case 0: r=iScaledValue; g=t;          b=p;               break;
        case 1: r=q;            g=iScaledValue; b=p;               break;
        case 2: r=p;            g=iScaledValue; b=t;               break;
        case 3: r=p;            g=q;            b=iScaledValue;      break;
        case 4: r=t;            g=p;            b=iScaledValue;      break;
        case 5: r=iScaledValue; g=p;            b=q;               break;
      }
    }
    return new Color(r, g, b);
  }

  /**
   * Listener for HSV number boxes.
   */
  class NumberListener implements DocumentListener {

    public void insertUpdate(DocumentEvent e) {updateColor(e);}
    public void removeUpdate(DocumentEvent e) {updateColor(e);}
    public void changedUpdate(DocumentEvent e) {}
    /**
     * Fields drive the sliders first. Each slider change then goes through the slider listener,
     * which may already set the model; the comparison below then stops a second update.
     */
    private void updateColor(DocumentEvent e) {
        if (updatingControls) {return;}
        int th = r1Field.getIntegerValue();
        int ts = r2Field.getIntegerValue();
        int tv = r3Field.getIntegerValue();
        int sh = r1Slider.getValue();
        int ss = r2Slider.getValue();
        int sv = r3Slider.getValue();
        if (sh != th) {r1Slider.setValue(th);}
        if (ss != ts) {r2Slider.setValue(ts);}
        if (sv != tv) {r3Slider.setValue(tv);}
        Color currentColor = getColorSelectionModel().getSelectedColor();
        float cc[] = new float[3];
        // Get the hue, saturation and brightness of the old colour.
        Color.RGBtoHSB(currentColor.getRed(), currentColor.getGreen(), currentColor.getBlue(), cc);
        int ch = Math.round(cc[0]*360f);
        int cs = Math.round(cc[1]*100f);
        int cv = Math.round(cc[2]*100f);
        // If the typed numbers already match the rounded HSV of the current color, the model is
        // left untouched, so typing the same value in again does not shift the color through
        // round-off.
        if (th == ch && ts == cs && tv == cv) {
          return;
        }
        float h = th / 360f;
        float s = ts / 100f;
        float v = tv / 100f;
        getColorSelectionModel().setSelectedColor(RGBfromHSV(h, s, v));
    }
  }
}
