package com.pelberel.nm.frontend.devicemanager.tasks;

import com.pelberel.tools.Heap;
import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

import java.util.Vector;

import shiva.nm.device.Device;

/*
 * Task Manager that deals with objects which are implementors
 * of interface task. Items to be processed a set as a pending
 * list of tasks, and a timer event noses through them, executing where
 * possible.
 *
 * The thing to remember about task managers is that you need to know when the
 * pending task list is empty. For this there is a taskCompleted method and a busyOut.
 * The busyOut method gets called whenever the timer has run out of tasks to process
 * or a task has failed. The taskCompleted method gets called after each task is completed.
 *
 * Only one batch of tasks can be in progress at one time. If it is required to be able
 * to have more than one batch of tasks processing then a method call and some more
 * synchronization would be required.
 */
public class TaskManager implements TimerListener
{

// Data members

  Heap tasks;
  /**
   * Set only around one perform call. A timer event arriving while it is true returns at once.
   */
  boolean busy;
  Device device;
  TaskManagerCallback callback;


// Constructor

  public TaskManager (Device device, TaskManagerCallback callback)
  {
    tasks = new Heap(5);
    busy = false;
    this.device = device;
    this.callback = callback;
  }


// Methods

  public void addTask (Task task)
  {
    if (task == null)
      return;
    synchronized (tasks)
    {
      // Duplicates are judged by each Task's equals, so some task types collapse to a single
      // queued entry.
      if (!((Vector) tasks).contains(task))
      {
        tasks.push(task);

        // The timer is installed only when the list goes from empty to one entry. popNextTask
        // removes it when the list empties, so each new batch installs it again.
        if (((Vector) tasks).size() == 1)
                                                    // Install the timer listener if first task added
          TimerManager.addTimerListener(this,200L);
      }
    }
  }

  /*
   * Removes the timer listener and clears out the tasks.
   */
  public void cleanup ()
  {
    // Also called from popNextTask while the tasks lock is held.
    TimerManager.removeTimerListener(this);
    ((Vector) tasks).removeAllElements();
  }

  /*
   * Timer event called to process list of tasks
   */
  public void processTimerEvent (TimerEvent event)
  {
    if (isBusy())
      return;

    try
    {
      setBusy(true);
      Task task = null;

      try
      {
        // Popping the last task already removes the timer, so that task runs with no further
        // events scheduled.
        task = popNextTask();
        if (task != null)                           // Do we still have a task to do?
        {
          if (task.perform())
          {
              callback.taskCompleted(task);         // tell device that this task has completed
              // busyOut(true) fires only once the list is empty after a successful task.
              if (((Vector) tasks).size()  == 0 )
                  callback.busyOut(true);
          }
          else
          {
            // On failure the remaining tasks are discarded before taskFailed and busyOut(false)
            // are called.
            cleanup();
            callback.taskFailed(task);
            callback.busyOut(false);
          }
        }
      }
      catch (Throwable t)                           // Just in case
      {
        // A throwing task is logged and handled like a failed task.
        System.out.println(t + " - " + task);
        t.printStackTrace();
        cleanup();
        if (task != null)
          callback.taskFailed(task);
        callback.busyOut(false);
      }
    }
    finally
    {
      setBusy(false);
    }
  }

  /*
   * Sets the value of the busy - processing - flag.
   */
  private void setBusy (boolean isBusy)
  {
    busy = isBusy;
  }

  /*
  * returns the busy status.
  */
  protected boolean isBusy()
  {
    return busy;
  }

  /*
  * Gets the next task from task list
  * Returns null if no more tasks
  */
  private Task popNextTask ()
  {
      Task task = null;
      synchronized (tasks)
      {
        if (((Vector) tasks).size() > 0)
        {
          task = (Task)tasks.pop();
          if (((Vector) tasks).size() == 0)
            cleanup();
        }
      }
      return task;
  }
}
