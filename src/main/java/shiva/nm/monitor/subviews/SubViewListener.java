/*
 * Callback contract for receiving SubViewEvent notifications about view changes.
 */
package shiva.nm.monitor.subviews;

public interface SubViewListener
{
	void subViewStateChanged(SubViewEvent event);	
}
