/*
 * Adapts an OpenAsIconCommandIF target as a command that can be undone. Enabling checks, in order,
 * that the target is non-null, that the CommandManager accepts this command and that canOpenAsIcon
 * holds. Execution optionally saves a memento and then delegates to openAsIcon. Undo returns the
 * saved memento to the implementor.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class OpenAsIconCommand extends Command {

  /**
   * Shared static keys; the help key string is IDHH_OPENICON, and the third key is null.
   */
  static StringResources stringResources = new StringResources("IDM_OPENASICON", "IDHH_OPENICON",
      null);

  OpenAsIconCommandIF openAsIconCommandIF;

  public OpenAsIconCommand(CommandManager commandManager,
      OpenAsIconCommandIF openAsIconCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.openAsIconCommandIF = openAsIconCommandIF;
  }

  public boolean canExecute() {
    // && evaluation stops at the first false, so a null target never reaches canOpenAsIcon.
    return ((openAsIconCommandIF != null) && super.commandManager.canExecute(this) && openAsIconCommandIF
        .canOpenAsIcon());
  }

  public boolean executeCommand() {
    // The snapshot comes before openAsIcon so it holds the state from before opening; it is
    // skipped when there is no implementor.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return openAsIconCommandIF.openAsIcon();
  }

  public boolean undo() {
    // Undo goes through setMemento only if canUndo is true and an implementor exists; otherwise it
    // returns false.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
