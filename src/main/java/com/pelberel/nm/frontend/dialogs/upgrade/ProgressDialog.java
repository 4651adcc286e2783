/*
 * Shows a ProgressPanel in a dialog and repacks after each percentage or label change so the
 * window resizes to fit. The panel's controls are built in the constructor before the first update
 * call. Placement is computed from the parent frame's size, or left to DialogUtil when there is no
 * parent.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OurDialog;

public class ProgressDialog extends OurDialog {
	
	ProgressPanel progPanel;
	Frame frame;
	
	public ProgressDialog(Frame parent) {

		super(parent, false);
		frame = parent;
        setTitle(ResUtil.get("Progress"));
		progPanel = new ProgressPanel();
		add(progPanel);
		// The panel's meter only exists after this call, so update would fail if this were
		// skipped.
		progPanel.CreateControls();
		
		centerOnParent(this);
		pack();
     }
        
    public void update(int val) {
    	progPanel.update(val);
    	pack();
    	}

    public void setLabel(String label) {
    	progPanel.setLabel(label);
    	// Setting a label also switches the title from the initial progress title to the
    	// transferring-data text.
    	setTitle(ResUtil.get("IDS_TRANSFERRINGDATA"));
    	pack();
    	}
    
	public void centerOnParent(Component c) {
		
		Component baseComp = frame;
	
		if (baseComp != null) {
			Point baseLoc = new Point(0, 0);
			Dimension baseSize = baseComp.getSize();
			Dimension compSize = c.getSize();
	
			// The point starts at (0, 0), not at the parent's location, so with a parent of
			// 800x600 and a dialog of 200x100 the result is (300, 250).
			baseLoc.x += baseSize.width / 2;
			baseLoc.y += baseSize.height / 2;
			baseLoc.x -= compSize.width / 2;
			baseLoc.y -= compSize.height / 2;
	
			c.setLocation(baseLoc);
		}
		else
			DialogUtil.centerOnScreen(c);
	}
}
