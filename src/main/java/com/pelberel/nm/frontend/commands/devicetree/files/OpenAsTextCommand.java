/*
 * Wraps an OpenAsTextCommandIF target, calling canOpenAsText and openAsText. canExecute needs a
 * non-null target, CommandManager approval and a true canOpenAsText, checked left to right.
 * executeCommand saves a memento through the optional MementoImplementor before calling
 * openAsText. undo gives that memento back through setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class OpenAsTextCommand extends Command {

  /**
   * Static resource keys shared by every OpenAsTextCommand; the third key is null.
   */
  static StringResources stringResources = new StringResources("IDM_OPENASTEXT",
      "IDHH_OPENASTEXT", null);

  OpenAsTextCommandIF openAsTextCommandIF;

  public OpenAsTextCommand(CommandManager commandManager,
      OpenAsTextCommandIF openAsTextCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.openAsTextCommandIF = openAsTextCommandIF;
  }

  public boolean canExecute() {
    // The null test must stay first, or a missing target would throw when canOpenAsText is called.
    return ((openAsTextCommandIF != null) && super.commandManager.canExecute(this) && openAsTextCommandIF
        .canOpenAsText());
  }

  public boolean executeCommand() {
    // Taking the memento before openAsText keeps the state from before the action; with no
    // implementor the memento is not set.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return openAsTextCommandIF.openAsText();
  }

  public boolean undo() {
    // Returns setMemento's result for the stored memento, or false when canUndo fails or no
    // implementor exists.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
