package com.pelberel.nm.frontend.commands;

/**
 * An action of the user interface. A command is bound to the target that does
 * its work (a sub-interface of CommandIF) and runs through its CommandManager.
 * A command made with a null target (as CommandLoader makes them for the menu
 * bar and toolbar) stays disabled until CommandManager.swapCommand puts a bound
 * one of the same class in its place.
 */
public abstract class Command {
	protected CommandManager commandManager;
	protected MementoImplementor mementoImplementor;
	protected Object memento;

	public Command(CommandManager commandManager) {
		this.commandManager = commandManager;
	}

	/**
	 * @return true if the command is enabled
	 */
	public abstract boolean canExecute();

	/**
	 * Does the work of the command; called by the CommandManager.
	 * @return true on success
	 */
	public abstract boolean executeCommand();

	/**
	 * Restores the state from before the command.
	 * @return true on success
	 */
	public abstract boolean undo();

	public abstract StringResources getStringResources();

	/**
	 * A command can be undone when it keeps mementos.
	 */
	public boolean canUndo() {
		return mementoImplementor != null;
	}

	/**
	 * Runs the command through its CommandManager, if it is enabled.
	 * @return true if the command ran and succeeded
	 */
	public boolean execute() {
		if (commandManager == null || !canExecute())
			return false;
		return commandManager.executeCommand(this);
	}

	public CommandManager getCommandManager() {
		return commandManager;
	}
}
