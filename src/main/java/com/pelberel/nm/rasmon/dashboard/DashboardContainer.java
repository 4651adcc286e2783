package com.pelberel.nm.rasmon.dashboard;

import com.pelberel.nm.rasmon.core.StatusBar;

import java.awt.Container;

/**
* This interface provides the dashboard with the functionality
* it needs to communicate with the parent container.
*/


public interface DashboardContainer {

	/**
	* Repack the container.  Relocates the dashboards to their optimal
	* locations.
	*/
	public void repack();

	/**
	* If the dashboard needs to be monitored we call
	* this method of the container to facilitate implementation.
	*/
	public void registerDashboard( Dashboard d );

	/**
	* Returns the top level container. Useful for getting colors, etc.
	*/
	public Container getTopLevel();

	/**
	* Returns the status bar for the parent container.  Allows dashboards
	* to display messages.
	*/
	public StatusBar getStatusBar();

	/**
	* Whether the container shows a progress bar.
	*/
	public boolean showProgressBar();	
	
}
