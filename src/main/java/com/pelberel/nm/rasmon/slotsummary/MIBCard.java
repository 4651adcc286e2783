/*
 * Gathers integer codes for card types and card states, plus static tests that sort a card type
 * code into groups.
 */
package com.pelberel.nm.rasmon.slotsummary;

import java.awt.Image;

public class MIBCard
{
	// ---- constants

	public static final int EMPTY = 1;
	public static final int UNKNOWN_CARD = 2;

	public static final int UART_CARD	 = 3;
	public static final int MODEM_CARD	 = 4;
	public static final int SWITCHED56_CARD	 = 5;


	public static final int BRI_ST_CARD = 6;
	public static final int USART_CARD = 7;
	public static final int BRI_U_CARD = 8;


	/**
	 * Type codes jump from 8 to 20; UARTCARD (24) is a separate code from UART_CARD (3).
	 */
	public static final int CPU_CARD = 20;
	public static final int WAN_CARD = 21;
	public static final int LAN_CARD = 22;
	public static final int DMC_CARD = 23;
	public static final int UARTCARD = 24;
	public static final int V34MODEM_CARD  = 25;

	// ---- constants, Card State ----
	public static final int UNKNOWN		= 1;
	/**
	 * State codes reuse the values 1 to 8 that card types also use, so the caller must know which
	 * set an int comes from.
	 */
	public static final int INIT		= 2;
	public static final int ALIVE		= 3;
	public static final int DEAD		= 4;
	public static final int NEEDSCODE	= 5;
	public static final int DOWNLOADER	= 6;
	public static final int ADMINDOWN	= 7;
	public static final int ADMINBUSY	= 8;

	// ---- constructors

	private MIBCard()
	{
	}

	// ---- GUI related methods

	public Image
		getCardImage(String inStatus)
	{
		Image result = null;

		return result;
	} // getCardImage


	public Image
		getCardImage(int inCardDetails)
	{
		Image result = null;

		return result;

	} // getCardImage

	public static boolean
		supportsDottedFormat(long slotTy)
	{
		// The long argument is compared with the int constants after widening; only 21, 22 and 23
		// give true.
		return (slotTy == WAN_CARD ||
			slotTy == LAN_CARD ||
			slotTy == DMC_CARD);
	} // supportsDottedFormat

	public static boolean
		isWAN(long slotTy)
	{
		// MODEM_CARD (4) counts as WAN here but UART_CARD (3) does not: isWAN(4) and isWAN(24) are
		// true, while isWAN(3) is false.
		return (slotTy == WAN_CARD ||
			slotTy == DMC_CARD ||
			slotTy == UARTCARD ||
			slotTy == V34MODEM_CARD ||
			slotTy == MODEM_CARD);
	} // isWAN

} // class MIBCard
