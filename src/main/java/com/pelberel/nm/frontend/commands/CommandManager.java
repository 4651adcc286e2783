package com.pelberel.nm.frontend.commands;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.debug.Debug;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * This class executes the commands provided to it and adds them to
 * the undo/redoVector respectively.
*/
public class CommandManager implements CommandManagerIF
{
	NetManager netManager;
	/**
	 * The newest command is last in both vectors; undo and redo take from the end.
	 */
	private Vector undoVector = new Vector();
    private Vector redoVector = new Vector();
    /**
     * Non-empty while a command runs; canExecute then refuses every other command.
     */
    private Vector activeCommands = new Vector();


    public CommandManager(NetManager nm){
	    netManager = nm;
	}

	/**
	 * Does nothing.
	 * @param C a command
	 */
	public void addCommand(Command C){
	}


	/**
	* Restructure command after resource swapping.
	* @param C Command to changed
	* @return success
	*/
	public boolean swapCommand(Command C) {
		// True only if the menu bar and toolbar both exist and both swaps succeed; the toolbar is
		// not tried after a menu failure.
		return
				netManager.getMenuBar() != null && netManager.getMenuBar().swapCommand(C) &&
				netManager.getToolBar() != null && netManager.getToolBar().swapCommand(C);
  	}


    /**
     * Enables/disables all toolbuttons AND menu items, according to
     * the commandManager's commands
     */

    public void updateCommands()
    {
    	if (netManager.getMenuBar() != null) netManager.getMenuBar().updateCommands();
    	if (netManager.getToolBar() != null) netManager.getToolBar().updateCommands();
    }


    private void disableAllCommands()
    {
    	if (netManager.getMenuBar() != null) netManager.getMenuBar().disableAllCommands();
    	if (netManager.getToolBar() != null) netManager.getToolBar().disableAllCommands();
    }

    /**
	* Returns an array of the descriptions of the undoable commands,
	* index 0 being the one to undo first.
    * @return the array
	*/

    public String[] getUndoList(){
		int number = numUndo();
		if (number > 0){
			String strings[] = new String[number];
			Enumeration e = undoVector.elements();
			Command c;
			while (e.hasMoreElements()){
				c = (Command) e.nextElement();
				// Fills from the end so the newest is at index 0, e.g. [A,B,C] gives [C,B,A].
				strings[--number] = c.getStringResources().getDescriptionID();
			}
			return strings;
		} else return null;
	}


	/**
	* Returns an array of the descriptions of the redoable commands,
	* index 0 being the one to redo first.
    * @return the array
	*/

	public String[] getRedoList(){
		int number = numRedo();
		if (number > 0){
			String strings[] = new String[number];
			Enumeration e = redoVector.elements();
			Command c;
			while (e.hasMoreElements()){
				c = (Command) e.nextElement();
				strings[--number] = c.getStringResources().getDescriptionID();
			}
			return strings;
		} else return null;
	}

    /**
	* @return <code> true </code> if some command is currently executing
	*/

    public boolean commandActive(){
	return activeCommands.size() != 0;
    }


    /**
	* @param c a command
	* @return <code> true </code> if no command is currently executing
	*/

    public boolean canExecute(Command c){
	return activeCommands.size() == 0;
    }


    /**
    * Internal method, sets an active command.
	*/

    private void setActive(Command c){
	activeCommands.addElement(c);
    }


     /**
    * Internal method, removes a command from the active commands.
	*/
    private void unsetActive(Command c){
	activeCommands.removeElement(c);
    }


    /**
	* Executes a command (if allowed by {@link CommandManager#canExecute}) and then
	* places it to the undoVector, if it can be undone.
	* @param command the <code>Command</code> to execute
	* @return <code> true </code> is the command was executed successfully
	*/

    public boolean executeCommand(Command command) {
    	boolean result = false;
    	boolean started = false;
    	try
    	{
			// Only the manager's check applies here; the command's own canExecute is not
			// consulted. The finally block clears only what a started command set.
			if (canExecute(command))
			{
				started = true;
				DialogUtil.waitOn(netManager);

				netManager.showStatus(ResUtil.get(command.getStringResources().getHelpHintID()));
				disableAllCommands();
				setActive(command);
				if (command.executeCommand())
				{
					// A command that cannot be undone wipes the undo history, since older commands
					// cannot be undone past it.
					if (command.canUndo() ) {
						undoVector.addElement(command);
					}
					else {
						undoVector.removeAllElements();
					}
					// Any successful new command invalidates the redo history.
					redoVector.removeAllElements();
					result = true;
				}
			}
		}
		catch(Exception e)
		{
			// A null command fails at first use and is reported as "Null command".
			String msg = (command == null ? "Null command" : command.getClass().getName());
			Debug.getInstance().crashErrorMessage(e, msg, true);
		}
		finally
		{
			if (started)
			{
				// Removing a command that was never added leaves the vector unchanged.
				unsetActive(command);
				updateCommands();
				netManager.showStatus("");

				DialogUtil.waitOff(netManager);
			}
		}

		return result;
    }


	/**
	* Can we undo?
	* @return <code> true </code> if there are some commands in the undoVector
	*/

	public boolean canUndo(){
		return numUndo() > 0;
	}


	/**
	* @return the number of elements in the undoVector
	*/

	public int numUndo(){
		return undoVector.size();
	}

    /**
	* Undoes the last command on the undoVector.
	* Then adds the restored command onto the redoVector
     * @return true if the command was successful
	*/
	public boolean undo() {
		return undo(1);
	}

	/**
	* Undoes all the commands on the undoVector, one by one.
	* @return <code> true </code> if ALL the commands were successfully undone
	*/
	public boolean undoAll() {
		return undo(numUndo());
	}


	/**
	* Undoes n commands on the undoVector, one by one, n being min(num,numUndo()).
	* @param num the number of commands to undo
	* @return <code> true </code> if ALL the commands were successfully undone
	*/
	public boolean undo(int num) {
		Command c;
		// The count is clamped: undo(5) with two entries undoes two. The loop stops at the first
		// failure; that command is already off the undo vector and is not put on redo.
		for(int i = Math.min(num, numUndo()); i-- > 0;){
			c = lastElement(undoVector);
			if (c.undo()) {
				redoVector.addElement(c);
			}
			else
				return false;
		}
		updateCommands();

		return true;
	}

    	/**
	* Can we redo?
	* @return <code> true </code> if there are some commands in the redoVector
	*/

	public boolean canRedo(){
	    return numRedo() > 0;
	}


	/**
	* @return the number of elements in the redoVector
	*/

	public int numRedo(){
	    return redoVector.size();
	}

    /**
	* Redoes the last command on the redoVector.
	* Then adds the restored command onto the undoVector.
    * @return true if the redo was successful
	*/
	public boolean redo() {
		return redo(1);
	}

	/**
	* Redoes all the commands on the redoVector, one by one.
    * @return true if the redo(s) were successful
	*/
	public boolean redoAll() {
		return redo(numRedo());
	}

	/**
	* Redoes n commands on the redoVector, one by one, n being
	* min(num,numRedo()).
    * @return true if the redo(s) were successful
	*/
	public boolean redo(int num) {
		Command c;
		for(int i = Math.min(num, numRedo()); i-- > 0;)
		{
			c = lastElement(redoVector);
			// Re-runs the command directly, without the wait cursor, active marking or clearing of
			// redo.
			if (!c.executeCommand())
				return false;
			undoVector.addElement(c);
		}
		updateCommands();

		return true;
	}


	private  Command lastElement(Vector v) {
		// Callers clamp their counts, so the vector is not empty here.
		Assert.notFalse(!v.isEmpty(), "Vector "+v+" is empty");

		Command result =  (Command)v.lastElement();
		Assert.notFalse(result instanceof Command, "Crap: '"+result+"' in vector "+v);
		
		try{
			v.removeElementAt(v.size() - 1);
		} catch (ArrayIndexOutOfBoundsException e){
			// the vector is already empty.
		}
		return result;
	}
}
