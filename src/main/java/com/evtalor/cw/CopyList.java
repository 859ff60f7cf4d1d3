package com.evtalor.cw;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

// class CopyList. Internal JList to select preset values and copy to the clipboard
class CopyList extends JList {

  /**
   * Static, so these options are shared by every CopyList and take effect only when a list
   * rebuilds in setColor.
   */
  static boolean showingCSS = true;
  static boolean showingHTML = true;
  static boolean showingJava = true;
  static boolean addingSpaceBefore = false;
  static boolean addingSpaceAfter = false;

  DefaultListModel model;
  Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

  /**
   * Static and replaced by every constructor and setColor call, so the last list to change holds
   * the values for all lists.
   */
  static ColorValues cv;

  /**
   * Each entry has three fields, each ending in a tilde: the label, the symbol type, and the
   * template; parseLine needs the trailing tilde to find the end of the template. Inside a
   * template, &name; stands for a value of the current color, for example &rx; for red as two hex
   * digits.
   */
  static final String[] templates = {
    // the string following each colon will be the text copied from the list
    // the format is: label~type of color symbol~template~
    "CSS~RGB~&rx;&gx;&bx;~",
    "CSS~RGB~#&rx;&gx;&bx;~",
    "CSS~RGB~.class {background-color: #&rx;&gx;&bx;;}~",
    "CSS~RGB~.class {border-color: #&rx;&gx;&bx;;}~",
    "CSS~RGB~.class {color: #&rx;&gx;&bx;;}~",
    "CSS~RGB~A:hover {background-color: #&rx;&gx;&bx;;}~",
    "CSS~RGB~A:hover {color: #&rx;&gx;&bx;;}~",
    "CSS~RGB~background-color: #&rx;&gx;&bx;;~",
    "CSS~RGB~background: #&rx;&gx;&bx;;~",
    "CSS~RGB~border-color: #&rx;&gx;&bx;;~",
    "CSS~RGB~color: #&rx;&gx;&bx;;~",
    "HTML~RGB~&rx;&gx;&bx;~",
    "HTML~RGB~#&rx;&gx;&bx;~",
    "HTML~RGB~alink=\"#&rx;&gx;&bx;\"~",
    "HTML~RGB~<basefont color=\"#&rx;&gx;&bx;\">~",
    "HTML~RGB~bgcolor=\"#&rx;&gx;&bx;\"~",
    "HTML~RGB~<body alink=\"#&rx;&gx;&bx;\" link=\"#&rx;&gx;&bx;\" vlink=\"#&rx;&gx;&bx;\">~",
    "HTML~RGB~color=\"#&rx;&gx;&bx;\"~",
    "HTML~RGB~<div style=\"background-color: #&rx;&gx;&bx;;\"></div>~",
    "HTML~RGB~<div style=\"color: #&rx;&gx;&bx;;\"></div>~",
    "HTML~RGB~<font color=\"#&rx;&gx;&bx;\"></font>~",
    "HTML~RGB~<hr color=\"#&rx;&gx;&bx;\" />~",
    "HTML~RGB~link=\"#&rx;&gx;&bx;\" ~",
    "HTML~RGB~<span style=\"background-color: #&rx;&gx;&bx;;\"></span>~",
    "HTML~RGB~<span style=\"color: #&rx;&gx;&bx;;\"></span>~",
    "HTML~RGB~style=\"background-color: #&rx;&gx;&bx;;\"~",
    "HTML~RGB~style=\"color: #&rx;&gx;&bx;;\"~",
    "HTML~RGB~text=\"#&rx;&gx;&bx;\" ~",
    "HTML~RGB~vlink=\"#&rx;&gx;&bx;\"~",
    "Java~RGB~&ri;,&gi;,&bi;~",
    "Java~RGB~new Color(&ri;,&gi;,&bi;)~",
    "Java~RGB~Color c = new Color(&ri;,&gi;,&bi;);~",
    "Java~RGB~new Color(&rf;f,&gf;f,&bf;f);~",
    "Java~RGB~Color c = new Color(&rf;f,&gf;f,&bf;f);~"};

  // constructor

  public CopyList(Color rgb) {
    cv = new ColorValues(rgb);

    model = new DefaultListModel();
    setModel(model);
    for (int x = 0; x < templates.length; x++) {
      parseLine(templates[x]);
    }

    setFont(new Font("SansSerif", Font.PLAIN, 12));
    setFixedCellWidth(275);

    // copy the selected value when the list is clicked

    MouseListener mouseListener = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        copySelection();
      }
    };
    addMouseListener(mouseListener);
    ListSelectionModel selectionModel = getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  // select and copy the line equal to sv
  
  void reselect(String sv) {
    int cc = model.getSize();
    for (int i = 0; i < cc; i++) {
      // Each row is selected while it is compared, so when nothing matches the last row stays
      // selected until clearSelection runs.
      setSelectedIndex(i);
      String iv = (String) getSelectedValue();
      // sv must be a whole row including its label, such as "CSS: #9999CC".
      if (iv.equals(sv)) {
        copySelection();
        ensureIndexIsVisible(i);
        return;
      }
    }
    clearSelection();
    ensureIndexIsVisible(0);
  }

  // copy the text after the label of the selected line to the clipboard
  
  void copySelection() {
    // A press on an empty list, or one that selected nothing, copies nothing.
    if (getSelectedIndex() < 0) return;
    String selected = (String) getSelectedValue();
    if (addingSpaceBefore) {
      // Rows have the form "label: text"; cutting after the colon keeps the leading space and
      // cutting one character later drops it.
      selected = selected.substring(selected.indexOf(":") + 1);
    }
    else {
      selected = selected.substring(selected.indexOf(":") + 2);
    }
    if (addingSpaceAfter) {
      selected = selected + " ";
    }
    StringSelection text = new StringSelection(selected);
    // With no owner, the list is not told when another program takes the clipboard.
    clipboard.setContents(text, null);
  }

  // set or clear css, html, java options

  static void setShowCSS(boolean b) {
    showingCSS = b;
  }

  static void setShowHTML(boolean b) {
    showingHTML = b;
  }

  static void setShowJava(boolean b) {
    showingJava = b;
  }

  // keep the space after the label's colon in copied text

  static void setAddSpaceBefore(boolean b) {
    addingSpaceBefore = b;
  }

  // append a space to copied text

  static void setAddSpaceAfter(boolean b) {
    addingSpaceAfter = b;
  }

  // set the current color

  protected void setColor(Color rgb) {
    // Rebuilding from the templates is what makes changed show options appear in the list.
    cv = new ColorValues(rgb);
    model.clear();
    for (int x = 0; x < templates.length; x++) {
      parseLine(templates[x]);
    }
  }

  // parse one template. in is the template code for one line. Lines are added to the list

  private void parseLine(String in) {

    // syntax

    int next = in.indexOf("~");
    String syntax = in.substring(0, next);

    // show or skip the line based on what is showing

    if (syntax.equalsIgnoreCase("CSS") & !showingCSS) {
      return;
    }
    if (syntax.equalsIgnoreCase("HTML") & !showingHTML) {
      return;
    }
    if (syntax.equalsIgnoreCase("JAVA") & !showingJava) {
      return;
    }

    // assume all else is allowed

    int last = next + 1;
    next = in.indexOf("~", last);
    String type = in.substring(last, next);

    // template

    last = next + 1;
    next = in.indexOf("~", last);
    String code = in.substring(last, next);
        
    // The ": " added here is what copySelection cuts at.
    model.addElement(syntax + ": " + applyColor(type, code));
  }

  // apply the current color to the template

  private String applyColor(String type, String template) {
    StringBuffer symbol = new StringBuffer();
    StringBuffer out = new StringBuffer();

    boolean inSymbol = false;
    char[] in = template.toCharArray();
    for (int x = 0; x < in.length; x++) {

      if (in[x] == '&') {
        // A second & before a ; means the earlier text was not a symbol, so it is copied out as it
        // stands and a new symbol starts.
        if (inSymbol) {
          out.append(symbol.toString());
          symbol.delete(0, symbol.length());
        }
        else {
          inSymbol = true;
        }
        symbol.append(in[x]);
      }
      else if (inSymbol) {
        if (in[x] == ';') {
          symbol.append(in[x]);
          // The key is the type plus the whole symbol, such as "RGB&rx;"; a symbol not in the map
          // is written out as the text "null". A symbol left open when the template ends is
          // dropped.
          out.append(cv.getColor(type + symbol.toString()));
          symbol.delete(0, symbol.length());
          inSymbol = false;
        }
        else {
          symbol.append(in[x]);
        }
      }
      else {
        out.append(in[x]);
      }
    }
    return out.toString();
  }

  // inner class that converts the preset Color to the appropriate values

  class ColorValues {

    private HashMap map;

    /*
     constructor takes a valid java.awt.Color
     generates all available values for insertion and preloads them into a map for retrieval
     */
    ColorValues(Color rgbColor) {

      int r = rgbColor.getRed();
      int g = rgbColor.getGreen();
      int b = rgbColor.getBlue();

      float[] compArray = new float[4];
      // Components are floats from 0 to 1; only the first three are used, and the fourth slot is
      // spare room.
      rgbColor.getRGBColorComponents(compArray);

      String ri = r + "";
      String gi = g + "";
      String bi = b + "";

      // Full float text, for example 0.6 for 153, which the Java templates follow with an f
      // suffix.
      String rf = compArray[0] + "";
      String gf = compArray[1] + "";
      String bf = compArray[2] + "";

      // Rounded percent, for example 153 gives 0.6 and so 60.
      String rp = Math.round(compArray[0] * 100.0) + "";
      String gp = Math.round(compArray[1] * 100.0) + "";
      String bp = Math.round(compArray[2] * 100.0) + "";

      // Pads to two digits, so for example 9 becomes 09 and 204 becomes cc and then CC, which
      // keeps every hex color six characters long.
      String rx = r < 16 ? ("0" + Integer.toHexString(r)) : Integer.toHexString(r);
      String gx = g < 16 ? ("0" + Integer.toHexString(g)) : Integer.toHexString(g);
      String bx = b < 16 ? ("0" + Integer.toHexString(b)) : Integer.toHexString(b);

      rx = rx.toUpperCase();
      gx = gx.toUpperCase();
      bx = bx.toUpperCase();

      // Twelve keys: f, i, p and x for each of red, green and blue, all with the RGB type prefix.
      map = new HashMap(12);
      map.put("RGB&rf;", rf);
      map.put("RGB&ri;", ri);
      map.put("RGB&rp;", rp);
      map.put("RGB&rx;", rx);
      map.put("RGB&gf;", gf);
      map.put("RGB&gi;", gi);
      map.put("RGB&gp;", gp);
      map.put("RGB&gx;", gx);
      map.put("RGB&bf;", bf);
      map.put("RGB&bi;", bi);
      map.put("RGB&bp;", bp);
      map.put("RGB&bx;", bx);
    }

    public String getColor(String type) {
      return (String) map.get(type);
    }
  }
}
