/*
 * Wraps a NewPopupCommandIF target as a command. It is enabled only when the target is non-null,
 * the CommandManager allows this command and canNewPopup holds, evaluated left to right.
 * executeCommand first saves a memento through the optional MementoImplementor and then calls
 * newPopup. undo passes the saved memento to setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class NewPopupCommand extends Command {

  /**
   * Shares all four resource keys, including IDSC_NEW, with NewCommand.
   */
  static StringResources stringResources = new StringResources("IDM_NEW", "IDHH_NEW", null,
      "IDSC_NEW");

  NewPopupCommandIF newPopupCommandIF;

  public NewPopupCommand(CommandManager commandManager, NewPopupCommandIF newPopupCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.newPopupCommandIF = newPopupCommandIF;
  }

  public boolean canExecute() {
    // Short-circuiting prevents a call on a null target, and canNewPopup runs last, only after the
    // manager approves.
    return ((newPopupCommandIF != null) && super.commandManager.canExecute(this) && newPopupCommandIF
        .canNewPopup());
  }

  public boolean executeCommand() {
    // The state is recorded before newPopup acts; when the implementor is null the memento is left
    // unchanged.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return newPopupCommandIF.newPopup();
  }

  public boolean undo() {
    // Gives false when canUndo is false or there is no implementor; otherwise setMemento's outcome
    // is returned.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
