/*
 * Wraps switching to the rear view as a reversible command. canExecute consults the command
 * manager and the ViewRearCommandIF target. executeCommand records a memento when an implementor
 * exists and then calls viewRear. undo applies that memento back.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ViewRearCommand extends Command {
  static StringResources stringResources = new StringResources("IDM_VIEWREAR", "IDHH_VIEWREAR",
      null);
  ViewRearCommandIF viewRearCommandIF;

  public ViewRearCommand(CommandManager commandManager, ViewRearCommandIF viewRearCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.viewRearCommandIF = viewRearCommandIF;
    this.mementoImplementor = mementoImplementor;
  }
  @Override
  public boolean canExecute() {
    // The null test leads, so an absent target yields false without further calls.
    return viewRearCommandIF != null && commandManager.canExecute(this) && viewRearCommandIF.canViewRear();
  }
  @Override
  public boolean executeCommand() {
    // Recording before viewRear lets undo restore the state that preceded it.
    if (mementoImplementor != null)
      memento = mementoImplementor.createMemento(this);
    return viewRearCommandIF.viewRear();
  }
  @Override
  public boolean undo() {
    // Undo is refused, returning false, if canUndo fails or no implementor is set.
    if (canUndo() && mementoImplementor != null)
      return mementoImplementor.setMemento(memento);
    else
      return false;
  }
  @Override
  public StringResources getStringResources() {
    return stringResources;
  }
}
