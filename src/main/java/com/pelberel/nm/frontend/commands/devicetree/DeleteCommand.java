/*
 * Delete command backed by a DeleteCommandIF: the CommandManager and the delegate jointly decide
 * availability, execute stores a memento before deleting, and undo passes that memento back to the
 * same MementoImplementor.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class DeleteCommand extends Command {
  static StringResources stringResources =
      new StringResources("IDM_DELETE", "IDHH_DELETE", null);
  DeleteCommandIF deleteCommandIF;

  public DeleteCommand(CommandManager commandManager,
                       DeleteCommandIF deleteCommandIF,
                       MementoImplementor mementoImplementor) {
    super(commandManager);
    // A null implementor is accepted here; execute then skips the snapshot and undo returns false.
    super.mementoImplementor = mementoImplementor;
    this.deleteCommandIF = deleteCommandIF;
  }

  public boolean canExecute() {
    // The null test guards both later calls, and canDelete is asked only if the manager allows
    // this command.
    return deleteCommandIF != null && super.commandManager.canExecute(this) && deleteCommandIF.canDelete();
  }

  public boolean executeCommand() {
    // The order matters because the memento must capture state before delete() changes it.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return deleteCommandIF.delete();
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
