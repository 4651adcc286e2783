package shiva.nm.utilities;

import java.util.Vector;

public class FIFOQueue extends Vector
{
  // Appends an element and wakes one waiting reader
  public synchronized void enqueue(Object obj)
  {
    addElement(obj);
    // One notify per added element, so each element wakes at most one reader.
    notify();
  }

  // Waits for an element if the queue is empty, then removes the oldest one
  public synchronized Object remove()
  {
    boolean interrupted = false;
    while(size() == 0)
      try{wait();}catch(InterruptedException e){interrupted = true;}
    if(interrupted)
      Thread.currentThread().interrupt();

    // Elements are appended at the end, so index 0 is the oldest.
    Object obj = firstElement();
    removeElementAt(0);
    return obj;
  }
}
