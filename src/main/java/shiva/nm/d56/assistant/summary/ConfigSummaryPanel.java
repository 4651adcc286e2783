/*
 * Shows a read-only text summary of a device's configuration and lets the user save or print it.
 * The constructor only builds the text area, the Print and Save As buttons and a ConfigSummary;
 * preShow must run once the panel sits in a frame, since it records that frame and then assembles
 * the text from five summary sections. Saving and printing both read back the displayed text and
 * collapse its tab runs first.
 */
package shiva.nm.d56.assistant.summary;

import com.pelberel.resources.manager.ResUtil;

import gjt.ThreeDBorder;
import gjt.Util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileOutputStream;

import shiva.nm.d56.assistant.ConfigAssistantFrame;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.utilities.Trace;

public class ConfigSummaryPanel extends Panel implements ActionListener, MouseListener {

	protected Device			device;
	protected TextArea			summaryArea;
	protected ConfigSummary	configSummary;
	protected Button			printButton,
								saveAsButton;
	/**
	 * Passed to the general and user-list summaries respectively; both start false.
	 */
	protected boolean			displayAdminPassword	=	false,
								displayUserPassword		=	false;
	protected Frame				parentFrame;
	/**
	 * Starting directory of the save dialog; "." is the working directory.
	 */
	protected String			m_defaultDir			=	".";


	public ConfigSummaryPanel() {
	}

	public ConfigSummaryPanel(Device dev) {

		super();

		device = dev;

		ResUtil.registerBundle("shiva.nm.d56.assistant.summary.ConfigSummaryBundle");

		setLayout(new BorderLayout());

		summaryArea = new TextArea();
		summaryArea.setEditable(false);
		summaryArea.addMouseListener(this);

		ThreeDBorder summaryBorder = new ThreeDBorder(summaryArea, 1);
		summaryBorder.inset();
		summaryBorder.setLineColor(Color.darkGray);
		add("Center", summaryBorder);

		Panel buttonPanel = new Panel();
		printButton	= new Button(ResUtil.get("IDS_Print"));
		saveAsButton = new Button(ResUtil.get("IDS_SaveAs"));
		printButton.addActionListener(this);
		saveAsButton.addActionListener(this);
		buttonPanel.add(printButton);
		buttonPanel.add(saveAsButton);
		add("South", buttonPanel);

		configSummary = new ConfigSummary(device);
	
	}

	public void preShow() {

		// The frame is looked up here rather than in the constructor because an AWT component has
		// no parent until it is added; the save and print dialogs and the checklist update all use
		// it.
		parentFrame = Util.getFrame(this);
		getFullSummary();
	}

   public void mouseClicked(MouseEvent e) {

   }

   public void mouseEntered(MouseEvent e) {

   }

   public void mouseExited(MouseEvent e) {

   }

   public void mouseReleased(MouseEvent e) {

   }

  /**
   * Consumes presses on the summary area so they go no further in AWT event handling.
   */
  public void mousePressed(MouseEvent e){
	  e.consume();
    
   }

	/**
	 * Appends rather than replaces, so each call adds another full copy of the summary text.
	 */
	public void getFullSummary() {

		// ConfigSummary is prepared with this panel before any of its sections is read.
		configSummary.preShow(this);

		summaryArea.append(configSummary.getDeviceGeneralSummary(displayAdminPassword));

		summaryArea.append(ResUtil.get("IDS_SpaceBetweenSummaries"));

		summaryArea.append(configSummary.getSlotListSummary());

		summaryArea.append(ResUtil.get("IDS_SpaceBetweenSummaries"));

		summaryArea.append(configSummary.getLineProvisioningSummary());

		summaryArea.append(ResUtil.get("IDS_SpaceBetweenSummaries"));

		summaryArea.append(configSummary.getPhoneGroupSummary());

		summaryArea.append(ResUtil.get("IDS_SpaceBetweenSummaries"));

		summaryArea.append(configSummary.getUserListSummary(displayUserPassword));

// Only an enclosing ConfigAssistantFrame is sent updateCheckList(true), after all sections are in
// place.
if (parentFrame instanceof ConfigAssistantFrame)
		((ConfigAssistantFrame) parentFrame).updateCheckList(true);

	}

	public void actionPerformed(ActionEvent event) {

		if (event.getSource() == saveAsButton)
			saveSummary();
		else if (event.getSource() == printButton)
			printSummary();
	}

	/**
	 * Collapses each run of tabs into one tab placed before the next other character and drops
	 * tabs at the end; for example "a\t\t\tb\t" becomes "a\tb".
	 */
	public String stripTabs(String s) {

		StringBuffer returnString = new StringBuffer("");
		boolean tabFound = false;

		for (int i = 0; i < s.length(); i++) {

			if (s.charAt(i) == '\t')
				tabFound = true;

			else {
				if (tabFound) {
					returnString.append('\t');
					tabFound = false;
				}

				returnString.append(s.charAt(i));
				
			}
		}
		return returnString.toString();
	}

	public void saveSummary() {

		// The inner catch reports write failures to the user; this outer one only traces anything
		// else.
		try	{

			FileDialog fileDialog = new FileDialog(parentFrame, ResUtil.get("IDS_SaveSummary"), FileDialog.SAVE);

			String extension = ResUtil.get("IDS_SummaryExtension");

			fileDialog.setDirectory(m_defaultDir);
			// Pre-fills the file name with a wildcard pattern for the summary extension.
			fileDialog.setFile("*." + extension);
			fileDialog.show();

			// dialog was cancelled
			if (fileDialog.getFile() == null)
				return;

try {



			String filename = fileDialog.getDirectory() + fileDialog.getFile();

			String summaryText = stripTabs(summaryArea.getText());

			FileOutputStream out = new FileOutputStream(filename);

			try {
			// Each char is written as one byte, its low eight bits, so no character encoding is
			// applied.
			for (int i=0; i<summaryText.length(); i++)
				out.write(summaryText.charAt(i));
			} finally {
			// Closed in finally so a failed write still releases the file.
			out.close();
			}

} catch (Exception e) {
			Trace.error(this, e.getMessage());
			MessageBox.DoModal(parentFrame, ResUtil.get("IDS_SaveFailedCheckPermissions"), ResUtil.get("IDS_Error"), 8193);
}

		}
	
	catch(Throwable t) {
		
		Trace.error(this, t.getMessage());
	}	



	}

	/**
	 * Prints the same tab-collapsed text that a save writes, in the panel's current font.
	 */
	public void printSummary() {

		String summaryText = stripTabs(summaryArea.getText());

		Font font = getFont();

		PrintText printText = new PrintText(parentFrame, summaryText, "Config Summary Print Job", font);

		printText.run();
	}
}
