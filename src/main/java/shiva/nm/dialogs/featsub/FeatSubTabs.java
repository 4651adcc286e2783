/*
 * Builds the two-tab feature dialog for one device, reading the device's feature table first if it
 * has not been read, then handing that same table to both tabs.
 */
package shiva.nm.dialogs.featsub;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.clientstats.FeatureTable;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class FeatSubTabs extends TabDialogPanel
{
	public FeatSubTabs(Device device)
	{
		featureTable=(FeatureTable) device.get("FeatureTable");
		if (!featureTable.getStatus())
			featureTable.readDevice();

		licensesTab=new LicensesTab(device,featureTable);
		featuresTab=new FeaturesTab(device,featureTable);

		addPanel(ResUtil.get("IDS_License_Configuration"), licensesTab);
		addPanel(ResUtil.get("IDS_Feature_Status"), featuresTab);

		// Panels are initialised only after controls are created; a failed creation stops here and
		// leaves them uninitialised.
		if (!CreateControls())
		{
			Trace.error(this,"FeatSubTabs CreateControls failed.");
			return;
		}
		if (!InitialisePanels())
		{
			Trace.error("FeatSubTabs InitialisePanels failed.");
		}
	}
	
	LicensesTab licensesTab;
	FeaturesTab featuresTab;
	
	FeatureTable featureTable;

}
