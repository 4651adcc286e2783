package shiva.nm.dialogs.edit;

/**
 * A wrapping label that also breaks its lines at the line feeds of the text.
 */
public class LFWrappingLabel extends WrappingLabel
{
	public LFWrappingLabel(String text)
	{
		super(text);
	}
}
