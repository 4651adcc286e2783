package shiva.nm.dialogs.slotman;

/**
 * An exception for Slot Manager Dialog.
 */
public class MisMatchException extends Exception
{
	/**
	 * Thrown by handleAdd when a configured card differs from the selected slot's name.
	 */
	public MisMatchException(){}
	public MisMatchException(String exc){super(exc);}
}
