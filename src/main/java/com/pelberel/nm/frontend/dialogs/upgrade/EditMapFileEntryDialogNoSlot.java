/*
 * Edits one boot-map entry, keyed by a MAC address, whose VROM, image and config file paths are
 * typed into text fields or picked with a shared file chooser. CreateControls must run first
 * because it creates every field that the other methods read or write. initialiseControls opens
 * and loads the inherited mapFile and fills the fields from the entry for that MAC, or starts a
 * new entry. checkControls copies the fields back into that same mapEntry and validates them, and
 * updateFiles pushes mapEntry's file names back into the fields.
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

/**
 * Declares no fields of its own; the controls, mapFile, mapEntry and fileSelectDialog it uses all
 * come from EditAllMapFileEntryDialog.
 */
public class EditMapFileEntryDialogNoSlot extends EditAllMapFileEntryDialog{


    public EditMapFileEntryDialogNoSlot(TabDialogPanel tabdialogpanel)
    {
        super(tabdialogpanel);
    }

    public boolean CreateControls()
    {
        GroupPanel gpanel;
        setHelpID("IDH_RecoverDeviceEdit");
        setLayout(new GridBagLayout());
        // The header picture sits in row 0 with a vertical weight of 0, so any extra height goes
        // to the details panel in row 1.
        PicturePanel picturepanel = new PicturePanel(bigImage, StringTable.get("IDS_EDITTABLEENTRY"));
        DialogUtil.constrain(this, picturepanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0D, 0.0D, 10, 10, 10, 10);
        gpanel = new GroupPanel(ResUtil.get("IDW_DETAILS"));
        gpanel.setLayout(new GridBagLayout());
        gpanel.setAlignLeft();
        // Fifteen characters is exactly the length of the longest dotted-quad address,
        // 255.255.255.255.
        addressTF = new LtdTextField(15, LtdTextField.IP_DIGITS, true);
        // The MAC is shown in a label, not an editable field; checkControls reads this label back
        // as both the entry name and the MAC.
        macTF = new GrayLabel();
        ipPrompt = new GrayLabel(ResUtil.get("IDW_IPADDRESSPROMPT"));
        macPrompt = new GrayLabel(ResUtil.get("IDW_MACADDRESSPROMPT"));
        // The group panel's grid puts prompts in column 0, inputs in column 1 and browse buttons
        // in column 2; rows 0 and 1 hold the address lines and rows 2 to 4 the file lines.
        DialogUtil.constrain(gpanel, ipPrompt, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, macPrompt, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, addressTF, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, macTF, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        vromLabel = new GrayLabel(ResUtil.get("IDW_VROMFILENAME"));
        imagLabel = new GrayLabel(ResUtil.get("IDW_IMAGFILENAME"));
        confLabel = new GrayLabel(ResUtil.get("IDW_CONFFILENAME"));
        DialogUtil.constrain(gpanel, vromLabel, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, imagLabel, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, confLabel, 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        vromTF = new TextField(25);
        imagTF = new TextField(25);
        confTF = new TextField(25);
        DialogUtil.constrain(gpanel, vromTF, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, imagTF, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, confTF, 1, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        vromBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
        imagBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
        confBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
        // All three browse buttons report to this dialog as their one ActionListener.
        vromBrowseButton.addActionListener(this);
        imagBrowseButton.addActionListener(this);
        confBrowseButton.addActionListener(this);
        DialogUtil.constrain(gpanel, vromBrowseButton, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, imagBrowseButton, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(gpanel, confBrowseButton, 2, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 10, 10, 10, 10);
        DialogUtil.constrain(this, gpanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0D, 1.0D, 10, 10, 10, 10);
        // FileDialog's constructor needs a Frame owner, so a new Frame that is never shown fills
        // that role; mode 0 is FileDialog.LOAD, an open-file chooser.
        Frame f = new Frame();
        // One chooser instance is kept and reused, and checkControls tests whether it is visible.
        fileSelectDialog = new FileDialog(f, "Select file", 0);
        return true;
    }

    public boolean initialiseControls(String mac)
    {
        mapEntry = null;
        macTF.setText(mac);
        // Three fallbacks (open fails, load fails, or no entry exists for the MAC) each end with a
        // new BootMapEntry that holds only the MAC, so mapEntry is not null after this method.
        if(mapFile.open())
        {
            if(mapFile.loadFile())
            {
                mapEntry = mapFile.getEntryOnMac(mac);
                if(mapEntry != null)
                {
                    // The literal string "null", in any case, marks an unset file name, and such a
                    // field is left as it is; the IP address is copied without this test.
                    if(!mapEntry.vromFile.equalsIgnoreCase("null"))
                        vromTF.setText(mapEntry.vromFile);
                    if(!mapEntry.imagFile.equalsIgnoreCase("null"))
                        imagTF.setText(mapEntry.imagFile);
                    if(!mapEntry.confFile.equalsIgnoreCase("null"))
                        confTF.setText(mapEntry.confFile);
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
        // Returns true even when the map file could not be opened or read.
        return true;
    }

    public boolean checkControls()
    {
        // While the chooser is open the check fails with no message, so the entry cannot be
        // accepted under it.
        if(fileSelectDialog.isVisible())
            return false;
        String textMessage = new String();
        boolean ret = true;
        // mapEntry is changed before any test runs, so values that are then rejected still stay in
        // it. The name comes from the MAC label, so it is empty only if initialiseControls was
        // given an empty MAC.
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
        // Only the length is tested: "00A0D1234567" passes, while the colon form
        // "00:A0:D1:23:45:67" has 17 characters and fails.
        if(mapEntry.macAddress.length() != 12)
        {
            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDMACADDRESS"), ResUtil.get("IDS_TFTP"), 4097);
            return false;
        }
        mapEntry.vromFile = vromTF.getText();
        mapEntry.imagFile = imagTF.getText();
        mapEntry.confFile = confTF.getText();
        // All three files are required and are checked in the order VROM, image, config. An empty
        // field stops the check with its own message. A file that is missing on disk does not stop
        // it: its name is added to textMessage, ret becomes false, and checking goes on.
        if(!mapEntry.vromFile.equalsIgnoreCase(""))
        {
            // A relative path is resolved against the process's working directory.
            File vromFileObj = new File(mapEntry.vromFile);
            if(!vromFileObj.exists())
            {
                ret = false;
                textMessage = textMessage.concat((new StringBuffer(" ")).append(mapEntry.vromFile).toString());
            } else
            if(!checkFile(mapEntry.vromFile, 1))
            {
                // The file exists but the inherited checkFile rejects it under type code 1, so the
                // check stops at once.
                MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDVROMFILE"), ResUtil.get("IDS_UPGRADE"), 4097);
                return false;
            }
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
                    // All the missing files are reported in one message. For example, with a
                    // missing "v.bin", a missing "i.bin" and a config file that exists and passes,
                    // textMessage is " v.bin i.bin"; it is shown after the IDS_FILENOTFOUND text,
                    // and the method returns false.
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
        } else
        {
            MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDVROMFILE"), ResUtil.get("IDS_UPGRADE"), 4097);
            return false;
        }
        // True only when name, address and MAC pass and all three files exist and pass checkFile.
        return ret;
    }

    /**
     * Copies mapEntry's three file names into their fields and skips any that hold the "null"
     * marker; the address and MAC fields are left alone.
     */
    public void updateFiles()
    {
        if(!mapEntry.vromFile.equalsIgnoreCase("null"))
            vromTF.setText(mapEntry.vromFile);
        if(!mapEntry.imagFile.equalsIgnoreCase("null"))
            imagTF.setText(mapEntry.imagFile);
        if(!mapEntry.confFile.equalsIgnoreCase("null"))
            confTF.setText(mapEntry.confFile);
    }



}
