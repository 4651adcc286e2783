/*
 * Wraps a replace action: a ReplaceCommandIF reports availability and does the replacing, the
 * command manager may block it, and a memento captured before each run lets undo restore the prior
 * state.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ReplaceCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_REPLACE",
      "IDHH_REPLACE",
      null,
      "IDSC_REPLACE");
  ReplaceCommandIF replaceCommandIF;
  /**
   * canReplace() is reached only when the delegate is set and the manager approves.
   */
  public boolean canExecute() {
    return replaceCommandIF != null &&
           super.commandManager.canExecute(this) &&
           replaceCommandIF.canReplace();
  }
  public ReplaceCommand(CommandManager commandManager,
                      ReplaceCommandIF replaceCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.replaceCommandIF = replaceCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  /**
   * The snapshot precedes replace(), and only when an implementor exists.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return replaceCommandIF.replace();
  }
  /**
   * Returns false if canUndo() is false or no implementor was supplied; otherwise returns
   * setMemento's result.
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
