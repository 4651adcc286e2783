/*
 * Cut command that hands the work to a CutCommandIF and supports undo through mementos; callers
 * check canExecute, run executeCommand, and may later call undo, which restores the memento taken
 * during execute.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CutCommand extends Command {
  static StringResources stringResources =
      new StringResources("IDM_CUT", "IDHH_CUT", null);
  CutCommandIF cutCommandIF;

  public CutCommand(CommandManager commandManager,
                    CutCommandIF cutCommandIF,
                    MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.cutCommandIF = cutCommandIF;
  }

  public boolean canExecute() {
    // The delegate's own canCut is asked last, after the null check and the CommandManager's
    // approval.
    return cutCommandIF != null && super.commandManager.canExecute(this) && cutCommandIF.canCut();
  }

  public boolean executeCommand() {
    // Taken before cut() runs; without an implementor the memento is left as it was.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return cutCommandIF.cut();
  }

  public boolean undo() {
    // Undo fails, returning false, when canUndo is false or no implementor was supplied.
    if (canUndo() && super.mementoImplementor != null)
      return super.mementoImplementor.setMemento(super.memento);
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
