/*
 * Provides one shared message window with an OK button that hides it. getMessageWindow builds the
 * window on first use and afterwards only retitles it and swaps its text, so every caller gets the
 * same frame.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MessageWindow extends Frame implements ActionListener
{
    private static MessageWindow _theMessageWindow = null;

    private Button okButton;
    private String message;
    private Panel buttonPanel = new Panel();

    private MessageWindow(String title, String message)
    {
	super(title);

	this.setBackground(Color.lightGray);
	this.setFont(new Font("Dialog", Font.PLAIN, 12));

	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	okButton = new Button(" OK ");
	okButton.addActionListener(this);
	buttonPanel.add(okButton);

	setLayout(new BorderLayout());

	msgPanel = new MessagePanel(message);
	add("Center", msgPanel);
	
	add("South", buttonPanel);
	pack();
    }

    public static MessageWindow getMessageWindow(String title, String message)
    {
	if (_theMessageWindow == null)
	{
	    _theMessageWindow = new MessageWindow(title, message);
	}
	else
	{
	    _theMessageWindow.setTitle(title);
	    _theMessageWindow.setMessage(message);
	}
	return _theMessageWindow;
    }

    public void setVisible(boolean b)
    {
	if (b)
	{
	    // Centers the window on screen from its current size; on a 1024-wide screen, a 300-wide
	    // window gets x = 512 - 150 = 362.
	    setLocation(getToolkit().getScreenSize().width/2 - getSize().width/2,
			getToolkit().getScreenSize().height/2 - getSize().height/2);
	    pack();
	    okButton.requestFocus();
	    super.setVisible(true);
	}
	else
	{
	    super.setVisible(false);
	}
    }

    public void actionPerformed(ActionEvent event)
    {
	// OK hides the window rather than disposing of it, so getMessageWindow can show it again.
	setVisible(false);
    }

    private void setMessage(String message)
    {
	this.message = message;
	msgPanel.setMessage(message);
    }
    
    private MessagePanel msgPanel;
}
