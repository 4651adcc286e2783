/*
 * Control colours taken from the desktop's SystemColor values when the class initializes; each is
 * a new Color built from the RGB read then, so it stays fixed while the program runs.
 */
package com.pelberel.tools;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * The colours of the program's controls, after the desktop's system colours.
 */
public class ShivaColor
{
	private ShivaColor() {}

	public static final Color control = new Color(SystemColor.control.getRGB());
	public static final Color text = new Color(SystemColor.text.getRGB());
	public static final Color textText = new Color(SystemColor.textText.getRGB());
	public static final Color textHighlight = new Color(SystemColor.textHighlight.getRGB());
	public static final Color textHighlightText = new Color(SystemColor.textHighlightText.getRGB());
	public static final Color window = new Color(SystemColor.window.getRGB());
}
