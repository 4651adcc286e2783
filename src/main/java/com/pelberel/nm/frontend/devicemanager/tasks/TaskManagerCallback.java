package com.pelberel.nm.frontend.devicemanager.tasks;

/**
 * busyOut follows taskCompleted when the list empties, or follows taskFailed after a failure.
 */
public interface TaskManagerCallback
{
  // When task completes successfully
  public void taskCompleted(Task task);

  // When task failed.
  public void taskFailed(Task task);

  // When processing stops; completed is false if a task failed.
  public void busyOut(boolean completed);
}
