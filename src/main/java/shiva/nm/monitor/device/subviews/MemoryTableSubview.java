/*
 * Shows a device's memory use as a three-row summary list (SRAM, DRAM, Flash) above a card panel
 * holding one detail grid per memory type. createControls builds both halves once, called from the
 * Subview constructor; onDataReady then stores the latest MemoryEntry and FlashEntry and refills
 * the summary and all three grids from them. Picking a summary row flips the card panel to the
 * matching grid and reports the new view to SubViewListeners through Subview's event path. Row
 * positions 0, 1 and 2 tie the summary rows, the card names and the switch in itemStateChanged
 * together, so all three must change in step.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.controls.SplitterPanel;
import shiva.nm.monitor.JMDefines;
import shiva.nm.monitor.subviews.SubViewEvent;
import shiva.nm.monitor.subviews.SubViewListener;
import shiva.nm.utilities.Trace;

public class MemoryTableSubview extends Subview implements ItemListener
{
	SplitterPanel tablePanel;

	MultiColumnList summaryTable;
	MultiColumnList detailsTable;

	SubViewListener listener;
	MemoryEntry memEntry;
	FlashEntry flashEntry;

	GridPanel pDRAM;
	GridPanel pSRAM;
	GridPanel pFlash;

	Panel detailsPanel;

	/**
	 * Left-column labels for the DRAM grid; the first three also serve as cell aliases, and with
	 * "%" added they name the percentage cells of System and Free.
	 */
	static String sDRAM[] =
	{
		"System",
		"Free",
		"Total",
		"Allocations",
		"De-allocations",
		"Failed Allocations"
	};

	/**
	 * SRAM labels in display order; each also names its value cell and, with "%" added, its
	 * percentage cell, which buildSRAMValues looks up by those names, except Total, which has no
	 * percentage cell.
	 */
	static String sSRAM[] =
	{
		"Configuration",
		"Users",
		"Other",
		"Free",
		"Total"
	};

	static String sFlash[] =
	{
		"Used",
		"Free",
		"Total"
	};

	final static int DRAM_SYSTEM		= 0;
	final static int DRAM_FREE			= 1;
	final static int DRAM_TOTAL			= 2;
	final static int DRAM_ALLOC			= 3;
	final static int DRAM_DEALLOC		= 4;
	final static int DRAM_ALLOCFAIL		= 5;

	final static int SRAM_CONFIG		= 0;
	final static int SRAM_USERS			= 1;
	final static int SRAM_OTHER			= 2;
	final static int SRAM_FREE			= 3;
	final static int SRAM_TOTAL			= 4;

	final static int FLASH_USED			= 0;
	final static int FLASH_FREE			= 1;
	final static int FLASH_TOTAL		= 2;

	/**
	 * View id sent with the next SubViewEvent; it starts at SRAM to match row 0 and the first card
	 * added, which CardLayout shows first. This initializer runs after the Subview constructor has
	 * already called createControls, so fields that createControls sets must carry no initializer
	 * of their own or they would be reset.
	 */
	int view = JMDefines.SRAM_VIEW; // SRAM
	/**
	 * Summary row whose card is showing; buildSummaryTable marks it again after each rebuild.
	 */
	int currentRow;

	public void createControls()
	{
		String headingsSummary[] = { "Type", "Total", "Free" };

		String headingsDetails[] = { "", "" };

		summaryTable = new MultiColumnList(headingsSummary, false);
		summaryTable.addItemListener(this);
	
		detailsTable = new MultiColumnList(headingsDetails, false);
		summaryTable.setMinVisibleRows(4);

		detailsTable.setSelectable(false);

		Font f = new Font("Dialog", Font.PLAIN, 10);
		summaryTable.setFont(f);
		detailsTable.setFont(f);

		pSRAM = createSRAMPanel();
		pDRAM = createDRAMPanel();
		pFlash = createFlashPanel();

		tablePanel = new SplitterPanel(1);

		detailsPanel = new Panel();
		detailsPanel.setLayout(new CardLayout());
		// These card names are the strings itemStateChanged passes to CardLayout.show; SRAM is
		// added first, so it shows before any selection.
		detailsPanel.add("SRAM", pSRAM);
		detailsPanel.add("DRAM", pDRAM);
		detailsPanel.add("Flash", pFlash);

		tablePanel.add(summaryTable);
		tablePanel.add(detailsPanel);
	
		setLayout(new BorderLayout());
		add("Center", tablePanel);
	}

	public GridPanel createDRAMPanel()
	{
		// Ten rows: title at 0, System at 2 and Free at 3 with percentages in column 2, underline
		// at 4, Total at 5, blank 6, then Allocations, De-allocations and Failed Allocations at 7
		// to 9 with counts in column 2.
		GridPanel p = new GridPanel(10, 3);
		p.setFont(new Font("Dialog", Font.PLAIN, 10));
		p.setBackground(Color.white);

		p.setCell(0, 0, "DRAM details");
		
		int i;
		int y = 2;
		for (i = 0; i < 2; i++)
		{
			p.setCell(0, y, sDRAM[i]);
			// The third argument is the text shown until data arrives; the fourth is the alias
			// buildDRAMValues uses to update this cell.
			p.setCell(1, y, "(Unknown)", sDRAM[i]);
			p.setCell(2, y++, "", sDRAM[i] + "%");
		}

		p.setCell(1, y++, "________");

		p.setCell(0, y, sDRAM[i]);
		// i is 2 after the loop, so this labels and aliases the Total row and leaves i at 3.
		p.setCell(1, y++, "(Unknown)", sDRAM[i++]);

		y++;

		p.setCell(0, y, "Allocations");
		// These aliases differ from the labels (Deallocations, Fails), and buildDRAMValues must
		// use exactly these names.
		p.setCell(2, y++, "(Unknown)", "Allocations");

		p.setCell(0, y, "De-allocations");
		p.setCell(2, y++, "(Unknown)", "Deallocations");

		p.setCell(0, y, "Failed Allocations");
		p.setCell(2, y++, "(Unknown)", "Fails");

		return p;
	}

	public GridPanel createSRAMPanel()
	{
		// Eight rows: title at 0, Configuration, Users, Other and Free at 2 to 5, underline at 6,
		// and Total at 7, which the loop's final i of 4 selects.
		GridPanel p = new GridPanel(8, 3);
		p.setFont(new Font("Dialog", Font.PLAIN, 10));
		p.setBackground(Color.white);

		p.setCell(0, 0, "SRAM details");

		int i;
		int y = 2;
		for (i = 0; i < 4; i++)
		{
			p.setCell(0, y, sSRAM[i]);
			p.setCell(1, y, "(Unknown)", sSRAM[i]);
			p.setAlias(2, y++, sSRAM[i] + "%");
		}

		p.setCell(1, y++, "_________");

		p.setCell(0, y, sSRAM[i]);
		p.setCell(1, y++, "(Unknown)", sSRAM[i++]);

		return p;
	}

	public GridPanel createFlashPanel()
	{
		// Six rows: title at 0, Used at 2, Free at 3, underline at 4 and Total at 5.
		GridPanel p = new GridPanel(6, 3);
		p.setFont(new Font("Dialog", Font.PLAIN, 10));
		p.setBackground(Color.white);

		p.setCell(0, 0, "Flash Details");

		int i;
		int y = 2;
		for (i = 0; i < 2; i++)
		{
			p.setCell(0, y, sFlash[i]);
			p.setCell(1, y, "(Unknown)", sFlash[i]);
			p.setAlias(2, y++, sFlash[i] + "%");
		}

		p.setCell(1, y++, "_________");

		p.setCell(0, y, "Total");
		p.setCell(1, y, "(Unknown)", "Total");

		return p;
	}

	/**
	 * A null argument keeps the previous entry, so the views redraw with the last data received.
	 * If an SRAM value fails to parse, the SRAM panel keeps its old values and the DRAM and Flash
	 * updates still run.
	 */
	public void onDataReady(MemoryEntry memEntry, FlashEntry flashEntry)
	{
		if (memEntry != null)
			this.memEntry = memEntry;
		if (flashEntry != null)
			this.flashEntry = flashEntry;

		// The summary is rebuilt first, so it shows new data even when an SRAM value fails to
		// parse; the DRAM and Flash steps sit outside the try, so a NumberFormatException from
		// them reaches the caller.
		buildSummaryTable();
		try
		{
			buildSRAMValues();
		}
		catch (NumberFormatException e)
		{
			Trace.error(this, "Bad SRAM value - " + e.getMessage());
		}
		buildDRAMValues();
		buildFlashValues();
	}

	public void buildSRAMValues()
	{
		if (memEntry == null)
			return;

		// Each value is read as an Object, turned to text and parsed; a missing key yields the
		// text "null" and so a NumberFormatException, which onDataReady catches.
		int total	= new Integer(String.valueOf(memEntry.get("memNvTotal"))).intValue();
		int free	= new Integer(String.valueOf(memEntry.get("memNvFree"))).intValue();
		int conf	= new Integer(String.valueOf(memEntry.get("memConf"))).intValue();
		int users	= new Integer(String.valueOf(memEntry.get("memUsers"))).intValue();
		// Other is what remains of total after free, configuration and users: total 1000, free
		// 200, conf 300 and users 100 give Other 400, shown as (40%).
		int used	= total - free - conf - users;

		pSRAM.setCell("Total", String.valueOf(total));

		pSRAM.setCell("Configuration", String.valueOf(conf));
		pSRAM.setCell("Configuration%", makePercentage(conf, total));

		pSRAM.setCell("Users", String.valueOf(users));
		pSRAM.setCell("Users%", makePercentage(users, total));

		pSRAM.setCell("Other", String.valueOf(used));
		pSRAM.setCell("Other%", makePercentage(used, total));

		pSRAM.setCell("Free", String.valueOf(free));
		pSRAM.setCell("Free%", makePercentage(free, total));
	}

	public void buildDRAMValues()
	{
		if (memEntry == null)
			return;

		int total		= new Integer(String.valueOf(memEntry.get("memTotal"))).intValue();
		int free		= new Integer(String.valueOf(memEntry.get("memFree"))).intValue();
		// System is everything not free: total 8000 and free 3000 give System 5000, shown as (62%)
		// because makePercentage truncates 62.5.
		int system		= total - free;
		int allocs		= new Integer(String.valueOf(memEntry.get("memAllocations"))).intValue();
		int deallocs	= new Integer(String.valueOf(memEntry.get("memFrees"))).intValue();
		int fails		= new Integer(String.valueOf(memEntry.get("memAllocationFailures"))).intValue();

		pDRAM.setCellText("Total", String.valueOf(total));

		pDRAM.setCellText("System", String.valueOf(system));
		pDRAM.setCellText("System%", makePercentage(system, total));

		pDRAM.setCellText("Free", String.valueOf(free));
		pDRAM.setCellText("Free%", makePercentage(free, total));

		pDRAM.setCellText("Allocations", String.valueOf(allocs));

		pDRAM.setCellText("Deallocations", String.valueOf(deallocs));

		pDRAM.setCellText("Fails", String.valueOf(fails));
	}

	public void buildFlashValues()
	{
		if (flashEntry == null)
			return;

		int total		= new Integer(String.valueOf(flashEntry.get("flashTotal"))).intValue();
		int free		= new Integer(String.valueOf(flashEntry.get("flashAvailable"))).intValue();
		// Used is total minus available: 1024 total with 256 available shows Used 768 (75%) and
		// Free 256 (25%).
		int used		= total - free;

		pFlash.setCell("Total", String.valueOf(total));

		pFlash.setCell("Used", String.valueOf(used));
		pFlash.setCell("Used%", makePercentage(used, total));

		pFlash.setCell("Free", String.valueOf(free));
		pFlash.setCell("Free%", makePercentage(free, total));
	}

	public String makePercentage(int value, int total)
	{
		// The division is done in double and the result truncated toward zero, so 1 of 3 gives
		// "(33%)" and 2 of 3 gives "(66%)"; a zero total does not throw, since double division
		// never does.
		String s = "(" + ((int)((double)value / total * 100)) + "%)";
		return s;
	}

	public void buildSummaryTable()
	{
		// The summary needs both entries; until each has arrived once, the list keeps whatever it
		// held.
		if (memEntry == null || flashEntry == null)
			return;

		summaryTable.clear();
		
		ListItem listItem = null;

		// Values are copied as text without parsing, so the summary still updates when a value
		// would fail to parse; the row order must match the cases in itemStateChanged.
		String s[][] = new String[3][3];
		s[0][0] = "SRAM";
		s[0][1] = String.valueOf(memEntry.get("memNvTotal"));
		s[0][2] = String.valueOf(memEntry.get("memNvFree"));
		s[1][0] = "DRAM";
		s[1][1] = String.valueOf(memEntry.get("memTotal"));
		s[1][2] = String.valueOf(memEntry.get("memFree"));
		s[2][0] = "Flash";
		s[2][1] = String.valueOf(flashEntry.get("flashTotal"));
		s[2][2] = String.valueOf(flashEntry.get("flashAvailable"));

		for (int i = 0; i < s.length; i++)
		{
			listItem = new ListItem(s[i], null, null);
			summaryTable.addItem(listItem);
		}

		// If selecting the row raises an item event, itemStateChanged ignores it because the index
		// equals currentRow.
		summaryTable.select(currentRow);
	}

	// Implement for ItemListener
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == summaryTable)
		{
			// Only selections matter; the event for the deselected row is ignored.
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;

			// The event item is the row index as an Integer; choosing the row already shown does
			// nothing.
			int index = ((Integer)e.getItem()).intValue();
			if (index == currentRow)
				return;

			String newPage = "";
			switch (index)
			{
				case 0:
					newPage = "SRAM";
					view = JMDefines.SRAM_VIEW;
					break;

				case 1:
					newPage = "DRAM";
					view = JMDefines.DRAM_VIEW;
					break;

				case 2:
					newPage = "Flash";
					view = JMDefines.FLASH_VIEW;
					break;

				// Any index other than 0 to 2 is logged and leaves the card, view and currentRow
				// unchanged.
				default:
					Trace.error(this, "Bad List Entry Selected - " + index);
					return;
			}

			((CardLayout)detailsPanel.getLayout()).show(detailsPanel, newPage);

			// Subview.processEvent hands this SubViewEvent to each registered listener before
			// currentRow is updated below.
			super.processEvent(new SubViewEvent(this, SubViewEvent.SUBVIEW_STATE_CHANGED, view, 1));

			currentRow = index;
		}

	}

}
