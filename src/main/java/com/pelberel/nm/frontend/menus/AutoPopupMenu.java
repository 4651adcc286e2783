/*
 * Builds nested popup menus of command items. addPopup and add(Command) create children that point
 * back to this menu, and show refreshes every item's enabled state, recursing into submenus,
 * before the popup appears. The removeFromParent flag decides whether actionPerformed detaches the
 * popup from its parent after running the chosen command.
 */
package com.pelberel.nm.frontend.menus;

import com.pelberel.nm.frontend.commands.Command;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Popup menu that can hold other AutoMenuCommands or AutoPopupMenus
 */
public class AutoPopupMenu extends PopupMenu implements ActionListener {

  AutoPopupMenu parentMenu;
  String menuString;
  /**
   * The same component is passed to every submenu created through addPopup.
   */
  Component owner;
  boolean removeFromParent = true;

  public AutoPopupMenu(Component owner, String menuString, AutoPopupMenu parentMenu) {
    this.owner = owner;
    this.menuString = menuString;
    this.parentMenu = parentMenu;
  }

  /**
   * Change whether or not the parent ActionListener should delete this popup menu.
   * The default is "true"
   */
   public void setRemoveFromParent(boolean remove) {
     removeFromParent = remove;
   }
   
  public boolean getRemoveFromParent() {
    return removeFromParent;
  }

  public AutoPopupMenu addPopup(String popupName) {
    // The submenu shares the owner and records this menu as its parent, so AutoMenuCommand clicks
    // can climb back to the top popup.
    AutoPopupMenu newMenu = new AutoPopupMenu(owner, popupName, this);
    this.add(newMenu);
    return newMenu;
  }

  public AutoMenuCommand add(AutoMenuCommand autoMenuCommand) {
    // Returns the item so that callers can keep it or chain calls.
    super.add(autoMenuCommand);
    return autoMenuCommand;
  }

  public AutoMenuCommand add(Command command) {
    return add(
      new AutoMenuCommand(this, command)
    );
  }
  
  public String getHelpHint() {
    return null;
  }

  /**
   * Expects the event source to be an AutoMenuCommand; any other source fails the cast.
   */
  public void actionPerformed(ActionEvent e) {
    ((AutoMenuCommand)e.getSource()).execute();
    if (getRemoveFromParent()) {
      getParent().remove(this);
    }
  }

  /**
   * Overridden show() method automatically updates menu before showing it.
   */
  public void show(Component origin, int x, int y) {
    // Refreshes enabled states so that items reflect canExecute at the moment of display.
    updateCommands();
    super.show(origin, x, y);
  }                                 


  public void updateCommands() {                                    
    MenuItem item;
    // Depth-first: command items are updated in place, and nested popups update their own items.
    for (int j = 0; j < getItemCount(); j++) {
      item = getItem(j);
      if (item instanceof AutoMenuCommand) {
        ((AutoMenuCommand)item).update();
      } else {
        if (item instanceof AutoPopupMenu) {
         ((AutoPopupMenu)item).updateCommands();
        }
      }
    }
  }

}
