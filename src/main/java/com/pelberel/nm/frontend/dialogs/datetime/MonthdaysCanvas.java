/*
 * Shows one month as a six-by-seven grid of day cells, and the user picks a day by pressing a
 * cell. setCurrentDay with a date copies that date's values. It then either colours the grid
 * yellow as tristate, or lays out the days with refresh. setYear and setMonth recompute the month
 * length and the weekday of the first, and clamp the chosen day. Each relayouts once the other
 * field is no longer tristate.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.tools.ShivaColor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;

class MonthdaysCanvas extends Panel implements Serializable {
	final private int DEFAULT_PAD = 3;
	/**
	 * Days per month, indexed from 0 for January; February's leap-year case is handled in
	 * getMaxDays.
	 */
	private static final int[] monthLength = {
		31,
		28,
		31,
		30,
		31,
		30,
		31,
		31,
		30,
		31,
		30,
		31 };
	private GregorianCalendar gc;
	/**
	 * Rows are weeks and columns are weekdays in display order. The 42 cells cover the longest
	 * layout: 6 leading blanks plus 31 days.
	 */
	private MonthDayCell[][] cells = new MonthDayCell[6][7];
	private MonthDayCell selected;

	private FontMetrics fm;
	int pad;
	Dimension cellSize;
	Font font;
		

	private boolean triState;
	private int currentDay;
		
	private ConInt year;
	private ConInt month;
	private ConInt daysInMonth;
	private boolean leapYear;
	private ConInt dayOfMonth;
	private ConInt dayOfWeek;

	/**
	 * It is attached only to cells that hold a day, so blank cells cannot be picked.
	 */
	static class Mouser extends MouseAdapter {
		private MonthdaysCanvas monthdaysCanvas;
		public void mousePressed(MouseEvent e) {
			monthdaysCanvas.activate((MonthDayCell)e.getSource());
		}
		Mouser(MonthdaysCanvas monthdaysCanvas) {
		    super();
			this.monthdaysCanvas = monthdaysCanvas;
		}
	}

	private Mouser mouseHandler = new Mouser(this);

	static class MonthDayCell extends Canvas {
		private MonthdaysCanvas monthdaysCanvas;

		private int value;

		public void paint(Graphics g) {
			g.clearRect(0, 0, this.getSize().width, this.getSize().height);

			// A value of 0 marks a blank cell. Otherwise the number is drawn pad pixels from the
			// left, with its baseline pad plus one font height below the top.
			if (value != 0) {
				g.drawString(
					Integer.toString(value),
					monthdaysCanvas.pad,
					monthdaysCanvas.pad + monthdaysCanvas.fm.getHeight());
			}
		}

		public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
		
		MonthDayCell(MonthdaysCanvas monthdaysCanvas) {
		    super();
			this.monthdaysCanvas = monthdaysCanvas;
		}
	}
	
	public MonthdaysCanvas() {
		this(null, -1);
	}
	public MonthdaysCanvas(Dimension dim, int p) {
		super();
	    
	    gc = new GregorianCalendar();
		
		setFont(new Font("Dialog",Font.PLAIN,12));
		font=getFont();
		fm = getFontMetrics(font);
		// The default cell fits two digits plus a margin. Passing -1, as the no-argument
		// constructor does, makes pad fall back to DEFAULT_PAD.
		if(dim==null)
			cellSize=new Dimension(fm.charWidth('0')*2+9,fm.getHeight()+6);
		else
		  cellSize=dim;
		if(p==-1)
			pad=DEFAULT_PAD;
		else
		  pad=p;

		setLayout(new GridLayout(6, 7));
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				cells[i][j] = new MonthDayCell(this);
				cells[i][j].setSize(cellSize);
				cells[i][j].setFont(font);
				cells[i][j].setBackground(Color.white);
				cells[i][j].setForeground(ShivaColor.textText);
				add(cells[i][j]);
			}
		}
	}
		
	public void setCurrentDay(int i) {
		dayOfMonth.setValue(i);
		((Primitive) dayOfMonth).setTristate(false);
		repaint();
	}

	public void setMonth(int i) {
		month.setValue(i);
		((Primitive) month).setTristate(false);

		gc.clear();
		
		daysInMonth.setValue(getMaxDays());
		if (dayOfMonth.getValue() > daysInMonth.getValue())
			dayOfMonth.setValue(daysInMonth.getValue());

		gc.set(year.getValue(), i, 1);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting 2 gives Monday 0, and
		// Sunday's -1 is moved to 6.
		dayOfWeek.setValue(gc.get(Calendar.DAY_OF_WEEK) - 2);
		if (dayOfWeek.getValue() == -1)
			dayOfWeek.setValue(6);

		if (!((Primitive) year).isTristate()) refresh();
	}

	private int getMaxDays() {
		// Months are zero-based, so 1 is February: 29 days when leapYear is set, else 28.
		if (month.getValue() == 1) {
			if (leapYear)
				return 29;
			else
				return 28;
		} else
			return monthLength[month.getValue()];
	}

	synchronized void setYear(int i) {
		year.setValue(i);
		((Primitive) year).setTristate(false);

		gc.clear();

		// leapYear is set here and when a date is loaded, and setMonth relies on its last value.
		leapYear = gc.isLeapYear(i);
		daysInMonth.setValue(getMaxDays());
		if (dayOfMonth.getValue() > daysInMonth.getValue())
			dayOfMonth.setValue(daysInMonth.getValue());

		gc.set(i, month.getValue(), 1);
		dayOfWeek.setValue(gc.get(Calendar.DAY_OF_WEEK) - 2);
		if (dayOfWeek.getValue() == -1)
			dayOfWeek.setValue(6);

		if (!((Primitive) month).isTristate()) refresh();
	}

	/**
	 * Only one cell is highlighted at a time, and choosing a cell also stores its number as the
	 * day.
	 */
	private void activate(MonthDayCell c) {
		deactivateCurrent();

		c.setBackground(SystemColor.textHighlight);
		c.setForeground(Color.white);

		selected = c;

		dayOfMonth.setValue(c.getValue());
	}

	private void deactivateCurrent() {
		if (selected != null) {
			selected.setBackground(Color.white);
			selected.setForeground(SystemColor.textText);
			selected = null;
		}
	}


	public void refresh() {
		// The day is saved before deactivation and tristate handling change it, so the same day is
		// highlighted again after the relayout.
		int tmp = dayOfMonth.getValue();
		deactivateCurrent();

		if (triState) {
		    unsetTristate();
		    setCurrentDay(0);
		}

		// Removing every listener first means cells that become blank stop responding, and
		// refilled cells don't end up with a second listener.
		for (int j = 0; j < 6; j++)
			for (int i = 0; i < 7; i++)
				cells[j][i].removeMouseListener(mouseHandler);

		// Example: a month starting on Wednesday has dayOfWeek 2, which leaves 2 leading blanks,
		// or 3 after CalandarTransformer shifts the layout to start a column earlier.
		int i = 0, j;
		currentDay = 1;

		//localizing day position
		for(i = 0; i < CalandarTransformer.localizeFirstDayPosition(dayOfWeek.getValue());i++) {
			cells[0][i].setValue(0);
		}

		// The first row runs to column 6 without checking the month length, since at most 7 days
		// fit there.
		for (j = 0; i < 7; i++, currentDay++) {
			cells[0][i].addMouseListener(mouseHandler);
			cells[0][i].setValue(currentDay);
			
			if (currentDay == tmp) {
				activate(cells[0][i]);
			}
		}

		// Later rows fill up to the month's last day. The break leaves j on that row and i on the
		// first unused column.
		for (j = 1; j < 6; j++) {
			for (i = 0; i < 7 && currentDay <= daysInMonth.getValue(); i++, currentDay++) {
				cells[j][i].addMouseListener(mouseHandler);
				cells[j][i].setValue(currentDay);
				if (currentDay == tmp) {
					activate(cells[j][i]);
				}
			}
			if (currentDay > daysInMonth.getValue())
				break;
		}
		// Blanks the rest of that row, then whole remaining rows with i reset to 0. Example: 30
		// days starting in column 5 end at row 4, column 6, so only row 5 is cleared.
		for (; j < 6; j++) {
			for (; i < 7; i++) {
				cells[j][i].setValue(0);
			}
			i = 0;
		}
		repaint();
	}

	public void paint(Graphics g) {
		super.paint(g);
		for (int j=0; j<6; j++)
			for (int i=0; i<7; i++) {
				Graphics cg = cells[j][i].getGraphics();
				cells[j][i].paint(cg);
				cg.dispose();
			}
	}

	public void setCurrentDay(ShivaDate d) {
		//work on copies of the date's primitives
		dayOfMonth = (ConInt)((Primitive) d.getDay()).copy();
		daysInMonth = (ConInt)((Primitive) d.getDaysInMonth()).copy();
		dayOfWeek = (ConInt)((Primitive) d.getDayOfWeek()).copy();
		year = (ConInt)((Primitive) d.getYear()).copy();
		month = (ConInt)((Primitive) d.getMonth()).copy();
		leapYear = gc.isLeapYear(year.getValue());

		// The day's flag is read from the copy, while month and year are read from the date
		// itself. Any one of them being set makes the whole grid tristate.
		if (((Primitive) dayOfMonth).isTristate()
			|| ((Primitive) d.getMonth()).isTristate()
			|| ((Primitive) d.getYear()).isTristate()) {
			setTristate(true);
		} else {
  		    refresh();
		}
	}

	public int getCurrentDay() {
		if (isTristate())
			return -1;
		return dayOfMonth.getValue();
	}
	
	public boolean isSomethingSelected() {
		return selected != null;
	}
	
	public void setBackground(Color color) {
		for(int j = 0; j < 6; j ++)
			for(int i = 0; i< 7; i++)
				cells[j][i].setBackground(color);
	}
	
	public void setCellSize(Dimension d) {
		cellSize = d;
	}

    private void setTristate() {
		setBackground(Color.yellow);
        triState=true;
	}

    /**
     * The day becomes -1 even when the grid was not tristate, so no cell matches it until a day is
     * set again.
     */
    private void unsetTristate() {
        if(triState) {
			setBackground(Color.white);
            triState=false;
    	}
		dayOfMonth.setValue(-1);
	}
	
	public void setTristate(boolean tristate) {
        if (tristate) 
            setTristate();
        else
            unsetTristate();
	}
	public boolean isTristate() {
		return triState;
	}
}
