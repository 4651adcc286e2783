/*
 * Edits the ordered list of IP filters attached to the IP protocol of a card's serial line, inside
 * a settings dialog. CreateControls builds the controls and then calls InitialiseControls, which
 * loads the device's known filter names for browsing. When the card has exactly one line,
 * InitialiseControls also loads that line's filter list at once. With several lines, the line list
 * panel calls selected and unselected, which load a line's list into filterList and write it back.
 * The add, remove and move buttons change filterList and the visible rows together, so each row's
 * tagalong stays the element it shows.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.IPFilterElementList;
import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.clientconfig.ProtocolIPFilter;
import shiva.nm.clientconfig.ProtocolIPFilterList;
import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.SerialList;
import shiva.nm.clientconfig.SerialProtocol;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.ConString;

public class IPFilterPanel extends DialogPanel implements DialogClient, ActionListener, ItemListener, LineListClient
{
	boolean fInitialized = false;
	boolean allNull = false;
	/**
	 * Set while handleAdd runs; actionPerformed ignores Add clicks while it is true.
	 */
	boolean adding = false;

	static ErrorList errorList; 
	Device dev;
	Slot slot;
	Card card;
	Serial curLine;
	SerialList sl;
	/**
	 * The filter list being edited, taken from the current line's IP protocol; it stays null until
	 * selected has run, and add, remove and move all depend on it.
	 */
	ProtocolIPFilterList filterList;
	/**
	 * True when the card has exactly one serial line; no line list then calls unselected, so
	 * OKClicked writes the list back itself.
	 */
	boolean oneLine = false;

	PicturePanel picturePanel;
	MyPanel mainPanel;

	GroupPanel entryPanel;
  		TSTextAndButton filterAndButton;
    		GrayLabel labelfilter;
    		TSLtdTextField filter;
    		Button browseButton;
    		MyPanel topButtonPanel;
    			Button addButton;
    	MultiColumnList list;
    	MyPanel bottomButtonPanel;
    		Button moveUpButton;
    		Button moveDownButton;
    		Button removeButton;

    	protected LineListPanel m_lineListPanel;		// not chold, use only for quick access

	boolean doPicturePanel = true;

	/**
	 * Row index of the current selection, or -1 after noSelectionUpdate; handleRemove uses it to
	 * choose which row to select next.
	 */
	int curIndex;
	
	public IPFilterPanel( Device d, Slot sl , boolean pp)
	{
		// Takes the card from the slot's "CardObject" entry.
		this( d, sl, (Card) sl.get("CardObject"), pp);
	}

	public IPFilterPanel( Device d, Slot sl )
	{
		// Shows the picture panel by default.
		this(d,sl,true);
	}

	public IPFilterPanel( Device d, Slot sl, Card c, boolean pp)
	{
		slot = sl;
		card = c;
		dev = d;
		doPicturePanel = pp;
	}

	public void setLineListParent( LineListPanel p )
	{
		m_lineListPanel = p ;
	}

	public boolean CreateControls()
	{
		// A second call builds nothing and returns false.
		if ( fInitialized ) return false;

		setHelpID( "IDH_PortsIPFilters" );

	        setLayout ( new GridBagLayout() );

		if (doPicturePanel)
		{
			// create picturePanel
			picturePanel=new PicturePanel(SLUtil.getBigSlotImage(slot),
						      ResUtil.get("IDS_EnterIPFilterSerialSettings"));
			// The main panel is always placed in grid row 1, below where the picture panel goes
			// when it is shown.
			DialogUtil.constrain( this,  picturePanel, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 1.0, 0.0, 10,10,10,10);
		}

		mainPanel = new MyPanel();
			mainPanel.setLayout(new GridBagLayout());
			// at the top
			DialogUtil.constrain( this,  mainPanel, 0,1,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0,1.0,10,10,10,10);
			{
				// upper left
				entryPanel = new GroupPanel( ResUtil.get("IDS_IPFilterEntry") );
				entryPanel.setAlignLeft();
				entryPanel.setLayout ( new GridBagLayout() );
				DialogUtil.constrain( mainPanel,  entryPanel, 0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 0.8, 0.0, 0,0,10,0);

				labelfilter = new GrayLabel(ResUtil.get("IDS_FilterName:"));
                       		DialogUtil.constrain( entryPanel, labelfilter,  0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

				filter= new TSLtdTextField(17,17);
                       		DialogUtil.constrain( entryPanel, filter,  1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

				browseButton=new Button( ResUtil.get("IDS_Browse...") );
				DialogUtil.constrain( entryPanel, browseButton, 2,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

			}
				// Binds the name field and the Browse button into one control; its choice strings
				// are filled in InitialiseControls from the device's filters.
				filterAndButton = (new TSTextAndButton(false, ResUtil.get("IDS_IPFilters"),
							ResUtil.get("IDS_IPFilterName")) );
				filterAndButton.addTextField( filter );
				filterAndButton.addButton( browseButton );
			
			{
				// upper right
				topButtonPanel = new MyPanel();
					topButtonPanel.setLayout(new GridLayout( 1,1,0,10));
					DialogUtil.constrain( mainPanel,  topButtonPanel, 1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 0.2, 0.0, 0,10,0,0);
					{
						addButton = new Button(ResUtil.get("IDS_Add"));
						addButton.addActionListener(this);
						topButtonPanel.add(addButton);
					}
			}

			{
				// at left down
				String[] listHeadings = {ResUtil.get("IDS_FilterName")};
				list = new MultiColumnList( listHeadings );
				list.addItemListener(this);
				DialogUtil.constrain( mainPanel,  list,   0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,   0.8,1.0,0,0,0,0);
			}
			{
				// at right down
				bottomButtonPanel = new MyPanel();
					bottomButtonPanel.setLayout(new GridLayout( 3,1,0,10));
					DialogUtil.constrain( mainPanel,  bottomButtonPanel, 1,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 0.2, 1.0, 0,10,0,0);
					{
						moveUpButton=new Button(ResUtil.get("IDS_MoveUp"));
						moveUpButton.addActionListener(this);
						moveDownButton=new Button(ResUtil.get("IDS_MoveDown"));
						moveDownButton.addActionListener(this);
						removeButton=new Button(ResUtil.get("IDS_Remove"));
						removeButton.addActionListener(this);
						bottomButtonPanel.add(moveUpButton);
						bottomButtonPanel.add(moveDownButton);
						bottomButtonPanel.add(removeButton);
					}
			}

		// InitialiseControls uses filterAndButton and the buttons, so it has to run after they are
		// created.
		fInitialized = InitialiseControls();
		return fInitialized;
	}

	public boolean InitialiseControls() 
	{
		sl = (SerialList) card.get("SerialLines");
		// Only a card with exactly one line gets its filter list loaded here; otherwise filterList
		// stays unset until the line list panel calls selected.
		if ( sl != null && sl.size() == 1 )
		{
			selected(sl.elementAt(0));
			curLine = (Serial) sl.elementAt(0);
			oneLine = true;
		}

		filterAndButton.setStrings( getIPFilters() );
		// Starts with Remove, Move Up and Move Down disabled, since no row is selected yet.
		noSelectionUpdate();
		return true;
	}

	public  boolean checkControls()
	{
		if(allNull)
			return true;

		return true;
	}

	public  boolean OKClicked()
	{
		// With several lines, the list is written back in unselected instead.
		if ( oneLine )
		{
			SerialProtocol sp = (SerialProtocol) curLine.get("IP");
			sp.set( "IPFilter", filterList );
		}
		return true;
	}

	static public ErrorList getErrors()
	{
		return errorList;
	}

	public void dialogDismissed(Dialog d)
	{
	}

	void handleAdd( ActionEvent event )
	{
		DialogUtil.waitOn( addButton );
		adding = true; //to stop ActionEvent from adding multiple times
		String ipFiltText = filter.getText();
		// An empty name is rejected with a message before any entry is created.
		if ( filter.getText().equals("") )
		{
			MessageBox.DoModal( DialogUtil.getApplet( this ),
					    DialogUtil.getFrame( this ),
					    ResUtil.get("IDS_YouHaveEnteredAnInvalidIPFilter"),
					    ResUtil.get("IDS_ERROR"), 1 );
			DialogUtil.waitOff( addButton );
			adding = false;
			return;
		}

		// The new element gets the typed text as both its Filter value and its name before it is
		// validated.
		ProtocolIPFilter newElement = (ProtocolIPFilter) filterList.newEntry();
		ConString newFilt = ( ConString ) newElement.get( "Filter" );
		newFilt.setValue( ipFiltText );
		newElement.setName( ipFiltText );

		ErrorList el = filterList.whatsWrongWithEntry(newElement);
		if ( el != null )
		{
			// Any answer other than IGNORE drops the entry; IGNORE keeps it despite the errors.
			if (ErrorBox.ShowErrors( DialogUtil.getApplet( this ),
					    	 DialogUtil.getFrame( this ),
						 dev, el, ResUtil.get("IDS_Error")) != ErrorBox.IGNORE)
			{
				DialogUtil.waitOff( addButton );
				adding = false;
				return;
			}
		}
		// Duplicates are dropped from filterList before the append. A row is added to the visible
		// list when no row already shows this name; otherwise the rows are rebuilt from filterList.
		filterList.removeDuplicates(newElement);
		filterList.addElement( newElement );

		if ( !inList(ipFiltText) )
		{
			String[] itemStrings = new String[1];
			itemStrings[0] = ipFiltText;
			ListItem intListItem = new ListItem( itemStrings, null, newElement );
			list.addItem( intListItem );
			list.repaint();
		}
		else
		{
			// The rows are rebuilt from filterList, so noSelectionUpdate then resets the buttons
			// and curIndex.
			handleNewList();
			noSelectionUpdate();
		}

		// Clears the field and returns focus to it so the next name can be typed at once.
		filter.setText("");
		(filter).requestFocus();
		adding = false;
		DialogUtil.waitOff( addButton );
	}

	void handleRemove( ActionEvent event )
	{
		int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet( this ),
						  DialogUtil.getFrame( this ),
						  ResUtil.get("IDP_REMOVE_ELEMENT"), 
			 			  ResUtil.get("IDS_Confirmation"),
						  12312);

		// Only a NO answer cancels; any other result goes on to remove the row.
		if ( yesOrNo == MessageBox.NO )
			return;

		// The element is found through the row's tagalong, not its text, so filterList and the
		// rows stay matched.
		filterList.removeElement((ProtocolIPFilter)list.getSelectedItem().getTagalong());
		list.delItem ( list.getSelectedIndex() );

		// Keeps the selection at the same index when that row still exists, else selects the new
		// last row; e.g. removing row 2 of 3 leaves size 2, so row 1 is selected, and an emptied
		// list selects nothing.
		int size = filterList.size();
		if ( curIndex < size )
			list.select(curIndex);
		else if ( size > 0 )
			list.select( size - 1 );

		// Recomputes curIndex and the button states from the new selection.
		handleListSelect();
	}
		void handleMoveUp()
		{
			// Needs a row above the selection; the move methods and handleListSelect disable Move
			// Up on row 0.
			int index = list.getSelectedIndex();
			filterList.swap( index, index -1 );      //the list
	
			// The same row object is reinserted one place higher, so its tagalong still points to
			// the swapped element.
			ListItem item =  list.getItem( index );
			list.delItem ( index );
			list.addItem( item, index-1 );
	
			list.select( index - 1 );
			// E.g. with 4 rows, moving row 1 up lands on row 0, so Move Up is disabled and Move
			// Down stays enabled.
			moveUpButton.setEnabled( ((index-1) != 0) );
			moveDownButton.setEnabled( ((index-1) != (filterList.size() - 1)) );
		}
	
		void handleMoveDown()
		{
			// Needs a row below the selection; Move Down is disabled on the last row.
			int index = list.getSelectedIndex();
			filterList.swap( index, index + 1 );      //the list
	
			ListItem item =  list.getItem( index );
			list.delItem ( index );
			list.addItem( item, index+1 );
	
			list.select( index + 1 );
			// E.g. with 4 rows, moving row 2 down lands on row 3, the last, so Move Down is
			// disabled.
			moveUpButton.setEnabled( ((index+1) != 0) );
			moveDownButton.setEnabled( ((index+1) != (filterList.size() - 1)) );
		}

		void handleListSelect()
		{
			int size = filterList.size();
			removeButton.setEnabled( ( size > 0 ));
			curIndex = list.getSelectedIndex();
			// E.g. with 3 filters and row 2 selected, Move Up is enabled and Move Down disabled;
			// both are off when the list is empty.
			moveUpButton.setEnabled( ( curIndex != 0  &&  size != 0 ));
			moveDownButton.setEnabled( ( curIndex != (filterList.size() - 1 ) &&  size != 0 ));
		}

		void noSelectionUpdate()
		{
			removeButton.setEnabled( false );
			moveUpButton.setEnabled( false );
			moveDownButton.setEnabled( false );
			curIndex = -1;
		}

		void handleNewList()
		{
			// Rebuilds every row in filterList's order, showing each entry's Filter value through
			// the tri-state string and keeping the entry itself as the tagalong.
			list.clear();
			for ( int i = 0; i < filterList.size(); i++ )
			{
				String[] itemStrings = new String[1];
				ProtocolIPFilter filt = (ProtocolIPFilter)filterList.elementAt(i); 
				ConString filtName = ( ConString )filt.get( "Filter" );
				itemStrings[0] = DialogUtil.getTriStateString( filtName );
				ListItem intListItem = new ListItem( itemStrings, null, filt);
				list.addItem( intListItem );
			}
			list.repaint();
		}

	public void actionPerformed( ActionEvent event )
	{
		// While adding is true a further Add event is dropped, so one click cannot append twice.
		if ( event.getSource() == addButton && !adding)
		{
			handleAdd( event );
			return;
		}
		if ( event.getSource() == removeButton )
		{
			handleRemove( event );
			return;
		}
		if ( event.getSource() == moveUpButton )
		{
			handleMoveUp( );
			return;
		}
		if ( event.getSource() == moveDownButton )
		{
			handleMoveDown( );
			return;
		}
	}
	public void itemStateChanged( ItemEvent event)
	{
		if ( event.getSource() == list)
		{
			switch( event.getStateChange() )
			{
			// Selecting a row enables the buttons by its position; losing the selection disables
			// all three.
			case ItemEvent.SELECTED:
				handleListSelect();
				break;
			case ItemEvent.DESELECTED:
				noSelectionUpdate();
				break;
			default:
				break;
			}
		}
	}

	public void  selected( ConfigObject o )
	{
		Serial line = (Serial)o;
		SerialProtocol sp = (SerialProtocol) line.get("IP");
		// Loads the chosen line's list into filterList and redraws the rows from it.
		filterList = ( ProtocolIPFilterList ) sp.get("IPFilter");
		curLine = line;
		
		handleNewList();
	}
  	 
	public boolean unselected( ConfigObject o ) 
	{
		Serial line = (Serial)o;
		SerialProtocol sp = (SerialProtocol) line.get("IP");
		// Stores the edited list back on the line being left.
		sp.set( "IPFilter", filterList );
		
    		// m_lineListPanel is used without a null check, so setLineListParent must be called
    		// first; when more than one object is unselected, o.updateMultiEntry receives all of
    		// them.
    		Vector allLines = m_lineListPanel.getUnselectedObjects();
    		if (allLines.size() > 1)
    			o.updateMultiEntry(allLines);
    		return true;
  	}

	private void updateSelected(ConfigObject o)
	{
		Serial line = (Serial)o;
		// Applies the multi-entry update only when a line list panel was set.
		if( m_lineListPanel != null )
			line.updateMultiEntry(m_lineListPanel.getSelectedObjects());
	}
  
	public void assistClicked(ConfigObject o) 
	{
  	}

	private boolean inList(String name)
	{
		// Matches the text in column 0 in any case, as filterList's removeDuplicates does.
		for ( int i = 0; i < list.countItems(); i++ )
				if ( list.getCellValue(i,0).equalsIgnoreCase( name ))
					return true ;
		return false;
	}

	private Vector getIPFilters()
	{
		// Collects the names of the filters defined on the device, reading them from the device
		// first when the list's status is false; a device without the list gives an empty vector.
		IPFiltersList list = (IPFiltersList)dev.get("IPFiltersList");
		if ( list == null)
			return ( new Vector() );
		if ( !list.getStatus() )
			list.readDevice();
		int size = list.size();
		Vector v = new Vector( size );
		if ( size  == 0 )
			return v;
		for ( int i = 0; i < size ; i++ )
		{
			IPFilterElementList filt = (IPFilterElementList) list.elementAt( i );
			ConString name = ( ConString ) filt.get("Name");
			v.addElement( name.getValue() );
		}
		return v;
	}
}
