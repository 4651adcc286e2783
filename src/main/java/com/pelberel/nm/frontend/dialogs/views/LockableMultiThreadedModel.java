/*
 * Observable model that spreads work over up to five ControllerThreads, each borrowing entries
 * from a fixed array of lockables. For each lockable it keeps an int state and sends a StateUpdate
 * to observers whenever that state changes. start launches the threads and a 1 s timer. Each tick
 * checks whether every thread has finished, and once they have, the listener is told the result
 * and the model cleans itself up. The arrays are indexed in parallel, so index i of the states
 * array always belongs to index i of the lockables array.
 */
package com.pelberel.nm.frontend.dialogs.views;

import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

import java.awt.Frame;
import java.util.Observable;

import shiva.nm.clientstats.StateListener;

public abstract class LockableMultiThreadedModel 
		extends Observable 
		implements IFMultiStateModel, 
							 TimerListener
{
	public LockableMultiThreadedModel(Frame parentObject, Object lockable, String groupName)
	{
		this( parentObject, lockable, groupName, null );	
	}
	
   	/**
   	 * Single-object form: that object is both the main lockable and the only work item.
   	 */
   	public LockableMultiThreadedModel(Frame parentObject, Object lockable, String groupName, StateListener sl)
   	{
		_parent = parentObject;
		_tGroup = new ThreadGroup( groupName );
		setMainLockable(lockable);
		_stateListener = new LockableDeviceStateListenerAdapter(sl);
		_lockables= new Object[1];
		_lockables[0] = lockable;
		_states = new int[_lockables.length];
		_assigned = new Thread[_lockables.length];
		init();
		initThreads();
	}

	public LockableMultiThreadedModel(Frame parentObject, Object[] lockables, String groupName)
	{
		this( parentObject, lockables, groupName, null );	
	}
	
   	public LockableMultiThreadedModel(Frame parentObject, Object[] lockables, String groupName, StateListener sl)
   	{
		_parent = parentObject;
		_tGroup = new ThreadGroup( groupName );
		// A main lockable exists only when exactly one object is given. For three objects it is
		// null, and no final state is then reported.
		setMainLockable(lockables.length == 1 ? lockables[0] : null);
		_stateListener = new LockableDeviceStateListenerAdapter(sl);
		_lockables= new Object[lockables.length];
		// Copied, so later changes to the caller's array do not alter the work set.
		System.arraycopy(lockables, 0, _lockables, 0, lockables.length);
        _states = new int[_lockables.length];
		_assigned = new Thread[_lockables.length];
		init();
		initThreads();
	}

	/**
	 * Runs inside the constructor, before any observer can be registered. Subclasses therefore
	 * send the states again once a view is attached.
	 */
	private boolean init()
	{
		for(int i=0;i<_states.length;i++)
		{
			_states[i] = StateUpdate.DEFAULT;	
			fireStateChange(_lockables[i], StateUpdate.DEFAULT);
		}

		return true;
	}

	private void initThreads()
	{
		for( int i = 0; i < _assigned.length; i++)
		{
			_assigned[i]= null;
		}
	}

    /**
     * Clears the lockable references but keeps the states array, so reads by index still work
     * after cleanup.
     */
    protected void cleanUp()
    {
        for( int i = 0; i < _lockables.length; i++)
        {
            _lockables[i] = null; 
            _assigned[i] = null;
        }
        
        if (_threads != null)
            for( int i = 0; i < _threads.length; i++ )
                _threads[i] = null;

        _tGroup = null;
        _parent = null;
        _mainLockable = null;
        System.gc();
    }
    
	protected abstract ControllerThread newThread();
    protected abstract StateUpdate newStateUpdate(Object lockable, int stateUpdate );

	/**
	 * Thread count is the smaller of MAX_THREADS and the number of lockables. With 12 devices that
	 * gives 5 threads sharing the work, with 3 it gives 3, and with none it gives an empty array.
	 */
	protected void startThreads()
	{
		_nThreads = Math.min(MAX_THREADS,_lockables.length);
		_threads= new ControllerThread[_nThreads];
		for(int i=0;i<_nThreads;i++)
		{
			_threads[i] = newThread();
			_threads[i].start();
		}
	}

	/**
	 * Only raises each thread's stop flag. The threads finish their current job and then leave
	 * their loops on their own.
	 */
	protected void stopThreads()
	{
		if (_threads == null)
			return;

		for( int i = 0; i < _threads.length; i++ )
		{
			if (_threads[i] != null )
			{
				_threads[i].setStopped( true );
			}
		}
	}
	
	protected void setMainLockable( Object lockable )
	{
		_mainLockable = lockable;
	}
	
	/**
	 * Threads start before the timer is registered, so the first tick sees live threads rather
	 * than a null array that would count as done.
	 */
	public void start()
	{
		startThreads();
		TimerManager.addTimerListener(this, 1000L);
		fireViewChange( ViewControlEvent.START );
	}
	
	protected void suspend()
	{
		fireViewChange( ViewControlEvent.SUSPEND );
	}
	
	public void switchToSilentMode()
	{
		fireViewChange( ViewControlEvent.HIDE );
	}
	
	/**
	 * STOP is sent before deleteObservers so the views still receive it.
	 */
	public synchronized void stop()
	{
		fireViewChange( ViewControlEvent.STOP );
		this.deleteObservers();
		stopThreads();
	}

	/**
	 * Returns true before startThreads has run. Finished threads are nulled here, so once a slot
	 * is cleared it stays cleared.
	 */
	protected boolean isJobDone()
	{
		if (_threads == null)
			return true;

		for (int i = 0; i < _threads.length; i++)
		{
			if (_threads[i] != null)
			{
				if (_threads[i].isFinished())
					_threads[i] = null;
			}
				
			if (_threads[i] != null)
				return false;
		}
		
		return true;
	}
	
	/**
	 * setChanged must come first, or notifyObservers sends nothing.
	 */
	protected void fireStateChange(Object lockable, int state)
	{
		this.setChanged();
		this.notifyObservers( newStateUpdate(lockable, state));
	}
	
	protected void fireViewChange(int state)
	{
		this.setChanged();
		notifyObservers( new ViewControlEvent(state));
	}
	
    /**
     * Matches by identity, not equals. An object not in the set reads as DEFAULT.
     */
    public synchronized int getState(Object lockable)
    {
		for (int i=0; i<_lockables.length; i++)
		{
			if (_lockables[i] == lockable)
				return _states[i];
		}
	
		return StateUpdate.DEFAULT;
	}

	/**
	 * Notifies only on a real change, so setting the same state twice gives one update.
	 */
	public synchronized void setState(Object lockable, int state)
	{
		for (int i = 0; i < _lockables.length; i++)
		{
			if (_lockables[i] == lockable && state != _states[i])
			{
				_states[i] = state;
				fireStateChange(lockable, state);
			}
		}
	}

    /**
     * Runs on each 1 s timer tick. Once all threads are done, the main lockable is reported with
     * the negated success flag. Unless keepViewAlive is set, the listener is then dropped, and a
     * successful run also stops the model. In every case the timer is removed and cleanUp runs.
     */
    public void processTimerEvent(TimerEvent event)
    {
        if (isJobDone())
        {
			try
			{
				if (_stateListener != null && _mainLockable != null)
                    _stateListener.stateReached( _mainLockable, !_isSuccessfull); 
			} finally {
				if (!_isKeepViewAlive)
				{
					_stateListener = null;
					if (_isSuccessfull)
						stop();
				}

			    TimerManager.removeTimerListener( this );
                cleanUp();
			}
        }
    }
	
	protected Object[] getLockables()
	{
		return _lockables;
	}
	
	protected Object getMainLockable()
	{
		return _mainLockable;
	}
	
	public boolean keepViewAlive()
	{
		return _isKeepViewAlive;
	}
		
	protected void	setKeepViewAlive(boolean keepAlive)
	{
		_isKeepViewAlive = keepAlive;
	}
	
    public int getState(int index){  return _states[index]; }
    /**
     * Returns the live internal array, not a copy.
     */
    public int[] getStates() {  return _states;  }
	public abstract Object lockFree( ControllerThread thread );
	public abstract void unlock( ControllerThread thread, Object lockable);
	
	protected Object										_mainLockable;
	protected boolean										_isKeepViewAlive = false;
	/**
	 * Starts true. It is inverted before it reaches the state listener.
	 */
	protected boolean										_isSuccessfull = true; 
	protected LockableDeviceStateListenerAdapter			_stateListener;
	protected Object[]										_lockables;
	protected int[]								_states;
	protected Thread[]										_assigned;
	protected ThreadGroup									_tGroup;
	protected Frame											_parent;
	/**
	 * -1 until startThreads sets it.
	 */
	protected int											_nThreads= -1;
	protected ControllerThread []							_threads;
    /**
     * Upper limit on worker threads, whatever the number of lockables.
     */
    protected final static int 								MAX_THREADS = 5;
}
