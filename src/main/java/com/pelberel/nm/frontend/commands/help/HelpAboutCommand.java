/*
 * Connects a HelpAboutCommandIF delegate to the Command framework. canExecute combines the
 * manager's verdict with canHelpAbout, executeCommand calls helpAbout after requesting a memento,
 * and undo hands that memento back to the implementor.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpAboutCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_HELPABOUT", "IDHH_HELPABOUT", null);

    HelpAboutCommandIF helpAboutCommandIF;

    public HelpAboutCommand(CommandManager commandManager, HelpAboutCommandIF helpAboutCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpAboutCommandIF = helpAboutCommandIF;
        // May be null, in which case executeCommand stores no memento and undo returns false.
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        // The null test precedes both calls, so a missing delegate is reported as unavailable.
        return (helpAboutCommandIF != null && super.commandManager.canExecute(this) && helpAboutCommandIF.canHelpAbout());
    }

    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return helpAboutCommandIF.helpAbout();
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
