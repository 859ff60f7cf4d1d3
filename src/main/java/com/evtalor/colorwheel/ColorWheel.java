/*
 * Holds twelve ColorSlice ramps, one per base colour, and returns groups of them chosen by fixed
 * offsets around a circle of twelve. Every group method normalises its offsets through getSliceID,
 * so any int picks a slice, and puts the requested slice first in the Vector it returns.
 */
package com.evtalor.colorwheel;

import java.awt.Color;
import java.util.Vector;

public class ColorWheel implements IColorWheel {
  /**
   * Vector of ColorSlice whose index equals the slice ID; filled once by the constructor.
   */
  private Vector colorSlices = new Vector(COLOR_SLICES);

  private static final int COLOR_SLICES = 12;
  /**
   * COMPLEMENT is 6 slices, the opposite side; TRIAD is 4, a third of the circle.
   */
  private static final int COMPLEMENT = COLOR_SLICES / 2;
  private static final int TRIAD = COLOR_SLICES / 3;

  /**
   * Slice IDs for the twelve positions; each pair of mixed names, such as RED_ORANGE and
   * ORANGE_RED, shares one index.
   */
  public static final int RED = 0;
  public static final int RED_ORANGE = 1;
  public static final int ORANGE_RED = 1;
  public static final int ORANGE = 2;
  public static final int YELLOW_ORANGE = 3;
  public static final int ORANGE_YELLOW = 3;
  public static final int YELLOW = 4;
  public static final int YELLOW_GREEN = 5;
  public static final int GREEN_YELLOW = 5;
  public static final int GREEN = 6;
  public static final int GREEN_BLUE = 7;
  public static final int BLUE_GREEN = 7;
  public static final int BLUE = 8;
  public static final int BLUE_VIOLET = 9;
  public static final int VIOLET_BLUE = 9;
  public static final int VIOLET = 10;
  public static final int RED_VIOLET = 11;
  public static final int VIOLET_RED = 11;

  /**
   * Needs at least twelve base colours, in the order of the ID constants; each becomes the middle
   * colour of its slice.
   */
  public ColorWheel(Color[] baseColors) {
    for (int i = 0; i < COLOR_SLICES; i++) {
      colorSlices.add(i, new ColorSlice(baseColors[i]));
    }
  }

  public Color[] getBaseColors() {
    Color[] arr = new Color[COLOR_SLICES];
    for (int i = 0; i < COLOR_SLICES; i++) {
      arr[i] = ((ColorSlice) colorSlices.get(i)).getBaseColor();
    }

    return arr;
  }

  public Vector getComplementary(int sliceID) {
    Vector slices = new Vector(2);
    slices.add(getColorSlice(getSliceID(sliceID)));
    slices.add(getColorSlice(getSliceID(sliceID + COMPLEMENT)));

    return slices;
  }

  public Vector getSplitComplementaries(int sliceID) {
    Vector slices = new Vector(3);
    slices.add(getColorSlice(getSliceID(sliceID)));
    // Neighbours of the complement: for slice 0 these are 5 and 7.
    slices.add(getColorSlice(getSliceID(sliceID + COMPLEMENT - 1)));
    slices.add(getColorSlice(getSliceID(sliceID + COMPLEMENT + 1)));

    return slices;
  }

  public Vector getAnalogous(int sliceID) {
    Vector slices = new Vector(3);
    slices.add(getColorSlice(getSliceID(sliceID)));
    // Order is the slice, one step back, one step forward; slice 0 gives 0, 11, 1.
    slices.add(getColorSlice(getSliceID(sliceID - 1)));
    slices.add(getColorSlice(getSliceID(sliceID + 1)));

    return slices;
  }

  public Vector getTriads(int sliceID) {
    Vector slices = new Vector(3);
    slices.add(getColorSlice(getSliceID(sliceID)));
    // For slice 2 this yields 10 (2 − 4 wrapped) and 6.
    slices.add(getColorSlice(getSliceID(sliceID - TRIAD)));
    slices.add(getColorSlice(getSliceID(sliceID + TRIAD)));

    return slices;
  }

  public ColorSlice getColorSlice(int sliceID) {
    return (ColorSlice) (colorSlices.get(getSliceID(sliceID)));
  }

  /**
   * Java's % keeps the sign of its left operand, so -1 % 12 is -1 and is lifted to 11, while 13
   * becomes 1.
   */
  private int getSliceID(int sliceID) {
    sliceID = sliceID % COLOR_SLICES;
    if (sliceID < 0) {
      sliceID += COLOR_SLICES;
    }

    return sliceID;
  }
}
