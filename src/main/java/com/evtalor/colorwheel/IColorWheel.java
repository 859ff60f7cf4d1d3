/*
 * Declares lookups of colour-harmony groups and of a single ColorSlice by slice ID.
 */
package com.evtalor.colorwheel;

import java.util.Vector;

public interface IColorWheel {
  public Vector getComplementary(int sliceID);

  public Vector getSplitComplementaries(int sliceID);

  public Vector getAnalogous(int sliceID);

  public Vector getTriads(int sliceID);

  public ColorSlice getColorSlice(int sliceID);
}
