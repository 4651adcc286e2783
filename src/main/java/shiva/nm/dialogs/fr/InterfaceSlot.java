/*
 * Lets the user pick the slot and line that a frame relay interface attaches to, from rows built
 * out of the device's slot list. Each qualifying card adds one row per line. Selecting a row shows
 * its slot and line in the attached-interface label. checkControls validates a copy of the
 * interface with the chosen values and keeps the errors in a static list that getErrors returns.
 * OKClicked writes the choice into the interface's own Slot and Line values.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FRInterface;
import shiva.nm.clientconfig.FRInterfaceList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.edit.LabelPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

public
class
InterfaceSlot
	extends			DialogPanel
	implements		DialogClient, ItemListener
{
	boolean					m_fInitialized = false;
	/**
	 * Static, so every InterfaceSlot shares it; it holds the result of the most recent
	 * checkControls call from any instance.
	 */
	static	ErrorList		errorList;

	Device					dev;
	FRInterfaceList			intList;
	FRInterface				fi;
	/**
	 * The Slot and Line values of fi itself; OKClicked writes the chosen row into them.
	 */
	ConInt					intSlot;
	ConInt					intLine;
	SlotList				slotList;
	/**
	 * slot, slotNumber and cardName are scratch fields that fillList overwrites for each entry.
	 */
	Slot					slot;
	ConInt					slotNumber;
	ConStringTable			cardName;

	PicturePanel			picturePanel;
	Panel					outerPanel;
	Panel					mainPanel;
	Panel					p1;
	Image					bigImage;
	LabelPanel				openingMessage;
	MultiColumnList			availInt;
	GrayLabel				resultLabel;
	GrayLabel				attachedInt;

	public
	InterfaceSlot(Device d, FRInterfaceList iList, FRInterface frInt, SlotList sList)
	{
		dev = d;
		intList = iList;
		fi = frInt;
		slotList = sList;
		bigImage = DialogUtil.getImage("IDR_FRInterface32");
	}

	public boolean
	CreateControls() {
		if (m_fInitialized) {
			return false;
		}
		setLayout(new GridBagLayout());
		setHelpID( "IDH_FRInterfaceSlot");

		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_SelectASlotLineCombination"));

		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,
										GridBagConstraints.WEST,1.0,0.0,10,10,10,10);
		outerPanel = new Panel();
		outerPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,outerPanel,0,1,1,1,GridBagConstraints.BOTH,
										 GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);
		mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(outerPanel,mainPanel,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,0,0,0);

		String[]		headers = {ResUtil.get("IDS_CardType"),ResUtil.get("IDS_Slot#"),ResUtil.get("IDS_Line#")};
		availInt = new MultiColumnList(headers);
		availInt.addItemListener(this);

		availInt.setMinVisibleRows(5);

		DialogUtil.constrain(mainPanel,availInt,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,
							1.0,1.0,0,0,0,0);

		p1 = new Panel();
		p1.setLayout(new GridBagLayout());
		DialogUtil.constrain(outerPanel,p1,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,
							1.0,0.0,10,0,0,0);

		resultLabel = new GrayLabel(ResUtil.get("IDS_AttachedWanInterface:"));

		DialogUtil.constrain(p1,resultLabel,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,
							0.0,0.0,0,0,0,0);

		attachedInt = new GrayLabel("");

		DialogUtil.constrain(p1,attachedInt,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,
							1.0,0.0,0,5,0,0);

		m_fInitialized = true;
		return true;
	}

	public boolean
	InitialiseControls() {
		// The list is filled before findEntry runs, because findEntry searches these rows for the
		// current slot and line.
		if (slotList != null) {
			fillList();
		}

		intSlot = (ConInt)fi.get("Slot");
		intLine = (ConInt)fi.get("Line");

		// If the interface does not have both values assigned, the label stays empty and no row is
		// selected.
		if (intSlot.isAssigned() && intLine.isAssigned()) {
			String slotStr = DialogUtil.getTriStateString(intSlot);
			String lineStr = DialogUtil.getTriStateString(intLine);

			Object[]	objArray = {ResUtil.get("IDS_Slot%1",slotStr),ResUtil.get("IDS_Line%1",lineStr)};

			String slotLineStr = ResUtil.get("IDS_%1/%2",objArray);

			attachedInt.setText(slotLineStr);

			int selected = findEntry();
			if (selected != -1) {
				availInt.select(selected);
			}
		}
		return true;
	}

	public boolean
	checkControls() {
		// Validation runs on a copy, so fi is unchanged until OKClicked. With no row selected, the
		// copy keeps fi's own slot and line. The method returns true either way, and callers read
		// the outcome through getErrors.
		FRInterface tempObject = (FRInterface) ((ConfigObject)fi).copy();
		int selected = availInt.getSelectedIndex();
		if (selected != -1) {
			String slotStr = availInt.getCellValue(selected,1);
			String lineStr = availInt.getCellValue(selected,2);
			// Takes the text after the first space as the number, so a cell such as "Slot 3" gives
			// 3; this relies on the cell text built by fillList.
			int slotNum = new Integer(slotStr.substring(slotStr.indexOf(" ") + 1)).intValue();
			int lineNum = new Integer(lineStr.substring(lineStr.indexOf(" ") + 1)).intValue();

			((ConInt)tempObject.get("Slot")).setValue(slotNum);
			((ConInt)tempObject.get("Line")).setValue(lineNum);
		}
		errorList = intList.whatsWrongWithEntry(tempObject);
		return true;
	}

	public boolean
	OKClicked() {
		int selected = availInt.getSelectedIndex();
		if (selected != -1) {
			String slotStr = availInt.getCellValue(selected,1);
			String lineStr = availInt.getCellValue(selected,2);
			int slotNum = new Integer(slotStr.substring(slotStr.indexOf(" ") + 1)).intValue();
			int lineNum = new Integer(lineStr.substring(lineStr.indexOf(" ") + 1)).intValue();

			intSlot.setValue(slotNum);
			intLine.setValue(lineNum);
		}
		return true;
	}

	/**
	 * Shows the selected row's slot and line cells, joined by the IDS_%1/%2 pattern, as the
	 * attached interface.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == availInt) {
			int selected = availInt.getSelectedIndex();
			String slotStr = availInt.getCellValue(selected,1);
			String lineStr = availInt.getCellValue(selected,2);

			Object[]	objArray = {slotStr,lineStr};

			attachedInt.setText(ResUtil.get("IDS_%1/%2",objArray));
		}
	}

	public static ErrorList getErrors() {
		return errorList;
	}

	public void dialogDismissed(Dialog d) {
	}

	public void fillList() {
		// Only slots whose card is not tristate and whose getCardType() is 1 add rows; each such
		// slot adds one row per line, numbered from 1.
		for (int i = 0;i < slotList.size(); i++) {
			slot = (Slot)slotList.elementAt(i);
			slotNumber = (ConInt)slot.get("Number");
			cardName = (ConStringTable)slot.get("Card");
			if (!cardName.isTristate()) {
				if (slot.getCardType() == 1) {
					CardsBundle bun = (CardsBundle)(Object)dev.get("CardsBundle");
					String temp = bun.getLineClassName(cardName.index());
					int numberOfLines = new Integer(temp.substring(temp.lastIndexOf(",") + 1)).intValue();
					for (int j = 0;j < numberOfLines;j++) {
						String[]			itemStrings = new String[3];
						itemStrings[0] = cardName.lookup();
						itemStrings[1] = ResUtil.get("IDS_Slot%1",slotNumber.toString());
						itemStrings[2] = ResUtil.get("IDS_Line%1",String.valueOf(j+1));

						ListItem	item = new ListItem(itemStrings,null);
						availInt.addItem(item);
					}
				}
			}
		}
		availInt.repaint();
	}

	/**
	 * Builds the slot and line cell text the same way fillList does, and returns the first row
	 * that matches both, or -1 when none does.
	 */
	public int findEntry() {
		String slotStr = ResUtil.get("IDS_Slot%1",DialogUtil.getTriStateString(intSlot));
		String lineStr = ResUtil.get("IDS_Line%1",DialogUtil.getTriStateString(intLine));
		for (int i = 0;i < availInt.countItems();i++) {
			ListItem item = availInt.getItem(i);
			String[] oldColumns = item.getColumns();
			if (oldColumns[1].equals(slotStr) && oldColumns[2].equals(lineStr))
				return i;
		}
		return -1;
	}
}
