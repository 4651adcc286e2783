/*
 * Builds the three-tab SNMP settings panel for one device: it loads that device's SNMPConf, hands
 * the same device to the General, Community table and Trusted hosts tabs, and then creates and
 * initialises them. When OK is pressed, it runs the base class OK handling first and then writes
 * the configuration back to the device.
 */
package shiva.nm.dialogs.snmp;

import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class SNMPLaunchTab extends TabDialogPanel {

    Device dev;
    SNMPConf snmpConf;

    SNMPGeneral snmpGeneralTab;
    SNMPCommunities snmpCommunitiesTab;
    SNMPTrusted snmpTrustedTab;

    public SNMPLaunchTab(Device device) {

        // save device reference so we can pass on to tabs
        this.dev = device;
        // The device may have no SNMPConf; readDevice runs only when one is found, and the tabs
        // are still built either way.
        this.snmpConf = (SNMPConf)dev.get("SNMPConf");
        if (this.snmpConf != null)
            this.snmpConf.readDevice();

        this.snmpGeneralTab = new SNMPGeneral(device);
        this.snmpCommunitiesTab = new SNMPCommunities(device);
        this.snmpTrustedTab = new SNMPTrusted(device);

        this.addPanel(StringTable.get("IDS_General"), this.snmpGeneralTab);
        this.addPanel(StringTable.get("IDS_CommunityTable"), this.snmpCommunitiesTab);
        this.addPanel(StringTable.get("IDS_TrustedHosts"), this.snmpTrustedTab);


        // A failure here is only traced; the constructor goes on and still initialises the panels.
        if (!this.CreateControls()) {
            Trace.error(this, "LaunchTab CreateControls failed.");
        }

        if (!this.InitialisePanels()) {
            Trace.error(this, "LaunchTab InitialisePanels failed.");
        }
    }


    public boolean OKClicked() {

        // The base result is returned, but writeDevice below runs whether that result is true or
        // false.
        boolean result = super.OKClicked();

        // Commit our data to the device
        if (this.snmpConf != null)
            this.snmpConf.writeDevice();

        return result;
    }


}
