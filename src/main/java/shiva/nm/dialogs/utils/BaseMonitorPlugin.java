/*
 * Gives monitor plugins a shared way to open one monitor frame per host, or per host and selected
 * slot, from either a menu item or an icon; a second request for the same key brings the open
 * frame to the front instead of opening another. Open frames are kept in openWindows, and a
 * multi-device frame is stored once under each member host. While any frame is open, a reboot lock
 * is held on the device and vetoableChange blocks its release; frameDismissed removes the frame's
 * keys and, once none remain, drops the lock and exits the task. Subclasses supply the title,
 * size, icon and the frame itself; populateMenu, getIcons or iconClicked must set params before go
 * runs.
 */
package shiva.nm.dialogs.utils;

import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.IconEvent;
import com.pelberel.nm.plugins.IconListener;
import com.pelberel.nm.plugins.MonitorPlugin;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.debug.Debug;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceList;
import shiva.nm.core.SelectedItem;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.utilities.Trace;

public abstract class BaseMonitorPlugin implements MonitorPlugin, ActionListener, IconListener, RASMonClient,VetoableChangeListener {
  private Menu menu;
  private PluggableParams params;
  private MenuItem menuItem;
  /**
   * Frame most recently created by go; later opens overwrite it, so only openWindows tracks all
   * open frames.
   */
  RASMonMiniframe rasMonFrame;
  private IconDefinition[] icons;
  /**
   * Keys are "host" or "host:slot" strings and values are frames; several keys can point to one
   * multi-device frame. dispose sets this to null.
   */
  private Hashtable openWindows = new Hashtable(5);
  
  
  /**
   * Null until populateMenu, getIcons or iconClicked has stored the params.
   */
  final PluggableParams getParameters()
  {
	  return params;
  }

  // Get's all the devices that are being monitored.
  // If the pluggin is called for a multiDevice we acquire all physical devices
  // under the MultiDevice and return them in an array.
  // Else the passed in device array is returned.
  //
  protected final Device[] getDevices() 
  {
  	// Assumes at least one device. Only the first entry is tested, so when it is a MultiDevice any
  	// further entries of devs are left out and its member list is returned instead, e.g. three
  	// members give a three-element array.
  	Device[] devs = getParameters().getDevices();
  	DeviceList devList;
  	int numDevices;
  	
  	if (devs[0] instanceof MultiDevice) {
  		devList = ((MultiDevice)devs[0]).getDeviceList();
 		numDevices = devList.size();
  		Device[] devices = new Device[numDevices];
 		for (int i=0; i<numDevices; i++)
 			devices[i] = (Device)devList.elementAt(i);
  		
  		return devices;
  	}
  	return devs;
  }
		
  /**
   * @return whether the card of the slot selected on the device (a card hotspot of the graphic)
   * has one of the CardsBundle flags; true when no slot is selected
   */
  protected static boolean selectedCardHas(PluggableParams params, String[] flags)
  {
	  // Only the first selected item's name is matched; with a slot selected, an empty flags array
	  // gives false.
	  SelectionInfo info = (SelectionInfo)params.getDevices()[0].get("SelectionInfo");
	  SelectedSlotsList list = info == null ? null : (SelectedSlotsList)info.get("SelectedSlotsList");
	  Enumeration e = list == null ? null : list.elements();
	  if (e == null || !e.hasMoreElements())
		  return true;
	  String card = ((SelectedItem)e.nextElement()).getName();
	  for (int i = 0; i < flags.length; i++)
		  if (CardsBundle.hasFlag(card, flags[i]))
			  return true;
	  return false;
  }

  protected MenuItem getMenuItem() {
  	return menuItem;
  }
  
  /**
   * populateMenu uses this form; getIcons and go use registerBundles, which registers through
   * registerBundleNow.
   */
  protected void registerMyBundles() 
  {
	  String bundleName = getBundleName();
	  if (bundleName != null)
		  ResUtil.registerBundle(bundleName);
  }
  
  void registerBundles() 
  {
	  String bundleName = getBundleName();
	  if (bundleName != null)
		  ResUtil.registerBundleNow(bundleName);
  }
  
  /**
   * Called by getIcons right after the icons are built and by frameDismissed after a frame closes.
   */
  void unregisterBundles()
  {
	  String bundleName = getBundleName();
	  if (bundleName != null)
		  ResUtil.removeBundle(bundleName);
  }
  
  /**
   * Can this monitor handle a stacked view?
   */
  protected boolean canHandleStackView()
  {
	  	// With false, the menu item and icon image are enabled only when exactly one physical
	  	// device is selected.
	  	return false;
  }
  
  protected String getBundleName()
  {
	  // A null name makes all three bundle methods do nothing.
	  return null;
  }

  protected abstract String getDialogTitle();

  protected abstract Dimension getDialogSize();

  protected abstract String getIconImage();

  protected abstract String getIconString();

  /**
   * Receives getDevices(), so a MultiDevice arrives as its members; go casts the result to Window
   * and Component.
   */
  protected abstract RASMonMiniframe createRASMonFrame(Device[] devices);

  
  /**
   * The reboot lock is taken on every call, even when an existing frame is only raised. It and the
   * task are released in frameDismissed() once no frames remain, or at the end of this call when
   * none is open.
   */
  protected void go() 
  {
	  Device device = getParameters().getDevice();
	  RebootSystem rs = (RebootSystem)device.get("RebootSystem");
	  rs.setLocked(true);
	  rs.addVetoableChangeListener(this);      // Setting the guard for Reboot
	  boolean resetCursor = true;
	  boolean entered = false;
	  DialogUtil.waitOn(getParameters().getFrame());
	  try {
		  Device[] devs = getDevices();
		  CheckPassword checkPassword = null;
		  Enumeration sl = null;
		  SelectedSlot slot = null;
		  // Copies the caller's password cache into each device's CheckPassword before any frame
		  // is made.
		  for (int i = 0; i < devs.length; i++) {
			  checkPassword = (CheckPassword)devs[i].get("CheckPassword");
			  ((ClientObject)checkPassword).set("PasswordCache",
					  getParameters().getPasswordCache());
		  }
		  // Let us get the slotNumber from SelectedInfo.  
		  // SelectionInfo is available from the ClientState.  Currently
		  // this info is made avaialable only for single device selections.
		  int slotNumber = -1;
		  // slotNumber stays -1 unless exactly one device has a first selected slot, and -1 leaves
		  // the key as the bare host.
		  if (devs.length == 1) {
			  SelectionInfo selectedInfo = (SelectionInfo)devs[0].get("SelectionInfo");
			  if(selectedInfo != null) {
				  SelectedSlotsList selectedSlotsList = (SelectedSlotsList)((ClientObject)selectedInfo).get("SelectedSlotsList");
				  if (selectedSlotsList != null) {
					  sl = selectedSlotsList.elements();
					  if(sl != null && sl.hasMoreElements()) {
						  slot = (SelectedSlot)sl.nextElement();
						  if(slot != null) {
							  slotNumber = ((SelectedItem)slot).getNumber();
						  }
					  }
				  }     
			  }
		  }
		  Trace.debug("slotNumber = "+slotNumber);
		  // For host "hostA" with slot 3 selected the key is "hostA:3"; with no slot it is
		  // "hostA".
		  String key = ((AddressInfo)getDevices()[0].get("AddressInfo")).getHost();
		  if (slotNumber >= 0)
			  key += ":" + slotNumber;
		  Trace.debug("key = "+key);
		  // Reaching the return still runs the finally block: the cursor is reset, and because the
		  // map is not empty the lock stays held.
		  if (openWindows.containsKey(key)) {
			  Trace.debug("Trying to raise "+this.toString()+" for "+key);
			  Frame f = (Frame)openWindows.get(key);
			  f.toFront();
			  return;
		  }
		  Trace.debug("Opening "+this.toString()+" for "+key);
		  DialogUtil.waitOn(getParameters().getFrame());
		  // When the framework refuses the task no frame opens, and the finally block releases the
		  // lock if no other frame is open.
		  if (params.getCallback().taskEntry(this, params, 1)) {
			  entered = true;
			  registerBundles();
			  rasMonFrame = createRASMonFrame(getDevices());
			  // The wait cursor is now cleared by the windowOpened listener, which removes itself
			  // so it acts only once.
			  resetCursor = false;
			  ((Window)rasMonFrame).addWindowListener(new WindowAdapter() {
				  public void windowOpened(WindowEvent evt) {
					  ((Window)rasMonFrame).removeWindowListener(this);
					  DialogUtil.waitOff(getParameters().getFrame());
				  }
			  });
			  ((Window)rasMonFrame).show();
			  ((Component)rasMonFrame).setVisible(true);
			  // A multi-device frame goes under each member's bare host, so a later request for
			  // any member raises the same frame.
			  if (devs.length == 1)
				  openWindows.put(key, rasMonFrame);
			  else {
				  for (int i = 0; i < devs.length; i++) {
					  key = ((AddressInfo)devs[i].get("AddressInfo")).getHost();
					  Trace.debug("multi-device : key = "+key);
					  openWindows.put(key, rasMonFrame);
				  }
			  }
		  }
	  } finally {
		  if (resetCursor)
			  DialogUtil.waitOff(getParameters().getFrame());
		  // Runs on every path, including the early return and exceptions thrown by
		  // createRASMonFrame.
		  releaseWhenNoFrames(rs, entered);
	  }
  }

  /**
   * Once no tracked frame is open, takes the reboot guard off and releases the lock, and the task
   * when it was entered.
   */
  private void releaseWhenNoFrames(RebootSystem rs, boolean entered)
  {
	  // Removing the listener before unlocking matters, since vetoableChange would otherwise be
	  // consulted on the unlock.
	  if (openWindows.isEmpty()) {
		  Trace.debug("RASMon : cleaning up");
		  rs.removeVetoableChangeListener(this);      
		  rs.setLocked(false);            // Resetting the guard
		  if (entered)
			  params.getCallback().taskExit(this, params);
	  }
  }

  /**
   * The argument is not consulted; a multi-device frame is returned once per member host it is
   * stored under.
   */
  public Enumeration  getOpenWindows(DeviceList devices) 
  {
  	return openWindows.elements();
  }
  
  /**
   * Overwrites params, so getDevices and go work on the latest context from here on.
   */
  public boolean populateMenu(Menu menu, PluggableParams params) 
  {
	  this.menu = menu;
	  this.params = params;
	  registerMyBundles();
	  // The item takes the menu's own label.
	  menu.add(menuItem = new MenuItem(menu.getLabel()));
	  menuItem.addActionListener(this);
	  Device[] devs = getDevices();
	  int numDevices = devs.length;
	  if (numDevices == 1 && devs[0] instanceof MultiDevice)
		  numDevices = ((MultiDevice)devs[0]).getDeviceList().size();
	  // A MultiDevice counts its members: one with three members gives 3, disabling the item
	  // unless canHandleStackView is overridden.
	  boolean fStatus = (numDevices == 1);
	  fStatus |= canHandleStackView();
	  menuItem.setEnabled(fStatus);
	  return true;
  }
  
  public void actionPerformed(ActionEvent e) 
  {
	  // Exceptions from go are reported through the debug dialog instead of reaching the AWT
	  // caller.
	  if (menuItem == e.getSource()) {
		  try {
			  go();
		  }
		  catch (Exception exc) {
			  Debug.getInstance().crashErrorMessage(exc, 
					  "An error occured while opening the Monitor pluggin", true);
		  }
	  }
  }
  
  public IconDefinition[] getIcons(PluggableParams params) 
  {
	  this.params = params;
	  // The icon is built only on the first call and cached; later calls still refresh params.
	  if (icons == null) {
		  registerBundles();
		  icons = new IconDefinition[1];
		  Device[] devs = getDevices();
		  int numDevices = devs.length;
		  if (numDevices == 1 && devs[0] instanceof MultiDevice)
			  numDevices = ((MultiDevice)devs[0]).getDeviceList().size();
                                boolean fStatus = (numDevices == 1);
		  fStatus |= canHandleStackView();
		  // Without single-device or stack-view support the icon keeps its string but gets a null
		  // image.
		  if (fStatus) {
			  icons[0] = new IconDefinition(this,
					  getIconImage(),
					  getIconString());
		  }
		  else
			  icons[0] = new IconDefinition(this, null,
					  getIconString());
	  }
	  // Runs on every call, including those that return the cached icons.
	  unregisterBundles();
	  return icons;
  }
  
  public void iconClicked(IconEvent e) 
  {
	  // Takes params from the event so go acts on the clicked context.
	  params = e.getParams();
	  try {
		  go();
	  }
	  catch (Exception exc) {
		  Debug.getInstance().crashErrorMessage(exc, 
				  "An error occured while opening the Monitor pluggin",
				  true);
	  }
  }
  
  public boolean taskTerminate() 
  {
	  Trace.debug("task terminate called");
	  // Always agrees to end the task without closing any frame.
	  return true;
  }
  
  public void frameDismissed(RASMonMiniframe frame)
  {
	  Trace.debug("BaseMonitorPlugin.frameDismissed called");
	  Device[] devs = frame.getDevices();
	  String key;
	  int slotNumber = -1;
	  // Rebuilds the keys go stored; the single-device key uses the frame's current selected slot,
	  // so it matches when that slot is the one selected at open.
	  if(devs.length != 1){
		  for (int i = 0; i < devs.length; i++) {
			  key = ((AddressInfo)devs[i].get("AddressInfo")).getHost();
			  openWindows.remove(key);
		  }
	  }else{
		  slotNumber =  frame.getSelectedSlot();
		  key = ((AddressInfo)devs[0].get("AddressInfo")).getHost();
		if (slotNumber >= 0)
			 key = key + ":" + slotNumber;
		 openWindows.remove(key);    
	  }
	  
	  // Releasing the guard for Reboot.
	  Device device = devs.length == 1 ? devs[0] : getParameters().getDevice();
	  RebootSystem rs = (RebootSystem)device.get("RebootSystem");
	  releaseWhenNoFrames(rs, true);
	  
	  unregisterBundles();
	  ((Component)frame).setVisible(false);
	  // Hidden first, then disposed, then given its own postDispose cleanup.
	  frame.dispose();
	  frame.postDispose();
	  frame = null;
      System.gc();
  }
  
  public void dispose()
  {
	  Trace.debug(this,"dispose()");
	  // A multi-device frame stored under several hosts has postDispose called once per key.
	  Enumeration e = openWindows.elements();
	  while(e.hasMoreElements()){
		  RASMonMiniframe f = (RASMonMiniframe) e.nextElement();
		  f.postDispose();
		  f = null;
	  }
	  
	  // cleaning up
	  openWindows.clear();
	  // After this, vetoableChange's null check lets every lock change through.
	  openWindows = null;
	  menu = null;
	  if(params != null){
		  params.dispose();
		  params = null;
	  }
	  menuItem = null;
	  for(int i=0;icons != null && i<icons.length;i++){
		  icons[i] = null;
	  }
	  icons = null;
	  rasMonFrame = null;
      System.gc();
  }
  
  // Vetoes releasing the reboot lock while any monitor frame is still open.
  public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException 
  {
	  // Other properties pass untouched.
	  if(!"reboot.lock".equals(e.getPropertyName())){
		  // this is not what we expected
		  return;
	  }
	  if(openWindows == null){
		  return;
	  }
	  if(openWindows.isEmpty()){
		  return;
	  }
	  // Only a change to false is vetoed; taking the lock again is always allowed.
	  if(!((Boolean)e.getNewValue()).booleanValue()){
		  throw new PropertyVetoException(null,e);
	  }
  }
}
