/*
 * Chains DescriptorListeners into a binary tree built on AWTEventMulticaster, so a Descriptor
 * keeps one listener field yet notifies many. add and remove return the new head, which callers
 * must store back. A null on either side yields the other listener, and adding a listener already
 * present returns the existing chain unchanged.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.AWTEventMulticaster;

public class DescriptorListenerMulticaster extends AWTEventMulticaster implements DescriptorListener {

  protected DescriptorListenerMulticaster(DescriptorListener a, DescriptorListener b) {
    super(a, b);
  }

  protected static DescriptorListener addInternal(DescriptorListener a, DescriptorListener b) {
    if (a == null)
      return b;
    if (b == null)
      return a;
    // Duplicates are found by identity anywhere in the subtree: adding L to the chain (L, M)
    // returns that same chain.
    if (a instanceof DescriptorListenerMulticaster) {
      if (!((DescriptorListenerMulticaster) a).contains(b))
        return new DescriptorListenerMulticaster(a, b);
      else
        return a;
    } else if (b instanceof DescriptorListenerMulticaster) {
      if (!((DescriptorListenerMulticaster) b).contains(a))
        return new DescriptorListenerMulticaster(a, b);
      else
        return b;
    } else if (a == b)
      return a;

    return new DescriptorListenerMulticaster(a, b);
  }

  /**
   * Recursive identity search through both branches; null is never contained.
   */
  public boolean contains(DescriptorListener listener) {
    if (listener == null)
      return false;

    if (a == listener)
      return true;

    if (b == listener)
      return true;

    boolean aContains = false;
    if (a != null && a instanceof DescriptorListenerMulticaster)
      aContains = ((DescriptorListenerMulticaster) a).contains(listener);

    boolean bContains = false;
    if (b != null && b instanceof DescriptorListenerMulticaster)
      bContains = ((DescriptorListenerMulticaster) b).contains(listener);

    return aContains || bContains;
  }

  /**
   * Removing a direct child collapses this node to its sibling; otherwise both branches are pruned
   * recursively and a new node is built only if one changed.
   */
  protected DescriptorListener remove(DescriptorListener oldl) {
    if (oldl == a)
      return (DescriptorListener) b;
    if (oldl == b)
      return (DescriptorListener) a;
    DescriptorListener a2 = removeInternal((DescriptorListener) a, oldl);
    DescriptorListener b2 = removeInternal((DescriptorListener) b, oldl);
    if (a2 == a && b2 == b)
      return this;
    return addInternal(a2, b2);
  }

  protected static DescriptorListener removeInternal(DescriptorListener l, DescriptorListener oldl) {
    if (l == oldl || l == null)
      return null;
    else if (l instanceof DescriptorListenerMulticaster)
      return ((DescriptorListenerMulticaster) l).remove(oldl);
    else
      return l;
  }

  public static DescriptorListener add(DescriptorListener a, DescriptorListener b) {
    return addInternal(a, b);
  }

  public static DescriptorListener remove(DescriptorListener l, DescriptorListener oldl) {
    return removeInternal(l, oldl);
  }

  public void descriptorUpdate(Descriptor descriptor) {
    ((DescriptorListener) a).descriptorUpdate(descriptor);

    // If both branches are equal, the listener is notified once, not twice.
    if (!a.equals(b))
      ((DescriptorListener) b).descriptorUpdate(descriptor);
  }
}
