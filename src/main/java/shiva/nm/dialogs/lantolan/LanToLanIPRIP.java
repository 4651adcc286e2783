/*
 * Dialog page for choosing the RIP input and output versions used over IP for LAN-to-LAN.
 * CreateControls lays out two labelled combo boxes once. InitialiseControls fetches the device's
 * LtoL object and its IP sub-object and loads the two RIP tables into the boxes; if either object
 * is missing, it greys the controls and sets allNull. checkControls validates both selections, and
 * OKClicked copies them back, stores the IP object in LtoL and writes the device. CreateControls
 * must come before InitialiseControls, which uses the widgets it creates.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.LtoL;
import shiva.nm.clientconfig.LtoLIP;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.ConStringTable;

public class LanToLanIPRIP extends DialogPanel implements DialogClient
{
	boolean fInitialized = false;
	/**
	 * Set when the device has no LtoL object or no IP sub-object; checkControls and OKClicked then
	 * return true without doing anything.
	 */
	boolean allNull = false;

	Device 		dev;
	LtoL		ltoL;
	LtoLIP		ltoLIP;
	/**
	 * Device-side RIP version tables. They are set in InitialiseControls and reused by
	 * checkControls and OKClicked.
	 */
	ConStringTable		ltoLIPRipOutput;
	ConStringTable		ltoLIPRipInput;
	PicturePanel		picturePanel;
	Image				bigImage;
	MyPanel		ripPanel;
	GroupPanel		versionsPanel;
	GrayLabel			labelripOutput;
	TSComboBox			ripOutput;
	GrayLabel			labelripInput;
	TSComboBox			ripInput;

	/*
	 * Releases the resources held by this dialog by clearing its fields.
	 */
	public boolean dispose()
	{
		// Nulls every field declared by the runtime class. The boolean fields cannot take null, so
		// those set calls throw and are skipped by the empty catch.
		Field[] refs = getClass().getDeclaredFields();
		for(int i = 0; i < refs.length; i++)
			try { refs[i].set(this, null); } catch(Exception e) {}
		return super.dispose();
	}

	public LanToLanIPRIP(Device d)
	{
		this.dev = d;
		// The header image is loaded in the constructor so it exists before CreateControls passes
		// it to the picture panel.
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_RIP32")));
	}

	public boolean CreateControls()
	{
		if (fInitialized)
			return false;
		setLayout(new GridBagLayout());
		setHelpID("IDH_LtLIPRIP");

		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_EnterDetailsForUsingRIPOverIPForLtoL"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);
		ripPanel = new MyPanel();
		ripPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, ripPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
		versionsPanel = new GroupPanel(StringTable.get("IDS_RIPVersions"));
		versionsPanel.setLayout(new GridBagLayout());
		versionsPanel.setAlignLeft();
		DialogUtil.constrain(ripPanel, versionsPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);
		labelripInput = new GrayLabel(StringTable.get("IDS_InputVersion:"));
		// All four widgets share one grid row: input label and box in columns 0-1, output label
		// and box in 2-3. Each box has weight 0.4 and each label 0.1, so the boxes take most of
		// the extra width, and the 30-pixel left inset separates the two pairs.
		DialogUtil.constrain(versionsPanel, labelripInput, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 10, 3, 0);
		ripInput = new TSComboBox();
		DialogUtil.constrain(versionsPanel, ripInput, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.4, 1.0, 0, 0, 3, 0);
		labelripOutput = new GrayLabel(StringTable.get("IDS_OutputVersion:"));
		DialogUtil.constrain(versionsPanel, labelripOutput, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 30, 3, 0);
		ripOutput = new TSComboBox();
		DialogUtil.constrain(versionsPanel, ripOutput, 3, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.4, 1.0, 0, 0, 3, 0);

		fInitialized = true;
		return true;
	}

	public boolean InitialiseControls()
	{
		ltoL = (LtoL) dev.get("LtoL");
		// A missing LtoL object or IP sub-object is not treated as failure. The page greys out and
		// returns true so initialisation continues.
		if (ltoL == null) {
			allNull = true;
			greyAll();
			return true;
		}
		ltoLIP = (LtoLIP) ltoL.get("IP");
		if (ltoLIP == null) {
			allNull = true;
			greyAll();
			return true;
		}
		ltoLIPRipInput = (ConStringTable) ltoLIP.get("RipInput");
		ltoLIPRipOutput = (ConStringTable) ltoLIP.get("RipOutput");
		DialogUtil.setValue(ltoLIPRipInput, ripInput);
		DialogUtil.setValue(ltoLIPRipOutput, ripOutput);
		return true;
	}

	public boolean checkControls()
	{
		if (allNull)
			return true;
		String errStr = "";
		// Focus defaults to the input box. If both checks fail, the output message and focus win
		// because that check runs second.
		Component componentToFocus = (Component) ripInput;
		if (!DialogUtil.checkValue(ltoLIPRipInput, ripInput)) {
			errStr = StringTable.get("IDS_YouMustSelectAnInputVersion");
			componentToFocus = (Component)ripInput;
		}
		if (!DialogUtil.checkValue(ltoLIPRipOutput, ripOutput)) {
			errStr = StringTable.get("IDS_YouMustSelectAnOutputVersion");
			componentToFocus = (Component)ripOutput;
		}
		// An empty errStr means both selections passed. Otherwise the error box is shown, this
		// page is brought forward, and focus moves to the failing control.
		if (!errStr.equals("")) {
			MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), errStr, StringTable.get("IDS_Error"), 1);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}
		return true;
	}

	public boolean OKClicked()
	{
		if (allNull)
			return true;
		// Copies the selections into the device tables, reattaches the IP object under the key
		// "IP", and writes the whole LtoL object to the device.
		DialogUtil.getValue(ltoLIPRipOutput, ripOutput);
		DialogUtil.getValue(ltoLIPRipInput, ripInput);
		ltoL.set("IP", ltoLIP);
		ltoL.writeDevice();
		return true;
	}

	public void dialogDismissed(Dialog d)
	{
	}

	public void greyAll()
	{
		// Depends on CreateControls having run, since these widgets are created there.
		versionsPanel.setEnabled(false);
		((Component)ripInput).setEnabled(false);
		labelripInput.setEnabled(false);
		((Component)ripOutput).setEnabled(false);
		labelripOutput.setEnabled(false);
	}
}
