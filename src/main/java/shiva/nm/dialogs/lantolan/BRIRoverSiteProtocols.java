/*
 * Protocol page of the site editor for this device type, with IP and IPX checkbox groups under a
 * picture header. CreateControls builds the widgets once. InitialiseControls binds them to the
 * site's EnableIP, IPDefaultRoute, metric, EnableIPX and IPX network entries and sets which
 * dependent fields are enabled. OKClicked copies the control values back into those same entries,
 * so InitialiseControls must run first, since only it assigns the site fields that OKClicked
 * writes to.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.HexAddress;

public class BRIRoverSiteProtocols extends SiteProtocols
{
/**
 *  Creates an instance and populates it.
 */
public BRIRoverSiteProtocols(Device d, LtoLSiteList sList, LtoLSite s)
{
	super(d, sList, s);
}

public boolean CreateControls()
{
	// A second call returns false so the controls are never built twice; the flag is set only at
	// the end of a full build.
	if (fInitialized)
		return false;
	setLayout(new GridBagLayout());
	setHelpID("IDH_LtLProtocols");

	picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_SelectTheProtocols"));
	// The picture panel takes row 0 with no vertical weight, while the controls panel in row 1
	// takes all vertical weight and stretches across.
	DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);
	controlsPanel = new MyPanel();
	controlsPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this, controlsPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
	// Row 0 of the controls panel is a checkbox panel grouping the default-route checkbox (column
	// 0) and the metric label and spinner (column 1).
	enableIP = new TSCheckBoxPanel(StringTable.get("IDS_IPEnabled"), true);
	enableIP.setLayout(new GridBagLayout());
	DialogUtil.constrain(controlsPanel, enableIP, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 10, 0);
	ipDefaultRoute = new TSCheckbox(StringTable.get("IDS_UseThisConnection"));
	ipDefaultRoute.addItemListener(this);
	DialogUtil.constrain(enableIP, ipDefaultRoute, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	metricPanel = new MyPanel();
	metricPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
	DialogUtil.constrain(enableIP, metricPanel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 3, 0);
	labelipDefaultRouteMetric = new GrayLabel(StringTable.get("IDS_MetricForTheRoute:"));
	metricPanel.add(labelipDefaultRouteMetric);
	ipDefaultRouteMetric = new TSSpinBox();
	metricPanel.add(ipDefaultRouteMetric);

	enableIPX = new TSCheckBoxPanel(StringTable.get("IDS_IPXEnabled"), true);
	enableIPX.setLayout(new GridBagLayout());
	DialogUtil.constrain(controlsPanel, enableIPX, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 10, 0);
	suggestIPXNetEnabled = new TSCheckbox(StringTable.get("IDS_SuggestAIPXNetwork"));
	suggestIPXNetEnabled.addItemListener(this);
	DialogUtil.constrain(enableIPX, suggestIPXNetEnabled, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	ipxNetPanel = new MyPanel();
	ipxNetPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
	DialogUtil.constrain(enableIPX, ipxNetPanel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
	labelsuggestedIPXNetNumber = new GrayLabel(StringTable.get("IDS_IPXNetwork:"));
	ipxNetPanel.add(labelsuggestedIPXNetNumber);
	// Text field restricted to hex digits, with both size arguments 8, matching a 32-bit IPX
	// network number.
	suggestedIPXNetNumber = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
	ipxNetPanel.add(suggestedIPXNetNumber);
	fInitialized = true;
	return true;
}

public boolean InitialiseControls()
{
	// Entries are looked up by key on the site; the fields they fill are the same objects
	// OKClicked later writes into.
	siteEnableIP = (Bool) site.get("EnableIP");
	siteIPDefaultRoute = (Bool) site.get("IPDefaultRoute");
	siteIPDefaultRouteMetric = (ConInt) site.get("IPDefaultRouteMetric");
	siteEnableIPX = (Bool) site.get("EnableIPX");
	siteSuggestIPXNetEnabled = (Bool) site.get("SuggestIPXNetEnabled");
	siteSuggestedIPXNetNumber = (HexAddress) site.get("SuggestedIPXNetNumber");
	// The default-route flag is loaded first because the enabling choice below reads the checkbox,
	// not the site value. For example, a site with IPDefaultRoute false leaves the metric spinner
	// and its label greyed.
	DialogUtil.setValue(siteIPDefaultRoute, ipDefaultRoute);
	DialogUtil.setValue(siteIPDefaultRouteMetric, ipDefaultRouteMetric, labelipDefaultRouteMetric);
	// Set Enabled State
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
	// The network number is loaded whatever the suggest flag is; the block below only greys it.
	DialogUtil.setValue(siteSuggestedIPXNetNumber, suggestedIPXNetNumber, labelsuggestedIPXNetNumber);

	// Set Enables
	if (!suggestIPXNetEnabled.isTrue())
	{
		((Component)suggestedIPXNetNumber).setEnabled(false);
		labelsuggestedIPXNetNumber.setEnabled(false);
	}
	else
	{
		((Component)suggestedIPXNetNumber).setEnabled(true);
		labelsuggestedIPXNetNumber.setEnabled(true);
	}
	DialogUtil.setValue(siteEnableIPX, enableIPX);
	return true;
}

public boolean OKClicked()
{
	DialogUtil.getValue(siteEnableIP, enableIP);
	// Nested values are written only when their parent box is checked. With IP disabled, the
	// site's default-route flag and metric keep their stored values.
	if ((enableIP.isTrue()))
	{
		DialogUtil.getValue(siteIPDefaultRoute, ipDefaultRoute);
		if ((ipDefaultRoute.isTrue()))
			siteIPDefaultRouteMetric.setModified(true);
		// The metric is copied whenever IP is enabled, including when the default route is off.
		DialogUtil.getValue(siteIPDefaultRouteMetric, ipDefaultRouteMetric);
	}
	DialogUtil.getValue(siteEnableIPX, enableIPX);
	if ((enableIPX.isTrue()))
	{
		DialogUtil.getValue(siteSuggestIPXNetEnabled, suggestIPXNetEnabled);
		// The IPX network number is copied only when both IPX and the suggest box are checked;
		// otherwise the site keeps its stored number.
		if ((suggestIPXNetEnabled.isTrue()))
			DialogUtil.getValue(siteSuggestedIPXNetNumber, suggestedIPXNetNumber);
	}
	// No validation happens here; the method always reports success.
	return true;
}

}
