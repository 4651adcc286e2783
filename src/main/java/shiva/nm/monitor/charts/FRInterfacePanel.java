/*
 * Shows the details of one network interface in two tables: settings as variable/value pairs, and
 * traffic counters as in/out pairs. The interface entry given to the constructor or to setIf is
 * stored. onDataReady(), with no argument, redraws the tables from that stored entry. A call with
 * an entry replaces it first. The icon image is loaded in addNotify, after the panel gets its
 * peer.
 */
package shiva.nm.monitor.charts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

import shiva.nm.clientstats.IfEntry;
import shiva.nm.dialogs.controls.TableControl;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.FRIcons;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

/**
 * This is a panel that shows all data that has any relevance to 
 * an interface that has been chosen for display
 * <P>
 */

public class FRInterfacePanel extends Panel {
    /**
     * The entry that the no-argument onDataReady redraws from; it may be null.
     */
    IfEntry ifEntry;
    
    TableControl table;
    TableControl tableData;

	Image imFRIF32;
	/**
	 * Built from a null image, because field initializers run before addNotify; addNotify sets the
	 * real image later.
	 */
	ImageViewer ivFRIF32 = new ImageViewer(imFRIF32);
	
	Label lTitle = new Label();

    /** Creates an empty panel for now. */
    public FRInterfacePanel(IfEntry ifEntry) {
		super();
		// The tables stay empty and the title generic until onDataReady is called.
		this.ifEntry = ifEntry;
		createControls();
	}
	
	/**
	 * Changes only the title and the stored entry; call onDataReady() to refresh the tables.
	 */
	public void setIf(IfEntry ifEntry) {
		this.ifEntry = ifEntry;
		if (ifEntry==null)
			lTitle.setText("No interface selected yet");
		else
			lTitle.setText("Interface details for "+((ConString)ifEntry.get("ifDescr")));
	}

    public void createControls() {
	BorderPanel bp, bpData;
	String listHeadings[];
	String listDataHeadings[];
	Label lData;
	
	this.setLayout(new GridBagLayout());

	// Lots of text
	lTitle.setText("Frame Relay interface details");
	lData = new Label("Data over this interface:");

	// 1. Data tables with all the interface data
	listHeadings = new String[3];
	listHeadings[0] = new String("Data");
	listHeadings[1] = new String("In");
	listHeadings[2] = new String("Out");
	tableData = new TableControl(listHeadings);
	// Both tables show six rows; the settings table has seven entries, so one of them needs
	// scrolling.
	tableData.setVisibleRows(6);
	
	listDataHeadings = new String[2];
	listDataHeadings[0] = new String("Variable");
	listDataHeadings[1] = new String("Value");
	table = new TableControl(listDataHeadings);
	table.setVisibleRows(6);
	
	bp = new BorderPanel();
	bpData = new BorderPanel();
	bp.setLayout(new BorderLayout());
	bpData.setLayout(new BorderLayout());
	bp.add("Center", table);
	bpData.add("Center", tableData);
	
	// 3. out in plastic
	DialogUtil.constrain(this, ivFRIF32, 0, 0, 1, 1,
			 GridBagConstraints.NONE, GridBagConstraints.CENTER,
			 0.0, 0.0, 10, 10, 5, 5);
	DialogUtil.constrain(this, lTitle, 1, 0, 1, 1,
	         GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	         1.0, 0.0, 10, 0, 5, 10);
	DialogUtil.constrain(this, bp, 0, 1, 2, 1,
			 GridBagConstraints.BOTH, GridBagConstraints.CENTER,
			 1.0, 1.0, 0, 10, 10, 10);
	DialogUtil.constrain(this, lData, 0, 2, 2, 1,
			 GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
			 1.0, 0.0, 5, 0, 5, 10);
	DialogUtil.constrain(this, bpData, 0, 3, 2, 1,
			 GridBagConstraints.BOTH, GridBagConstraints.CENTER,
			 1.0, 1.0, 0, 10, 10, 10);
    }
    
    public void onDataReady() {
    	onDataReady(ifEntry);
    }
	
    /**
     * A null entry returns before anything changes, so the stored entry and the rows shown stay as
     * they were.
     */
    public void onDataReady(IfEntry ifEntry) {
		// check if we have any data at all
		if (ifEntry==null)
			return;
	
		this.ifEntry = ifEntry;
		String[]	s;
		String[]	sData;
	
		table.setBatched(true);
		tableData.setBatched(true);
	
		// clear tables
		table.clear();
		tableData.clear();
	
		// Logs the description on every refresh.
		Trace.warning(this, "Description = '"+((ConString)ifEntry.get("ifDescr")));
	
		// description, mtu, speed, status, admin-status, last state change, out queue length
		s = new String[7];
		// Each row is "label|value", split by addItem into the Variable and Value columns. The
		// casts throw ClassCastException if an entry holds a different type.
		s[0] = "Description|" + (ConString)ifEntry.get("ifDescr");
		s[1] = "MTU value|" + (ConInt)ifEntry.get("ifMtu");
		s[2] = "Speed|" + (ConLong)ifEntry.get("ifSpeed");
		s[3] = "Operating status|" + ((ConStringTable)ifEntry.get("ifOperStatus")).lookup();
		s[4] = "Requested (admin) status|" + ((ConStringTable)ifEntry.get("ifAdminStatus")).lookup();
		s[5] = "Last state change|" + (ConTime)ifEntry.get("ifLastChange");
		s[6] = "Length of 'out' queue|" + (ConLong)ifEntry.get("ifOutQLen");
	
		// ifDetails
		sData = new String[6];
		// Each row is "label|in|out", which fills the Data, In and Out columns.
		sData[0] = "Bytes|" + ifEntry.get("ifInOctets") + "|" + ifEntry.get("ifOutOctets");
		sData[1] = "Unicast packets|" + ifEntry.get("ifInUcastPkts") + "|" + ifEntry.get("ifOutUcastPkts");
		sData[2] = "Multicast packets|" + ifEntry.get("ifInNUcastPkts") + "|" + ifEntry.get("ifOutNUcastPkts");
		sData[3] = "Errors|" + ifEntry.get("ifInErrors") + "|" + ifEntry.get("ifOutErrors");
		sData[4] = "Discards|" + ifEntry.get("ifInDiscards") + "|" + ifEntry.get("ifOutDiscards");
		// Has no out value after its last separator, so the Out cell carries no counter.
		sData[5] = "Unknown protocol frames|" + ifEntry.get("ifInUnknownProtos") + "|";
	
		// fill 
		for (int i=0; i<sData.length; i++) {
			tableData.addItem(sData[i], '|');
		}
		for (int i=0; i<s.length; i++) {
			table.addItem(s[i], '|');
		}
		// Both tables are unbatched only after all thirteen rows have been added.
		table.setBatched(false);
		tableData.setBatched(false);
	}
	
    public void addNotify() {
    	super.addNotify();
		// Get images:
		imFRIF32 = FRIcons.createIcon(this, FRIcons.strFRIF32, Color.lightGray);
		ivFRIF32.setImage(imFRIF32);
	}
}
