/*
 * Shows memory and flash data as a table and a chart side by side in a SplitterPanel, and listens
 * to the table so that its view changes are applied to the chart.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.dialogs.controls.SplitterPanel;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.subviews.SubViewEvent;
import shiva.nm.monitor.subviews.SubViewListener;
import shiva.nm.utilities.Trace;

public class DeviceMemorySubview extends Subview implements SubViewListener
{

	MemoryTableSubview tableSV;
	MemoryChartSubview chartSV;

	SplitterPanel splitter;

	public void createControls()
	{
		/* create the subview panels */
		tableSV = new MemoryTableSubview();
		chartSV = new MemoryChartSubview();

		/* Put them into a SplitterPanel. */
		splitter = new SplitterPanel();
		splitter.add(tableSV);
		splitter.add(chartSV);

		BorderPanel bp = new BorderPanel();
		bp.setBackground(Color.lightGray);
		bp.add("Center", splitter);

		setLayout(new GridBagLayout());

		DialogUtil.constrain(this, bp, 0, 1, 1, 1,
			GridBagConstraints.BOTH, GridBagConstraints.CENTER,
			1.0, 1.0, 5, 5, 5, 5);

		// Registering here, after both children exist, means subViewStateChanged never finds
		// chartSV unset.
		tableSV.addSubViewListener(this);
	}

	public void onDataReady(DataSet pollMemory, DataSet pollFlash)
	{

		MemoryEntry memEntry = null;
		FlashEntry flashEntry = null;

		// take the last entry of each poll
		if ((pollMemory != null) && (((Vector) pollMemory).size() > 0))
			memEntry = (MemoryEntry) ((Vector) pollMemory).elementAt(
				((Vector) pollMemory).size() - 1);

		if ((pollFlash != null) && (((Vector) pollFlash).size() > 0))
			flashEntry = (FlashEntry) ((Vector) pollFlash).elementAt(
				((Vector) pollFlash).size() - 1);

		tableSV.onDataReady(memEntry, flashEntry);
		chartSV.onDataReady(pollMemory, pollFlash);
	}

	public void subViewStateChanged(SubViewEvent e)
	{
		Trace.warning("subviewStateChanged() called");
		// Only state change 1 carries a new view for the chart; any other value is just logged.
		if (e.getStateChange() == 1)
		{
			chartSV.setView(e.getNewView());
		} else
			Trace.warning(this, "Unexpected SubView event '" +
				e.getStateChange() + "', '" + e.getNewView() + "'");
	}

}
