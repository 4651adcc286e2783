/*
 * Wraps a command as an AWT menu item. setCommand copies the label and the optional shortcut from
 * the command's string resources, update enables the item only while the command can execute, and
 * a click runs the command. When the item belongs to an AutoPopupMenu, the click first walks up to
 * the outermost menu and detaches it from its parent component.
 */
package com.pelberel.nm.frontend.menus;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * A menu item that takes its label and accelerator keys from a command.
 */
public class AutoMenuCommand extends MenuItem implements ActionListener {

  Command command;
  AutoPopupMenu parentMenu;
  /**
   * Class of the held command, or null when there is none; isYourCommand compares against it by
   * identity.
   */
  Class commandClass;

  public AutoMenuCommand(AutoPopupMenu parentMenu, Command command) {
    this.parentMenu = parentMenu;
    setCommand(command);
    this.addActionListener(this);
  }

  public AutoMenuCommand(Command command) {
    this(null, command);
  }

  public boolean setCommand(Command command) {
    // Only a command of the same class can replace the one already held; on a mismatch the item is
    // left unchanged and false is returned.
    if (this.command != null && command.getClass() != this.command.getClass())
      return false;
    this.command = command;
    commandClass = command != null ? command.getClass() : null;

    if (command != null) {
      setLabel(ResUtil.get(command.getStringResources().getMenuStringID()));

      if (command.getStringResources().getMenuShortcutID() != null) {
        MenuShortcut menuShortcut = (MenuShortcut) ResUtil.getObject(
          command.getStringResources().getMenuShortcutID()
        );
        // The shortcut is set only when the resource yields a MenuShortcut; otherwise the item
        // keeps its current one.
        if (menuShortcut != null)
        setShortcut(menuShortcut);
      }
    }
    // Re-evaluates the enabled state against the new command.
    update();
    return true;
  }

  public Command getCommand() {
    return command;
  }

  public boolean isYourCommand(Class c) {
    return c == commandClass;
  }

  /**
   * update the menu by enabling or disabling it according to whether or not its
   * command can be executed.
   */
  public void update() {
    this.setEnabled(command != null && command.canExecute());
  }

  public void actionPerformed(ActionEvent e) {
    if (getParent() != null && getParent() instanceof Component) {
      DialogUtil.waitOn((Component) getParent());
    }
    if (parentMenu != null) {
      MenuComponent popup = parentMenu;
      // Climbs to the topmost Menu, so a click in a submenu built by addPopup removes the whole
      // popup tree from its component, not just the submenu.
      while (popup.getParent() instanceof Menu)
        popup = (Menu) popup.getParent();
      popup.getParent().remove(popup);
    }

    execute();
  }

  public boolean execute() {
    // Returns false when there is no command; otherwise returns the command's own execute result.
    return command != null && command.execute();
  }

  public String getHelpHint() {
    return ResUtil.get(command.getStringResources().getHelpHintID());
  }
}
