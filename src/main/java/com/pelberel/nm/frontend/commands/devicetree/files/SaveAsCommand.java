/*
 * Wraps a save-as action in the command framework: a SaveAsCommandIF decides whether it is
 * available and performs it, and an optional memento implementor records state for undo.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class SaveAsCommand extends Command {
    static StringResources stringResources = new StringResources(
        "IDM_SAVEAS",
        "IDHH_SAVEAS",
        null);
    SaveAsCommandIF saveAsCommandIF;
    /**
     * The null check comes first so a command built without a delegate reports disabled instead of
     * failing; canSaveAs() is asked last.
     */
    public boolean canExecute() {
        return saveAsCommandIF != null &&
               super.commandManager.canExecute(this) &&
               saveAsCommandIF.canSaveAs();
    }
    public SaveAsCommand(CommandManager commandManager,
                      SaveAsCommandIF saveAsCommandIF,
                      MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.saveAsCommandIF = saveAsCommandIF;
    }
    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return saveAsCommandIF.saveAs();
    }
    /**
     * Restores the memento captured at the last execution, or returns false when undo is not
     * allowed or no implementor was supplied.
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
