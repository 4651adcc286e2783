package com.pelberel.nm.frontend.devicemanager.tasks;

/*
 * A pending task to be reacted to at some point in the future
 */
public interface Task
{


// Methods

  /*
   * Performs the task's operation.
   * Returns false if the task failed and processing should stop.
   */
  abstract boolean perform ();
}
