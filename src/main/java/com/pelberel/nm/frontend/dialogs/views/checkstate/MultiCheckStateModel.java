/*
 * Runs an interactive state check over one or more devices. startThreads starts up to five
 * CheckStateThreads, which take devices through lockFree, report codes through setState and
 * release them through unlock. A timer shows the view after a delay. Devices waiting for a
 * password (512) are held back until every device is at 1 or 512; then a single thread becomes the
 * prompting thread and takes them. A code of 2 or 513 marks the run as failed and switches the
 * view into selection mode. The chosen devices come back through propertyChange and start a new
 * model.
 */
package com.pelberel.nm.frontend.dialogs.views.checkstate;

import com.pelberel.nm.frontend.dialogs.views.AbstractView;
import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.nm.frontend.dialogs.views.IFMultiDeviceStateModel;
import com.pelberel.nm.frontend.dialogs.views.LockableMultiThreadedModel;
import com.pelberel.nm.frontend.dialogs.views.MTMViewDisplayTimerListenerAdapter;
import com.pelberel.nm.frontend.dialogs.views.MultiThreadedModel;
import com.pelberel.nm.frontend.dialogs.views.MultiThreadedModelCheckPasswordAdapter;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;
import com.pelberel.tools.TimerManager;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientstats.StateListener;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;

/**
 * The underlying 'Model' instance engaged in an interactive state check process.
 */
public class MultiCheckStateModel extends MultiThreadedModel implements IFMultiDeviceStateModel {

  /**
   * Delay handed to TimerManager before the view is first displayed.
   */
  private static int DELAY_BEFORE_SHOWING = 5000;

  /**
   * Static, so every model of this class shares the same view once it has been created.
   */
  private static AbstractView defaultView = null;

  private PropertyChangeListener pListener;
  private Frame parentBackup;
  /**
   * Taken from the device's CheckPassword at construction, so it can be set again on whatever
   * device the user selects later.
   */
  private Object passwordCacheBackup;
  /**
   * Per-model counter that numbers the thread names.
   */
  private int localThreadsNumber;
  /**
   * The single thread allowed to take devices that wait for a password. Once it is set, the view
   * is not shown while it stays set.
   */
  private Thread promptThread;

  /**
   * Reports the main device to the listener with true before cleaning up.
   */
  public void viewEventOccurred(ViewControlEvent e) {
    if (_stateListener != null) {
      _stateListener.stateReached((Device)getMainLockable(), true);
    }
    cleanUp();
  }

  public MultiCheckStateModel(Frame parent, Device device, StateListener sl) {
    super(parent, device, null, sl);
    // The listener also receives forwarded selection events when it implements
    // PropertyChangeListener.
    if ((sl != null) && (sl instanceof PropertyChangeListener)) {
      pListener = (PropertyChangeListener) sl;
    }

    parentBackup = parent;
    // This needs the device to have a "CheckPassword" entry, because a missing one throws here.
    passwordCacheBackup =
	device.get("CheckPassword").get("PasswordCache");

    initModel();
  }


  /**
   * No listener or backups are set here, so propertyChange does nothing for models built this way.
   */
  public MultiCheckStateModel(Frame parent, DeviceList devices) {
    super(parent, devices, null);
    initModel();
  }

  
  protected boolean initModel() {
      promptThread= null;
      return true;
  }



  protected AbstractView newDefaultView() {
    // The first call creates the shared view. With no parent it returns null and caches nothing.
    if (defaultView == null) {
      if (_parent == null) {
        return null;
      }
	defaultView = new CheckStateView(_parent);
	return defaultView;
    }
	
    return defaultView;
  }

  protected void startThreads() {
    // For example, 3 devices start 3 threads and 12 devices start 5.
    _nThreads = Math.min(5, getLockables().length);
    _threads = new ControllerThread [_nThreads];

    for (int nThreads = 0; nThreads < _nThreads;nThreads++) {
      _threads[nThreads] = newThread();
      _threads[nThreads].start();
    }

    TimerManager.addTimerListener(
		new MTMViewDisplayTimerListenerAdapter(this),
        DELAY_BEFORE_SHOWING
    );
  }

    protected ControllerThread newThread() {
	// The threads are named "checkState 0", "checkState 1" and so on, in the order they are
	// created.
	return new CheckStateThread(_tGroup,
			  (new StringBuffer("checkState ")
			       .append(Integer.toString(localThreadsNumber++)
				      )
			       .toString()),
			  this,
			  new MultiThreadedModelCheckPasswordAdapter(this)
		      );
    }
    
    protected void fireViewChange(int state) {
	// the view is not shown while a password prompt is pending
	if (state == 4) {
	    if (isPrompting()) {
		return ;
	    }
	    super.fireViewChange(state);
	} else {
	    super.fireViewChange(state);
	}
    }
    
    /**
     * Returns false if another thread already holds the prompting role. Otherwise it requires
     * every device to be at 1 or 512. For example, states {1, 512} make the caller the prompting
     * thread, while {1, 4} do not.
     */
    private boolean isReadyForPrompting(Thread thread) {
	if ((promptThread != null) && (promptThread != thread)) {
	    return false;
	}
	// prompting starts only once every device is running or waits for a password
	for(int i=0;i<_assigned.length;i++) {
	    switch (_states[i]) {
	    case 512:
	    case 1:
		break;

	    default:
		return false;
	    }
	}
	this.promptThread = thread;
	return true;
    }

    private boolean isPrompting() {
	return promptThread != null;
    }    
    
    public synchronized Object lockFree(ControllerThread thread) {
	// The first pass hands out unchecked (-1) devices that no thread holds. Being synchronized, it
	// never gives one device to two threads.
	for(int i=0;i<_assigned.length;i++) {
	    if ((_states[i] == -1) && (_assigned[i]==null)) {
		_assigned[i]=thread;
		return getLockables()[i];
	    }
	}

	// Devices at 512 go only to the prompting thread, and only after the first pass found nothing.
	// A null result means this thread has nothing left to take.
	if (isReadyForPrompting(thread)) {
	    for(int i=0;i<_assigned.length;i++) {
		if ((_assigned[i] == null) &&
		    (_states[i] == 512)) {
		    _assigned[i]=thread;
		    return getLockables()[i];
		}
	    }
	}
	return null;
    }

    public synchronized void unlock(ControllerThread thread, Object lockable) {
	Device device = (Device)lockable;
	// The assignment is cleared only when the caller is the thread that holds it.
	for(int i=0;i<getLockables().length;i++) {
	    if ((getLockables()[i] == device) &&
		(_assigned[i]==thread)) {
		_assigned[i]=null;
	    }
	}
    }

    public void setState(Object lockable, int state) {
	super.setState(lockable, state);
	
	// A device that is not responding or fails authentication makes the whole run unsuccessful. It
	// also keeps the view open and detaches the view for selection.
	switch(state) {
	case 2:
	case 513:
	    _isKeepViewAlive = true;
	    detachViews();
	    _isSuccessfull = false;
	    break;
	}
    }

    private void detachViews() {
	// Sends control code 7, which CheckStateView uses to enter selection mode, then drops every
	// observer so later updates no longer reach it.
	fireViewChange(7);
	deleteObservers();
    }

    public void propertyChange(PropertyChangeEvent e) {
	// This event comes from ProceedCommand in the view. It carries the chosen device, or a
	// MultiDevice holding several.
	if ("device.selection".equals(e.getPropertyName())) {
	    if (pListener != null) {
		pListener.propertyChange(e);
		((AbstractView)e.getSource()).removeViewListener(this);

		Device device = (Device)e.getNewValue();
		CheckPassword devCheckPassword = (CheckPassword)
		    device.get("CheckPassword");

		((ClientObject)devCheckPassword).set("DialogParent",
						  parentBackup);
		((ClientObject)devCheckPassword).set("PasswordCache",
						  passwordCacheBackup);
		
		// The new model is created before this one is cleaned up and its fields are cleared, and
		// it is started last.
		MultiThreadedModel model =
		    new MultiCheckStateModel(parentBackup, 
				      (Device)e.getNewValue(),
				      (StateListener)pListener);
		cleanUp();
		pListener = null;
		parentBackup=null;
		promptThread = null;

		((LockableMultiThreadedModel)model).start();
	    }
	}
    }

    protected boolean isJobDone() {
	return super.isJobDone();
    }

    public Enumeration devices() {
	return super.devices();
    }
}
