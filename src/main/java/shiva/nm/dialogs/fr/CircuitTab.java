package shiva.nm.dialogs.fr;

import java.awt.Dialog;
import java.util.Enumeration;

import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.ConInt;
import shiva.nm.utilities.Trace;

/** Frame Relay Circuit OCH Dialog
*/
public class CircuitTab extends TabDialogPanel implements DialogClient
{
	Device dev;
	CircuitGeneral	genDialog;
	CircuitInterface intDialog;
	FRCircuitList frCircList;
	FRCircuit frCirc;

	/** Calls dispose() in the sub-panels.
	* Sets all the field handles to null objects;
	*@return the result of the superclass dispose().
	*/
	public boolean dispose()
	{
		if (genDialog != null)
			genDialog.dispose();

		if (intDialog != null)
			intDialog.dispose();
	
		// Only fields declared in this class are nulled. Sub-panels are disposed above, before
		// their handles are lost.
		java.lang.reflect.Field[] refs = getClass().getDeclaredFields();
		for(int i=0; i<refs.length; i++)
		{
			try
			{
				refs[i].set(this, null); //let Gc do the rest
			}
			catch (Exception e) {}
		}
		return super.dispose();
	}

	/** Constructor method, creates the panels without a circuit list or circuit
	*@param device - the device whose attributes need to be changed
	*/
	public CircuitTab(Device device)
	{
		this(device,null,null);
	}

	/** Constructor method, creates a general panel, and a specific interface assignment panel
	*@param device - the device whose attributes need to be changed
	*@param circList - the list of circuits
	*@param fc - this circuit
	*/
	public CircuitTab(Device device,FRCircuitList circList,FRCircuit fc)
	{
		dev = device;
		frCircList = circList;
		frCirc = fc;
		
		genDialog = new CircuitGeneral(device, circList, fc);
		intDialog = new CircuitInterface(device, circList, fc);
		
		// These tab titles must match the strings crossCheck passes to selectPanel.
		addPanel(StringTable.get("IDS_General"), genDialog);
		addPanel(StringTable.get("IDS_Interface"), intDialog);

		if (!CreateControls())
			Trace.error(this, "Circuit CreateControls failed.");

		if (!InitialisePanels())
			Trace.error(this, "Circuit InitialisePanels failed.");

	}

	/**
	* Checks all panels, cross-checks the fields, then lets all panels write their values
	*@return false if any step fails
	*/
	public boolean OKClicked()
	{
		// Every panel is checked, then cross-checked, before any panel writes, so a failure means
		// nothing is written.
		Enumeration allPanels = panels.elements();
		while(allPanels.hasMoreElements())
			if (!((DialogPanel)allPanels.nextElement()).checkControls())
				return false;

		if (!crossCheck())
			return false;

		allPanels = panels.elements();
		while(allPanels.hasMoreElements())
			if (!((DialogPanel)allPanels.nextElement()).OKClicked())
				return false;

		return true;
	}


	/**
	* Cross-checks all the dialog fields against one another
	*@return true if everything is well
	*@return false is any problems occur.
	*/
	public boolean crossCheck()
	{
		// nothing to cross-check without a circuit list and a circuit
		if ((frCircList == null) || (frCirc == null))
			return true;

		// skip the check when the circuit has no DLCI or interface
		ConInt old_dlci = (ConInt)frCirc.get("DLCI");
		ConInt old_intr = (ConInt)frCirc.get("FRInterface");
		if ((old_dlci == null) || (old_intr == null))
			return true;

	
		// The entry to validate is built from the General panel's current settings, not from
		// frCirc.
		FRCircuit tempObject = genDialog.getCurSettings();
		// A value of -1 here leaves FRInterface as it is.
		int intr = intDialog.getCurInt();
		ConInt dlci = (ConInt)tempObject.get("DLCI");

		// if the dlci has not been assigned, we do not allow this circuit to be assigned
		// to an interface.
		if (!dlci.isTristate() && (intr != -1))
		{
			((ConInt)tempObject.get("FRInterface")).setValue(intr);
		}
		
		// General panel errors plus the list-level errors for this entry. A null join means no
		// errors were found.
		ErrorList[] errorListArray = { CircuitGeneral.getErrors() , ((ConfigList)frCircList).whatsWrongWithEntry(tempObject) };
		ErrorList finalErrorList = DialogUtil.joinErrorLists(errorListArray);
		
		if (finalErrorList == null)
			return true;
		
		// Requires this panel to sit inside an OCHDialog.
		String title = ((OCHDialog)super.parent).title;

		int rc = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, finalErrorList, title);
		// Ignore: the user chose to accept the settings anyway
		if (rc == ErrorBox.IGNORE)
			return true;

		// Select the panel holding the field of the first error
		String errorForFocus = finalErrorList.elementAt(0).getError().key();

		// Any other first error leaves the current tab selected.
		if (errorForFocus.equals("IDS_BadCIRBcCombo")) {
			this.selectPanel(StringTable.get("IDS_General"));
		} else if (errorForFocus.equals("IDS_BadBeBcCombo")) {
			this.selectPanel(StringTable.get("IDS_General"));
		} else if (errorForFocus.equals("IDS_BadBc"))	{
			this.selectPanel(StringTable.get("IDS_General"));
		} else if (errorForFocus.equals("IDS_InterfaceIsNotSet")) {
			this.selectPanel(StringTable.get("IDS_Interface"));
		}

		return false;
	} // crossCheck

	/** Processes OCHDialog closure events; does nothing
	* @param d - the closure source
	*/
	public void dialogDismissed(Dialog d)
	{
		
	}
} // CircuitTab
