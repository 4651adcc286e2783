package shiva.nm.core;

/**
 * A selected slot: its number and the card type it holds.
 */
public class SelectedSlot extends SelectedItem
{
	public SelectedSlot(int number, String cardType)
	{
		super(number, cardType);
	}
}
