/*
 * Modal dialog asking whether to perform initial configuration or modify the existing
 * configuration. The constructor builds and shows it, so it returns only after the dialog closes.
 * The caller then reads isCancelled and isInitialConfig. Clicking OK or Cancel, or pressing Enter,
 * Escape or Cancel on a button or radio button, notifies the client through dialogDismissed, then
 * hides and disposes the dialog.
 */
package shiva.nm.d56.assistant;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.Separator;

public class ProfileDialog extends Dialog implements ActionListener, KeyListener
{
	DialogClient m_client;
	
	/**
	 * Two buttons in one group: index 0 is initial configuration, index 1 is modify.
	 */
	TSRadioButton[] m_radioButtons;
	TSRadioButtonGroup m_radioGroup;
	Button okButton, cancelButton;
	
	/**
	 * Stays false unless Cancel, Escape or the Cancel key closes the dialog.
	 */
	boolean isCancelled = false;

	public ProfileDialog( Frame parent, DialogClient client )
	{
		super(parent, "Select action", true);

		setResizable(false);
		m_client = client;

		setLayout( new BorderLayout() );
		setBackground( Color.lightGray );
		
		// OK, Cancel panel
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new BorderLayout());

		Separator s = new Separator();
		buttonPanel.add("North", s);

		Panel controlPanel = new Panel();
		controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		okButton = new Button( StringTable.get( "OK" ) );
		cancelButton = new Button(StringTable.get("Cancel"));
		controlPanel.add(okButton);
		controlPanel.add(cancelButton);

		buttonPanel.add("Center", controlPanel);
		okButton.addActionListener( this );
		// Key listeners go on every button and radio button, so Enter and Escape work whichever
		// control has focus.
		okButton.addKeyListener(this);
		cancelButton.addActionListener( this );
		cancelButton.addKeyListener(this);
		
		// main panel
		Panel mainPanel = new Panel();
		mainPanel.setLayout( new GridBagLayout() );

		WrappingLabel label = new WrappingLabel( "What would you like to do?" );
		DialogUtil.constrain( mainPanel, label, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1, 0.0, 10, 10, 5, 10 );

		m_radioGroup = new TSRadioButtonGroup();
		m_radioButtons = new TSRadioButton[2];

		m_radioButtons[0] = new TSRadioButton( "Perform initial configuration" );
		m_radioButtons[0].addKeyListener(this);
		m_radioButtons[1] = new TSRadioButton( "Modify configuration" );
		m_radioButtons[1].addKeyListener(this);
		m_radioGroup.add( m_radioButtons[ 0 ] );
		m_radioGroup.add( m_radioButtons[ 1 ] );

		// A gridwidth of 0 equals REMAINDER, so each radio button ends its row. Both buttons stack
		// under the label.
		for ( int i = 0; i < 2; i++ )
			DialogUtil.constrain( mainPanel, m_radioButtons[ i ], GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1, 0.0, 5, 10, 5, 10 );

		// Initial configuration is preselected, so isInitialConfig is true unless the user picks
		// modify.
		m_radioButtons[ 0 ].setState( true );
		m_radioButtons[ 1 ].setState( false );

		add( "Center", mainPanel );
		add("South", buttonPanel);
		
		pack();
				
		DialogUtil.centerOnParent(this); 
		// On this modal dialog, the call blocks until actionPerformed or keyPressed disposes it.
		// The fields stay readable afterwards.
		setVisible(true);
	}

	public boolean isInitialConfig()
	{
		 return m_radioButtons[ 0 ].isTrue();
	}
	
	public boolean isCancelled()
	{
		return isCancelled;
	}

	public void actionPerformed( ActionEvent event )
	{
		// Any other source, here the OK button, leaves the flag false.
		if ( event.getSource() == cancelButton )
			isCancelled = true;
	
		m_client.dialogDismissed( this );
		setVisible( false );
		dispose();
	}

	public void keyPressed(KeyEvent event)
	{
		int keyValue = event.getKeyCode();

		// Enter accepts, even when the Cancel button has focus.
		if (keyValue == KeyEvent.VK_ENTER)
			isCancelled = false;
		else
		if(keyValue == KeyEvent.VK_CANCEL || keyValue == KeyEvent.VK_ESCAPE)
		    isCancelled = true;
		else return;

		m_client.dialogDismissed(this);
		setVisible(false);
		dispose();
	}
	/**
	 * Required by KeyListener; nothing happens on typed or released keys.
	 */
	public void keyTyped(KeyEvent e)
	{
	}
	public void keyReleased(KeyEvent e)
	{
	}
}
