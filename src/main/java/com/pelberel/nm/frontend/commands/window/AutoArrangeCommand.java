/*
 * Wraps an auto-arrange operation in the command framework so it can be enabled, run and undone.
 * canExecute needs a target, the manager's approval and the target's own check, while
 * executeCommand snapshots state through the memento implementor before delegating, and undo
 * restores that snapshot.
 */
package com.pelberel.nm.frontend.commands.window;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

/**
 * <p>Title: Auto Arrange Command Class</p>
 * <p>Description: Provide support for the Auto Arrange Command.</p>
 */

public class AutoArrangeCommand extends Command {

    static StringResources stringResources = new StringResources("IDM_AUTOARRANGE", "IDHH_AUTOARRANGE", null);
    /**
     * The object that performs the arrangement; when null, canExecute returns false.
     */
    AutoArrangeCommandIF autoArrangeCommandIF;

    public AutoArrangeCommand(CommandManager commandManager, AutoArrangeCommandIF autoArrangeCommandIF, MementoImplementor mementoImplementor) {
        super (commandManager);
        this.autoArrangeCommandIF = autoArrangeCommandIF;
        this.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        if (autoArrangeCommandIF != null && super.commandManager.canExecute(this) && autoArrangeCommandIF.canAutoArrange()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean executeCommand() {
        if (mementoImplementor != null) {
            // The snapshot is taken before autoArrange runs so undo can restore the earlier state;
            // with no implementor no memento is stored and undo returns false.
            memento = mementoImplementor.createMemento(this);
        }

        return autoArrangeCommandIF.autoArrange();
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
