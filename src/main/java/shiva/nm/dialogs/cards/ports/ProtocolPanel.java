/*
 * Lays out a grid of checkbox rows under column headers. The constructor sizes a GridLayout one
 * cell larger each way than the headers and builds the labels and TSCheckBoxRow objects. create
 * then adds them, with an empty panel in the top-left corner.
 */
package shiva.nm.dialogs.cards.ports;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.utils.MyPanel;

class ProtocolPanel extends MyPanel 
{
	public Vector m_rows;
	public Vector m_headers;
	
	private int m_nbColumns;
	private int m_nbRows;
	
	public ProtocolPanel(String[] columnHeaders, String[] rowHeaders) 
	{
		super();
		
		// Example: 3 column headers and 2 row headers give a 3 by 4 grid that includes the header
		// row and the label column.
		m_nbColumns = columnHeaders.length;
		m_nbRows = rowHeaders.length;
		setLayout(new GridLayout(m_nbRows + 1, m_nbColumns + 1, 0, 0));
		
		m_headers = new Vector(m_nbColumns);
		for (int i = 0; i < m_nbColumns; i++) 
		{
			m_headers.addElement(new GrayLabel(columnHeaders[i], Label.LEFT));
		}
		
		m_rows = new Vector(m_nbRows);
		for (int i = 0; i < m_nbRows; i++) 
		{
			m_rows.addElement(new TSCheckBoxRow(this, rowHeaders[i], m_nbColumns));
		}
	}
	
	public void create() 
	{
		int dx = 1;
		int dy = 1;
		/* create empty up left corner */
		add("0 0", new Panel());
		
		/* create headers */
		Enumeration e = m_headers.elements();
		while (e.hasMoreElements()) 
		{
			add(String.valueOf(dx++) + " 0", ((GrayLabel) e.nextElement()));
		}
		
		/* create rows */
		Enumeration e1 = m_rows.elements();
		while (e1.hasMoreElements()) 
		{
			((TSCheckBoxRow) e1.nextElement()).create(0, dy++);
		}
	}
}
