/*
 * Turns a DeleteCommandIF delegate into a Command. The manager and the delegate jointly gate
 * execution, and undo restores a memento captured just before the delete.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class DeleteCommand extends Command {
    /**
     * One resource set per class, shared across instances.
     */
    static StringResources stringResources = new StringResources("IDM_DELETE", "IDHH_DELETE", null);

    DeleteCommandIF deleteCommandIF;

    public DeleteCommand(CommandManager commandManager, DeleteCommandIF deleteCommandIF,
                         MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.deleteCommandIF = deleteCommandIF;
    }

    public boolean canExecute() {
        // Evaluation stops at the first false term, so the delegate is never queried when null.
        return (deleteCommandIF != null && super.commandManager.canExecute(this) && deleteCommandIF.canDelete());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return deleteCommandIF.delete();
    }

    public boolean undo() {
        if (canUndo() && super.mementoImplementor != null) {
            // Returns whatever setMemento reports; false if canUndo fails or no implementor was
            // given.
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }


    public StringResources getStringResources() {
        return stringResources;
    }
}
