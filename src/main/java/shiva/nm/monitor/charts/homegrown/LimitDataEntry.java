/*
 * One threshold for the limit chart: its value, a label whose lines are split on newlines, a short
 * limit label, and the colour the data line takes above it.
 */
package shiva.nm.monitor.charts.homegrown;

import java.awt.Color;

public class LimitDataEntry {
double limit;
String label, limitLabel;
Color color;

public LimitDataEntry(double limit, String label, String limitLabel,Color color) {
this.limit = limit;
this.label = label;
this.limitLabel = limitLabel;
this.color = color;
}

public Color getColor() {
return color;
}

public double getLimit() {
return limit;
}

public String getLabel() {
return label;
}
public String getLimitLabel() {
return limitLabel;
}



}
