/*
 * Adds a "Code Generator" panel to a Swing colour chooser that feeds the chooser's current colour
 * into a CopyList shown in a scroll pane. Checkboxes choose which of the CSS, HTML and Java lines
 * appear and whether a space is added before or after, and their settings go to static CopyList
 * flags. The list field is static too, so all instances of this panel share one list, and the
 * latest buildChooser call replaces it. buildChooser must run before setColor, updateChooser or
 * the focus handler use the list. After that, model changes reach the list through updateChooser
 * and through focus gains.
 */
package com.evtalor.cw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.colorchooser.AbstractColorChooserPanel;

class ColorCopier extends AbstractColorChooserPanel {
    /**
     * Set only in buildChooser.
     */
    static CopyList    list;
    boolean            updatingControls = false;
    
    public ColorCopier () {
    }

    /**
     * The colour is read from the chooser's model rather than from the argument.
     */
    public void setColor(Color newColor) {
        list.setColor(getColorFromModel ());
    }
    
    public String getDisplayName() {
        return "Code Generator";
    }
    
    public Icon getSmallDisplayIcon() {
        return null;
    }
    
    public Icon getLargeDisplayIcon() {
        return null;
    }
    
    public void installChooserPanel(JColorChooser chooser) {
        super.installChooserPanel(chooser);
    }
    
    /**
     * The base class calls this during installation, once the chooser is attached, so
     * getColorFromModel has a model to read.
     */
    protected void buildChooser() {
   		Font lblFont = new Font("SansSerif",Font.PLAIN,12);
   		Box codeGen = Box.createVerticalBox();
   		Box main    = Box.createVerticalBox();
   		Box types   = Box.createHorizontalBox();
   		Box spaces  = Box.createHorizontalBox();

   		list = new CopyList(getColorFromModel());
   		// All three types start checked, and showListener keeps at least one checked.
   		final JCheckBox showCSS  = new JCheckBox("CSS ", true);
   		final JCheckBox showHTML = new JCheckBox("HTML ", true);
   		final JCheckBox showJava = new JCheckBox("Java ", true);
   		JLabel lblShow = new JLabel("Show:   ");
		lblShow.setFont(lblFont);
		JLabel lblAdd = new JLabel("Select line to copy. Add a space ");
		lblAdd.setFont(lblFont);
		types.add(lblShow);
		types.add(showCSS);
		types.add(showHTML);
		types.add(showJava);
		final JCheckBox addSpaceBefore = new JCheckBox("before", false);
		final JCheckBox addSpaceAfter  = new JCheckBox("after.", false);
		spaces.add(new JLabel("                  "));
		spaces.add(lblAdd);
		spaces.add(addSpaceBefore);
		spaces.add(addSpaceAfter);
		spaces.add(new JLabel("                  "));

		JScrollPane scrollPane = new JScrollPane(list);

		ItemListener showListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				JCheckBox src = (JCheckBox)e.getSource();
				int si = list.getSelectedIndex();
				
				// At least one should always be selected
				boolean oneSelected =
					showCSS.isSelected() ||
					showHTML.isSelected() ||
					showJava.isSelected();
				// Re-checking the box fires this listener again, and that call takes the normal
				// path with the box selected; the old index is then restored too.
				if(!oneSelected) {
					src.setSelected(true);
					if(si >= 0) list.setSelectedIndex(si);
					return;
				}

				// Update appropriate CopyList flag
				String sv = (String)list.getSelectedValue();
				if       (src == showCSS  ) {
					CopyList.setShowCSS  (src.isSelected());
				} else	 if (src == showHTML ) {
					CopyList.setShowHTML (src.isSelected());
				} else {
					CopyList.setShowJava(src.isSelected());
				}

				// Repopulate CopyList via super.getColorFromModel
				list.setColor(ColorCopier.super.getColorFromModel());

				// Restore the selection saved above
				list.reselect(sv);
			}
		};

		FocusListener focusChange = new FocusListener() {
			public void focusLost(FocusEvent e) {
			}

			public void focusGained(FocusEvent e) {
				if(e.getSource() instanceof AbstractColorChooserPanel) {
					list.setColor(ColorCopier.super.getColorFromModel());
				}
			}
		};
		// Focus gains also refresh the list, which picks up model changes that updateChooser
		// skipped while the panel was hidden.
		this.addFocusListener(focusChange);

		ItemListener addListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Both flags are read from both boxes, whichever one changed, and then the current
				// selection is copied again with the new spacing.
				if (e.getSource() instanceof JCheckBox) {
					CopyList.setAddSpaceBefore (addSpaceBefore.isSelected());
					CopyList.setAddSpaceAfter  (addSpaceAfter.isSelected());
					list.copySelection();
				}
			}
		};
    	showCSS.addItemListener(showListener);
    	showHTML.addItemListener(showListener);
    	showJava.addItemListener(showListener);
    	addSpaceBefore.addItemListener(addListener);
    	addSpaceAfter.addItemListener(addListener);

    	// Add ui elements
		main.add(scrollPane);
    	codeGen.add(types);
    	codeGen.add(main);
    	codeGen.add(spaces);
    	add(codeGen,BorderLayout.CENTER);
    }
    
    public void uninstallChooserPanel(JColorChooser chooser) {
        super.uninstallChooserPanel(chooser);
    }
    
    /**
     * The base class calls this when the model colour changes. A hidden panel skips the work, and
     * updatingControls makes any call that arrives while a refresh is running return at once.
     */
    public void updateChooser() {
    	if(!isShowing()) {
			return;
		}
		if(updatingControls) {
			return;
		}
		updatingControls = true;
		
		// Here the index is enough to keep the selection, because the set of shown types has not
		// changed.
		int si = list.getSelectedIndex();
		list.setColor(getColorFromModel());
		if(si >= 0) {
			// Copy the selection as well
			list.setSelectedIndex(si);
			list.copySelection();
		}
		updatingControls = false;
    }
}
