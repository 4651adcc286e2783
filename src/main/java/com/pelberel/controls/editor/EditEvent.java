package com.pelberel.controls.editor;

import java.util.EventObject;

/**
 * Sent by an editor when its text has changed (typing, undo, load or save).
 */
public class EditEvent extends EventObject
{
	public static final int CHANGED = 1;
	protected int id;

	public EditEvent(Object source)
	{
		this(source, CHANGED);
	}

	public EditEvent(Object source, int id)
	{
		super(source);
		this.id = id;
	}

	public int getID()
	{
		return id;
	}
}
