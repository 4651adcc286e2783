/*
 * Adapts an InsertPopupCommandIF target, held in the field addPopupCommandIF, as a command that
 * can be undone. It is enabled when the target is present, the CommandManager agrees and
 * canAddPopupFile holds. On execution it stores a memento through the optional implementor and
 * then calls addPopupFile. Undo gives the memento back.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class InsertPopupCommand extends Command {

  /**
   * Uses exactly the same resource keys as InsertCommand, so the two commands share their menu and
   * help identifiers.
   */
  static StringResources stringResources = new StringResources("IDM_INSERT", "IDHH_INSERT", null);

  InsertPopupCommandIF addPopupCommandIF;

  public InsertPopupCommand(CommandManager commandManager,
      InsertPopupCommandIF addPopupCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.addPopupCommandIF = addPopupCommandIF;
  }

  public boolean canExecute() {
    // The null check guards the later call; the manager is asked before canAddPopupFile.
    return ((addPopupCommandIF != null) && super.commandManager.canExecute(this) && addPopupCommandIF
        .canAddPopupFile());
  }

  public boolean executeCommand() {
    // The memento is taken before addPopupFile changes anything; it is not written when no
    // implementor was supplied.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return addPopupCommandIF.addPopupFile();
  }

  public boolean undo() {
    // setMemento is called only when canUndo is true and an implementor exists; otherwise the
    // result is false.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
