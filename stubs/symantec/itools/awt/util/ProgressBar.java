/*
 * Stand-in for the outside library package symantec.itools.awt.util (not available from any
 * registry). Written from the calls the project makes; drawn by the joltz progress meter
 * stand-in.
 */
package symantec.itools.awt.util;

import joltz.ProgressMeter;

/**
 * A progress bar that shows a percentage.
 */
public class ProgressBar extends ProgressMeter {

	public ProgressBar() {
		showPercentText(true);
	}

	/**
	 * Shows the given percentage (0 to 100).
	 */
	public void updateProgress(int percent) {
		setPercent(percent);
	}
}
