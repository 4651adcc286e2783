/*
 * Settings panel for the interface breakdown chart: it takes whatever ViewPropPanel builds from
 * the first five arguments and adds a group with a single checkbox for drawing charts in 3D,
 * started from threeD.
 */
package shiva.nm.monitor;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

public class IFGPropPanel extends ViewPropPanel {
	Checkbox	cThreeD;
	boolean		oldThreeD;

	public IFGPropPanel(boolean allValues, int sbMin, int sbMax, int sbInc, int sbInit, boolean threeD)
	{
		super(allValues, sbMin, sbMax, sbInc, sbInit);

		// oldThreeD keeps the value the panel opened with, while only the checkbox follows later
		// edits.
		oldThreeD = threeD;
		cThreeD = new Checkbox(StringTable.get("IDS_ShowChartsAs3DObjects"), null, threeD);

		GroupPanel gpDisplay = new GroupPanel("Chart display");
		gpDisplay.setAlignLeft();
		gpDisplay.setLayout( new GridBagLayout() );
		DialogUtil.constrain(gpDisplay, cThreeD,
				 0, 1, 2, 1, GridBagConstraints.VERTICAL,
				 GridBagConstraints.WEST, 1.0, 1.0,
				 0, 10, 10, 0);

		// Assemble the Interface Breakdown graphic settings panel.
		DialogUtil.constrain(this, gpDisplay,
				 0, 1, 1, 1, GridBagConstraints.BOTH,
				 GridBagConstraints.NORTH, 1.0, 1.0,
				 5, 5, 5, 5);
	}

	// get indicators of what user wants
	public boolean getView3D() {
		// Reads the live checkbox, not oldThreeD, so edits made since construction are included.
		return cThreeD.getState();
	}
}
