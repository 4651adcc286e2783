package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.nm.frontend.dialogs.views.LockableMultiThreadedModel;
import com.pelberel.nm.frontend.dialogs.views.StateUpdate;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;
import com.pelberel.tools.TimerManager;
import com.pelberel.util.ObjectStateListener;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Observable;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;

/**
 * Model responsible for managing the status of the T1 auto-detection on one or
 * more WAN interfaces and for updating the attached view in response to changes.
 * The view is updated through the <code> setChanged() </code> and
 * <code> notifyObservers() </code> methods, as provided through the
 * <code> Observable </code> class. The information for each interface is
 * wrapped in a @see T1AutoDetectDeviceInfo object.
 *
 * <p> Locking and controller thread management are delegated to the
 * @see LockableMultiThreadedModel class this model extends; each
 * @see T1AutoDetectThread detects a single interface.
 *
 * @see T1AutoDetectThread
 * @see LockableMultiThreadedModel
 * @see StateUpdate
 */
public final class T1AutoDetectModel extends LockableMultiThreadedModel 
									 implements IFT1AutoDetectModel, ActionListener{

	// index used to name the threads launched by this model
	
	private int localThreadsNumber;	     
	private ObjectStateListener _listener; 
	

	/**
	 * Walks a copy of the lockables, or only the main lockable when there is no lockable array.
	 * Changes to the model's array made during iteration are not seen.
	 */
	final class WANInterfaceEnumerator implements Enumeration {

                private int index;
            	private Object[] elements;

            	
		public WANInterfaceEnumerator() {
			
			Object[] lockables = T1AutoDetectModel.this.getLockables();
			if(lockables == null) {

				elements = new Object[1];
				elements[0] = T1AutoDetectModel.this.getMainLockable();	
			}
			else {

                                // defensive copy
                                
                		elements = new Object[lockables.length];
				System.arraycopy(lockables, 0, elements, 0, lockables.length);
			}
			index = 0;
		}
		
		public Object nextElement() throws NoSuchElementException {

                        // Throws rather than reading past the end, as the Enumeration contract
                        // requires.
                        if(index == elements.length) throw new NoSuchElementException(getClass().getName());
			return elements[index++];

		}
			
		public boolean hasMoreElements() {

                        return index < elements.length;

		}
	}
	
	

    /**
     * specialised model constructor.
     */
    
    public T1AutoDetectModel(Frame parent, WANInterface wanInterface, ObjectStateListener sl) {

		super(parent, wanInterface, "MultiT1AutoDetect", null);
        _listener = sl;
		initModel();
	
	}    
    
    public T1AutoDetectModel(Frame parent, WANInterfaceList wanInterfaceList, ObjectStateListener sl) {

		super(parent, new LockableWANInterfaceListAdapter(wanInterfaceList).getLockables(), "MultiT1AutoDetect");
        _listener = sl;
		initModel();
	
	}
                
    
 
    /**
     * Builds the device info of each interface and sets up the view.
     */
    
    protected boolean initModel(){
		
		Object[] objects = super.getLockables();		
        // Builds one device info per lockable, keyed by the interface object. Each build calls
        // readDevice on that device's SystemConf.
        for(int i = 0; i < objects.length; i++) { _deviceInfo.put(objects[i], new T1AutoDetectDeviceInfo((WANInterface) objects[i])); }

        // setup view
        
		T1AutoDetectView view = new T1AutoDetectView(_parent, this);
		// Actions from the view reach actionPerformed, which stops and aborts detection. The view
		// observes the model before start runs, so it receives the ViewControlEvent(0) that start
		// posts.
		view.addActionListener(this);
        addObserver(view);
		
		/* keep the view open after detection */
		
		setKeepViewAlive(true);
		
        return true;       
    }
    
	public Enumeration wanInterfaces() { return new WANInterfaceEnumerator(); }

	
    public boolean getWaitState() {
    	
    	boolean wait = false;
        // True if any interface is yellow. ERROR_TOOMANYLOG counts as waiting because lockFree
        // retries it.
        for(int i = 0; i < getStates().length; i++) { wait |= T1AutoDetectStateUpdate.getWaitProgress(getState(i)); }
        
        return wait;
    }

    protected Object[] getLockables() { return super.getLockables(); }
    protected Object getMainLockable() { return super.getMainLockable(); }
    
    protected StateUpdate newStateUpdate(Object lockable, int stateKey){

        // Every lockable must be a WANInterface, or this cast throws.
        return new T1AutoDetectStateUpdate((WANInterface) lockable, stateKey); 
    }
    
    protected ControllerThread newThread(){
		
        // Threads are named T1AutoDetectModel_0, _1 and so on, from a counter that is never reset.
        return new T1AutoDetectThread(_tGroup, 
                "T1AutoDetectModel_"+Integer.toString(localThreadsNumber++), this); 
    }
    
    public void start(){
    	 					                    
        // setChanged must come before notifyObservers, or Observable drops the notification.
        setChanged();
    	notifyObservers(new ViewControlEvent(0));
    	
		startThreads();
		
		/* register this model with the timer manager, every second */
		
		TimerManager.addTimerListener(this, (long) 1000);
    }


	public void stop() {
    	 
        // The view gets event 3 only after every assigned thread has been stopped and unlocked.
        setChanged();
		abortDetection();
    	notifyObservers(new ViewControlEvent(3));    	
	}
    
    protected void cleanUp(){ super.cleanUp(); }    
        
    /**
     * Convenience method to lock a free object.
     * @return a free lockable object, null if none.
     */  
    
    public synchronized Object lockFree(ControllerThread thread){
		
        // Takes the first free slot whose state is -1 (not yet run) or ERROR_TOOMANYLOG, so an
        // interface refused for too many shell sessions is retried. Setting STALLED at once stops
        // another thread from taking the same slot. STALLED is green, so it is not final.
        for(int i = 0; i < _assigned.length; i++) {   

			/* also reschedule interfaces that hit too many shell sessions */
			 
            if(_assigned[i] == null && 
               (_states[i] == -1 || 
                _states[i] == T1AutoDetectStateUpdate.ERROR_TOOMANYLOG )) { 

                _assigned[i] = thread;
                _states[i] = T1AutoDetectStateUpdate.STALLED; // signal waiting state
				
                return getLockables()[i]; 
            }
        }
        
        return null;
    }
     
    /**
     * Convenience method to unlock a locked object - any object lock.
     */  
    
    public synchronized void unlock(ControllerThread thread, Object lockable){
	 
        for(int i = 0; i < getLockables().length; i++) {             
	        // Frees the slot only if this thread still owns it. A late unlock from a thread whose
	        // slot was already released does nothing.
	        if((getLockables()[i] == lockable) && (_assigned[i] == thread)) unlock(i); 
        }
    }
    
    /**
     * Convenience method to unlock a locked object by index.
     */  
    
    private void unlock(int index){

         T1AutoDetectThread assigned = (T1AutoDetectThread) _assigned[index];
		 
         if(assigned != null) {

             // The listener gets true only if the thread both completed and finished. Any other
             // outcome reports false.
             fireStateReached(getLockables()[index], assigned.completed() && assigned.isFinished());
             _assigned[index] = null; 
		 }		 
    }
    


    
    /**
     * For each owned slot, in this order: mark the thread stopped, record ABORTED, stop the
     * thread, then unlock so the listener is told and the slot is freed.
     */
    public synchronized void abortDetection() {
    	
    	
         for(int i = 0; i < _assigned.length; i++) {             
	     		if(_assigned[i] != null ) { 
	     			
					((ControllerThread)_assigned[i]).setStopped(true); 
					((T1AutoDetectThread)_assigned[i]).stopDetection(T1AutoDetectStateUpdate.ABORTED);
					((ControllerThread)_assigned[i]).stop();
	     			
					/* unlock this interface from the list */
					 
		            unlock(i); 
	     		}
	     	}
    }    
    
    
    public final T1AutoDetectDeviceInfo getDeviceInfo(WANInterface wanInterface) { return getDeviceInfo((Object) wanInterface); }
    
    /**
     * Returns null for an object that is not one of this model's lockables.
     */
    public final T1AutoDetectDeviceInfo getDeviceInfo(Object o) {return (T1AutoDetectDeviceInfo) _deviceInfo.get(o);}
    
    protected boolean isJobDone() {

        /*
         * The job is done only once every interface has reached a final state.
         */
		
        boolean b = true;
        // The superclass check alone is not enough: every state must also be red or white. A slot
        // at -1, STALLED or ERROR_TOOMANYLOG keeps the job open.
        for(int i = 0; i < _states.length; i++) b &= T1AutoDetectStateUpdate.isFinished(_states[i]);
        
        return super.isJobDone() && b;
    }
    
    /* device info objects hashed by WANInterface */
    
    private Hashtable _deviceInfo = 
    	new Hashtable(10, 0.75F);
    
    /**
     * Implements ActionListener.
     */

    public void actionPerformed(ActionEvent ae){
    	
    	// Aborts first, then posts ABORT_DETECTION (17) after the stop event (3).
    	stop();
    	setChanged();
    	notifyObservers(new ViewControlEvent(T1AutoDetectControlEvent.ABORT_DETECTION));
	
    }
    
    /**
     * Does nothing when the model was built with a null listener.
     */
    public final void fireStateReached(Object lockable, boolean state) {
    	
    	if(_listener != null) {
    		_listener.stateReached(lockable, state); 
    	}
    }

	
    
}
