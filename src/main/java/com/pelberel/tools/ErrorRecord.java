package com.pelberel.tools;

/**
 * An error posted to an {@link ErrorQueue}: its source and its id.
 */
public class ErrorRecord
{
	private Object source;
	private String id;

	public ErrorRecord(Object source, String id)
	{
		this.source = source;
		this.id = id;
	}

	public Object getSource()
	{
		return source;
	}

	public String getID()
	{
		return id;
	}
}
