/*
 * Wraps a copy action for the device view, passing enablement and execution to a CopyCommandIF and
 * offering memento-based undo when an implementor was supplied at construction.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CopyCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_COPY",
      "IDHH_COPY",
      null,
      "IDSC_COPY");
  CopyCommandIF copyCommandIF;
  /**
   * A null delegate short-circuits to false; canCopy() is reached only after the manager's
   * canExecute(this) agrees.
   */
  public boolean canExecute() {
    return copyCommandIF != null &&
           super.commandManager.canExecute(this) &&
           copyCommandIF.canCopy();
  }
  public CopyCommand(CommandManager commandManager,
                      CopyCommandIF copyCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.copyCommandIF = copyCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  /**
   * Captures state before copy() runs, then returns the delegate's result unchanged.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return copyCommandIF.copy();
  }
  /**
   * Returns false unless both canUndo() and an implementor are present.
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
