package shiva.nm.clientconfig;

import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 * A slot of the device and the card configured in it ("Card" names the
 * card type, "CardObject" holds the card and its lines).
 */
public class Slot extends ConfigObject
{
	static final String[][] CLOCKS = {
		{"ExternalDriveNone", "None"}, {"LineADriveMVIPMaster", "Line A drives MVIP"},
		{"LineBDriveMVIPMaster", "Line B drives MVIP"}, {"MVIPDriveLine", "MVIP drives the lines"},
	};

	public Slot(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt(null, 1, 16));
		addParam("Card", CardsBundle.newCardTable());
		addParam("Enabled", new Bool((String)null));
		addParam("Clock", new ConStringTable(CLOCKS, null));
		addParam("CardObject", new Card(container));
	}

	public Slot()
	{
		this(null);
	}

	/** @return the key of the configured card, null when none */
	protected String getCardKey()
	{
		ConStringTable c = (ConStringTable)get("Card");
		return c.isAssigned() && !c.isTristate() ? c.getKey() : null;
	}

	/** @return the type number of the card (0 empty, 1 WAN, 2 CPU, 3 Ethernet, 4 modem, 5 token ring, 6-8 LR, 9 unknown, 10 CPU and Ethernet) */
	public int getCardType()
	{
		return CardsBundle.getCardType(getCardKey());
	}

	private boolean has(String flag)
	{
		return CardsBundle.hasFlag(getCardKey(), flag);
	}

	public boolean isEmpty()
	{
		return getCardType() == 0;
	}

	public boolean isWanCard()
	{
		return getCardType() == 1;
	}

	public boolean isCpuCard()
	{
		return getCardType() == 2;
	}

	public boolean isEthernetCard()
	{
		return getCardType() == 3;
	}

	public boolean isTokenRingCard()
	{
		return getCardType() == 5;
	}

	public boolean isLRCard()
	{
		int t = getCardType();
		return t >= 6 && t <= 8;
	}

	public boolean isDmcCard()
	{
		return has("dmc");
	}

	public boolean isT1Card()
	{
		return has("t1");
	}

	public boolean isE1Card()
	{
		return has("e1");
	}

	public boolean isXircomCard()
	{
		return has("xircom");
	}

	/** a single-line card whose line is line 2 */
	public boolean isDodgyXircomCard()
	{
		return has("dodgy");
	}

	public boolean isSWANCard()
	{
		return has("swan");
	}

	public boolean isNetAccessCard()
	{
		return has("netaccess");
	}

	public boolean isBriRoverSixBRI()
	{
		return has("sixbri");
	}

	public boolean isBriRoverV90_SIMM()
	{
		return has("v90simm");
	}

	public boolean isCPUEthCard()
	{
		return has("cpueth");
	}

	/** The errors of the card. */
	public ErrorList whatsWrong()
	{
		Object c = get("CardObject");
		return c instanceof ConfigObject ? ((ConfigObject)c).whatsWrong() : null;
	}

	/** Two slots are the same when they have the same number. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof Slot && ConfigUtil.same(this, e, new String[] {"Number"});
	}
}
