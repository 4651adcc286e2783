/*
 * Ties an open action to the shared command framework. Enablement and the action itself go to an
 * OpenCommandIF, and undo uses the inherited memento fields. When a memento implementor is set,
 * state is captured before the delegate runs so undo can restore it.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class OpenCommand extends Command {
    static StringResources stringResources = new StringResources(
        "IDM_OPEN",
        "IDHH_OPEN",
        null);
    OpenCommandIF openCommandIF;
    /**
     * Short-circuit order matters: a null delegate returns false before any call, and canOpen()
     * runs only once the manager approves.
     */
    public boolean canExecute() {
        return openCommandIF != null &&
               super.commandManager.canExecute(this) &&
               openCommandIF.canOpen();
    }
    public OpenCommand(CommandManager commandManager,
                      OpenCommandIF openCommandIF,
                      MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.openCommandIF = openCommandIF;
    }
    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return openCommandIF.open();
    }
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
