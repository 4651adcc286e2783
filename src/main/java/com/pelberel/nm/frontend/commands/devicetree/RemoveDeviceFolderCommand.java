/*
 * Command that removes a device folder through a RemoveDeviceFolderCommandIF; availability needs
 * both the CommandManager's approval and the delegate's canRemoveDeviceFolder, and removal is
 * undoable when a MementoImplementor was supplied, because executeCommand saves a memento first
 * and undo gives it back.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class RemoveDeviceFolderCommand extends Command {
  /**
   * Static, so one resource object is shared by all instances of this command.
   */
  static StringResources stringResources =
      new StringResources("IDM_REMOVEDEVICEFOLDER", "IDHH_REMOVEDEVICEFOLDER", null);
  RemoveDeviceFolderCommandIF removeDeviceFolderCommandIF;

  public RemoveDeviceFolderCommand(CommandManager commandManager,
                                   RemoveDeviceFolderCommandIF removeDeviceFolderCommandIF,
                                   MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.removeDeviceFolderCommandIF = removeDeviceFolderCommandIF;
  }

  public boolean canExecute() {
    // The && chain stops at the first false, so the delegate is never called when it is null or
    // when the manager refuses.
    return removeDeviceFolderCommandIF != null && super.commandManager.canExecute(this)
        && removeDeviceFolderCommandIF.canRemoveDeviceFolder();
  }

  public boolean executeCommand() {
    if (super.mementoImplementor != null) {
      // Saved before removal, since undo can only restore what was captured here.
      super.memento = super.mementoImplementor.createMemento(this);
    }
    return removeDeviceFolderCommandIF.removeDeviceFolder();
  }

  public boolean undo() {
    // Returns setMemento's outcome, or false when undo is not possible or there is no implementor.
    if (canUndo() && super.mementoImplementor != null) {
      return super.mementoImplementor.setMemento(super.memento);
    }
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
