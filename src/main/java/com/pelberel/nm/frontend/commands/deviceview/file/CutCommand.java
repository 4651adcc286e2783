/*
 * Wraps a cut action: a CutCommandIF reports availability and performs it, the command manager can
 * veto it, and an optional memento implementor snapshots state for undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CutCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_CUT",
      "IDHH_CUT",
      null,
      "IDSC_CUT");
  CutCommandIF cutCommandIF;
  /**
   * Checked in order delegate, manager, canCut(), stopping at the first false.
   */
  public boolean canExecute() {
    return cutCommandIF != null &&
           super.commandManager.canExecute(this) &&
           cutCommandIF.canCut();
  }
  public CutCommand(CommandManager commandManager,
                      CutCommandIF cutCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.cutCommandIF = cutCommandIF;
  }
  /**
   * The snapshot must precede cut() so undo restores the state before the cut.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return cutCommandIF.cut();
  }
  /**
   * Falls through to false when undo is disallowed or no implementor exists.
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
