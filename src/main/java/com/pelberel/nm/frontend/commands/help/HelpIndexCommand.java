/*
 * Wraps a HelpIndexCommandIF delegate as a Command, forwarding availability and the index action
 * to it and undoing through the memento implementor given at construction.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpIndexCommand extends Command {
    /**
     * Unlike most siblings, this passes four identifiers; the instance is shared across all
     * objects of this class.
     */
    static StringResources stringResources = new StringResources("IDM_HELPINDEX", "IDHH_HELPINDEX", null, "IDSC_HELPINDEX");

    HelpIndexCommandIF helpIndexCommandIF;

    public HelpIndexCommand(CommandManager commandManager, HelpIndexCommandIF helpIndexCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpIndexCommandIF = helpIndexCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // This order guards against calling the delegate when it is null.
        return (helpIndexCommandIF != null && super.commandManager.canExecute(this) && helpIndexCommandIF.canHelpIndex());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return helpIndexCommandIF.helpIndex();
    }

    public boolean undo() {
        if (canUndo() && super.mementoImplementor != null) {
            // False when canUndo fails or there is no implementor to restore with.
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }


    public StringResources getStringResources() {
        return stringResources;
    }
}
