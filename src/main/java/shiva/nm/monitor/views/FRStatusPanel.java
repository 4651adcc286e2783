/*
 * Shows frame relay status for one device as a titled panel with a splitter holding an interface
 * tree beside a status history table, a last-poll label and a Properties button. Each poll's data
 * arrives through onDataReady: the tree model goes to the tree, the interface and circuit
 * histories go to the table, and the label is stamped. selectionChange remembers the current
 * interface and circuit and highlights them in the table by ident. selectionFire does the same and
 * then asks the ViewRunner to open a circuit view or an interface view; the Properties button
 * re-fires the remembered selection this way.
 */
package shiva.nm.monitor.views;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import joltz.TreeView;

import jclass.bwt.JCSplitterWindow;
import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.monitor.ViewRunner;
import shiva.nm.monitor.charts.StatusHistoryTable;

/** This panel shows the status of one or more frame relay circuits.  */

public class FRStatusPanel extends Panel implements ActionListener
{
	// ==>) components <(==

	shiva.nm.monitor.views.FRInterfaceTree frTree;
	JCSplitterWindow sWindow;
	ViewRunner viewRunner;
	Device device;	
	IfEntry currentIF;
	FRCircuitEntry currentCirc;
	shiva.nm.monitor.charts.StatusHistoryTable historyTable;
	Button bProperties;
	Button bHistory;
	shiva.nm.dialogs.utils.ButtonPanel row;
	Label lLastPoll;
	Label lTitle;

	// ==>) constructors <(==


	public FRStatusPanel(Device device, ViewRunner viewRunner)
	{
		// Both fields must be set before createControls runs, because it reads device to build the
		// title and passes this panel to the tree.
		this.viewRunner = viewRunner;
		this.device = device;
		createControls();
	}

	// ==>) methods <(==

	public void createControls()
	{
		// Grid rows from top: title, the bordered splitter, the last-poll label, then the
		// Properties button at the east edge.
		setLayout(new GridBagLayout());
		
                bProperties = new Button("Properties");
                bProperties.addActionListener(this);
                frTree = new FRInterfaceTree(this);
		((TreeView)frTree).setPreferredSize(170,-1);

		
		historyTable = new StatusHistoryTable();
		

                lLastPoll = new Label("Polling for interface details...");
		lLastPoll.setFont(new Font("Helvetica",  Font.PLAIN, 10));
		// The device must hold an AddressInfo under the key "AddressInfo"; its host name completes
		// the title.
		lTitle = new Label("Frame relay status for "
				+((AddressInfo)device.get("AddressInfo")).getHost());
		

		// The tree is added first, so it sits on the first side of the splitter, with the history
		// table after it.
		sWindow = new JCSplitterWindow();
		sWindow.add(frTree);
		sWindow.add(historyTable);
		BorderPanel bp = new BorderPanel();
		bp.setLayout(new BorderLayout());
		bp.add("Center",sWindow);

                shiva.nm.dialogs.utils.DialogUtil.constrain(this, lTitle, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.00, 5, 5, 5, 5);
                // Only this row has a vertical weight of 1.0, so the splitter takes all extra
                // height when the panel grows.
                shiva.nm.dialogs.utils.DialogUtil.constrain(this, bp, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.00, 5, 5, 0, 5);
                shiva.nm.dialogs.utils.DialogUtil.constrain(this, lLastPoll, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.00, 0, 5, 0, 5);
		shiva.nm.dialogs.utils.DialogUtil.constrain(this, bProperties, 0,3, 2, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 5,5,5,5);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// Event.ACTION_EVENT has the same value as ActionEvent.ACTION_PERFORMED, so ordinary
		// button presses pass this test.
		if(event.getID() == Event.ACTION_EVENT)
		{
			if(event.getSource() == bProperties)
			{
				// Both remembered entries may still be null, and then selectionFire only traces a
				// warning.
				selectionFire(currentIF, currentCirc);
				return;
			}
			
			else if(event.getSource() == bHistory)
			{
				Button b=(Button)event.getSource();
                                // The button label holds the toggle state: a label containing
                                // "Show" re-adds the table, and any other label removes it.
                                if(b.getLabel().indexOf("Show") != -1)
				{
					sWindow.add(historyTable);
                                        b.setLabel("<-- Hide History");
				}
				else
				{
					sWindow.remove(historyTable);
                                        b.setLabel("Show History -->");
				}
				return;
			}

		}
	}
	/** Change the selection on the view and fire selection events to other listeners*/
	public void selectionFire(IfEntry ifEntry, FRCircuitEntry cEntry) 
	{
		// The selection is recorded and highlighted before any view is launched, whichever branch
		// follows.
		selectionChange(ifEntry, cEntry);	
	
		if(cEntry != null)
		{
			// The circuit goes first and its interface second; a circuit selection takes
			// precedence over an interface selection.
			Vector vCircuit = new Vector();
			vCircuit.addElement(cEntry);
			vCircuit.addElement(ifEntry);
	
			viewRunner.runView(ViewRunner.CIRCUIT, vCircuit);
		}
		else if(ifEntry != null)
		{
			viewRunner.runView(ViewRunner.INTERFACE, ifEntry);
		}
		else 
			shiva.nm.utilities.Trace.warning(this, "Fire the FRGeneralView");
	}
	
	public void selectionChange(IfEntry ifEntry, FRCircuitEntry cEntry)
	{
		// A null entry leaves its ident null, and that null is passed to the history table as it
		// is.
		String ifID = null;
		String cID = null;
		currentIF = ifEntry;
		currentCirc = cEntry;
		
		if(cEntry!=null)
			cID = cEntry.getIdent();
		if(ifEntry!=null)
			ifID = ifEntry.getIdent();
		historyTable.select(ifID, cID);
	}
	
	public void onDataReady(Vector frDataModel, Vector ifHistory, Vector circuitHistory)
	{
		// The stamp is the local time the data arrived here, not a time taken from the polled
		// data.
		lLastPoll.setText("New data received at "+new Date().toString());
		frTree.onDataReady(frDataModel);
		historyTable.onDataReady(ifHistory, circuitHistory);
	
		
	}
	
}
