package com.evtalor.cw;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the window tests: one shown window per test class, as the Schemes tab and the code list
 * keep state in static fields, and no exception on the event thread after any test.
 */
abstract class OnShownWindow {

  /**
   * Static and shared by every test in a class. A test sees the color and state the earlier ones
   * left, so each sets what it needs.
   */
  static ShownWindow w;

  @BeforeClass
  public static void show() throws Exception {
    w = new ShownWindow();
  }

  @After
  public void noErrors() throws Exception {
    // Runs after each test and fails it on any exception recorded on the event thread.
    w.checkNoErrors();
  }

  /** The nine sample labels that show the current color as text. */
  static List<JLabel> samples() {
    List<JLabel> samples = new ArrayList<JLabel>();
    for (JLabel label : ShownWindow.findAll(w.frame, JLabel.class)) {
      if (label.getText().equals(" C o l o r W r i t e ")) {
        samples.add(label);
      }
    }
    // Exactly nine, so a sample label added or lost fails every test that uses this.
    assertEquals(9, samples.size());
    return samples;
  }
}
