package shiva.nm.dialogs.controls;

/**
 * Told when the pick list of a TSTextAndButton closes.
 */
public interface TSTextAndButtonClient
{
	/** A choice was made and is now in the text field. */
	public void listDismissedOK();

	public void listDismissedCancel();
}
