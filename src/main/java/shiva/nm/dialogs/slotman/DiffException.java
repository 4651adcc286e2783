/*
 * Checked exception, thrown when selected slots hold different card types.
 */
package shiva.nm.dialogs.slotman;

public class DiffException extends Exception
{
	public DiffException() {
		super();
	}
	
	public DiffException(String exc){
		super (exc);
	}
}
