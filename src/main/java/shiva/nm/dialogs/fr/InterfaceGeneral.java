/*
 * Builds and runs one page of a frame relay interface dialog, binding an enabled checkbox, three
 * LMI combo boxes and four timer/counter spin boxes to properties of an FRInterface.
 * CreateControls builds the widget tree once. InitialiseControls then caches the interface's
 * property objects and loads them into the widgets. checkControls validates the widgets against
 * those cached properties, and OKClicked writes the widgets back into them. Both of those rely on
 * the cache, so InitialiseControls must run first, and it in turn needs CreateControls to have
 * built the widgets. Errors from the last successful check are kept in a static list shared by
 * every instance.
 */
package shiva.nm.dialogs.fr;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.FRInterface;
import shiva.nm.clientconfig.FRInterfaceList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 *		The General page of a Frame Relay Interface dialog
 *
 */

public class InterfaceGeneral extends DialogPanel implements DialogClient {
	/**
	 * Guard that makes CreateControls build the layout only once.
	 */
	boolean m_fInitialized = false;
	/**
	 * Static, so one value is shared by all instances: checkControls overwrites it, getErrors
	 * returns it, and dispose releases it.
	 */
	static ErrorList errorList;

	Device dev;
	
	FRInterfaceList intList;
	FRInterface fi;
	
	// copy of props from config
	Bool intEnabled;
	ConStringTable intLmiProtocol;
	ConStringTable intLmiStyle;
	ConStringTable intConformance;
	ConInt intN391;
	ConInt intN392;
	ConInt intN393;
	ConInt intT391;

	/**
	 * Disposes the shared error list, then reflectively nulls every field declared in this class
	 * (including the static errorList) before the superclass cleanup. Setting the primitive
	 * m_fInitialized to null throws, and the empty catch swallows that, so the flag keeps its
	 * value. Superclass fields are not touched by the loop.
	 */
	public boolean dispose()
	{
		if (errorList != null)
			errorList.dispose();
				      
		Field[] refs = this.getClass().getDeclaredFields();
		
		for (int i=0;i<refs.length;i++)
		{
			try {refs[i].set(this,null);} 
			catch (Exception e) {}
		}
		
		return super.dispose();
	}

	/**
	 * Only stores references and loads the header image; no widgets exist until CreateControls
	 * runs.
	 */
	public InterfaceGeneral(Device d, FRInterfaceList iList, FRInterface frInt)
	{
		dev = d;
		intList = iList;
		fi = frInt;
		bigImage = DialogUtil.getImage("IDR_FRInterface32");
	}
	
	// All gui elements
	PicturePanel picturePanel;
	GroupPanel lmiPanel;
	GroupPanel settingsPanel;
	Panel mainPanel;
	TSCheckBoxPanel outerPanel;
	Image bigImage;
	
	GrayLabel labellmiStyle;
	TSComboBox lmiStyle;
	GrayLabel labellmiProtocol;
	TSComboBox lmiProtocol;
	GrayLabel labelconformance;
	TSComboBox conformance;
	TSSpinBox n391;
	TSSpinBox n392;
	TSSpinBox n393;
	TSSpinBox t391;
	GrayLabel labeln391;
	GrayLabel labeln392;
	GrayLabel labeln393;
	GrayLabel labelt391;
	GrayLabel label1Seconds;	
	
	public boolean CreateControls() 
	{
		// A repeat call returns false and leaves the existing widgets in place.
		if (m_fInitialized)
			return false;

		setLayout(new GridBagLayout());
		
		setHelpID("IDH_FRInterfaceGeneral");
		
		picturePanel = new PicturePanel(bigImage,StringTable.get("IDS_EnterDetailsForThisFrameRelayInterface"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, 
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
			1.0, 0.0, 10, 10, 10, 10);
		
		// The enabled checkbox panel wraps every other setting, since mainPanel is added inside
		// it; its checked state is bound to intEnabled.
		outerPanel = 
			new TSCheckBoxPanel(
				StringTable.get("IDS_InterfaceEnabled"),
				true);
		outerPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, outerPanel, 0, 1, 1, 1, 
			GridBagConstraints.HORIZONTAL, 
			GridBagConstraints.NORTH, 
			1.0, 1.0, 0, 10, 10, 10);

		mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(outerPanel, mainPanel, 0, 0, 1, 1, 
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
			1.0, 1.0, 0, 10, 0, 10);

		lmiPanel = new GroupPanel(StringTable.get("IDS_LMIConformance"));
		lmiPanel.setLayout(new GridBagLayout());
		lmiPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, lmiPanel, 0, 0, 1, 1, 
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 
			1.0, 1.0, 10, 0, 0, 0);

		labellmiStyle = new GrayLabel(StringTable.get("IDS_LMIStyle:"));
		DialogUtil.constrain(lmiPanel, labellmiStyle, 0, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		lmiStyle = new TSComboBox();
		DialogUtil.constrain(lmiPanel, lmiStyle, 1, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 10, 3, 0);

		labellmiProtocol = new GrayLabel(StringTable.get("IDS_LMIProtocol:"));
		DialogUtil.constrain(lmiPanel, labellmiProtocol, 0, 1, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		lmiProtocol = new TSComboBox();
		DialogUtil.constrain(lmiPanel, lmiProtocol, 1, 1, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 10, 3, 0);

		labelconformance = new GrayLabel(StringTable.get("IDS_Conformance:"));
		// Conformance sits in columns 2–3 of row 0, beside LMI style rather than below it.
		DialogUtil.constrain(lmiPanel, labelconformance, 2, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		conformance = new TSComboBox();
		DialogUtil.constrain(lmiPanel, conformance, 3, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 10, 3, 0);

		settingsPanel = new GroupPanel(StringTable.get("IDS_Settings"));
		settingsPanel.setAlignLeft();
		settingsPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, settingsPanel, 0, 2, 1, 1, 
			GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 
			1.0, 1.0, 10, 0, 10, 0);

		labeln391 = new GrayLabel(StringTable.get("IDS_N391:"));
		DialogUtil.constrain(settingsPanel, labeln391, 0, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		n391 = new TSSpinBox();
		DialogUtil.constrain(settingsPanel, n391, 1, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 10, 3, 0);

		labeln392 = new GrayLabel(StringTable.get("IDS_N392:"));
		DialogUtil.constrain(settingsPanel, labeln392, 0, 1, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		n392 = new TSSpinBox();
		DialogUtil.constrain(settingsPanel, n392, 1, 1, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 10, 3, 0);

		labeln393 = new GrayLabel(StringTable.get("IDS_N393:"));
		DialogUtil.constrain(settingsPanel, labeln393, 0, 2, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		n393 = new TSSpinBox();
		DialogUtil.constrain(settingsPanel, n393, 1, 2, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 10, 3, 0);

		labelt391 = new GrayLabel(StringTable.get("IDS_T391:"));
		// T391 shares row 0 with N391, in columns 3–4, and its seconds unit label takes column 5.
		DialogUtil.constrain(settingsPanel, labelt391, 3, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		t391 = new TSSpinBox();
		DialogUtil.constrain(settingsPanel, t391, 4, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			0.0, 1.0, 0, 10, 3, 0);
		label1Seconds = new GrayLabel(StringTable.get("IDS_Seconds"));
		DialogUtil.constrain(settingsPanel, label1Seconds, 5, 0, 1, 1, 
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			1.0, 1.0, 0, 2, 3, 0);

		m_fInitialized = true;
		return true;
	}

	/**
	 * Each cast assumes the named property holds that exact type; a different type throws
	 * ClassCastException here.
	 */
	public boolean InitialiseControls()
	{
		// initialize locally-held copy of interface
		intEnabled = (Bool)fi.get("Enabled");
		intLmiProtocol = (ConStringTable)fi.get("LMIProtocol");
		intLmiStyle = (ConStringTable)fi.get("LMIStyle");
		intConformance = (ConStringTable)fi.get("Conformance");
		intN391 = (ConInt)fi.get("N391");
		intN392 = (ConInt)fi.get("N392");
		intN393 = (ConInt)fi.get("N393");
		intT391 = (ConInt)fi.get("T391");

		DialogUtil.setValue(intEnabled,outerPanel);
		DialogUtil.setValue(intLmiProtocol,lmiProtocol,labellmiProtocol);
		DialogUtil.setValue(intLmiStyle,lmiStyle,labellmiStyle);
		DialogUtil.setValue(intConformance,conformance,labelconformance);
		DialogUtil.setValue(intN391,n391,labeln391);
		DialogUtil.setValue(intN392,n392,labeln392);
		DialogUtil.setValue(intN393,n393,labeln393);
		
		// T391 has both a name label and a seconds unit label, so both are passed together in an
		// array rather than as a single label.
		Component[] labelArray = new Component[2];
		labelArray[0] = labelt391;
		labelArray[1] = label1Seconds;
		DialogUtil.setValue(intT391,t391, labelArray);
		
		return true;
	}

	/**
	 * The checks form one else-if chain, so only the first failure is reported. For example, if
	 * N392 and LMI style are both invalid, only the N392 message appears and focus goes to n392.
	 */
	public boolean checkControls()
	{
		// the Component to focus in the case of trouble	
		Component componentToFocus = outerPanel;

		// display whatever error strings you may have.
		String errStr = new String("");

		if (!DialogUtil.checkValue(intN391, n391)) {
			errStr = StringTable.get("IDS_YouHaveEnteredAnInvalidValueForN391");
			componentToFocus = n391;
		} else if (!DialogUtil.checkValue(intN392, n392)) {
			errStr = StringTable.get("IDS_YouHaveEnteredAnInvalidValueForN392");
			componentToFocus = n392;
		} else if (!DialogUtil.checkValue(intN393, n393)) {
			errStr = StringTable.get("IDS_YouHaveEnteredAnInvalidValueForN393");
			componentToFocus = n393;
		} else if (!DialogUtil.checkValue(intT391, t391)) {
			errStr = StringTable.get("IDS_YouHaveEnteredAnInvalidValueForT391");
			componentToFocus = t391;
		} else if (!DialogUtil.checkValue(intLmiProtocol, lmiProtocol)) {
			errStr = StringTable.get("IDS_YouMustSelectALMIProtocol");
			componentToFocus = lmiProtocol;
		} else if (!DialogUtil.checkValue(intLmiStyle, lmiStyle)) {
			errStr = StringTable.get("IDS_YouMustSelectALMIStyle");
			componentToFocus = lmiStyle;
		} else if (!DialogUtil.checkValue(intConformance, conformance)) {
			errStr = StringTable.get("IDS_YouMustSelectAConformanceType");
			componentToFocus = conformance;
		} 
		
		if (!errStr.equals("")) 
		{
			MessageBox.DoModal(DialogUtil.getApplet(this),
				DialogUtil.getFrame(this),errStr,StringTable.get("IDS_Error"),0x00002001);
				
			// Brings this page forward before requesting focus, so the focused control is on the
			// visible page.
			showMe();
			componentToFocus.requestFocus();
			return false;
		}

		// On success, N392, N393 and T391 are copied into a fresh list entry, and that entry's
		// whatsWrong result replaces the shared errorList. The method returns true whatever that
		// list holds; callers read it through getErrors.
		FRInterface tempClientconfig =
			(FRInterface)intList.newEntry();
			
		DialogUtil.getValue((ConInt)tempClientconfig.get("N392"),n392);
		DialogUtil.getValue((ConInt)tempClientconfig.get("N393"),n393);
		DialogUtil.getValue((ConInt)tempClientconfig.get("T391"),t391);

		errorList = tempClientconfig.whatsWrong();

		return true;
	}
	
	/**
	 * Copies every widget back into the property objects cached by InitialiseControls. No
	 * validation happens here.
	 */
	public boolean OKClicked()		
	{
		// try and put GUI values more permanently held in the device.
		// this is the time to call DialogUtil.getValue()
		DialogUtil.getValue(intEnabled,outerPanel);
		DialogUtil.getValue(intLmiProtocol,lmiProtocol);
		DialogUtil.getValue(intLmiStyle,lmiStyle);
		DialogUtil.getValue(intConformance,conformance);
		DialogUtil.getValue(intN391,n391);
		DialogUtil.getValue(intN392,n392);
		DialogUtil.getValue(intN393,n393);
		DialogUtil.getValue(intT391,t391);

		return true;
	}

	/**
	 * Returns whatever the most recent checkControls stored, from any instance. The value is null
	 * before the first successful check and after a dispose.
	 */
	public static ErrorList getErrors() {
		return errorList;
	}

	/**
	 * Nothing on this page reacts to a child dialog closing.
	 */
	public void dialogDismissed(Dialog d) {}
}
