/*
 * Exposes a CutCommandIF delegate as a Command. The delegate decides availability and performs the
 * cut, and the memento implementor, if any, supports undo.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CutCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_CUT", "IDHH_CUT", null);

    CutCommandIF cutCommandIF;

    public CutCommand(CommandManager commandManager, CutCommandIF cutCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.cutCommandIF = cutCommandIF;
    }

    public boolean canExecute() {
        // All three conditions must hold; a null delegate stops evaluation before the manager is
        // consulted.
        return (cutCommandIF != null && super.commandManager.canExecute(this) && cutCommandIF.canCut());
    }

    public boolean executeCommand() {
        // Without an implementor no memento is captured, and undo later returns false.
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        // The delegate's result becomes the command's result.
        return cutCommandIF.cut();
    }

    public boolean undo() {
        if (canUndo() && super.mementoImplementor != null) {
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }

    public StringResources getStringResources() {
        return stringResources;
    }
}
