/*
 * Holds one poll's statistics for one circuit in a long array, sized by FRStats.Accumulative by
 * default; setStats copies its input, but getStats returns the held array itself.
 */
package shiva.nm.monitor.data;

import shiva.nm.monitor.FRStats;

public class FRCircuitDataEntry {

    protected long[] _stats;

    public FRCircuitDataEntry() {
        this(new long[FRStats.Accumulative.length]);
    }

    public FRCircuitDataEntry(long[] stats) {
        setStats(stats);
    }

    public void setStats(long[] stats) {
        _stats = new long[stats.length];
        System.arraycopy(stats, 0, _stats, 0, stats.length);
    }

    public void setStat(int index, long stat) {
        _stats[index] = stat;
    }

    public long[] getStats() {
        return _stats;
    }

    public long getStat(int index) {
        return _stats[index];
    }

}
