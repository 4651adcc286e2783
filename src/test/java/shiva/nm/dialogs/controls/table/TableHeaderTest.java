/*
 * Shows a six-column Table in a frame of 220 by 160, so the columns overflow and the horizontal
 * scrollbar appears. The test scrolls by 60, then presses and releases on the header where the
 * second column's separator appears after the scroll, and checks that the column grew by the drag
 * distance. settle runs between steps so that queued AWT events are handled first.
 */
package shiva.nm.dialogs.controls.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * The header of a table wider than its window (needs a display: xvfb-run).
 */
public class TableHeaderTest
{
	/**
	 * Three rounds of a 200 ms sleep followed by an empty invokeAndWait, so the events posted
	 * before each round have run; each call takes about 600 ms.
	 */
	static void settle() throws Exception
	{
		for (int i = 0; i < 3; i++) {
			Thread.sleep(200);
			EventQueue.invokeAndWait(new Runnable() { public void run() { } });
		}
	}

	static void mouse(TableHeaderCanvas header, int id, int x) throws Exception
	{
		// Dispatches synchronously at height 5 with no modifiers and one click, then settles.
		header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(), 0, x, 5, 1, false));
		settle();
	}

	@Test
	public void dragOnASeparatorOfTheScrolledHeaderResizesThatColumn() throws Exception
	{
		Frame frame = new Frame();
		try {
			Table table = new Table(new String[] { "Interface name", "Circuit number", "Status of the link",
				"Bytes sent", "Bytes received", "Frames discarded" });
			frame.add(table);
			frame.setSize(220, 160);
			frame.setVisible(true);
			settle();
			// Six long titles cannot fit in 220 pixels, so the scrollbar must show.
			assertTrue(table.hScroll.isVisible());

			// the user scrolls the header and body right by 60
			table.hScroll.setValue(60);
			AdjustmentListener[] ls = table.hScroll.getAdjustmentListeners();
			for (int i = 0; i < ls.length; i++)
				ls[i].adjustmentValueChanged(new AdjustmentEvent(table.hScroll,
					AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 60));
			settle();

			TableHeaderCanvas header = table.header;
			TableColumn second = table.columns[1];
			int width = second.getSize().width;
			// Column coordinates minus the scroll: with x 100 and width 120, the separator is at
			// 220 and shows at 160 on the header.
			int edge = second.getX() + width - 60;	// where the separator shows
			mouse(header, MouseEvent.MOUSE_PRESSED, edge);
			// Releasing 15 pixels to the right should widen the column by exactly 15.
			mouse(header, MouseEvent.MOUSE_RELEASED, edge + 15);
			assertEquals(width + 15, second.getSize().width);
		}
		finally {
			// Runs even when an assertion fails, so no frame stays open.
			frame.dispose();
		}
	}
}
