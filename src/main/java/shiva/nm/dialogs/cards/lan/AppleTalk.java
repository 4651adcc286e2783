/*
 * Edits the AppleTalk settings of the first line in a LAN list: the start and end network numbers,
 * a locked flag, a list of zone names and a default zone. The constructor picks the header image
 * and sets allNull when the slot or the list is missing. CreateControls must run before
 * InitialiseControls, because InitialiseControls fills those widgets from the copy() of the line's
 * ETALK2 protocol. The Add, Remove and Make Default handlers edit that copy's zone list and
 * default zone directly. checkControls validates the typed numbers, and OKClicked writes them into
 * the copy and stores it on the line under ETALK2.
 */
package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.LANETALKProtocol;
import shiva.nm.clientconfig.LANETALKZone;
import shiva.nm.clientconfig.LANETALKZoneList;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;

public class AppleTalk extends  DialogPanel implements DialogClient,ActionListener,ItemListener{
	/**
	 * Makes CreateControls build the widgets only once; a second call returns false and changes
	 * nothing.
	 */
	boolean fInitialized=false;
	/**
	 * Set when the slot, the list or its first line is null; InitialiseControls, checkControls and
	 * OKClicked then return true without touching any model object.
	 */
	boolean allNull=false;
	static ErrorList errorList;
	Device m_device;
	Slot m_slot;
	LANList m_lines;
        PicturePanel picturePanel;
        MyPanel mainPanel;
        GroupPanel networkPanel;
        GrayLabel labelstart;
        TSLtdTextField start;
        GrayLabel labelend;
        TSLtdTextField end;
        TSCheckbox locked;
        GroupPanel entryPanel;
        GrayLabel labelzone;
        TSLtdTextField zone;
        Button add;
	MultiColumnList list;
	MyPanel bottomButtonPanel;
        Button makeDefault;
        Button remove;
        MyPanel defaultPanel;
        GrayLabel labeldefault;
        GrayLabel deflt;
	/**
	 * Set while one of the button handlers runs so that further Add, Remove or Make Default clicks
	 * are ignored; each return path after it is set clears it again.
	 */
	boolean buttonClicked=false;
        ConString co_StartNet;
        ConString co_EndNet;
        ConString co_Start_End;
        Bool co_Locked;
        LANETALKZoneList co_ZoneList;
        LANETALKProtocol etalk;
        /**
         * realEtalk is the protocol stored on the line; etalk is its copy() and is the object that
         * the controls and handlers edit.
         */
        LANETALKProtocol realEtalk;
        ConString co_DefaultZone;
        LAN line;

        Image bigImage;

	/**
	 * Sets each field declared by the runtime class to null through reflection, including the
	 * static errorList, ignoring any exception a set throws, and then returns the result of
	 * DialogPanel.dispose.
	 */
	public boolean dispose()
	{
		Field[] refs = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++)
		{
			try
			{
				refs[i].set( this, null );
			}
			catch( Exception e )
			{}
		}
        return super.dispose();
	}




	public AppleTalk(Device d, Slot sl, LANList lines) {
		m_device=d;
		m_slot=sl;
		m_lines=lines;
		// The slot's own image is used only when both slot and list are present; otherwise the
		// generic LAN card image is loaded and the panel becomes inert.
		if(m_slot!=null && m_lines!=null)
			bigImage=SLUtil.getBigSlotImage(m_slot);
		else {
			allNull=true;
			bigImage=DialogUtil.getImage(ResUtil.get("IDR_LANCARD_32GIF"));
		}
	}

	public boolean CreateControls() {
		if(fInitialized)
			return false;
		setLayout(new GridBagLayout());
		setHelpID("IDH_EthAppleTalk");

		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_EnterLanCardAppleTalkDetails"));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.NONE,
			GridBagConstraints.NORTHWEST,1.0,0,10,10,20,10);

                mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.BOTH,
			GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);


					networkPanel = new GroupPanel(ResUtil.get("IDS_Network"));
					networkPanel.setLayout(new GridBagLayout());
					networkPanel.setAlignLeft();
					DialogUtil.constrain(mainPanel,networkPanel,0,0,2,1,GridBagConstraints.HORIZONTAL,
						GridBagConstraints.WEST,1.0,1.0,0,0,10,0);

						labelstart = new GrayLabel(ResUtil.get("IDS_StartNetwork:"));
						DialogUtil.constrain(networkPanel,labelstart,0,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
						start = new TSLtdTextField(5,5,LtdTextField.DIGITS,true);
						DialogUtil.constrain(networkPanel,start,1,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
						labelend = new GrayLabel(ResUtil.get("IDS_EndNetwork:"));
						DialogUtil.constrain(networkPanel,labelend,2,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
						end = new TSLtdTextField(5,5,LtdTextField.DIGITS,true);
						DialogUtil.constrain(networkPanel,end,3,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
						locked = new TSCheckbox(ResUtil.get("IDS_Locked"));
						DialogUtil.constrain(networkPanel,locked,4,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

					entryPanel = new GroupPanel(ResUtil.get("IDS_ZoneEntry"));
					entryPanel.setLayout(new GridBagLayout());
					entryPanel.setAlignLeft();
					DialogUtil.constrain(mainPanel,entryPanel,0,1,1,1,GridBagConstraints.HORIZONTAL,
						GridBagConstraints.NORTHWEST,0.9,0.0,0,0,10,0);

						labelzone = new GrayLabel(ResUtil.get("IDS_ZoneName:"));
						DialogUtil.constrain(entryPanel,labelzone,0,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
						zone = new TSLtdTextField(20,32);
						DialogUtil.constrain(entryPanel,zone,1,0,1,1,GridBagConstraints.HORIZONTAL,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,10);

					add = new Button(ResUtil.get("IDS_Add"));
					add.addActionListener(this);
					DialogUtil.constrain(mainPanel,add,1,1,1,1,GridBagConstraints.HORIZONTAL,
						GridBagConstraints.NORTHWEST,0.1,0.0,0,10,0,0);

					String[] listHeadings={ResUtil.get("IDS_ZoneName")};
					list = new MultiColumnList(listHeadings);
					// Selection changes reach itemStateChanged, which re-runs greyAndFill to
					// enable or disable Make Default and Remove.
					list.addItemListener(this);
					DialogUtil.constrain(mainPanel,list,0,2,1,1,GridBagConstraints.BOTH,
						GridBagConstraints.NORTHWEST,0.9,1.0,0,0,10,0);

					bottomButtonPanel = new MyPanel();
					// Two rows and one column with a 10 pixel vertical gap, stacking Make Default
					// above Remove.
					bottomButtonPanel.setLayout(new GridLayout(2,1,0,10));
					DialogUtil.constrain(mainPanel,bottomButtonPanel,1,2,1,1,GridBagConstraints.HORIZONTAL,
						GridBagConstraints.NORTHWEST,0.1,0.0,0,10,10,0);

						makeDefault = new Button(ResUtil.get("IDS_MakeDefault"));
						makeDefault.addActionListener(this);
						remove = new Button(ResUtil.get("IDS_Remove"));
						remove.addActionListener(this);
						bottomButtonPanel.add(makeDefault);
						bottomButtonPanel.add(remove);

					defaultPanel = new MyPanel();
					defaultPanel.setLayout(new GridBagLayout());
					DialogUtil.constrain(mainPanel,defaultPanel,0,3,1,1,GridBagConstraints.HORIZONTAL,
						GridBagConstraints.WEST,0.9,0.0,0,0,0,0);

						labeldefault = new GrayLabel(ResUtil.get("IDS_DefaultZone:"));
						DialogUtil.constrain(defaultPanel,labeldefault,0,0,1,1,GridBagConstraints.NONE,
							GridBagConstraints.WEST,0.0,1.0,0,0,0,0);
						// Starts empty; updateList puts the default zone's text here once the
						// model is read.
						deflt = new GrayLabel("");
						DialogUtil.constrain(defaultPanel,deflt,1,0,1,1,GridBagConstraints.HORIZONTAL,
							GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

		fInitialized=true;
		return true;
	}

	public boolean InitialiseControls() {
		if(allNull)
			return true;

		// Only the first LAN in the list is edited.
		line=(LAN)m_lines.elementAt(0);
		if(line==null) {
			allNull=true;
			return true;
		}
                realEtalk=(LANETALKProtocol)line.get("ETALK2");
		// All edits go to this copy, so the line keeps its old ETALK2 object until OKClicked
		// stores etalk back.
		etalk=(LANETALKProtocol)realEtalk.copy();
		// zone name entry
		co_Start_End=(ConString)etalk.get("Net");
		co_Locked=(Bool)etalk.get("Locked");
		co_DefaultZone=(ConString)etalk.get("DefaultZone");
		co_ZoneList=(LANETALKZoneList)etalk.get("Zone");

		// zone net no
                co_StartNet=(ConString)etalk.get("StartNet");
                co_EndNet=(ConString)etalk.get("EndNet");


		// Fills the two number fields and the checkbox from the copy's values before the zone rows
		// are built.
		DialogUtil.setValue(co_StartNet,start,labelstart);
		DialogUtil.setValue(co_EndNet,end,labelend);
		DialogUtil.setValue(co_Locked,locked);
		updateList();
		// The Make Default and Remove buttons are set from whether a row is selected after the
		// rows are loaded.
		greyAndFill();

		return true;
	}

	public boolean checkControls() {
		if(allNull)
			return true;
		try {
			// A tristate value skips the field check, so an unchanged mixed value is not rejected.
			if(!co_StartNet.isTristate() && !DialogUtil.checkValue(co_StartNet,start))
				throw new UserException("IDS_YouHaveEnteredAnInvalidStartNet",start);
			if(!co_EndNet.isTristate() && !DialogUtil.checkValue(co_EndNet,end))
				throw new UserException("IDS_YouHaveEnteredAnInvalidEndNet",end);
		}
		catch( UserException e) {
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}

		// we must test existing things
		LANETALKProtocol copy=(LANETALKProtocol)etalk.copy();
		// The typed numbers go into a second copy rather than into etalk, so this check leaves
		// etalk unchanged whatever the result.
		ConString startNet=(ConString)copy.get("StartNet");
		ConString endNet=(ConString)copy.get("EndNet");
		DialogUtil.getValue(startNet,start);
		DialogUtil.getValue(endNet,end);

		// A null or empty error list passes; otherwise the errors are shown, and only a Cancel
		// choice keeps the dialog open by returning false.
		ErrorList el=copy.whatsWrong();
		if(el==null)
			return true;
        if(el.size()==0)
            return true;
		int ret = ErrorBox.ShowErrors( DialogUtil.getApplet(this), DialogUtil.getFrame(this), m_device,el, ResUtil.get("IDS_Error") );
		if(ret==ErrorBox.CANCEL)
			return false;
		return true;
	}

	/**
	 * Zone and default zone edits are already in etalk from the handlers; this step adds the typed
	 * numbers and the lock flag, then replaces ETALK2 on the line with etalk.
	 */
	public boolean OKClicked() {
		if(allNull)
			return true;
		DialogUtil.getValue(co_StartNet,start);
		DialogUtil.getValue(co_EndNet,end);
		DialogUtil.getValue(co_Locked,locked);
		line.set("ETALK2",etalk);
		return true;
	}

	public void actionPerformed(ActionEvent ev) {
		if(ev.getSource()==add && !buttonClicked) {
            boolean entryAdded=false;
            ListItem intListItem;
            LANETALKZone newZone;
            ErrorList el;
			buttonClicked=true;
			String textName=zone.getText();

			// check if it's an empty string
			if(textName.equals("")) {
				buttonClicked=false;
				return;
			}

			DialogUtil.waitOn(add);

			// create new entry to add
			newZone=(LANETALKZone)co_ZoneList.newEntry();
			ConString newZoneName=(ConString)newZone.get("Name");
			newZoneName.setValue(textName);
			newZone.setName(textName);
			// A null error list adds the zone straight away; otherwise only an Ignore choice in
			// the error box continues, and any other choice leaves the typed text in place.
			el=co_ZoneList.whatsWrongWithEntry(newZone);
			if(el!=null && ErrorBox.ShowErrors(DialogUtil.getApplet(this),
					DialogUtil.getFrame(this),m_device,el,ResUtil.get("IDS_Error"))
					!=ErrorBox.IGNORE) {
				DialogUtil.waitOff(add);
				buttonClicked=false;
				return;
			}
			// Matching entries are removed before the new zone is appended, so the model ends with
			// the new zone in place of any earlier one.
			co_ZoneList.removeDuplicates(newZone);
			co_ZoneList.addElement(newZone);
			// add to list box
			String name=newZoneName.getValue();
			// Rows showing the name in any case, as removeDuplicates matches it, refer to zones
			// just removed; they are dropped so that the only row of the name refers to the new zone.
			for(int i=list.countItems()-1;i>=0;i--)
				if(list.getCellValue(i,0).equalsIgnoreCase(name))
					list.delItem(i);
			String[] itemStrings=new String[1];
			itemStrings[0]=name;
			// The zone object rides on the row as its tagalong, which Remove and Make Default read
			// back.
			intListItem=new ListItem(itemStrings,null,newZone);
			list.addItem(intListItem);
			list.repaint();
			// The entry field is cleared and refocused so the next zone can be typed at once.
			zone.setText("");
			zone.requestFocus();
			greyAndFill();
			buttonClicked=false;
			DialogUtil.waitOff(add);
			return;
		}
		// With no row selected the click is ignored before buttonClicked is set.
		if(ev.getSource()==remove && !buttonClicked) {
			int yesOrNo;
			if(list.getSelectedItem()==null)
				return;
			buttonClicked=true;
			DialogUtil.waitOn(add);
			LANETALKZone zone=(LANETALKZone)list.getSelectedItem().getTagalong();
			ConString zoneName=(ConString)zone.get("Name");
			// The selected zone's name is compared case-sensitively with the default; if they
			// match, a different warning is shown and, on confirmation, the default is cleared in
			// the model and on the label.
			if(co_DefaultZone!=null && zoneName.getValue().equals(co_DefaultZone.getValue())) {
				yesOrNo=MessageBox.DoModal(DialogUtil.getApplet(this),
					DialogUtil.getFrame(this),
					ResUtil.get("IDS_YouAreAboutToRemoveTheDefaultZoneContinue?"),
					ResUtil.get("IDS_Warning"),12312);
				// Only a No answer cancels the removal; any other result goes on to remove the
				// zone.
				if(yesOrNo==MessageBox.NO) {
					DialogUtil.waitOff(add);
					buttonClicked=false;
					return;
				}
				co_DefaultZone.setValue("");
				deflt.setText("");
			}
			else {
				yesOrNo=MessageBox.DoModal(DialogUtil.getApplet(this),
					DialogUtil.getFrame(this),
					ResUtil.get("IDS_YouAreAboutToRemoveAnAppletalkZone?"),
					ResUtil.get("IDS_Warning"),12312);
				if(yesOrNo==MessageBox.NO) {
					DialogUtil.waitOff(add);
					buttonClicked=false;
					return;
				}
			}
			// The model entry is the tagalong of the selected row, so both removals target the
			// same zone.
			co_ZoneList.removeElement(zone);
			list.delItem(list.getSelectedIndex());
			greyAndFill();
			buttonClicked=false;
			DialogUtil.waitOff(add);
			return;
		}
		if(ev.getSource()==makeDefault && !buttonClicked) {
			if(list.getSelectedItem()==null)
				return;
			buttonClicked=true;
			DialogUtil.waitOn(add);
			LANETALKZone zone=(LANETALKZone)list.getSelectedItem().getTagalong();
			ConString name=(ConString)zone.get("Name");
			// A missing or tristate name leaves the current default zone unchanged.
			if(name!=null)
				if(!name.isTristate()) {
					co_DefaultZone.setValue(name.getValue());
					deflt.setText(name.getValue());
				}
			greyAndFill();
			buttonClicked=false;
			DialogUtil.waitOff(add);
			return;
		}
		return;
	}

	/**
	 * Only selection changes in the zone list matter; other item events are ignored.
	 */
	public void itemStateChanged(ItemEvent ev) {
		if(ev.getSource()==list)
			greyAndFill();
		return;
	}

	public void dialogDismissed(Dialog d) {
		return;
	}

    /**
     * Appends one row per zone in co_ZoneList without clearing the list first, so it relies on
     * starting from an empty list. Each row shows the tristate text of the zone's name and carries
     * the zone as its tagalong. The default zone label is set only when its tristate text is not
     * null.
     */
    public void updateList()
	{
        for(int i=0; i < co_ZoneList.size(); i++)
		{
			LANETALKZone zone=(LANETALKZone)co_ZoneList.elementAt(i);
			ConString zoneName=(ConString)zone.get("Name");
            String[] itemStrings=new String[1];
			itemStrings[0]=DialogUtil.getTriStateString(zoneName);
            ListItem intListItem=new ListItem(itemStrings,null,zone);
			list.addItem(intListItem);
		}
		String defZone=DialogUtil.getTriStateString(co_DefaultZone);
		if(defZone!=null)
			deflt.setText(defZone);
	}

	/**
	 * Make Default and Remove are enabled exactly when a row is selected; Add is not touched here.
	 */
	public void greyAndFill()	{
		if(list.getSelectedItem()==null)
		{
			makeDefault.setEnabled(false);
			remove.setEnabled(false);
		}
		else
		{
			makeDefault.setEnabled(true);
			remove.setEnabled(true);
		}
	}
}
