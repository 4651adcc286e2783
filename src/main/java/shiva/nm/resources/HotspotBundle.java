/*
 * Maps short hotspot identifiers to English names for buttons, voltage and slot LEDs, ports and
 * connectors, plus three product names. A single static table is returned for ListResourceBundle
 * lookups, and unlike the other bundles the keys carry no IDS_ prefix, so callers must use them
 * exactly as written.
 */
package shiva.nm.resources;

import java.util.ListResourceBundle;

public class HotspotBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents ={{ "general", "General" },
									   { "display", "Display" },
									   { "escape", "Escape button" },
									   { "up", "Up button" },
									   { "down", "Down button" },
									   { "select", "Select button" },
									   { "3p3led", "+3.3 volts led" },
									   { "5led", "+5 volts led" },
									   { "n5led", "-5 volts led" },
									   { "12led", "+12 volts led" },
									   { "n12led", "-12 volts led" },
									   { "power", "Power led" },
									   { "transfer", "Data transfer led" },
									   { "card1led", "Slot 1 active led" },
									   { "card2led", "Slot 2 active led" },
									   { "card3led", "Slot 3 active led" },
									   { "card4led", "Slot 4 active led" },
									   { "card5led", "Slot 5 active led" },
									   { "card6led", "Slot 6 active led" },
									   { "card7led", "Slot 7 active led" },
									   { "card8led", "Slot 8 active led" },
									   { "port1", "Slot 3, Line 1 (Port 1)" },
									   { "port2", "Slot 3, Line 2 (Port 2)" },
									   { "port3", "Slot 3, Line 3 (Port 3)" },
									   { "port4", "Slot 3, Line 4 (Port 4)" },
									   { "port5", "Slot 3, Line 5 (Port 5)" },
									   { "port6", "Slot 3, Line 6 (Port 6)" },
									   { "port7", "Slot 3, Line 7 (Port 7)" },
									   { "port8", "Slot 3, Line 8 (Port 8)" },
									   { "port9", "Slot 3, Line 9 (Port 9)" },
									   { "port10", "Slot 3, Line 10 (Port 10)" },
									   { "port11", "Slot 3, Line 11 (Port 11)" },
									   { "port12", "Slot 3, Line 12 (Port 12)" },
									   { "port13", "Slot 3, Line 13 (Port 13)" },
									   { "port14", "Slot 3, Line 14 (Port 14)" },
									   { "port15", "Slot 3, Line 15 (Port 15)" },
									   { "port16", "Slot 3, Line 16 (Port 16)" },
									   { "cpu", "UART - Slot 1, Line 1 (Port 17)" },
									   { "powerCon", "Power Connector" },
									   { "ether", "LAN Connector" },
									   { "BRIRover_Shiva_Six_BRI","Shiva Six Port BRI" },
									   { "BRIRover_Shiva_860_CPU","Shiva 860 CPU" },
									   { "BRIRover_Shiva_Ethernet_860","Shiva 860 Ethernet" }
};
};
