/*
 * Applet that prepares a firmware boot upgrade between two devices. It names them from applet
 * parameters or defaults and checks the password on each. It then fetches the LRDevice's
 * configuration, puts both devices in a device list and opens the upgrade dialog for the LRDevice.
 * The upgrade itself runs through upgrade.apply when goButton fires.
 */
package shiva.nm.core.tftp;

import com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgHolder;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.clientaction.BootUpgrade;
import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.GetConfig;
import shiva.nm.core.DeviceList;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.LRDevice;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

public class Launch_BootpServer extends Applet implements ActionListener, DialogClient {

    Button goButton = new Button("GO");
    LRAS5p2Device  lras;
    String lrasHost = "203.0.113.75";
    LRDevice lr;
    String host = "203.0.113.80";
    String community = "Configure";
    String password = "<password>";
    MultiDevice mDev;
    
    BootUpgrade upgrade;
    CheckPassword pass;

    public void init() {
        Frame mainFrm = DialogUtil.getFrame(this);
        DialogUtil.setMainApplet ( this );        // have to call

        setVisible(false);

        setLocation(1000, 1000);

        setVisible(true);        // show applet after moving it

        // applet parameters lras, host and password name the two devices
        if (getParameter("lras") != null) lrasHost = getParameter("lras");
        if (getParameter("host") != null) host = getParameter("host");
        if (getParameter("password") != null) password = getParameter("password");
        // Both devices are opened with the same password value.
        lras = new LRAS5p2Device(lrasHost, password);
        lr = new LRDevice(host , password);
        mDev = new MultiDevice();
        
        upgrade = (BootUpgrade)lr.get("BootUpgrade");
        pass = (CheckPassword)lr.get("CheckPassword");
        
        // The LRDevice's password is checked before the LRAS5p2Device's, and pass is then reused
        // for the second check.
        pass.apply();
        
        pass = (CheckPassword)lras.get("CheckPassword");
        pass.apply();
        // the configuration the upgrade serves back to lr is its own: fetched, as opening a device does
        ((GetConfig)lr.get("GetConfig")).apply();
        
        // mDev's list ends up holding both devices, lras first.
        DeviceList  list = mDev.getDeviceList();

        list.addElement(lras);
        list.addElement(lr);

        // The dialog works on lr, the device whose BootUpgrade and configuration were prepared
        // above.
        FirmUpgHolder myDlg = new FirmUpgHolder(lr);
        OCHDialog dlgSelect = new OCHDialog(mainFrm, this, myDlg , "Firmware Upgrade",true );
        myDlg.setParent ( mainFrm );
        dlgSelect.setVisible(true);        // show dialog
    }

    public void actionPerformed(ActionEvent evt) {
        // Only goButton triggers the upgrade; other action sources are ignored.
        if(evt.getSource().equals(goButton)) {
            upgrade.apply();
        }
    }

    /**
     * Called when the dialog is closed. {@see DialogClient#dialogDismissed}.
     */
    public void dialogDismissed ( Dialog d ) {
    }
    
    // Center Applet on Screen
        public void centerOnScreen(Component comp){
        // Puts the component's centre at the screen centre: on a 1024 by 768 screen, a 200 by 100
        // component goes to 412, 334.
        comp.setLocation(comp.getToolkit().getScreenSize().width/2-comp.getSize().width/2,
                         comp.getToolkit().getScreenSize().height/2-comp.getSize().height/2);
        }
        
}
