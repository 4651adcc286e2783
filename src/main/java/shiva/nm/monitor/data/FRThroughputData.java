/*
 * Extends ChartData with what a throughput chart shows for one circuit: the circuit and device
 * names, the last poll time, the be and bc values, and a list of LimitDataEntry objects.
 */
package shiva.nm.monitor.data;

import java.util.Date;
import java.util.Vector;

import shiva.nm.monitor.charts.ChartData;
import shiva.nm.monitor.charts.homegrown.LimitDataEntry;

public class FRThroughputData extends ChartData {

    Vector limits;
    String circuitName;
    String deviceName;
    Date lastPollDate;

    long be, bc;

    public FRThroughputData(String name, int nRows, int nCols) {
        super(name, nRows, nCols);

        limits = new Vector();
        // These placeholders are shown until setCircuitName and setDeviceName are called.
        circuitName = "(circuit)";
        deviceName = "(device)";
    }

    public void setCircuitName(String newCircuitName) {
        circuitName = newCircuitName;
    }

    public void addLimit(LimitDataEntry limit) {
        limits.addElement(limit);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastPollDate(Date pollDate) {
        lastPollDate = pollDate;
    }

    public void setBC(long bc) {
        this.bc = bc;
    }

    public void setBE(long be) {
        this.be = be;
    }

    public Date getLastPollDate() {
        return lastPollDate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCircuitName() {
        return circuitName;
    }

    public long getBC() {
        return bc;
    }

    public long getBE() {
        return be;
    }

    /**
     * Limits are indexed in the order addLimit added them; an index outside that range throws from
     * Vector.elementAt.
     */
    public LimitDataEntry getLimitAt(int whichLimit) {
        return (LimitDataEntry) limits.elementAt(whichLimit);
    }

    public Vector getLimits() {
        return limits;
    }
}
