/*
 * An image button that holds one command and keeps its enabled state in step with it. The
 * constructor resolves the label through ResUtil and loads the command by name. Afterwards the
 * toolbar may swap in a command of the same class, refresh enablement through update, or run the
 * command through execute.
 */
package com.pelberel.nm.frontend.toolbar;

import com.pelberel.controls.toolbar.ImageButton;
import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandLoader;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Image;

public class ToolbarButton extends ImageButton
{
	Toolbar toolbar;
	int ident;
	Image image;
	String labelID;
	String popupID;
	Command command;
	Class commandClass;

	public ToolbarButton(Toolbar toolbar, int ident, Image image,
			String labelID, String popupID, String commandID) {

		super(image);
		
		this.toolbar = toolbar;
		this.ident = ident;
		this.image = image;
		this.labelID = labelID;
		this.popupID = popupID;

		super.setLabel(ResUtil.get(getLabelID()));

		// The toolbar field must already be set here, because loadCommand reaches the command
		// manager through it.
		loadCommand(commandID);
	}
	
	void loadCommand(String commandID) {
		// The loaded command gets the command manager plus two nulls, the same three-argument
		// shape used when commands are built directly.
		Object[] initArgs = new Object[3];
		initArgs[0] = toolbar.getInterfaceManager().getNetManager().getCommandManager();
		initArgs[1] = null;
		initArgs[2] = null;
		
		String commandName = ResUtil.get(commandID);
		Command command = CommandLoader.loadCommand(commandName, initArgs);
		setCommand(command);
	}

	public boolean setCommand(Command command) {
		// A first command is always accepted; after that, only a command of the identical class
		// is, so the button keeps representing the same action.
		if (this.command == null || command.getClass() == this.command.getClass())
		{
			this.command = command;
			commandClass = command.getClass();
			update();
			return true;
		}
	
		// default return value
		return false;
	}

	public Command getCommand() {
		return command;
	}
	
	public boolean isYourCommand(Class cls) {
		if (cls == commandClass) {
			return true;
		}
		return false;
	}
	
	public void update() {
		// A button without a command is disabled, and setEnabled is called only when the state
		// actually changes.
		boolean enable = false;
		if (command != null) {
			enable = command.canExecute();
		}
		if (enable != this.isEnabled()) {
			this.setEnabled(enable);
		}
	}

	public boolean execute() {
		if (command != null) {
			return command.execute();
		}
		return false;
	}
	
	int getIdentifier() {
		return ident;
	}

	public Image getImage() {
		return image;
	}
	
	String getLabelID() {
		return labelID;
	}

	String getPopupID() {
		return popupID;
	}
	
}
