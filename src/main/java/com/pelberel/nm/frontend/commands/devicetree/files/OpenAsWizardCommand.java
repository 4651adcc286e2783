/*
 * Connects an OpenAsWizardCommandIF target to the Command framework through canOpenAsWizard and
 * openAsWizard. The command is enabled only if the target is non-null, the CommandManager approves
 * and canOpenAsWizard holds. Execution first records a memento when a MementoImplementor was
 * given, then returns openAsWizard's boolean. Undo passes the recorded memento back.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class OpenAsWizardCommand extends Command {

  /**
   * Static, so all OpenAsWizardCommand instances share these keys; the third key is null.
   */
  static StringResources stringResources = new StringResources("IDM_OPENASWIZARD",
      "IDHH_OPENASWIZARD", null);

  OpenAsWizardCommandIF openAsWizardCommandIF;

  public OpenAsWizardCommand(CommandManager commandManager,
      OpenAsWizardCommandIF openAsWizardCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.openAsWizardCommandIF = openAsWizardCommandIF;
  }

  public boolean canExecute() {
    // Left-to-right evaluation: a null target gives false immediately, and canOpenAsWizard is
    // asked only after the manager allows the command.
    return ((openAsWizardCommandIF != null) && super.commandManager.canExecute(this) && openAsWizardCommandIF
        .canOpenAsWizard());
  }

  public boolean executeCommand() {
    // The memento is saved before openAsWizard runs, so it reflects the earlier state; nothing is
    // saved without an implementor.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return openAsWizardCommandIF.openAsWizard();
  }

  public boolean undo() {
    // A false canUndo or a null implementor gives false; otherwise setMemento determines the
    // result.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
