/*
 * Shows the views of one selected device in an AWT panel that uses CardLayout, and makes those
 * views available to the application's command system. Card "0" always holds an empty base view. A
 * device's graphic, file, icon or shell panel is added as a later card and shown with
 * CardLayout.last, and the card it replaces is removed. setActiveDevice drives a device change: it
 * clears per-device capability caches, picks the starting panel from preferences or a one-shot
 * override, and moves the graphic's listener to the new graphic. Every enable test and action is
 * routed to whichever card is visible, and the set of commands is registered again after each
 * state change.
 */
package com.pelberel.nm.frontend.panes.device;

import com.pelberel.controls.editor.EditEvent;
import com.pelberel.controls.editor.EditListener;
import com.pelberel.nm.deviceviews.fileview.FilePanel;
import com.pelberel.nm.deviceviews.fileview.FileView;
import com.pelberel.nm.deviceviews.iconview.IconPanel;
import com.pelberel.nm.deviceviews.iconview.IconView;
import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.Preferences;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.devicetree.files.PrintCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.PrintCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.SaveAsCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.SaveAsCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.SaveCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.SaveCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.CopyCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.CopyCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.CutCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.CutCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.DeleteCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.DeleteCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.FindAgainCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.FindAgainCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.FindCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.FindCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.PasteCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.PasteCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.RedoCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.RedoCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.ReplaceCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.ReplaceCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.SelectAllCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.SelectAllCommandIF;
import com.pelberel.nm.frontend.commands.deviceview.file.UndoCommand;
import com.pelberel.nm.frontend.commands.deviceview.file.UndoCommandIF;
import com.pelberel.nm.frontend.commands.view.Toggle2D3DCommand;
import com.pelberel.nm.frontend.commands.view.Toggle2D3DCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewCombinedCommand;
import com.pelberel.nm.frontend.commands.view.ViewCombinedCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewFileCommand;
import com.pelberel.nm.frontend.commands.view.ViewFileCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewFrontCommand;
import com.pelberel.nm.frontend.commands.view.ViewFrontCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewGraphicCommand;
import com.pelberel.nm.frontend.commands.view.ViewGraphicCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewIconsCommand;
import com.pelberel.nm.frontend.commands.view.ViewIconsCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewRearCommand;
import com.pelberel.nm.frontend.commands.view.ViewRearCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewShellCommand;
import com.pelberel.nm.frontend.commands.view.ViewShellCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewStackCommand;
import com.pelberel.nm.frontend.commands.view.ViewStackCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.menus.AutoPopupMenu;
import com.pelberel.nm.frontend.splitterview.SplitterView;
import com.pelberel.nm.hypergraphics.HyperGraphic;
import com.pelberel.nm.hypergraphics.HyperGraphicPanel;
import com.pelberel.nm.plugins.PluginManagerIF;
import com.pelberel.nm.plugins.event.PluginEvent;
import com.pelberel.nm.plugins.event.PluginEventListener;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import shiva.nm.clientresource.DeviceViews;
import shiva.nm.core.ParamObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

/**
 * Each command interface here is served by a pair of methods: a can method that the command system
 * checks and an action method that runs the command against the visible card.
 */
public class DeviceView extends Panel
    implements ViewFrontCommandIF, ViewRearCommandIF, ViewCombinedCommandIF, ViewFileCommandIF,
               ViewIconsCommandIF, ViewShellCommandIF,
               ViewStackCommandIF,
               Toggle2D3DCommandIF, ViewGraphicCommandIF, SaveCommandIF,
               SaveAsCommandIF, PrintCommandIF, FindCommandIF, FindAgainCommandIF,
               UndoCommandIF, RedoCommandIF, CutCommandIF, CopyCommandIF, PasteCommandIF,
               DeleteCommandIF, SelectAllCommandIF,
               ReplaceCommandIF,
               EditListener, MouseListener, PluginEventListener {
  
  /**
   * The constructor and the accessors reach the NetManager, plugin manager, preferences and device
   * manager through this field, so it must be set before any of them is used.
   */
  SplitterView splitterView;
  
  /**
   * Provides the base card, which is added first under the name "0" and is never removed, so
   * component 0 always exists.
   */
  EmptyView baseView;
  
  /**
   * Holds the graphic view of the current device. While it is held, the device manager is
   * registered as its listener, and setActiveDevice replaces it, or clears it when the device is
   * set to null.
   */
  HyperGraphic hyperGraphic;
  
  CardLayout cardLayout = new CardLayout();
  
  /**
   * The device being shown, or null when only the base card is present.
   */
  Device device;
  
  /**
   * The panel class that setNearestPanel tries to open first for a new device. It stays null, or
   * keeps its earlier value, if the class name cannot be loaded.
   */
  Class lastClassType;
  
  /**
   * Created on the first right-click and reused for every later one.
   */
  AutoPopupMenu editPopupMenu;
  
  /**
   * These three values form a tri-state cache. UNKNOWN means not yet checked for the current
   * device, and CANNOTDO and CANDO hold the answer once it has been checked.
   */
  private static final int UNKNOWN = -1;
  private static final int CANNOTDO = 0;
  private static final int CANDO = 1;
  
  /**
   * resetShortcuts sets these caches back to UNKNOWN on each device change. canViewFile,
   * canViewIcons and canViewShell fill view_file, view_icons and view_shell.
   */
  private int view_front;
  private int view_rear;
  private int view_combined;
  private int view_stack;
  private int view_file;
  private int view_shell;
  private int view_icons;
  private int toggle_2d3d;
  
  /**
   * This one-shot override is set by setViewOnce and cleared by the next call to
   * getDefaultViewClass.
   */
  private boolean viewOtherThanDefault = false;
  private String OtherView;
  
  /**
   * splitterView must be assigned first, because getPluginManager, which the next steps call,
   * reaches the plugin manager through it.
   */
  public DeviceView( SplitterView splitterView ) {
    
    this.splitterView = splitterView;
    this.baseView = new EmptyView(  );
    
    setLayout( cardLayout );
    // The base card is named "0" so that swapPanels can name each later card after the component
    // count.
    add( baseView.getPanel( getPluginManager() ), "0" );
    
    resetShortcuts();
    
    getDefaultViewClass(  );
    // After this registration, a plugin entering causes the current panel's edits to be merged,
    // and a plugin leaving causes the current panel to be reset.
    getPluginManager(  ).addPluginEventListener( this );
    
  }
  
  private void resetShortcuts() {
    
    // Without this reset, cached answers from the previous device would be reused.
    view_front = view_rear = view_combined = view_stack = view_file = view_shell = view_icons = 
      toggle_2d3d = UNKNOWN;
    
  }

  /**
   * Maps "text", "icon" and "graph" to the file, icon and graphic panel classes, and any other
   * value cancels a pending override. A null argument throws NullPointerException. The override
   * lasts for one lookup only: after setViewOnce("icon"), the next new device opens with IconPanel
   * if it offers an icon view, and later devices fall back to the preference.
   */
  public void setViewOnce( String viewType ) {
    
    if( viewType.equals( "text" ) ) {
      viewOtherThanDefault = true;
      OtherView = "com.pelberel.nm.deviceviews.fileview.FilePanel";
    } else if( viewType.equals( "icon" ) ) {
      viewOtherThanDefault = true;
      OtherView = "com.pelberel.nm.deviceviews.iconview.IconPanel";
    } else if( viewType.equals( "graph" ) ) {
      viewOtherThanDefault = true;
      OtherView = "com.pelberel.nm.hypergraphics.HyperGraphicPanel";
    } else {
      viewOtherThanDefault = false;
    }
    
  }
  
  private void getDefaultViewClass() {
    
    String className;
    
    if( viewOtherThanDefault ) {
      // Clearing the flag right after reading it keeps the override to a single device change.
      className = new String( OtherView );
      viewOtherThanDefault = false;
    } else {
      // Reads the Views/Default preference, and falls back to the HyperGraphicPanel class name
      // when the entry is missing.
      className =
        getPreferences(  ).getEntry( "Views", "Default"/*Attribute*/,
                                                         "com.pelberel.nm.hypergraphics.HyperGraphicPanel"/*default=hyper*/ );
    }
    try {
      // If the class cannot be found, the exception is swallowed and lastClassType keeps its
      // previous value. setNearestPanel treats a null or unmatched class as a request for the
      // graphic view.
      lastClassType = Class.forName( className );
    } catch( ClassNotFoundException cnfe ) { /* should not happen */ }
    
  }
  
  public SplitterView getSplitterView() {
    return splitterView;
  }
  
  /**
   * Each of these accessors resolves its service again on every call instead of caching it.
   */
  public NetManager getNetManager() {
    return getSplitterView(  ).getNetManager(  );
  }
  
  public PluginManagerIF getPluginManager() {
    return getNetManager(  ).getPluginManager(  );
  }
  
  public Preferences getPreferences() {
    return getNetManager(  ).getPreferences(  );
  }
  
  public DeviceManager getDeviceManager() {
    return getSplitterView(  ).getInterfaceManager(  ).getDeviceManager(  );
  }
  
  /**
   * PluginEventListener interfaces
   */
  public void pluginEntry( PluginEvent e ) {
    // Pushes any pending edits in the visible panel before the plugin takes part.
    mergeChanges(  );
  }
  
  public void pluginExit( PluginEvent e ) {
    
    // Discards the visible panel's changes and refreshes the commands.
    configFileRevert(  );
    
  }
  
  // End of PluginEventListener interfaces
    
  public void setBounds( int x, int y, int w, int h ) {
    // Delegates straight to Panel and adds nothing of its own.
    super.setBounds( x, y, w, h );
    
  }
  
  /**
   * Walks the components from the last to the first and returns the first one that is visible.
   * Under CardLayout only the shown card is visible, so this returns the current card. If the
   * component count shrinks during the scan, the index exception is swallowed and null is
   * returned.
   */
  private synchronized Container getCurrentView(  ) {
    
    try {
      int count = getComponentCount(  );
      while( count-- > 0 ) {
        Container p = (Container)getComponent( count );
        if( p == null ||
            !p.isVisible(  ) )
          continue;
        return p;
      }
    } catch( ArrayIndexOutOfBoundsException e ) {}
    
    return null;
    
  }
  
  /**
   * Each of these lookups reads the device's "DeviceViews" attribute, and returns null if the
   * device or that attribute is missing.
   */
  private HyperGraphic getHyperGraphic( Device device ) {
    
    if( device != null ) {
      DeviceViews deviceViews = (DeviceViews)device.get( "DeviceViews" );
      
      if( deviceViews != null ) {
        return (HyperGraphic)deviceViews.getGraphicView(  );
      }
    }
    return null;
    
  }
  
  private FileView getFileView( Device device ) {
    
    if( device != null ) {
      DeviceViews deviceViews = (DeviceViews)device.get( "DeviceViews" );
      
      if( deviceViews != null ) {
        return (FileView)deviceViews.getFileView(  );
      }
    }
    return null;
    
  }
  
  private FilePanel getFilePanel( Device device ) {
    
    // The panel is obtained from the FileView, and the plugin manager is passed in.
    FileView fv = getFileView( device );
    if( fv != null ) {
      return (FilePanel)fv.getPanel( getPluginManager() );
    }
    return null;
    
  }
  
  private IconView getIconView( Device device ) {
    
    if( device != null ) {
      DeviceViews deviceViews = (DeviceViews)device.get( "DeviceViews" );
      
      if( deviceViews != null ) {
        return (IconView)deviceViews.getIconView(  );
      }
    }
    return null;
    
  }
  
  
  
  private Device getDevice(  ) {
    return device;
  }
  
  public boolean isEmptyActive() {
    
    // A count of one means only the base card "0" is present.
    return getComponentCount() <= 1;
    
  }
  
  private boolean isGraphicActive() {
    
    return( getCurrentView(  ) != null && 
            getCurrentView(  )instanceof HyperGraphicPanel );
    
  }
  
  public boolean isShowingStack() {
    
    // Stacking is read from the device's graphic view, and it counts as shown only while the
    // graphic card is visible and that graphic is not in single mode.
    return( isGraphicActive() &&
            !getHyperGraphic( getDevice() ).isSingle() );
       
  }
  
  public boolean isShowingEditor() {
    
    return( isFileActive(  ) );
    
  }
  
  private boolean isFileActive() {
    
    return( getCurrentView(  ) != null && 
            getCurrentView(  )instanceof FilePanel );
    
  }
  
  private boolean isIconActive() {
    
    return( getCurrentView(  ) != null && 
            getCurrentView(  )instanceof IconPanel );
    
  }
  
  /**
   * Maps the visible card back to the DeviceViewPanel that owns it. The visible card's type is
   * tested as graphic, then file, then icon, and a visible card of any other type resolves to
   * baseView.
   */
  private DeviceViewPanel getCurrentDeviceViewPanel(  ) {
    
    Object dvp = baseView;
    if( isGraphicActive() ) {
      dvp = getHyperGraphic( getDevice() );
    } else if( isFileActive() ) {
      dvp = getFileView(  getDevice() );
    } else if( isIconActive() ) {
      dvp = getIconView( getDevice(  ) );
    }
    return (DeviceViewPanel)dvp;
    
  }
  
  private boolean currentPanelDismissed() {
    
    DeviceViewPanel dvp = getCurrentDeviceViewPanel(  );
    // setActiveView replaces the current card only when this returns true, so the visible panel
    // can keep itself on screen by refusing.
    return dvp != null && dvp.panelDismissed(  );
    
  }
  
  /**
   * Returns true when there is no device. It returns false as soon as the visible panel refuses to
   * be dismissed. Otherwise every other non-null panel listed in the device's DeviceViews
   * parameter objects must also agree. For example, if the file view agrees but the icon view
   * refuses, the loop reaches the icon view and returns false.
   */
  private boolean currentDeviceDismissed() {
    
    if( getDevice() != null ) {
      DeviceViewPanel currentView = getCurrentDeviceViewPanel(  );
      if( currentView == null ||
          !currentView.deviceDismissed(  ) ) {
        return false;
      } else {
        DeviceViews deviceViews = (DeviceViews)getDevice(  ).get( "DeviceViews" );
        if( deviceViews != null ) {
          Enumeration e = deviceViews.getParamObjects(  ).elements(  );
          DeviceViewPanel dvp;
          while( e.hasMoreElements(  ) ) {
            dvp = (DeviceViewPanel)((ParamObject)e.nextElement(  )).getParam(  );
            if( dvp == null )
              continue;
            // The visible panel was already asked above, so it is skipped here.
            if( dvp.equals( currentView ) ) {
              continue;
            } else if( dvp.deviceDismissed(  ) ) {
              continue;
            }
            return false;
          }
          return true;
        } else {
          return true;
        }
      }
    }
    return true;
    
  }
  
  public void mergeChanges(  ) {
    
    DeviceViewPanel dvp = getCurrentDeviceViewPanel(  );
    if( dvp != null ) {
      dvp.mergeChanges(  );
    }
    
  }
  
  public boolean isModified() {
    
    // Treats any undoable edit in a visible file editor as a modification. Every other card counts
    // as unmodified.
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canUndo(  );
    
  }
  
  public boolean configFileRevert() {
    
    boolean changed = false;
    try {
      DeviceViewPanel currentView = getCurrentDeviceViewPanel(  );
      // The finally block refreshes the commands even if reset throws, so that menu states follow
      // whatever state the panel is left in.
      changed = currentView != null ? currentView.reset(  ) : false;
    } finally {
      updateCommands(  );
    }
    return changed;
  } 
    
  public boolean shutdownDevice() {
    
    // Device shutdown is allowed only if every view of the current device agrees to be dismissed.
    return getDevice(  ) != null ? currentDeviceDismissed(  ) : true;
    
  }
  
  public void updateDeviceCards( Device device ) {
    // Card graphics are refreshed only when the graphic card is visible and showing the rear. The
    // device argument is not read.
    if( isGraphicActive() &&
        hyperGraphic != null ) {
      if( hyperGraphic.isShowingRear(  ) ) {
        hyperGraphic.refreshCards(  );
      }
    }
  }
  
  /**
   * Has three cases. Null clears the device and every card except the base. A different device
   * installs that device's views. The same device refreshes a visible graphic card. It returns
   * true only when one of these actions took place. A new device whose graphic is missing, or is
   * the one already held, still becomes the current device, but the result is false.
   */
  public boolean setActiveDevice( Device device ) {
    
    boolean setState = false;
    try {
      if( device == null ) {
        if( this.device != null ) {
          this.device = null;
          resetShortcuts();
          // With only the base card present there are no cards to tear down. The base view is still
          // repainted below.
          if( getComponentCount(  ) > 1 ) {
            // Listeners are taken off the file panel before its card is removed, so the removed
            // panel does not keep calling this view or the device manager.
            if( isFileActive(  ) ) {
              FilePanel fp = (FilePanel)getCurrentView(  );
              fp.removeMouseListener( this );
              fp.removeActionListener( getDeviceManager() );
            }
            
            // The base card is shown before the other cards are removed, so the card left on
            // screen is never one that is about to be removed.
            cardLayout.first( this );
            
            int count;
            // Removes cards from the end until only index 0, the base card, remains.
            while( ( count = getComponentCount()  ) > 1 ) {
              remove( count - 1 );
            }
            
            if( hyperGraphic != null ) {
              hyperGraphic.removeHyperGraphicListener( getDeviceManager(  ) );
            }
            hyperGraphic = null;
            updateCommands(  );
          }
          Component baseViewContainer = getComponent( 0 );
          baseViewContainer.repaint(  );
        }
        setState = true;
      } else if( !device.equals( this.device ) ) {
        
        this.device = device;
        resetShortcuts();
        
        // Must run after the device is set and before setNearestPanel, which reads lastClassType.
        // This call also uses up any setViewOnce override.
        getDefaultViewClass(  );
        
        HyperGraphic _hyperGraphic = getHyperGraphic( getDevice() );
        if( _hyperGraphic != null &&
            _hyperGraphic != hyperGraphic ) {
          
          // The device manager is detached from the old graphic before the field is overwritten.
          // Otherwise it would keep receiving that graphic's events.
          if( hyperGraphic != null ) {
            hyperGraphic.removeHyperGraphicListener( getDeviceManager(  ) );
          }
          hyperGraphic = _hyperGraphic;
          
          if( getPreferences(  ) != null ) {
            Preferences prefs = getPreferences(  );
            // Passes the Views/GraphicalViewStack and Views/GraphicalViewFront preferences, each
            // defaulting to false, around a fixed false as the middle argument.
            hyperGraphic.setDefaultViewParams( prefs.getEntry( "Views",
                                                               "GraphicalViewStack",
                                                               false ),
                                               false,
                                               prefs.getEntry( "Views",
                                                               "GraphicalViewFront",
                                                               false ) );
          }
          
          setNearestPanel( device, hyperGraphic, lastClassType );
          
          hyperGraphic.addHyperGraphicListener( getDeviceManager(  ) );
          
          updateCommands(  );
          setState = true;
          
        }
      } else if( hyperGraphic != null && HyperGraphicPanel.class.isInstance( getCurrentView() ) ) {
        hyperGraphic.refresh(  );
        setState = true;
      }
    } finally {
      // Runs a garbage collection after every device change, including one that throws.
      System.gc(  );
    }
    
    return setState;
    
  }
  
  private void swapPanels( Container newPanel, Container oldPanel ) {
    
    // Swapping a panel for itself, or swapping in null, does nothing.
    if(  newPanel == oldPanel ||
         newPanel == null )
      return;
    
    // The new card takes the old card's size so that it has non-zero bounds before the layout
    // runs.
    newPanel.setSize( oldPanel.getSize(  ) );
    // The card is named after the current count, so with two components the new card is named "2",
    // and last then shows it.
    add( newPanel, Integer.toString( getComponentCount(  ) ) );
    cardLayout.last( this );
    // The old card is removed only when more than two components exist, so the base card survives.
    // Base plus graphic becomes three components when a file card is added, and the graphic card
    // is then removed. Base alone becomes two, and nothing is removed.
    if( getComponentCount() > 2 )
      remove( oldPanel );
    
  }
  
  /**
   * Opens the file or icon view if lastType names that kind of panel and the device offers it. In
   * every other case it falls back to the given graphic view. If the visible panel refuses to be
   * dismissed, setActiveView leaves it in place, but the chosen view is still painted.
   */
  private void setNearestPanel( Device device, HyperGraphic hyperGraphic, Class lastType ) {
    
    DeviceViewPanel dvp = null;
    DeviceViews deviceViews = (DeviceViews)device.get( "DeviceViews" );
    if( lastType != null && FilePanel.class.isAssignableFrom( lastType ) ) {
      dvp = deviceViews.getFileView(  );
    } else if( lastType != null && IconPanel.class.isAssignableFrom( lastType ) ) {
      dvp = deviceViews.getIconView(  );
    }
    if( dvp == null ) {
      dvp = hyperGraphic;
    }
    setActiveView( dvp );
    dvp.paintNow(  );
    // The edit listener is attached only when a file card actually ended up visible.
    if( isFileActive(  ) ) {
      ((FilePanel)getCurrentView(  )).addEditListener( this );
    }
    
  }
  
  /**
   * Takes the mouse and action listeners off an outgoing file panel and puts them on an incoming
   * one, so only the visible editor reports to this view. The return value tells whether the swap
   * was allowed, not whether the card changed.
   */
  private boolean setActiveView( DeviceViewPanel deviceViewPanel ) {
    
    boolean isDismissed = currentPanelDismissed(  );
    if( isDismissed ) {
      if( isFileActive(  ) ) {
        FilePanel fp = (FilePanel)getCurrentView(  );
        fp.removeMouseListener( this );
        fp.removeActionListener( getDeviceManager() );
      }
      swapPanels( deviceViewPanel.getPanel( getPluginManager() ), getCurrentView(  ) );
      if( isFileActive() ) {
        FilePanel fp = (FilePanel)getCurrentView(  );
        fp.addMouseListener( this );
        fp.addActionListener( getDeviceManager() );
      }
    }
    return isDismissed;
    
  }
  
  void setCommands(  ) {
    
    // Registers a new instance of every view and edit command with swapCommand, each one bound to
    // this view.
    CommandManager commandManager = getNetManager( ).getCommandManager( );
    commandManager.swapCommand( new ViewFrontCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewRearCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewGraphicCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewCombinedCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewFileCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewIconsCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewShellCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ViewStackCommand( commandManager, this, null ) );
    commandManager.swapCommand( new Toggle2D3DCommand( commandManager, this, null ) );
    commandManager.swapCommand( new SaveCommand( commandManager, this, null ) );
    commandManager.swapCommand( new SaveAsCommand( commandManager, this, null ) );
    commandManager.swapCommand( new PrintCommand( commandManager, this, null ) );
    commandManager.swapCommand( new FindCommand( commandManager, this, null ) );
    commandManager.swapCommand( new FindAgainCommand( commandManager, this, null ) );
    commandManager.swapCommand( new UndoCommand( commandManager, this, null ) );
    commandManager.swapCommand( new RedoCommand( commandManager, this, null ) );
    commandManager.swapCommand( new CutCommand( commandManager, this, null ) );
    commandManager.swapCommand( new CopyCommand( commandManager, this, null ) );
    commandManager.swapCommand( new PasteCommand( commandManager, this, null ) );
    commandManager.swapCommand( new DeleteCommand( commandManager, this, null ) );
    commandManager.swapCommand( new ReplaceCommand( commandManager, this, null ) );
    commandManager.swapCommand( new SelectAllCommand( commandManager, this, null ) );
    
  }
  
  public void updateCommands() {
    setCommands(  );
    // Commands are registered again before the command manager re-evaluates their states.
    getNetManager( ).getCommandManager( ).updateCommands(  );
  }
  
  private boolean switchToGraphic() {
    
    // The DeviceViews lookup assumes a current device and dereferences it without a null check.
    // After a permitted swap, the cards of the held hyperGraphic field are refreshed.
    DeviceViews deviceViews = (DeviceViews)getDevice().get( "DeviceViews" );
    if( deviceViews != null &&
        setActiveView( deviceViews.getGraphicView() ) ) {
      hyperGraphic.refreshCards(  );
      return true;
    }
    return false;
    
  }
  
  public void editorChange( EditEvent e ) {
    // Every editor change re-evaluates the commands, so undo, save and the clipboard actions stay
    // in step with the text.
    updateCommands(  );
  }
  
  // ViewGraphicCommandIF
  public boolean canViewGraphic() {
    // Unlike the other graphic commands, this one does not need the graphic card to be visible,
    // only a device that has a graphic view.
    return getDevice() != null && getHyperGraphic( getDevice() ) != null;
  }
  
  public boolean viewGraphic() {
    return switchToGraphic();
  }
  // End of ViewGraphicCommandIF
  
  // Toggle2D3DCommandIF
  public boolean canToggle2D3D() {
    return isGraphicActive(  ) &&
             hyperGraphic != null &&
             hyperGraphic.canToggle2D3D(  );
  }
  
  public boolean toggle2D3D() {
    
    try {
      if( hyperGraphic != null ) {
        // The number of 3D images is set from the Num3DImages preference, which defaults to 9,
        // before every toggle.
        hyperGraphic.setNum3DImages( getPreferences().getEntry( "Num3DImages", 9 ) );
        return hyperGraphic.toggle2D3D(  );
      }
    } finally {
      System.gc(  );
    }
    return false;
    
  }
  
  // ViewFrontCommandIF
  public boolean canViewFront() {
    
    // Each graphic-view enable test here requires the graphic card to be visible, a held graphic,
    // and that graphic's own ability to perform the action.
    return isGraphicActive(  ) &&
             hyperGraphic != null &&
             hyperGraphic.canRotateToFront(  );
    
  }
  
  public boolean viewFront() {
    
    boolean frontSet = false;
    try {
      // Returns false when no graphic is held. Garbage collection runs in the finally block, as it
      // does for each graphic action below.
      frontSet = hyperGraphic != null && hyperGraphic.rotateToFront(  );
    } finally {
      System.gc();
    }
    return frontSet;
    
  }
  // End of ViewFrontCommandIF
  
  // ViewRearCommandIF
  public boolean canViewRear() {
    return isGraphicActive(  ) &&
             hyperGraphic != null &&
             hyperGraphic.canRotateToRear(  );
  }
  
  public boolean viewRear() {
    
    boolean rearSet = false;
    try {
      rearSet = hyperGraphic != null && hyperGraphic.rotateToRear(  );
    } finally {
      System.gc();
    }
    return rearSet;
    
  }
  // End of ViewRearCommandIF
  
  // ViewStackCommandIF
  public boolean canViewStack() {
    
    return isGraphicActive(  ) &&
             hyperGraphic != null &&
             hyperGraphic.canViewStack(  );
    
  }
  
  public boolean viewStack() {
    
    boolean stackSet = false;
    try {
      stackSet = hyperGraphic != null && hyperGraphic.viewStack(  );
    } finally {
      System.gc();
    }
    return stackSet;
    
  }
  // End of ViewStackCommandIF
  
  // ViewCombinedCommandIF
  public boolean canViewCombined() {
    
    return isGraphicActive(  ) &&
             hyperGraphic != null &&
             hyperGraphic.canViewSingle(  );
    
  }
  
  public boolean viewCombined() {
    
    boolean setCombined = false;
    try {
      setCombined = hyperGraphic != null && hyperGraphic.viewSingle();
    } finally {
      System.gc();
    }
    return setCombined;
    
  }
  // End of ViewCombinedCommandIF
  
  // ViewFileCommandIF
  public boolean canViewFile() {
    
    // The first call for a device resolves the cache, and later calls skip the lookup. With no
    // device, the cache becomes CANNOTDO and stays so until resetShortcuts runs. A device without
    // a file view also caches CANNOTDO.
    if( view_file == UNKNOWN ) {
      view_file = CANNOTDO;
      if( getDevice() != null ) {
        DeviceViews views = (DeviceViews)getDevice().get( "DeviceViews" );
        if( views != null &&
            views.getFileView() != null ) {
          view_file = CANDO;
        } else {
          return false;
        }
      }
    }
    return view_file == CANDO;
    
  }
  
  public boolean viewFile() {
    
    // Acts only if canViewFile has already cached CANDO. While the cache is still UNKNOWN, this
    // returns false.
    if( view_file == CANDO ) {
      DeviceViews views = (DeviceViews)getDevice().get( "DeviceViews" );
      if( views != null && views.getFileView(  ) != null ) {
        FilePanel panel = (FilePanel)views.getFileView().getPanel( getPluginManager(  ) );
        // The edit listener is attached before the switch, so edits are reported even if the panel
        // is later reattached.
        panel.addEditListener( this );
        return setActiveView( views.getFileView(  ) );
      }
    }
    return false;
    
  }
  // End of ViewFileCommandIF
  
  // ViewIconsCommandIF
  public boolean canViewIcons() {
    
    // Follows the same tri-state caching as canViewFile, but for the icon view.
    if( view_icons == UNKNOWN ) {
      view_icons = CANNOTDO;
      if( getDevice() != null ) {
        DeviceViews views = (DeviceViews)getDevice().get( "DeviceViews" );
        if( views != null &&
            views.getIconView() != null ) {
          view_icons = CANDO;
        } else {
          return false;
        }
      }
    }
    return view_icons == CANDO;
    
  }
  
  public boolean viewIcons() {
    
    if( view_icons == CANDO ) {
      DeviceViews views = (DeviceViews)getDevice().get( "DeviceViews" );
      if( views != null &&
          views.getIconView() != null ) {
        return setActiveView( views.getIconView() );
      }
    }
    return false;
    
  }
  // End of ViewIconsCommandIF
  
  // ViewShellCommandIF
  public boolean canViewShell() {
    
    // Follows the same tri-state caching as canViewFile, but for the shell view.
    if( view_shell == UNKNOWN ) {
      view_shell = CANNOTDO;
      if( getDevice() != null ) {
        DeviceViews views = (DeviceViews)getDevice().get( "DeviceViews" );
        if( views != null &&
            views.getShellView() != null ) {
          view_shell = CANDO;
        } else {
          return false;
        }
      }
    }
    return view_shell == CANDO;
    
  }
  
  public boolean viewShell() {
    
    if( view_shell == CANDO ) {
      DeviceViews views = (DeviceViews)getDevice().get( "DeviceViews" );
      if( views != null &&
          views.getShellView() != null ) {
        return setActiveView( views.getShellView() );
      }
    }
    return false;
    
  }
  // End of ViewShellCommandIF
  
  // UndoCommandIF
  public boolean canUndo() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canUndo(  );
    
  }
  
  public boolean undo() {
    
    // This and the other editor actions below cast the visible card to FilePanel without a check.
    // They must only run after their can method reported true, or a ClassCastException or
    // NullPointerException results.
    return ((FilePanel)getCurrentView(  )).undo();
    
  }
  // End of UndoCommandIF
  
  // RedoCommandIF
  public boolean canRedo() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canRedo(  );
    
  }
  
  public boolean redo() {
    
    return ((FilePanel)getCurrentView(  )).redo();
    
  }
  // End of RedoCommandIF
  
  // SaveAsCommandIF
  public boolean canSaveAs() {
    
    // A multi-device never offers Save As. Any other device offers it only when the device manager
    // reports that allFiles holds for it.
    if( device instanceof MultiDevice ) {
      return false;
    } else {
      return getDeviceManager(  ).allFiles( device );
    }
    
  }
  
  public boolean saveAs() {
    
    // force merge changes if any
    mergeChanges(  );
    
    if( getDeviceManager(  ).allFiles( device ) ) {
      return( getDeviceManager(  ).saveAs( device ) );
    } else {
      return false;
    }
    
  }
  // End of SaveAsCommandIF
  
  // SaveCommandIF
  public boolean canSave() {
    
    // Requires allFiles. Then either an undoable edit in a visible editor or the device manager's
    // own modified flag enables Save.
    if( getDeviceManager(  ).allFiles( device ) ) {
      if( isFileActive(  ) &&
          ((FilePanel)getCurrentView()).canUndo(  ) ) {
        return true;
      }
      if( getDeviceManager(  ).isModified( device ) ) {
        return true;
      }
    }
    return false;
    
  }
  
  public boolean save() {
    
    // force merge changes if any
    mergeChanges(  );
    
    if( getDeviceManager(  ).allFiles( device ) ) {
      return getDeviceManager(  ).save( device );
    } else {
      return false;
    }
    
  }
  // End of SaveCommandIF
  
  // PrintCommandIF
  public boolean canPrint() {
    
    // This and each editor enable test below require a visible file card and that panel's own
    // permission for the action.
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canPrint(  );
    
  }
  
  public boolean print() {
    
    return ((FilePanel)getCurrentView(  )).print(  );
    
  }
  // End of PrintCommandIF
  
  // FindCommandIF
  public boolean canFind() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canFind(  );
    
  }
  
  public boolean find() {
    
    return ((FilePanel)getCurrentView(  )).find(  );
    
  }
  // End of FindCommandIF
  
  // FindAgainCommandIF
  public boolean canFindAgain() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canFindAgain(  );
    
  }
  
  public boolean findAgain() {
    
    return ((FilePanel)getCurrentView(  )).findAgain(  );
    
  }
  // End of FindAgainCommandIF
  
  // SelectAllCommandIF
  public boolean canSelectAll() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canSelectAll(  );
    
  }
  
  public boolean selectAll() {
    
    return ((FilePanel)getCurrentView(  )).selectAll(  );
    
  }
  // End of SelectAllCommandIF
  
  // ReplaceCommandIF
  public boolean canReplace() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canReplace(  );
    
  }
  
  public boolean replace() {
    
    return ((FilePanel)getCurrentView(  )).replace(  );
    
  }
  // End of ReplaceCommandIF
  
  // CutCommandIF
  public boolean canCut() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canCut(  );
    
  }
  
  public boolean cut() {
    
    return ((FilePanel)getCurrentView(  )).cut(  );
    
  }
  // End of CutCommandIF
  
  // CopyCommandIF
  public boolean canCopy() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canCopy(  );
    
  }
  
  public boolean copy() {
    
    return ((FilePanel)getCurrentView(  )).copy(  );
    
  }
  // End of CopyCommandIF
  
  // PasteCommandIF
  public boolean canPaste() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canPaste(  );
    
  }
  
  public boolean paste() {
    
    return ((FilePanel)getCurrentView(  )).paste(  );
    
  }
  // End of PasteCommandIF
  
  // DeleteCommandIF
  public boolean canDelete() {
    
    return isFileActive(  ) && ((FilePanel)getCurrentView()).canDelete(  );
    
  }
  
  public boolean delete() {
    
    return ((FilePanel)getCurrentView(  )).delete(  );
    
  }
  // End of DeleteCommandIF
  
  // Edit popup menu
  private void createEditPopup() {
    
    // The popup holds the undo, redo, clipboard, delete and select-all commands, each bound to
    // this view.
    editPopupMenu = new AutoPopupMenu( this, null, null );
    CommandManager commandManager = getNetManager(  ).getCommandManager(  );
    editPopupMenu.add( new UndoCommand( commandManager, this, null ) );
    editPopupMenu.add( new RedoCommand( commandManager, this, null ) );
    
    editPopupMenu.addSeparator(  );
    
    editPopupMenu.add( new CutCommand( commandManager, this, null ) );
    editPopupMenu.add( new CopyCommand( commandManager, this, null ) );
    editPopupMenu.add( new PasteCommand( commandManager, this, null ) );
    editPopupMenu.add( new DeleteCommand( commandManager, this, null ) );
    
    editPopupMenu.addSeparator(  );
    
    editPopupMenu.add( new SelectAllCommand( commandManager, this, null ) );
    
  }
  
  private void showPopupMenu( Component invoker, Point point ) {
    
    if( editPopupMenu == null ) {
      createEditPopup(  );
    }
    
    // The menu is added to this panel before every show, and it is positioned relative to the
    // component that was clicked.
    add( editPopupMenu );
    editPopupMenu.show( invoker, point.x, point.y );
    
  }
  
  /**
   * MouseListener interfaces
   */
  public void mouseClicked( MouseEvent e ) {
    // Only a single click with the right mouse button opens the edit popup. This listener is
    // attached only to the visible file panel.
    if( e.getClickCount(  ) == 1 ) {
      if( ( ( e.getModifiers(  ) & e.BUTTON3_MASK ) != 0 ) )
        showPopupMenu( (Component)e.getSource(), e.getPoint(  ) );
    }
  }
  
  /**
   * The remaining mouse events are not used.
   */
  public void mouseEntered( MouseEvent e ) {}
  public void mouseExited( MouseEvent e ) {}
  public void mousePressed( MouseEvent e ) {}
  public void mouseReleased( MouseEvent e ) {}
  // End of MouseListener interfaces
  
}
