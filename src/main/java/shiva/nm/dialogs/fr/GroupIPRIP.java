/*
 * Builds and runs a dialog page for the RIP-over-IP settings of one circuit group. CreateControls
 * lays out the controls once. InitialiseControls takes the group's "IP" object, fetches its RIP
 * values by key and copies them into the controls. checkControls validates the entries before
 * OKClicked writes the control values back into those same value objects and stores the IP object
 * on the group again. getCurSettings gives a snapshot of the current entries without changing the
 * group. When no group was passed in, the allNull flag makes checking and saving succeed without
 * doing anything.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.FRCctGroupIP;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public class GroupIPRIP extends DialogPanel implements DialogClient
{
	/**
	 * Set once CreateControls has run, so a second call returns false instead of adding every
	 * control again.
	 */
	boolean	m_fInitialized = false;
    /**
     * Set by InitialiseControls when the group is null; checkControls and OKClicked then return
     * true at once, because none of the value fields below were filled.
     */
    boolean allNull = false;

	Device	dev;
	FRCircuitGroupList frCircGroupList;
	FRCircuitGroup frCircGroup;
    int index;

	// Class dependent objects
	FRCctGroupIP groupIP;

	/**
	 * Value objects fetched from groupIP by key. OKClicked writes into them in place, so groupIP
	 * holds the edits when it is stored back on the group.
	 */
	ConStringTable ipRipOutput;
	ConStringTable ipRipInput;
	Bool ipRipAuthentication;
	ConString ipRipPassword;
	Bool ipRipIgnoreDefault;
	Bool ipRipIgnoreNetRoutes;
	Bool ipRipIgnoreHostRoutes;
	Bool ipRipOutputNoSplit;
	Bool ipRipOutputPoison;
	Bool ipRipOutputHostRoutes;
	Bool ipRipOutputNoDefault;

	
	// Class level controls
	PicturePanel picturePanel;
	Panel ripPanel;
	GroupPanel versionsPanel;
	GroupPanel settingsPanel;
	TSCheckBoxPanel ripAuthentication;
	
	Image bigImage;

	GrayLabel labelripOutput;
	TSComboBox ripOutput;
	GrayLabel labelripInput;
	TSComboBox ripInput;
	TSCheckbox ripIgnoreDefault;
	TSCheckbox ripIgnoreNetRoutes;
	TSCheckbox ripIgnoreHostRoutes;
	TSCheckbox ripOutputNoSplit;
	TSCheckbox ripOutputPoison;
	TSCheckbox ripOutputHostRoutes;
	TSCheckbox ripOutputNoDefault;
	GrayLabel labelripPassword;
	TSLtdTextField ripPassword;
		
	/*	Remove Object references.	*/
	public boolean dispose()
	{
		// getDeclaredFields lists only the fields declared by this class, so superclass fields are
		// left to super.dispose. Each failure is swallowed so that one field that cannot be set
		// does not stop the rest from being cleared.
		Field[] refs = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++)
		{
			try { refs[i].set(this, null); }
			catch (Exception e)			{				}
		}
		return super.dispose();
	}

	
	// Constructor
	public GroupIPRIP(Device d, FRCircuitGroupList gList, FRCircuitGroup group)
	{
		dev = d;
		frCircGroupList = gList;
		frCircGroup = group;
		// Loaded here so that CreateControls can pass it to the picture panel.
		bigImage = DialogUtil.getImage("IDR_FRGroup32");
	}
	
	// CreateControls
	public boolean CreateControls()
	{
		if (m_fInitialized) return false;
		setLayout(new GridBagLayout());
	
		setHelpID("IDH_FRGroupIPRIP");
		picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EnterDetailsForUsingRIPOverIP"));
		// The page has two rows: the picture panel on row 0 and ripPanel on row 1. Only ripPanel
		// has a vertical weight, so it takes any extra height. Inside it, the versions group, the
		// settings group and the authentication panel stack on rows 0 to 2.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);
		ripPanel = new Panel();
		ripPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, ripPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
		versionsPanel = new GroupPanel(ResUtil.get("IDS_RIPVersions"));
		versionsPanel.setLayout(new GridBagLayout());
		versionsPanel.setAlignLeft();
		DialogUtil.constrain(ripPanel, versionsPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);
		labelripInput = new GrayLabel(ResUtil.get("IDS_InputVersion:"));
		// Input label and combo take columns 0 and 1, output label and combo take columns 2 and 3.
		// The 30-pixel left inset on the output label keeps the two pairs apart, and the 0.4
		// weights give the combos most of the spare width.
		DialogUtil.constrain(versionsPanel, labelripInput, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 10, 3, 0);
		ripInput = new TSComboBox();
		DialogUtil.constrain(versionsPanel, ripInput, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.4, 1.0, 0, 0, 3, 0);
		labelripOutput = new GrayLabel(ResUtil.get("IDS_OutputVersion:"));
		DialogUtil.constrain(versionsPanel, labelripOutput, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 30, 3, 0);
		ripOutput = new TSComboBox();
		DialogUtil.constrain(versionsPanel, ripOutput, 3, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.4, 1.0, 0, 0, 3, 0);
		settingsPanel = new GroupPanel(ResUtil.get("IDS_Settings"));
		settingsPanel.setLayout(new GridBagLayout());
		settingsPanel.setAlignLeft();
		DialogUtil.constrain(ripPanel, settingsPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);
		ripIgnoreDefault = new TSCheckbox(ResUtil.get("IDS_IgnoreDefaultRoute"));
		// Settings form a grid. The three "ignore" options run down column 0, the two advertising
		// options sit in column 1, and split-horizon and poison sit in column 2.
		DialogUtil.constrain(settingsPanel, ripIgnoreDefault, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		ripIgnoreHostRoutes = new TSCheckbox(ResUtil.get("IDS_IgnoreHostRoutes"));
		DialogUtil.constrain(settingsPanel, ripIgnoreHostRoutes, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		ripIgnoreNetRoutes = new TSCheckbox(ResUtil.get("IDS_IgnoreNetworkRoutes"));
		DialogUtil.constrain(settingsPanel, ripIgnoreNetRoutes, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		ripOutputNoDefault = new TSCheckbox(ResUtil.get("IDS_DontAdvertiseDefaultRoutes"));
		DialogUtil.constrain(settingsPanel, ripOutputNoDefault, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		ripOutputHostRoutes = new TSCheckbox(ResUtil.get("IDS_AdvertiseHostRoutes"));
		DialogUtil.constrain(settingsPanel, ripOutputHostRoutes, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		ripOutputNoSplit = new TSCheckbox(ResUtil.get("IDS_NoSplitHorizon"));
		DialogUtil.constrain(settingsPanel, ripOutputNoSplit, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		ripOutputPoison = new TSCheckbox(ResUtil.get("IDS_PoisonOutput"));
		DialogUtil.constrain(settingsPanel, ripOutputPoison, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		// Panel headed by its own checkbox. Its isTrue state decides whether checkControls
		// validates the password and whether OKClicked saves it.
		ripAuthentication = new TSCheckBoxPanel(ResUtil.get("IDS_Authenticate"), true);
		ripAuthentication.setLayout(new GridBagLayout());
		DialogUtil.constrain(ripPanel, ripAuthentication, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		labelripPassword = new GrayLabel(ResUtil.get("IDS_Password:"));
		DialogUtil.constrain(ripAuthentication, labelripPassword, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 10, 0, 0);
		ripPassword = new TSLtdTextField(16, 16);
		DialogUtil.constrain(ripAuthentication, ripPassword, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.9, 1.0, 0, 0, 0, 0);
		
		m_fInitialized = true;
		return true;
	}

	// InitialiseControls
	public boolean InitialiseControls()
	{
        // Leaves every value field null when there is no group (with allNull set) or when the
        // group has no "IP" object (with allNull left false).
        if (frCircGroup == null)
        {
            allNull = true;
            return true;
        }
            
		groupIP = (FRCctGroupIP) frCircGroup.get("IP");

            /*  If no IP object exists then pull out now  */

            if (groupIP == null)
                return true;


			ipRipOutput = (ConStringTable) groupIP.get("RIPOutput");
			ipRipInput = (ConStringTable) groupIP.get("RIPInput");
			ipRipAuthentication = (Bool) groupIP.get("RIPAuthentication");
			ipRipPassword = (ConString) groupIP.get("RIPPassword");
			ipRipIgnoreDefault = (Bool) groupIP.get("RIPIgnoreDefault");
			ipRipIgnoreNetRoutes = (Bool) groupIP.get("RIPIgnoreNetRoutes");
			ipRipIgnoreHostRoutes = (Bool) groupIP.get("RIPIgnoreHostRoutes");
			ipRipOutputNoSplit = (Bool) groupIP.get("RIPOutputNoSplit");
			ipRipOutputPoison = (Bool) groupIP.get("RIPOutputPoison");
			ipRipOutputHostRoutes = (Bool) groupIP.get("RIPOutputHostRoutes");
			ipRipOutputNoDefault = (Bool) groupIP.get("RIPOutputNoDefault");

		// The combo and text helpers also receive the matching label, unlike the checkbox helpers
		// below.
		DialogUtil.setValue(ipRipOutput, ripOutput, labelripOutput);
		DialogUtil.setValue(ipRipInput, ripInput, labelripInput);
		// The authentication panel is switched on before the password is loaded. The setValue call
		// for ipRipAuthentication two lines down then gives it its stored state.
		ripAuthentication.setState(true);
		DialogUtil.setValue(ipRipPassword, ripPassword, labelripPassword);
		
		DialogUtil.setValue(ipRipAuthentication, ripAuthentication );
		DialogUtil.setValue(ipRipIgnoreDefault, ripIgnoreDefault );
		DialogUtil.setValue(ipRipIgnoreNetRoutes, ripIgnoreNetRoutes );
		DialogUtil.setValue(ipRipIgnoreHostRoutes, ripIgnoreHostRoutes);
		DialogUtil.setValue(ipRipOutputNoSplit, ripOutputNoSplit);
			DialogUtil.setValue(ipRipOutputPoison, ripOutputPoison);
			DialogUtil.setValue(ipRipOutputHostRoutes, ripOutputHostRoutes);
			DialogUtil.setValue(ipRipOutputNoDefault, ripOutputNoDefault);
			
return true;
	}

	// checkControls
	public boolean checkControls()
	{
        if (allNull)
            return true;
            
		// Each check below overwrites errStr and componentToFocus, so only the last failing check
		// is reported. For example, with an invalid password and no output version, the
		// output-version message is shown and focus goes to ripOutput. The input-version check
		// runs last and wins over both.
		String errStr = "";
		// Default focus target; it is used only if a check below fails and replaces it anyway.
		Component componentToFocus = ripInput;

		if (ripAuthentication.isTrue())
		{
			if (!DialogUtil.checkValue(ipRipPassword, ripPassword))
			{ errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidPassword"); componentToFocus = ripPassword; }
		}

		if (!DialogUtil.checkValue(ipRipOutput, ripOutput))
		{ errStr = ResUtil.get("IDS_YouMustSelectAnOutputVersion"); componentToFocus = ripOutput; }
		if (!DialogUtil.checkValue(ipRipInput, ripInput))
		{ errStr = ResUtil.get("IDS_YouMustSelectAnInputVersion"); componentToFocus = ripInput; }


		if (!errStr.equals(""))
		{
			// showMe runs after the message box and brings this page forward, so that the control
			// needing attention can take focus.
			MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				errStr, ResUtil.get("IDS_Error"), 8193);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}
		return true;
	}

	// OKClicked
	public boolean OKClicked()
	{
	    if (allNull)
	        return true;
	        
		// Writes straight into the value objects held by groupIP, so these edits cannot be
		// discarded after this point.
		DialogUtil.getValue(ipRipOutput, ripOutput);
		DialogUtil.getValue(ipRipInput, ripInput);
		DialogUtil.getValue(ipRipAuthentication, ripAuthentication);
		// The password is saved only when authentication is on; otherwise the password value keeps
		// whatever it held before.
		if (ripAuthentication.isTrue())
		DialogUtil.getValue(ipRipPassword, ripPassword);
		DialogUtil.getValue(ipRipIgnoreDefault, ripIgnoreDefault );
		DialogUtil.getValue(ipRipIgnoreNetRoutes, ripIgnoreNetRoutes );
		DialogUtil.getValue(ipRipIgnoreHostRoutes, ripIgnoreHostRoutes);
		DialogUtil.getValue(ipRipOutputNoSplit, ripOutputNoSplit);
		DialogUtil.getValue(ipRipOutputPoison, ripOutputPoison);
		DialogUtil.getValue(ipRipOutputHostRoutes, ripOutputHostRoutes);
		DialogUtil.getValue(ipRipOutputNoDefault, ripOutputNoDefault);

		// Stores the edited IP object back on the group under the same key it was read from.
		frCircGroup.set("IP", groupIP);

		return true;
	}

	/**
	 * Dereferences groupIP, so InitialiseControls must have found an IP object first. Only the
	 * version combos and the seven checkboxes are read into the object returned by groupIP.copy().
	 * Its authentication and password entries stay as groupIP held them, whatever the controls
	 * show.
	 */
	public FRCctGroupIP getCurSettings()
	{
		FRCctGroupIP tempIPObject = (FRCctGroupIP)groupIP.copy();
		DialogUtil.getValue((ConStringTable)tempIPObject.get("RIPOutput"), ripOutput);
		DialogUtil.getValue((ConStringTable)tempIPObject.get("RIPInput"), ripInput);
		DialogUtil.getValue((Bool)tempIPObject.get("RIPIgnoreDefault"), ripIgnoreDefault );
		DialogUtil.getValue((Bool)tempIPObject.get("RIPIgnoreNetRoutes"), ripIgnoreNetRoutes );
		DialogUtil.getValue((Bool)tempIPObject.get("RIPIgnoreHostRoutes"), ripIgnoreHostRoutes);
		DialogUtil.getValue((Bool)tempIPObject.get("RIPOutputNoSplit"), ripOutputNoSplit);
		DialogUtil.getValue((Bool)tempIPObject.get("RIPOutputPoison"), ripOutputPoison);
		DialogUtil.getValue((Bool)tempIPObject.get("RIPOutputHostRoutes"), ripOutputHostRoutes);
		DialogUtil.getValue((Bool)tempIPObject.get("RIPOutputNoDefault"), ripOutputNoDefault);
		return tempIPObject;
	}

	/**
	 * Required by DialogClient; this page takes no action when a child dialog closes.
	 */
	public void dialogDismissed(Dialog d)
	{
	}
}
