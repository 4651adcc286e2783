/*
 * Builds and runs a panel for editing the RIP settings held in a TCP/IP client configuration
 * object. The constructor keeps the configuration and starts loading the header image.
 * CreateControls lays out the controls once, and InitialiseControls then looks up each named
 * setting on the configuration and copies it into its control. checkControls validates the
 * choices, reports one error in a modal box or writes some values back and stores the
 * configuration's error list in a static field read through getErrors. OKClicked then copies every
 * control back into the configuration.
 */
package shiva.nm.dialogs.ip;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * checkControls and OKClicked return true at once when allNull is set, so a panel built without a
 * configuration accepts anything and changes nothing.
 */
public class IPRIP extends DialogPanel implements DialogClient {
	/**
	 * Set only at the end of CreateControls, so a second call returns false instead of adding a
	 * duplicate set of controls.
	 */
	boolean m_fInitialized = false;
	/**
	 * True only when InitialiseControls found no configuration; the setting fields are then never
	 * looked up, so later steps must skip them.
	 */
	boolean allNull = false;
	/**
	 * Static, so it is shared by every instance: the last checkControls to pass on any panel
	 * decides what getErrors returns, and it is null before that.
	 */
	static ErrorList errorList;

	public boolean dispose() {
		// Drop every field reference via reflection; failures are ignored
		Field[] refs = getClass().getDeclaredFields();
		int i;
		for (i = 0; i < refs.length; i++) {
			try {
				// Setting null on the two boolean fields throws and is swallowed, so they keep
				// their values; the static errorList is cleared too, because Field.set ignores the
				// instance argument for statics.
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		// The superclass cleanup runs after the fields are cleared, and its result is returned.
		return super.dispose();
	}

	/**
	 * Only stores references and starts the image load; no controls exist until CreateControls
	 * runs.
	 */
	public IPRIP(Device d, TCPIP tcpip) {
		dev = d;
		m_tcpip = tcpip;

		bigImage = Toolkit.getDefaultToolkit().getImage(
				DialogUtil.getImageURL(StringTable.get("IDR_IP32")));
	}

	/**
	 * The picture header sits in row 0 and ripPanel in row 1 takes all extra space; inside
	 * ripPanel the versions group, settings group and authentication group fill rows 0, 1 and 2.
	 */
	public boolean CreateControls() {
		if (m_fInitialized)
			return false;

		setLayout(new GridBagLayout());

		setHelpID("IDH_IPRIP");

		picturePanel = new PicturePanel(bigImage, StringTable
				.get("IDS_EnterIPRIPDetails"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0,
				10, 10, 10, 10);

		ripPanel = new Panel();
		ripPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, ripPanel, 0, 1, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0,
				10, 10, 10);

		versionsPanel = new GroupPanel(StringTable.get("IDS_RIPVersions"));
		versionsPanel.setLayout(new GridBagLayout());
		versionsPanel.setAlignLeft();
		DialogUtil.constrain(ripPanel, versionsPanel, 0, 0, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0,
				1.0, 0, 0, 10, 0);

		// The versions group has four columns (label, combo, label, combo); weights of 0.1 against
		// 0.4 give most spare width to the combo boxes.
		labelripInput = new GrayLabel(StringTable.get("IDS_InputVersion:"));
		DialogUtil.constrain(versionsPanel, labelripInput, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0,
				10, 3, 0);
		ripInput = new TSComboBox();
		DialogUtil.constrain(versionsPanel, ripInput, 1, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.4,
				1.0, 0, 0, 3, 0);

		labelripOutput = new GrayLabel(StringTable.get("IDS_OutputVersion:"));
		DialogUtil.constrain(versionsPanel, labelripOutput, 2, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0,
				30, 3, 0);
		ripOutput = new TSComboBox();
		DialogUtil.constrain(versionsPanel, ripOutput, 3, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.4,
				1.0, 0, 0, 3, 0);

		settingsPanel = new GroupPanel(StringTable.get("IDS_Settings"));
		settingsPanel.setLayout(new GridBagLayout());
		settingsPanel.setAlignLeft();
		DialogUtil.constrain(ripPanel, settingsPanel, 0, 1, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0,
				1.0, 0, 0, 10, 0);
		// The three ignore options fill column 0, rows 0 to 2; the output options fill columns 1
		// and 2.
		ripIgnoreDefault = new TSCheckbox(StringTable
				.get("IDS_IgnoreDefaultRoute"));
		DialogUtil.constrain(settingsPanel, ripIgnoreDefault, 0, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				10, 0, 0);

		ripIgnoreHostRoutes = new TSCheckbox(StringTable
				.get("IDS_IgnoreHostRoutes"));
		DialogUtil.constrain(settingsPanel, ripIgnoreHostRoutes, 0, 1, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				10, 0, 0);

		ripIgnoreNetRoutes = new TSCheckbox(StringTable
				.get("IDS_IgnoreNetworkRoutes"));
		DialogUtil.constrain(settingsPanel, ripIgnoreNetRoutes, 0, 2, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				10, 0, 0);

		ripOutputNoDefault = new TSCheckbox(StringTable
				.get("IDS_DontAdvertiseDefaultRoutes"));
		DialogUtil.constrain(settingsPanel, ripOutputNoDefault, 1, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				0, 0, 0);

		ripOutputHostRoutes = new TSCheckbox(StringTable
				.get("IDS_AdvertiseHostRoutes"));
		DialogUtil.constrain(settingsPanel, ripOutputHostRoutes, 1, 1, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				0, 0, 0);

		ripOutputNoSplit = new TSCheckbox(StringTable
				.get("IDS_NoSplitHorizon"));
		DialogUtil.constrain(settingsPanel, ripOutputNoSplit, 2, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				0, 0, 0);

		ripOutputPoison = new TSCheckbox(StringTable.get("IDS_PoisonOutput"));
		DialogUtil.constrain(settingsPanel, ripOutputPoison, 2, 1, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0,
				0, 0, 0);

		// This box-titled group holds the password field, and its ticked state is also read and
		// written as the authentication setting.
		ripAuthentication = new TSCheckBoxPanel(StringTable
				.get("IDS_Authenticate"), true);
		ripAuthentication.setLayout(new GridBagLayout());
		DialogUtil.constrain(ripPanel, ripAuthentication, 0, 2, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0,
				0, 0, 0);

		labelripPassword = new GrayLabel(StringTable.get("IDS_Password:"));
		DialogUtil.constrain(ripAuthentication, labelripPassword, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0,
				10, 0, 0);
		ripPassword = new TSLtdTextField(16, 16);
		DialogUtil.constrain(ripAuthentication, ripPassword, 1, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0,
				10, 0, 0);
		m_fInitialized = true;

		return true;
	}

	/**
	 * Must run after CreateControls, because it writes into the controls created there; each
	 * lookup result is cast to the type the control expects.
	 */
	public boolean InitialiseControls() {
		if (m_tcpip == null) {
			allNull = true;
			return true;
		}

		// Settings are fetched by key from the configuration and kept for checkControls and
		// OKClicked to write back into.
		ipRipOutput = (ConStringTable) ((ClientObject) m_tcpip)
				.get("RIPOutput");
		ipRipInput = (ConStringTable) ((ClientObject) m_tcpip).get("RIPInput");
		ipRipAuthentication = (Bool) ((ClientObject) m_tcpip)
				.get("RIPAuthentication");
		ipRipPassword = (ConString) ((ClientObject) m_tcpip)
				.get("RIPPassword");
		ipRipIgnoreDefault = (Bool) ((ClientObject) m_tcpip)
				.get("RIPIgnoreDefault");
		ipRipIgnoreNetRoutes = (Bool) ((ClientObject) m_tcpip)
				.get("RIPIgnoreNetRoutes");
		ipRipIgnoreHostRoutes = (Bool) ((ClientObject) m_tcpip)
				.get("RIPIgnoreHostRoutes");
		ipRipOutputNoSplit = (Bool) ((ClientObject) m_tcpip)
				.get("RIPOutputNoSplit");
		ipRipOutputPoison = (Bool) ((ClientObject) m_tcpip)
				.get("RIPOutputPoison");
		ipRipOutputHostRoutes = (Bool) ((ClientObject) m_tcpip)
				.get("RIPOutputHostRoutes");
		ipRipOutputNoDefault = (Bool) ((ClientObject) m_tcpip)
				.get("RIPOutputNoDefault");

		DialogUtil.setValue(ipRipOutput, ripOutput, labelripOutput);
		DialogUtil.setValue(ipRipInput, ripInput, labelripInput);
		// The group is ticked before the password is loaded, and the stored authentication flag is
		// applied to the same box afterwards.
		ripAuthentication.setState(true);
		DialogUtil.setValue(ipRipPassword, ripPassword, labelripPassword);
		DialogUtil.setValue(ipRipAuthentication, ripAuthentication);
		DialogUtil.setValue(ipRipIgnoreDefault, ripIgnoreDefault);
		DialogUtil.setValue(ipRipIgnoreNetRoutes, ripIgnoreNetRoutes);
		DialogUtil.setValue(ipRipIgnoreHostRoutes, ripIgnoreHostRoutes);
		DialogUtil.setValue(ipRipOutputNoSplit, ripOutputNoSplit);
		DialogUtil.setValue(ipRipOutputPoison, ripOutputPoison);
		DialogUtil.setValue(ipRipOutputHostRoutes, ripOutputHostRoutes);
		DialogUtil.setValue(ipRipOutputNoDefault, ripOutputNoDefault);

		return true;
	}

	/**
	 * The checks run in the order password, output, input, and each failure overwrites the message
	 * and focus target, so only the last one is shown. Example: an invalid password plus no input
	 * version shows the input message and focuses ripInput. The password is checked only while
	 * authentication is ticked.
	 */
	public boolean checkControls() {
		Component componentToFocus;

		if (allNull)
			return true;

		componentToFocus = ripInput;
		String errStr = "";

		if (ripAuthentication.isTrue()) {
			if (!DialogUtil.checkValue(ipRipPassword, ripPassword)) {
				errStr = StringTable.get("IDS_YouHaveEnteredAnInvalidPassword");
				componentToFocus = ripPassword;
			}
		}
		if (!DialogUtil.checkValue(ipRipOutput, ripOutput)) {
			errStr = StringTable.get("IDS_YouMustSelectAnOutputVersion");
			componentToFocus = ripOutput;
		}
		if (!DialogUtil.checkValue(ipRipInput, ripInput)) {
			errStr = StringTable.get("IDS_YouMustSelectAnInputVersion");
			componentToFocus = ripInput;
		}
		if (!errStr.equals("")) {
			MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil
					.getFrame(this), errStr, StringTable.get("IDS_Error"),
					MessageBox.OK);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}

		// After validation passes, only the versions and the host route options are written before
		// whatsWrong, so the error list reflects them; the other settings wait for OKClicked.
		DialogUtil.getValue(ipRipOutput, ripOutput);
		DialogUtil.getValue(ipRipInput, ripInput);

		// Copy the host route options into the configuration before it is
		// validated
		DialogUtil.getValue(ipRipOutputHostRoutes, ripOutputHostRoutes);
		DialogUtil.getValue(ipRipIgnoreHostRoutes, ripIgnoreHostRoutes);

		// Returns true even when the list has entries; callers read it through getErrors.
		errorList = ((ConfigObject) m_tcpip).whatsWrong();
		return true;
	}

	/**
	 * Writes every control back, overwriting versions and host route values that checkControls may
	 * already have written. The password is written only while authentication is ticked, so
	 * unticking keeps the stored password unchanged.
	 */
	public boolean OKClicked() {
		if (allNull)
			return true;

		DialogUtil.getValue(ipRipOutput, ripOutput);
		DialogUtil.getValue(ipRipInput, ripInput);
		DialogUtil.getValue(ipRipAuthentication, ripAuthentication);
		if (ripAuthentication.isTrue())
			DialogUtil.getValue(ipRipPassword, ripPassword);

		DialogUtil.getValue(ipRipIgnoreDefault, ripIgnoreDefault);
		DialogUtil.getValue(ipRipIgnoreNetRoutes, ripIgnoreNetRoutes);
		DialogUtil.getValue(ipRipIgnoreHostRoutes, ripIgnoreHostRoutes);
		DialogUtil.getValue(ipRipOutputNoSplit, ripOutputNoSplit);
		DialogUtil.getValue(ipRipOutputPoison, ripOutputPoison);
		DialogUtil.getValue(ipRipOutputHostRoutes, ripOutputHostRoutes);
		DialogUtil.getValue(ipRipOutputNoDefault, ripOutputNoDefault);

		return true;
	}

	/**
	 * Dismissal needs no action here.
	 */
	public void dialogDismissed(Dialog d) {
	}

	/**
	 * Gives the list from the latest successful checkControls on any instance; it is null before
	 * one runs or after any panel is disposed.
	 */
	public static ErrorList getErrors() {
		return errorList;
	}

	Device dev;
	TCPIP m_tcpip;
	/**
	 * Setting values fetched in InitialiseControls; they stay null when no configuration was
	 * given.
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

	/**
	 * The containers and controls from here down are created in CreateControls and stay null until
	 * it runs.
	 */
	Panel picturePanel;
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
	/**
	 * Holds the password text, which is validated and written back only while authentication is
	 * ticked.
	 */
	TSLtdTextField ripPassword;
}
