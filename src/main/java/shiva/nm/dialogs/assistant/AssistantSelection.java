package shiva.nm.dialogs.assistant;

/**
 * <p>Base class for the selection made on a page of an assistant dialog.</p>
 */
public abstract class AssistantSelection {
	/**
	 * Pages return subclasses of this from getSelection to hold their choices.
	 */
	public AssistantSelection() {
	}
} // end of class AssistantSelection
