package com.pelberel.nm.frontend.commands;

/**
 * Runs commands, keeps their undo and redo history and keeps the menu bar
 * and toolbar in step with them.
 */
public interface CommandManagerIF {
	public boolean executeCommand(Command command);
	public boolean canExecute(Command command);
	public boolean commandActive();
	public boolean swapCommand(Command command);
	public void updateCommands();

	public boolean canUndo();
	public boolean undo();
	public boolean canRedo();
	public boolean redo();
	public String[] getUndoList();
	public String[] getRedoList();
}
