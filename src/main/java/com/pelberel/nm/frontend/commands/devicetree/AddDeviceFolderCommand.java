/*
 * Wraps an AddDeviceFolderCommandIF delegate as an undoable Command: canExecute asks the
 * CommandManager and then the delegate, executeCommand snapshots state through the
 * MementoImplementor before calling addDeviceFolder, and undo hands that snapshot back.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class AddDeviceFolderCommand extends Command {

  /**
   * One static instance is shared by every AddDeviceFolderCommand, and getStringResources returns
   * it.
   */
  static StringResources stringResources =
      new StringResources("IDM_ADDDEVICEFOLDER", "IDHH_ADDDEVICEFOLDER", null);
  AddDeviceFolderCommandIF addDeviceFolderCommandIF;

  public AddDeviceFolderCommand(CommandManager commandManager,
                                AddDeviceFolderCommandIF addDeviceFolderCommandIF,
                                MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.addDeviceFolderCommandIF = addDeviceFolderCommandIF;
  }

  public boolean canExecute() {
    // The null check comes first, so the && chain stops before it touches a missing delegate; all
    // three conditions must hold.
    return addDeviceFolderCommandIF != null && super.commandManager.canExecute(this)
        && addDeviceFolderCommandIF.canAddDeviceFolder();
  }

  public boolean executeCommand() {
    // The snapshot is taken before the delegate acts, so the memento holds the earlier state; with
    // no implementor the memento stays unset.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return addDeviceFolderCommandIF.addDeviceFolder();
  }

  public boolean undo() {
    if (canUndo() && super.mementoImplementor != null)
      return super.mementoImplementor.setMemento(super.memento);
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
