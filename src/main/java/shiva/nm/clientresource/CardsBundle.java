package shiva.nm.clientresource;

import shiva.nm.core.ResourceClientObject;
import shiva.nm.core.ResourceDeviceObject;
import shiva.nm.primitives.ConStringTable;

/**
 * The card types a device can hold, by the key a slot's "Card" holds:
 * the name shown, the kind of card (the type number the slot manager
 * uses: 0 empty, 1 WAN, 2 CPU, 3 Ethernet, 4 modem, 5 token ring, 6-8 LR
 * port cards, 10 CPU and Ethernet), the class and count of its lines, the dialog that edits it
 * and the cards it may be upgraded to.
 */
public class CardsBundle extends ResourceClientObject
{
	/**
	 * {key, name, type, line class and count ("Class,n", several separated by ';'; "" none),
	 * dialog class ("" none; EmptyCardDialog: nothing to configure), upgrades (comma separated; "" none), flags}
	 */
	static final String[][] CARDS = {
		{"Empty", "Empty", "0", "", "", "", ""},
		{"shiva_cpu060_v1", "CPU", "2", "UART,2", "shiva.nm.dialogs.cards.ports.LRASSerialPortTabs", "", ""},
		{"shiva_cpu_eth", "CPU and Ethernet", "10", "UART,1;LAN,1", "", "", "cpueth"},
		{"shiva_ethernet_v1", "Ethernet", "3", "LAN,1", "shiva.nm.dialogs.cards.lan.LanCardLaunchTabHolder", "", ""},
		{"shiva_tokenring_v1", "Token Ring", "5", "LAN,1", "shiva.nm.dialogs.cards.lan.LanCardLaunchTabHolderNoAT", "", "tokenring"},
		{"shiva_dmc12_56k", "Digital modem card (12 x 56K)", "4", "", "shiva.nm.dialogs.slotman.EmptyCardDialog", "shiva_hdmc", "dmc"},
		{"shiva_6v90_simm", "V.90 modem SIMM (6 ports)", "4", "", "shiva.nm.dialogs.slotman.EmptyCardDialog", "", "dmc,v90simm"},
		{"shiva_hdmc", "High density digital modem card", "4", "", "shiva.nm.dialogs.slotman.EmptyCardDialog", "", "dmc"},
		{"shiva_t1_v1", "T1/PRI", "1", "WANInterface,1", "shiva.nm.dialogs.cards.wan.WANDialogTab", "shiva_dualt1", "t1"},
		{"shiva_dualt1", "Dual T1/PRI", "1", "WANInterface,2", "shiva.nm.dialogs.cards.wan.WANDialogTab", "", "t1"},
		{"shiva_e1_v1", "E1/PRI", "1", "WANInterface,1", "shiva.nm.dialogs.cards.wan.WANDialogTab", "shiva_duale1", "e1"},
		{"shiva_duale1", "Dual E1/PRI", "1", "WANInterface,2", "shiva.nm.dialogs.cards.wan.WANDialogTab", "", "e1"},
		{"xircom_t1", "T1 (single line)", "1", "WANInterface,1", "shiva.nm.dialogs.cards.wan.WANDialogTab", "", "t1,xircom,dodgy"},
		{"xircom_e1", "E1 (single line)", "1", "WANInterface,1", "shiva.nm.dialogs.cards.wan.WANDialogTab", "", "e1,xircom,dodgy"},
		{"shiva_quadbri", "Quad BRI", "1", "WANInterface,4", "shiva.nm.dialogs.cards.wan.QuadBRI", "", "netaccess"},
		{"shiva_sixbri", "Six BRI", "1", "WANInterface,6", "shiva.nm.dialogs.cards.wan.SixBRI", "", "sixbri"},
		{"BRIRover_Shiva_860_CPU", "Shiva 860 CPU", "2", "UART,1", "shiva.nm.dialogs.cards.ports.LRASSerialPortTabs", "", ""},
		{"BRIRover_Shiva_Ethernet_860", "Shiva 860 Ethernet", "3", "LAN,1", "shiva.nm.dialogs.cards.lan.LanCardLaunchTabHolder", "", ""},
		{"BRIRover_Shiva_Six_BRI", "Shiva Six Port BRI", "1", "WANInterface,6", "shiva.nm.dialogs.cards.wan.SixBRI", "", "sixbri"},
		{"shiva_dualserial", "Dual synchronous serial", "1", "WANInterface,2", "shiva.nm.dialogs.cards.wan.ShivaSerialPanel", "", "swan"},
		{"lr_async8", "8-port async card", "6", "Serial,1", "shiva.nm.dialogs.cards.ports.LRSerialPortTabs", "", ""},
		{"lr_modem8", "8-port modem card", "7", "Serial,1", "shiva.nm.dialogs.cards.ports.InternalModemTabs", "", ""},
		{"lr_isdn8", "8-port ISDN card", "8", "Serial,8", "shiva.nm.dialogs.cards.ports.ISDNBriTabs", "", ""},
	};

	public CardsBundle(ResourceDeviceObject container)
	{
		super(container);
	}

	public CardsBundle()
	{
		this(null);
	}

	/** @return a choice of every card type, unassigned */
	public static ConStringTable newCardTable()
	{
		ConStringTable t = new ConStringTable();
		for (int i = 0; i < CARDS.length; i++)
			t.add(CARDS[i][0], CARDS[i][1]);
		return t;
	}

	/** @return the row of the card whose key or name is card, null if none */
	static String[] find(String card)
	{
		if (card == null)
			return null;
		for (int i = 0; i < CARDS.length; i++)
			if (CARDS[i][0].equalsIgnoreCase(card) || CARDS[i][1].equalsIgnoreCase(card))
				return CARDS[i];
		return null;
	}

	private static String column(String card, int c)
	{
		String[] r = find(card);
		return r == null || r[c].length() == 0 ? null : r[c];
	}

	/** @return the slot manager's type number of the card, 9 (unknown) if none, 0 for none given */
	public static int getCardType(String card)
	{
		if (card == null || card.length() == 0)
			return 0;
		String t = column(card, 2);
		return t == null ? 9 : Integer.parseInt(t);
	}

	/** @return whether the card has the flag (t1, e1, xircom, dodgy, swan, netaccess, dmc, ...) */
	public static boolean hasFlag(String card, String flag)
	{
		String f = column(card, 6);
		if (f == null)
			return false;
		return ("," + f + ",").indexOf("," + flag + ",") >= 0;
	}

	/** @return "LineClass,n": the class of the card's lines and their count (several separated by ';'); null if it has none */
	public String getLineClassName(String card)
	{
		return column(card, 3);
	}

	/** @return the cards card may be upgraded to, comma separated; null if none */
	public String getUpgradeToCardName(String card)
	{
		return column(card, 5);
	}

	/** @return the class of the dialog that edits the card; null if it has nothing to configure */
	public String getDialogClassName(String card)
	{
		return column(card, 4);
	}

	/**
	 * @return the resource card+"_CPUDialog" or card+"_EthDialog" of a dual
	 * card: the dialog of its CPU part or of its Ethernet part; null if none
	 */
	public String getString(String key)
	{
		if (key == null)
			return null;
		if (key.endsWith("_CPUDialog") && find(key.substring(0, key.length() - 10)) != null)
			return "shiva.nm.dialogs.cards.ports.LRASSerialPortTabs";
		if (key.endsWith("_EthDialog") && find(key.substring(0, key.length() - 10)) != null)
			return "shiva.nm.dialogs.cards.lan.LanCardLaunchTabHolder";
		return null;
	}
}
