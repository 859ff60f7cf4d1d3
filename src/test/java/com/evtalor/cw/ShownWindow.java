package com.evtalor.cw;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: a ColorWrite window built, packed and shown as main does, driven on the event
 * thread as a user drives it. An exception on the event thread is kept for checkNoErrors.
 */
class ShownWindow {

  final ColorWrite frame;
  final JColorChooser chooser;
  final JTabbedPane tabs;
  private final List<Throwable> errors = new ArrayList<Throwable>();

  ShownWindow() throws Exception {
    // Swing passes an exception left uncaught on the event thread to the default handler. It is
    // set before the window is built, so errors during construction are kept too.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> errors.add(e));
    frame = onEdt(() -> {
      ColorWrite f = new ColorWrite();
      f.pack();
      f.setVisible(true);
      return f;
    });
    chooser = find(frame, JColorChooser.class);
    tabs = find(chooser, JTabbedPane.class);
  }

  static <T> T onEdt(Callable<T> task) throws Exception {
    // A list holds the result, as the lambda can only capture an effectively final local.
    List<T> result = new ArrayList<T>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.add(task.call());
        }
        catch (Exception e) {
          // Callable may throw checked exceptions and Runnable may not, so they are wrapped here.
          throw new RuntimeException(e);
        }
      });
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      // The cause is the task's own exception, or the RuntimeException wrapping a checked one.
      throw new AssertionError("thrown on the event thread", e.getCause());
    }
    return result.get(0);
  }

  static void run(Runnable task) throws Exception {
    onEdt(() -> {
      task.run();
      return null;
    });
  }

  void checkNoErrors() throws Exception {
    // An empty task waits until earlier queued events have run, so their errors are recorded
    // before the check.
    run(() -> {});
    if (!errors.isEmpty()) {
      throw new AssertionError("thrown on the event thread", errors.get(0));
    }
  }

  /** Selects the tab with this title and returns the chooser panel shown in it. */
  <T> T selectTab(String title, Class<T> type) throws Exception {
    run(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
    // A separate call, so the lookup runs after the selection has taken effect.
    return onEdt(() -> find(tabs.getSelectedComponent(), type));
  }

  static <T> T find(Component c, Class<T> type) {
    // The first match, in depth-first order with c itself first. There is no match handling, so
    // get(0) throws when nothing matches.
    return findAll(c, type).get(0);
  }

  /** The button or check box below c with this text. */
  static AbstractButton button(Component c, String text) {
    for (AbstractButton b : findAll(c, AbstractButton.class)) {
      if (text.equals(b.getText())) {
        return b;
      }
    }
    throw new AssertionError("no button " + text);
  }

  static <T> List<T> findAll(Component c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(c)) {
      found.add(type.cast(c));
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        found.addAll(findAll(child, type));
      }
    }
    return found;
  }

  static void mouse(Component c, int id, int x, int y) throws Exception {
    // Sent straight to the component, not through the system queue, as one left-button event with
    // click count 1.
    run(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
      InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  /** Presses the middle of the swatch in this column and row. */
  static void press(SwatchPanel p, int column, int row) throws Exception {
    // Example: swatches 10 wide with a gap of 1 put column 5's middle at 5 * 11 + 5 = 60.
    int x = column * (p.swatchSize.width + p.gap.width) + p.swatchSize.width / 2;
    int y = row * (p.swatchSize.height + p.gap.height) + p.swatchSize.height / 2;
    mouse(p, MouseEvent.MOUSE_PRESSED, x, y);
  }

  static void click(AbstractButton b) throws Exception {
    // doClick toggles a check box and fires action listeners as a user's click does.
    run(() -> b.doClick());
  }

  /** Selects the field's text and types over it one character at a time. */
  static void type(JTextComponent field, String text) throws Exception {
    run(() -> field.selectAll());
    for (char ch : text.toCharArray()) {
      // One character per task, so each insert passes the document's filter and the listeners
      // react between keys as they do for typing.
      run(() -> field.replaceSelection(String.valueOf(ch)));
    }
  }
}
