/*
 * Wraps an InsertCommandIF target, whose canAddFile and addFile methods back this command.
 * canExecute checks for a target, then asks the CommandManager, then asks canAddFile.
 * executeCommand snapshots state through the optional MementoImplementor before calling addFile.
 * undo returns that snapshot through setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class InsertCommand extends Command {

  /**
   * Shared static keys for all InsertCommand instances, with the third key null;
   * InsertPopupCommand uses the same two keys.
   */
  static StringResources stringResources = new StringResources("IDM_INSERT", "IDHH_INSERT", null);

  InsertCommandIF insertCommandIF;

  public InsertCommand(CommandManager commandManager, InsertCommandIF insertCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.insertCommandIF = insertCommandIF;
  }

  public boolean canExecute() {
    // Evaluated left to right: a missing target gives false, and canAddFile is reached only after
    // the manager approves.
    return ((insertCommandIF != null) && super.commandManager.canExecute(this) && insertCommandIF
        .canAddFile());
  }

  public boolean executeCommand() {
    // The snapshot precedes addFile so it holds the state from before the insert; without an
    // implementor this step is skipped.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return insertCommandIF.addFile();
  }

  public boolean undo() {
    // Gives false when canUndo fails or no implementor is set; otherwise it returns the result of
    // setMemento.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
