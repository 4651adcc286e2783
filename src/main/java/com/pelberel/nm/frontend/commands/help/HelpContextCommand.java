/*
 * Adapts a HelpContextCommandIF delegate to the command framework, so the command manager can
 * query availability, run helpContext and attempt an undo through a memento.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpContextCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_HELPCONTEXT", "IDHH_HELPCONTEXT", null);

    HelpContextCommandIF helpContextCommandIF;

    public HelpContextCommand(CommandManager commandManager, HelpContextCommandIF helpContextCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpContextCommandIF = helpContextCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // False if the delegate is null, the manager refuses, or canHelpContext returns false,
        // checked in that order.
        return (helpContextCommandIF != null && super.commandManager.canExecute(this) && helpContextCommandIF.canHelpContext());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return helpContextCommandIF.helpContext();
    }

    public boolean undo() {
        // Relies on the inherited canUndo plus a non-null implementor.
        if (canUndo() && super.mementoImplementor != null) {
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }


    public StringResources getStringResources() {
        return stringResources;
    }
}
