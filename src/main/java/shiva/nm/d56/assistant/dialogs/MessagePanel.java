/*
 * Panel holding one centered label whose text setMessage replaces, with a 10-pixel margin on every
 * side from getInsets.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class MessagePanel extends Panel
{
    private Label msgLabel = new Label();

    public MessagePanel(String message)
    {
	msgLabel.setAlignment(Label.CENTER);
	setMessage(message);
	add("Center", msgLabel);
    }

    public void setMessage(String message)
    {
	msgLabel.setText(message);
    }

    public Insets getInsets()
    {
	return new Insets(10,10,10,10);
    }
}
