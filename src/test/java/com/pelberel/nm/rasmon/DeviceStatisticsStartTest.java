package com.pelberel.nm.rasmon;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.event.ActionEvent;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import joltz.MultiColumnList;
import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.controls.table.Table;
import shiva.nm.dialogs.controls.table.TableColumn;
import shiva.nm.monitor.Selector;
import shiva.nm.monitor.View;
import shiva.nm.monitor.charts.ChartData;
import shiva.nm.monitor.charts.PieChartPanel;
import shiva.nm.monitor.views.InterfaceGraphical;

/**
 * The device statistics monitor from its start, in a JVM of its own as a user starts it: the resource bundles the
 * monitor windows of RASMonPollTest register stay out of it. The stand-in device and the helpers are RASMonPollTest's.
 */
public class DeviceStatisticsStartTest
{
	@BeforeClass
	public static void startStandin() throws Exception
	{
		RASMonPollTest.startStandin();
	}

	@AfterClass
	public static void stopStandin()
	{
		RASMonPollTest.stopStandin();
	}

	/** The device statistics monitor, started as the README starts it. */
	static Frame monitor()
	{
		return LaunchHarness.launch("shiva.nm.monitor.Monitor", new String[] {"devicetype=22",
			"devices=" + RASMonPollTest.HOST, "passwords=<NONE>", "resource=shiva.nm.monitor.MonitorResources"});
	}

	/** Frame Relay, Graphical Circuit Comparison opened from the monitor started in launcher, its interface chosen in the selector. */
	static View comparison(Frame launcher) throws Exception
	{
		View view = RASMonPollTest.openView(launcher, "ifgraph", InterfaceGraphical.class);
		Selector sel = (Selector)RASMonPollTest.field(view, View.class, "selector");
		sel.actionPerformed(new ActionEvent(RASMonPollTest.field(sel, Selector.class, "bNext"), ActionEvent.ACTION_PERFORMED, "OK"));
		return view;
	}

	/** The comparison's key, once it lists the circuits (the charts are drawn by then). */
	static MultiColumnList key(View view) throws Exception
	{
		MultiColumnList key = (MultiColumnList)RASMonPollTest.field(view, InterfaceGraphical.class, "keyTable");
		long end = System.currentTimeMillis() + 20000;
		while (key.countItems() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(100);
		return key;
	}

	/** Frame Relay, Graphical Circuit Comparison names its statistics in the choice, the key's heading and the summary's title. */
	@Test(timeout = 40000)
	public void comparisonNamesItsStatistics() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Frame launcher = monitor();
		View view = null;
		try {
			view = comparison(launcher);
			Choice stats = (Choice)RASMonPollTest.find(view, Choice.class);
			assertEquals("Bytes (In)", stats.getItem(0));
			assertEquals("FECNs", stats.getItem(5));
			TableColumn head = ((TableColumn[])RASMonPollTest.field(RASMonPollTest.field(view, InterfaceGraphical.class, "keyTable"),
				Table.class, "columns"))[1];
			long end = System.currentTimeMillis() + 20000;
			while (head.getCell().getText().equals("Value") && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertEquals("Bytes (In)", head.getCell().getText());
			assertEquals("Pie Chart Summary chart : [ Bytes (In) ]",
				((ChartData)RASMonPollTest.field(view, InterfaceGraphical.class, "_dataSummary")).getName());
		}
		finally {
			if (view != null)
				view.closeClicked();
			LaunchHarness.close(launcher);
		}
	}

	/**
	 * The comparison's key names the stand-in's circuit once by its DLCI (dlci_100), and the current pie of the idle
	 * circuit shows its all-zero note whole, not cut to the width of its first note.
	 */
	@Test(timeout = 40000)
	public void keyNamesTheCircuitOnceAndCurrentPieShowsItsWholeNote() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Frame launcher = monitor();
		View view = null;
		try {
			view = comparison(launcher);
			assertEquals("dlci_100", key(view).getItem(0).getCellValue(0));
			Label note = (Label)RASMonPollTest.field(RASMonPollTest.field(view, InterfaceGraphical.class, "pieCurrent"), PieChartPanel.class, "lTitle");
			assertEquals("The values polled were all zero (not applicable for a piechart)", note.getText());
			assertTrue(note.getWidth() + " < " + note.getPreferredSize().width, note.getWidth() >= note.getPreferredSize().width);
		}
		finally {
			if (view != null)
				view.closeClicked();
			LaunchHarness.close(launcher);
		}
	}
}
