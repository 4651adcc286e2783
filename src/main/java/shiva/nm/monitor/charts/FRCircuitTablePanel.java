/*
 * Shows the frame relay circuits of a single interface in a nine-column table, under an icon and a
 * title. Callers set the interface index, and the name for the title, then pass a circuit table to
 * onDataReady. onDataReady rebuilds the rows from only those circuits whose interface index
 * matches, and marks inactive ones in red. The icon image is loaded in addNotify, once the panel
 * joins its native peer.
 */
package shiva.nm.monitor.charts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.dialogs.controls.TableControl;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.FRIcons;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

import symantec.itools.multimedia.ImageViewer;

/**
 * This is a panel that shows all Circuit data that goes over a given
 * Frame Relay interface.
 * <P>
 */

public class FRCircuitTablePanel extends Panel {
    TableControl table;
    Label lTitle;
    ImageViewer ivIcon;
	/**
	 * Still null while createControls runs; addNotify fills it in later.
	 */
	Image imIcon;

    /**
     * The latest circuit table passed to onDataReady; it is kept after the rows are built from it.
     */
    FRCircuitTable dataModel;
    String ifName;
    /**
     * Filter for onDataReady: only circuits whose frCircuitIfIndex equals this value are shown.
     */
    int ifIndex;

    /** Creates an empty panel for now. */
    public FRCircuitTablePanel() {
		super();
		// Until setIfIndex is called, -1 matches no circuit unless an entry itself carries -1.
		ifIndex = -1;
		createControls();
	}
	
	public void setIfName(String ifName) {
		this.ifName = ifName;
		lTitle.setText("Frame relay circuits for Frame Relay interface "+ifName);
	}

	/**
	 * Sets the filter only; the table stays as it is until the next onDataReady call.
	 */
	public void setIfIndex(int ifIndex) { this.ifIndex = ifIndex; }

    public void createControls() {
	BorderPanel bp;
	String listHeadings[];
	
	// Nine headings, one for each field that onDataReady joins per circuit row, in the same order.
	listHeadings = new String[9];
	listHeadings[0] = new String("Circuit");
	listHeadings[1] = new String("Status");
	listHeadings[2] = new String("In (Bytes)");
	listHeadings[3] = new String("Out (Bytes)");
	listHeadings[4] = new String("Throughput");
	listHeadings[5] = new String("Committed Burst");
	listHeadings[6] = new String("Excess Burst");
	listHeadings[7] = new String("FECNs");
	listHeadings[8] = new String("BECNs");

	// 1. Data table with all the interface data
	table = new TableControl(listHeadings);
	
	bp = new BorderPanel();
	bp.setLayout(new BorderLayout());
	bp.add("Center", table);

	// 2. set up the title bar
	lTitle = new Label("Interface not selected yet");
	
	// imIcon is null at this point, so the viewer starts with no image.
	ivIcon = new ImageViewer(imIcon);

	// 3. out in plastic
	setLayout(new GridBagLayout());
	// Row 0 holds the icon and the title; row 1 holds the table, spanning both columns and taking
	// all spare space.
	DialogUtil.constrain(this, ivIcon, 0, 0, 1, 1,
			 GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0,
	 		 10, 10, 5, 0);
	DialogUtil.constrain(this, lTitle, 1, 0, 1, 1,
			 GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0,
	 		 10, 5, 0, 10);
	DialogUtil.constrain(this, bp, 0, 1, 2, 1,
			 GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
	 		 0, 10, 10, 10);
    }
    
    /**
     * A null table returns at once and leaves the current rows and dataModel unchanged.
     */
    public void onDataReady(FRCircuitTable newDataModel) {
	// check if we have any data at all
	if (newDataModel==null)
	    return;
	
	dataModel = newDataModel;
	
	FRCircuitEntry cEntry;
	String s;
	boolean cStatus;
	int c;
	
	// batch and clear table
	table.setBatched(true);
	table.clear();
		
	// refill the table
	for (c=0; c<dataModel.size(); c++) {
	    cEntry = (FRCircuitEntry)dataModel.elementAt(c);
	    // Entries for other interfaces are skipped, so the table may end up empty.
	    if (((ConInt)cEntry.get("frCircuitIfIndex")).getValue()==ifIndex) {
		// all identify this interface
		// start forming string
		s = new String();
		// Nine fields joined by '|', which addItem below splits into the nine columns.
		s =
			cEntry.get("frCircuitDlci").toString() + "|" +
			((ConStringTable)cEntry.get("frCircuitState")).lookup() + "|" +
			cEntry.get("frCircuitReceivedOctets").toString() + "|" +	
			cEntry.get("frCircuitSentOctets").toString() + "|" +	
			cEntry.get("frCircuitThroughput").toString() + "|" +	
			cEntry.get("frCircuitCommittedBurst").toString() + "|" +	
			cEntry.get("frCircuitExcessBurst").toString() + "|" +	
			cEntry.get("frCircuitReceivedFECNs").toString() + "|" +	
			cEntry.get("frCircuitReceivedBECNs").toString();

		// Any state other than "Active" (in any letter case) counts as inactive.
		cStatus = ((ConStringTable)cEntry.get("frCircuitState")).lookup().equalsIgnoreCase("Active");
		// if we're not active, paint this line Red.
		if (!cStatus)
			s = new String("[COLOR=RED]"+s);

		table.addItem(s, '|');
	    }
	}
	// unbatch the list finally
	table.setBatched(false);
    }

    public Dimension getPreferredSize() {
	// Width is fixed at 400 while the height comes from the layout.
	return new Dimension(400, super.getPreferredSize().height);
    }

	public void addNotify() {
		super.addNotify();
		// Get images:
		imIcon = FRIcons.createIcon(this, FRIcons.strFRCIRC32, Color.lightGray);
		ivIcon.setImage(imIcon);
	}
}
