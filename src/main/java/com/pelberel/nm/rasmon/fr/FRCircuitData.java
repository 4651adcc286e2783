/*
 * Keeps a per-poll history of frame relay circuit statistics for a growing set of circuits, each
 * keyed by a display name built from its DLCI. addCircuitEntries is the only path in. Each call
 * turns cumulative counters into per-poll deltas, appends one entry per reported circuit, pads
 * circuits that were not reported, and records the poll's date. This keeps every circuit list, the
 * date list and the poll count the same length. _circuits, _circuitNames and _circuitTotals are
 * parallel lists indexed by circuit number, and getValues reads across them by poll index.
 */
package com.pelberel.nm.rasmon.fr;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.ConInt;

public class FRCircuitData
{
	public FRCircuitData()
	{
		_dates = new Vector();
		_nPolls = 0;
		// Datestamps are shown as a long date with a medium time, in the default time zone.
		_dateFormat = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.MEDIUM );
		_dateFormat.setTimeZone( TimeZone.getDefault() );
	}

	Vector _circuits = new Vector();
	Vector _circuitNames = new Vector();
	Vector _dates;
	Vector _circuitTotals = new Vector();

	int _nPolls;
	DateFormat _dateFormat;

	public int getPolls()
	{
		return _nPolls;
	}

	public Date getDatestamp( int pollIndex )
	{
		return (Date)_dates.elementAt(pollIndex);
	}

	public String getDatestampString( int pollIndex )
	{
		return _dateFormat.format(getDatestamp(pollIndex));
	}

	public Vector getCircuitNames()
	{
		return _circuitNames;
	}

	public String getCircuitName( int cNumber )
	{
		return (String)_circuitNames.elementAt(cNumber);
	}

	public int getCircuitCount()
	{
		return _circuits.size();
	}

	/**
	 * Returns one value per circuit, in circuit order, for one poll; pIndex must be below
	 * getPolls(), which padding guarantees every circuit list reaches.
	 */
	public double[] getValues( int pIndex, int whichStat )
	{
		double[] values = new double[_circuits.size()];

		int c = 0;

		for( Enumeration e = _circuits.elements(); e.hasMoreElements(); )
		{
			Vector circuit = (Vector)e.nextElement();
			FRCircuitDataEntry circuitEntry = (FRCircuitDataEntry)circuit.elementAt(pIndex);
			values[c] = circuitEntry.getStat(whichStat);
			c++;
		}

		return values;
	}

	public double getLastValue( int cIndex, int whichStat )
	{
		Vector circuit = (Vector)_circuits.elementAt(cIndex);
		// Vector.lastElement throws if no poll has been recorded yet.
		FRCircuitDataEntry circuitEntry = (FRCircuitDataEntry)circuit.lastElement();

		return circuitEntry.getStat(whichStat);
	}

	public void addCircuitEntries( Vector entries, Date datestamp, boolean isStatic )
	{
		for( Enumeration e = entries.elements(); e.hasMoreElements(); )
		{
			FRCircuitEntry entry = (FRCircuitEntry)e.nextElement();

			int dlci = ((ConInt)((ClientObject)entry).get( "frCircuitDlci" )).getValue();

			String name = StringTable.get( "IDS_Dlci", String.valueOf(dlci) );

			int cIndex = findCircuitName( name );

			if( cIndex == -1 )
			{
				createNewCircuit( name );
				// createNewCircuit appends to the end, so the new circuit takes the last index.
				cIndex = _circuits.size()-1;
			}

			Vector cVector = (Vector)_circuits.elementAt(cIndex);
			long[] totals = (long[])_circuitTotals.elementAt(cIndex);

			long[] values = new long[ FRStats.Accumulative.length ];

			for( int stat = 0; stat < values.length; stat++ )
			{
				long value = FRStats.getStat( entry, stat );
				// The stored value is the change since the previous poll; totals start at zero, so
				// a first reading of 100 is stored as 100 and a later reading of 150 as 50.
				values[stat] = value - totals[stat];
				totals[stat] = value;		// keep for the next delta
			}

			FRCircuitDataEntry dataEntry = new FRCircuitDataEntry( values );

			cVector.addElement( dataEntry );
		}

		// Update all circuits, empty where necessary

		_nPolls++;

		// One all-zero entry object is shared by every circuit padded in this poll.
		FRCircuitDataEntry dataEntry = new FRCircuitDataEntry();

		int c = 0;
		for( Enumeration cEnum = _circuits.elements(); cEnum.hasMoreElements(); )
		{
			Vector cVector = (Vector)cEnum.nextElement();
			// A circuit not reported in this call is one short of _nPolls and gets the filler; a
			// circuit created in this call already holds earlier-poll fillers plus this poll's
			// entry.
			if( cVector.size() < _nPolls )
				cVector.addElement( dataEntry );
			c++;
		}

		_dates.addElement( datestamp );
	}

	public void createNewCircuit( String name )
	{
		Vector c = new Vector();
		// Backfill one empty entry per earlier poll so the new circuit lines up with _dates.
		for( int i = 0; i < _nPolls; i++ )
			c.addElement( new FRCircuitDataEntry() );

		long[] totals = new long[ FRStats.Accumulative.length ];

		_circuits.addElement( c );
		_circuitNames.addElement( name );
		_circuitTotals.addElement( totals );
	}

	public int findCircuitName( String name )
	{
		int index = 0;
		// Linear search by exact string match; index advances in the loop update, and -1 means not
		// found.
		for( Enumeration e = _circuitNames.elements(); e.hasMoreElements(); index++ )
		{
			String s = (String)e.nextElement();
			if( s.compareTo(name) == 0 )
				return index;
		}
		return -1;
	}
}
