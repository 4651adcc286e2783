/*
 * Presents the icons view as an undoable command. It runs only when a ViewIconsCommandIF target
 * exists and both the command manager and canViewIcons allow it. It captures a memento beforehand
 * if an implementor was supplied, and undo restores it.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ViewIconsCommand extends Command {
  static StringResources stringResources = new StringResources("IDM_VIEWICONS", "IDHH_VIEWICONS",
      null);
  ViewIconsCommandIF viewIconsCommandIF;

  public ViewIconsCommand(CommandManager commandManager, ViewIconsCommandIF viewIconsCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.viewIconsCommandIF = viewIconsCommandIF;
    this.mementoImplementor = mementoImplementor;
  }
  @Override
  public boolean canExecute() {
    // Checking null first prevents calling canViewIcons on a missing target.
    return viewIconsCommandIF != null && commandManager.canExecute(this) && viewIconsCommandIF.canViewIcons();
  }
  @Override
  public boolean executeCommand() {
    // The state is captured before viewIcons so that undo has the prior state to return to.
    if (mementoImplementor != null)
      memento = mementoImplementor.createMemento(this);
    return viewIconsCommandIF.viewIcons();
  }
  @Override
  public boolean undo() {
    // Returns false when canUndo denies it or no implementor exists.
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
