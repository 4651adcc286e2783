/*
 * Wraps a HelpContentsCommandIF delegate as a Command. The delegate reports availability and
 * performs the action, while undo relies on a memento from the supplied implementor.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpContentsCommand extends Command {
    /**
     * The third identifier is passed as null; the same StringResources object serves every
     * instance.
     */
    static StringResources stringResources = new StringResources("IDM_HELPCONTENTS", "IDHH_HELPCONTENTS", null);

    HelpContentsCommandIF helpContentsCommandIF;

    public HelpContentsCommand(CommandManager commandManager, HelpContentsCommandIF helpContentsCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpContentsCommandIF = helpContentsCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // This order avoids calling canHelpContents on a null delegate.
        return (helpContentsCommandIF != null && super.commandManager.canExecute(this) && helpContentsCommandIF.canHelpContents());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return helpContentsCommandIF.helpContents();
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
