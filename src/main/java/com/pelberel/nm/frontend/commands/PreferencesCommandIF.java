/*
 * Target a PreferencesCommand checks with canPreferences, then invokes preferences.
 */
package com.pelberel.nm.frontend.commands;

public interface PreferencesCommandIF extends CommandIF {
	public boolean canPreferences();
	public boolean preferences();
}
