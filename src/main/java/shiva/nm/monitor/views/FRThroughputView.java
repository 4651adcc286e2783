/*
 * Charts the send rate of one frame relay circuit against its committed and excess information
 * rate limits. A circuit and its interface arrive either in the constructor or later through
 * setSelectedObject; startCollecting then has the collector poll that circuit into cPolls. Each
 * poll's cumulative sent-octet counter is appended to vData with its date, and buildDataModel
 * turns neighbouring samples into bits-per-second columns, limited by the property dialog's time
 * window, before handing the model to the chart panel. Closing the property dialog rebuilds the
 * chart from the samples already kept.
 */
package shiva.nm.monitor.views;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewPropOCH;
import shiva.nm.monitor.ViewPropPanel;
import shiva.nm.monitor.charts.FRThroughputPanel;
import shiva.nm.monitor.charts.homegrown.LimitDataEntry;
import shiva.nm.monitor.data.FRThroughputData;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;

/** This view displays frame relay throughput information.
 */
	

public class FRThroughputView extends View 
{
	
	// ==>) components <(==
	DataSet cPolls;
	FRThroughputPanel frThroughputPanel;
	
	String deviceName;
	/**
	 * When allValues is true every stored sample is charted; otherwise only roughly the last
	 * timeSpan minutes are.
	 */
	boolean allValues = true;
	int timeSpan;
	Vector vectorCircuit;
	FRCircuitEntry cEntry;
	IfEntry ifEntry;

	/**
	 * One ViewData per poll, in arrival order, each holding the raw sent-octet counter and the
	 * poll date; the shown code only appends to it.
	 */
	Vector vData;
	DateFormat dateFormat;

	FRThroughputData dataModel;
	
	public FRThroughputView(Frame parent, shiva.nm.monitor.Collector collector, Device device)
	{
		this(parent, collector, device, null);
	}
	public FRThroughputView(Frame parent, shiva.nm.monitor.Collector collector, Device device, Vector vCircuit)
	{
		super(parent, collector, device, StringTable.get("IDS_FrameRelayThroughputAnalysisTitle", 
			((AddressInfo)device.get("AddressInfo")).getHost()), "IDH_FrameRelayThroughputAnalysis");
			
			deviceName = ((AddressInfo)device.get("AddressInfo")).getHost();
			// A null vCircuit makes needSelect report that a selection is still required.
			vectorCircuit = vCircuit;	
			beginStatsCollection(2, false);
	}	
	
	public boolean needSelect()
	{
		if(vectorCircuit == null)
			return true;
		setSelectedObject(vectorCircuit);
		return false;
	}
	public void setSelectedObject(Object selectedObject)
	{
		// Element 0 must be the circuit and element 1 its interface, the same order
		// FRStatusPanel.selectionFire uses.
		Vector vCircuit = (Vector)selectedObject;
		
		cEntry = (FRCircuitEntry)vCircuit.elementAt(0);
		ifEntry = (IfEntry) vCircuit.elementAt(1);
	}
	

	public void startCollecting()
	{
		// Collection targets cEntry, so a selection has to be set before this runs.
		cPolls = collector.collect(this, device, cEntry, 2, 0, true);
		show();
		collector.startCollecting(this, true);
	}

        // We create some special controls here.
        public void createControls()
        {
		vData = new Vector();
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);

         	Panel mainPanel = new Panel();
                mainPanel.setLayout(new GridBagLayout());                           
		frThroughputPanel = new FRThroughputPanel();
		
               DialogUtil.constrain(mainPanel, frThroughputPanel, 0, 0, 1, 1,
                                GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
                                5, 5, 5, 5);
	
		add("Center", mainPanel);
                pack();
        }   
	/**
         * This method checks which dialog has been dismissed and 
         * take appropriate actions. 
         */
        public void dialogDismissed(Dialog d)
        {
                if(d == selector)
                        select();
               
				else if(d instanceof shiva.nm.monitor.ViewPropOCH) 
				{
					ViewPropOCH vp = (ViewPropOCH)d;
		     		if(!vp.wasCancelled())
					{
						ViewPropPanel propPanel = (ViewPropPanel)vp.getMyPanel();	
						// The new window settings take effect at once by rebuilding from the
						// stored samples instead of waiting for the next poll.
						setAllValues(propPanel.getAllValues());
						setTimeSpan(propPanel.getTimeSpan()); 
						// Redraws the chart with the new window settings from the polls already kept.
						if(buildDataModel((FRCircuitEntry)cPolls.getObject()))
							frThroughputPanel.onDataReady(dataModel);
					}
				}

                else
                        shiva.nm.utilities.Trace.error(this,StringTable.get("IDS_UnknownDialogDismiss", d.toString()));
	}

	public void onDataReady()
	{
		// A null object means no poll result yet, so no sample is added and the chart keeps its
		// last state.
		Object o = cPolls.getObject();
		if(o == null)
			return;
		FRCircuitEntry entry = (FRCircuitEntry) o;

		// The counter is kept raw; rates come only from differences between samples in
		// buildDataModel.
		long value = ((ConLong) entry.get("frCircuitSentOctets")).getValue();
		ViewData d = new ViewData(value, entry.getDate());

		vData.addElement(d);
		if(buildDataModel(entry))
			frThroughputPanel.onDataReady(dataModel);
	}

        /** This method creates and populates the data model. 
	  @param entry the circuit entry of the latest poll.*/
	protected boolean buildDataModel(FRCircuitEntry entry)
	{
		int nEntries = vData.size();
		// One rate needs two samples, so with fewer than two there is nothing to draw and the
		// chart is left as it was.
		if(nEntries < 2)
			return false;
		int startIndex = createEmptyDataModel(nEntries);
		if(startIndex == -1)
			return false;

		double oldValue = 0;

		ViewData d = null;
		String strDate = null;
		double []data= new double[1];
		int index = 0;
		for(int i = startIndex; i < nEntries; i++)
		{
			d = (ViewData)vData.elementAt(i);

			double value = d.getValue();

			if(i > startIndex)
			{	
				// Each column is the rate since the previous sample in bits per second, e.g.
				// counters 1000 and 1600 taken 10 seconds apart give a column of 480. The same
				// poll told again gives 0.
				long ms = d.getDate().getTime() - ((ViewData)vData.elementAt(i - 1)).getDate().getTime();
				data[0] = ms > 0 ? (value - oldValue) * 8 * 1000 / ms : 0;
				strDate = dateFormat.format(d.getDate());

				// The first sample in the window serves only as a baseline, so sample startIndex+1
				// fills column 0; for example, startIndex 2 puts sample 3 in column 0.
				index = i - startIndex - 1;
				dataModel.setColumn(index, data);	
				dataModel.setColumnLabel(index, strDate);
			}
			oldValue = value;	
			
		}	
		// The limits and labels come from the latest poll's entry, not from older samples.
		setThroughputParameters(entry);
		return true;
	}
	public int createEmptyDataModel(int nEntries)
	{
		dataModel = null;
		int startIndex = 0;

		if(!allValues)
		{
			// timeSpan counts minutes; 10 reaches back 600000 ms from now.
			Date startDate = new Date((new Date()).getTime()-(timeSpan*60000));

			ViewData d = null;
			Date date = null;

			// find the last entry older than startDate
			for(int i = nEntries -1; i >=0; i--)
			{
				d = (ViewData) vData.elementAt(i);

				if(startDate.after(d.getDate()))
				{
					// The newest sample older than the window start is kept as a baseline, so the
					// first rate inside the window has a previous value; if none is older,
					// everything from index 0 is used.
					startIndex = i;
					break;
				}
			}
			nEntries = nEntries - startIndex;
			
		}
		// For example, 5 samples with startIndex 1 leave 4 samples and so 3 rate columns; with
		// only one sample in range the method returns -1 and no model is built.
		int nValid = nEntries - 1;
		if(nValid < 1)
			return - 1;
		dataModel = new FRThroughputData(StringTable.get("IDS_InformationRatesForThisCircuit"), 1, nValid);
		return startIndex;
	}

   protected void setThroughputParameters(FRCircuitEntry entry)
   {
      // The committed rate and both burst sizes are read from the newest entry on every rebuild.
      double cir = ((ConInt)entry.get("frCircuitThroughput")).getValue();
      long bc = ((ConInt)entry.get("frCircuitCommittedBurst")).getValue();
      long be = ((ConInt)entry.get("frCircuitExcessBurst")).getValue();

	  dataModel.setBC(bc);
	  dataModel.setBE(be);

      // In bits per second, as the excess rate below: cir 64000 gives a limit of 64000.0.
      double limit = cir;
      LimitDataEntry ldEntry = new LimitDataEntry(limit,
         StringTable.get("IDS_CommittedInfoRateBroken"),
         "", Color.orange);
      dataModel.addLimit(ldEntry);

      // The excess limit scales the committed rate by be over bc: cir 64000, be 32000 and bc 64000
      // give 32000.0.
      limit = ((cir * be) / bc);
      ldEntry = new LimitDataEntry(limit,
         StringTable.get("IDS_ExcessInfoRateBroken"),
         "", Color.red);
      dataModel.addLimit(ldEntry);

	  // The chart titles use the circuit's DLCI and the device host captured in the constructor.
	  dataModel.setCircuitName(StringTable.get("IDS_Dlci",
                        String.valueOf(entry.get("frCircuitDlci"))));
      dataModel.setDeviceName(deviceName);
	  dataModel.setLastPollDate(entry.getDate());
	  dataModel.setColumnVariableName(StringTable.get("IDS_Time"));
	  dataModel.setRowVariableName(StringTable.get("IDS_ThroughputBits"));
    } 
}
