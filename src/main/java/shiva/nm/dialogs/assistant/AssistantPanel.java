package shiva.nm.dialogs.assistant;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.net.URL;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * <p>This is the base panel class for all the pages of any assistant dialog.</p>
 */
public abstract class AssistantPanel extends DialogPanel {
	public AssistantPanel() {
		this(null);
	}

	/////////////////////////////////////////////////////////
	// SETMANAGER
	// Set the assistant manager that is associated with this panel.
	/////////////////////////////////////////////////////////
	public final void setManager(AssistantManager manager) {
		m_manager = manager;
	}

	/**
	* Method (public) -- setImageNameOverrideTag
	*
	* Sets the tag used in image file names.
	*/
	public final void setImageNameOverrideTag(String tag) {
		m_imageNameOverrideTag = tag;
	}

	protected final void setAssisted(Assisted refAssisted) {
		_assisted = refAssisted;
	}

	public final Assisted getAssisted() {
		return _assisted;
	}

	/**
	 * The name is the simple class name, so "a.b.FooPanel" gives "FooPanel". getName returns this
	 * value, not the panel name the manager passes to Component.setName.
	 */
	public AssistantPanel(String title) {
		String myClass = getClass().getName();
		int pos;

		if((pos = myClass.lastIndexOf('.')) != -1)
			myClass = myClass.substring(pos + 1);

		m_name = myClass;
		m_title = title;
	}

	/**
	 * Each page hands back its own AssistantSelection subclass holding the user's choices.
	 */
	public abstract AssistantSelection getSelection();

	/////////////////////////////////////////////////////////
	// CreateControls
	// A derived class can override this function
	// where it does all the messing around with its own controls
	// etc.
	/////////////////////////////////////////////////////////
	public boolean CreateControls() {
		// do the creation stuff
		create();
		// This is true once create has run. Overrides that skip create return false.
		return m_bControlsCreated;
	}

	/////////////////////////////////////////////////////////
	// InitializeControls
	// A derived class can override this function
	// to initialize its own controls.
	/////////////////////////////////////////////////////////
	public boolean InitializeControls() {
		return true;
	}

	public Panel getMainPanel() {
		// This is null until create has run.
		return m_mainPanel;
	}

	public String getName() {
		return m_name;
	}

	// OnHelpClicked
	// - we need to display some help? This should be overloaded by the derived class....
	public void HelpClicked() {
	}

	// canDone
	// - is this OK? Should this page "allow" the Done button to be pressed?
	public boolean canDone() {
		return true;
	}

	/////////////////////////////////////////////////////////
	// canBack
	// returns TRUE if you allow TheDialog to enable the back button (false otherwise)
	/////////////////////////////////////////////////////////
	public boolean canBack() {
		return true;
	}

	/////////////////////////////////////////////////////////
	// canNext
	// returns TRUE if you allow TheDialog to enable the next button (false otherwise)
	// This and canBack() are important if you are writing some class that someone else
	// will use.
	/////////////////////////////////////////////////////////
	public boolean canNext() {
		return true;
	}

	/////////////////////////////////////////////////////////
	// canCancel
	// returns TRUE if you allow TheDialog to enable the cancel button (false otherwise)
	/////////////////////////////////////////////////////////
	public boolean canCancel() {
		return true;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public String getTitle() {
		return m_title;
	}

	/*
	* add a wrapping label with the given text
	*/
	protected void setLabel(String labelText) {
		// set up the label
		m_label = new WrappingLabel(labelText);

		// set it up
		DialogUtil.constrain(this, m_label, -1, -1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0, 10, 10, 0, 0);
	}

	protected void setLine2(String line2Text) {
		// A null text adds nothing, so no empty label takes up layout space.
		if(line2Text == null)
			return;

		// set up the label
		WrappingLabel label2 = new WrappingLabel(line2Text);

		DialogUtil.constrain(this, label2, -1, -1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 10, 10, 0);
	}

	protected void setClick(String clickText) {
		m_click = new WrappingLabel(clickText);
		DialogUtil.constrain(this, m_click, -1, -1, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 0, 0);
	}

	/**
	* set a picture, just load from URL
	*/
	protected void setPicture(URL url) {
		// The picture is added as soon as it is set; there is no replacement step, so calling this
		// twice adds a second picture panel.
		m_picturePanel = new PicturePanel(url);
		createPicture();
	}

	/**
	* set a prescanned picture
	*/
	protected void setPicture(Image img) {
		m_picturePanel = new PicturePanel(img);
		createPicture();
	}

	/*
	* Set up the layout and the main panel,
	* titled if a title was given
	*/
	protected void create() {
		// create must run only once per panel. A second call fails the assertion before the layout
		// is replaced.
		Assert.True(!m_bControlsCreated);

		GridBagLayout gridbag = new GridBagLayout();

		setLayout(gridbag);

		// With no title the main panel is a plain Panel. With a title it becomes a left-aligned
		// GroupPanel carrying that title.
		if(m_title == null)
			m_mainPanel = new Panel();
		else {
			GroupPanel gp = new GroupPanel();
			(gp).setAlignLeft();
			(gp).setTitle(m_title);
			m_mainPanel = gp;
		}

		DialogUtil.constrain(this, m_mainPanel, 1, 0, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);

		m_bControlsCreated = true;
	}

	/*
	* Create the west-side picture, something needs to have set the
	* picture panel first though
	*/
	protected void createPicture() {
		// m_picturePanel must be set before this; both setPicture overloads do that first.
		BorderPanel bp = new BorderPanel(false);

		bp.add("Center", m_picturePanel);

		DialogUtil.constrain(this, bp, 0, 0, 1, 0, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 0, 0, 0, 0);
	}

	/**
	 * After cleanup getName returns null and the manager and dialog links are gone.
	 */
	public void cleanup()
	{
		removeAll();

		m_mainPanel = null;
		m_picturePanel = null;
		m_title = null;
		m_label = null;
		m_click = null;
		m_name = null;
		m_manager = null;
		_assisted = null;
	}

	/////////////////////////////////////////////////////////
	// Member Variables
	/////////////////////////////////////////////////////////
	// Internal variables
	protected AssistantManager m_manager;
	private Assisted _assisted;
	protected boolean m_bControlsCreated = false;  // all panels start up this way

	// Layout component
	protected Panel m_mainPanel;
	protected PicturePanel m_picturePanel;

	protected String m_imageNameOverrideTag = "";
	protected String m_title;
	protected WrappingLabel m_label;
	protected WrappingLabel m_click;

	// My name
	private String m_name;
};
