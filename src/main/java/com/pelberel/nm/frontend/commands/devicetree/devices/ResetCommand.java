/*
 * Turns a ResetCommandIF target into a command. Whether it is enabled depends on a non-null
 * target, on CommandManager.canExecute(this) and on canReset, in that order. Executing it stores a
 * memento when an implementor is present and then delegates to reset. Undo gives that memento back
 * to the implementor.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ResetCommand extends Command {

  /**
   * One static resource set holds the menu and help keys for every ResetCommand; the third
   * argument is null.
   */
  static StringResources stringResources = new StringResources("IDM_RESET", "IDHH_RESET", null);

  ResetCommandIF resetCommandIF;

  public ResetCommand(CommandManager commandManager, ResetCommandIF resetCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.resetCommandIF = resetCommandIF;
  }

  public boolean canExecute() {
    // Short-circuit order: a null target means false, and then the manager must approve before
    // canReset is called.
    return ((resetCommandIF != null) && super.commandManager.canExecute(this) && resetCommandIF
        .canReset());
  }

  public boolean executeCommand() {
    // The state is captured before reset so that undo has the earlier state to restore; this step
    // is skipped when no implementor was given.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return resetCommandIF.reset();
  }

  public boolean undo() {
    // The result of setMemento becomes the undo result; false is returned when canUndo is false or
    // there is no implementor.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
