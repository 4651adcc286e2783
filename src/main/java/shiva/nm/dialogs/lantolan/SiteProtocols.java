/*
 * Edits the protocol settings of one LAN-to-LAN site: IP with an optional default route and its
 * metric, IPX with an optional suggested network number, and AppleTalk. CreateControls builds the
 * widgets once, and InitialiseControls then loads the site's Bool, ConInt and HexAddress
 * attributes into them. checkControls validates the metric and the network number, and OKClicked
 * writes the widget values back into the same attribute objects. itemStateChanged keeps the metric
 * and IPX number fields enabled only while their checkbox is ticked, which is the same rule
 * InitialiseControls applies when loading.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.HexAddress;

public class SiteProtocols extends DialogPanel
	implements DialogClient, ActionListener, JCItemListener {
	/**
	 * Guards CreateControls so the widget tree is built only once per panel instance.
	 */
	boolean fInitialized = false;
	boolean allNull = false;
	static ErrorList errorList = null;
	Device dev;
	LtoLSiteList siteList;
	LtoLSite site;
	/**
	 * The attribute objects below are fetched from site in InitialiseControls, and checkControls
	 * and OKClicked read and write through them. InitialiseControls must therefore run before
	 * either of those methods.
	 */
	Bool siteEnableIP;
	Bool siteIPDefaultRoute;
	ConInt siteIPDefaultRouteMetric;
	Bool siteEnableIPX;
	Bool siteSuggestIPXNetEnabled;
	HexAddress siteSuggestedIPXNetNumber;
	Bool siteEnableATalk;
	
	PicturePanel picturePanel;
	Image bigImage;
	MyPanel controlsPanel;
	TSCheckBoxPanel enableIP;
	TSCheckbox ipDefaultRoute;
	MyPanel metricPanel;
	GrayLabel labelipDefaultRouteMetric;
	TSSpinBox ipDefaultRouteMetric;
	TSCheckBoxPanel enableIPX;
	TSCheckbox suggestIPXNetEnabled;
	MyPanel ipxNetPanel;
	GrayLabel labelsuggestedIPXNetNumber;
	TSLtdTextField suggestedIPXNetNumber;
	TSCheckbox enableATalk;
	MyPanel linkProtocolPanel;
	GrayLabel labellinkProtocol;
	TSComboBox linkProtocol;
	
	/**
	 * Sets every field declared by the runtime class to null through reflection and then defers to
	 * the superclass. Fields that cannot take null, such as the boolean flags, throw on set; the
	 * empty catch swallows that and the loop goes on to the next field.
	 */
	public boolean dispose() {
		Field[] refs = this.getClass().getDeclaredFields();
		for (int i=0;i<refs.length;i++) {
			try {refs[i].set(this,null); } catch (Exception e) { }
		}
		return super.dispose();
	}

	public SiteProtocols(Device device, LtoLSiteList sList, LtoLSite siteItem) {
		dev = device;
		siteList = sList;
		site = siteItem;
		// The icon is requested at construction so that it already exists when CreateControls
		// hands it to the picture panel.
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN32")));
	}

	/**
	 * Returns false on a repeat call without touching the layout. On the first call it lays out
	 * the picture in row 0 and the controls panel in row 1. The controls panel stacks the IP
	 * group, the IPX group and the AppleTalk checkbox in rows 0 to 2.
	 */
	public boolean CreateControls() {
		if (fInitialized)
			return false;


		this.setLayout(new GridBagLayout());
		this.setHelpID("IDH_LtLProtocols");
		
		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_SelectTheProtocols"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 0, 10, 10, 10, 10);
		controlsPanel = new MyPanel();
		controlsPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, controlsPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1, 1, 0, 10, 10, 10);
			// The IP group is a checkbox panel that holds the default-route checkbox and the
			// metric spin box as its children.
			enableIP = new TSCheckBoxPanel(StringTable.get("IDS_IPEnabled"), true);
			enableIP.setLayout(new GridBagLayout());
			DialogUtil.constrain(controlsPanel, enableIP, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1, 1, 0, 0, 10, 0);
				ipDefaultRoute = new TSCheckbox(StringTable.get("IDS_UseThisConnection"));
				// Registering this panel as the listener is what lets itemStateChanged enable or
				// disable the metric field when this box is toggled.
				ipDefaultRoute.addItemListener(this);
				DialogUtil.constrain(enableIP, ipDefaultRoute, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 0, 10, 0, 0);
				metricPanel = new MyPanel();
				metricPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
				DialogUtil.constrain(enableIP, metricPanel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 0, 0, 3, 0);
					labelipDefaultRouteMetric = new GrayLabel(StringTable.get("IDS_MetricForTheRoute:"));
					metricPanel.add(labelipDefaultRouteMetric);
					ipDefaultRouteMetric = new TSSpinBox();
					metricPanel.add(ipDefaultRouteMetric);
			enableIPX = new TSCheckBoxPanel(StringTable.get("IDS_IPXEnabled"), true);
			enableIPX.setLayout(new GridBagLayout());
			DialogUtil.constrain(controlsPanel, enableIPX, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1, 1, 0, 0, 10, 0);
				suggestIPXNetEnabled = new TSCheckbox(StringTable.get("IDS_SuggestAIPXNetwork"));
				// The same listener drives the enabled state of the IPX network number field.
				suggestIPXNetEnabled.addItemListener(this);
				DialogUtil.constrain(enableIPX, suggestIPXNetEnabled, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 0, 10, 0, 0);
				ipxNetPanel = new MyPanel();
				ipxNetPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
				DialogUtil.constrain(enableIPX, ipxNetPanel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 0, 0, 0, 0);
					labelsuggestedIPXNetNumber = new GrayLabel(StringTable.get("IDS_IPXNetwork:"));
					ipxNetPanel.add(labelsuggestedIPXNetNumber);
					// The field accepts only hexadecimal digits.
					suggestedIPXNetNumber = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
					ipxNetPanel.add(suggestedIPXNetNumber);
			enableATalk = new TSCheckbox(StringTable.get("IDS_AppleTalkEnabled"));
			DialogUtil.constrain(controlsPanel, enableATalk, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 0, 0, 0, 0);



		fInitialized = true;
		return true;
	}

	/**
	 * Requires CreateControls to have run, because it writes straight into the widgets. Each
	 * attribute is cast to its expected primitive type, so an attribute of another type throws
	 * ClassCastException.
	 */
	public boolean InitialiseControls() {
		siteEnableIP = (Bool)site.get("EnableIP");
		siteIPDefaultRoute = (Bool)site.get("IPDefaultRoute");
		siteIPDefaultRouteMetric = (ConInt)site.get("IPDefaultRouteMetric");
		siteEnableIPX = (Bool)site.get("EnableIPX");
		siteSuggestIPXNetEnabled = (Bool)site.get("SuggestIPXNetEnabled");
		siteSuggestedIPXNetNumber = (HexAddress)site.get("SuggestedIPXNetNumber");
		siteEnableATalk = (Bool)site.get("EnableATalk");

		DialogUtil.setValue(siteIPDefaultRoute, ipDefaultRoute);
		DialogUtil.setValue(siteIPDefaultRouteMetric, ipDefaultRouteMetric, labelipDefaultRouteMetric);
		// The enabled state is taken from the checkbox after it is loaded. For example, a site
		// whose IPDefaultRoute is false opens with the metric and its label grayed out.
		if (!ipDefaultRoute.isTrue())
		{
			ipDefaultRouteMetric.setEnabled(false);
			labelipDefaultRouteMetric.setEnabled(false);
		}
		else
		{
			ipDefaultRouteMetric.setEnabled(true);
			labelipDefaultRouteMetric.setEnabled(true);
		}
		DialogUtil.setValue(siteEnableIP, enableIP);
		DialogUtil.setValue(siteSuggestIPXNetEnabled, suggestIPXNetEnabled);
		DialogUtil.setValue(siteSuggestedIPXNetNumber, suggestedIPXNetNumber, labelsuggestedIPXNetNumber);
		if (!suggestIPXNetEnabled.isTrue())
		{
			suggestedIPXNetNumber.setEnabled(false);
			labelsuggestedIPXNetNumber.setEnabled(false);
		}
		else
		{
			suggestedIPXNetNumber.setEnabled(true);
			labelsuggestedIPXNetNumber.setEnabled(true);
		}
		DialogUtil.setValue(siteEnableIPX, enableIPX);
		DialogUtil.setValue(siteEnableATalk, enableATalk);

		return true;
	}

	/**
	 * Validates only the sections that are switched on. A bad metric is ignored while IP or the
	 * default route is off. On the first invalid value it shows the message, calls showMe and
	 * returns false, and SiteTab.OKClicked then stops before any panel saves.
	 */
	public boolean checkControls() {
		if (allNull) return true;
		try {
			if (enableIP.isTrue() && ipDefaultRoute.isTrue() && 
				(!DialogUtil.checkValue(siteIPDefaultRouteMetric, ipDefaultRouteMetric)))
				throw new UserException("IDS_YouHaveEnteredAnInvalidMetric", ipDefaultRouteMetric);
			if (enableIPX.isTrue() && suggestIPXNetEnabled.isTrue() &&
				!DialogUtil.checkValue(siteSuggestedIPXNetNumber, suggestedIPXNetNumber))
				throw new UserException("IDS_YouHaveEnteredAnInvalidIPXNet", suggestedIPXNetNumber);
		} catch (UserException e) {
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}
		return true;
	}

	/**
	 * Each group's sub-values are read back only while that group's checkbox is on. When a group
	 * is off, its sub-attributes are left as they were.
	 */
	public boolean OKClicked() {
		DialogUtil.getValue(siteEnableIP, enableIP);
		if (enableIP.isTrue())
		{
			DialogUtil.getValue(siteIPDefaultRoute, ipDefaultRoute);
			// The metric is flagged as modified only when the default route is in use. Its value
			// is still copied on the next line whenever IP is enabled.
			if (ipDefaultRoute.isTrue())
				siteIPDefaultRouteMetric.setModified(true);
			DialogUtil.getValue(siteIPDefaultRouteMetric, ipDefaultRouteMetric);
		}

		DialogUtil.getValue(siteEnableIPX, enableIPX);
		if (enableIPX.isTrue())
		{
			DialogUtil.getValue(siteSuggestIPXNetEnabled, suggestIPXNetEnabled);
			if (suggestIPXNetEnabled.isTrue())
				DialogUtil.getValue(siteSuggestedIPXNetNumber, suggestedIPXNetNumber);
		}

		DialogUtil.getValue(siteEnableATalk, enableATalk);
		return true;
	}

	public static ErrorList getErrors() {
		return errorList;
	}

	public void dialogDismissed(Dialog dialog) {
	}
	public void actionPerformed(ActionEvent event) {
	}
	/**
	 * Events from any source other than the two registered checkboxes, and state changes other
	 * than 1 and 2, fall through without effect.
	 */
	public void itemStateChanged(JCItemEvent event) {
		switch (event.getStateChange())
		{
			case 1: // Selected
				if (event.getSource() == ipDefaultRoute) {
					ipDefaultRouteMetric.setEnabled(true);
					labelipDefaultRouteMetric.setEnabled(true);
				} else if (event.getSource() == suggestIPXNetEnabled) {
					suggestedIPXNetNumber.setEnabled(true);
					labelsuggestedIPXNetNumber.setEnabled(true);
				}
				break;
			case 2: // Deselected
				if (event.getSource() == ipDefaultRoute) {
					ipDefaultRouteMetric.setEnabled(false);
					labelipDefaultRouteMetric.setEnabled(false);
				} else if (event.getSource() == suggestIPXNetEnabled) {
					suggestedIPXNetNumber.setEnabled(false);
					labelsuggestedIPXNetNumber.setEnabled(false);
				}
				break;
		}
	}
}
