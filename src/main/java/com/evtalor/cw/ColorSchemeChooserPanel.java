/*
 * Builds the "Schemes" tab of a Swing color chooser. A row of twelve hue swatches drives eight
 * strips of related hues plus a fixed strip of grays. A four-color preview is filled from those
 * strips and can be added to the palette panel. Clicking a hue calls updateSchemes, which reloads
 * the strips from the color wheel's slices and recolors the preview from the stored index set in
 * combination. The Generate button cycles through seven scheme types and draws new random indexes
 * into the strips. The state is kept in static fields, so every instance shares it, and
 * buildChooser must run before any hue or scheme method.
 */
package com.evtalor.cw;

import com.evtalor.colorwheel.ColorWheel;
import com.evtalor.colorwheel.IColorWheel;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;

class ColorSchemeChooserPanel extends AbstractColorChooserPanel {

	/* Palette that generated color combinations are added to. */
	static ColorWrite.PaletteSwatchPanel palette = null;

	/* Hue selector swatch panel. */
	static ColorWheelSwatchPanel huesPanel = null;
	/* Swatch panel to display suggestion for selected color combination. */
	static SchemeSwatchPanel scheme = null;

	/* Swatch panels for each of the color combinations. */
	static HueValuesSwatchPanel monoChromaticPanel = null;
	static HueValuesSwatchPanel analogousPanel1 = null;
	static HueValuesSwatchPanel analogousPanel2 = null;
	static HueValuesSwatchPanel complementaryPanel = null;
	static HueValuesSwatchPanel splitComplementaryPanel1 = null;
	static HueValuesSwatchPanel splitComplementaryPanel2 = null;
	static HueValuesSwatchPanel triadPanel1 = null;
	static HueValuesSwatchPanel triadPanel2 = null;
	static AchromaticSwatchPanel aChromaticPanel = null;
	static SwatchPanel grayScalePanel = null;

	/* Mouse listeners to watch for selections. */
	static MouseListener mouseListener = null;
	static MouseListener schemeMouseListener = null;

	/* Keeps track of the color definitions. */
	static IColorWheel colorwheel = null;

	/* Pushbuttons for automatic color scheme generation. */
	static JButton btnGenerate = null;
	static JButton btnAdd = null;

	/* Label indicating the type of color scheme generated. */
	static JLabel lblType = null;

	/**
	 * Index of the selected hue column (0 to 11), or -1 before any hue has been chosen; the hue
	 * panel's first paint checks for -1.
	 */
	private static int currentHue = -1;
	/**
	 * Current scheme type, 0 to 6; generateCombination advances it and wraps 6 back to 0.
	 */
	private static int combinationType = 0;
	/**
	 * Slot 0 holds the scheme type and slots 1 to 4 hold swatch indexes into the strips. They are
	 * kept so a hue change can recolor the preview without drawing new numbers. The starting set
	 * is a monochromatic preview using hue indexes 3, 5 and 7 and gray index 0.
	 */
	private static int[] combination = {combinationType, 3, 5, 7, 0};
	/**
	 * Scratch buffer of four slots that getRandoms writes into before the values are copied into
	 * combination.
	 */
	private static int[] i = new int[4];

	private static Random choice = new Random();

	/**
	 * The palette is stored in a static field, so constructing another chooser replaces the target
	 * used by every instance's Add button.
	 */
	public ColorSchemeChooserPanel(ColorWrite.PaletteSwatchPanel pal) {
		palette = pal;
	}

	public String getDisplayName() {
		return "Schemes";
	}

	public Icon getSmallDisplayIcon() {
		return null;
	}

	public Icon getLargeDisplayIcon() {
		return null;
	}

	/** Installs this panel in the enclosing chooser.
	 * @see javax.swing.colorchooser.AbstractColorChooserPanel#installChooserPanel
	 */
	public void installChooserPanel(JColorChooser enclosingChooser) {
		super.installChooserPanel(enclosingChooser);
	}

	/**
	 * Builds the custom Schemes tab color chooser.
	 */
	protected void buildChooser() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel hues = new JPanel();
		hues.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEmptyBorder(), "Hues"));

		// The wheel is built from the hue panel's colors, so the hue panel must be created first.
		huesPanel = new ColorWheelSwatchPanel(this);
		colorwheel = new ColorWheel(huesPanel.colors);
		hues.add(huesPanel);

		/* Create a listener for hue selections: */
		mouseListener = new MouseOverHueListener(this);
		huesPanel.addMouseListener(mouseListener);

		schemeMouseListener = new MouseOverSchemeListener(this);

		Font schemeLabelFont = new Font("SansSerif", Font.PLAIN, 10);

		JLabel labelMc = new JLabel("Monochromatic");
		labelMc.setFont(schemeLabelFont);
		monoChromaticPanel = new HueValuesSwatchPanel(this);

		JLabel labelAn = new JLabel("Analogous");
		labelAn.setFont(schemeLabelFont);
		analogousPanel1 = new HueValuesSwatchPanel(this);
		analogousPanel2 = new HueValuesSwatchPanel(this);

		JLabel labelTr = new JLabel("Triadic");
		labelTr.setFont(schemeLabelFont);
		triadPanel1 = new HueValuesSwatchPanel(this);
		triadPanel2 = new HueValuesSwatchPanel(this);

		JLabel labelCm = new JLabel("Complementary");
		labelCm.setFont(schemeLabelFont);
		complementaryPanel = new HueValuesSwatchPanel(this);

		JLabel labelSc = new JLabel("Split Complementary");
		labelSc.setFont(schemeLabelFont);
		splitComplementaryPanel1 = new HueValuesSwatchPanel(this);
		splitComplementaryPanel2 = new HueValuesSwatchPanel(this);

		JLabel labelAc = new JLabel("Achromatic");
		labelAc.setFont(schemeLabelFont);
		aChromaticPanel = new AchromaticSwatchPanel(this);

		monoChromaticPanel.addMouseListener(schemeMouseListener);
		analogousPanel1.addMouseListener(schemeMouseListener);
		analogousPanel2.addMouseListener(schemeMouseListener);
		triadPanel1.addMouseListener(schemeMouseListener);
		triadPanel2.addMouseListener(schemeMouseListener);
		complementaryPanel.addMouseListener(schemeMouseListener);
		splitComplementaryPanel1.addMouseListener(schemeMouseListener);
		splitComplementaryPanel2.addMouseListener(schemeMouseListener);
		aChromaticPanel.addMouseListener(schemeMouseListener);

		// TableLayout sizes are {column widths},{row heights} in pixels; this box is one 120-wide
		// column with a label row over one swatch row, and size2 adds a second swatch row.
		double size[][] = {{120}, {12, 13}};
		double size2[][] = {{120}, {12, 11, 12}};
		JPanel schemeBox1 = new JPanel(new TableLayout(size));
		JPanel schemeBox2 = new JPanel(new TableLayout(size));
		JPanel schemeBox3 = new JPanel(new TableLayout(size2));
		JPanel schemeBox4 = new JPanel(new TableLayout(size2));
		JPanel schemeBox5 = new JPanel(new TableLayout(size2));
		JPanel schemeBox6 = new JPanel(new TableLayout(size));
		// Constraint strings read column, row, horizontal align, vertical align; labels sit at the
		// bottom of their row so they hug the strip below.
		schemeBox1.add(labelMc, "0,0,l,b");
		schemeBox1.add(monoChromaticPanel, "0,1,l,t");
		schemeBox2.add(labelCm, "0,0,l,b");
		schemeBox2.add(complementaryPanel, "0,1,l,t");
		schemeBox3.add(labelTr, "0,0,l,b");
		schemeBox3.add(triadPanel1, "0,1,l,b");
		schemeBox3.add(triadPanel2, "0,2,l,t");
		schemeBox4.add(labelAn, "0,0,l,b");
		schemeBox4.add(analogousPanel1, "0,1,l,b");
		schemeBox4.add(analogousPanel2, "0,2,l,t");
		schemeBox5.add(labelSc, "0,0,l,b");
		schemeBox5.add(splitComplementaryPanel1, "0,1,l,b");
		schemeBox5.add(splitComplementaryPanel2, "0,2,l,t");
		schemeBox6.add(labelAc, "0,0,l,b");
		schemeBox6.add(aChromaticPanel, "0,1,l,t");

		// A 3 by 2 grid of boxes; the 25-pixel first row fits the two-row boxes (12 + 13) placed
		// in it.
		double size3[][] = {{120, 120, 120}, 
				{25, 41}};
		JPanel schemesPanel = new JPanel(new TableLayout(size3));
		schemesPanel.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEmptyBorder(), "Schemes"));
		schemesPanel.add(schemeBox1, "0,0");
		schemesPanel.add(schemeBox2, "1,0");
		schemesPanel.add(schemeBox6, "2,0");
		schemesPanel.add(schemeBox4, "0,1");
		schemesPanel.add(schemeBox5, "1,1");
		schemesPanel.add(schemeBox3, "2,1");

		// Row 0 holds Generate, the preview and Add; row 1 puts the type label under the preview.
		double schemeSize[][] = {{100, 140, 127}, {9+18, 11}};
		JPanel schemePanel = new JPanel(new TableLayout(schemeSize));
		schemePanel.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createRaisedBevelBorder(), 
			"Auto-Generate Color Combinations"));

		scheme = new SchemeSwatchPanel(this);

		btnGenerate = new JButton("Generate");
		btnAdd = new JButton("Add to Palette");
		lblType = new JLabel("Type");
		lblType.setFont(schemeLabelFont);

		btnGenerate.setToolTipText("Generate color combination for " + 
			"current hue");
		btnAdd.setToolTipText("Add color combination to palette");

		// Each click advances to the next scheme type and draws fresh indexes for it, so the first
		// click after startup shows Analogous.
		btnGenerate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				generateCombination(true);
				scheme.repaint();
			}
		});

		// Hands the preview's own color array to the palette.
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				palette.setNewPaletteColors(scheme.colors);
			}
		});

		scheme.addMouseListener(schemeMouseListener);

		schemePanel.add(btnGenerate, "0,0,c,t");
		schemePanel.add(scheme, "1,0,c,t");
		schemePanel.add(btnAdd, "2,0,c,t");
		schemePanel.add(lblType, "1,1,c,t");

		panel.add(hues, BorderLayout.NORTH);
		panel.add(schemesPanel, BorderLayout.CENTER);
		panel.add(schemePanel, BorderLayout.SOUTH);
		add(panel);
	}

	/**
	 * Generates the desired amount of random numbers in the specified
	 * range. Every number differs from each earlier one by at least
	 * spreadMin and at most spreadMax.
	 * 
	 * @param howMany the amount of numbers to generate.
	 * @param low the minimum value of the returned choices.
	 * @param high the maximum value of the returned choices.
	 * @param spreadMin the minimum difference between a number and
	 *        all of the other returned numbers.
	 * @param spreadMax the maximum difference between a number and
	 *        all of the other returned numbers.
	 * @param result An array where the generated choices will be 
	 * returned.
	 */
	private final void getRandoms(int howMany, int low, int high, int spreadMin, int spreadMax, 
	                              int[] result) {
		// Draws with rejection: a candidate in [low, high] is redrawn until its distance from
		// every earlier pick lies within [spreadMin, spreadMax]. The loop only ends if such values
		// exist, and -1 marks a rejected draw, so low must be at least 0. Example: howMany 2,
		// range 0 to 7, spread 2 to 4 may give 1 then 5, but never 1 then 2.
		int attempt = -1; int range = high - low;
		for (int i = 0; i < howMany; i++) {
			attempt = -1;
			while (attempt == -1) {
				// nextInt(range + 1) makes high itself reachable.
				attempt = choice.nextInt(range + 1) + low;
				/* Check the spread of the new number against the numbers
				 * already chosen. */
				for (int x = 0; x < i; x++) {
					// The first pick has nothing to compare against, so it is always kept.
					int spread = Math.abs(attempt - result[x]);
					if (spread < spreadMin || spread > spreadMax) {
						attempt = -1;
						break;
					}
				}
			}
			/* Got an ok new random number, put it in the list:*/
			result[i] = attempt;
		}
	}

	/**
	 * Generates the color components and type for the scheme preview
	 * panel.
	 */
	private final void generateCombination(boolean newScheme) {
		// Only a Generate click advances the type; a hue change keeps the type and the stored
		// indexes and just re-reads the colors.
		if (newScheme) {
			combinationType++;
			if (combinationType == 7) combinationType = 0;
		}
		switch(combinationType) {
			case 0:
				/* Monochromatic: */
				lblType.setText("Monochromatic");
				if (newScheme) {
					// Three hue indexes from 0 to 8, each pair one to four apart, so all three
					// differ.
					getRandoms(3, 0, 8, 1, 4, i);
					// The sum is divided as an int before rounding, so this is the truncated
					// average. The gray strip runs from white at 0 to black at 10, so a mean above
					// 4 gets a light gray (0 to 2) and a mean of 4 or less gets a dark one (8 to
					// 10). Example: 3, 4, 7 sums to 14, 14/3 is 4, so index 8, 9 or 10.
					i[3] = Math.round((i[0]+i[1]+i[2])/3) > 4 ? 
						choice.nextInt(3) : 10-choice.nextInt(3);
					for (int x = 0; x < 4; x++) combination[x + 1] = i[x];
				}
				scheme.colors[0] = monoChromaticPanel.colors[combination[1]];
				scheme.colors[1] = monoChromaticPanel.colors[combination[2]];
				scheme.colors[2] = monoChromaticPanel.colors[combination[3]];
				scheme.colors[3] = aChromaticPanel.colors[combination[4]];
				break;
			case 1:
				/* Analogous: */
				lblType.setText("Analogous");
				if (newScheme) {
					// A minimum spread of 0 allows repeated indexes, since the three picks come
					// from different strips.
					getRandoms(3, 0, 8, 0, 4, i);
					i[3] = Math.round((i[0] + i[1] + i[2])/3) > 4 ? 0 : 10;
					i[3] = i[3] == 0 ? choice.nextInt(3) : 10 - choice.nextInt(3);
					for (int x = 0; x < 4; x++) combination[x + 1] = i[x];
				}
				scheme.colors[0] = monoChromaticPanel.colors[combination[1]];
				scheme.colors[1] = analogousPanel1.colors[combination[2]];
				scheme.colors[2] = analogousPanel2.colors[combination[3]];
				scheme.colors[3] = aChromaticPanel.colors[combination[4]];
				break;
			case 2:
				/* Complementary: */
				lblType.setText("Complementary");
				if (newScheme) {
					// Two indexes a and b, 2 to 4 apart. The shuffle below turns {a, b} into {a,
					// a, b, b}, giving pairs of base and complement at the same index. The order
					// matters because i[1] is read before it is overwritten.
					getRandoms(2, 0, 7, 2, 4, i);
					i[2] = i[1];
					i[3] = i[1];
					i[1] = i[0];
					for (int x = 0; x < 4; x++) combination[x + 1] = i[x];
				}		
				scheme.colors[0] = monoChromaticPanel.colors[combination[1]];
				scheme.colors[1] = complementaryPanel.colors[combination[2]];
				scheme.colors[2] = monoChromaticPanel.colors[combination[3]];
				scheme.colors[3] = complementaryPanel.colors[combination[4]];
				break;
			case 3:
				/* Split Complementary: */
				lblType.setText("Split Complementary");
				if (newScheme) {
					getRandoms(3, 0, 7, 0, 4, i);
					i[3] = Math.round((i[0] + i[1] + i[2])/3) > 4 ? 0 : 10;
					i[3] = i[3] == 0 ? choice.nextInt(3) : 10 - choice.nextInt(3);
					for (int x = 0; x < 4; x++) combination[x + 1] = i[x];
				}
				// Index slots are used out of order here: slot 2 feeds the base hue and slot 1 the
				// first split complement.
				scheme.colors[0] = monoChromaticPanel.colors[combination[2]];
				scheme.colors[1] = splitComplementaryPanel1.colors[combination[1]];
				scheme.colors[2] = splitComplementaryPanel2.colors[combination[3]];
				scheme.colors[3] = aChromaticPanel.colors[combination[4]];
				break;
			case 4:
				/* Clash: */
				lblType.setText("Clash");
				if (newScheme) {
					// Only the first two slots are read in this case; the last two copied values
					// are leftovers from the buffer.
					getRandoms(2, 0, 7, 2, 4, i);
					for (int x = 0; x < 4; x++) combination[x + 1] = i[x];
				}
				scheme.colors[0] = monoChromaticPanel.colors[combination[1]];
				// An even index takes its color from the first split-complement strip and an odd
				// index from the second.
				if (combination[2] % 2 == 0) {
					scheme.colors[1] = splitComplementaryPanel1.colors[combination[2]];
				} else {
					scheme.colors[1] = splitComplementaryPanel2.colors[combination[2]];
				}
				// The last two swatches are always the ends of the gray strip, white and black.
				scheme.colors[2] = aChromaticPanel.colors[0];
				scheme.colors[3] = aChromaticPanel.colors[10];
				break;
			case 5:
				/* Mono/Achromatic: */
				lblType.setText("Mono/Achromatic");
				if (newScheme) {
					// Two hue indexes from 0 to 7, 2 to 4 apart, then two gray indexes from 0 to
					// 8, 3 to 5 apart, the second pair written into slots 3 and 4.
					getRandoms(2, 0, 7, 2, 4, i);
					for (int x = 0; x < 2; x++) combination[x + 1] = i[x];
					getRandoms(2, 0, 8, 3, 5, i);
					for (int x = 2; x < 4; x++) combination[x + 1] = i[x - 2];
				}
				scheme.colors[0] = monoChromaticPanel.colors[combination[1]];
				scheme.colors[1] = monoChromaticPanel.colors[combination[2]];
				scheme.colors[2] = aChromaticPanel.colors[combination[3]];
				scheme.colors[3] = aChromaticPanel.colors[combination[4]];
				break;
			case 6:
				/* Triadic: */
				switch(currentHue) {
					case 0:
					case 4:
					case 8:
						lblType.setText("Triad (Primary)");
						break;
					case 2:
					case 6:
					case 10:
						lblType.setText("Triad (Secondary)");
						break;
					default:
						lblType.setText("Triad (Tertiery)");
						break;
				}
				if (newScheme) {
					getRandoms(3, 0, 7, 0, 3, i);
					i[3] = Math.round((i[0] + i[1] + i[2])/3) > 4 ? 0 : 10;
					i[3] = i[3] == 0 ? choice.nextInt(3) : 10 - choice.nextInt(3);
					for (int x = 0; x < 4; x++) combination[x + 1] = i[x];
				}
				scheme.colors[0] = monoChromaticPanel.colors[combination[2]];
				scheme.colors[1] = triadPanel1.colors[combination[1]];
				scheme.colors[2] = triadPanel2.colors[combination[3]];
				scheme.colors[3] = aChromaticPanel.colors[combination[4]];
				break;
			default:
				break;
		}
		// Records which type the stored indexes belong to.
		combination[0] = combinationType;
	}

	public void updateChooser() {
		
	}

	/**
	 * Reloads every hue strip from the wheel slice at a fixed offset from the chosen column: -1
	 * and +1 analogous, -4 and +4 triad, +6 complement, +5 and +7 split complement. Offsets are
	 * passed as computed, so for hue 10 the triad slices asked for are 6 and 14. Reselecting the
	 * current hue does nothing.
	 */
	private final void updateSchemes(int hue) {
		if (hue == currentHue) return;
		monoChromaticPanel.setSwatchColors(colorwheel.getColorSlice(hue).getColors());
		analogousPanel1.setSwatchColors(colorwheel.getColorSlice(hue - 1).getColors());
		analogousPanel2.setSwatchColors(colorwheel.getColorSlice(hue + 1).getColors());
		triadPanel1.setSwatchColors(colorwheel.getColorSlice(hue - 4).getColors());
		triadPanel2.setSwatchColors(colorwheel.getColorSlice(hue + 4).getColors());
		complementaryPanel.setSwatchColors(colorwheel.getColorSlice(hue + 6).getColors());
		splitComplementaryPanel1.setSwatchColors(colorwheel.getColorSlice(hue + 5).getColors());
		splitComplementaryPanel2.setSwatchColors(colorwheel.getColorSlice(hue + 7).getColors());
		// The old marker is erased before currentHue moves on, because markSelected needs the old
		// column.
		if (currentHue > -1) huesPanel.markSelected(huesPanel.getGraphics(), currentHue, false);
		currentHue = hue;
		// Runs after currentHue is updated, so the triad label reflects the new column.
		generateCombination(false);
		scheme.repaint();
		huesPanel.markSelected(huesPanel.getGraphics(), currentHue, true);
	}

	static class ColorWheelSwatchPanel extends SwatchPanel {

		private final ColorSchemeChooserPanel chooserPanel;

		ColorWheelSwatchPanel(ColorSchemeChooserPanel ccp) {
			chooserPanel = ccp;
		}

		/** 
		 * Primes the panel so it knows how large to draw itself, among other
		 * things.
		 */
		protected void initValues() {
			// Twelve swatches of 29 by 19 pixels with a 1-pixel gap, so column n starts 30n pixels
			// from the left.
			swatchSize = new Dimension(29, 19);
			gap = new Dimension(1, 1);
			numSwatches = new Dimension(12, 1);
		}

		/**
		 * Set up the color squares by doing the color math.
		 */
		protected void initColors() {
			float d = 360.0f; float u = 1.0f;
      		// Hues in degrees scaled to 0 to 1, the range Color.HSBtoRGB expects; saturation and
      		// brightness are both full.
      		float baseHues[] = {0/d, 26/d, 40/d, 49/d, 57/d, 80/d, 
				132/d, 175/d, 224/d, 276/d, 312/d, 336/d};
			int numberOfHues = baseHues.length;
			colors = new Color[numberOfHues];
			for (int i = 0; i < numberOfHues; i++) {
				colors[i] = new Color(Color.HSBtoRGB(baseHues[i], u, u));
			}	
		}

		/**
		 * Draws the swatches.
		 */
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// On the first paint no hue is chosen yet, so column 7 is selected, which also fills
			// all strips and the preview; later paints skip this.
			if (currentHue < 0) {
				chooserPanel.updateSchemes(7);
			}
			// Painting the swatches wipes the marker, so it is redrawn on every paint.
			markSelected(g, currentHue, true);
		}

		/**
		 * Draws a two-pixel-wide line along the left edge and the top edge of the swatch. Example:
		 * hue 3 starts at x = 3 × 30 = 90.
		 */
		void markSelected(Graphics g, int hue, boolean isSelected) {
			int x = hue * (swatchSize.width + gap.width);
			int y = 0;
			if (isSelected) {
				g.setColor(Color.black);
			} else {
				// Deselection repaints the same lines in the swatch's own hue, erasing the black
				// marker.
				g.setColor(colors[hue]);
			}
			g.drawLine(x, y, x, y + swatchSize.height);
			g.drawLine(x + 1, y, x + 1, y + swatchSize.height);
			g.drawLine(x, y, x + swatchSize.width - 2, y);
			g.drawLine(x, y + 1, x + swatchSize.width - 2, y + 1);
		}
	}

	static class HueValuesSwatchPanel extends SwatchPanel {

		private final ColorSchemeChooserPanel chooserPanel;

		HueValuesSwatchPanel(ColorSchemeChooserPanel ccp) {
			chooserPanel = ccp;
		}

		/** 
		 * Primes the panel so it knows how large to draw itself, among other
		 * things.
		 */
		protected void initValues() {
			swatchSize = new Dimension(10, 10);
			gap = new Dimension(1, 1);
			// Nine swatches, so valid indexes are 0 to 8, the widest range getRandoms is asked
			// for.
			numSwatches = new Dimension(9, 1);
		}

		protected void initColors() {
			// Strips stay black until updateSchemes loads a wheel slice into them.
			colors = new Color[9];
			for (int i = 0; i < 9; i++) {
				colors[i] = Color.black;
			}
		}

		protected void setSwatchColors(Color[] c) {
			// Keeps the caller's array rather than a copy.
			colors = c;
			repaint();
		}
	}

	static class AchromaticSwatchPanel extends SwatchPanel {

		private final ColorSchemeChooserPanel chooserPanel;

		AchromaticSwatchPanel(ColorSchemeChooserPanel ccp) {
			chooserPanel = ccp;
		}

		/**
		 * Primes the panel so it knows how large to draw itself, among other
		 * things.
		 */
		protected void initValues() {
			swatchSize = new Dimension(10, 10);
			gap = new Dimension(1, 1);
			numSwatches = new Dimension(11, 1);
		}

		/**
		 * Set up the color squares by doing the color math.
		 */
		protected void initColors() {
			colors = new Color[11];
			int c1 = 255; int c2 = 0;
			// Each pass fills an even slot and the slot after it, stepping 51 down between passes,
			// with the odd slot 26 darker. This gives 255, 229, 204, 178, 153, 127, 102, 76, 51,
			// 25.
			for (int i = 0; i < 10; i += 2) {
				c2 = c1 - 26;
				colors[i] = new Color(c1, c1, c1);
				colors[i+1] = new Color(c2, c2, c2);
				c1 -= 51;
			}
			// Slot 10 is set apart from the loop so the strip ends in pure black.
			colors[10] = Color.black;
		}

		protected void setSwatchColors(Color[] c) {
			colors = c;
			repaint();
		}
	}

	static class SchemeSwatchPanel extends SwatchPanel {

		private final ColorSchemeChooserPanel chooserPanel;

		SchemeSwatchPanel(ColorSchemeChooserPanel ccp) {
			chooserPanel = ccp;
		}

		/**
		 * Primes the panel so it knows how large to draw itself, among other
		 * things.
		 */
		protected void initValues() {
			// Four touching swatches with no gap and no edges, so the preview reads as one bar.
			swatchSize = new Dimension(30, 26);
			gap = new Dimension(0, 0);
			numSwatches = new Dimension(4, 1);
			setIsDrawingEdges(false);
		}

		/**
		 * Starts all four color squares out white.
		 */
		protected void initColors() {
			colors = new Color[4];
			colors[0] = Color.white;
			colors[1] = Color.white;
			colors[2] = Color.white;
			colors[3] = Color.white;
		}

		/**
		 * Resets the component to empty.
		 */
		public void clear() {
			// Overwrites the entries in place, so any holder of this array sees the reset.
			colors[0] = Color.white;
			colors[1] = Color.white;
			colors[2] = Color.white;
			colors[3] = Color.white;
			repaint();
		}

		protected void setSwatchColors(Color[] c) {
			colors = c;
			repaint();
		}
	}

	static class MouseOverHueListener extends MouseAdapter {

		private final ColorSchemeChooserPanel chooserPanel;

		MouseOverHueListener(ColorSchemeChooserPanel ccp) {
			chooserPanel = ccp;
		}

		public void mousePressed(MouseEvent m) {
			// Puts the clicked hue into the chooser's selection model before the strips are
			// rebuilt for its column.
			Color color = huesPanel.getColorForLocation(m.getX(), m.getY());
			chooserPanel.getColorSelectionModel().setSelectedColor(color);
			chooserPanel.updateSchemes(huesPanel.getColumnForLocation(m.getX()));
		}
	}

	static class MouseOverSchemeListener extends MouseAdapter {

		private final ColorSchemeChooserPanel chooserPanel;

		MouseOverSchemeListener(ColorSchemeChooserPanel ccp) {
			chooserPanel = ccp;
		}

		public void mousePressed(MouseEvent m) {
			// This listener is attached only to SwatchPanel subclasses, so casting the event
			// source is valid, and one instance serves every strip and the preview.
			Color color = 
				((SwatchPanel)(m.getSource())).getColorForLocation(m.getX(), 
				m.getY());
			chooserPanel.getColorSelectionModel().setSelectedColor(color);
		}
	}
}
