/*
 * Builds the settings panel for a view: two mutually exclusive checkboxes choose between all
 * collected data and the past N minutes, with a spin box for N. The caller reads the choice
 * through getAllValues and getTimeSpan, and checkValues reports whether the spin box holds an
 * acceptable value.
 */
package shiva.nm.monitor;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

import joltz.GroupPanel;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.SpinBox;
import shiva.nm.dialogs.utils.ValueChecker;
import shiva.nm.utilities.Trace;

public class ViewPropPanel extends Panel implements ValueChecker {

    // This panel acts as owner for the controls on ViewProperties.

    SpinBox sbSpan;

    /**
     * Grouping makes the two checkboxes act as radio buttons, so exactly one is on.
     */
    CheckboxGroup storeGroup = new CheckboxGroup();

    Checkbox rStoreAll, rStoreSince;

    /**
     * Holds the span given at construction.
     */
    int oldTimespan;

    boolean oldThreeD, oldAllValues;

    public ViewPropPanel(boolean allValues, int sbMin, int sbMax, int sbInc,
	    int sbInit) {

	oldTimespan = sbInit;
	oldAllValues = allValues;

	setLayout(new GridBagLayout());

	rStoreAll = new Checkbox("Display all the currently collected data",
		storeGroup, allValues);
	rStoreAll.setFont(new Font("Dialog", Font.PLAIN, 12));
	rStoreAll.setState(allValues);
	rStoreSince = new Checkbox("Display data collected for the past ",
		storeGroup, !allValues);
	rStoreSince.setFont(new Font("Dialog", Font.PLAIN, 12));
	rStoreSince.setState(!allValues);

	// Range and step come from the caller; View passes 1 to 100 in steps of 5.
	sbSpan = new SpinBox(sbMin, sbMax, sbInc, sbInit);
	Label lMinutes = new Label("minutes");
	lMinutes.setFont(new Font("Dialog", Font.PLAIN, 12));

	GroupPanel gpData = new GroupPanel("Chart data");
	gpData.setAlignLeft();
	gpData.setLayout(new GridBagLayout());
	// The "all" option spans three columns on row 0; row 1 holds the "past" option, the spin box
	// and the minutes label.
	DialogUtil.constrain(gpData, rStoreAll, 0, 0, 3, 1,
		GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0,
		1.0, 10, 10, 10, 0);
	DialogUtil.constrain(gpData, rStoreSince, 0, 1, 1, 1,
		GridBagConstraints.VERTICAL, GridBagConstraints.SOUTH, 0.0,
		1.0, 0, 10, 5, 0);
	DialogUtil.constrain(gpData, sbSpan, 1, 1, 1, 1,
		GridBagConstraints.VERTICAL, GridBagConstraints.SOUTH, 0.0,
		1.0, 0, 0, 10, 0);
	DialogUtil.constrain(gpData, lMinutes, 2, 1, 1, 1,
		GridBagConstraints.VERTICAL, GridBagConstraints.SOUTH, 0.0,
		1.0, 0, 0, 10, 10);

	DialogUtil.constrain(this, gpData, 0, 0, 1, 1, GridBagConstraints.BOTH,
		GridBagConstraints.NORTH, 1.0, 1.0, 5, 5, 5, 5);

    }

    /**
     * False therefore means the time-span option is the one chosen.
     */
    public boolean getAllValues() {
	return rStoreAll.getState();
    }

    public int getTimeSpan() {
	Trace.warning(this,"timeSpan = " + sbSpan.getCurrent());
	return sbSpan.getValue();
    }

    /**
     * The result depends only on the spin box's own check.
     */
    public boolean checkValues() {
	boolean ok = true;
	// 
	// Check SpinBox
	// 
	if (sbSpan.checkValue() == false) {
	    ok = false;
	}
	return ok;
    } // checkValues ()

} // class ViewPropPanel
