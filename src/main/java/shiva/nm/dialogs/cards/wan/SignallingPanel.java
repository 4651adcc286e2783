/*
 * Shows a combo box of signalling types above a card area whose CardLayout swaps in one settings
 * card per signalling type. The first setValues call builds that layout from the interface's
 * SignalingTypes table: each key gets a card chosen by an integer resource, keys without that
 * resource share one placeholder card, and a tristate card is added last. Later setValues calls
 * refresh all cards and show the one the table names, while combo changes switch cards by index.
 * CreateControls must run before setValues, and setValues must run before getValues or any combo
 * event.
 */
package shiva.nm.dialogs.cards.wan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;

import joltz.GroupPanel;

import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.cards.wan.panels.ClearChannelCard;
import shiva.nm.dialogs.cards.wan.panels.INCCard;
import shiva.nm.dialogs.cards.wan.panels.LabelCard;
import shiva.nm.dialogs.cards.wan.panels.PRICard;
import shiva.nm.dialogs.cards.wan.panels.R1Card;
import shiva.nm.dialogs.cards.wan.panels.R2Card;
import shiva.nm.dialogs.cards.wan.panels.RobbedBitCard;
import shiva.nm.dialogs.cards.wan.panels.SignallingCard;
import shiva.nm.dialogs.cards.wan.panels.TriStateCard;
import shiva.nm.dialogs.cards.wan.panels.UnknownCard;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringTab;

public class SignallingPanel extends GroupPanel implements ItemListener {
    /**
     * Card layout that owns the card area: it installs itself as that panel's layout and keeps a
     * name-to-card table, so the visible card can be looked up and every card can be filled or
     * read in one pass.
     */
    static class SignallingLayout extends CardLayout {
        private SignallingPanel                  signallingPanel;
        private Panel             _usedPanel;
        private java.util.Hashtable            _table;
        private String            _currentPanelName;
        private ConStringTable    _signalling;
    
        public SignallingLayout(SignallingPanel s,ConStringTable sig,Panel panelToUse)
        {
            super();
            signallingPanel = s;
            signallingPanel = s;
            _table = new Hashtable(20);
            _usedPanel =panelToUse;
            // The layout is installed before init because init adds cards by name, and
            // Container.add(String, Component) passes that name to this layout so that show(name)
            // can find the card later.
            _usedPanel.setLayout(this);
            _signalling = sig;
            init();
        }

        /**
         * Walks every key of the signalling table and looks up an integer resource named "ID_"
         * plus the key. The integer picks the card class, so a key whose resource is 2 gets an
         * R1Card registered under that key in both the panel and the table. Cards are added in the
         * table's enumeration order.
         */
        private void init()
        {
            SignallingCard dummy       = null;
            PRICard        ThePRICard  = null;
            UnknownCard UnknownCard    = null;
            Enumeration nums = _signalling.keys();
            String s;
            Object o;

            while (nums.hasMoreElements())
            {
                s = (String)nums.nextElement();
                o = ResUtil.getObject("ID_" + s);
                if ( o != null )
                {
                    // The resource must unbox as an Integer. A value outside the listed cases adds
                    // no card and puts nothing in the table, so getCurrentCard returns null while
                    // that name is showing.
                    switch ((Integer)o)
                    {
                        case 1 : 
                            ThePRICard = new PRICard();
                            // Only the PRI card is given the slot's card name, read from the outer
                            // panel, whose constructor set it before this layout was built.
                            ThePRICard.setCurrentCardName(signallingPanel.CurrentCardName);
                            dummy = ThePRICard;
                            _usedPanel.add(s, ThePRICard);
                            break;
                        case 2 : 
                            _usedPanel.add(s, (dummy = new R1Card() ));
                            break;
                        case 3 : 
                            _usedPanel.add(s, (dummy = new R2Card() ));
                            break;
                        case 5 : 
                            _usedPanel.add(s, (dummy = new INCCard() ));
                            break;
                        case 4 : 
                            _usedPanel.add(s, (dummy = new ClearChannelCard() ));
                            break;
                        case 0 : 
                            _usedPanel.add(s, (dummy = new RobbedBitCard() ));
                            break;
                        default : dummy = null;
                            break;
                    }
                    if ( dummy != null ) 
                    {
                        dummy.initializeControls();
                        _table.put(s, dummy);
                    }
                }
                else
                {
                    // The placeholder card is created at most once, and the same instance is
                    // registered under every key that has no ID_ resource.
                    if (UnknownCard == null)
                    {
                        UnknownCard = new UnknownCard() ;
                        ((LabelCard)UnknownCard).initializeControls();
                    }
                    _usedPanel.add(s, UnknownCard);
                    _table.put(s, UnknownCard);
                }
            }
            // The tristate card is always added after the loop, so cardName's "tristate" result
            // has a card to show even when the table is empty.
            _usedPanel.add("tristate", (dummy = new TriStateCard() ));
            dummy.initializeControls();
            _table.put("tristate", dummy );
        }

        /**
         * Returns null before any show call, or when the last shown name has no table entry.
         */
        public SignallingCard getCurrentCard()
        {
            return (SignallingCard)_table.get(_currentPanelName);
        }
        /**
         * The name is recorded after the CardLayout switch. An unknown name leaves the visible
         * card unchanged, as CardLayout ignores it, but it still becomes the current name.
         */
        public void show(String name)
        {
            super.show(_usedPanel, name);
            _currentPanelName = name;
        }
        /**
         * Maps a combo index to a table key, which assumes the table is a StringTab whose entries
         * are in the same order as the combo items; for example, index 0 shows the card registered
         * under the first entry's key.
         */
        public void show(int index)
        {
            show(((StringTab)_signalling).elementAt(index).key());
        }

        /**
         * Fills every registered card, not only the visible one, so cards shown later by a type
         * change already hold the interface's values. The shared placeholder gets the call once
         * for each key it is registered under.
         */
        public void setAllValues(WANInterface bri)
        {
            SignallingCard card;
            Enumeration e = _table.elements();

            while (e.hasMoreElements())
            {
                card = (SignallingCard)e.nextElement();
                card.setValues(bri);
            }
        }

        /**
         * Reads every card into the interface; the outer getValues reads only the current card.
         */
        public void getAllValues(WANInterface bri)
        {
            SignallingCard card;
            Enumeration e = _table.elements();

            while (e.hasMoreElements())
            {
                card = (SignallingCard)e.nextElement();
                card.getValues(bri);
            }
        }
    }        


	private MyPanel 			_signallingPanel;
    private GrayLabel           _signallingLabel;
    private TSComboBox          _signallingCombo;
    private MyPanel             _cardPanel;
    private SignallingLayout    _sigLayout;
 

    /**
     * Set by the first CreateControls call so that later calls do not build a second set of
     * controls.
     */
    private boolean _initialized = false;
    private boolean _currentCardIsSWAN;
    /**
     * Package-visible so the nested layout can pass it to the PRI card.
     */
    String CurrentCardName;


    /**
     * Takes the index of the slot's "Card" table as the current card name and records whether the
     * slot holds a SWAN card; no controls are built here.
     */
    public SignallingPanel(Slot slot )
    {
        ConStringTable AC   = (ConStringTable)slot.get("Card");
        CurrentCardName     = AC.index();

        _currentCardIsSWAN  = slot.isSWANCard();
    }

    /**
     * After the first call this returns true without rebuilding anything, so it reports true every
     * time.
     */
    public boolean CreateControls()
    {
        if ( !_initialized )
        {
            _signallingCombo    = new TSComboBox();
            _signallingCombo.addItemListener(this);
            _signallingLabel    = new GrayLabel(ResUtil.get("IDS_Signalling"),0);
            _signallingPanel    = new MyPanel();
            _signallingPanel.setLayout( new GridBagLayout() );
            _cardPanel          = new MyPanel();
            setLayout( new GridBagLayout() );
	        // The label and combo share one row of the inner panel, and the combo takes all of the
	        // spare width.
	        DialogUtil.constrain(_signallingPanel,_signallingLabel, 0, 0,1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0,1.0, 0,0,0,0);
	        DialogUtil.constrain(_signallingPanel,_signallingCombo,1, 0, 1, 1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,1.0, 0,10,0,5);
            DialogUtil.constrain( this, _signallingPanel, 0, 0, 1, 1,GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,0.0, 0,0,5,10);
            // The card area sits in the row below and takes the spare space in both directions.
            DialogUtil.constrain( this, _cardPanel,0, 1, 1, 1,GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0,1.0, 0,0,0,0);
            _initialized = true;                
        }        
        return _initialized;
    }

    public void setValues(WANInterface bri)
    {
        ConStringTable signalling;


        signalling = (ConStringTable)bri.get("SignalingTypes"); 
        _signallingCombo.setValue( signalling );
	    // The first call builds the cards from this interface's signalling table and fills all of
	    // them. Later calls reuse those cards and refresh all of them.
	    if ( _sigLayout == null ) {
            _sigLayout = new SignallingLayout(this,signalling,_cardPanel);
            _sigLayout.show(cardName(signalling));
            _sigLayout.setAllValues(bri);
        } else {
            _sigLayout.show(cardName(signalling));
            _sigLayout.setAllValues(bri);
        }
    }

    /** A line with no signalling type yet, or lines that differ, show the "tristate" card. */
    static String cardName(ConStringTable signalling)
    {
        // For example, an assigned table that is not tristate shows the card named by its
        // toString, which must equal a key that init registered for any card to appear.
        return (!signalling.isAssigned() || signalling.isTristate()) ? "tristate" : signalling.toString();
    }

    /**
     * Writes the combo's choice back to SignalingTypes, then lets only the visible card write its
     * fields. This needs setValues to have run and a card to be registered under the current name.
     */
    public void getValues(WANInterface bri)
    {
        _signallingCombo.getValue((ConStringTable)bri.get("SignalingTypes"));
        _sigLayout.getCurrentCard().getValues(bri);
    }

    /**
     * Any item event, whether a selection or a deselection, shows the card for the combo's current
     * index; this relies on setValues having created the layout.
     */
    public void itemStateChanged(ItemEvent e)
    {
        _sigLayout.show(_signallingCombo.getSelectedIndex());
    }

    /**
     * Reports the flag captured from the slot in the constructor.
     */
    protected boolean dealingWithSWANCard()
    {
        return _currentCardIsSWAN;
    }
}
