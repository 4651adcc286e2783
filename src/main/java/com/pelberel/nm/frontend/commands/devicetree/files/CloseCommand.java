/*
 * Maps a CloseCommandIF target onto the Command framework; despite the command's name, it calls
 * canRemoveFile and removeFile. The command is enabled only when the target is non-null, the
 * CommandManager allows it and canRemoveFile holds. Execution saves a memento first when an
 * implementor exists, and undo passes it back.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CloseCommand extends Command {

  /**
   * Static, so the keys are shared across every CloseCommand; the third key is null.
   */
  static StringResources stringResources = new StringResources("IDM_CLOSE", "IDHH_CLOSE", null);

  CloseCommandIF closeCommandIF;

  public CloseCommand(CommandManager commandManager, CloseCommandIF closeCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.closeCommandIF = closeCommandIF;
  }

  public boolean canExecute() {
    // A null target ends the check with false before the manager or canRemoveFile is called.
    return ((closeCommandIF != null) && super.commandManager.canExecute(this) && closeCommandIF
        .canRemoveFile());
  }

  public boolean executeCommand() {
    // The memento is recorded before removeFile runs, so it reflects the state prior to the
    // action; without an implementor none is stored.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return closeCommandIF.removeFile();
  }

  public boolean undo() {
    // Returns false unless canUndo holds and an implementor exists, in which case setMemento
    // decides the result.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
