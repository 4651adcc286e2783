/*
 * Chooses the tick spacing for a time axis covering a period, and draws that axis. The constructor
 * moves the start back to its hour. It tries steps built from the interval table times seconds,
 * minutes or hours, moving to a larger unit while there are too many ticks and then to a smaller
 * interval while there are too few. getBase and getDuration give the chosen start and span in
 * milliseconds, so callers can work out the pixels per millisecond that draw expects.
 */
package shiva.nm.monitor.charts.homegrown;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import shiva.nm.utilities.Trace;

public class DateScale 
{ 
  Date  startTime;
  long  jump;
  long  nJumps;
  Font  scaleFont;
  /**
   * A step in milliseconds is an entry here times an entry of scales times 1000.
   */
  final long [] intervals = {1, 2, 5, 10, 15, 20, 30};
  final long [] scales = {1, 60, 60*60};
  /**
   * Index into scales; it starts at 0 (seconds) and only grows.
   */
  int scaleSize;
  
  final int maxJumps = 6;
  final int minJumps = 2;

  Calendar cal = Calendar.getInstance(); 

  public DateScale(Date realStartTime, Date realEndTime)
  { boolean ok = false;
    Date baseTime;
    scaleFont = new Font("Dialog", Font.PLAIN, 9);

    baseTime = new Date(realStartTime.getTime());
    cal.setTime(baseTime);
    int era = cal.get(Calendar.ERA);
    // Clearing the minute and second puts the base on the hour of the start, so each candidate
    // start is a whole number of steps from that hour.
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MINUTE, 0);
    baseTime = cal.getTime();
    
    int interval = intervals.length-1;

    // Starts at 30 seconds and raises the unit while there are more than 6 ticks; e.g. 10:07 to
    // 10:52 gives 90 steps of 30 s, then 30 min from 10:00 gives ceil(52/30) = 2 steps, so the
    // loop stops.
    do
    {
      jump = intervals[interval] * scales[scaleSize] * 1000;
      startTime = calcStartTime(baseTime, realStartTime, jump);
      nJumps = tryScale(startTime, realEndTime, jump);
    }
    while ((nJumps > maxJumps) && (++scaleSize < scales.length));

    // Keeps the unit but shrinks the interval while there are fewer than 2 steps; e.g. 10:00 to
    // 10:20 in 30-minute steps is 1 step, 20 minutes is still 1, and 15 minutes gives 2.
    while ((nJumps < minJumps) && (interval > 0))
    {
      jump = intervals[--interval] * scales[scaleSize] * 1000;
      startTime = calcStartTime(baseTime, realStartTime, jump);
      nJumps = tryScale(startTime, realEndTime, jump);
    }
  }

  /**
   * Returns the last time at or before the real start that is a whole number of steps after the
   * base, using a floor division.
   */
  private Date calcStartTime(Date base, Date realStartTime, long jump)
  { Date start;
    long duration = realStartTime.getTime() - base.getTime();  // smaller than realstart
    int n = (int)Math.floor((double)duration / (double)jump); // how many jumps before we get there (rounds down)
    start = new Date(base.getTime() + (n * jump)); // total number of ms worth of jumps backwards
    return start;
  }

  /**
   * Counts the steps needed to reach or pass the end, rounding up so the last tick is never before
   * the end.
   */
  private long tryScale(Date start, Date realEndTime, long jump)
  { long duration = realEndTime.getTime() - start.getTime();
    return (long)Math.ceil((double)duration / (double)jump);
  }
  
  public long getDuration() { return jump * nJumps; }
  public long getBase() { return startTime.getTime(); }
  
  public void draw(Graphics g, 
                   int x, 
                   int y, 
                   int width, 
                   double scale)
  { draw(g, x, y, width, scale, Color.black);
  }

  public void draw(Graphics g, 
                   int x, 
                   int y, 
                   int width, 
                   double scale,
                   Color colour)
  { int i, startx=0;
    String msg;
    Date nextTime;
    
    g.setColor(colour);

    g.drawLine(x, y, x + width + 10, y);
    for(i = 0; i < nJumps+1; ++i)
    { startx = (int)(x + (i * scale * jump));
      g.drawLine(startx, y, startx, y+5);
    }

    g.setFont(scaleFont);
    FontMetrics fm = g.getFontMetrics();
    DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
    for(i = 0; i < nJumps+1; ++i)
    { 
      nextTime = new Date(startTime.getTime() + (i * jump));
      msg = df.format(nextTime);
      startx = (int)(x + (i * scale * jump) - fm.stringWidth(msg)/2);
      g.drawString(msg, startx, y + 5 + fm.getHeight());
    }
  }  
  
  /**
   * Pads on the left to newSize, e.g. ("7", 3, '0') gives "007"; returns null and logs an error
   * when the input is already longer.
   */
  public String strFill(String inStr, int newSize, char fillChar)
  { int nFill = newSize - inStr.length();
    if (nFill < 0)
    { Trace.error(this, "You're trying to fill in a string longer than the target!");
      return null;
    }
    StringBuffer s = new StringBuffer("");
    for(int i = 0; i < nFill; ++i)
      s.append(fillChar);
    s.append(inStr);
    return s.toString();
  }
  
  /**
   * Logs the chosen start, step in seconds and step count as warnings.
   */
  public void trace()
  { Trace.warning("DATE SCALE VALUES");
    Trace.warning(new StringBuffer("  starting point = ").append(startTime.toString()).toString());
    Trace.warning(new StringBuffer("  jump length = ").append(jump/1000).append(" seconds").toString());
    Trace.warning(new StringBuffer("  nJumps = ").append(nJumps).toString());
    Trace.warning("_________________");
  }
}
