/*
 * Lets a maximise-left operation be enabled, run and undone like any other command. Enabling
 * requires a non-null target, the command manager's consent and canMaximiseLeft, checked in that
 * order. Execution stores a memento first, if an implementor was supplied, then delegates to the
 * target.
 */
package com.pelberel.nm.frontend.commands.window;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

/**
 * <p>Title: Maximise Left Command Class</p>
 * <p>Description: Provide support for the Maximise Left Command.</p>
 */

public class MaximiseLeftCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_MAXIMISELEFT", "IDHH_MAXIMISELEFT", null);
    /**
     * The object that does the maximising; null disables the command through canExecute.
     */
    MaximiseLeftCommandIF maximiseLeftCommandIF;

    public MaximiseLeftCommand(CommandManager commandManager, MaximiseLeftCommandIF maximiseLeftCommandIF, MementoImplementor mementoImplementor) {
        super (commandManager);
        this.maximiseLeftCommandIF = maximiseLeftCommandIF;
        this.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        if (maximiseLeftCommandIF != null && super.commandManager.canExecute(this) && maximiseLeftCommandIF.canMaximiseLeft()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean executeCommand() {
        if (mementoImplementor != null) {
            // Captured before maximiseLeft so the memento holds the pre-change state that undo
            // hands back to setMemento.
            memento = mementoImplementor.createMemento(this);
        }

        return maximiseLeftCommandIF.maximiseLeft();
    }

    public boolean undo() {
        if (canUndo() && mementoImplementor != null) {
            // The result is whatever setMemento reports; false also comes back when canUndo fails
            // or no implementor exists.
            return mementoImplementor.setMemento(memento);
        }

        return false;
    }

    public StringResources getStringResources() {
        return stringResources;
    }
}
