/*
 * Binds an OpenAsGraphCommandIF target to the command framework through canOpenAsGraph and
 * openAsGraph. canExecute requires a target, approval from the CommandManager and canOpenAsGraph,
 * in that order. executeCommand records a memento first when an implementor exists, then returns
 * openAsGraph's result. undo sends the recorded memento back through setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class OpenAsGraphCommand extends Command {

  /**
   * Static keys shared by all OpenAsGraphCommand instances; note that the help key string is
   * IDHH_OPENGRAPH, not IDHH_OPENASGRAPH.
   */
  static StringResources stringResources = new StringResources("IDM_OPENASGRAPH",
      "IDHH_OPENGRAPH", null);

  OpenAsGraphCommandIF openAsGraphCommandIF;

  public OpenAsGraphCommand(CommandManager commandManager,
      OpenAsGraphCommandIF openAsGraphCommandIF, MementoImplementor mementoImplementor) {
    super(commandManager);
    super.mementoImplementor = mementoImplementor;
    this.openAsGraphCommandIF = openAsGraphCommandIF;
  }

  public boolean canExecute() {
    // A null target makes the result false immediately; the manager is asked before
    // canOpenAsGraph.
    return ((openAsGraphCommandIF != null) && super.commandManager.canExecute(this) && openAsGraphCommandIF
        .canOpenAsGraph());
  }

  public boolean executeCommand() {
    // The memento is created before openAsGraph runs; without an implementor nothing is recorded.
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return openAsGraphCommandIF.openAsGraph();
  }

  public boolean undo() {
    // Returns false unless canUndo holds and an implementor is present; then setMemento's result
    // is returned.
    return ((canUndo() && (super.mementoImplementor != null)) ? super.mementoImplementor
        .setMemento(super.memento) : false);
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
