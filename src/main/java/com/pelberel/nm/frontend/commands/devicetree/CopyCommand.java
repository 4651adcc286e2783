/*
 * Copy action as a Command: the CopyCommandIF decides whether copying is possible and does the
 * copy, while a MementoImplementor, if given, records state before the copy and restores it on
 * undo.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CopyCommand extends Command {

  static StringResources stringResources = new StringResources("IDM_COPY", "IDHH_COPY", null);

  CopyCommandIF copyCommandIF;

  public CopyCommand(CommandManager commandManager, CopyCommandIF copyCommandIF,
                     MementoImplementor mementoImplementor) {
    super(commandManager);
    this.copyCommandIF = copyCommandIF;
    super.mementoImplementor = mementoImplementor;
  }

  public boolean canExecute() {
    // Short-circuit order means a null delegate is never called, and canCopy is asked only after
    // the manager agrees.
    return copyCommandIF != null && super.commandManager.canExecute(this) && copyCommandIF.canCopy();
  }

  public boolean executeCommand() {
    if (super.mementoImplementor != null) {
      // The snapshot comes before copy(), so the memento holds the state from before the copy.
      super.memento = super.mementoImplementor.createMemento(this);
    }
    return copyCommandIF.copy();
  }

  public boolean undo() {
    // The boolean from setMemento becomes the result of undo.
    if (canUndo() && super.mementoImplementor != null) {
      return super.mementoImplementor.setMemento(super.memento);
    }
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
