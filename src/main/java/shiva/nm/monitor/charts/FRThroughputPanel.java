/*
 * Shows throughput for one circuit: a LimitChart of the polled data, a grouped two-column table of
 * circuit settings and summary figures beside it, and a poll-status label along the bottom.
 * onDataReady is the entry point. It stores the data, updates the label, and hands the data and
 * its limits to the chart. It then has drawTable rebuild the table from the same stored object.
 * Until the first non-null data arrives, the chart keeps its placeholder title and the table stays
 * empty.
 */
package shiva.nm.monitor.charts;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Date;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.charts.homegrown.LimitChart;
import shiva.nm.monitor.data.FRThroughputData;
import shiva.nm.utilities.Analysis;
import shiva.nm.utilities.Trace;

public class FRThroughputPanel extends Panel
{
    LimitChart     chart;
    MultiColumnList table;
    FRThroughputData data;
	Label lLastPoll;
    
    public FRThroughputPanel()
    {
		createControls();
    }
    
    public void createControls()
    {
		this.setLayout(new GridBagLayout());
		this.setBackground(Color.lightGray);
		
		chart = new LimitChart(Color.green, Color.black,
							   Color.black, Color.white,
							   true,
							   "Information Rates - (no data yet)");
		chart.setPreferredSize(300, -1);		
		lLastPoll = new Label("Polling the device for values...");		

		String[]  listHeadings = {"Variable", "Value" };
		table = new MultiColumnList(listHeadings);
		// Nine visible rows match the nine entries drawTable writes, counting the spacer row.
		table.setMinVisibleRows(9);
		
		BorderPanel bp = new BorderPanel();		
		bp.add("Center", chart);

		GroupPanel gpTable = new GroupPanel("Throughput details");
		gpTable.setAlignLeft();
		gpTable.setLayout(new GridBagLayout());
		DialogUtil.constrain(gpTable, new Label("Statistics based on the data received"),
							 0,0,
							 1,1,
							 GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
							 1, 0,
							 5, 5, 0, 5);
		DialogUtil.constrain(gpTable, table,
							 0,1,
							 1,1,
							 GridBagConstraints.BOTH, GridBagConstraints.CENTER,
							 1, 1,
							 0, 5, 5, 5);				

		// The chart cell is weighted in both directions while the details group is weighted only
		// vertically, so extra width goes to the chart.
		DialogUtil.constrain(this, bp,		
							 0,0,
                             1,1,
                             GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                             1, 1,
                             5, 5,
                             0, 5);
		DialogUtil.constrain(this, gpTable,		
							 1,0,
							 1,1,
							 GridBagConstraints.BOTH, GridBagConstraints.CENTER,
							 0, 1,
							 5, 5,
                             0, 5);
	
		DialogUtil.constrain(this, lLastPoll,
							 0,2,
							 2,1,
							 GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
							 1, 0,
							 0, 5, 5, 5);
    }    

	public void drawTable()
	{
		// With no data the table is left as it is, so any earlier rows remain on screen.
		if (data == null)
		{
			return;
		}

		table.clear();

		// Row 0 of the data is the throughput series: the last value is its final column, and mean
		// and median cover the whole row, all rounded to whole numbers. The first two limits fill
		// the committed and excess rate rows, and the empty pair gives a spacer row.
		String [][] s = { {StringTable.get("IDS_Circuit"), data.getCircuitName()},
						  {StringTable.get("IDS_CommittedBurstSize"),
							   String.valueOf(data.getBC())},
						  {StringTable.get("IDS_ExcessBurstSize"),
							   String.valueOf(data.getBE())},
						  {StringTable.get("IDS_CommittedInfoRate"),
                 			 String.valueOf(data.getLimitAt(0).getLimit())},
						  {StringTable.get("IDS_ExcessInfoRate"),
                         	   String.valueOf(data.getLimitAt(1).getLimit())},
						  {"", ""},
						  {StringTable.get("IDS_LastThroughputValueBits"),
                 		       String.valueOf(Math.round(data.
													  getValue(0, data.getColumnCount()-1)))},
						  {StringTable.get("IDS_MeanThroughput"),
								String.valueOf(Math.round(Analysis.mean(data.getRowSet(0))))},
						  {StringTable.get("IDS_MedianThroughput"),
								String.valueOf(Math.round(Analysis.median(data.getRowSet(0))))} };


		for (int i=0; i<s.length; i++)
		{
			table.addItem(new ListItem(s[i], null));
		}
	}

    public void onDataReady(FRThroughputData newData)
    {
		// The field is replaced before the null check, so after a null update later drawTable
		// calls do nothing, while the label, chart and table keep their last contents.
		this.data = newData;
		if (data == null)
		{
			return;
		}

		Trace.warning(this,
					  "onDATAREADY - data is NOT NULL");		

		Date lastPollDate = data.getLastPollDate();
		// Without a poll date the label keeps its previous text, which at first is the polling
		// message.
		if (lastPollDate != null)
		{
			lLastPoll.setText(new StringBuffer("Last data received at ").
							  append(lastPollDate.toString()).toString());		
		}

		chart.onDataReady(data, data.getLimits());
		drawTable();
    }    
}
