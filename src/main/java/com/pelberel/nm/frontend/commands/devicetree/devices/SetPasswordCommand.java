/*
 * Connects a SetPasswordCommandIF target to the command system. canExecute needs three things to
 * hold: a target is present, the CommandManager accepts this command, and canSetPassword returns
 * true. executeCommand saves a memento through the optional MementoImplementor, then calls
 * setPassword and returns its boolean. undo feeds the saved memento back to the implementor.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class SetPasswordCommand extends Command {

  /**
   * Static keys shared by all SetPasswordCommand objects; the third entry is null.
   */
  static StringResources stringResources = new StringResources("IDM_SETPASSWORD",
      "IDHH_SETPASSWORD", null);

  SetPasswordCommandIF setPasswordCommandIF;

  public SetPasswordCommand(CommandManager commandManager,
      SetPasswordCommandIF setPasswordCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.setPasswordCommandIF = setPasswordCommandIF;
  }

  public boolean canExecute() {
    // Because && short-circuits, a null target yields false at once, and canSetPassword runs only
    // after the manager has allowed the command.
    return ((setPasswordCommandIF != null) && super.commandManager.canExecute(this) && setPasswordCommandIF
        .canSetPassword());
  }

  public boolean executeCommand() {
    // A snapshot is taken ahead of setPassword so it records the state from before the change;
    // with a null implementor the memento is left as it was.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return setPasswordCommandIF.setPassword();
  }

  public boolean undo() {
    // Undo succeeds only through setMemento; a false canUndo or a missing implementor gives false.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
