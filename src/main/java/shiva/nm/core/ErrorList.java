package shiva.nm.core;

import java.util.Vector;

/**
 * The errors a validation found (whatsWrong, whatsWrongWithEntry).
 * A validation returns null rather than an empty list when nothing is wrong.
 */
public class ErrorList implements Disposable
{
	protected Vector errors = new Vector();
	protected Object tag;

	public ErrorList()
	{
	}

	/** @return one list of all errors of lists (nulls ignored), null when there are none */
	public static ErrorList newErrorList(ErrorList[] lists)
	{
		ErrorList l = new ErrorList();
		if (lists != null)
			for (int i = 0; i < lists.length; i++)
				l.addErrorList(lists[i]);
		return l.size() == 0 ? null : l;
	}

	public int size()
	{
		return errors.size();
	}

	public ErrorEntry elementAt(int i)
	{
		return (ErrorEntry)errors.elementAt(i);
	}

	public void addError(ErrorEntry e)
	{
		errors.addElement(e);
	}

	public void addElement(ErrorEntry e)
	{
		addError(e);
	}

	/** Adds an error whose text is looked up by key. */
	public void addError(String key)
	{
		addError(new ErrorEntry(key));
	}

	public void addError(String key, String text)
	{
		addError(new ErrorEntry(key, text));
	}

	/** Adds the errors of l (null ignored); a tag of l is kept. */
	public void addErrorList(ErrorList l)
	{
		if (l == null || l == this)
			return;
		for (int i = 0; i < l.size(); i++)
			errors.addElement(l.elementAt(i));
		if (tag == null)
			tag = l.tag;
	}

	/** @return the error key found first with key, -1 if none */
	public int indexOf(String key)
	{
		for (int i = 0; i < size(); i++)
			if (elementAt(i).getError().key().equals(key))
				return i;
		return -1;
	}

	/**
	 * @return non-null when the candidate entry duplicates an existing entry
	 * of the list (the entry it duplicates)
	 */
	public Object tag()
	{
		return tag;
	}

	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	public boolean dispose()
	{
		errors.removeAllElements();
		tag = null;
		return true;
	}

	public String toString()
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < size(); i++)
			b.append(elementAt(i).getError().key()).append(": ").append(elementAt(i).toString()).append('\n');
		return b.toString();
	}
}
