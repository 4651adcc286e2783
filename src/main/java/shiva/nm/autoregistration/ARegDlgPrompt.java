/*
 * Shows a modal prompt that asks whether to register a product and records the answer through the
 * owning AutoRegistration frame. The constructor lays out a prompt line, three buttons and a
 * checkbox on a grid. It then shows the dialog, which blocks the caller until the dialog closes.
 * Each button writes PromptUser and Registered entries into the product's section and disposes the
 * dialog. The checkbox writes the Enabled entry of the Initialization section. The frame reads
 * these entries on a later run to decide whether to prompt again, and it writes them to disk after
 * the dialog returns.
 */
package shiva.nm.autoregistration;

import com.pelberel.io.IniFile;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

/**
*  Registration prompt dialog.
*/

public class ARegDlgPrompt extends Dialog implements ActionListener
{
	private IniFile regFile;
	private String szProductSection;
	private Button laterButton;
	private Button noButton;
	private Button yesButton;
	private Checkbox neverShowAgain;
	private Label prompt;
	private AutoRegistration mainFrame;
	private boolean bHardware;
	private GridBagLayout gridbag;
	private GridBagConstraints constraints;
	private String szCaption;
	private ARegBrowser browser;

	// Constants
	private static final String strInitialization = "Initialization";
	private static final String strEnabled        = "Enabled";
	private static final String strRegistered     = "Registered";
	private static final String strLicensed       = "Licensed";
	private static final String strName           = "DeviceName";
	private static final String strType           = "DeviceType";
	private static final String strImageVersion   = "ImageVersion";
	private static final String strVromVersion    = "VromVersion";
	private static final String strPromptUser     = "PromptUser";

	public ARegDlgPrompt(Frame frame, String title, String szSection, IniFile File)
	{
		// Calls to make dialog modal
		super (frame, title, true);

		regFile = File;
		szProductSection = szSection;
		// The owner must be an AutoRegistration, because every answer is written through its
		// methods; any other Frame makes this cast throw ClassCastException.
		mainFrame = (AutoRegistration) frame;
		bHardware = mainFrame.getHardwareFlag();

		gridbag = new GridBagLayout();
		constraints = new GridBagConstraints();
		setLayout(gridbag);

		// Prompt
		buildConstraints(constraints, 0, 0, 3, 1, 100, 40);
		// buildConstraints resets only position, span, weights and insets on the shared
		// constraints object, so fill and anchor are set again for every component. The layout is
		// the prompt across all three columns of row 0, the buttons in row 1 and the checkbox
		// across row 2.
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		// The prompt text is the resource string with the frame's product type passed as its
		// argument.
		prompt = new Label(ResUtil.get("IDR_AUTOREG_REGISTER_PROMPT",mainFrame.getProductType()));
		gridbag.setConstraints(prompt, constraints);
		add(prompt);
		
		// Register
		buildConstraints(constraints, 0, 1, 1, 1, 100, 40);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.EAST;
		yesButton = new Button(ResUtil.get("IDR_AUTOREG_YES"));
		gridbag.setConstraints(yesButton, constraints);
		add(yesButton);

		// Later
		buildConstraints(constraints, 1, 1, 1, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.CENTER;
		laterButton = new Button(ResUtil.get("IDR_AUTOREG_LATER"));
		gridbag.setConstraints(laterButton, constraints);
		add(laterButton);

		// No Thanks
		buildConstraints(constraints, 2, 1, 1, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		noButton = new Button(ResUtil.get("IDR_AUTOREG_NO"));
		gridbag.setConstraints(noButton, constraints);
		add(noButton);

		// Never show again
		buildConstraints(constraints, 0, 2, 3, 1, 100, 20);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		neverShowAgain = new Checkbox(ResUtil.get("IDR_AUTOREG_DONOTSHOWAGAIN"));
		gridbag.setConstraints(neverShowAgain, constraints);
		add(neverShowAgain); 

		// Handle ItemState
		neverShowAgain.addItemListener
		(
			new ItemListener()
			{
				public void itemStateChanged(ItemEvent event)
				{
					// Checking the box writes Enabled=no; unchecking it writes Enabled=yes back.
					// The change stays in memory until the owning AutoRegistration saves its file.
					mainFrame.UpdateSectionInRegFile(strInitialization, strEnabled, neverShowAgain.getState() ? "no" : "yes");
				}
			}
		);
		// The three buttons share this dialog as their listener, and actionPerformed tells them
		// apart by event source.
		yesButton.addActionListener(this);
		noButton.addActionListener(this);
		laterButton.addActionListener(this);

		// Enable window closing
		enableEvents(WindowEvent.WINDOW_EVENT_MASK);

		// Pack everything
		pack();

		// No resizing
		setResizable(false);

		// Show me
		setVisible(true);

	}	// End of Constructor


	// Handle Window Closing
	public void processWindowEvent (WindowEvent e)
	{
		// Closing the window writes nothing, so the stored PromptUser and Registered values stay
		// as they were for the frame's next check.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			dispose();
	}


	// Handle Action Events
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == yesButton)
			yesButton_Action(event);
		else if (object == noButton)
			noButton_Action(event);
		else if (object == laterButton)
			laterButton_Action(event);
	}


	// Yes button
	void yesButton_Action(ActionEvent event)
	{
		// Yes: the browser is created under a wait cursor. Only after that constructor returns is
		// the product marked as registered with PromptUser=no, which stops the frame from
		// prompting on later runs.
		szCaption = mainFrame.getProductType();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		browser = new ARegBrowser(mainFrame, regFile, szCaption);	// Browse the web
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setVisible(false);
		mainFrame.UpdateSectionInRegFile(szProductSection, strPromptUser, "no");
		mainFrame.UpdateSectionInRegFile(szProductSection, strRegistered, "yes");
		dispose();
	}

	// No button
	void noButton_Action(ActionEvent event)
	{
		// No: PromptUser=no keeps the frame from prompting again, even though Registered stays no.
		mainFrame.UpdateSectionInRegFile(szProductSection, strPromptUser, "no");
		mainFrame.UpdateSectionInRegFile(szProductSection, strRegistered, "no");
		dispose();
	}

	// Later button
	void laterButton_Action(ActionEvent event)
	{
		// Later: PromptUser=yes with Registered=no makes the frame's check return true, so the
		// prompt appears on the next run.
		mainFrame.UpdateSectionInRegFile(szProductSection, strPromptUser, "yes");
		mainFrame.UpdateSectionInRegFile(szProductSection, strRegistered, "no");
		dispose();
	}

	// Set the parameters for the grid bag layout
	void buildConstraints( GridBagConstraints gbc, int gx, int gy, int gw, int gh,int wx, int wy )
	{
		// Example: (0, 1, 1, 1, 100, 40) puts the Yes button in column 0 of row 1, one cell wide
		// and high. Every component gets 10 pixels above and below and 30 at each side.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = new Insets(10,30,10,30);
	}

	// Center the window
	public void setVisible(boolean b) 
	{
		// Only showing is centred, and the size comes from pack(), so the constructor packs before
		// it shows. For a 1024x768 screen and a 300x150 dialog, the location is (512-150, 384-75)
		// = (362, 309).
		if(b) 
		{
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension scrnSize = toolkit.getScreenSize();
			int width = getBounds().width;
			int height = getBounds().height;
			setLocation(scrnSize.width/2 - width/2, scrnSize.height/2 - height/2);
			toFront();
		}
		super.setVisible(b);
	}

	// Disposing of the dialog
	public synchronized void dispose()
	{
		// disposed already (by its button, then again with the frame that owns it)
		if (yesButton == null)
			return;

		// Remove Listeners
		yesButton.removeActionListener(this);
		noButton.removeActionListener(this);
		laterButton.removeActionListener(this);

		// Dropping the references to the frame, the registration data and the browser lets them be
		// collected even if something still holds this dialog.
		regFile = null;
		szProductSection = null;
		laterButton = null;
		noButton = null;
		yesButton = null;
		neverShowAgain = null;
		prompt = null;
		mainFrame = null;
		bHardware = true;
		gridbag = null;
		constraints = null;
		szCaption = null;
		browser = null;

		super.dispose();
	}

}	// End of Prompt Class
