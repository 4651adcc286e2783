package shiva.nm.dialogs.assistant;

import java.awt.Button;

/**
* This interface defines a dialog as a "Assisted" object
*/
public interface Assisted  {
	/**
	* Method (public) -- showPage
	*
	* Show the passed AssistantPanel
	*/
	public void showPage(AssistantPanel page);

	/**
	* Method (public) -- setAssistantManager
	* set the assistant manager...
	*/
	public void setAssistantManager(AssistantManager manager);

	/**
	* Method (public) -- getBackButton
	*
	* Returns the Back Button part of the assistant dialog
	*/
	public Button getBackButton();

	/**
	* Method (public) -- getNextButton
	*
	* Returns the Next Button part of the assistant dialog
	*/
	public Button getNextButton();

	/**
	* Method (public) -- nextClicked
	*
	* Passes the call from a nextClicked on the dialog
	*/
	public boolean nextClicked();

	/**
	 * This returns false when there is no earlier page to go back to, and true when the previous
	 * page is shown.
	 */
	public boolean backClicked();
} // end of interface Assisted
