package shiva.nm.dialogs.assistant;

import java.awt.Button;

/**
 * <p>An assisted dialog that also has Cancel and Done buttons</p>
 */
public interface ExtendedAssisted extends Assisted {
	/**
	 * <p>Self-explanatory</p>
	 * @return a handle to the Cancel button part of the dialog
	 */
	public Button getCancelButton();

	/**
	 * <p>Self-explanatory</p>
	 * @return a handle to the Done button part of the dialog
	 */
	public Button getDoneButton();

	/**
	 * <p>This method is called when the Cancel button is pressed.</p>
	 * <p>Memberfunction: CancelClicked
	 * - we're pressing the cancel button. Do we go ahead with dialog exit?
	 *   Otherwise return FALSE
	 * return   <TRUE if OK to go ahead else FALSE></p>
	 */
	public boolean CancelClicked();

	/**
	 * <p>This method is called when the Done button of the wizard is pressed.  At this point, the
	 * wizard can prompt the user whether he wants to take any action, after which it can also
	 * decide whether a wizard should really be closed or not</p>
	 * <p>Memberfunction: DoneClicked.
	 * - we're pressing the Done button. Do we go ahead with dialog exit?
	 * otherwise return FALSE
	 * return   <TRUE if OK to go ahead else FALSE></p>
	 */
	boolean DoneClicked();
}
