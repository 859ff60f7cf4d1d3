/*
 * Models a CMYK colour as four channels on a 0–255 integer scale, with a parallel 0.0–1.0 float
 * copy. It also keeps an "adjusted" set, in which the grey share common to cyan, magenta and
 * yellow has been moved into black. Every constructor and setter writes both scales and then
 * refreshes the adjusted set, so readers choose a set through the boolean getter overloads and
 * adjust() can commit it. Conversions to RGB, CMY and HSB all go through java.awt.Color. darker()
 * and brighter() round-trip through RGB, so their results carry the rounding that path adds.
 */
package com.evtalor.cw;

import java.awt.Color;
import java.util.Arrays;

class CMYKcolor {
    /**
     * Slot indices shared by all four arrays below.
     */
    private static final int CYAN    = 0;
    private static final int MAGENTA = 1;
    private static final int YELLOW  = 2;
    private static final int BLACK   = 3;
    /**
     * Raw channels, 0–255; equals, hashCode, toString and toRGB read these, and nothing clamps
     * them, so out-of-range input is stored as given.
     */
    private        int[]   values   = new int[4];
    /**
     * Int setters store value/255 here, while float setters keep the exact float, so this scale
     * may differ from the ints by rounding.
     */
    private        float[] fvalues  = new float[4];
    private        int[]   adjusted = new int[4];
    private        float[] fadjusted= new float[4];

    /**
     * Color is inverted into CMY and then passed through the adjusting constructor, so grey
     * content ends up in black.
     */
    public CMYKcolor(Color color) {
        this(new CMYcolor(color), true);
    }

    public CMYKcolor(CMYcolor color) {
        this(color, true);
    }

    /**
     * With colorAdjust false the colour keeps C, M and Y from the CMY colour with K=0, and
     * setAdjusted supplies the adjusted set.
     */
    public CMYKcolor(CMYcolor color, boolean colorAdjust) {
        // Seeding with K=0 lets the getters below read the raw CMY values; it also runs
        // setAdjusted, whose output the adjusting branch then overwrites.
        this(color.getCyan(), color.getMagenta(), color.getYellow(), 0);
        if(colorAdjust) {
        	int c = getCyan();
        	int m = getMagenta();
        	int y = getYellow();
            // Black is the smallest of the three channels, the share all three inks have in
            // common.
            int k = (c < m)? c: m;
            k     = (y < k)? y: k;
            
        	float fc = c/255.0f;
        	float fm = m/255.0f;
        	float fy = y/255.0f;
        	float fk = k/255.0f;
        	
            // Remaining channels are rescaled into the range left above black, not just reduced.
            // Example: 200,150,100 gives K=100, C=100/155*255≈164.5→165, M=50/155*255≈82.3→82,
            // Y=0. When all three are 255, fk is 1 and the guard sets C, M and Y to 0 instead of
            // dividing by zero.
            float div = 1.0f - fk;
            fc = (fk < 1.0f)? (fc - fk) / div: 0.0f;
            fm = (fk < 1.0f)? (fm - fk) / div: 0.0f;
            fy = (fk < 1.0f)? (fy - fk) / div: 0.0f;
            
            c = Math.round(fc * 255);
            m = Math.round(fm * 255);
            y = Math.round(fy * 255);
        	
            // Raw and adjusted sets get identical figures here, so either getter flag returns the
            // same value until a setter runs. The floats keep the unrounded ratios, not c/255.
            values [CYAN]    = c;
            values [MAGENTA] = m;
            values [YELLOW]  = y;
            values [BLACK]   = k;
            fvalues[CYAN]    = fc;
            fvalues[MAGENTA] = fm;
            fvalues[YELLOW]  = fy;
            fvalues[BLACK]   = fk;
            adjusted [CYAN]    = c;
            adjusted [MAGENTA] = m;
            adjusted [YELLOW]  = y;
            adjusted [BLACK]   = k;
            fadjusted[CYAN]    = fvalues[CYAN];
            fadjusted[MAGENTA] = fvalues[MAGENTA];
            fadjusted[YELLOW]  = fvalues[YELLOW];
            fadjusted[BLACK]   = fvalues[BLACK];            
        }
    }

    public CMYKcolor(int cyan, int magenta, int yellow, int black) {
        values [CYAN]    = cyan;
        values [MAGENTA] = magenta;
        values [YELLOW]  = yellow;
        values [BLACK]   = black;
        fvalues[CYAN]    = cyan   /255.0f;
        fvalues[MAGENTA] = magenta/255.0f;
        fvalues[YELLOW]  = yellow /255.0f;
        fvalues[BLACK]   = black  /255.0f;
        setAdjusted();
    }

    /**
     * Ints are rounded from float*255, e.g. 0.5 becomes 128, while the float set keeps 0.5
     * exactly.
     */
    public CMYKcolor(float cyan, float magenta, float yellow, float black) {
        values [CYAN]    = Math.round(cyan   *255);
        values [MAGENTA] = Math.round(magenta*255);
        values [YELLOW]  = Math.round(yellow *255);
        values [BLACK]   = Math.round(black  *255);
        fvalues[CYAN]    = cyan;
        fvalues[MAGENTA] = magenta;
        fvalues[YELLOW]  = yellow;
        fvalues[BLACK]   = black;
        setAdjusted();
    }

    /**
     * Every setter recomputes the whole adjusted set, because how much moves into black depends on
     * all four channels.
     */
    public void setCyan(int c) {
        values [CYAN] = c;
        fvalues[CYAN] = c/255.0f;
        setAdjusted();
    }

    public void setMagenta(int m) {
        values [MAGENTA] = m;
        fvalues[MAGENTA] = m/255.0f;
        setAdjusted();
    }

    public void setYellow(int y) {
        values [YELLOW] = y;
        fvalues[YELLOW] = y/255.0f;
        setAdjusted();
    }

    public void setBlack(int b) {
        values [BLACK] = b;
        fvalues[BLACK] = b/255.0f;
        setAdjusted();
    }

    public void setCyan(float c) {
        values [CYAN] = Math.round(c*255);
        fvalues[CYAN] = c;
        setAdjusted();
    }

    public void setMagenta(float m) {
        values [MAGENTA] = Math.round(m*255);
        fvalues[MAGENTA] = m;
        setAdjusted();
    }

    public void setYellow(float y) {
        values [YELLOW] = Math.round(y*255);
        fvalues[YELLOW] = y;
        setAdjusted();
    }

    public void setBlack(float b) {
        values [BLACK] = Math.round(b*255);
        fvalues[BLACK] = b;
        setAdjusted();
    }

	public int getCyan() {
		return getCyan(false);
	}
    public int getCyan(boolean colorAdjusted) {
    	return colorAdjusted? adjusted[CYAN]: values[CYAN];
    }

    public float getCyanAsFloat() {
		return getCyanAsFloat(false);
	}
    public float getCyanAsFloat(boolean colorAdjusted) {
    	return colorAdjusted? fadjusted[CYAN]: fvalues[CYAN];
    }

	public int getMagenta() {
		return getMagenta(false);
	}
    public int getMagenta(boolean colorAdjusted) {
    	return colorAdjusted? adjusted[MAGENTA]: values[MAGENTA];
    }

    public float getMagentaAsFloat() {
		return getMagentaAsFloat(false);
	}
    public float getMagentaAsFloat(boolean colorAdjusted) {
    	return colorAdjusted? fadjusted[MAGENTA]: fvalues[MAGENTA];
    }

	public int getYellow() {
		return getYellow(false);
	}
    public int getYellow(boolean colorAdjusted) {
    	return colorAdjusted? adjusted[YELLOW]: values[YELLOW];
    }

    public float getYellowAsFloat() {
		return getYellowAsFloat(false);
	}
    public float getYellowAsFloat(boolean colorAdjusted) {
    	return colorAdjusted? fadjusted[YELLOW]: fvalues[YELLOW];
    }

	public int getBlack() {
		return getBlack(false);
	}
    public int getBlack(boolean colorAdjusted) {
    	return colorAdjusted? adjusted[BLACK]: values[BLACK];
    }

    public float getBlackAsFloat() {
		return getBlackAsFloat(false);
	}
    public float getBlackAsFloat(boolean colorAdjusted) {
    	return colorAdjusted? fadjusted[BLACK]: fvalues[BLACK];
	}

	/**
     * Creates a new CMYKcolor that is a darker version of this color.
     *
     * @return  the new CMYK color.
     */
    public CMYKcolor darker() {
		// The result comes back through the Color constructor, so it is colour-adjusted even if
		// this instance was not.
		return new CMYKcolor(toRGB().darker());
    }

    /**
     * Creates a new CMYKcolor that is a brighter version of this color.
     *
     * @return  the new CMYK color.
     */
    public CMYKcolor brighter() {
		return new CMYKcolor(toRGB().brighter());
    }

    public String asCSV() {
        return asCSV(false);
    }
    public String asCSV(boolean colorAdjusted) {
        if(colorAdjusted) {
			return new StringBuffer()
					.append(adjusted[CYAN   ]).append(", ")
					.append(adjusted[MAGENTA]).append(", ")
					.append(adjusted[YELLOW ]).append(", ")
					.append(adjusted[BLACK  ]).toString();        	
        }

        return new StringBuffer()
        		.append(values[CYAN   ]).append(", ")
        		.append(values[MAGENTA]).append(", ")
        		.append(values[YELLOW ]).append(", ")
        		.append(values[BLACK  ]).toString();
    }

    public int[] asArray() {
        return asArray(false);
    }
    /**
     * A new array is returned on each call, so callers can change it without touching this colour.
     */
    public int[] asArray(boolean colorAdjusted) {
        int[] a = new int[4];
        
        if(colorAdjusted) {
        	a[CYAN   ] = adjusted[CYAN   ];
        	a[MAGENTA] = adjusted[MAGENTA];
        	a[YELLOW ] = adjusted[YELLOW ];
        	a[BLACK  ] = adjusted[BLACK  ];
        } else {
        	a[CYAN   ] = values[CYAN   ];
        	a[MAGENTA] = values[MAGENTA];
        	a[YELLOW ] = values[YELLOW ];
        	a[BLACK  ] = values[BLACK  ];
        }
        return a;
    }

    public String asFloatCSV() {
        return asFloatCSV(false);
    }
    public String asFloatCSV(boolean colorAdjusted) {
        if(colorAdjusted) {
            return new StringBuffer()
			        .append(fadjusted[CYAN   ]).append(", ")
			        .append(fadjusted[MAGENTA]).append(", ")
			        .append(fadjusted[YELLOW ]).append(", ")
			        .append(fadjusted[BLACK  ]).toString();        	
        }

        return new StringBuffer()
        		.append(fvalues[CYAN   ]).append(", ")
        		.append(fvalues[MAGENTA]).append(", ")
        		.append(fvalues[YELLOW ]).append(", ")
        		.append(fvalues[BLACK  ]).toString();
    }

    public float[] asFloatArray() {
        return asFloatArray(false);
    }
    public float[] asFloatArray(boolean colorAdjusted) {
        float[] a = new float[4];
        if(colorAdjusted) {
        	a[CYAN   ] = fadjusted[CYAN   ];
        	a[MAGENTA] = fadjusted[MAGENTA];
        	a[YELLOW ] = fadjusted[YELLOW ];
        	a[BLACK  ] = fadjusted[BLACK  ];
        } else {
        	a[CYAN   ] = fvalues[CYAN   ];
        	a[MAGENTA] = fvalues[MAGENTA];
        	a[YELLOW ] = fvalues[YELLOW ];
        	a[BLACK  ] = fvalues[BLACK  ];
        }
        return a;
    }

    /**
     * Only the integer channels are compared; the float and adjusted sets play no part, which
     * keeps this consistent with hashCode.
     */
    public boolean equals(Object obj) {
    	return  obj instanceof CMYKcolor &&
    			((CMYKcolor)obj).values[CYAN   ] == this.values[CYAN   ] &&
    			((CMYKcolor)obj).values[MAGENTA] == this.values[MAGENTA] &&
    			((CMYKcolor)obj).values[YELLOW ] == this.values[YELLOW ] &&
    			((CMYKcolor)obj).values[BLACK  ] == this.values[BLACK  ];
    }

    public int hashCode() {
    	return Arrays.hashCode(values);
    }

    public String toString() {
        return new StringBuffer()
            .append(getClass().getName())
            .append("[c=").append(values[CYAN   ])
            .append(",m=").append(values[MAGENTA])
            .append(",y=").append(values[YELLOW ])
            .append(",b=").append(values[BLACK  ]).append("]")
            .toString();
    }

	/**
	 * Each RGB channel is 255 minus coverage, where coverage is the float channel scaled into the
	 * room above black, plus black, capped at 255 and then truncated. Example: cyan 0.5 with black
	 * 100 gives 0.5*155+100=177.5→177, so red is 78. The adjusted set is not read here.
	 */
	public Color toRGB() {
	    int r = 255 - Math.min(255, (int)(fvalues[CYAN   ]*(255.0 - values[BLACK]) + values[BLACK]));
	    int g = 255 - Math.min(255, (int)(fvalues[MAGENTA]*(255.0 - values[BLACK]) + values[BLACK]));
	    int b = 255 - Math.min(255, (int)(fvalues[YELLOW ]*(255.0 - values[BLACK]) + values[BLACK]));
	    return new Color(r, g, b);
	}

	/**
	 * Going through RGB folds black back into the three CMY channels.
	 */
	public CMYcolor toCMY() {
		return new CMYcolor(toRGB());
	}

	public float[] toHSB() {
	    Color rgb = toRGB();
		return Color.RGBtoHSB(rgb.getRed(), rgb.getGreen(), rgb.getBlue(), null);
	}

	/**
	 * Moves grey into black by plain subtraction, limited by how far black can still rise.
	 * Example: 200,150,100,80 gives subtractable 100 and available 175, so the adjusted set is
	 * 100,50,0,180. With black already at 200, only 55 can move, giving 145,95,45,255.
	 */
	private void setAdjusted() {
		int subtractable = Math.min(values[CYAN], values[MAGENTA]);
		subtractable     = Math.min(values[YELLOW], subtractable);
		int available    = 255 - values[BLACK];
		int black        = Math.min(subtractable, available);
		
		adjusted[CYAN]    = values[CYAN   ] - black;
		adjusted[MAGENTA] = values[MAGENTA] - black;
		adjusted[YELLOW]  = values[YELLOW ] - black;
		adjusted[BLACK]   = values[BLACK  ] + black;

		fadjusted[CYAN   ] = adjusted[CYAN   ] / 255.0f;
		fadjusted[MAGENTA] = adjusted[MAGENTA] / 255.0f;
		fadjusted[YELLOW ] = adjusted[YELLOW ] / 255.0f;
		fadjusted[BLACK  ] = adjusted[BLACK  ] / 255.0f;
	}

	/**
	 * The adjusted arrays are left as they are, so both sets match until the next setter
	 * recomputes them.
	 */
	public void adjust() {
		values [CYAN   ] = adjusted [CYAN   ];
		values [MAGENTA] = adjusted [MAGENTA];
		values [YELLOW ] = adjusted [YELLOW ];
		values [BLACK  ] = adjusted [BLACK  ];
		fvalues[CYAN   ] = fadjusted[CYAN   ];
		fvalues[MAGENTA] = fadjusted[MAGENTA];
		fvalues[YELLOW ] = fadjusted[YELLOW ];
		fvalues[BLACK  ] = fadjusted[BLACK  ];
	}
}
