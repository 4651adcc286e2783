package com.pelberel.nm.rasmon.dashboard;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.core.ProgressIndicator;
import com.pelberel.nm.core.ProgressParams;
import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;

import shiva.nm.core.ClientObject;
import shiva.nm.utilities.Trace;

/**
* This is the base class for all Dashboards.
*/

public abstract class Dashboard extends Container implements GenericObserver, ProgressIndicator {
	protected DashboardContainer parent; // Parent container


	
	/**
	 * One medium-length, locale-dependent time formatter per dashboard, used for the refresh time.
	 */
	public Dashboard( DashboardContainer parent ) {
		this.parent = parent;
		_df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	}

	/**
	* Build this dashboard in favor of its parent.
	*/
	public void buildDashboard() {
		// Display is built before the data sets, and registration comes last so the container gets
		// a fully built dashboard.
		buildDisplay( );
		buildDataSets( );
		parent.registerDashboard( this );
	}

	/**
	* Build the datasets for the dashboard
	*/
	public abstract void buildDataSets();

	/**
	* Register the relevant dataset for the individual
	* Dashboard for data collection.
	*/
	public abstract void startCollecting( Collector collector );

	/**
	* Unregister the relevant dataset for the individual
	* Dashboard.
	*/
	public abstract void stopCollecting( Collector collector );

	/**
	* Construct the dashboards and associated display information.
	* The is the method used to physically construct the dashboard.
	*/
	public abstract void buildDisplay();

	/**
	* Invoke the repack() method on the parent containter
	*/
	public void repack() {
		parent.repack();
	}

	
	/**
	* This method should be overridden by the extending dashboards
	*/
	public abstract void setRefreshInterval( final Collector collector, final long refreshInterval );

	/**
	* This method should be overridden by the extending dashboards
	*/
	public abstract long getRefreshInterval( final Collector collector );
	
	
	/**
	* Display the message in the status bar
	*
	*/
	public void statusMessage(String panelName, String msg){
	    StatusBar sb = parent.getStatusBar();
		// With no status bar the message is dropped.
		if (sb != null) sb.update(panelName, msg);
	}

	
	/**
	 * Show the current time as the last refresh time.
	 */
	public void update() {
		update(new Date().getTime());
	}
	
	
	public void update(long time){

			// Localized prefix followed by the formatted time.
			statusMessage("time", ResUtil.get("IDS_LastRefreshTime")+_df.format(new Date(time)));
	}
	
	
	public void updateProgress(ClientObject co, ProgressParams pp){}

	/**
	 * Any progress report also counts as proof that the device is reachable.
	 */
	public void updateProgress(ProgressParams pp){

	    StatusBar sb = parent.getStatusBar();
		if (sb != null){
			sb.update("progressbar",pp.getPercent());
	    }
	    updateDeviceConnectivity(true);
	}

	public void updateDeviceConnectivity(DataSet ds){
	    updateDeviceConnectivity(isDataSetGood(ds));
	}

	public void updateDeviceConnectivity(boolean deviceOK){

	    StatusBar sb = parent.getStatusBar();
		if (sb != null){
	        // Shows a red warning; when the device is OK the field is cleared with empty text.
	        if (!deviceOK){
				Trace.debug("Device not responding");
				sb.update("deviceconn",
				  ResUtil.get("IDS_DeviceNotResponding"), true, Font.PLAIN, Color.red);
             }else{
                sb.update("deviceconn",""); 
             }
		}
	}
	
	/**
	 * A null data set or one with a false status means the device is not responding.
	 */
	public boolean isDataSetGood(DataSet ds){
		if(ds == null) return false;
		if(!ds.getStatus()) return false;
		return true;
	}

	/**
	 * Only fields declared by the runtime class are nulled, not those of Dashboard or intermediate
	 * classes. Primitive, final and private fields fail to set and are skipped.
	 */
	public void dispose() {
		removeAll();
		// Null out all fields declared by the concrete class
		Field[] refs = this.getClass().getDeclaredFields();
		for(int i = 0; i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			}
			catch(Exception ignore) {}
		}
	}
	
	public abstract void update(GenericObservable what, Object arg);
	
	private DateFormat _df; // Formatter for displaying dates according to locale
}
