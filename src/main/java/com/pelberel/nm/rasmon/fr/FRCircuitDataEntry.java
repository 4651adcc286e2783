/*
 * Holds one poll's statistics for one circuit as a privately copied array of longs indexed by stat
 * number; the no-argument form is all zeros, sized to FRStats.Accumulative.length.
 */
package com.pelberel.nm.rasmon.fr;

public class FRCircuitDataEntry
{
	protected long[] _stats;

	public FRCircuitDataEntry()
	{
		this( new long[ FRStats.Accumulative.length ] );
	}

	public FRCircuitDataEntry( long[] stats )
	{
		setStats( stats );
	}

	public void setStats( long[] stats )
	{
		_stats = new long[stats.length];
		System.arraycopy( stats, 0, _stats, 0, stats.length );
	}

	public void setStat( int index, long stat )
	{
		_stats[index] = stat;
	}

	public long[] getStats()
	{
		return _stats;
	}

	public long getStat( int index )
	{
		return _stats[index];
	}
}
