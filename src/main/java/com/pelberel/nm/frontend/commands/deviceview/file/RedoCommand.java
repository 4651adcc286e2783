/*
 * Wraps a redo action behind the command framework: a RedoCommandIF decides availability and
 * performs the redo, and this command itself records a memento so it can be undone.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class RedoCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_REDO",
      "IDHH_REDO",
      null,
      "IDSC_REDO");
  RedoCommandIF redoCommandIF;
  /**
   * The manager is asked before canRedo(), and a null delegate ends the check immediately.
   */
  public boolean canExecute() {
    return redoCommandIF != null &&
           super.commandManager.canExecute(this) &&
           redoCommandIF.canRedo();
  }
  public RedoCommand(CommandManager commandManager,
                      RedoCommandIF redoCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.redoCommandIF = redoCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  /**
   * State is captured before redo() whenever an implementor exists.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return redoCommandIF.redo();
  }
  /**
   * Returns false unless canUndo() and an implementor both hold.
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
