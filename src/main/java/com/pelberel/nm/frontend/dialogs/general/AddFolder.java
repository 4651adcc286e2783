/*
 * Dialog page that asks for the name of a new folder. CreateControls builds a picture header and a
 * group holding a label and a name field. checkControls accepts the input only when the trimmed
 * name is not empty. Pressing Enter in the field calls OK on the enclosing dialog, and getResult
 * returns the text as typed.
 */
package com.pelberel.nm.frontend.dialogs.general;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;

//Implements the dialog for selecting the folder name for Adding a Folder
public class AddFolder extends DialogPanel implements ActionListener { 
	/**
	 * Makes CreateControls build the controls only once.
	 */
	boolean fInitialized = false;     
	PicturePanel picturePanel;
	public AddFolder() {
		super("IDH_AddFolder");
	}
	//The large bitmap for folders used by PicturePanel.
	Image bigImage = Toolkit.getDefaultToolkit().getImage(
		DialogUtil.getImageURL(StringTable.get("IDR_NEWFOLDER32")));
	GroupPanel mainPanel;
	TSLtdTextField name; //user will specify the folder name here

	public boolean CreateControls() {
		if (fInitialized) return false;

		setLayout(new GridBagLayout());
	
		picturePanel = new PicturePanel(bigImage, 
						StringTable.get("IDS_SpecifyName"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
		    GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,
		    1.0, 0,
		    10,10,10,10);

		mainPanel = new GroupPanel(StringTable.get("IDS_AddFolder"));
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setAlignLeft();
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1,
		    GridBagConstraints.BOTH, GridBagConstraints.NORTH,
		    1.0, 1.0,
		    0,10,10,10);
		Label nameLabel = 
		    new Label(StringTable.get("IDS_FolderName"));
		DialogUtil.constrain(mainPanel, nameLabel, 0, 0, 1, 1,
		    GridBagConstraints.NONE,GridBagConstraints.WEST,
		    0, 1.0,
		    0,10,0,0);
		name = new TSLtdTextField(15, 48);
		// The field's action events are handled in actionPerformed below.
		name.addActionListener(this);
		DialogUtil.constrain(mainPanel, name, 1, 0, 1, 1,
		    GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,
		    1.0, 1.0,
		    0,10,0,10);
		fInitialized = true;
		return true;
	}

	public boolean InitialiseControls() {
	    return true;
	}
	
	public boolean OKClicked() {
	    return true;
	}
	
	public boolean checkControls() {
		// A name of only spaces fails: "   " trims to length 0, so this returns false.
		// CreateControls must run first, or name is null.
		return name.getText().trim().length() > 0;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Events whose command is "limitReached" are ignored, so only other action events from the
		// field submit. The casts expect parent to be a TabDialogPanel whose own parent is an
		// OCHDialog; any other nesting throws ClassCastException.
		if ((e.getSource() == name)
			&& (!"limitReached".equals(e.getActionCommand()))) {
			// The name was entered in the textField, treat it as pressing
			// the OK button
			((OCHDialog)((TabDialogPanel)parent).parent).OKClicked();
		}
	}

	/**
	 * Not trimmed, so "  Docs " comes back with its spaces.
	 */
	String getResult() {
		return name.getText();
	}

    public void setFocusToTextField() {
	name.requestFocus();
    }
    
}
