package shiva.nm.dialogs.assistant;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.dialogs.utils.Separator;

/**
 * The panel which implements the Assistant control.  It shows a series
 * of pages in a card layout, together with a page counter and back, next,
 * cancel, done and optional help buttons.
 */
public class AssistantDialog
    extends Panel
    implements ExtendedAssisted
{
    public static final String BUNDLE = "shiva.nm.dialogs.assistant.AssistantBundle";

	//***********************************************************************
	//*** running source inner class for general event dispatching **********
	//***********************************************************************

	class EventDispatcher 
        implements MouseListener, KeyListener
	{
		public EventDispatcher()
		{
		}

	    public void mousePressed( MouseEvent e ) 
		{
		}

	    public void mouseClicked( MouseEvent e ) 
		{
		}

	    public void mouseEntered( MouseEvent e ) 
		{
		}

	    public void mouseExited( MouseEvent e ) 
		{
		}

		/**
		 * Buttons act on release, not press; AWT delivers the release to the button that got the
		 * press even if the pointer has left it, so a release outside the button is ignored.
		 */
		public void mouseReleased( MouseEvent e )
		{
			if (e.getComponent().contains(e.getPoint()))
				clickEvent(e);
		}

		public void keyPressed( KeyEvent e )
		{
			switch(e.getKeyCode())
			{
			// Space and Enter act only on the focused button, as a click on it would.
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_ENTER:
				if (e.getComponent() instanceof Button) 
					clickEvent(e);
				break;
			// F1 asks for help from whichever button has focus.
			case KeyEvent.VK_F1:
				HelpClicked();
				break;
			}
		}

		// Not used:
		public void keyTyped( KeyEvent e )
		{
		}

		// Not used:
		public void keyReleased( KeyEvent e )
		{
		}

	    /** handle button clicks "by hand" */
	    private synchronized void clickEvent( InputEvent e )
	    {
	      Component c = e.getComponent();

	      if ( c == getNextButton() )
	      {
	            nextClicked();
	      }
	      if ( c == getBackButton() )
	      {
	            backClicked();
	      }
	      if ( c == getCancelButton() )
	      {
	            CancelClicked();
	      }
	      if ( c == getDoneButton() )
	      {
	            DoneClicked();
	      }
	      if ( c == getHelpButton() )
	      {
	            HelpClicked();
	      }
	    }
	};

	//***********************************************************************
	//*** member variables ***************************************************
	//***********************************************************************

	/** the client that implements PanelClient  */
	private PanelClient 
        m_client;

	/** the card layout that manages the client panels */
	private CardLayout 
        m_cardLayout;

	/** master card panel */
	private Panel 
        m_cardPanel;

    /** manager */
    private AssistantManager
        m_manager;

    /** the back button */
    private Button
        m_backButton;

    /** the next button */
    private Button
        m_nextButton;

    /** the done button */
    private Button
        m_doneButton;

    /** the cancel button */
    private Button
        m_cancelButton;

    /** the help button */
    private Button
        m_helpButton;

	/** the status label */
	private Label 
        m_counter = new Label("", Label.CENTER);

	/** was the dialog cancelled? */
	private boolean 
        m_wasCancelled = false;

	/** general event dispatching object */
	private EventDispatcher
		m_dispatcher = new EventDispatcher();

	/**
	 * @param client the PanelClient that implements panelDismissed().  It will be
	 * presented one or more DialogPanels.
	 * @param hasHelpButton if the dialog includes a Help button
	 */
	public AssistantDialog(PanelClient client, boolean hasHelpButton)
	{
		m_client = client;
		
		// Registered before create(), because the button labels are looked up through
		// AssistantUtil.
		AssistantUtil.registerBundle(BUNDLE);
				
		create(hasHelpButton);
	}

	/**
	 * @param client the PanelClient that implements panelDismissed().  It will be
	 * presented one or more DialogPanels.
	 * Assumes that the assistant has a help button
	 */
	public AssistantDialog(PanelClient client)
	{
		this(client, true);
	}

	/**
	 * Adds the page to the card panel under its name, shows it,
	 * initializes its controls and updates the page counter.
	 * 
	 * @param page the page to add to the panel
	 */
	public void 
	showPage(AssistantPanel page)
	{
		// page.getName() is the card key, so each page needs its own name for show() to pick it.
		m_cardPanel.add( page.getName(), page );
		m_cardLayout.show(m_cardPanel, page.getName());//show a specific page

		// Controls are initialized after the page becomes the visible card and before the counter
		// is updated.
		page.InitializeControls();//initialize the page when it's shown

		setCounterText();//update the counter text
	}

	/**
	 * Convenience function for setting up the assistant manager
	 * @param manager the AssistantManager object
	 */
	public void 
	setAssistantManager(AssistantManager manager)
	{
		// A manager must be set before showPage() or any button is handled; setCounterText() and
		// every click handler call it.
		Assert.valid(manager);
		m_manager = manager;
	}

	/**
	 * @return the next button 
	 */
	public Button 
	getNextButton()
	{
		return m_nextButton;
	}

    /**
     * @return the back button 
     */
    public Button 
	getBackButton()
    {
		return m_backButton;
    }

    /**
     * @return the done button 
     */
    public Button 
	getDoneButton()
    {
		return m_doneButton;
    }

    /**
     * @return the cancel button 
     */
    public Button 
	getCancelButton()
    {
		return m_cancelButton;
    }

    /**
     * @return the help button 
     */
    public Button 
	getHelpButton()
    {
		return m_helpButton;
    }

	/**
	 * @return the Insets
	 */
	public Insets getInsets()
	{
		// No top inset; 4 pixels on the left, bottom and right.
		return new Insets(0,4,4,4);
	}

	/**
	 * @return true if we need to handle the Done clicked condition, false else
	 */
	public boolean DoneClicked()
	{
		// A disabled button is ignored, including Enter, Space and F1 reaching it through the
		// dispatcher.
		if (getDoneButton().isEnabled()==false)
		{
			return false;
		}

		//ask the manager if it makes sense to hit done ...
		return 	m_manager.OKClicked()? 
				closeDialog() :false;
	}

	/**
	 * @return true if we need to handle the cancel clicked condition, false else
	 */
	public boolean CancelClicked()
	{
		if (getCancelButton().isEnabled()==false)
		{
			return false;
		}

		// m_wasCancelled is set only when the manager accepts the cancel; a refused cancel leaves
		// the dialog open and the flag false.
		if (m_manager.CancelClicked() == true)
		{
			m_wasCancelled = true;
			return closeDialog();
		}
		else
		{
			return false;
		}
	}

	/**
	 * @return true if we need to handle the help clicked condition, false else
	 */
	public boolean HelpClicked()
	{
		// there is no help button when the dialog was created without one
		if (getHelpButton() == null || getHelpButton().isEnabled()==false)
		{
			return false;
		}
		
		return m_manager.HelpClicked();
	}

	/**
	 * @return true if we need to handle the next clicked condition, false else
	 */
	public boolean 
    nextClicked()
	{
		if (getNextButton().isEnabled()==false)
		{
			return false;
		}
		
		return m_manager.nextClicked();		
	}

	/**
	 * @return true if we need to handle the back clicked condition, false else
	 */
	public boolean 
    backClicked()
	{
		if (getBackButton().isEnabled()==false)
		{
			return false;
		}
		
		return m_manager.backClicked();		
    }

	/**
	 * clean up and dismiss the dialog.
	 * @return true upon success
	 */
	private boolean closeDialog()
	{
		m_client.panelDismissed(this);
		return true;
	}

	/**
	 * @override java.awt.Component.setVisible
	 * Show or hide this component depending on the value of parameter visible.
	 * @param visible If true, shows this component; otherwise, hides this component. 
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// Next gets focus before showing, so Enter or Space first acts on Next.
			m_nextButton.requestFocus();
		}
		super.setVisible(visible);
	}

	/**
	 * @return true if the dialog was cancelled, false else
	 */
	public boolean wasCancelled()
	{
		return m_wasCancelled;
	}

	/**
	 * sets the page count text
	 */
	protected void setCounterText()
	{		
	    // Tries the page number and page total first, then the page number alone, then the bare
	    // number, such as "3" for page 3.
	    try
		{
			String	text =	AssistantUtil.get("IDS_CounterText",
                                                  new Integer(m_manager.getPageNumber()),
                                                  new Integer(m_manager.getNumberOfPages()));
			m_counter.setText(text);
		}
		catch(Exception e)
		{
	    	try
			{
				String	text =	AssistantUtil.get("IDS_CounterText", new Integer(m_manager.getPageNumber()));
		    	m_counter.setText(text);
			}
			catch( Exception ne)
			{
		        m_counter.setText(new Integer(m_manager.getPageNumber()).toString());
			}
		}		
	}   

	/**
	 * sets up the object
	 * @param hasHelpButton if the manager has a help button
	 */
	private void create(boolean hasHelpButton)
	{
		// Three rows: the page cards, then the counter beside a separator, then the buttons.
		setLayout(new GridBagLayout());

		m_cardLayout = new CardLayout();//for pages
		m_cardPanel = new Panel();//container for pages
		m_cardPanel.setLayout(m_cardLayout);

		Panel button_panel = createButtonPanel(hasHelpButton); //panel with back, next, etc.
		Panel sep_panel = new Panel();//separator and next top label
		sep_panel.setLayout(new GridBagLayout());

		//m_cardPanel - 0,0 - center - fills horz and vert
		DialogUtil.constrain(this, m_cardPanel, 0, 0, 0, 1, GridBagConstraints.BOTH,
					GridBagConstraints.CENTER, 1.0, 1.0, 10, 5, 5, 5);

		//m_counter - 0,0 - centered horiz - fills horiz
		DialogUtil.constrain(sep_panel, m_counter, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.CENTER, 0.0, 0.0, 0, 0, 0, 0);

		//separator - 1,0 - to the right and fills remaining area
		DialogUtil.constrain(sep_panel, new Separator(), 1, 0, 5, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.CENTER, 1.0, 0.0, 0, 5, 0, 0);

		//sep_panel - 0,1 - fills horizontally
		DialogUtil.constrain(this, sep_panel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, 
					GridBagConstraints.CENTER, 1.0, 0.0, 0, 5, 0, 5);

		//button panel - 0,2 - centered, fills horz and vert
		DialogUtil.constrain(this, button_panel, 0, 2, 1, 1, GridBagConstraints.BOTH,
					GridBagConstraints.CENTER, 1.0, 0.0, 5, 0, 5, 0);
	}

	/**
	 * @param hasHelpButton if the assistant has a help button or not
	 */
	private Panel createButtonPanel(boolean hasHelpButton) 
	{
		Panel button_panel = new Panel();//panel with back, next, cancel, done and help
		button_panel.setLayout(new GridBagLayout());

		//create buttons
		m_backButton = new Button(AssistantUtil.get("IDS_Back"));
  		m_backButton.addKeyListener(m_dispatcher);
  		m_backButton.addMouseListener(m_dispatcher);

   		m_nextButton = new Button(AssistantUtil.get("IDS_Next"));
   		m_nextButton.addKeyListener(m_dispatcher);
   		m_nextButton.addMouseListener(m_dispatcher);

  		m_cancelButton = new Button(AssistantUtil.get("IDS_Cancel"));
 		m_cancelButton.addKeyListener(m_dispatcher);
 		m_cancelButton.addMouseListener(m_dispatcher);

  		m_doneButton = new Button(AssistantUtil.get("IDS_Done"));
  		m_doneButton.addKeyListener(m_dispatcher);
  		m_doneButton.addMouseListener(m_dispatcher);

  		// Without a help button, m_helpButton stays null; HelpClicked() and cleanup() check for
  		// that.
  		if (hasHelpButton)
  		{
  			m_helpButton = new Button(AssistantUtil.get("IDS_Help"));
  			m_helpButton.addKeyListener(m_dispatcher);
  			m_helpButton.addMouseListener(m_dispatcher);
  		}

		//backbutton - 0,0 - anchored NORTHWEST
		DialogUtil.constrain( button_panel, m_backButton, 0, 0, 1, 1,
									   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
									   1.0, 0.0, 0, 0, 0, 5);
		//nextbutton - 1,0 - anchored NORTHEAST
		DialogUtil.constrain( button_panel, m_nextButton, 1, 0, 1, 1, 
										GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST,
										1.0, 0.0, 0, 0, 0, 5);
		//buffer panel
		DialogUtil.constrain( button_panel, new Panel(), 2, 0, 1, 1,
									GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
								   	1.0, 0.0, 0, 0, 0, 0);	
		//cancelbutton - 3,0 - anchored NORTH
		DialogUtil.constrain( button_panel, m_cancelButton, 3, 0, 1, 1, 
										GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
										1.0, 0.0, 0, 5, 0, 5);
		//donebutton - 4,0 - anchored NORTH
		DialogUtil.constrain( button_panel, m_doneButton, 4, 0, 1, 1, 
										GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
										1.0, 0.0, 0, 0, 0, 5);
		// The help button gets its own spacer and sits rightmost, in column 6.
		if (hasHelpButton)
		{
			//another_buffer
			DialogUtil.constrain( button_panel, new Panel(), 5, 0, 1, 1,
										   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
										   1.0, 0.0, 0, 0, 0, 0);
			//helpbutton - 6,0 - anchored NORTH
			DialogUtil.constrain( button_panel, m_helpButton, 6, 0, 1, 1, 
										    GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
										    1.0, 0.0, 0, 0, 0, 5);
		}

		return button_panel;
	}

	/**
	 * cleans up this object in preparation for destruction
	 */
	public void cleanup()
	{
	   // Afterwards the buttons, manager and client are null, so the object must not be shown or
	   // clicked again.
	   System.out.println("Cleaning up AssistantDialog...");

	   // remove the components, then the listeners
		removeAll();

	    m_backButton.removeKeyListener(m_dispatcher);
	    m_backButton.removeMouseListener(m_dispatcher);

	   	m_nextButton.removeKeyListener(m_dispatcher);
		m_nextButton.removeMouseListener(m_dispatcher);

		m_cancelButton.removeKeyListener(m_dispatcher);
		m_cancelButton.removeMouseListener(m_dispatcher);

		m_doneButton.removeKeyListener(m_dispatcher);
		m_doneButton.removeMouseListener(m_dispatcher);

		if (m_helpButton != null)
		{
			m_helpButton.removeKeyListener(m_dispatcher);
			m_helpButton.removeMouseListener(m_dispatcher);
		}

		// set references to null
		m_nextButton = null;
		m_backButton = null;
		m_doneButton = null;
		m_cancelButton = null;
		m_helpButton = null;

		m_counter = null;
		
		m_dispatcher = null;
		
		m_client =  null;
		m_cardLayout = null;
		m_cardPanel = null;
		m_manager = null;
	}
}
