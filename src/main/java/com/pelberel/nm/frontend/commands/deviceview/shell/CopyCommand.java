/*
 * Wraps a CopyCommandIF delegate as a Command that the manager can enable, run and undo, with undo
 * handled by a memento rather than by the delegate.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CopyCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_COPY", "IDHH_COPY", null);

    CopyCommandIF copyCommandIF;

    public CopyCommand(CommandManager commandManager, CopyCommandIF copyCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.copyCommandIF = copyCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // Short-circuit order keeps a null delegate from being called and skips the manager check.
        return (copyCommandIF != null && super.commandManager.canExecute(this) && copyCommandIF.canCopy());
    }

    public boolean executeCommand() {
        // The memento is requested before copy runs, so it can reflect the earlier state.
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return copyCommandIF.copy();
    }

    public boolean undo() {
        // With no implementor, undo reports false without touching the memento.
        if (canUndo() && super.mementoImplementor != null) {
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }

    public StringResources getStringResources() {
        return stringResources;
    }
}
