/*
 * Paste command that forwards its guard and action to a PasteCommandIF and keeps a memento from
 * the MementoImplementor so undo can restore the state seen just before the paste.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class PasteCommand extends Command {
  static StringResources stringResources = new StringResources("IDM_PASTE", "IDHH_PASTE", null);

  PasteCommandIF pasteCommandIF;

  public PasteCommand(CommandManager commandManager, PasteCommandIF pasteCommandIF,
                      MementoImplementor mementoImplementor) {
    super(commandManager);
    this.pasteCommandIF = pasteCommandIF;
    super.mementoImplementor = mementoImplementor;
  }

  public boolean canExecute() {
    // True only when the delegate is non-null, the CommandManager permits this command, and
    // canPaste agrees.
    return pasteCommandIF != null && super.commandManager.canExecute(this)
        && pasteCommandIF.canPaste();
  }

  public boolean executeCommand() {
    // The snapshot precedes paste(), so undo goes back to the pre-paste state.
    if (super.mementoImplementor != null) {
      super.memento = super.mementoImplementor.createMemento(this);
    }
    return pasteCommandIF.paste();
  }

  public boolean undo() {
    // Whatever setMemento reports is returned; a missing implementor or a false canUndo gives
    // false.
    if (canUndo() && super.mementoImplementor != null) {
      return super.mementoImplementor.setMemento(super.memento);
    }
    return false;
  }

  public StringResources getStringResources() {
    return stringResources;
  }
}
