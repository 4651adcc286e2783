/*
 * Lays out a caption label followed by one row of TSCheckbox controls inside a given container.
 * The constructor builds the label and the checkboxes, and create places them. The caption goes at
 * column startX and the checkboxes take the next columns in Vector order. The container's layout
 * decides how: grid-bag constraints, a "x y" placement string for GridLayout, and no placement at
 * all for any other layout.
 */
package shiva.nm.dialogs.cards.ports;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogUtil;

class TSCheckBoxRow {

	protected GrayLabel m_caption;
	protected Container m_container;
	public Vector m_checkBoxes;

	/**
	 * nbRows sets how many checkboxes the row holds, one per column.
	 */
	public TSCheckBoxRow(Container container, String title, int nbRows) {
		m_container = container;
		m_caption = new GrayLabel(title, Label.LEFT);
		m_checkBoxes = new Vector(nbRows);
		for (int i = 0; i < nbRows; i++) {
			m_checkBoxes.addElement(new TSCheckbox());
		}
	}

	public void create(int startX, int startY) {
		layoutCaption(startX, startY);
		// Example: startX 2, startY 3 puts the caption at (2,3) and three checkboxes at (3,3),
		// (4,3) and (5,3).
		startX++;
		layoutCheckboxes(startX, startY);
	}

	private void layoutCaption(int startX, int startY) {
		Assert.True(startX >= 0);
		Assert.True(startY >= 0);
		if (m_container.getLayout() instanceof GridBagLayout) {
			DialogUtil.constrain(m_container, m_caption, startX, startY, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 5, 5);
		} else if (m_container.getLayout() instanceof GridLayout) {
			m_container.add("" + startX + " " + startY, m_caption);
		}
	}

	private void layoutCheckboxes(int startX, int startY) {
		Assert.True(startX >= 0);
		Assert.True(startY >= 0);
		if (m_container.getLayout() instanceof GridBagLayout) {
			Enumeration e = m_checkBoxes.elements();
			while (e.hasMoreElements()) {
				// Post-increment gives each checkbox the next column.
				DialogUtil.constrain(m_container, (Component) e.nextElement(), startX++, startY, 1, 1,
						GridBagConstraints.VERTICAL, GridBagConstraints.CENTER, 0.0, 1.0, 0, 0, 0, 0);
			}
		} else if (m_container.getLayout() instanceof GridLayout) {
			Enumeration e = m_checkBoxes.elements();
			while (e.hasMoreElements()) {
				m_container.add("" + startX++ + " " + startY, (Component) e.nextElement());
			}
		}
	}
}
