/*
 * Bridges a HelpGlossaryCommandIF delegate into the Command framework. The delegate supplies
 * availability and the glossary action, and a memento implementor, when present, supplies undo.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpGlossaryCommand extends Command {
    /**
     * Static, so every HelpGlossaryCommand shares these resource identifiers.
     */
    static StringResources stringResources = new StringResources("IDM_HELPGLOSSARY", "IDHH_HELPGLOSSARY", null);

    HelpGlossaryCommandIF helpGlossaryCommandIF;

    public HelpGlossaryCommand(CommandManager commandManager, HelpGlossaryCommandIF helpGlossaryCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpGlossaryCommandIF = helpGlossaryCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // A null delegate short-circuits to false before the command manager is asked.
        return (helpGlossaryCommandIF != null && super.commandManager.canExecute(this) && helpGlossaryCommandIF.canHelpGlossary());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return helpGlossaryCommandIF.helpGlossary();
    }

    public boolean undo() {
        if (canUndo() && super.mementoImplementor != null) {
            // The result is whatever setMemento reports.
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }


    public StringResources getStringResources() {
        return stringResources;
    }
}
