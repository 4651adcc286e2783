/*
 * Binds a PasteCommandIF delegate to the command framework, forwarding canPaste and paste and
 * using a memento implementor for undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class PasteCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_PASTE", "IDHH_PASTE", null);

    /**
     * May be null; canExecute then reports false.
     */
    PasteCommandIF pasteCommandIF;

    public PasteCommand(CommandManager commandManager, PasteCommandIF pasteCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.pasteCommandIF = pasteCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        return (pasteCommandIF != null && super.commandManager.canExecute(this) && pasteCommandIF.canPaste());
    }

    public boolean executeCommand() {
        // Capture happens first, so the memento precedes any change the paste makes.
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        // True or false comes straight from the delegate.
        return pasteCommandIF.paste();
    }

    public boolean undo() {
        // Both checks are needed; a null implementor would otherwise be dereferenced.
        if (canUndo() && super.mementoImplementor != null) {
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }

    public StringResources getStringResources() {
        return stringResources;
    }
}
