/*
 * Adapts an AddFolderCommandIF to the Command framework, pairing the delegate's guard and action
 * with undo through the supplied MementoImplementor.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class AddFolderCommand extends Command {
  static StringResources stringResources =
      new StringResources("IDM_ADDFOLDER", "IDHH_ADDFOLDER", null);
  AddFolderCommandIF addFolderCommandIF;

  public AddFolderCommand(CommandManager commandManager, AddFolderCommandIF addFolderCommandIF,
                          MementoImplementor mementoImplementor) {
    super(commandManager);
    // The inherited implementor field is set directly and may be null, which turns off undo for
    // this command.
    super.mementoImplementor = mementoImplementor;
    this.addFolderCommandIF = addFolderCommandIF;
  }

  public boolean canExecute() {
    // Enabled only when a delegate exists, the CommandManager allows this command, and
    // canAddFolder returns true, checked in that order.
    return addFolderCommandIF != null && super.commandManager.canExecute(this)
        && addFolderCommandIF.canAddFolder();
  }

  public boolean executeCommand() {
    // With no implementor no memento is taken, and undo then returns false.
    if (super.mementoImplementor != null) {
      super.memento = super.mementoImplementor.createMemento(this);
    }
    return addFolderCommandIF.addFolder();
  }

  public boolean undo() {
    // Both canUndo and an implementor are required; otherwise undo reports false without touching
    // state.
    if (canUndo() && super.mementoImplementor != null) {
      return super.mementoImplementor.setMemento(super.memento);
    }
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
