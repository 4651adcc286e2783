/*
 * Properties command built like the other tree commands: canExecute combines the CommandManager's
 * verdict with the PropertiesCommandIF's canProperties, executeCommand records a memento when an
 * implementor exists and then calls properties, and undo restores that memento.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class PropertiesCommand extends Command {
  static StringResources stringResources =
      new StringResources("IDM_PROPERTIES", "IDHH_PROPERTIES", null);
  PropertiesCommandIF propertiesCommandIF;

  public PropertiesCommand(CommandManager commandManager, PropertiesCommandIF propertiesCommandIF,
                           MementoImplementor mementoImplementor) {
    super(commandManager);
    // Stored in the inherited field that executeCommand and undo both read.
    super.mementoImplementor = mementoImplementor;
    this.propertiesCommandIF = propertiesCommandIF;
  }

  public boolean canExecute() {
    // Evaluated left to right so no call reaches a null delegate.
    return propertiesCommandIF != null && super.commandManager.canExecute(this)
        && propertiesCommandIF.canProperties();
  }

  public boolean executeCommand() {
    // The memento is taken first, so it reflects state before properties() runs.
    if (super.mementoImplementor != null) {
      super.memento = super.mementoImplementor.createMemento(this);
    }
    return propertiesCommandIF.properties();
  }

  public boolean undo() {
    // Requires canUndo and an implementor; otherwise returns false and nothing is restored.
    if (canUndo() && super.mementoImplementor != null) {
      return super.mementoImplementor.setMemento(super.memento);
    }
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
