/*
 * Edits one boot-map entry, keyed by a MAC address, whose image, config and slot file paths are
 * typed in or browsed; there is no VROM field. CreateControls builds the fields and must come
 * first. initialiseControls loads mapFile and fills the fields from the entry for the MAC, or
 * starts a new entry. checkControls copies the fields into that shared mapEntry and validates
 * them, and OKClicked writes whatever mapEntry then holds back through mapFile. CancelClicked and
 * checkControls both refuse while the shared file chooser is open.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextField;
import java.io.File;

import joltz.GroupPanel;

import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.IPAddress;

public class EditMapFileEntryDialogNoVROM extends EditAllMapFileEntryDialog
{

    public EditMapFileEntryDialogNoVROM(TabDialogPanel tabdialogpanel)
    {
        super(tabdialogpanel);
    }

    public boolean CreateControls()
    {
        GroupPanel gpanel;
        setHelpID("IDH_RecoverDeviceEdit");
        setLayout(new GridBagLayout());
        PicturePanel picturepanel = new PicturePanel(bigImage, StringTable.get("IDS_EDITTABLEENTRY"));
        DialogUtil.constrain(this, picturepanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0D, 0.0D, 10, 10, 10, 10);
        gpanel = new GroupPanel(ResUtil.get("IDW_DETAILS"));
        gpanel.setLayout(new GridBagLayout());
        gpanel.setAlignLeft();
        // Fifteen characters fits the longest dotted-quad address, 255.255.255.255.
        addressTF = new LtdTextField(15, LtdTextField.IP_DIGITS, true);
        // The MAC is a read-only label; checkControls uses its text as both the entry name and the
        // MAC.
        macTF = new GrayLabel();
        ipPrompt = new GrayLabel(ResUtil.get("IDW_IPADDRESSPROMPT"));
        macPrompt = new GrayLabel(ResUtil.get("IDW_MACADDRESSPROMPT"));
        DialogUtil.constrain(gpanel, ipPrompt, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, macPrompt, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, addressTF, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, macTF, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        // The file rows start at 3 and leave row 2 of the group panel empty; GridBagLayout gives
        // an empty row no height.
        imagLabel = new GrayLabel(ResUtil.get("IDW_IMAGFILENAME"));
        confLabel = new GrayLabel(ResUtil.get("IDW_CONFFILENAME"));
        slotLabel = new GrayLabel(ResUtil.get("IDW_SLOTFILENAME"));
        DialogUtil.constrain(gpanel, imagLabel, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, confLabel, 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, slotLabel, 0, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        imagTF = new TextField(25);
        confTF = new TextField(25);
        slotTF = new TextField(25);
        DialogUtil.constrain(gpanel, imagTF, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, confTF, 1, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, slotTF, 1, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        imagBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
        confBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
        slotBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
        imagBrowseButton.addActionListener(this);
        confBrowseButton.addActionListener(this);
        slotBrowseButton.addActionListener(this);
        DialogUtil.constrain(gpanel, imagBrowseButton, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, confBrowseButton, 2, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, slotBrowseButton, 2, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(this, gpanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0D, 1.0D, 10, 10, 10, 10);
        // FileDialog needs a Frame owner, so a new Frame that is never shown is used; mode 0 is
        // FileDialog.LOAD.
        Frame f = new Frame();
        fileSelectDialog = new FileDialog(f, "Select file", 0);
        return true;
    }

    public boolean initialiseControls(String mac)
    {
        mapEntry = null;
        macTF.setText(mac);
        // If opening fails, loading fails or the MAC has no entry, mapEntry becomes a new
        // BootMapEntry holding only the MAC, so it is not null afterwards.
        if(mapFile.open())
        {
            if(mapFile.loadFile())
            {
                mapEntry = mapFile.getEntryOnMac(mac);
                if(mapEntry != null)
                {
                    // The string "null" marks an unset file name, and that field is left as it is;
                    // the IP address is copied without this test.
                    if(!mapEntry.imagFile.equalsIgnoreCase("null"))
                        imagTF.setText(mapEntry.imagFile);
                    if(!mapEntry.confFile.equalsIgnoreCase("null"))
                        confTF.setText(mapEntry.confFile);
                    if(!mapEntry.slotFile.equalsIgnoreCase("null"))
                        slotTF.setText(mapEntry.slotFile);
                    addressTF.setText(mapEntry.ipAddress);
                } else
                {
                    mapEntry = new BootMapEntry();
                    mapEntry.macAddress = mac;
                }
            } else
            {
                mapEntry = new BootMapEntry();
                mapEntry.macAddress = mac;
            }
        } else
        {
            mapEntry = new BootMapEntry();
            mapEntry.macAddress = mac;
        }
        return true;
    }

    public boolean OKClicked()
    {
        // mapFile.empty() runs first, and then only this one entry is added, under its name (the
        // MAC), before saveFile. The results of these calls are ignored and true is returned.
        mapFile.empty();
        mapFile.addEntry(mapEntry, mapEntry.name);
        mapFile.saveFile();
        return true;
    }

    public boolean CancelClicked()
    {
        // Cancel is refused while the file chooser is open, so the dialog stays up beneath it.
        if(fileSelectDialog.isVisible())
            return false;
        else
            return true;
    }

    public boolean checkControls()
    {
        // Fails with no message while the chooser is open.
        if(fileSelectDialog.isVisible())
            return false;
        
        String textMessage = new String();
        boolean ret = true;
        // mapEntry is updated before validation, so rejected values remain in it.
        mapEntry.name = macTF.getText();
        mapEntry.ipAddress = addressTF.getText();
        mapEntry.macAddress = macTF.getText();
        if(mapEntry.name.length() == 0)
        {
            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDNAME"), ResUtil.get("IDS_TFTP"), 4097);
            return false;
        }
        IPAddress ad = new IPAddress(mapEntry.ipAddress);
        if(!ad.isValid(mapEntry.ipAddress))
        {
            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIPADDRESS"), ResUtil.get("IDS_TFTP"), 4097);
            return false;
        }
        // Only the length is tested: twelve characters such as "00A0D1234567" pass, while a
        // colon-separated MAC of 17 characters fails.
        if(mapEntry.macAddress.length() != 12)
        {
            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDMACADDRESS"), ResUtil.get("IDS_TFTP"), 4097);
            return false;
        }
        mapEntry.imagFile = imagTF.getText();
        mapEntry.confFile = confTF.getText();
        mapEntry.slotFile = slotTF.getText();
        // Image and config are required and are checked in that order; the slot file is optional.
        // A required file that is missing on disk does not stop the check: its name is added to
        // textMessage and ret becomes false.
        if(!mapEntry.imagFile.equalsIgnoreCase(""))
        {
            File imagFileObj = new File(mapEntry.imagFile);
            if(!imagFileObj.exists())
            {
                ret = false;
                textMessage = textMessage.concat((new StringBuffer(" ")).append(mapEntry.imagFile).toString());
            } else
            if(!checkFile(mapEntry.imagFile, 2))
            {
                // The image file exists but checkFile rejects it under type code 2, so the check
                // stops.
                MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIMAGFILE"), ResUtil.get("IDS_UPGRADE"), 4097);
                return false;
            }
            if(!mapEntry.confFile.equalsIgnoreCase(""))
            {
                File confFileObj = new File(mapEntry.confFile);
                if(!confFileObj.exists())
                {
                    ret = false;
                    textMessage = textMessage.concat((new StringBuffer(" ")).append(mapEntry.confFile).toString());
                } else
                if(!checkFile(mapEntry.confFile, 4))
                    return false;
                // A blank slot field is allowed. It shows a warning and stores the "null" marker,
                // the same value initialiseControls and updateFiles treat as unset, and validation
                // goes on, so the method can still return true.
                if(slotTF.getText().length() != 0)
                {
                    if(!mapEntry.slotFile.equalsIgnoreCase(""))
                    {
                        File slotFileObj = new File(mapEntry.slotFile);
                        if(!slotFileObj.exists())
                        {
                            ret = false;
                            textMessage = textMessage.concat((new StringBuffer(" ")).append(mapEntry.slotFile).toString());
                        } else
                        if(!checkFile(mapEntry.slotFile, 3))
                        {
                            // The slot file exists but checkFile rejects it under type code 3, so
                            // the check stops.
                            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDSLOTFILE"), ResUtil.get("IDS_UPGRADE"), 4097);
                            return false;
                        }
                    } else
                    {
                        mapEntry.slotFile = "null";
                    }
                } else
                {
                    MessageBox.DoModal(this, ResUtil.get("IDS_SLOTFILEWARN"), ResUtil.get("IDS_UPGRADE"), 4097);
                    mapEntry.slotFile = "null";
                }
                // One message lists every missing file. For example, with an image that exists and
                // passes, a missing "c.cfg" and a missing "s.dat", textMessage is " c.cfg s.dat",
                // it is shown after the IDS_FILENOTFOUND text, and the method returns false.
                if(!ret)
                    MessageBox.DoModal(this, (new StringBuffer(String.valueOf(ResUtil.get("IDS_FILENOTFOUND")))).append(textMessage).toString(), ResUtil.get("IDS_UPGRADE"), 4097);
            } else
            {
                MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDCONFFILE"), ResUtil.get("IDS_UPGRADE"), 4097);
                return false;
            }
        } else
        {
            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIMAGFILE"), ResUtil.get("IDS_UPGRADE"), 4097);
            return false;
        }
        // True only when address and MAC pass, image and config exist and pass checkFile, and the
        // slot file is either blank or exists and passes.
        return ret;
    }

    /**
     * Copies the file names into their fields and skips "null", so a slot stored as "null" after a
     * blank entry leaves the slot field as it is.
     */
    public void updateFiles()
    {
        if(!mapEntry.imagFile.equalsIgnoreCase("null"))
            imagTF.setText(mapEntry.imagFile);
        if(!mapEntry.confFile.equalsIgnoreCase("null"))
            confTF.setText(mapEntry.confFile);
        if(!mapEntry.slotFile.equalsIgnoreCase("null"))
            slotTF.setText(mapEntry.slotFile);
    }

   
}
