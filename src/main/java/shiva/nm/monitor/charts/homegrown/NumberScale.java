/*
 * Picks a round step for a numeric axis and draws that axis. The constructor widens the range
 * outward to whole steps, and draw places a labelled tick every jump times scale pixels upward
 * from the base.
 */
package shiva.nm.monitor.charts.homegrown;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class NumberScale {
double jump;
int nJumps;
double baseNumber;
double endNumber;
boolean multiplying;
int multiplier=1;

public NumberScale(double realBaseNumber, double realEndNumber) {
this(realBaseNumber, realEndNumber, 5, 10);
}

public NumberScale(double realBaseNumber, double realEndNumber,
		int minJumps, int maxJumps) {
double range = realEndNumber - realBaseNumber;
    jump = 1;

// The step grows by tens until at most maxJumps steps fit, then halves until at least minJumps
// fit; e.g. 0..105 with 5..10 goes 1, 10, 100, then 50, 25, 12.5, giving end 112.5 and 9 steps.
while (range / jump > maxJumps) {
    jump *= 10;
    }

while (range / jump < minJumps) {
    jump /= 2;
    }



baseNumber = java.lang.Math.floor(realBaseNumber / jump)*jump;
endNumber  = java.lang.Math.ceil(realEndNumber / jump)*jump;


nJumps = (int)((endNumber - baseNumber) / jump);

}

public void setMultiplying(boolean newMultiplying) {
    multiplying = newMultiplying;
    // Labels are divided by 1000 for steps over a thousand, and by a million for steps over a
    // million.
    if (multiplying) {
        multiplier = 1;
        if (jump > 1000) multiplier *= 1000;
        if (jump > 1000000) multiplier *= 1000;
        }
    }

public int getMultiplier() {
    return multiplier;
    }

public void draw(Graphics g, int x, int y, int length, double scale) {
    draw(g,x,y,length,scale,Color.black);
    }
public void draw(Graphics g, int x, int y, int length, double scale, Color colour) {
    int starty;
    g.setColor(colour);
    g.setFont(new Font("Helvetica", Font.PLAIN, 9));
    g.drawLine(x,y,x,y-length - 5);
    FontMetrics fm = g.getFontMetrics();
    int fht= fm.getHeight()/2;
    for (int i=0; i<nJumps+1; i++) {
        starty = (int)(y - (i*scale*jump));
        g.drawLine(x-5,starty,x,starty);
        String msg = new Double((baseNumber+jump*i)/multiplier).toString();
        // Moves the baseline half a text line down so each label is centred on its tick,
        // right-aligned 7 pixels left of the axis.
        starty += fht;
        g.drawString(msg,x-7-fm.stringWidth(msg), starty);
        }
    }

public double getBase() {
return baseNumber;
}

public double getEnd() {
return endNumber;
}


}
