package shiva.nm.core;

/**
 * An item selected in a view: a number and a name.
 */
public class SelectedItem
{
	protected int number;
	protected String name;

	public SelectedItem(int number, String name)
	{
		this.number = number;
		this.name = name;
	}

	public int getNumber()
	{
		return number;
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return number + ":" + name;
	}
}
