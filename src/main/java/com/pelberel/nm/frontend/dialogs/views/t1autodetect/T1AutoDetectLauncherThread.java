package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.ObjectStateListener;

import java.awt.Frame;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;

/**
 * This class is a small thread that is started to 
 * ask a model to launch the detection thread
 *
 */

public final class
T1AutoDetectLauncherThread extends Thread
{

    /**
     * These fields belong to each launcher, so run reads the values set by its own constructor.
     */
    private ObjectStateListener	_sl 			= null;
    private Frame 		        _parent 		= null;
    private WANInterface         _wanInterface 	= null;
    private WANInterfaceList     _wanInterfaceList = null;
    
    static { ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.views.t1autodetect.T1AutoDetectBundle"); }

    
    public T1AutoDetectLauncherThread(Frame parent, WANInterface wanInterface, ObjectStateListener sl) {
    	
        super("T1AutoDetectLauncherThread");
    	
        _parent = parent;	
        _wanInterface = wanInterface;
        _sl = sl;
        
    }
    
    public T1AutoDetectLauncherThread(Frame parent, WANInterfaceList wanInterfaceList, ObjectStateListener sl) {
    	
        super("T1AutoDetectLauncherThread");
    	
        _parent = parent;	
        _wanInterfaceList = wanInterfaceList;
        _sl = sl;
        
    }
    
    public void run() {
    	
        try {
        	
        	T1AutoDetectModel t = null;
        	// A single interface takes precedence over a list. With neither set, run returns
        	// without building a model.
        	if (_wanInterface != null) {
                t = new T1AutoDetectModel(_parent, _wanInterface, new ObjectStateListenerAdapter(_parent, _sl));            	
        	}
        	else if (_wanInterfaceList != null) {
                t = new T1AutoDetectModel(_parent, _wanInterfaceList, new ObjectStateListenerAdapter(_parent, _sl));            	
        	}
        	else {
        		return;
        	}
            
            // Hands off to the model, which runs its own detection threads. This thread ends right
            // after.
            t.start();
            
        } finally {cleanUp();}
    }    

    /**
     * Runs from finally, even on the early return, so the fields do not keep the frame or
     * listener after run.
     */
    public void cleanUp() {
        _parent = null;
        _wanInterface = null;
        _wanInterfaceList = null;
        _sl = null;
        System.gc();
    }
    
    /**
     * Forwards state changes to the caller's listener and also exposes the parent frame.
     */
    final class ObjectStateListenerAdapter implements ObjectStateListener {
    	
        private ObjectStateListener _listener;
        private Frame _frame;
    	
    	public ObjectStateListenerAdapter(Frame parent, ObjectStateListener listener) {
    		_listener = listener; 
    		_frame = parent;
    	}
    	
        public void	stateReached(Object lockable, boolean state) { _listener.stateReached(lockable, state); }
    	public Frame getFrame() { return _frame; }    	
    }
    
}
