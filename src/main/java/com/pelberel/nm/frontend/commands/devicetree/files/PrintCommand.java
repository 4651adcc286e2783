/*
 * Wraps a print action in the command framework: a PrintCommandIF decides enablement and does the
 * printing, and the inherited memento fields support undo. The static resources take a fourth key
 * beyond what the open, remove and save-as commands pass, and every PrintCommand shares that one
 * instance.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class PrintCommand extends Command {
    static StringResources stringResources = new StringResources(
        "IDM_PRINT",
        "IDHH_PRINT",
        null,
        "IDSC_PRINT");
    PrintCommandIF printCommandIF;
    /**
     * Evaluates left to right and stops early, so canPrint() is never called on a null delegate or
     * when the manager refuses.
     */
    public boolean canExecute() {
        return printCommandIF != null &&
               super.commandManager.canExecute(this) &&
               printCommandIF.canPrint();
    }
    public PrintCommand(CommandManager commandManager,
                      PrintCommandIF printCommandIF,
                      MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.printCommandIF = printCommandIF;
    }
    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return printCommandIF.print();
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
