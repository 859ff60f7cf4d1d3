/*
 * Holds a subtractive CMY colour as three 0–255 integer channels with a parallel 0.0–1.0 float
 * copy, where each channel is 255 minus the matching RGB channel. It has no black channel and no
 * adjusted set. Conversions to CMYK and HSB, and the darker and brighter variants, route through
 * java.awt.Color or the CMYK class.
 */
package com.evtalor.cw;

import java.awt.Color;
import java.util.Arrays;

class CMYcolor {
    private static final int CYAN    = 0;
    private static final int MAGENTA = 1;
    private static final int YELLOW  = 2;
    private        int[]   values  = new int[3];
    private        float[] fvalues = new float[3];

    /**
     * Each RGB channel is inverted, e.g. Color(255,128,0) gives C=0, M=127, Y=255.
     */
    public CMYcolor(Color color) {
        int c = 255 - color.getRed();
		int m = 255 - color.getGreen();
		int y = 255 - color.getBlue();
		values[CYAN]     = c;
		values[MAGENTA]  = m;
		values[YELLOW]   = y;
		fvalues[CYAN]    = c/255.0f;
		fvalues[MAGENTA] = m/255.0f;
		fvalues[YELLOW]  = y/255.0f;
    }

    /**
     * Going through RGB folds the CMYK colour's black into all three channels.
     */
    public CMYcolor(CMYKcolor color) {
		this(color.toRGB());
	}

    public CMYcolor(int cyan, int magenta, int yellow) {
		values[CYAN]     = cyan;
		values[MAGENTA]  = magenta;
		values[YELLOW]   = yellow;
		fvalues[CYAN]    = cyan   /255.0f;
		fvalues[MAGENTA] = magenta/255.0f;
		fvalues[YELLOW]  = yellow /255.0f;
    }

    /**
     * Ints are rounded from float*255 while the floats are kept exactly, so the two scales can
     * differ slightly; nothing clamps values outside 0.0–1.0.
     */
    public CMYcolor(float cyan, float magenta, float yellow) {
		values[CYAN]     = Math.round(cyan   *255);
		values[MAGENTA]  = Math.round(magenta*255);
		values[YELLOW]   = Math.round(yellow *255);
		fvalues[CYAN]    = cyan;
		fvalues[MAGENTA] = magenta;
		fvalues[YELLOW]  = yellow;
    }

    public void setCyan(int c) {
        values [CYAN] = c;
        fvalues[CYAN] = c/255.0f;
    }

    public void setMagenta(int m) {
        values [MAGENTA] = m;
        fvalues[MAGENTA] = m/255.0f;
    }

    public void setYellow(int y) {
        values [YELLOW] = y;
        fvalues[YELLOW] = y/255.0f;
    }

    public void setCyan(float c) {
        values [CYAN] = Math.round(c*255);
        fvalues[CYAN] = c;
    }

    public void setMagenta(float m) {
        values [MAGENTA] = Math.round(m*255);
        fvalues[MAGENTA] = m;
    }

    public void setYellow(float y) {
        values [YELLOW] = Math.round(y*255);
        fvalues[YELLOW] = y;
    }

    public int getCyan() {
    	return values[CYAN];
    }

    public float getCyanAsFloat() {
    	return fvalues[CYAN];
    }

    public int getMagenta() {
    	return values[MAGENTA];
    }

    public float getMagentaAsFloat() {
    	return fvalues[MAGENTA];
    }

    public int getYellow() {
    	return values[YELLOW];
    }

    public float getYellowAsFloat() {
    	return fvalues[YELLOW];
    }

    /**
     * Creates a new CMYcolor that is a darker version of this color.
     *
     * @return  the new CMY color.
     */
    public CMYcolor darker() {
		// The path runs CMY → adjusted CMYK → RGB darker → CMYK → RGB → CMY, while brighter() goes
		// straight through RGB, so the two can round differently.
		return new CMYcolor(toCMYK().darker());
    }

    /**
     * Creates a new CMYcolor that is a brighter version of this color.
     *
     * @return  the new CMY color.
     */
    public CMYcolor brighter() {
		return new CMYcolor(toRGB().brighter());
    }

    public String asCSV() {
        return new StringBuffer()
        		.append(values[CYAN   ]).append(", ")
        		.append(values[MAGENTA]).append(", ")
        		.append(values[YELLOW ]).toString();
    }

    public int[] asArray() {
        int[] a = new int[3];
        a[CYAN   ] = values[CYAN   ];
        a[MAGENTA] = values[MAGENTA];
        a[YELLOW ] = values[YELLOW ];
        return a;
    }

    public String asFloatCSV() {
        return new StringBuffer()
        		.append(fvalues[CYAN   ]).append(", ")
        		.append(fvalues[MAGENTA]).append(", ")
        		.append(fvalues[YELLOW ]).toString();
    }

    public float[] asFloatArray() {
        float[] a = new float[3];
        a[CYAN   ] = fvalues[CYAN   ];
        a[MAGENTA] = fvalues[MAGENTA];
        a[YELLOW ] = fvalues[YELLOW ];
        return a;
    }

    /**
     * Only the integer channels are compared, matching hashCode; the float copy is ignored.
     */
    public boolean equals(Object obj) {
    	return  obj instanceof CMYcolor &&
    			Arrays.equals(((CMYcolor)obj).values, this.values);
    }

    public int hashCode() {
    	return Arrays.hashCode(values);
    }

    public String toString() {
        return new StringBuffer()
            .append(getClass().getName())
            .append("[c=").append(values[CYAN   ])
            .append(",m=").append(values[MAGENTA])
            .append(",y=").append(values[YELLOW ]).append("]")
            .toString();
    }

	/**
	 * This is the exact inverse of the Color constructor for channels in 0–255; Color throws
	 * IllegalArgumentException for any result outside that range.
	 */
	public Color toRGB() {
		return new Color(255 - getCyan(), 255 - getMagenta(), 255 - getYellow());
	}

	/**
	 * The colour-adjusting constructor is used, so the grey share common to all three channels
	 * moves into black.
	 */
	public CMYKcolor toCMYK() {
		return new CMYKcolor(this);
	}

	/**
	 * The detour through CMYK ends in RGB again, because the CMYK class computes HSB from its RGB
	 * form.
	 */
	public float[] toHSB() {
		return toCMYK().toHSB();
	}
}
