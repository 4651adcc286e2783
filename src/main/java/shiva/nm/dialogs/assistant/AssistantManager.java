package shiva.nm.dialogs.assistant;

import com.pelberel.tools.StringHelpers;

import java.awt.Component;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import shiva.nm.dialogs.utils.PanelClient;

/**
 * <p>AssistantManager is the control center of any assistant dialog.  It manages the flow of the
 * dialog and is the one that has control over what is the next panel to show in
 * response to a "next" or "back" click.</p>
 */
public abstract class AssistantManager {
	/**
	 * <p>This class is responsible for creating all the pages of the wizard.</p>
	 */
	static class AssistantPanelCreator extends Thread {
		/**
		* Constructor (public) -- AssistantPanelCreator
		*
		* Constructor for an AssistantPanelCreator.
		*/
		public AssistantPanelCreator(AssistantManager associatedManager) {
			// create the thread
			super(associatedManager.getClass().getName());

			// save the assistant manager
			m_manager = associatedManager;

			// this makes sure we only initialize it once
			m_isInitialized = false;

			// so far, there are no panels in there
			m_panelsToCreate = new Stack();
		}

		/**
		* Constructor (public) -- AssistantPanelCreator
		*
		* Constructor for an AssistantPanelCreator that also preloads some panels into the stack.
		*/
		public AssistantPanelCreator(AssistantManager associatedManager, String[] preloadPanels) {
			// create the thread
			super(associatedManager.getClass().getName() + preloadPanels);

			// save the assistant manager
			m_manager = associatedManager;

			// this makes sure we only initialize it once
			m_isInitialized = false;

			// so far, there are no panels in there
			m_panelsToCreate = new Stack();

			// and fill in the stack
			addPanelForCreation(preloadPanels);
		}

		/**
		* Method (public) -- run
		*
		* Whenever there is a page to load, load it.
		*/
		public void run() {

			// The loop never ends on its own; only stop() from the manager's cleanup ends it.
			// Names are popped, so the most recently pushed name is built first.
			String nextPageToCreate = null;
			AssistantPanel panel = null;
			while (true) {
				// if there's nothing to create, wait until woken up

				if(m_panelsToCreate.isEmpty())
					suspend();
				else {
					// pop it from the stack
					nextPageToCreate = (String) m_panelsToCreate.pop();

					// get the manager to create it
					panel = m_manager.CreateThisPanel(nextPageToCreate);
					// A null panel is only logged and never registered, so getPageByName keeps
					// returning null for that name.
					if(panel != null)
						// store it away for reference purposes
						m_manager.panelCreated(nextPageToCreate, panel);
					else
						System.err.println(this + " : Error loading panel " + nextPageToCreate);
				}
			}
		}

		/**
		* Method (public) -- addPanelForCreation
		*
		* String overload of this method..
		*/
		public void addPanelForCreation(String name) {
			// The push comes before resume so the thread always finds work when it wakes.
			m_panelsToCreate.push(name);
			// wake up the guy
			resume();
		}

		/**
		* Method (public) -- addPanelForCreation
		*
		* String array version of this method..
		*/
		public void addPanelForCreation(String[] names) {
			// A null array is ignored. Pushing in reverse leaves names[0] on top: {"A","B","C"}
			// pushes C, B, A and builds A first.
			if(names == null)
				return;

			// iterate and set it up...
			for(int i = names.length - 1; i >= 0; i--)
				addPanelForCreation(names[i]);
		}

		/**
		* Method (protected) -- finalize
		* {@inheritDoc}
		*
		* Override finalize to close down this guy..
		*/
		protected void finalize() throws Throwable {
			// This clears the queue so pending names are dropped with the thread.
			m_panelsToCreate.removeAllElements();
			m_panelsToCreate = null;
		}

		/**
		 * After this the queue is null, so any later addPanelForCreation throws
		 * NullPointerException.
		 */
		public void cleanup()
		{
			System.out.println("Cleaning up AssistantPanelCreator...");

			m_panelsToCreate.removeAllElements();
			m_panelsToCreate = null;
		}

		/// Data
		// The associated assistant manager
		private AssistantManager m_manager;
		// is the thing initialized yet?
		private boolean m_isInitialized;
		// the set of panels to create.
		private Stack m_panelsToCreate;
	} // end of AssistantPanelCreator

	public AssistantManager(PanelClient client) {
		this(new AssistantDialog(client));
	}

	public AssistantManager(PanelClient client, String[] firstPanels) {
		this(new AssistantDialog(client), firstPanels);
	}
	public AssistantManager(PanelClient client, String firstPanels) {
		// firstPanels is a comma-separated list, for example "Intro,Options" gives two preloaded
		// names.
		this(new AssistantDialog(client), StringHelpers.parseString(firstPanels, ","));
	}
	/**
	* Constructor (public) -- AssistantManager
	*
	* Class constructor.
	* When overriding in the derived class, make sure that
	* the super of this one is called AFTER all the initialization
	* is done.  This is because the superclass constructor calls
	* the setup method, and everything has to be set up properly by then
	*/
	public AssistantManager(AssistantDialog associatedDialog, String[] preloadPanels) {
		// save the dialog (not to be modified hereafter)
		m_dialog = associatedDialog;

		// setup...
		setup(preloadPanels);
	}

	/**
	 * preloadPanels is a comma-separated list, split on ",".
	 */
	public AssistantManager(AssistantDialog associatedDialog, String preloadPanels) {
		this(associatedDialog, StringHelpers.parseString(preloadPanels, ","));
	}

	/**
	 * Nothing is preloaded here. The first page name comes from the first addPanel or addPanels
	 * call.
	 */
	public AssistantManager(AssistantDialog associatedDialog) {
		// save the dialog (not to be modified hereafter)
		m_dialog = associatedDialog;

		// setup...
		setup();
	}

	/////////////////////////////////////////////////////////////////////
	// METHODS THAT SHOULD BE OVERRIDDEN IN THE DERIVED CLASS
	/////////////////////////////////////////////////////////////////////
	/**
	* Method (protected) -- selectNextPage
	*
	* This is the method that returns the name of the panel that will show
	* next in response to a "next" click.
	*/
	protected abstract String selectNextPage(AssistantPanel currPanel);

	/**
	 * <p>This method allows the program to handle dynamic page creation, according to what is
	 * required afterwards.  For example, a page could have clone pages in certain instances,
	 * conditional pages in certain other cases, and so on and so forth.  When this is detected,
	 * it also allows the manager to create these pages in a speedy manner.</p>
	 * @param  whichPanel the name of the panel that is about to be shown.
	 * @return the set of panels that are to be created for the panel whose name is the parameter
	 */
	protected abstract String[] whatIsNext(String whichPanel);

	/**
	 * <p>Self-explanatory</p>
	 * @return a handle to the associated dialog
	 */
	protected final AssistantDialog getDialog() {
		return m_dialog;
	}

	// do we have a first page name being stored?
	public String firstPageName() {
		return m_firstPageName;
	}

	/**
	* Method (public) -- getPackageName
	*
	* Return the resource package name.
	*/
	public String getPackageName() {
		return m_packageName;
	}

	/**
	* Method (public) -- setPackageName
	*
	* Set the resource package name.
	*/
	public void setPackageName() {
		// The name is cut at the last dot: "a.b.MyManager" gives "a.b". A class with no package
		// has no dot, and substring(0, -1) throws.
		String manager = getClass().getName();
		int found = manager.lastIndexOf('.');
		m_packageName = manager.substring(0, found);
	}

	/**
	 * Non-virtual function to indicate that the current page is the last page of the wizard.
	 * If this is the case, the "Next" button will be disabled.
	 */
	public void setLastPage() {
		setLastPage(true);
	}

	/**
	 * Function: SetLastPage Non-virtual function to indicate if the current page is the last page of
	 * the wizard.  If this is the case, the "Next" button will be disabled.
	 * @param  lastPage <code>true</code> if the page is the last page, <code>false</code> otherwise.
	 */
	protected void setLastPage(boolean lastPage) {
		// Only Next is touched; the Back, Done and Cancel states stay as they are.
		m_dialog.getNextButton().setEnabled(!lastPage);
	}

	/**
	* Method (public) -- getCurrentPage
	*
	* Return a reference to the currently active page.
	*/
	public AssistantPanel getCurrentPage() {
		return m_currentPage;
	}

	/**
	* Method (protected) -- getPreviousPages
	*
	* Return the pages that were shown before the current one
	*/
	protected Vector getPreviousPages() {
		// This is the same object as getRecallStack; Stack is a Vector, so changes through either
		// are shared.
		return m_recallStack;
	}

	/**
	* Method (protected) -- getRecallStack
	*
	* Return the stack that contains all the previous pages
	*/
	protected Stack getRecallStack() {
		return m_recallStack;
	}

	/**
	* Method (protected) -- getPageTable
	*
	* Return the list of all the pages that are loaded as of
	* current time
	*/
	protected Hashtable getPageTable() {
		return m_panelTable;
	}

	/**
	* Method (public) -- getCurrentPageName
	*
	* Return the name of the currently displayed page
	*/
	public String getCurrentPageName() {
		// This throws NullPointerException before start has set a current page.
		return getCurrentPage().getName();
	}

	/**
	* Method (public) -- start
	*
	* Show the thing & wait for input
	* also display the first page.
	*/
	public void start() {

		// Call this once only. It starts the creator thread, and a second Thread.start would throw
		// IllegalThreadStateException. If no first page name was ever given, or that page cannot
		// be created, it returns and nothing is shown.
		String firstPage = firstPageName();

		if(firstPage == null)
			return;

		// The first page is built on the calling thread so it can be shown at once. If the same
		// name was also queued, the creator later builds a second copy, which panelCreated drops.
		AssistantPanel panel = CreateThisPanel(firstPage);
		if(panel == null)
			return;

		// store it, in case
		panelCreated(firstPage, panel);

		// store a handle to the correct panel
		m_currentPage = panel;

		// by default, the back button is disabled in the first go
		m_dialog.getBackButton().setEnabled(false);

		// is the dialog showing?
		if(!m_dialog.isVisible())
			m_dialog.setVisible(true);

		// These flags are read only after the dialog is visible. The creator thread starts after
		// the first page is showing.
		m_dialog.getCancelButton().setEnabled(m_currentPage.canCancel());
		m_dialog.getDoneButton().setEnabled(m_currentPage.canDone());

		// display the currently active page
		m_dialog.showPage(m_currentPage);

		// preload everything
		m_creator.start();

		// load the next state
		handleNextState(whatIsNext(firstPage));
	}

	/////////////////////////////////////////////////////////////////////
	// Create a new panel. THIS MUST return an object of your custom assistant panel class.
	/////////////////////////////////////////////////////////////////////
	public abstract AssistantPanel CreateThisPanel(String panelName);

	/////////////////////////////////////////////////////////////////////
	// After a panel has been (allegedly) created, this method will
	// be called with a reference to this new panel.
	/////////////////////////////////////////////////////////////////////
	synchronized public void panelCreated(String panelName, AssistantPanel panel) {
		// It is synchronized because the creator thread and the dialog thread both register
		// panels. A null name, a null panel or a name already present is ignored, so the first
		// registration wins.
		if((panelName != null) && (panel != null) && !exist(panelName)) {
			// set the manager first
			panel.setManager(this);

			// next, set and create...
			panel.setAssisted(m_dialog);
			((Component)panel).setName(panelName);
			// The manager and dialog are set before CreateControls so the page's control setup can
			// reach them.
			panel.CreateControls();

			// now store
			m_panelTable.put(panelName, panel);

			// This counts registered panels, not the length of any path through the wizard.
			m_maxCount++;
		}
	}

	synchronized public boolean exist(String panelName) {
		return m_panelTable.containsKey(panelName);
	}

	/////////////////////////////////////////////////////////////////////
	// ADD: Add a panel to the state list.  When told to add, it delegates
	// the creation of the thing to the creation manager.
	/////////////////////////////////////////////////////////////////////
	public void addPanel(String name) {
		// The first name ever added becomes the page start shows.
		if(name == null)
			return;

		if(m_firstPageName == null)
			m_firstPageName = name;
		// queue it
		m_creator.addPanelForCreation(name);
	}

	public void addPanels(String[] names) {
		if((names == null) || (names.length == 0))
			return;

		// Only the first element is taken as the first page, and only when none is set yet.
		if(m_firstPageName == null)
			m_firstPageName = names[0];

		m_creator.addPanelForCreation(names);
	}

	/**
	 * These panels are built on the caller's thread, not the creator's, so they exist on return.
	 * The result is null when the first name was already registered.
	 */
	private synchronized AssistantPanel handleNextState(String[] nextState) {
		if((nextState == null) || (nextState.length == 0))
			return null;

		AssistantPanel firstPage = null;

		// the first is supposed to be the first page
		// shown.

		if(!exist(nextState[0])) {
			firstPage = CreateThisPanel(nextState[0]);

			panelCreated(nextState[0], firstPage);
		}

		// create the others
		for(int i = 1; i < nextState.length; i++)
			if(!exist(nextState[i]))
				panelCreated(nextState[i], CreateThisPanel(nextState[i]));

		return firstPage;
	}

	/////////////////////////////////////////////////////////////////////
	// Get a derived assistantpanel object from the class name
	// Return NULL if the question fails
	/////////////////////////////////////////////////////////////////////
	public AssistantPanel getPageByName(String panelName) {
		return (AssistantPanel)m_panelTable.get(panelName);
	}

	/////////////////////////////////////////////////////////////
	// Function: OnNextClicked
	// This function is called by the dialog when the "Next" button
	// is depressed.  It calls selectNextPage to ask the virtual
	// function which page is to be called next.  If the return
	// value is not NULL, it shows the page of that name.
	// This function returns FALSE if selectNextPage returns NULL
	// or if getPageByName returns NULL.
	/////////////////////////////////////////////////////////////
	synchronized public boolean nextClicked() {
		// handleNextState must run before getPageByName. The chosen page must be in whatIsNext's
		// result or already registered, or this returns false and the current page stays.
		AssistantPanel nextPage = null;

		// who is next?
		String nextPageName = selectNextPage(m_currentPage);

		if (nextPageName == null)
			return false;

		// now, ask which panels follow the next page...
		String[] nextState = whatIsNext(nextPageName);

		// make sure the next state is handled..
		handleNextState(nextState);

		// now get the appropriate panel by name...
		nextPage = getPageByName(nextPageName);

		// On failure nothing is pushed and no button changes.
		if(nextPage == null)
			// not found...
			return false;

		// Store the current page to have it on the stack for the back button.
		m_recallStack.push(m_currentPage);

		// Set current page handle to the next page.
		m_currentPage = nextPage;

		// The page counter moves only when the page really changes.
		m_currentCount++;

		// Enable the buttons.  The next button is enabled only if
		// the page allows it and there is a next state.

		// get the flags...
		m_dialog.getNextButton().setEnabled(nextPage.canNext() && (nextState != null));
		m_dialog.getBackButton().setEnabled(nextPage.canBack());
		m_dialog.getDoneButton().setEnabled(nextPage.canDone());
		m_dialog.getCancelButton().setEnabled(nextPage.canCancel());

		// show the page
		m_dialog.showPage(m_currentPage);

		return true;
	}

	/////////////////////////////////////////////////////////////
	// Function: OnBackClicked
	// This function is called by the dialog when the "Back" button
	// is depressed.  It gets the top of the stack for the current
	// page, and sets up the page accordingly.  Also, the buttons
	// are set up right here too
	/////////////////////////////////////////////////////////////
	synchronized public boolean backClicked() {

		// do we have any pages here?

		try {
			// this triggers an exception if none exist...
			m_currentPage = (AssistantPanel)m_recallStack.pop();

			// are we at the bottom of the stack?

			if(m_recallStack.empty()) {
				// disable the button
				m_dialog.getBackButton().setEnabled(false);
			}

			// Going backwards, enable the next button if the page allows it
			m_dialog.getNextButton().setEnabled(m_currentPage.canNext());

			// We can't be on the last page, hence enable the button if necessary
			setLastPage(false);

			// Decrement the page counter...
			m_currentCount--;

			// get the flags for that guy...
			m_dialog.getDoneButton().setEnabled(m_currentPage.canDone());
			// EmptyStackException from pop is the only sign of having no earlier page. In that
			// case the current page and counter are left as they were.
			m_dialog.getCancelButton().setEnabled(m_currentPage.canCancel());

			m_dialog.showPage(m_currentPage);
		} catch(EmptyStackException e) {
			// empty!
			m_dialog.getBackButton().setEnabled(false);
			return false;
		}
		return true;
	}

	/**
	 * This always allows the dialog to exit on Cancel.
	 */
	public synchronized boolean CancelClicked()
	{
		return true;
	}
	/////////////////////////////////////////////////////////////
	// Function: OnOKClicked
	// This function is called by the dialog when the "Next" button
	// on the last page is depressed.
	// It is set up so as to allow overloads
	/////////////////////////////////////////////////////////////
	synchronized public boolean OKClicked() {

		// store the page in the stack
		m_recallStack.push(m_currentPage);

		// do nothing...
		return true;
	}

	/////////////////////////////////////////////////////////////
	// Function: OnHelpClicked
	// This function is called by the dialog when the "Help" button
	// is depressed.  It calls the current page's "HelpClicked" method.
	/////////////////////////////////////////////////////////////
	synchronized public boolean HelpClicked() {
		// do something
		m_currentPage.HelpClicked();
		return true;
	}

	/**
	 * The count starts at 1 for the first page. It rises on each successful Next and falls on each
	 * Back.
	 */
	public int getPageNumber() {
		return m_currentCount;
	}

	public int getNumberOfPages() {
		return m_maxCount;
	}

	/**
	 * setup() must run first, because addPanels needs the creator it builds.
	 */
	private void setup(String[] preloadPanels) {
		// first, let's set up stuff
		setup();

		// then, if there are any panels in there, put them in
		// as page loads.
		if((preloadPanels != null) && (preloadPanels.length > 0)) {
			// set the first one
			m_firstPageName = preloadPanels[0];
			// now post all the page loads
			addPanels(preloadPanels);
		}
	}

	/**
	 * setAssistantManager gets this while the constructor is still running, so subclass fields are
	 * not yet set.
	 */
	private void setup() {

		setPackageName();
		m_dialog.setAssistantManager(this);

		// create the panel creator
		m_creator = new AssistantPanelCreator(this);
	}

	/**
	 * The thread is stopped before its queue is nulled, so the loop cannot pop from a null stack.
	 * After this the manager cannot be used again.
	 */
	public void cleanup()
	{
		System.out.println("Cleaning up AssistantManager...");

		if(m_creator != null)
		{
			m_creator.stop();
			m_creator.cleanup();
			m_creator = null;
		}

		if(m_dialog != null)
		{
			m_dialog.cleanup();
			m_dialog = null;
		}

		m_currentPage = null;

		if(m_recallStack != null)
		{
			m_recallStack.removeAllElements();
			m_recallStack = null;
		}

		if(m_panelTable != null)
		{
			m_panelTable.clear();
			m_panelTable = null;
		}

		System.gc();
	}

	protected AssistantDialog m_dialog;
	protected AssistantPanelCreator m_creator;

	private AssistantPanel m_currentPage;
	/**
	 * Starts at 1 so the first page shown counts as page 1.
	 */
	private  int m_currentCount = 1;
	private  int m_maxCount;
	// The stack
	private  Stack m_recallStack = new Stack();
	protected  String m_packageName;
	private  String m_firstPageName;
	/**
	 * Both collections are built in field initializers, which run before the constructor body
	 * calls setup.
	 */
	private Hashtable m_panelTable = new Hashtable();

} // end of AssistantManager
