/*
 * Wraps a repeat-search action: a FindAgainCommandIF decides availability and runs findAgain(),
 * the command manager can veto it, and a memento taken before each run backs undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class FindAgainCommand extends Command {
  /**
   * One StringResources instance, built once with four keys, serves every FindAgainCommand.
   */
  static StringResources stringResources = new StringResources(
      "IDM_FINDAGAIN",
      "IDHH_FINDAGAIN",
      null,
      "IDSC_FINDAGAIN");
  FindAgainCommandIF findAgainCommandIF;
  /**
   * Short-circuits, so canFindAgain() is skipped when the delegate is null or the manager refuses.
   */
  public boolean canExecute() {
    return findAgainCommandIF != null &&
           super.commandManager.canExecute(this) &&
           findAgainCommandIF.canFindAgain();
  }
  public FindAgainCommand(CommandManager commandManager,
                          FindAgainCommandIF findAgainCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.findAgainCommandIF = findAgainCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return findAgainCommandIF.findAgain();
  }
  /**
   * False unless canUndo() holds and an implementor was supplied.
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
