/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;

/**
 * A one-line text field.
 */
public class JCTextComponent extends JCContainer {

	/**
	 * Wraps one AWT TextField that fills the container, and passes text, caret, editing, enabling
	 * and listener calls straight on to it.
	 */
	protected TextField text;

	public JCTextComponent() {
		this(0);
	}

	public JCTextComponent(int columns) {
		super();
		text = columns > 0 ? new TextField(columns) : new TextField();
		setLayout(new BorderLayout());
		add("Center", text);
	}

	public TextField getTextField() {
		return text;
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String s) {
		text.setText(s == null ? "" : s);
	}

	public void setCaretPosition(int pos) {
		text.setCaretPosition(pos);
	}

	public int getCaretPosition() {
		return text.getCaretPosition();
	}

	public void setEchoChar(char c) {
		text.setEchoChar(c);
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
	}

	public boolean isEditable() {
		return text.isEditable();
	}

	public void setColumns(int columns) {
		text.setColumns(columns);
	}

	public void selectAll() {
		text.selectAll();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
	}

	public void addTextListener(TextListener l) {
		text.addTextListener(l);
	}

	public void removeTextListener(TextListener l) {
		text.removeTextListener(l);
	}

	public void addActionListener(ActionListener l) {
		text.addActionListener(l);
	}

	public void removeActionListener(ActionListener l) {
		text.removeActionListener(l);
	}
}
