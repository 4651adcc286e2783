/*
 * Wraps a file-removal action, delegating enablement and the removal itself to a
 * RemoveFileCommandIF, while the command manager also gets a veto. The static resources carry the
 * close keys and are shared by every instance.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class RemoveFileCommand extends Command {
    static StringResources stringResources = new StringResources(
        "IDM_CLOSE",
        "IDHH_CLOSE",
        null);
    RemoveFileCommandIF removeFileCommandIF;
    public boolean canExecute() {
        return removeFileCommandIF != null &&
               super.commandManager.canExecute(this) &&
               removeFileCommandIF.canRemoveFile();
    }
    public RemoveFileCommand(CommandManager commandManager,
                      RemoveFileCommandIF removeFileCommandIF,
                      MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.removeFileCommandIF = removeFileCommandIF;
    }
    /**
     * The snapshot is taken before removeFile() so undo can restore the prior state; without an
     * implementor the memento field is left untouched.
     */
    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return removeFileCommandIF.removeFile();
    }
    /**
     * Returns false unless canUndo() agrees and an implementor exists; otherwise reports
     * setMemento's result.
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
