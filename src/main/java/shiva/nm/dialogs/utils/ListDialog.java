/*
 * Builds a dialog showing a message label above a bordered one-column table holding the given
 * strings, and reports the table's selected row.
 */
package shiva.nm.dialogs.utils;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

import shiva.nm.dialogs.controls.TableControl;

public class ListDialog
	extends OCHDialog
{
	TableControl table;
	
	public ListDialog(Frame parent, DialogClient client, String title, String msg, String[] items, boolean modal)
	{
		super(parent, client, new Panel(), title, modal, false);
		
		super.myPanel.setLayout( new GridBagLayout() );

		Label lMsg = new Label(msg);
		lMsg.setFont( new Font("Dialog", Font.PLAIN, 12) );

		String[] listHeadings = { "" };
		table  = new TableControl(listHeadings);
		// Shows two rows more than there are items but never fewer than six, e.g. 5 items give 7
		// rows and 2 items give 6.
		table.setVisibleRows(Math.max(items.length + 2, 6));
		// The items are added inside a batch that is ended once all have been added.
		table.setBatched(true);
		for (int i = 0; i < items.length; i++) {
			table.addItem(items[i], '|');
		}
		table.setBatched(false);

		BorderPanel bp = new BorderPanel();
		bp.add("Center", table);

		// The label keeps its natural size in the top left, while the table takes all extra space
		// in both directions.
		DialogUtil.constrain(super.myPanel, lMsg,         0,0, 1,1,  GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,0.0,0.0, 5,5,5,5);
		DialogUtil.constrain(super.myPanel, bp, 0,1, 1,1,  GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0, 5,5,5,5);
		
		pack();
	}

	public int getSelectedRow()
	{
		return table.getSelectedIndex();
	}
}
