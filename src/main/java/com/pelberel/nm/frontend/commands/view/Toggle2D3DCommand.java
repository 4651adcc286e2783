/*
 * Wraps a 2D/3D toggle as an undoable command. canExecute checks both the command manager and the
 * supplied Toggle2D3DCommandIF target. executeCommand snapshots state through the optional memento
 * implementor and then delegates to the target. undo restores that snapshot.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class Toggle2D3DCommand extends Command {
  static StringResources stringResources = new StringResources("IDM_VIEWTOGGLE2D3D",
      "IDHH_VIEWTOGGLE2D3D", null);
  Toggle2D3DCommandIF toggle2D3DCommandIF;

  public Toggle2D3DCommand(CommandManager commandManager, Toggle2D3DCommandIF toggle2D3DCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.toggle2D3DCommandIF = toggle2D3DCommandIF;
    this.mementoImplementor = mementoImplementor;
  }
  @Override
  public boolean canExecute() {
    // The null check comes first, so short-circuiting keeps the target from being called when none
    // was supplied.
    return toggle2D3DCommandIF != null && commandManager.canExecute(this) && toggle2D3DCommandIF.canToggle2D3D();
  }
  @Override
  public boolean executeCommand() {
    // The snapshot is taken before toggling so that undo returns to the state from before this
    // call.
    if (mementoImplementor != null)
      memento = mementoImplementor.createMemento(this);
    return toggle2D3DCommandIF.toggle2D3D();
  }
  @Override
  public boolean undo() {
    // With no memento implementor there is nothing to restore, so undo reports false.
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
