package com.evtalor.cw;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for a whole number from min to max. It takes digits only, and getIntegerValue
 * always answers within the range, as the panels pass it straight to Color and to their sliders.
 */
class JIntegerTextField extends JTextField {

  private final int min;
  private final int max;

  /**
   * getRadix and format are overridden and called from this constructor, before a subclass's own
   * fields are set, so an override must not read such fields.
   */
  JIntegerTextField(int min, int max, int value) {
    this.min = min;
    this.max = max;
    setDocument(new PlainDocument() {
      public void insertString(int offset, String s, AttributeSet a)
          throws BadLocationException {
        for (int i = 0; i < s.length(); i++) {
          // Character.digit answers -1 for a character that is no digit in the radix. One bad
          // character refuses the whole insert, so a paste with a letter in it is dropped
          // entirely.
          if (Character.digit(s.charAt(i), getRadix()) < 0) {
            return;
          }
        }
        super.insertString(offset, s, a);
      }
    });
    // The layout gives the field its preferred width, so it is sized for as many characters as
    // the largest value has; sized by its text, a field that held 0 would show only the 2 of 192.
    setColumns(format(max).length());
    setValue(value);
  }

  protected int getRadix() {
    return 10;
  }

  protected String format(int value) {
    return Integer.toString(value);
  }

  /**
   * A blank field counts as min, and a number past max as max.
   */
  int getIntegerValue() {
    String text = getText();
    if (text.length() == 0) {
      return min;
    }
    int value;
    try {
      value = Integer.parseInt(text, getRadix());
    }
    catch (NumberFormatException e) {
      // Only digits get in, so the text is too long for an int.
      return max;
    }
    // Clamped both ways: with max 255, typing 999 gives 255.
    return Math.max(min, Math.min(max, value));
  }

  void setValue(int value) {
    setText(format(value));
  }
}
