/*
 * Shows a modal dialog for editing the HTTP proxy host and port kept in a HotJava browser state's
 * user properties. The constructor reads both values from those properties and fills two text
 * fields with them. It then lays out the fields with three buttons and shows itself, blocking the
 * caller until it closes. OK writes the edited values back into the user properties and into the
 * Initialization section of the INI data, then saves that data to disk. Reset puts back the values
 * read at construction, while Cancel and window closing leave everything unchanged.
 * getProxyAddress and getProxyPort also store what they read in fields that Reset relies on.
 */
package shiva.nm.autoregistration;

import com.pelberel.io.IniFile;
import com.pelberel.io.IniSection;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Hashtable;

import sunw.hotjava.bean.HotJavaSystemState;
import sunw.hotjava.bean.SystemProperties;

/**
*  Registration Proxy prompt dialog.
*/

public class ARegProxyDlgPrompt extends Dialog implements ActionListener
{
	IniFile regFile;
	Button okButton;
	Button cancelButton;
	Button resetButton;
	Label label1;
	TextField tfProxy;
	Label label2;
	TextField tfPort;
	HotJavaSystemState hotJavaSystemState1;
	String szProxyAddress;
	String szProxyPort;
	Frame mainFrame;

	// Constants
	private static final String strInitialization = "Initialization";
	private static final String strProxyAddress   = "ProxyAddress";
	private static final String strProxyPort      = "ProxyPort";
	private static final String strFileName = "\\AutoReg.dat";

	// Constructor
	public ARegProxyDlgPrompt(Frame frame, HotJavaSystemState hjss, IniFile File)
	{
		// Calls to make dialog modal
		super (frame, ResUtil.get("IDR_AUTOREG_PROXYCAPTION"), true);


		regFile = File;
		hotJavaSystemState1 = hjss;
		mainFrame = frame;

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbag);

		// Proxy Address
		buildConstraints(constraints, 0, 0, 1, 1, 10, 40);
		// buildConstraints does not touch fill or anchor, so these carry over between components
		// unless reset. The text fields below set only fill and so keep the EAST anchor left by
		// their labels.
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		label1 = new Label(ResUtil.get("IDR_AUTOREG_HTTPPROXY"),Label.LEFT);
		gridbag.setConstraints(label1, constraints);
		add(label1);

		// Each text field starts in column 1 and spans three columns, while the buttons take
		// columns 0 to 2 of row 2.
		buildConstraints(constraints, 1, 0, 3, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// getProxyAddress runs twice here; besides returning the host, it stores it in
		// szProxyAddress, which Reset later restores. With no http.proxyHost property, the field
		// starts empty.
		if (getProxyAddress() != null)
			tfProxy = new TextField(getProxyAddress());
		else
			tfProxy = new TextField();
		gridbag.setConstraints(tfProxy, constraints);
		add(tfProxy);

		// Proxy Port
		buildConstraints(constraints, 0, 1, 1, 1, 100, 100);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		label2 = new Label(ResUtil.get("IDR_AUTOREG_PORT"), Label.LEFT);
		gridbag.setConstraints(label2, constraints);
		add(label2);

		buildConstraints(constraints, 1, 1, 3, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// The port follows the same pattern: the read also sets szProxyPort for Reset.
		if (getProxyPort() != null)
			tfPort = new TextField(getProxyPort());
		else
			tfPort = new TextField();
		gridbag.setConstraints(tfPort, constraints);
		add(tfPort);

		// Ok Button
		buildConstraints(constraints, 0, 2, 1, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.CENTER;
		okButton = new Button(ResUtil.get("IDR_AUTOREG_OK"));
		gridbag.setConstraints(okButton, constraints);
		add(okButton);

		// Reset button
		buildConstraints(constraints, 1, 2, 1, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.CENTER;
		resetButton = new Button(ResUtil.get("IDR_AUTOREG_RESET"));
		gridbag.setConstraints(resetButton, constraints);
		add(resetButton);

		// Cancel
		buildConstraints(constraints, 2, 2, 1, 1, 100, 100);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.CENTER;
		cancelButton = new Button(ResUtil.get("IDR_AUTOREG_CANCEL"));
		gridbag.setConstraints(cancelButton, constraints);
		add(cancelButton);

		// Register for events
		okButton.addActionListener(this);
		resetButton.addActionListener(this);
		cancelButton.addActionListener(this);

		// Enable window closing
		enableEvents(WindowEvent.WINDOW_EVENT_MASK);

		// Pack everything
		pack();

		// No resizing
		setResizable(false);

		// Show me
		setVisible(true);

	}	// End of Constructor


	// Proxy Dialog Window closing
	public void processWindowEvent (WindowEvent e)
	{
		// Closing the window acts like Cancel and writes nothing.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dispose();
		}
	}

	// Action events
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == okButton)
			okButton_Action(event);
		else if (object == cancelButton)
			cancelButton_Action(event);
		else if (object == resetButton)
			resetButton_Action(event);
	}

	// Methods to update database
	public boolean UpdateSectionInRegFile(IniFile iniFile, String szSection, String strEntry, String strValue)
	{
		// Adds the section, fetches it by name and adds the pair, then always returns true. A null
		// iniFile throws NullPointerException at the first call.
		iniFile.addSection(szSection);
		IniSection iniSect = iniFile.getSection(szSection);
		iniSect.addPair(strEntry, strValue);
		return true;
	}

	public boolean saveFile()
	{
		// Returns false when there is no data to write or the write throws IOException, and true
		// otherwise. okButton_Action does not check the result, so a failed save still closes the
		// dialog.
		if (regFile != null)
		{
			try
			{
				regFile.writeFile(strFileName);
			}
			catch (IOException e)
			{
				return false;
			}
		}
		else
			return false;

		return true;
	}

	public void okButton_Action(ActionEvent event)
	{
		// Text is taken as typed, so a blank field stores an empty string in both the proxy
		// property and the INI entry, e.g. host "" with port "8080".
		szProxyAddress = tfProxy.getText();
		szProxyPort = tfPort.getText();
		// The updated table is wrapped in a new SystemProperties and set back on the state, so the
		// browser state receives the edited proxy.
		SystemProperties sp = hotJavaSystemState1.getUserProperties();
		Hashtable ht = sp.getValues();
		ht.put("http.proxyHost",szProxyAddress);
		ht.put("http.proxyPort", szProxyPort);
		SystemProperties sp1 = new SystemProperties(ht);
		hotJavaSystemState1.setUserProperties(sp1);
		// Both entries go into the Initialization section, the same section in which the
		// AutoRegistration frame creates empty ProxyAddress and ProxyPort pairs.
		UpdateSectionInRegFile(regFile, strInitialization, strProxyAddress, szProxyAddress);
		UpdateSectionInRegFile(regFile, strInitialization, strProxyPort, szProxyPort);
		saveFile();
		dispose();
	}

	public void setVisible(boolean b)
	{
		// When shown, the top-left corner is placed at half the screen size minus half the packed
		// dialog size on each axis.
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

	public void cancelButton_Action(ActionEvent event)
	{
		dispose();
	}

	public void resetButton_Action(ActionEvent event)
	{
		// Restores the values read when the dialog was built. OK also updates these fields but
		// disposes right after, so Reset never sees them.
		tfProxy.setText(szProxyAddress);
		tfPort.setText(szProxyPort);
	}

	public String getProxyAddress()
	{
		SystemProperties sp = hotJavaSystemState1.getUserProperties();
		Hashtable ht = sp.getValues();
		// The stored value is cast to String, so a non-String under this key throws
		// ClassCastException.
		if(ht.containsKey("http.proxyHost"))
			szProxyAddress = (String) ht.get("http.proxyHost");
		else
			szProxyAddress = null;

		return szProxyAddress;
	}

	public String getProxyPort()
	{
		SystemProperties sp = hotJavaSystemState1.getUserProperties();
		Hashtable ht = sp.getValues();
		if(ht.containsKey("http.proxyPort"))
			szProxyPort = (String) ht.get("http.proxyPort");
		else
			szProxyPort = null;

		return szProxyPort;
	}

	void buildConstraints( GridBagConstraints gbc, int gx, int gy, int gw, int gh,int wx, int wy )
	{
		// Example: (1, 0, 3, 1, 100, 100) places the proxy field at column 1 of row 0, three
		// columns wide. Every component gets 10 pixels of space on each side.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = new Insets(10,10,10,10);
	}

	public synchronized void dispose()
	{
		// Listeners are removed before fields are cleared. A second call skips the nulled
		// buttons.
		if (okButton != null)
		{
			okButton.removeActionListener(this);
			resetButton.removeActionListener(this);
			cancelButton.removeActionListener(this);
		}

		// Clearing the HotJava state, INI and parent frame references lets them be collected even
		// if something still holds this dialog.
		regFile = null;
		okButton = null;
		cancelButton = null;
		resetButton = null;
		label1 = null;
		tfProxy = null;
		label2 = null;
		tfPort = null;
		hotJavaSystemState1 = null;
		szProxyAddress = null;
		szProxyPort = null;
		mainFrame = null;

		super.dispose();
	}

}	// End of Prompt Class
