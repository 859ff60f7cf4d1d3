/*
 * Swing colour-chooser panel that edits the selected colour as four 0–255 channels, cyan, magenta,
 * yellow and black, each a slider beside an integer field. buildChooser creates and wires the
 * controls. A slider move copies its values into the fields and a field edit copies into the
 * sliders, then either converts through CMYKcolor to RGB and sets the selection model.
 * updateChooser writes the model colour back, under the updatingControls flag, only when it
 * differs from what the sliders already describe.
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

public class CMYKChooserPanel extends AbstractColorChooserPanel {

	/**
	 * r1 to r4 carry cyan, magenta, yellow and black in that order; each slider pairs with the
	 * field of the same number.
	 */
	protected JSlider r1Slider;
	protected JIntegerTextField r1Field;
	protected JSlider r2Slider;
	protected JIntegerTextField r2Field;
	protected JSlider r3Slider;
	protected JIntegerTextField r3Field;
	protected JSlider r4Slider;
	protected JIntegerTextField r4Field;

	/**
	 * True only while updateChooser writes into the controls, which both listeners then ignore.
	 */
	boolean updatingControls = false;

	public CMYKChooserPanel() {
		super();
	}

	/**
	 * Return "CMYK"
	 *
	 */
	@Override
	public String getDisplayName() {
		return "CMYK";
	}

	/**
	 * no large display icon.
	 * @return null
	 */
	@Override
	public Icon getLargeDisplayIcon() {
		return null;
	}

	/**
	 * no small display icon.
	 * @return null
	 */
	@Override
	public Icon getSmallDisplayIcon() {
		return null;
	}


	@Override
	public void updateChooser() {
		// Skips re-entrant calls and off-screen updates; needs the controls built by buildChooser.
		if (updatingControls || !isShowing())
			return;

		updatingControls = true;

		// The sliders' own CMYK is turned into RGB first; if that already matches the model, the
		// controls keep the user's settings instead of being rewritten from the model colour.
		int r1SliderValue = r1Slider.getValue();
		int r2SliderValue = r2Slider.getValue();
		int r3SliderValue = r3Slider.getValue();
		int r4SliderValue = r4Slider.getValue();

		Color lastRGB = getColorFromModel();
		CMYKcolor newCMYK = new CMYKcolor(r1SliderValue, r2SliderValue, r3SliderValue, r4SliderValue);

		Color currentRGB = newCMYK.toRGB();
		if (lastRGB.equals(currentRGB)) {
			// The flag is cleared on this early exit as well; left set, it would mute both
			// listeners from then on.
			updatingControls = false;
			return;
		}

		// The model was changed from elsewhere, so all four channels are derived from it and
		// written wherever a control differs.
		newCMYK = new CMYKcolor(lastRGB);
		int[] cc = new int[4];

		cc[0] = newCMYK.getCyan();
		cc[1] = newCMYK.getMagenta();
		cc[2] = newCMYK.getYellow();
		cc[3] = newCMYK.getBlack();

		if (r1Slider.getValue() != cc[0]) {
			r1Slider.setValue(cc[0]);
		}

		if (r2Slider.getValue() != cc[1]) {
			r2Slider.setValue(cc[1]);
		}

		if (r3Slider.getValue() != cc[2])
			r3Slider.setValue(cc[2]);

		if (r4Slider.getValue() != cc[3])
			r4Slider.setValue(cc[3]);

		if (r1Field.getIntegerValue() != cc[0]) {
			r1Field.setValue(cc[0]);
		}

		if (r2Field.getIntegerValue() != cc[1]) {
			r2Field.setValue(cc[1]);
		}

		if (r3Field.getIntegerValue() != cc[2])
			r3Field.setValue(cc[2]);

		if (r4Field.getIntegerValue() != cc[3])
			r4Field.setValue(cc[3]);

		updatingControls = false;
	}

	/**
	 * Fills cc[0..3] with the model colour's channels from CMYKcolor; buildChooser uses it to seed
	 * the controls, and cc needs four slots.
	 */
	protected void getColorComponents(int[] cc) {
		Color color = getColorFromModel();
		CMYKcolor cmykColor = new CMYKcolor(color);

		cc[0] = cmykColor.getCyan();
		cc[1] = cmykColor.getMagenta();
		cc[2] = cmykColor.getYellow();
		cc[3] = cmykColor.getBlack();
	}

	/**
	 * Run by the chooser framework on install; until it has run, every slider and field member is
	 * null.
	 */
	protected void buildChooser() {

		int[] cc = new int[4];
		Dimension fieldDimension = new Dimension(32, 20);

		getColorComponents(cc);

		String r1String = "Cyan";
		String r2String = "Magenta";
		String r3String = "Yellow";
		String r4String = "Black";

		JLabel r1Label = new JLabel(r1String);
		JLabel r2Label = new JLabel(r2String);
		JLabel r3Label = new JLabel(r3String);
		JLabel r4Label = new JLabel(r4String);

		// All controls span 0–255, with major ticks every 51: 0, 51, 102, 153, 204, 255.
		r1Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[0]);
		r2Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[1]);
		r3Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[2]);
		r4Slider = new JSlider(JSlider.HORIZONTAL, 0, 255, cc[3]);

		r1Slider.setMajorTickSpacing(51);
		r2Slider.setMajorTickSpacing(51);
		r3Slider.setMajorTickSpacing(51);
		r4Slider.setMajorTickSpacing(51);

		r1Field = new JIntegerTextField(0, 255, cc[0]);
		r1Field.setMaximumSize(fieldDimension);

		r2Field = new JIntegerTextField(0, 255, cc[1]);
		r2Field.setMaximumSize(fieldDimension);

		r3Field = new JIntegerTextField(0, 255, cc[2]);
		r3Field.setMaximumSize(fieldDimension);

		r4Field = new JIntegerTextField(0, 255, cc[3]);
		r4Field.setMaximumSize(fieldDimension);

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

		r4Slider.setMinorTickSpacing(0);
		r4Slider.setPaintTicks(true);
		r4Slider.setPaintLabels(true);
		r4Slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);

		// Pixel sizes: columns for label, slider, field and a 30-pixel margin, four 50-pixel rows;
		// constraints read column, row, horizontal and vertical alignment.
		double[][] size = { { 70, 240, 32, 30 }, { 50, 50, 50, 50 } };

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

		add(r4Label, "0,3,r,t");
		add(r4Slider, "1,3,c,t");
		add(r4Field, "2,3,l,t");

		ChangeListener slideListener = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (e.getSource() instanceof JSlider && !updatingControls) {
					int c1 = r1Slider.getValue();
					int c2 = r2Slider.getValue();
					int c3 = r3Slider.getValue();
					int c4 = r4Slider.getValue();

					// Fields are synced before the model is set; writing only differing values
					// keeps the exchange between slider and field listeners from repeating.
					if (c1 != r1Field.getIntegerValue()) {
						r1Field.setValue(c1);
					}
					
					if (c2 != r2Field.getIntegerValue()) {
						r2Field.setValue(c2);
					}
					
					if (c3 != r3Field.getIntegerValue()) {
						r3Field.setValue(c3);
					}
					
					if (c4 != r4Field.getIntegerValue()) {
						r4Field.setValue(c4);
					}
					
					CMYKcolor cmykColor = new CMYKcolor(c1, c2, c3, c4);
					// The model is set only on a real RGB change, avoiding a redundant model
					// event.
					Color current = getColorSelectionModel().getSelectedColor();
					Color rgbColor = cmykColor.toRGB();
					if (!current.equals(rgbColor)) {
						getColorSelectionModel().setSelectedColor(rgbColor);
					}
				}
			}
		};

		r1Slider.addChangeListener(slideListener);
		r2Slider.addChangeListener(slideListener);
		r3Slider.addChangeListener(slideListener);
		r4Slider.addChangeListener(slideListener);

		// One listener serves all four documents because it re-reads every field.
		DocumentListener numberChange = new NumberListener();

		r1Field.getDocument().addDocumentListener(numberChange);
		r2Field.getDocument().addDocumentListener(numberChange);
		r3Field.getDocument().addDocumentListener(numberChange);
		r4Field.getDocument().addDocumentListener(numberChange);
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
		 * Muted while updateChooser rewrites the fields, so its edits do not loop back into the
		 * sliders or the model.
		 */
		private void updateColor(DocumentEvent e) {
			if (updatingControls)
				return;

			int c1 = r1Field.getIntegerValue();
			int c2 = r2Field.getIntegerValue();
			int c3 = r3Field.getIntegerValue();
			int c4 = r4Field.getIntegerValue();

			// When only the edited channel differs, moving its slider fires slideListener, which
			// sets the model first; the check below then finds the colour already selected.
			if (c1 != r1Slider.getValue()) {
				r1Slider.setValue(c1);
			}

			if (c2 != r2Slider.getValue()) {
				r2Slider.setValue(c2);
			}

			if (c3 != r3Slider.getValue()) {
				r3Slider.setValue(c3);
			}

			if (c4 != r4Slider.getValue()) {
				r4Slider.setValue(c4);
			}

			CMYKcolor cmykColor = new CMYKcolor(c1, c2, c3, c4);
			Color current = getColorSelectionModel().getSelectedColor();
			Color rgbColor = cmykColor.toRGB();
			if (!current.equals(rgbColor)) {
				getColorSelectionModel().setSelectedColor(rgbColor);
			}
		}
	}
}
