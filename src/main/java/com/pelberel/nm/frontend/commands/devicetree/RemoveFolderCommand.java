/*
 * Remove-folder command that delegates to a RemoveFolderCommandIF and uses an optional
 * MementoImplementor for undo; the memento saved in executeCommand is what undo later passes back
 * to setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class RemoveFolderCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_REMOVEFOLDER", "IDHH_REMOVEFOLDER", null);
  RemoveFolderCommandIF removeFolderCommandIF;

  public RemoveFolderCommand(CommandManager commandManager, RemoveFolderCommandIF removeFolderCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    // May be null, in which case no memento is kept and undo always returns false.
    super.mementoImplementor = mementoImplementor;
    this.removeFolderCommandIF = removeFolderCommandIF;
  }

  public boolean canExecute() {
    // The null check first, then the manager, then canRemoveFolder; any false disables the
    // command.
    return removeFolderCommandIF != null && super.commandManager.canExecute(this) && removeFolderCommandIF.canRemoveFolder();
  }

  public boolean executeCommand() {
    // The snapshot comes before removeFolder so the removed folder's prior state can be restored.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return removeFolderCommandIF.removeFolder();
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
