/*
 * Wraps a paste action: a PasteCommandIF reports whether pasting is possible and performs it,
 * while an optional memento implementor records state beforehand for undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class PasteCommand extends Command {
  static StringResources stringResources = new StringResources(
      "IDM_PASTE",
      "IDHH_PASTE",
      null,
      "IDSC_PASTE");
  PasteCommandIF pasteCommandIF;
  /**
   * Stops at the first false: missing delegate, manager refusal, then canPaste().
   */
  public boolean canExecute() {
    return pasteCommandIF != null &&
           super.commandManager.canExecute(this) &&
           pasteCommandIF.canPaste();
  }
  public PasteCommand(CommandManager commandManager,
                      PasteCommandIF pasteCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.pasteCommandIF = pasteCommandIF;
    super.mementoImplementor = mementoImplementor;
  }
  /**
   * Taking the memento before paste() means undo returns to the pre-paste state; a null
   * implementor skips it.
   */
  public boolean executeCommand() {
    if (super.mementoImplementor != null)
      super.memento = super.mementoImplementor.createMemento(this);
    return pasteCommandIF.paste();
  }
  /**
   * Returns setMemento's result, or false when canUndo() fails or no implementor is set.
   */
  public boolean undo() {
    if (canUndo() &&
        super.mementoImplementor != null)
      return super.mementoImplementor.setMemento(super.memento);

    return false;
  }
  public StringResources getStringResources() {
    return stringResources;
  }
}
