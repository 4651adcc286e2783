package com.pelberel.nm.frontend.devicemanager;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.core.ConfigLine;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;

/**
 * Descriptor describes a device and its configuration section.
 * It may or may not create a Device.
 */
public abstract class Descriptor {

  ConfigSection configSection;
  boolean modified = false;
  protected DescriptorListener descriptorListener;

  /**
   * With no section set, getValue and getSectionHeader return null and setValue returns false.
   */
  public Descriptor() {
  }

  public Descriptor(String sectionHeader) {
    this(new ConfigSection(sectionHeader));
  }

  public Descriptor(ConfigSection configSection) {
    this();
    setConfigSection(configSection);
  }

  public void addDescriptorListener(DescriptorListener listener) {
    // Listeners are chained through the multicaster, so adding the same listener twice registers
    // it once.
    descriptorListener = DescriptorListenerMulticaster.add(descriptorListener, listener);
  }

  public void removeDescriptorListener(DescriptorListener listener) {
    descriptorListener = DescriptorListenerMulticaster.remove(descriptorListener, listener);
  }

  protected DescriptorListener getDescriptorListener() {
    return descriptorListener;
  }

  public abstract String getUniqueIdentifier();

  public abstract String getName();

  public String getDisplayName() {
    return getName();
  }

  /**
   * Get a configuration section for this device.
   * @return the ConfigSection describing this device.
   */
  public ConfigSection getConfigSection() {
    return configSection;
  }

  public void setConfigSection(ConfigSection configSection) {
    this.configSection = configSection;
  }

  /**
   * Get the header for the section describing this device.
   * @return null if the configSection isn't set yet, else configSection.getSectionName().
   */
  public String getSectionHeader() {
    return getConfigSection() == null ? null : getConfigSection().getSectionName();
  }

  public void setSectionHeader(String name) {
    // The section is renamed by building a new one and copying in every line that getNextLine
    // yields from the current section. The old section object is then replaced.
    ConfigSection configSection = new ConfigSection(name);
    if (getConfigSection() != null) {
      ConfigLine line = null;
      while ((line = getConfigSection().getNextLine()) != null)
        configSection.addLine(line);
    }
    setConfigSection(configSection);
  }

  /**
   * Find out if the device has been modified since being loaded.
   * @return true if the device has been modified.
   */
  public boolean isModified() {
    return modified;
  }

  /**
   * Set whether the device has been modified since being loaded.
   * @param modified flag indicating if the object has been modified or not.
   */
  public void setModified(boolean modified) {
    this.modified = modified;
  }

  /**
   * Get a configuration entry from the descriptor.
   *
   * @param entry   The string entry description.
   * @return a String of the result or null if nothing is found.
   */
  public String getValue(String entry) {
    return getConfigSection() == null ? null : getConfigSection().getValue(entry);
  }

  /**
   * Set a configuration entry value in the descriptor's config section.
   * @param entry  The entry name.
   * @param value   The entry value.
   * @return false if it failed to set the value.
   */
  public boolean setValue(String entry, String value) {
    if (getConfigSection() == null)
      return false;

    // Modified is sticky: once true, later sets never clear it. The comparison uses the value
    // after backslash conversion, so writing "a\b" over a stored "a/b" leaves the descriptor
    // unmodified. value must not be null.
    if (!isModified())
      setModified(!value.replace('\\', '/').equals(getValue(entry)));

    // Store backslashes as forward slashes.
    value = value.replace('\\', '/');

    getConfigSection().addPair(entry, value);

    return true;
  }

  /**
   * Get the abstract device.
   * @return The device or null if it hasn't been instantiated.
   */
  public Device getDevice() {
    // Base descriptors never create a device. Subclasses that do must override this together with
    // isInstantiated and isYourDevice.
    return null;
  }

  /**
   * Get the abstract device for a community or instantiate one
   * if it isn't created yet.  The community may be null if it isn't in the descriptor.
   * @return The device or null if it hasn't been instantiated and community is null.
   */
  public Device getDevice(String community) {
    return null;
  }

  /**
   * Set the device in this descriptor to the given device.
   */
  public void setDevice(Device device) {
  }

  /**
   * Find out if we have instantiated the device now. Note that we might
   * have instantiated it, but we still don't know, for example, because the
   * subclass doesn't override getDevice().
   * @return true if we have instantiated the device.
   */
  public boolean isInstantiated() {
    // Always false here, even if a subclass holds a device without overriding this.
    return false;
  }

  /**
   * Find out if this descriptor created the given device
   */
  public boolean isYourDevice(Device device) {
    return false;
  }

  public String toString() {
    String info = getClass().getName();

    if (getConfigSection() != null) {
      // Each entry is appended on its own indented line after the section name.
      info += " Section header: " + getConfigSection().getSectionName() + ":";

      Vector details = getConfigSection().getAllEntries();
      Enumeration e = details.elements();
      while (e.hasMoreElements()) {
        ConfigLine cl = (ConfigLine) e.nextElement();
        info += "\n    entry: \"" + cl.getEntry() + "\" value: \"" + cl.getValue() + "\"";
      }
    }

    return info;
  }

  /**
   * Get any extra properties of this device in a readable format,
   * or null if there are no extra properties.
   * @return The properties, or null.
   */
  public String getProperties() {
    return null;
  }

  /**
   * Get a description to show to the user.
   * @return The description or null
   */
  public String getDescription() {
    return null;
  }
}
