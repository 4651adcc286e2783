/*
 * Worker thread base that repeatedly claims a free object from an IFMultiStateModel, runs doJob on
 * it and hands it back. The loop ends when stopped is set or the model has nothing left to lend.
 * Cleanup then releases any object still held, clears the model reference and marks the thread
 * finished.
 */
package com.pelberel.nm.frontend.dialogs.views;

public abstract class ControllerThread 
        extends Thread
{
    private Object     lockable;
    private boolean finished= false;
    private volatile boolean stopped = false;
    /**
     * Milliseconds, default 2000. It is read by subclasses through getSleepDelay.
     */
    private int sleepDelay  = 2000;
    private IFMultiStateModel model;
    
    public ControllerThread( ThreadGroup tGroup, String name, IFMultiStateModel model )
    {
        super( tGroup, name );
        this.model = model;
    }

    /**
     * The lock/unlock pairing depends on lockable staying set while doJob runs. If doJob throws,
     * cleanUp still unlocks that object.
     */
    public void run()
    {
        try
        {
            while( !stopped && (lockable = model.lockFree( this )) != null)
            {
                doJob();
                model.unlock( this, lockable );
                lockable = null;
            }
        } finally {
            cleanUp();
        }
    }
    /**
     * The return value is not checked by run.
     */
    protected abstract boolean doJob();

    protected Object getCurrentObject()
    {
        return this.lockable;
    }
    
    protected void setCurrentObject(Object lockable)
    {
        this.lockable = lockable;
    }
    
    protected int getSleepDelay()
    {
        return sleepDelay;
    }
    
    /**
     * Zero is accepted. A negative delay throws and the old value is kept.
     */
    protected void setSleepDelay(int delay) throws IllegalArgumentException
    {
        if (delay < 0)
            throw new IllegalArgumentException( 
                this.getClass().getName()                
              + " : setSleepDelay -> " 
              + delay 
              + " : invalid delay"
            );
        else
            sleepDelay=delay;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    /**
     * Being volatile, the flag is seen by the running loop, but it is only checked between jobs,
     * so a job in progress completes first.
     */
    public void setStopped( boolean b)
    {
        stopped = b;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void setFinished(boolean finished)
    {
        this.finished = finished;
    }
    
    protected IFMultiStateModel getModel()
    {
        return model;
    }

    /**
     * Sets finished last among its fields. LockableMultiThreadedModel.isJobDone polls that flag to
     * decide the whole job has ended.
     */
    protected void cleanUp()
    {
        if (lockable != null)
            model.unlock( this, lockable );

        lockable = null;
        model = null;
        finished = true;
        System.gc();
    }
}
