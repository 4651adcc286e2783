package shiva.nm.dialogs.treeview;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 *   All treeNodes derive from this.
 *   All actions relating to trees are possible with or performed using the TreeView dialog.
 */
public abstract class TreeNode implements Cloneable {
	/**
	 * name is used only when tagalong does not implement UsesExtendedName; otherwise the tagalong
	 * supplies every name.
	 */
	String name;
	Image icon;
	protected TreeNodeFolder parent;
	protected int level = 0; // level in tree; level 0 is the root of the tree

	// A tag along Object is not used by TreeView (just another attribute)
	// It is usable by the app anyway it wants to. If UsesExtendedName then the
	// name of the TreeNode is affected.
	Object tagalong;

	TreeNode (String name, Image icon, Object tagalong) {
		this.name   = name;
		this.icon   = icon;
		this.tagalong = tagalong;
	}
	TreeNode (String name, Object tagalong) {
		this.name = name;
		this.tagalong = tagalong;
	}

	/**
	 *   Clones only this TreeNode (not the children if this is a 'folder').
	 *   This does just a shallow copy. So TreeNode classes should do shallow copies
	 *   as well for their 'extra' attributes. Subclasses set the parent to null
	 *   in the clone.
	 */
	public Object clone () throws CloneNotSupportedException {
		// Object.clone copies fields, so name, icon and tagalong are shared with the original.
		// parent still points at the original's parent until a subclass clears it.
		return super.clone();
	}

	/**
	 * Every action is refused here. Subclasses return true only for the actions they permit.
	 */
	public boolean canCut () {
		return false;
	}
	public boolean cut   () {
		return false;
	}

	public boolean canPaste (TreeNode c) {
		return false;
	}
	public boolean paste    (TreeNode c) {
		return false;
	}

	public boolean canCopy () {
		return false;
	}
	public boolean copy () {
		return false;
	}

	public boolean canDelete () {
		return false;
	}
	public boolean delete () {
		return false;
	}

	public boolean canStartDragCopy () {
		return false;
	}
	public boolean startDragCopy () {
		return false;
	}

	public boolean canStartDragMove () {
		return false;
	}
	public boolean startDragMove () {
		return false;
	}

	public boolean canDropCopy (TreeNode c) {
		return false;
	}
	public boolean dropCopy    (TreeNode c) {
		return false;
	}

	public boolean canDropMove (TreeNode c) {
		return false;
	}
	public boolean dropMove    (TreeNode c) {
		return false;
	}

	public void setName (String name) {
		// A null or empty name is ignored and the old name is kept.
		if (name != null && name.length() > 0) {
			this.name = name;
		}
	}

	/**
	 * With an extended name this returns "base - ext"; without one it returns just the base name.
	 * The stored name is ignored whenever tagalong implements UsesExtendedName.
	 */
	public String getName () {
		if (tagalong instanceof UsesExtendedName) {
			UsesExtendedName extname = (UsesExtendedName) tagalong;

			if (extname.getExtendedName() != null) {
				return new String(extname.getBaseName() + " - " + extname.getExtendedName());
			}
			else {
				return extname.getBaseName();
			}

		}
		return name;
	}

	/**
	 *    Call this to get the 'unique' name of the TreeNode Item. i.e.
	 * getName() without the extended name, if any.
	 */
	public String getUniqueName () {
		if (tagalong instanceof UsesExtendedName) {
			UsesExtendedName extname = (UsesExtendedName) tagalong;
			return extname.getBaseName();
		}
		else {
			return name;   // should not be null
		}
	}

	/**
	 * Returns null unless tagalong implements UsesExtendedName.
	 */
	String getPopupString () {
		if (tagalong instanceof UsesExtendedName) {
			UsesExtendedName extname = (UsesExtendedName) tagalong;
			return extname.getPopupString();
		}
		return null;
	}

	/**
	 * This width must match what paintName draws. The base name plus " - " is measured in the
	 * component font, then the extended name in italic at 80% of the size; for example, 12 pt
	 * becomes 9 because the int cast truncates 9.6.
	 */
	public int getNameLength (Component c) {
		Font      fStraight = c.getFont();
		FontMetrics fm = c.getFontMetrics(fStraight);

		if (tagalong instanceof UsesExtendedName) {
			UsesExtendedName extname = (UsesExtendedName) tagalong;
			if (extname.getExtendedName() != null) {
				Font fItalic = new Font(fStraight.getName(), fStraight.getStyle() | Font.ITALIC, (int) (fStraight.getSize() * 0.8));
				String basename = extname.getBaseName() + " - ";
				int width = fm.stringWidth(basename);
				fm = c.getFontMetrics(fItalic);
				return width + fm.stringWidth(extname.getExtendedName());
			}
			else {
				return fm.stringWidth(extname.getBaseName());
			}
		}
		return fm.stringWidth(name);
	}
	/**
	 * The font of g is restored after the italic part, so later drawing keeps the normal font.
	 */
	void paintName (Graphics g, int x, int y) {
		if (tagalong instanceof UsesExtendedName) {
			UsesExtendedName extname = (UsesExtendedName) tagalong;
			if (extname.getExtendedName() != null) {
				Font fStraight = g.getFont();
				Font fItalic = new Font(fStraight.getName(), fStraight.getStyle() | Font.ITALIC, (int) (fStraight.getSize() * 0.8));
				FontMetrics fm = g.getFontMetrics(fStraight);
				String basename = extname.getBaseName() + " - ";
				int width = fm.stringWidth(basename);
				g.drawString(basename, x, y);
				g.setFont(fItalic);
				g.drawString(extname.getExtendedName(), x + width, y);
				g.setFont(fStraight);
			}
			else {
				g.drawString(extname.getBaseName(), x, y);
			}
		}
		else {
			g.drawString(name, x, y);
		}
	}

	public Image getIcon () {
		return icon;
	}
	public void setIcon (Image icon) {
		this.icon = icon;
	}

	public Object getTagalong () {
		return tagalong;
	}
	public void setTagalong (Object tagalong) {
		this.tagalong = tagalong;
	}

	/**
	 * Each subclass stores its own level; folders also renumber their children.
	 */
	protected abstract void setLevel (int level);

	int getLevel () {
		return level;
	}

	/**
	 * Null until the node is added through addChild or insertChild, for a clone, and after
	 * removeChild.
	 */
	public TreeNodeFolder getParent () {
		return parent;
	}

	/**
	 *   Return a string representing properties for the dialog.
	 */
	public String getProperties () {
		return null;
	}
}
