/*
 * Fetches a frame relay diagnostics report for an interface or a circuit by a direct, blocking
 * read of the device's FRStat object, and shows it in a text area. The selection, given in the
 * constructor or through a selector, is reduced to slot, line and, for a circuit, DLCI strings.
 * startCollecting writes these strings into FRStat, reads the device and appends the report.
 * Refresh repeats the read, Clear empties the text, and Settings changes whether each read first
 * clears the old reports.
 */
package shiva.nm.monitor.views;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRStat;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.FRIcons;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewPropOCH;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

/**
 * Right now the view used just for frame relay.
 * Shows diagnostics read from the device for an interface or a circuit.
 */
public class FRDiagnostics extends View implements DialogClient, ActionListener
{
	TextArea text;
	Button btnRefresh;
	Button btnClear;
	boolean autoClear = false;

	Image imDiagnostics;
	ImageViewer ivDiagnostics;
		
	boolean checkInterface; // true for interface -> false for circuit
	Object monitorObject; // interface or circuit we should get info on

	String slotID; // Slot number (a char)
	String lineID; // Line number within the slot
	String circID; // DLCI if the view is for circuit
	
	public FRDiagnostics(Frame parent, Collector collector, Device device, boolean checkInterface ) 
	{
		this(parent,collector,device,checkInterface,null);
	}
	
	public FRDiagnostics(Frame parent, Collector collector, Device device, boolean checkInterface, Object monitorObject ) 
	{
		super(parent,collector,device,StringTable.get("IDS_FrameRelayDiagnostics"),"IDH_FrameRelayDiagnostics");

		this.monitorObject = monitorObject;
		this.checkInterface = checkInterface;
		
		// Passes 1 for an interface and 2 for a circuit, the same value FRCircuitView passes for
		// its circuit.
		beginStatsCollection(checkInterface ? 1 : 2, false);
	}

	public boolean needSelect()
	{
		if ( this.monitorObject == null )
			return true;

		setSelectedObject(monitorObject);
		return false;
	}

	// here depending on the view we might get an interface or
	// a circuit, if it is a circuit - we need dlci, in both cases
	// we will need slot and line
	public void setSelectedObject(Object sObject)
	{
		IfEntry ifEntry;
		
		if ( sObject instanceof Vector )
		{
			Vector vCirc = (Vector) sObject ;
			
			FRCircuitEntry frCirc = (FRCircuitEntry)vCirc.elementAt(0);
			ifEntry = (IfEntry) vCirc.elementAt(1);

			// The DLCI is taken from the ConInt's string form. circID is set only on this path, so
			// for a plain interface it keeps its earlier value, which is null unless it was set
			// before.
			circID = String.valueOf( (ConInt)((ClientObject)frCirc).get("frCircuitDlci"));
		}
		else
		{
			ifEntry = (IfEntry) sObject;
		}

		String desc = ((ConString) ((ClientObject) ifEntry).get("ifDescr")).getValue();

		// Slot and line are the fourth-last and second-last characters of ifDescr. A description
		// ending "(3/1)" gives slot "3" and line "1". A description shorter than four characters
		// throws StringIndexOutOfBoundsException.
		slotID = String.valueOf(desc.charAt( desc.length() - 4 ) );
		lineID = String.valueOf(desc.charAt( desc.length() - 2 ) );
	}

	public void startCollecting()
	{
		// Do an immediate read - before showing the dialog

		startWaiting(StringTable.get("IDS_GettingTheDiagnosticsFromTheDevice"));

		// All query parameters are set on the FRStat object before readDevice. frOutput is read
		// afterwards as the result, and null means the read failed.
		FRStat frStat = (FRStat) device.get("FRStat");

		if (checkInterface)
		{
			frStat.set("frCheckInterface", new Bool("1"));
		}
		else
		{
			frStat.set("frCheckInterface", new Bool("0"));
		}

		frStat.set("frSlot",slotID);
		frStat.set("frLine",lineID);
		frStat.set("frDLCI",circID);
		frStat.readDevice();

		String result = (String)frStat.get("frOutput");

		if ( result != null )
		{
			String title=null;

			if ( checkInterface )
				title = StringTable.get("IDS_Interface") + ":" + slotID + lineID + "\n\n";
			else
				title = StringTable.get("IDS_Circuit") + ":" + circID + " [ " + StringTable.get("IDS_Interface") + " " + slotID + lineID + " ]\n\n";

			// Clear the text-area ?
			if (autoClear) text.setText("");

			text.append("____________________________________________________\n\n");
			text.append(StringTable.get("IDS_DiagnosticsReport") + new Date().toString() + "\n");
			text.append(title + result + "\n\n");
		}
		else
		{
			// On error replace the text with a communication error message
			text.setText("\n" + StringTable.get("IDS_CommunicationError") + "\n");
		}
		// show runs after the text is filled. Refresh calls this method again, so show is also
		// called on an already visible view.
		show();
		stopWaiting();
	}

	public void createControls()
	{
		Panel mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());
		
		text = new TextArea(25,60);
		text.setFont(new Font(Font.DIALOG_INPUT,Font.PLAIN,12));

		ivDiagnostics = new ImageViewer(imDiagnostics);

		Label lTitle = new Label(StringTable.get("IDS_FrameRelayDiagnosticsAndIndepthStatsView"));
		
		DialogUtil.constrain(mainPanel,ivDiagnostics,0,0,1,1,GridBagConstraints.NONE ,GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain(mainPanel,lTitle,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 1.0,0.0,5,5,5,5);
		DialogUtil.constrain(mainPanel,text,0,1,2,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0,10,10,0,10);
		
		add("Center",mainPanel);

		pack();		
	}
	
	protected void buildButtonRow()
	{
		btnProperties = new Button(StringTable.get("IDS_Settings"));
		btnProperties.addActionListener(this);
		
		btnClose = new Button(StringTable.get("IDS_CLOSE"));
		btnClose.addActionListener(this);

		btnRefresh = new Button(StringTable.get("IDS_Refresh"));
		btnRefresh.addActionListener(this);

		btnClear = new Button(StringTable.get("IDS_Clear"));
		btnClear.addActionListener(this);
		
		btnHelp = new Button(StringTable.get("IDS_Help"));
		btnHelp.addActionListener(this);
	
		buttonRow.add(btnRefresh);	
		buttonRow.add(btnClear);
		buttonRow.add(btnProperties);
		buttonRow.add(btnClose);
		buttonRow.add(btnHelp);
	}
	
	/**
	 * Left empty because the report comes from the direct read in startCollecting, not from the
	 * collector.
	 */
	public void onDataReady()
	{
	}
	
	public void dialogDismissed(Dialog d)
	{
		if(d == selector)
			select();
		else if (d instanceof ViewPropOCH)
		{
			ViewPropOCH vp = ((ViewPropOCH)d);

			// autoClear changes only when the settings dialog was confirmed. The cast holds
			// because showProperties always supplies an FRDiagPropPanel.
			if ( !( (OCHDialog)vp).wasCancelled() )
				autoClear = ( (FRDiagPropPanel)((OCHDialog)vp).getMyPanel() ).getAutoClear();
		}
		else	
			Trace.error(this,StringTable.get("IDS_UnexpectedDialogDismissEvent") + d);
	}

	public void actionPerformed(ActionEvent event)
	{
		// Events other than ACTION_PERFORMED are dropped here and are not passed on to super.
		if(event.getID() == ActionEvent.ACTION_PERFORMED)
		{
			if(event.getSource() == btnClear)
			{
				text.setText("");
			}
			else if(event.getSource() == btnRefresh)
			{
				startCollecting();
			}
			else
				super.actionPerformed(event);
		}
		
	}

	public void showProperties()
	{
		// Seeds the checkbox with the current setting, so cancelling leaves the behaviour
		// unchanged.
		FRDiagPropPanel propPanel = new FRDiagPropPanel( autoClear );
		showProperties(propPanel);
	}

	public void addNotify()
	{
		// The icon is loaded only after the peer exists. ivDiagnostics must already have been
		// built by createControls.
		super.addNotify();
		imDiagnostics = FRIcons.createIcon(this, FRIcons.strDiagnostics, Color.lightGray);
		ivDiagnostics.setImage(imDiagnostics);
	}
}
