/*
 * Displays a device's hardware and software versions. A label on top holds the hardware name and
 * revision, and a grid below holds the image, VROM, bootstrap and software architecture values,
 * each under its own key. createControls must build both before onDataReady can fill them.
 * onDataReady ignores a null entry and otherwise hands it to drawValues, which relies on that
 * check.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSystemVersionString;

	public class DeviceVersionsSubview extends Subview {
	  Label lHardware;
	  GridPanel gridPanel;

	  public DeviceVersionsSubview() {
	    super();
	  } // end of constructor 

	  public void createControls() {
	    Font f = new Font("Dialog", Font.PLAIN, 10);

	    lHardware = new Label("Hardware");
	    lHardware.setFont(f);
	    gridPanel = new GridPanel(5,2);
	    gridPanel.setFont(f);
	    gridPanel.setBackground(Color.white);

	    gridPanel.setCell(0,0,"Image");
	    gridPanel.setCell(1,0,"", "Image");
	    gridPanel.setCell(0,1,"VROM");
	    gridPanel.setCell(1,1,"","VROM");

	    gridPanel.setCell(0,2,"Bootstrap");
	    gridPanel.setCell(1,2,"", "Bootstrap");
	    gridPanel.setCell(0,3,"Software Architecture");
	    gridPanel.setCell(1,3,"", "SoftwareArch");

	setLayout(new GridBagLayout());
	DialogUtil.constrain(this, lHardware,
		0, 0, 1, 1, 
		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 
		1.0, 0.0, 
		0, 5, 0, 5);
	DialogUtil.constrain(this, gridPanel,
		0, 1, 1, 1,
		GridBagConstraints.BOTH, GridBagConstraints.WEST, 
		1.0, 1.0, 
		0, 5, 10, 5);
		
	  } // end of createControls

	  public void drawValues(SystemVersionEntry verEntry) {
		  // The hardware code becomes text through the string table's lookup, and the revision is
		  // appended in its own string form, giving text of the form "<hardware> rev <revision>".
		  String h = ((ConStringTable) ((ClientObject) verEntry).get( "vHardware" )).lookup();
	    h += " rev " + ((ClientObject) verEntry).get("vHardwareRev");
	    lHardware.setText(h);
	    // String.valueOf prints a null architecture value as the text "null" instead of throwing,
	    // while the three casts below need each version field to be non-null before toString is
	    // called.
	    gridPanel.setCellText("SoftwareArch", String.valueOf( ((ClientObject) verEntry).get( "vSoftwareArch" )));
	    gridPanel.setCellText("Image", ((LRASSystemVersionString) ((ClientObject) verEntry).get("vImage")).toString());
	    gridPanel.setCellText("VROM", ((LRASSystemVersionString) ((ClientObject) verEntry).get("vPROM")).toString());
	    gridPanel.setCellText("Bootstrap", ((LRASSystemVersionString) ((ClientObject) verEntry).get("vBoot")).toString());
		// Revalidating the parent lets the label and grid resize to the new text before the grid
		// repaints.
		getParent().validate();
	    gridPanel.repaint();
	  } // end of drawValues()

	  public void onDataReady(SystemVersionEntry verEntry) {
	    if (verEntry == null)
	      return;

	    drawValues(verEntry);
	  } // end of onDataReady

	} // end of DeviceVersionsSubview
