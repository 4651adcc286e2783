/*
 * Wraps a delete action: a DeleteCommandIF supplies availability and the deletion, while the
 * inherited memento fields let undo restore state captured just before deleting.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class DeleteCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_DELETE",
      "IDHH_DELETE",
      null,
      "IDSC_DELETE");
  DeleteCommandIF deleteCommandIF;
  /**
   * Returns false for a missing delegate without calling anything; otherwise the manager is
   * consulted before canDelete().
   */
  public boolean canExecute() {
    return deleteCommandIF != null &&
           super.commandManager.canExecute(this) &&
           deleteCommandIF.canDelete();
  }
  public DeleteCommand(CommandManager commandManager,
                      DeleteCommandIF deleteCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.deleteCommandIF = deleteCommandIF;
  }
  /**
   * If no implementor was given, no snapshot is taken and undo later returns false.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return deleteCommandIF.delete();
  }
  /**
   * Hands back the stored memento and reports setMemento's outcome.
   */
  public boolean undo() {
    if (canUndo() &&
        super.mementoImplementor != null)
      return super.mementoImplementor.setMemento(super.memento);

    return false;
  }
  public StringResources getStringResources() {
    return stringResources;
  }
}
