/*
 * Builds a backup options page offering three radio choices: configuration and user list,
 * configuration only, or user list only. The last confirmed choice is kept in a static field
 * shared by every instance. The host calls CreateControls once to build the widgets. It then calls
 * InitialiseControls to set the button states from that remembered choice and the device, and
 * OKClicked to store the new choice. The two getters read the current button states for the
 * caller.
 */
package com.pelberel.nm.frontend.dialogs.backuptofile;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import joltz.GroupPanel;

import jclass.bwt.JCCheckbox;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class BackupOptions extends DialogPanel {
    boolean fInitialized=false;
    boolean plus;
    PicturePanel picturePanel;

    /**
     * Picks the help topic by device kind: a FileDevice gets its own topic, and any other device
     * gets the general one.
     */
    public BackupOptions(Device dev){
        device=dev;
        if(dev instanceof FileDevice){
          this.setHelpID("IDH_BackupFileDeviceConfig");
        }
        else {
          this.setHelpID("IDH_BackupConfig");
        }
    }

    Image bigImage=DialogUtil.getImage("IDR_BackupOptions");

    GroupPanel mainPanel;

    TSRadioButton configAndUsers, configOnly, usersOnly;
    TSRadioButtonGroup optionsRadios;

    Device device;
    /**
     * Index of the last confirmed choice: 0 is configuration and user list, 1 is configuration
     * only, 2 is user list only. Being static, it carries from one dialog to the next and starts
     * at 0.
     */
    private static int lastSelected;



    public boolean CreateControls(){

        // Later calls build nothing and return false, so the controls are never added twice.
        if(fInitialized)
            return false;

        setLayout(new GridBagLayout());
        picturePanel=new PicturePanel(bigImage,ResUtil.get("IDS_SpecifyBackupOptions"));
        DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1,0,10,10,10,10);
        mainPanel=new GroupPanel(ResUtil.get("IDS_BackupOptions"));
        mainPanel.setAlignLeft();
        mainPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1,1,0,10,10,10);
        configAndUsers=new TSRadioButton(ResUtil.get("IDS_ConfigAndUsers"));
        DialogUtil.constrain(mainPanel,configAndUsers,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1,1,0,10,0,0);
        configOnly=new TSRadioButton(ResUtil.get("IDS_ConfigOnly"));
        DialogUtil.constrain(mainPanel,configOnly,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1,1,0,10,0,0);
        usersOnly=new TSRadioButton(ResUtil.get("IDS_UsersOnly"));
        DialogUtil.constrain(mainPanel,usersOnly,0,2,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1,1,0,10,0,0);

        optionsRadios = new TSRadioButtonGroup();
        optionsRadios.dontUsePanel();
        optionsRadios.add(configAndUsers);
        optionsRadios.add(configOnly);
        optionsRadios.add(usersOnly);

        fInitialized=true;
        return true;
    }


    public boolean InitialiseControls(){

        Object list = getDevice().get("UserList");
        // A device without a "UserList" entry forces the choice to 1 and disables both options
        // that include users; the forced value stays in the static field for later dialogs.
        if (list==null){
        	lastSelected=1;
        	configAndUsers.setEnabled(false);
        	usersOnly.setEnabled(false);
        }
        // Only the button matching lastSelected is turned on; for example, 2 selects usersOnly.
        configAndUsers.setState(BackupOptions.lastSelected==0);
        configOnly.setState(BackupOptions.lastSelected==1);
        usersOnly.setState(BackupOptions.lastSelected==2);
    	return true;
    }


    public boolean OKClicked(){
    	// Checks in priority order: users only gives 2, otherwise configuration only gives 1,
    	// otherwise 0.
    	if (getUserListOnly())
        	BackupOptions.lastSelected=2;
    	else
    	if (getConfigOnly())
        	BackupOptions.lastSelected=1;
    	else
        	BackupOptions.lastSelected=0;

        return true;
    }

    Device getDevice(){
        return device;
    }

    boolean getUserListOnly(){
        // A checkbox state of 1 counts as selected.
        return ((JCCheckbox)usersOnly).getState()==1;
    }

    boolean getConfigOnly(){
        return ((JCCheckbox)configOnly).getState()==1;
    }

}
