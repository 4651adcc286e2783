/*
 * Exposes the shell view as an undoable command. Whether it runs depends on a ViewShellCommandIF
 * target, the command manager and canViewShell. Before delegating to viewShell it stores a memento
 * when an implementor was provided, so undo can put state back.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ViewShellCommand extends Command {
  static StringResources stringResources = new StringResources("IDM_VIEWSHELL", "IDHH_VIEWSHELL",
      null);
  ViewShellCommandIF viewShellCommandIF;

  public ViewShellCommand(CommandManager commandManager, ViewShellCommandIF viewShellCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.viewShellCommandIF = viewShellCommandIF;
    this.mementoImplementor = mementoImplementor;
  }
  @Override
  public boolean canExecute() {
    // Order matters: the target must be non-null before canViewShell is invoked.
    return viewShellCommandIF != null && commandManager.canExecute(this) && viewShellCommandIF.canViewShell();
  }
  @Override
  public boolean executeCommand() {
    // Storing the memento first means undo reverts to the state from before viewShell.
    if (mementoImplementor != null)
      memento = mementoImplementor.createMemento(this);
    return viewShellCommandIF.viewShell();
  }
  @Override
  public boolean undo() {
    // Without an implementor, undo does nothing and reports false.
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
