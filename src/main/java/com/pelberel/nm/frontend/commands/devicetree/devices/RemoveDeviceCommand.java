/*
 * Adapts a RemoveDeviceCommandIF target to the Command framework. The command is enabled only with
 * a non-null target, approval from the CommandManager and a true canRemoveDevice. When a
 * MementoImplementor was supplied, execution records a memento first, then calls removeDevice and
 * returns its result.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class RemoveDeviceCommand extends Command {

  /**
   * Static and shared by every instance; only the first two keys are set, and the third is null.
   */
  static StringResources stringResources = new StringResources("IDM_REMOVEDEVICE",
      "IDHH_REMOVEDEVICE", null);

  RemoveDeviceCommandIF removeDeviceCommandIF;

  public RemoveDeviceCommand(CommandManager commandManager,
      RemoveDeviceCommandIF removeDeviceCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.removeDeviceCommandIF = removeDeviceCommandIF;
  }

  public boolean canExecute() {
    // The null check comes first, so removeDeviceCommandIF is never dereferenced here when it is
    // null; the target is asked last, only after the manager agrees.
    return ((removeDeviceCommandIF != null) && super.commandManager.canExecute(this) && removeDeviceCommandIF
        .canRemoveDevice());
  }

  public boolean executeCommand() {
    // The memento is created before removeDevice so that it holds the state from before removal;
    // without an implementor nothing is recorded.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return removeDeviceCommandIF.removeDevice();
  }

  public boolean undo() {
    // Passes the memento stored by executeCommand to setMemento only if canUndo holds and an
    // implementor exists; otherwise it returns false and does nothing.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
