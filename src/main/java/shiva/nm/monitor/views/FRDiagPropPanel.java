/*
 * Settings panel for the diagnostics view, with a single auto-clear checkbox. FRDiagnostics builds
 * it with the current setting and reads getAutoClear back once the dialog closes without being
 * cancelled.
 */
package shiva.nm.monitor.views;

import java.awt.Checkbox;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import joltz.GroupPanel;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ValueChecker;

public class FRDiagPropPanel extends Panel implements ValueChecker
{
	Checkbox chkAutoClear;
	
	public FRDiagPropPanel(boolean oldAutoClear)
	{
		super();

		this.setLayout(new GridBagLayout());

		chkAutoClear = new Checkbox("Automatically clear the display when refreshing data ?",null,oldAutoClear);

		chkAutoClear.setFont(new Font(Font.DIALOG,Font.PLAIN,12));
		chkAutoClear.setState(oldAutoClear);

		GroupPanel gpDisplay = new GroupPanel("Diagnostics Display");
		gpDisplay.setAlignLeft();
		gpDisplay.setLayout(new GridBagLayout());
		DialogUtil.constrain(gpDisplay,chkAutoClear,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.WEST,1.0,1.0,10,10,10,10);
		
		DialogUtil.constrain(this,gpDisplay,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,5,5,5,5);
	}
	
	public boolean getAutoClear()
	{
		// Reads the live checkbox state, so it reflects any change the user made before the dialog
		// was dismissed.
		return chkAutoClear.getState();
	}


	/**
	 * There is nothing to validate, so every value is accepted.
	 */
	public boolean checkValues(){ return true; }
}
