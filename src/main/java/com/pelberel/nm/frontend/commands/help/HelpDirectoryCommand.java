/*
 * Presents a HelpDirectoryCommandIF delegate as a Command. It is enabled only when the manager and
 * the delegate both agree, executed by calling helpDirectory, and undone by restoring a memento
 * taken beforehand.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class HelpDirectoryCommand extends Command {
    static StringResources stringResources = new StringResources("IDM_HELPDIRECTORY", "IDHH_HELPDIRECTORY", null);

    HelpDirectoryCommandIF helpDirectoryCommandIF;

    public HelpDirectoryCommand(CommandManager commandManager, HelpDirectoryCommandIF helpDirectoryCommandIF, MementoImplementor mementoImplementor) {
        super(commandManager);
        this.helpDirectoryCommandIF = helpDirectoryCommandIF;
        super.mementoImplementor = mementoImplementor;
    }

    public boolean canExecute() {
        return (helpDirectoryCommandIF != null && super.commandManager.canExecute(this) && helpDirectoryCommandIF.canHelpDirectory());
    }

    public boolean executeCommand() {
        // A null implementor skips memento capture; the delegate still runs.
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        // The command succeeds exactly when helpDirectory returns true.
        return helpDirectoryCommandIF.helpDirectory();
    }

    public boolean undo() {
        if (canUndo() && super.mementoImplementor != null) {
            // Returns false rather than attempting a restore when undo is not possible or no
            // implementor exists.
            return super.mementoImplementor.setMemento(super.memento);
        } else
            return false;
    }


    public StringResources getStringResources() {
        return stringResources;
    }
}
