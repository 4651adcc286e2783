package com.pelberel.controls.toolbar;

import java.awt.Image;

import com.pelberel.controls.RolloverButton;

/**
 * Rollover button showing an image, with an optional label under it.
 */
public class ImageButton extends RolloverButton
{
	public ImageButton(Image image)
	{
		super(image, null);
	}

	public ImageButton(Image image, String label)
	{
		super(image, label);
	}
}
