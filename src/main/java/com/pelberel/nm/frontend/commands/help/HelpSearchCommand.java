/*
 * Adapts a HelpSearchCommandIF delegate to the Command framework. The manager and the delegate
 * decide availability, helpSearch performs the action, and undo restores a memento captured first.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpSearchCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_HELPSEARCH", "IDHH_HELPSEARCH", null);

    HelpSearchCommandIF helpSearchCommandIF;

    public HelpSearchCommand(CommandManager commandManager, HelpSearchCommandIF helpSearchCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpSearchCommandIF = helpSearchCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // Each condition is evaluated only if the previous ones held, so a null delegate is never
        // dereferenced here.
        return (helpSearchCommandIF != null && super.commandManager.canExecute(this) && helpSearchCommandIF.canHelpSearch());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        // The delegate's boolean is returned unchanged.
        return helpSearchCommandIF.helpSearch();
    }

    public boolean undo() {
        if (canUndo() && super.mementoImplementor != null) {
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }


    public StringResources getStringResources() {
        return stringResources;
    }
}
