/*
 * Callback receiving a Descriptor after it changes; multicasters chain several.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.util.EventListener;

public interface DescriptorListener extends EventListener {
  public void descriptorUpdate(Descriptor descriptor);
}
