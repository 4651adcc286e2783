/*
 * Shows the result of an ISDN line test in a dialog with two tabs: a results tab holding one
 * diagnostic message and a details tab holding a grid of labels and raw test values. The
 * constructor builds the tabs and an OK/help button row. update then parses an ACLResponse, caches
 * the state fields the diagnosis needs, fills the details grid, and picks one message through a
 * chain of checks that uses IsActivationFailure and causeCodeLookup. Finally it packs and shows
 * the dialog. OK hides the dialog rather than disposing it.
 */
package shiva.nm.dialogs.isdn;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.core.ACLResponse;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OurDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class ISDNTestDetails extends OurDialog
{
	Applet applet;

	ButtonPanel buttonPanel;

	Button okButton;
	Button cancelButton;
	Button helpButton;
	TabDialogPanel tabPanel;

	/**
	 * Both tabs use the same panel type; detailsPanel gets the label/value grid and a heading,
	 * while resultsPanel gets only a single message at column 1, row 1.
	 */
	ISDNTestDetailsPanel detailsPanel;
	ISDNTestDetailsPanel resultsPanel;

	public ISDNTestDetails(Applet landlord, String title)
	{
		super(DialogUtil.getFrame(landlord), title, false);
		setTitle(title);

		tabPanel = new TabDialogPanel();

		// Make the result panel
		Panel panel = new Panel();
		resultsPanel = new ISDNTestDetailsPanel();
		tabPanel.addPanel("ISDN Test Results", resultsPanel);
		
		// Make the details panel
		detailsPanel = new ISDNTestDetailsPanel();
		tabPanel.addPanel("ISDN Test Details", detailsPanel);

		// Make the border panel
		Panel borderPanel = new Panel();
		borderPanel.setLayout(new GridBagLayout());
 		// Puts the tab panel alone in cell (0,0), filling both directions with weight 1.0 and a
 		// 10-pixel inset on every side, so it grows with the dialog.
 		DialogUtil.constrain(borderPanel, tabPanel, 0, 0, 1, 1,
			GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
			10, 10, 10, 10);

		setLayout(new BorderLayout());
		add("Center", borderPanel);

		// Button panel
		buttonPanel = new ButtonPanel();
		okButton = new Button(StringTable.get("IDC_OK"));
		helpButton = new Button(StringTable.get("IDC_HELP"));

		buttonPanel.add(okButton);
		buttonPanel.add(helpButton);

		add("South", buttonPanel);

		// A starting size only; update later calls pack, which resizes the dialog to the preferred
		// size of its contents.
		resize(380, 400);

		tabPanel.CreateControls();

		// ISDNTestDetailsPanel.setLabel writes to a label that is created in that panel's
		// CreateControls, so the heading is set only after this control-creation step.
		detailsPanel.setLabel(StringTable.get("IDS_ISDNTESTSUPPORT"));
	}

	public boolean action(Event evt, Object arg)
	{
		// Only the OK button is handled here; every other event, including the help button, is
		// passed on to OurDialog's action.
		if (evt.target.equals(okButton))
		{
			hide();
			return true;
		}

		return super.action(evt, arg);
	}

	/**
	 * Maps each cause code, written as a decimal string, to the StringTable key of its
	 * description. Rows are searched in order, and the final empty row is the end marker that
	 * causeCodeLookup stops at, so new rows must go before it.
	 */
	static String CauseCodes[][] =
	{
		{"1",	"IDS_CAUSEDESC_1"},
		{"2",	"IDS_CAUSEDESC_2"},
		{"3",	"IDS_CAUSEDESC_3"},
		{"4",	"IDS_CAUSEDESC_4"},
		{"5",	"IDS_CAUSEDESC_5"},
		{"6",	"IDS_CAUSEDESC_6"},
		{"7",	"IDS_CAUSEDESC_7"},
		{"8",	"IDS_CAUSEDESC_8"},
		{"9",	"IDS_CAUSEDESC_9"},
		{"16",	"IDS_CAUSEDESC_16"},
		{"17",	"IDS_CAUSEDESC_17"},
		{"18",	"IDS_CAUSEDESC_18"},
		{"19",	"IDS_CAUSEDESC_19"},
		{"20",	"IDS_CAUSEDESC_20"},
		{"21",	"IDS_CAUSEDESC_21"},
		{"22",	"IDS_CAUSEDESC_22"},
		{"26",	"IDS_CAUSEDESC_26"},
		{"27",	"IDS_CAUSEDESC_27"},
		{"28",	"IDS_CAUSEDESC_28"},
		{"29",	"IDS_CAUSEDESC_29"},
		{"30",	"IDS_CAUSEDESC_30"},
		{"31",	"IDS_CAUSEDESC_31"},
		{"34",	"IDS_CAUSEDESC_34"},
		{"35",	"IDS_CAUSEDESC_35"},
		{"38",	"IDS_CAUSEDESC_38"},
		{"39",	"IDS_CAUSEDESC_39"},
		{"40",	"IDS_CAUSEDESC_40"},
		{"41",	"IDS_CAUSEDESC_41"},
		{"42",	"IDS_CAUSEDESC_42"},
		{"43",	"IDS_CAUSEDESC_43"},
		{"44",	"IDS_CAUSEDESC_44"},
		{"46",	"IDS_CAUSEDESC_46"},
		{"47",	"IDS_CAUSEDESC_47"},
		{"49",	"IDS_CAUSEDESC_49"},
		{"50",	"IDS_CAUSEDESC_50"},
		{"52",	"IDS_CAUSEDESC_52"},
		{"53",	"IDS_CAUSEDESC_53"},
		{"54",	"IDS_CAUSEDESC_54"},
		{"55",	"IDS_CAUSEDESC_55"},
		{"57",	"IDS_CAUSEDESC_57"},
		{"58",	"IDS_CAUSEDESC_58"},
		{"62",	"IDS_CAUSEDESC_62"},
		{"63",	"IDS_CAUSEDESC_63"},
		{"65",	"IDS_CAUSEDESC_65"},
		{"66",	"IDS_CAUSEDESC_66"},
		{"69",	"IDS_CAUSEDESC_69"},
		{"70",	"IDS_CAUSEDESC_70"},
		{"79",	"IDS_CAUSEDESC_79"},
		{"81",	"IDS_CAUSEDESC_81"},
		{"82",	"IDS_CAUSEDESC_82"},
		{"83",	"IDS_CAUSEDESC_83"},
		{"84",	"IDS_CAUSEDESC_84"},
		{"85",	"IDS_CAUSEDESC_85"},
		{"86",	"IDS_CAUSEDESC_86"},
		{"87",	"IDS_CAUSEDESC_87"},
		{"88",	"IDS_CAUSEDESC_88"},
		{"90",	"IDS_CAUSEDESC_90"},
		{"91",	"IDS_CAUSEDESC_91"},
		{"95",	"IDS_CAUSEDESC_95"},
		{"96",	"IDS_CAUSEDESC_96"},
		{"97",	"IDS_CAUSEDESC_97"},
		{"98",	"IDS_CAUSEDESC_98"},
		{"99",	"IDS_CAUSEDESC_99"},
		{"100",	"IDS_CAUSEDESC_100"},
		{"101",	"IDS_CAUSEDESC_101"},
		{"102",	"IDS_CAUSEDESC_102"},
		{"103",	"IDS_CAUSEDESC_103"},
		{"110",	"IDS_CAUSEDESC_110"},
		{"111",	"IDS_CAUSEDESC_111"},
		{"127",	"IDS_CAUSEDESC_127"},
		{"",	""}
	};

	public void display()
	{
	} // display

	/**
	 * Scans linearly up to the empty sentinel row and compares strings exactly. "16" returns
	 * "IDS_CAUSEDESC_16", while a code not in the table such as "10", or a zero-padded one such as
	 * "016", returns null. An empty code reaches the sentinel and also returns null.
	 */
	private String causeCodeLookup(String code)
	{
		for (int i = 0; CauseCodes[i][0].equals("") != true; i++)
			if (CauseCodes[i][0].equals(code))
				return CauseCodes[i][1];
		return null;
	}

	String strFirmware;
	String strFormat1;
	String strVariant;
	String strProfile;
	/**
	 * Set in update from the parsed response, then read by IsActivationFailure and the result
	 * chain, so it must be assigned before those checks run.
	 */
	String strL1TEState;
	String strL1NTState;
	String strL2State;
	String strL3Cause;
	String strL3Diag;
	String strPowerDetect;
	String strPowerExpect;
	String strFormat2;
	String strSPID1;
	String strSPID1State;
	String strSPID2;
	String strSPID2State;
	String strOutDirNum;
	String strRecOutDirNum;
	String strInDirNum;
	String strFailState;
	String strOutCallState;
	String strInCallState;

	public boolean update(ACLResponse resp)
	{
		// Expects at least 23 fields, because indexes up to 22 are read; a shorter result raises
		// ArrayIndexOutOfBoundsException.
		String	fields[] = resp.parse();

		// Cache some of the results
		strL1TEState	= new String(fields[6]);
		strL1NTState	= new String(fields[7]);
		strL3Cause		= new String(fields[9]);
		strSPID1State	= new String(fields[14]);
		strSPID2State	= new String(fields[16]);
		strFailState	= new String(fields[20]);

		// Put together the column portion of the table
		detailsPanel.addText(StringTable.get("IDS_ISDNTESTFIRMWARE"), 1,1);
		detailsPanel.addText(fields[3],2,1);

		detailsPanel.addText(StringTable.get("IDS_ISDNTESTSWITCH"),1,2);
		detailsPanel.addText(fields[2],2,2);

		detailsPanel.addText(StringTable.get("IDS_PROFILE"),3,2);
		detailsPanel.addText(fields[4],4,2);

		detailsPanel.addText(StringTable.get("IDS_LAYER1"),1,3);
		detailsPanel.addText(new StringBuffer("TE:").append(fields[6]).toString(),2,3);
		detailsPanel.addText(new StringBuffer("NT:").append(fields[7]).toString(),3,3);

		detailsPanel.addText(StringTable.get("IDS_LAYER2"),1,4);
		detailsPanel.addText(fields[8],2,4);

		detailsPanel.addText(StringTable.get("IDS_LAYER3"),1,5);
		detailsPanel.addText(fields[9],2,5);

		detailsPanel.addText(StringTable.get("IDS_DIAGNOSTIC"),3,5);
		detailsPanel.addText(fields[10],4,5);

		detailsPanel.addText(StringTable.get("IDS_POWERDETECT"),1,6);
		detailsPanel.addText(fields[11],2,6);

		detailsPanel.addText(StringTable.get("IDS_EXPECTED"),3,6);
		detailsPanel.addText(fields[12],4,6);

		detailsPanel.addText(StringTable.get("IDS_SPID1"),1,7);
		detailsPanel.addText(fields[13],2,7);

		detailsPanel.addText(StringTable.get("IDS_STATE"),3,7);
		detailsPanel.addText(fields[14],4,7);

		detailsPanel.addText(StringTable.get("IDS_SPID2"),1,8);
		detailsPanel.addText(fields[15],2,8);

		detailsPanel.addText(StringTable.get("IDS_STATE"),3,8);
		detailsPanel.addText(fields[16],4,8);

		detailsPanel.addText(StringTable.get("IDS_DIRECTORY"),1,9);
		detailsPanel.addText(fields[17],2,9);

		detailsPanel.addText(StringTable.get("IDS_RECOMMENDED"),1,10);
		detailsPanel.addText(fields[18],2,10);

		detailsPanel.addText(StringTable.get("IDS_CALLERID"),1,11);
		detailsPanel.addText(fields[19],2,11);

		detailsPanel.addText(StringTable.get("IDS_RESULT"),1,12);
		detailsPanel.addText(fields[20],2,12);

		detailsPanel.addText(StringTable.get("IDS_OUTSTATE"),1,13);
		detailsPanel.addText(fields[21],2,13);

		detailsPanel.addText(StringTable.get("IDS_INSTATE"),1,14);
		detailsPanel.addText(fields[22],2,14);

		// Only the first matching case writes the single results message, checked in this order:
		// fail state "OK", activation failure, bad SPIDs, a nonzero layer 3 cause, and otherwise a
		// default text. For example, TE "F7", NT "NA", fail "TIMEOUT", both SPIDs "OK" and cause
		// "16" make IsActivationFailure false, so the text is IDS_DIAGNOSTIC_6_1 followed by
		// IDS_CAUSEDESC_16.
		if (strFailState.equals("OK"))
			resultsPanel.addWrappingText(StringTable.get("IDS_CAUSEDESC_16"), 1, 1);
		else if (IsActivationFailure())
			resultsPanel.addWrappingText(StringTable.get("IDS_DIAGNOSTIC_4"), 1, 1);
		else if (strSPID1State.equals("BAD") || strSPID2State.equals("BAD"))
		{
			// All three SPID messages share this prefix; the suffix names which SPID was reported
			// "BAD", and the both-bad case is tested first.
			String strdiag = new String(StringTable.get("IDS_DIAGNOSTIC_7_1"));

			if (strSPID1State.equals("BAD") && strSPID2State.equals("BAD"))
				resultsPanel.addWrappingText(strdiag + StringTable.get("IDS_SPIDS_BAD"), 1, 1);
			else if (strSPID1State.equals("BAD"))
				resultsPanel.addWrappingText(strdiag + StringTable.get("IDS_SPID1_BAD"), 1, 1);
			else
				resultsPanel.addWrappingText(strdiag + StringTable.get("IDS_SPID2_BAD"), 1, 1);
		}
		else if (strL3Cause.equals("0") == false)	// Cause code exists
		{
			String 	strdiag = new String(StringTable.get("IDS_DIAGNOSTIC_6_1"));
			// Any cause string other than "0" reaches this point; if it is not in CauseCodes,
			// nothing is added and the results tab has no message.
			String	ret = causeCodeLookup(fields[9]);
			if (ret != null)		// Only known cause codes get a description
				resultsPanel.addWrappingText(strdiag + StringTable.get(ret), 1, 1);
		}
		else
			resultsPanel.addWrappingText(StringTable.get("IDS_DIAGNOSTIC_7_1") + StringTable.get("IDS_DIAGNOSTIC_7_2"), 1, 1);

		// pack sizes the dialog to the labels just added, replacing the constructor's fixed size,
		// and show displays it; update always returns true.
		pack();
		show();

		return true;
	}

	/**
	 * Returns false only when the TE state is "F7", the NT state is "NA", "H8" or "Hx", and the
	 * test did not end in "TIMEOUT" with cause "0" or "38"; every other combination counts as an
	 * activation failure. For example, TE "F7", NT "H8", fail "TIMEOUT" and cause "38" give true,
	 * and TE "F3" gives true whatever the other values are.
	 */
	private boolean IsActivationFailure()
	{
		if (strL1TEState.equals("F7") &&
			(strL1NTState.equals("NA") ||
			 strL1NTState.equals("H8") ||
			 strL1NTState.equals("Hx")) &&
			!(strFailState.equals("TIMEOUT") &&
			 (strL3Cause.equals("0") || strL3Cause.equals("38"))))
			return false;
		else
			return true;
	}
}
