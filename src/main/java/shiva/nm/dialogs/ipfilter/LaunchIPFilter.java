package shiva.nm.dialogs.ipfilter;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.io.IOException;
import java.util.Vector;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS4p5p7File;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.dialogs.utils.SuperLaunch;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

/**
 * This launch applet creates the IP filters panel,
 * manages all control interaction within it,
 * and applies the changes once the panel is dismissed.
 *
 * This applet accepts two parameters, "files" and "versions" and
 * expects them to be comma-delimited lists.  Paired with each file is
 * the corresponding NLC version number (ex. "5.2")
 *
 */

public class LaunchIPFilter extends Applet
    implements PanelClient {

    OCHPanel panel;
    Device device;
    String fName;
   
    /**
     * Returns null if the file cannot be opened.
     */
    Device newDevice(String nameStr, String versionStr) {
        try {
            Device device;
            
            // Versions are compared part by part as numbers. Those at or after "5.2" open as
            // LRAS5p2File, and the rest open as LRAS4p5p7File.
            if (SuperLaunch.versionAtLeast(versionStr, "5.2")) {
                device = new LRAS5p2File(nameStr);
            } else {
                device = new LRAS4p5p7File(nameStr);
            }
                
            return device;
            
        } catch(IOException io_exc) {
             Trace.debug("Error opening file '" + nameStr + "'.");
        }
        return null;
    }
    
    public void init() {
        super.init();
 
        IPFilterPlugIn plug = new IPFilterPlugIn();
        plug.registerMyBundles();
        Frame fr = DialogUtil.getFrame(this);
        fr.resize(plug.getDialogSize());
        fr.setTitle(plug.getDialogTitle());

        DialogUtil.setMainApplet(this);

        StringTable.selectLocale(this);
        DialogUtil.removeMenuBar(this);
        DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));
               
        CommaSepList fNames = new CommaSepList(getParameter("files"));
        CommaSepList versions = new CommaSepList(getParameter("versions"));
        int nfNames = fNames.countTokens();
        int nVersions = versions.countTokens();

        /*
         * create device(s) based on the files and version parameters
         */
        
        if (nfNames > 1) {
            MultiDevice mDev = new MultiDevice();
            DeviceList deviceList = mDev.getDeviceList();
        
            // Files and versions are paired in order. Unpaired extras are ignored, and files that
            // fail to open are left out of the device list.
            while (fNames.hasMoreTokens() && versions.hasMoreTokens()) {
                String fName = fNames.nextToken();
                String version = versions.nextToken();
        
                Device deviceFile = newDevice(fName, version);
                if(deviceFile != null)
                    ((Vector)deviceList).addElement(deviceFile);
            }
            
            device = mDev;
            
        } else if ((nfNames == 1) && (nVersions > 0)) {
            device = newDevice(fNames.nextToken(),
                versions.nextToken());
        } else {
             Trace.debug("Insufficient files or versions.");
             System.exit(0);
        }

        setLayout(new BorderLayout());

        if (device == null)
            return;

        IPFiltersDlg listDlg = new IPFiltersDlg(device);
        panel = new OCHPanel(this, listDlg);
        add("Center", panel);
    }

    public void panelDismissed(Panel p) {
        if (p == panel) {
            // Changes are applied only when the panel was not cancelled. The process exits either
            // way.
            if (!panel.wasCancelled()) {	
                ApplyChanges apply = 
                    (ApplyChanges)device.get("ApplyChanges");
                apply.apply();
            }
            System.exit(0);	
        } 
    }
}
