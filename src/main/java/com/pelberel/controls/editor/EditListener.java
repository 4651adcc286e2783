package com.pelberel.controls.editor;

import java.util.EventListener;

/**
 * Receives the change notices of an editor.
 */
public interface EditListener extends EventListener
{
	public void editorChange(EditEvent e);
}
