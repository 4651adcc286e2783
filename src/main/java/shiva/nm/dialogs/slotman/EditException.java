/*
 * Checked exception; when card editing raises it, the plug-in ends its task.
 */
package shiva.nm.dialogs.slotman;

public class EditException extends Exception
{
	public EditException() {
		super();
	}
	
	public EditException(String exc){
		super (exc);
	}
}
