/*
 * Makes the switch to the graphic view an undoable command. Availability combines a non-null
 * ViewGraphicCommandIF target, the command manager's check, and canViewGraphic. Execution
 * optionally snapshots state through the memento implementor before delegating to viewGraphic, and
 * undo hands that snapshot back.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ViewGraphicCommand extends Command {
  static StringResources stringResources = new StringResources("IDM_VIEWGRAPHIC",
      "IDHH_VIEWGRAPHIC", null);
  ViewGraphicCommandIF viewGraphicCommandIF;

  public ViewGraphicCommand(CommandManager commandManager, ViewGraphicCommandIF viewGraphicCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.viewGraphicCommandIF = viewGraphicCommandIF;
    this.mementoImplementor = mementoImplementor;
  }
  @Override
  public boolean canExecute() {
    // The three conditions are evaluated left to right, and a missing target stops evaluation at
    // the first.
    return viewGraphicCommandIF != null && commandManager.canExecute(this) && viewGraphicCommandIF.canViewGraphic();
  }
  @Override
  public boolean executeCommand() {
    // The snapshot precedes viewGraphic so that undo reverts to the earlier state.
    if (mementoImplementor != null)
      memento = mementoImplementor.createMemento(this);
    return viewGraphicCommandIF.viewGraphic();
  }
  @Override
  public boolean undo() {
    // Only an existing implementor can restore the memento; otherwise the result is false.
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
