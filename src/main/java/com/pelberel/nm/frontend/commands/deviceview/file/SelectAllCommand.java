/*
 * Wraps a select-all action, delegating availability and the selection to a SelectAllCommandIF.
 * The command manager can veto execution, and an optional memento implementor supports undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class SelectAllCommand extends Command {
  /**
   * Static, so every SelectAllCommand shares one resource set with four keys.
   */
  static StringResources stringResources = new StringResources(
      "IDM_SELECTALL",
      "IDHH_SELECTALL",
      null,
      "IDSC_SELECTALL");
  SelectAllCommandIF selectAllCommandIF;
  /**
   * Short-circuits: null delegate first, then the manager, then canSelectAll().
   */
  public boolean canExecute() {
    return selectAllCommandIF != null &&
           super.commandManager.canExecute(this) &&
           selectAllCommandIF.canSelectAll();
  }
  public SelectAllCommand(CommandManager commandManager,
                      SelectAllCommandIF selectAllCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.selectAllCommandIF = selectAllCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  /**
   * The memento is taken before selectAll() runs, so undo returns to the earlier state.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return selectAllCommandIF.selectAll();
  }
  /**
   * False unless canUndo() and an implementor both hold.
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
