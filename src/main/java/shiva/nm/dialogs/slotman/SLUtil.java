/*
 * Static helpers for the slot-manager dialogs. They turn Slot config objects into display rows and
 * icons, map card-type codes to and from MIB values, and name and number a card's lines. They also
 * fill in newly created slots, open a card's edit dialog by a class name taken from CardsBundle,
 * and tell whether a device supports discovery. Two pieces of static state are shared. The icon
 * arrays are loaded once, on first use by any image getter. firstInt is seeded by setFirstInt and
 * advanced by setCardAndLines for each WAN interface it numbers, so it must be seeded before slots
 * are created.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.util.Vector;

import joltz.ListItem;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.UART;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceList;
import shiva.nm.core.ParamObject;
import shiva.nm.core.ParamObjects;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringMap;

/**
 * This is a generic class. It houses any kind of useful miscellaneous methods.
 */
public class SLUtil
{
	/**
	 * 16-pixel icons indexed by Slot card-type code 0..12, filled together with images32 by
	 * loadSlotImages.
	 */
	static Image images16[] = null;
	static Image images32[] = null;
    /**
     * Next value for a WAN interface's "Number"; it keeps its value across calls, so consecutive
     * createNewSlot calls continue the same sequence.
     */
    static int firstInt;
 
	/**
	 * Passes a null discovery text, so column 2 shows the not-known string.
	 */
	static String[] getSlotAsStrings(Slot slot, int slotnum)
	{
		return getSlotAsStrings(slot, slotnum, null);
	}

	/**
	 * Builds the five columns of a slot row: 0 location label, 1 card name, 2 the caller's
	 * discovery text, 3 clock and 4 enabled.
	 */
	static String[] getSlotAsStrings(Slot slot, int slotnum, String disco)
	{
		String[] itemStrings = new String[5];
		
		// A null slot means nothing is configured at slotnum; for slotnum 3 the row is "Slot 3",
		// the Empty, None and No strings, plus the discovery text.
		if (slot == null)
		{
			itemStrings[0] = new StringBuffer().append("Slot ").append(slotnum).toString();
			itemStrings[1] = ResUtil.get("IDS_Empty");
			itemStrings[3] = ResUtil.get("IDS_None");
			itemStrings[4] = ResUtil.get("IDS_No");
			if (disco == null)
			{
				itemStrings[2] = ResUtil.get("IDS_NotKnown");
			} else
			{
				itemStrings[2] = disco;
			}
		} else
		{
			String slotName;
			slotName = ((ConfigObject)slot).getName();
			
			if (slotName != null)
			{
				// The fixed LAN locations named "Ethernet" and "Token_Ring" are labelled from
				// resources, not by slot number, and disco is ignored for them.
				if (slotName.equals("Ethernet"))
				{
					itemStrings[0] = ResUtil.get("IDS_ETH");
					
					itemStrings[1] = ResUtil.get("IDS_Ethernet");
					
					itemStrings[2] = ResUtil.get("IDS_Ethernet");
					
					// no clock on Ethernet location
					itemStrings[3] = ResUtil.get("IDS_None");
					
					itemStrings[4] = ResUtil.get("IDS_Yes");
					
					// no further processing needed on these cards
					return itemStrings;
				}
				
				if (slotName.equals("Token_Ring"))
				{
					itemStrings[0] = ResUtil.get("IDS_TR");
					
					itemStrings[1] = ResUtil.get("IDS_TokenRing");
					
					itemStrings[2] = ResUtil.get("IDS_TokenRing");
					
					// no clock on Token Ring location
					itemStrings[3] = ResUtil.get("IDS_None");
					
					itemStrings[4] = ResUtil.get("IDS_Yes");
					
					// no further processing needed on these cards
					return itemStrings;
				}
			}				
			
			itemStrings[0] = new StringBuffer().append("Slot ").append(slotnum).toString();
			
			ConStringTable cardType;
			cardType = (ConStringTable)((ClientObject)slot).get("Card");
			// An indeterminate (tristate) card value shows a question mark instead of a looked-up
			// name.
			if (((Primitive)cardType).isTristate())
			{
				itemStrings[1] = ResUtil.get("IDS_QuestionMark");
			} else
			{
				// lookup gives the display text of the table's current value; a null result falls
				// back to the not-known string.
				String cardString = ((ConStringTable)((ClientObject)slot).get("Card")).lookup();
				if (cardString != null)
				{
					itemStrings[1] = cardString;
				} else
				{
					itemStrings[1] = ResUtil.get("IDS_NotKnown");
				}
			}
			
			ConStringTable clockType;
			clockType = (ConStringTable)((ClientObject)slot).get("Clock");
			// Clock and Enabled may be absent from a slot: a missing Clock reads as None and a
			// missing Enabled reads as Yes.
			if (clockType == null)
			{
				itemStrings[3] = ResUtil.get("IDS_None");
			} else
			if (((Primitive)clockType).isTristate())
			{
				itemStrings[3] = ResUtil.get("IDS_QuestionMark");
			} else
			{
				String str = clockType.lookup();
				if (str != null)
				{
					itemStrings[3] = str;
				} else
				{
					itemStrings[3] = ResUtil.get("IDS_None");
				}
			}

			Bool cardEnabled;
			cardEnabled = (Bool)((ClientObject)slot).get("Enabled");
			if (cardEnabled == null)
			{
				itemStrings[4] = ResUtil.get("IDS_Yes");
			} else
			if (((Primitive)cardEnabled).isTristate())
			{
				itemStrings[4] = ResUtil.get("IDS_QuestionMark");
			} else
			if (((Bool)((ClientObject)slot).get("Enabled")).isTrue())
			{
				itemStrings[4] = ResUtil.get("IDS_Yes");
			} else
			{
				itemStrings[4] = ResUtil.get("IDS_No");
			}

			if (disco == null)
			{
				itemStrings[2] = ResUtil.get("IDS_NotKnown");
			} else
			{
				itemStrings[2] = disco;
			}
		}

		return itemStrings;
	}

	// Maps a MIB card type value onto the card type code used by Slot
	public static int translateMIBCardTypeToASCardType(int cardType)
	{
		// Not one-to-one with the reverse mapping: MIB 2 and 5 both give 9, 3 and 7 give 6, 6 and
		// 8 give 8, and unlisted values give 9. So a round trip can change the value, e.g. MIB 5 →
		// 9 → 2.
		switch(cardType)
		{
			case 1: return 0;
			case 2: return 9;
			case 3: return 6;
			case 4: return 7;
			case 5: return 9;
			case 6: return 8;
			case 7: return 6;
			case 8: return 8;
			case 20: return 2;
			case 21: return 1;
			case 22: return 3;
			case 23: return 4;
		}
		return 9;
	}
	
	// Maps a Slot card type code onto the MIB card type value
	public static int translateASCardTypeToMIBCardType(int cardType)
	{
		// Slot codes 3 and 5 both map to 22, and 9 or any unlisted code gives 2. So Slot 5 → 22 →
		// 3 does not return to 5.
		switch(cardType)
		{
			case 0: return 1;
			case 1: return 21;
			case 2: return 20;
			case 3: return 22;
			case 4: return 23;
			case 5: return 22;
			case 6: return 3;
			case 7: return 4;
			case 8: return 8;
			case 9: return 2;
		}
		return 2;
	}
	
	public static Image getSlotImage(Slot slot)
	{
		// Both caches load on the first call. A null slot shows the empty-card icon; otherwise
		// getCardType must lie within 0..12, the array bounds.
		if (images16 == null)
		{
			loadSlotImages();
		}
		return slot == null ? images16[0] : images16[slot.getCardType()];
	}

	public static Image getSlotImage(int cardType)
	{
		if (images16 == null)
		{
			loadSlotImages();
		}
		// cardType must be 0..12, the length loadSlotImages gives the arrays.
		return images16[cardType];
	}
	
	static Image getSlotImage(String cardName)
	{
        // Substring tests run in a fixed order, case-insensitively, and the first match wins. So
        // "BRI Modem" gets code 8, not 6, and a name containing both "cpu" and "ethernet" gets
        // code 2. cardName must be non-null.
        if (cardName.toLowerCase().indexOf("bri") != -1)
        {
            return getSlotImage(8);
        } else
        if (cardName.toLowerCase().indexOf("cpu") != -1)
        {
            return getSlotImage(2);
        } else
        if (cardName.toLowerCase().indexOf("m68") != -1)
        {
            return getSlotImage(2);
        } else
        if (cardName.toLowerCase().indexOf("e1") != -1)
        {
            return getSlotImage(1);
        } else
        if (cardName.toLowerCase().indexOf("t1") != -1)
        {
            return getSlotImage(1);
        } else
        if (cardName.toLowerCase().indexOf("serial") != -1)
        {
            return getSlotImage(6);
        } else
        if (cardName.toLowerCase().indexOf("modem") != -1)
        {
            return getSlotImage(6);
        } else
        if (cardName.toLowerCase().indexOf("internal") != -1)
        {
            return getSlotImage(6);
        } else
        if (cardName.toLowerCase().indexOf("dmc") != -1)
        {
            return getSlotImage(6);
        } else
        if (cardName.toLowerCase().indexOf("ethernet") != -1)
        {
            return getSlotImage(3);
        } else
        if (cardName.toLowerCase().indexOf("token") != -1)
        {
            return getSlotImage(5);
        } else
        if (cardName.toLowerCase().indexOf("empty") != -1)
        {
            return getSlotImage(0);
        }
        // Names matching none of the tests get code 9, the unknown-card icon.
        return getSlotImage(9);
    }
    
	public static Image getBigSlotImage(Slot slot)
	{
		// 32-pixel counterpart of getSlotImage(Slot), with the same null handling and index
		// bounds.
		if (images32 == null)
		{
			loadSlotImages();
		}
		return slot == null ? images32[0] : images32[slot.getCardType()];
	}

	public static Image getBigSlotImage(int cardType)
	{
		if (images32 == null)
		{
			loadSlotImages();
		}
		return images32[cardType];
	}
	
	private static void loadSlotImages()
	{
		// Both arrays are filled in one pass, and codes share images: 0, 11 and 12 use the
		// empty-card icon, 3, 5 and 10 the LAN icon, and 4, 6 and 7 the modem icon. Only code 9
		// reaches the default unknown-card icon.
		images16 = new Image[13];
		images32 = new Image[13];
		for (int i = 0; i < images16.length; i++)
		{
			switch (i)
			{
				case 0:
				case 11:
				case 12:
					images16[i] = DialogUtil.getImage("IDR_EMPTYCARD_16GIF");
					images32[i] = DialogUtil.getImage("IDR_EMPTYCARD_32GIF");
					break;
				case 1:
				case 8:
					images16[i] = DialogUtil.getImage("IDR_NORMALCARD_16GIF");
					images32[i] = DialogUtil.getImage("IDR_NORMALCARD_32GIF");
					break;
				case 2:
					images16[i] = DialogUtil.getImage("IDR_CPUCARD_16GIF");
					images32[i] = DialogUtil.getImage("IDR_CPUCARD_32GIF");
					break;
				case 3:
				case 5:
				case 10:
					images16[i] = DialogUtil.getImage("IDR_LANCARD_16GIF");
					images32[i] = DialogUtil.getImage("IDR_LANCARD_32GIF");
					break;
				case 4:
				case 6:
				case 7:
					images16[i] = DialogUtil.getImage("IDR_MODEMCARD_16GIF");
					images32[i] = DialogUtil.getImage("IDR_MODEMCARD_32GIF");
					break;
				default:
					images16[i] = DialogUtil.getImage("IDR_UNKNOWNCARD_16GIF");
					images32[i] = DialogUtil.getImage("IDR_UNKNOWNCARD_32GIF");
					break;
			}
		}
	}

	static void renumberWANInterfaces(Slot slot) 
	{
		if (slot.getCardType() != 1)
		{
			return;
		}

		Card c;

		c = (Card)((ClientObject)slot).get("CardObject");

		ConfigList wil;
		wil = (ConfigList)((ClientObject)c).get("Lines");
		if (wil != null)
		{
			for(int i=0; i<wil.size(); i++)
			{
				WANInterface wi;
				wi = (WANInterface)wil.elementAt(i);
				((ConfigObject)wi).setName(new StringBuffer().append("WANInterface").append(((ClientObject)wi).get("Line").toString()).toString());
			}
		}
	}

	static void renumberSerialLines(Slot slot)
	{
		// Only LR cards (codes 6, 7 or 8) are handled. Serial lines are renamed by list position,
		// "Entry0", "Entry1" and so on, so the names follow the current list order.
		if (!SLUtil.isLRCard(slot))
		{
			return;
		}

		Card c;
		c = (Card)((ClientObject)slot).get("CardObject");

		ConfigList sl;
		sl = (ConfigList)((ClientObject)c).get("SerialLines");
		if (sl != null)
		{
			for(int i=0; i<sl.size(); i++)
			{
				Serial serial;
				serial = (Serial)sl.elementAt(i);
				((ConfigObject)serial).setName(new StringBuffer().append("Entry").append(i).toString());
			}
		}
	}

	/**
	 * This function returns true if there is a mix of null and non-null items
	 * in the list passed in.
	 *
	 */
	static boolean checkForNullMixture(ListItem[] selectedObs)
	{
		// Fewer than two items cannot be mixed, and an empty array also returns false. The first
		// item's tagalong sets the expectation, and the first item that disagrees returns true.
		if (selectedObs.length < 2)
		{
			return false;
		}

		if (selectedObs[0].getTagalong() == null)
		{
			// Check all items are null
			for(int i=0; i<selectedObs.length; i++)
			{
				if (selectedObs[i].getTagalong() != null)
				{
					return true;
				}
			}
		} else
		{
			// Check all items are non-null
			for(int i=0; i<selectedObs.length; i++)
			{
				if (selectedObs[i].getTagalong() == null)
				{
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * This function checks that all the slots selected are of the same card
	 * type
	 *
	 */
	static boolean checkForDiffCardTypes(ListItem[] selectedObs)
	{
		// Every tagalong is cast to Slot and dereferenced, so each item needs a non-null Slot
		// here. Types are compared by the Card table's index() key, not its display text.
		if (selectedObs.length < 2)
		{
			return false;
		}

		String check;
		Slot sl;
		ConStringTable cType;

		sl = (Slot)selectedObs[0].getTagalong();
		cType = (ConStringTable)((ClientObject)sl).get("Card");
		// A missing Card on the first item returns false, while a missing Card on any later item
		// returns true.
		if (cType == null)
		{
			return false;
		}

		check = cType.index();

		for(int i=1; i<selectedObs.length; i++)
		{
			sl = (Slot)selectedObs[i].getTagalong();
			cType = (ConStringTable)((ClientObject)sl).get("Card");
			if (cType == null)
			{
				return true;
			}
			if (!check.equals(cType.index()))
			{
				return true;
			}
		}

		return false;
	}

	static void enableComp(Component c)
	{
		// setEnabled is called only when the state actually changes; disableComp below mirrors
		// this.
		if (!c.isEnabled())
		{
			c.setEnabled(true);
		}
	}

	static void disableComp(Component c)
	{
		if (c.isEnabled())
		{
			c.setEnabled(false);
		}
	}
	
	public static void removeEmpties(SlotList sl, int min, int max)
	{
		// min and max are inclusive. Slots are found by number rather than list position, so
		// removing one entry does not change which slots later iterations find.
		for(int slotnum = min; slotnum<=max; slotnum++)
		{
			Slot slot;
			slot = sl.findEntry(slotnum);
			
			if (slot != null)
			{
				ConStringTable card;
				card = (ConStringTable)((ClientObject)slot).get("Card");
				// Tristate cards and cards whose lookup is null are kept; only "Empty" and "None"
				// are removed.
				if (!((Primitive)card).isTristate())
				{
					String st;
					st = card.lookup();
					if (st != null)
					{
						if (st.equals("Empty") || st.equals("None"))
						{
							((ConfigList)sl).removeElement(slot);
						}
					}
				}
			}
		}		
	}
	
	public static boolean isLRCard(Slot slot)
	{
		// Codes 6, 7 and 8 count as LR cards; setCardAndLines and renumberSerialLines use their
		// "SerialLines" list.
		if (slot.getCardType() == 6)
		{
			return true;
		}
		if (slot.getCardType() == 7)
		{
			return true;
		}
		if (slot.getCardType() == 8)
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isLANCard(Slot slot)
	{
		// Codes 3 and 5 are the LAN card types, matching the "ethernet" and "token" icon codes.
		if (slot.getCardType() == 3)
		{
			return true;
		}
		if (slot.getCardType() == 5)
		{
			return true;
		}
		
		return false;
	}
	
	public static void setAllModified(ConfigObject co)
	{
		// The primitives first
		
		ParamObjects pos;
		// Flags every primitive parameter that has a value, then recurses into each non-null
		// embedded client object, so the whole object tree is marked modified.
		pos = ((ClientObject)co).getParamObjects();
		
		Vector primitives;
		primitives = pos.getPrimitivesOnly();
		
		for (int i = 0; i < primitives.size(); i++)
		{
			ParamObject po = (ParamObject) primitives.elementAt(i);
			if (po.getParam() != null)
			{
				((Primitive)((ClientObject)co).get(po.getIdent())).setModified(true);
			}
		}

		Vector embeds;
		embeds = pos.getClientObjectsOnly();
		
		// Here we simply apply this function to the
		// embedded client objects
		for (int i = 0; i < embeds.size(); i++)
		{
			ParamObject paramObj;
			paramObj = (ParamObject) embeds.elementAt(i);
			ConfigObject confObj;
			confObj = (ConfigObject) paramObj.getParam();
			if (confObj != null)
			{
				setAllModified(confObj);
			}
		}
	}
	
	public static void setFirstInt(int first)
	{
		// Seeds the WAN interface numbering in setCardAndLines; call it before creating slots
		// whose numbering should start at first.
		firstInt = first;
	}
	
	public static int getFirstInt()
	{
		return firstInt;
	}
	
	public static Slot createNewSlot(SlotList slotList, StringMap cardType, int slIndex)
	{
		// Add a new entry to the sl
		Slot newSlot;
		// Order matters: Number and Card are set before setCardAndLines, because it copies Number
		// into the card and its lines.
		newSlot = (Slot)slotList.newEntry();

		// Set the card number
		ConInt number;
		number = (ConInt)((ClientObject)newSlot).get("Number");

		ConStringTable cType;
		cType = (ConStringTable)((ClientObject)newSlot).get("Card");

		number.setValue(slIndex);

		// Set the card type
		cType.setValue(cardType.key());

		// Now we need to make this card and its lines etc
		setCardAndLines(newSlot);

        return newSlot;
	}

	/**
	 * Returns quietly if the card object or its SlotNum is missing. Otherwise type 1 numbers WAN
	 * interfaces, type 2 names UARTs, LR cards number serial lines, and types 3 and 5 mark LAN
	 * lines modified.
	 */
	private static void setCardAndLines(Slot slot)
	{
		Card card;
		card = (Card)((ClientObject)slot).get("CardObject");
		if (card == null)
		{
			return;
		}

		ConInt cardNum;
		cardNum = (ConInt)((ClientObject)card).get("SlotNum");
		if (cardNum == null)
		{
			return;
		}

		cardNum.setValue(((ConInt)((ClientObject)slot).get("Number")).getValue());

		if (slot.getCardType() == 1)
		{
			ConfigList lineList;
			lineList = (ConfigList)((ClientObject)card).get("Lines");
			if (lineList == null)
			{
				return;
			}

			// ind runs one ahead of i, so line i gets Line i+1 and the name "WANInterface" plus
			// (i+1). Each interface with a Number takes firstInt: with firstInt at 10 and two
			// lines, they get 10 and 11, and firstInt is left at 12.
			for(int ind = 1, i=0; i<lineList.size(); i++, ind++)
			{
				WANInterface wi;
				wi = (WANInterface)lineList.elementAt(i);

				ConInt slotNum;
				slotNum = (ConInt)((ClientObject)wi).get("Slot");

				ConInt lineNum;
				lineNum = (ConInt)((ClientObject)wi).get("Line");

				ConInt num;
				num = (ConInt)((ClientObject)wi).get("Number");
				
				((Primitive)num).setInStar(false);

				if (slotNum != null)
				{
					slotNum.setValue(((ConInt)((ClientObject)slot).get("Number")).getValue());
				}
				
				if (slot.isDodgyXircomCard())
				{
					lineNum.setValue(2);
					((ConfigObject)wi).setName("WANInterface2");
				} else
				{
					if (lineNum != null)
					{
						lineNum.setValue(ind);
					}
					((ConfigObject)wi).setName(new StringBuffer().append("WANInterface").append(ind).toString());
				}

				if (num != null)
				{
					num.setValue(firstInt);
					firstInt+=1;
				}
			}
		} else
		if (slot.getCardType() == 2)
		{
			ConfigList lineList;
			lineList = (ConfigList)((ClientObject)card).get("CPULines");
			if (lineList == null)
			{
				return;
			}

			for(int ind = 1, i=0; i<lineList.size(); i++, ind++)
			{
				UART ua;
				ua = (UART)lineList.elementAt(i);

				((ConfigObject)ua).setName(new StringBuffer().append("UART").append(ind).toString());
			}
		} else
		if (SLUtil.isLRCard(slot))
		{
			ConfigList lineList;
			lineList = (ConfigList)((ClientObject)card).get("SerialLines");
			if (lineList == null)
			{
				return;
			}

			// these are numbered slot, slot+8, slot+16 but names are 0 1 2...
			ConInt slotNum;
			slotNum = (ConInt)((ClientObject)slot).get("Number");
			((ConfigObject)slot).setName(new StringBuffer().append("Slot").append(slotNum.getValue()).toString());

			// ind starts with the slot number
			int i, ind;
			// With slot Number 3 and three serial lines, the Numbers become 3, 11 and 19, and the
			// names Entry0, Entry1 and Entry2.
			for(i=0, ind=slotNum.getValue(); i<lineList.size(); i++, ind+=8)
			{
				Serial serial;
				serial = (Serial)lineList.elementAt(i);

				ConInt num;
				num = (ConInt)((ClientObject)serial).get("Number");

				ConStringTable cType;
				cType = (ConStringTable)((ClientObject)serial).get("CardType");

				if (num != null)
				{
					num.setValue(ind);
					((ConfigObject)serial).setName(new StringBuffer().append("Entry").append(i).toString());
				}

				// Each line that has a CardType takes the slot's Card key, and the card object is
				// given that same key as its name, once per line.
				if (cType != null)
				{
					cType.setValue(((ConStringTable)((ClientObject)slot).get("Card")).index());

					// Lets assign the same name to the card object
					((ConfigObject)card).setName(((ConStringTable)((ClientObject)slot).get("Card")).index());
				}
			}
		} else
		if (slot.getCardType() == 3)
		{
			ConfigList lineList;
			lineList = (ConfigList)((ClientObject)card).get("EthLines");
			if (lineList == null)
			{
				return;
			}
			
			// LAN lines are not renumbered; each line's parameters, including embedded objects,
			// are marked modified through setAllModified.
			for(int i=0; i<lineList.size(); i++)
			{
				LAN lanLine;
				
				lanLine = (LAN)lineList.elementAt(i);
				
				setAllModified(lanLine);
			}
		} else
		if (slot.getCardType() == 5)
		{
			ConfigList lineList;
			lineList = (ConfigList)((ClientObject)card).get("TkrLines");
			if (lineList == null)
			{
				return;
			}
			
			for(int i=0; i<lineList.size(); i++)
			{
				LAN lanLine;
				
				lanLine = (LAN)lineList.elementAt(i);
				
				setAllModified(lanLine);
			}
		}
	}
	
	public static boolean validUpgrade(String newCard, String oldCard, CardsBundle bun)
	{
		String valid;
		// The bundle's upgrade list for oldCard is comma-separated. The result is true only on an
		// exact, case-sensitive match with newCard; with no list the result is false.
		valid = bun.getUpgradeToCardName(oldCard);
		if (valid == null)
		{
			return false;
		}
		
		CommaSepList cards;
		cards = new CommaSepList(valid);
		
		while (cards.hasMoreTokens())
		{
			if (newCard.equals(cards.nextToken()))
			{
				return true;
			}
		}
		return false;
	}

	public static OCHDialog editCard(
		Device dev,
		Slot slot,
		DialogClient client,
		Applet applet,
		Frame frame,
		CardsBundle bun)
		throws EditException
	{
		// Passes turnWaitOff as false, so the frame's wait state is left untouched.
		return editCard(dev, slot, client, applet, frame, false, bun);
	}
	
	public static OCHDialog editCard(
		Device dev,
		Slot slot,
		DialogClient client,
		Applet applet,
		Frame frame,
		boolean turnWaitOff,
		CardsBundle bun)
		throws EditException
	{
		// Quick sanity check
		ConStringTable cst;
		// Throws EditException if Card is absent, after showing a message box if the class name is
		// unknown or "Unconfigurable", and if the panel cannot be created. Otherwise it shows the
		// dialog, titled with the card's display name.
		cst = (ConStringTable)((ClientObject)slot).get("Card");
		if (cst == null)
		{
			throw new EditException("Can't edit null card type");
		}

		String dialogClassName = null;

        // For a CPU/Ethernet card, the user's choice of 1 or 2 selects the "_CPUDialog" or
        // "_EthDialog" bundle key. Any other result leaves the name null, which leads to the
        // unknown-card message and exception.
        if (slot.isCPUEthCard())
        {
			DualCardChooser dcc = new DualCardChooser(
									frame,
									ResUtil.get("IDS_DualCardTitle"),
									ResUtil.get("IDS_PickACard"),
									ResUtil.get("IDS_DualCPU"),
									ResUtil.get("IDS_DualEth")
									);
            switch (dcc.result())
            {
                case 1:
                    dialogClassName = bun.getString(new StringBuffer().append(cst.index()).append("_CPUDialog").toString());
                    break;
                case 2:
                    dialogClassName = bun.getString(new StringBuffer().append(cst.index()).append("_EthDialog").toString());
                    break;
                default:
                    break;
            }
        } else
        {
            dialogClassName = bun.getDialogClassName(cst.index());
        }

		if (dialogClassName == null)
		{
			MessageBox.DoModal(
				applet,
				frame,
				ResUtil.get("IDS_UnknownCardMessage"),
				cst.lookup(),
				2
				);

			throw new EditException("Unknown card type");
		}

		if (dialogClassName.equals("Unconfigurable"))
		{
			MessageBox.DoModal(
				applet,
				frame,
				ResUtil.get("IDS_EmptyCardMessage"),
				cst.lookup(),
				8193
				);

			throw new EditException("Unconfigurable");
		}

		DialogPanel dialogPanel;
		
		// The class name must name a DialogPanel that ClassHelpers can build from dev and slot.
		dialogPanel = (DialogPanel)ClassHelpers.createFromName(dialogClassName, dev, slot);

		NoTabDialogPanel tab;
		tab = new NoTabDialogPanel();
		tab.addPanel(ResUtil.get("IDS_Lines"), dialogPanel);
		if (!tab.create())
		{
			throw new EditException("Create failed");
		}

		OCHDialog cardDialog = new OCHDialog(frame, client, tab, cst.lookup(), true);
		// The wait state is cleared only after the panel and dialog are built, just before the
		// dialog is shown.
		if (turnWaitOff)
		{
			DialogUtil.waitOff(frame);
		}
		cardDialog.setVisible(true);
		return cardDialog;
	}


	
	public static boolean discoverSupported(Device dev)
	{
		// A FileDevice, or a MultiDevice holding any FileDevice, gives false. Every other device
		// gives true, including a MultiDevice with an empty list.
		if (dev instanceof FileDevice)
		{
			return false;
		} else
		if (dev instanceof MultiDevice)
		{
			DeviceList devList;
			devList = ((MultiDevice)dev).getDeviceList();
			
			for(int i=0; i<devList.size(); i++)
			{
				if (devList.elementAt(i) instanceof FileDevice)
				{
					return false;
				}
			}
			return true;
		} else
		{
			return true;
		}
	}
}
