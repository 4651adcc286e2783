/*
 * Builds and reads a dialog page for sending a stored configuration file to devices. The user
 * picks one source file, one or more destination devices, which part to send, overwrite or merge,
 * and which destination settings to keep. CreateControls lays out the widgets once.
 * InitialiseControls then fills both lists from the DeviceManager, and the package-private
 * accessors turn the current widget states into answers for the caller. Each list row carries its
 * descriptor object, so getFilename and getDevices return data rather than display text.
 */
package com.pelberel.nm.frontend.dialogs.setconfig;

import com.pelberel.nm.frontend.devicemanager.DeviceDescriptor;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.FilesDescriptor;
import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

/**
 * Registers itself as item listener on all five radio buttons, but only the part-to-send buttons
 * have any effect in itemStateChanged.
 */
public class SetConfig extends DialogPanel implements JCItemListener {

    /**
     * Guards CreateControls so widgets are built only once; a second call returns false and leaves
     * the existing widgets in place.
     */
    boolean fInitialized = false;
    PicturePanel picturePanel;
    Image bigImage;

    MyPanel mainPanel;
    MultiColumnList sourceList;
    MultiColumnList destList;
    GrayLabel sourceLabel;
    GrayLabel destLabel;
    GroupPanel configPartPanel;
    TSRadioButtonGroup configPart;
    TSRadioButton configAndUsers;
    TSRadioButton config;
    TSRadioButton users;
    GroupPanel sendPanel;
    TSRadioButtonGroup sendOptions;
    TSRadioButton overwrite;
    TSRadioButton merge;
    GroupPanel retain;
    TSCheckbox retainName;
    TSCheckbox retainIPAddress;
    TSCheckbox retainNetmask;
    TSCheckbox retainDefRouter;

    GroupPanel saveConfig;
    TSCheckbox saveConfigToFile;


    /**
     * Source of the file and device descriptors that InitialiseControls puts into the two lists.
     */
    DeviceManager deviceManager;

    public SetConfig(DeviceManager dm) {
        super("IDH_SetConfig");
        deviceManager = dm;
        // Loaded here so that CreateControls can hand it to the picture panel.
        bigImage = DialogUtil.getImage("IDR_SetConfig32");
    }

    /**
     * Must run before InitialiseControls, the accessors or any item event, because until then
     * every widget field is still null.
     */
    public boolean CreateControls() {
        if ( fInitialized )
            return false;

        // Row 0 holds the picture panel, whose message gets the resolved IDS_ShivaNetManager text
        // for its {0} placeholder. Row 1 holds the main panel, which takes all extra height
        // (weighty 1.0 against 0.0).
        setLayout( new GridBagLayout() );

        // add the image and the explanatory text
        picturePanel = new PicturePanel( bigImage, ResUtil.get("IDS_SelectSourceAndDestination",ResUtil.get("IDS_ShivaNetManager")));
        DialogUtil.constrain( this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 0, 10);


        // main panel for the controls
        mainPanel = new MyPanel();
        mainPanel.setLayout( new GridBagLayout() );
        DialogUtil.constrain( this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

        // Source List of files
        sourceLabel = new GrayLabel( ResUtil.get("IDS_SourceFiles:") );
        DialogUtil.constrain( mainPanel, sourceLabel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 0, 0, 0, 0);

        String[] sourceHeaders = { ResUtil.get("IDS_FileName") } ;
        sourceList = new MultiColumnList(sourceHeaders);
        // Single selection, so getFilename deals with at most one selected file.
        sourceList.setMultipleMode(false);
        sourceList.setAtLeastOneSelected(true);
        DialogUtil.constrain( mainPanel, sourceList,  0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);

        // Destination List of devices
        destLabel = new GrayLabel( ResUtil.get("IDS_DestinationDevices:") );
        DialogUtil.constrain( mainPanel, destLabel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 0, 10, 0, 0);

        String[] destHeaders = { ResUtil.get("IDS_DeviceName") };
        destList = new MultiColumnList(destHeaders);
        // Multiple selection, so getDevices may return several descriptors.
        destList.setMultipleMode(true);
        destList.setAtLeastOneSelected(true);
        DialogUtil.constrain( mainPanel, destList,  1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 10, 0, 0);

        // What part of the config to send
        configPartPanel = new GroupPanel( ResUtil.get("IDS_PartToSend") );
        configPartPanel.setLayout( new GridBagLayout() );
        configPartPanel.setAlignLeft();
        // The three group panels sit on rows 2 to 4 below the lists and span both list columns.
        DialogUtil.constrain( mainPanel, configPartPanel, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 0, 0, 0);

        configPart = new TSRadioButtonGroup();
        configPart.dontUsePanel();

        configAndUsers = new TSRadioButton( ResUtil.get("IDS_SetConf_ConfigAndUsers"));
        configAndUsers.addItemListener( this );
        DialogUtil.constrain( configPartPanel, configAndUsers, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

        config = new TSRadioButton( ResUtil.get("IDS_SetConf_ConfigOnly"));
        config.addItemListener( this );
        DialogUtil.constrain( configPartPanel, config, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

        users = new TSRadioButton( ResUtil.get("IDS_SetConf_UsersOnly"));
        users.addItemListener( this );
        DialogUtil.constrain( configPartPanel, users, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

        // Grouping makes the three choices exclusive. With configAndUsers on by default,
        // sendConfig and sendUsers both start true.
        configPart.add( configAndUsers );
        configPart.add( config );
        configPart.add( users );
        configAndUsers.setState(true);

        // how to send to destination (overwrite or merge)
        sendPanel = new GroupPanel( ResUtil.get("IDS_SetConf_SendOptions") );
        sendPanel.setLayout( new GridBagLayout() );
        sendPanel.setAlignLeft();
        DialogUtil.constrain( mainPanel, sendPanel, 0, 3, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 0, 0, 0);

        sendOptions = new TSRadioButtonGroup();
        sendOptions.dontUsePanel();

        overwrite = new TSRadioButton( ResUtil.get("IDS_SetConf_Overwrite"));
        overwrite.addItemListener( this );
        DialogUtil.constrain( sendPanel, overwrite, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

        merge = new TSRadioButton( ResUtil.get("IDS_SetConf_Merge"));
        merge.addItemListener( this );
        DialogUtil.constrain( sendPanel, merge, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

        sendOptions.add( overwrite );
        sendOptions.add( merge );
        // Overwrite is the default, so mergeFile starts out false.
        overwrite.setState(true);

        // Retain destination  settings
        retain = new GroupPanel( ResUtil.get("IDS_Retain") );
        retain.setLayout( new GridBagLayout() );
        retain.setAlignLeft();
        DialogUtil.constrain( mainPanel, retain, 0, 4, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 0, 0, 0);

        retainName = new TSCheckbox( ResUtil.get("IDS_DeviceName") );
        // Every retain option starts checked, in line with the page message recommending that IP
        // information be kept.
        retainName.setState(true);
        DialogUtil.constrain( retain, retainName, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

        retainIPAddress = new TSCheckbox( ResUtil.get("IDS_RetainIPAddress") );
        retainIPAddress.setState(true);
        DialogUtil.constrain( retain, retainIPAddress, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

        retainNetmask = new TSCheckbox( ResUtil.get("IDS_RetainNetmask") );
        retainNetmask.setState(true);
        DialogUtil.constrain( retain, retainNetmask, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

        retainDefRouter = new TSCheckbox( ResUtil.get("IDS_RetainDefRouter") );
        retainDefRouter.setState(true);
        DialogUtil.constrain( retain, retainDefRouter, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);


        fInitialized = true;
        return true;
    }

    /**
     * Lists are not cleared first, so each call appends rows to whatever the lists already hold.
     */
    public boolean InitialiseControls() {
        initFileList();
        initDeviceList();
        return true;
    }

    private void initFileList() {
        Vector v = new Vector();
        // Skips null elements and drops repeats, as judged by equals, but only within this pass,
        // since the vector is local.
        for (Enumeration e = deviceManager.getFileDescriptors() ; e.hasMoreElements() ;) {
            Object object = e.nextElement();
            if (object != null && !v.contains(object)) {
                v.addElement(object);
                String[] name = new String[1];
                // Each non-null element must be a FilesDescriptor, or the cast throws
                // ClassCastException.
                name[0] = ((FilesDescriptor)object).getName();
                // The descriptor rides along as the row's tagalong; getFilename reads it back.
                sourceList.addItem( new ListItem(name, object) );
            }
        }
    }

    private void initDeviceList() {
        Vector v = new Vector();
        for (Enumeration e = deviceManager.getDeviceDescriptors() ; e.hasMoreElements() ;) {
            Object object = e.nextElement();
            if (object != null && !v.contains(object)) {
                v.addElement(object);
                String[] name = new String[1];
                name[0] = ((DeviceDescriptor)object).getName();
                // The device descriptor is stored as tagalong, and getDevices returns these
                // objects.
                destList.addItem( new ListItem(name, object) );
            }
        }
    }

    /**
     * Accessor methods
     */

    boolean retainIPAddress() {
        // Reads the live checkbox state at call time, not a copy taken when the dialog closed.
        return retainIPAddress.isTrue();
    }

    boolean retainNetmask() {
        return retainNetmask.isTrue();
    }

    boolean retainDefRouter() {
        return retainDefRouter.isTrue();
    }

    boolean retainName() {
        return retainName.isTrue();
    }

    boolean saveConfigToFile() {
        // A checkbox that was never built counts as unchecked.
        if (saveConfigToFile != null) {
            return saveConfigToFile.isTrue();
        } else {
            return false;
        }
    }

    boolean sendConfig() {
        // Example: with configAndUsers selected, sendConfig and sendUsers are both true. With
        // config selected, only sendConfig is true. With users selected, only sendUsers is true.
        return configAndUsers.isTrue() || config.isTrue();
    }

    boolean sendUsers() {
        return configAndUsers.isTrue() || users.isTrue();
    }

    boolean mergeFile() {
        return merge.isTrue();
    }

    String getFilename() {
        // Returns the file's path, not the name shown in the list. The result is null when nothing
        // is selected or the tagalong is not a FilesDescriptor.
        ListItem li = sourceList.getSelectedItem();
        if (li != null && li.getTagalong() != null && li.getTagalong() instanceof FilesDescriptor)
            return ((FilesDescriptor)li.getTagalong()).getPath();
        else
            return null;
    }

    Vector getDevices() {
        ListItem lis[] = destList.getSelectedItems();
        // Returns an empty vector instead of null when nothing is selected, so callers can iterate
        // without a null check. Element order follows getSelectedItems.
        if (lis != null && lis.length > 0) {
            Vector devices = new Vector(lis.length);
            for ( int i=0; i<lis.length; i++ ) {
                devices.addElement( lis[i].getTagalong() );
            }
            return devices;
        }
        else
            // return an empty vector
            return new Vector(0);
    }

    /**
     * Event handler method
     */
    public void itemStateChanged(JCItemEvent evt) {
        // Choosing users disables the retain group and its four checkboxes. Choosing
        // configAndUsers or config enables them again.
        if ( evt.getSource() == users ) {
            // disable 'retain' options
            retain.setEnabled(false);
            retainName.setEnabled(false);
            retainIPAddress.setEnabled(false);
            retainNetmask.setEnabled(false);
            retainDefRouter.setEnabled(false);
        } else if ( evt.getSource() == configAndUsers || evt.getSource() == config ) {
            // enable 'retain' options
            retain.setEnabled(true);
            retainName.setEnabled(true);
            retainIPAddress.setEnabled(true);
            retainNetmask.setEnabled(true);
            retainDefRouter.setEnabled(true);
        }
    }


}
