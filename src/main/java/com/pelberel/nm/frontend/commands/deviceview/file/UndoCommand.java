/*
 * Adapts an UndoCommandIF delegate to the Command framework. The delegate decides availability and
 * performs the action, while undoing this command restores a memento from the supplied
 * implementor.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class UndoCommand extends Command {
    /**
     * Shared by all instances; it carries a fourth identifier that most sibling commands lack.
     */
    static StringResources stringResources = new StringResources("IDM_UNDO", "IDHH_UNDO", null, "IDSC_UNDO");

    UndoCommandIF undoCommandIF;

    public UndoCommand(CommandManager commandManager, UndoCommandIF undoCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.undoCommandIF = undoCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // The null check runs first, so a missing delegate yields false without the manager being
        // called.
        return (undoCommandIF != null && super.commandManager.canExecute(this) && undoCommandIF.canUndo());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return undoCommandIF.undo();
    }

    public boolean undo() {
        // False unless canUndo passes and an implementor exists.
        if (canUndo() && super.mementoImplementor != null) {
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }

    public StringResources getStringResources() {
        return stringResources;
    }
}
