/*
 * Lays out a prompt with a changeable text label beside it on row 0 and a percent-showing progress
 * meter on row 1. The constructor builds nothing, so CreateControls must run before update,
 * because update uses the meter created there.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import joltz.GroupPanel;
import joltz.ProgressMeter;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

public class ProgressPanel extends DialogPanel {
	
    /**
     * The prompt text is fixed when the field is created, and setLabel never changes it.
     */
    Label prompt = new Label(ResUtil.get("IDS_TRANSFERRINGFILE"));
    Label label = new Label("");
    Label curDevice = new Label("");         
    ProgressMeter meter;
    PicturePanel picturePanel;

    public ProgressPanel() {
	
    }
    
    /**
     * Always returns true; each call builds a new layout and a new meter.
     */
    public boolean CreateControls() {
 		
   	    setLayout(new GridBagLayout());
 		
 		MyPanel labelPanel = new MyPanel();
 		labelPanel.setLayout(new GridBagLayout());

 		Label devLabel = new Label(ResUtil.get("IDS_DEVICENAMELABEL"));
 		// The prompt sits in column 0 and the changeable label in column 1 of the inner panel, and
 		// only the label stretches horizontally.
 		DialogUtil.constrain(labelPanel, prompt, 0, 1, 1, 1, 
 					GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0,
 			        5, 5, 5, 0);

 		DialogUtil.constrain(labelPanel, label, 1, 1, 1, 1, 
 					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,
 			        5, 0, 5, 5);
		
 		// The label row goes at grid row 0 of this panel; the meter group at row 1 goes below it.
 		DialogUtil.constrain(this, labelPanel, 0, 0, 1, 1, 
					GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0,
			        5, 5, 5, 5);
 	
 		
 		GroupPanel panel = new GroupPanel();
 		panel.setLayout(new GridBagLayout());
 		
   	    meter = new ProgressMeter();
 		meter.setForeground(Color.white);
 		meter.setBackground(Color.blue);
 		// The meter draws its own percent text, so no separate label shows the number.
 		meter.showPercentText(true);
 		meter.setThickness(2);

 		DialogUtil.constrain(panel, meter, 0, 0, 1, 1, 
 					GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0,
 			        5, 5, 5, 5);
 		
 		DialogUtil.constrain(this, panel, 0, 1, 1, 1, 
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0,
		        5, 5, 5, 5);
  
 		return true;
 		
   	}
    
 	public void update(int val) {
	
 		// The value is passed to the meter unchanged, with no clamping here.
 		meter.setPercent(val);
 		repaint();
 	} 	

	public void setLabel(String label) {
 		
		// Only the right-hand label changes; the prompt keeps its resource text.
		this.label.setText(label);
	}  

 
}
