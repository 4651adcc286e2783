/*
 * Wraps a RebootCommandIF target as a command that can be undone. canExecute enables it only when
 * the shared CommandManager and the target both allow it. executeCommand first takes a snapshot
 * through the optional MementoImplementor and then calls reboot. undo hands that snapshot back to
 * the implementor.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class RebootCommand extends Command {

  /**
   * Static, so all RebootCommand instances share one set of resource keys; the third key is null.
   */
  static StringResources stringResources = new StringResources("IDM_REBOOT", "IDHH_REBOOT",
      null);

  RebootCommandIF rebootCommandIF;

  public RebootCommand(CommandManager commandManager, RebootCommandIF rebootCommandIF,
      MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.rebootCommandIF = rebootCommandIF;
  }

  public boolean canExecute() {
    // The && operators run left to right: a null target returns false before the manager or
    // canReboot is called, and canReboot runs only after the manager approves.
    return ((rebootCommandIF != null) && super.commandManager.canExecute(this) && rebootCommandIF
        .canReboot());
  }

  public boolean executeCommand() {
    // The snapshot is taken before reboot runs, so it holds the state from before the action; with
    // no implementor the memento field is not touched.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return rebootCommandIF.reboot();
  }

  public boolean undo() {
    // Returns false when canUndo fails or no implementor was given; otherwise it returns whatever
    // setMemento reports for the stored memento.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
