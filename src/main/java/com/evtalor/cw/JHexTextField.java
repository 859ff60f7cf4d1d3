package com.evtalor.cw;

/**
 * A JIntegerTextField in hexadecimal, shown as two upper-case digits such as 0A or FF.
 */
class JHexTextField extends JIntegerTextField {

  JHexTextField(int min, int max, int value) {
    super(min, max, value);
  }

  protected int getRadix() {
    return 16;
  }

  protected String format(int value) {
    // %02X pads to two upper-case digits: 10 shows as 0A, 255 as FF.
    return String.format("%02X", value);
  }
}
