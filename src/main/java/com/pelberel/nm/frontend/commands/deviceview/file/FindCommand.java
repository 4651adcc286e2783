/*
 * Wraps a search action, delegating availability and execution to a FindCommandIF and using the
 * inherited memento fields to support undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class FindCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_FIND",
      "IDHH_FIND",
      null,
      "IDSC_FIND");
  FindCommandIF findCommandIF;
  /**
   * Order matters: the null check guards the later canFind() call, which runs only after the
   * manager approves.
   */
  public boolean canExecute() {
    return findCommandIF != null &&
           super.commandManager.canExecute(this) &&
           findCommandIF.canFind();
  }
  public FindCommand(CommandManager commandManager,
                      FindCommandIF findCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.findCommandIF = findCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  /**
   * Snapshot first, then find(); the delegate's boolean is the command's result.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return findCommandIF.find();
  }
  /**
   * Restores the last snapshot, or returns false when undo is unavailable.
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
