/*
 * Lets the user pick a card type and adds a new slot of that type for each requested position in a
 * slot list. CreateControls builds the list once, and InitialiseControls fills it from the Card
 * table of a fresh entry. checkControls builds and validates the new slots, and OKClicked puts
 * them into the list. Validation errors are kept in a static list shared by all instances and read
 * through getErrors.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringMap;

public class addCardDialog extends shiva.nm.dialogs.utils.DialogPanel {

	boolean m_fInitialized = false;
	static ErrorList errorList;
	Device dev;
	Slot slot;
	SlotList slotList;
	int[] indices;
	StringMap cardType;
	int adjuster;
	static ConStringTable cTypes;
	java.awt.Image bigImage;
	private Vector validNewSlots;		//new slots waiting to be added on OK
	PicturePanel picturePanel;

	MultiColumnList cardList;

	/**
	 * Clears every field declared by the runtime class, static ones included, so getErrors returns
	 * null afterwards; fields that reject null, such as the int and boolean ones, throw and are
	 * skipped.
	 */
	public boolean dispose(){
		Field[] refs=this.getClass().getDeclaredFields();
		for (int i=0; i<refs.length; i++) {
			try {
				refs[i].set(this, null);
			}catch (Exception e) {			}
		}
		return super.dispose();
	}

	public addCardDialog(Device device, SlotList sl, int[] in, int adj) {
		dev = device;
		slotList = sl;
		indices = in;
		adjuster= adj;
		bigImage = DialogUtil.getImage("IDR_ADDCARD_32GIF");
	}

	public boolean CreateControls() {

    	// A second call returns false without adding the controls again.
    	if (m_fInitialized) return false;

		setHelpID("IDH_SlotManAddCard");

		setLayout(new GridBagLayout());

		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_PleaseSelectACardTypeFromTheListBelow"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		String[] list_headings = new String[] {ResUtil.get("IDS_CardType")};
		cardList = new MultiColumnList(list_headings);
        DialogUtil.constrain(this, cardList, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 10, 10, 10, 10);
		cardList.setSortable(true);

		m_fInitialized = true;

		return true;
	}

	public boolean InitialiseControls() {

		// NewCardType is cleared, and a throwaway entry is made only to read its Card table of
		// types.
		ConStringTable nct = (ConStringTable)((ClientObject)slotList).get("NewCardType");
		nct.setValue(null);
		slot = (Slot)slotList.newEntry();
		cTypes=(ConStringTable)((ClientObject)slot).get("Card");
		if (cTypes == null) return false;


		String empty = ResUtil.get("IDS_Empty");
		String tristate = ResUtil.get("IDS_Tristate");
		String Ethernet = ResUtil.get("IDS_LRTempEthCard");
		String TokenRing = ResUtil.get("IDS_LRTempTkrCard");


        // List every card type except the empty, tristate and temporary LAN ones

		for (int i = 0; i < cTypes.size(); i++) {
			StringMap strMap = cTypes.elementAt(i);
			String  type = strMap.map();
			// Matching types are skipped; every other type becomes a row tagged with its
			// StringMap.
			if (type.equals(empty) || type.equals(tristate) || type.equals(Ethernet) || type.equals(TokenRing) ) {
			}
			else {
				ListItem cardListItem = new ListItem(new String[] {strMap.map()}, SLUtil.getSlotImage(type), strMap);
				cardList.addItem(cardListItem);
			}

			cardList.sort(0);
		}

		// Three rows beyond the item count, so 5 types give 8 rows.
		cardList.setMinVisibleRows(cardList.countItems()+3);
		
		return true;
	}

	public boolean checkControls() {

		if (cardList.getSelectedItem() == null) {
	    	MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), ResUtil.get("IDS_YouMustSelectACardType"), ResUtil.get("IDS_Error"), 1);
			return false;
		}

		// The tagalong of the chosen row is the StringMap stored when the list was filled.
		cardType = (StringMap)cardList.getSelectedItem().getTagalong();

		//set NewCardType
		//
		errorList = new ErrorList();
		validNewSlots = new Vector();
		ConStringTable newCardType = (ConStringTable)((ClientObject)slotList).get("NewCardType");
		newCardType.setValue(cardType.key());
			
		// Slot numbers are index plus one plus adjuster: indices {0, 2} with adjuster 1 give slots
		// 2 and 4.
		for (int n = 0; n < indices.length; n++) {
			//get a new slot
			Slot sl = SLUtil.createNewSlot(slotList, cardType, indices[n]+1 +adjuster);
			//validate the new slot, collect its errors and store it in validNewSlots
			ErrorList slErrors = ((ConfigList)slotList).whatsWrongWithEntry(sl);
			if (slErrors != null) {
				errorList.addErrorList(((ConfigList)slotList).whatsWrongWithEntry(sl));
		    }	
			// Each slot is kept even if it has errors.
			validNewSlots.addElement(sl);
		}

		if (errorList.size() > 0) {
			// OK goes ahead with the listed errors unless the user cancels the error box.
			return (ErrorBox.ShowErrors(DialogUtil.getApplet(this),
											   DialogUtil.getFrame(this),
											   dev,
											   errorList,
											   ResUtil.get("IDS_Error"))
														!= ErrorBox.CANCEL);
		}


		return true;
	}

	public boolean OKClicked() {
		
		
		for ( int i = 0; i < validNewSlots.size(); i++) {
			Slot newOne= (Slot)validNewSlots.elementAt(i);
			int slotNum=((ConInt)((ClientObject)newOne).get("Number")).getValue();
			// Any slot already using that number is removed first, so the list keeps one slot per
			// number.
			Slot oldOne=slotList.findEntry(slotNum);
			if (oldOne != null) {
				((ConfigList)slotList).removeElement(oldOne);
			}
			((ConfigList)slotList).addElement(newOne);
		
		}
		
		validNewSlots = null; // So memory can be garbage collected...

		return true;

	}


	public static ErrorList getErrors() {
		return errorList;
	}

}
