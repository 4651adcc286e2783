/*
 * Runs maximise-right as an undoable command. canExecute checks the target, the manager and the
 * target's own check, and executeCommand records a memento before calling maximiseRight. undo
 * restores the memento only when canUndo holds and an implementor exists.
 */
package com.pelberel.nm.frontend.commands.window;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class MaximiseRightCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_MAXIMISERIGHT", "IDHH_MAXIMISERIGHT", null);
    MaximiseRightCommandIF maximiseRightCommandIF;

    public MaximiseRightCommand(CommandManager commandManager, MaximiseRightCommandIF maximiseRightCommandIF, MementoImplementor mementoImplementor) {
        super (commandManager);
        this.maximiseRightCommandIF = maximiseRightCommandIF;
        this.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // Short-circuit order means the manager and target are consulted only after the null check
        // passes.
        if (maximiseRightCommandIF != null && super.commandManager.canExecute(this) && maximiseRightCommandIF.canMaximiseRight()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean executeCommand() {
        if (mementoImplementor != null) {
            // Recorded before the change, so undo returns to the state before maximising.
            memento = mementoImplementor.createMemento(this);
        }

        return maximiseRightCommandIF.maximiseRight();
    }

    public boolean undo() {
        if (canUndo() && mementoImplementor != null) {
            return mementoImplementor.setMemento(memento);
        }

        return false;
    }

    public StringResources getStringResources() {
        return stringResources;
    }
}
