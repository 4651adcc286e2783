/*
 * Turns a NewCommandIF target into a command, calling its canNew and New methods. Enabling
 * requires a target, CommandManager approval and canNew, checked in that order. Execution saves a
 * memento when an implementor exists and then calls New. Undo restores through setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class NewCommand extends Command {

  /**
   * Unlike the other commands shown, this one passes a fourth key, IDSC_NEW, to StringResources;
   * NewPopupCommand uses the identical four keys.
   */
  static StringResources stringResources = new StringResources("IDM_NEW", "IDHH_NEW", null,
      "IDSC_NEW");

  NewCommandIF newCommandIF;

  public NewCommand(CommandManager commandManager, NewCommandIF newCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.newCommandIF = newCommandIF;
  }

  public boolean canExecute() {
    // A null newCommandIF makes this false without calling the manager or canNew.
    return ((newCommandIF != null) && super.commandManager.canExecute(this) && newCommandIF
        .canNew());
  }

  public boolean executeCommand() {
    // The snapshot is taken before New runs, so undo has the earlier state; with no implementor
    // nothing is saved.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return newCommandIF.New();
  }

  public boolean undo() {
    // Returns setMemento's result for the stored memento, or false if canUndo fails or the
    // implementor is null.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
