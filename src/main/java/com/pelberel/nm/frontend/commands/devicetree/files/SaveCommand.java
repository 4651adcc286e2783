/*
 * Wraps a save action: enablement requires a delegate, the manager's approval and canSave(), in
 * that order, and execution defers to save() after an optional state snapshot. Its static
 * resources include a fourth key and are shared across instances.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class SaveCommand extends Command {
    static StringResources stringResources = new StringResources(
        "IDM_SAVE",
        "IDHH_SAVE",
        null,
        "IDSC_SAVE");
    SaveCommandIF saveCommandIF;
    public boolean canExecute() {
        return saveCommandIF != null &&
               super.commandManager.canExecute(this) &&
               saveCommandIF.canSave();
    }
    public SaveCommand(CommandManager commandManager,
                      SaveCommandIF saveCommandIF,
                      MementoImplementor mementoImplementor) {
        super(commandManager);
        super.mementoImplementor = mementoImplementor;
        this.saveCommandIF = saveCommandIF;
    }
    /**
     * The memento is created before save() so the recorded state predates the save; undo later
     * hands it back to setMemento.
     */
    public boolean executeCommand() {
        if (super.mementoImplementor != null)
            super.memento = super.mementoImplementor.createMemento(this);
        return saveCommandIF.save();
    }
    /**
     * Yields false whenever canUndo() is false or no implementor exists.
     */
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
