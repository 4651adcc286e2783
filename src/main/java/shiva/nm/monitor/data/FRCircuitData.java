/*
 * Accumulates frame-relay circuit statistics poll by poll as differences between readings, keeping
 * one Vector of FRCircuitDataEntry objects per circuit, indexed by poll. addCircuitEntries is the
 * only method that writes data. It names each incoming entry by its DLCI and creates the circuit
 * the first time that name is seen. It stores each counter as the difference from the previous
 * reading, pads circuits absent from the poll with a zero entry, and records the poll's Date.
 * _circuits, _circuitNames and _circuitTotals are parallel by circuit index, while _dates and each
 * circuit Vector are indexed by poll number.
 */
package shiva.nm.monitor.data;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.monitor.FRStats;
import shiva.nm.primitives.ConInt;

public class FRCircuitData
{

	public FRCircuitData()
	{
		_dates = new Vector();
		_nPolls = 0;
		// Long date with medium time, used by getDatestampString for each poll's Date.
		_dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
	}

	Vector _circuits = new Vector();
	Vector _circuitNames = new Vector();
	Vector _dates;
	/**
	 * One long[] of the last raw counter readings per circuit; it is zero-filled when the circuit
	 * is created.
	 */
	Vector _circuitTotals = new Vector();
	int _nPolls;
	DateFormat _dateFormat;

	public int getPolls()
	{
		return _nPolls;
	}

	public Date getDatestamp(int index)
	{
		return (Date) _dates.elementAt(index);
	}

	public String getDatestampString(int index)
	{
		return _dateFormat.format(getDatestamp(index));
	}

	public Vector getCircuitNames()
	{
		return _circuitNames;
	}

	public String getCircuitName(int index)
	{
		return (String) _circuitNames.elementAt(index);
	}

	public int getCircuitCount()
	{
		return _circuits.size();
	}

	/**
	 * index is a poll number here; the result holds one value per circuit in circuit order, so
	 * each circuit Vector must already hold an entry at that poll.
	 */
	public double[] getValues(int index, int whichStat)
	{
		double[] values = new double[_circuits.size()];

		// for each circuit, get the stat for it for index
		int c = 0;
		for (Enumeration e = _circuits.elements(); e.hasMoreElements();)
		{
			Vector circuit = (Vector) e.nextElement();
			FRCircuitDataEntry circuitEntry = (FRCircuitDataEntry) circuit.elementAt(index);

			values[c] = circuitEntry.getStat(whichStat);
			c++;
		}

		return (values);
	}

	/**
	 * Here index selects a circuit, not a poll, and the newest entry of that circuit is read.
	 */
	public double getLastValue(int index, int whichStat)
	{
		Vector circuit = (Vector) _circuits.elementAt(index);
		FRCircuitDataEntry circuitEntry = (FRCircuitDataEntry) circuit.lastElement();

		return circuitEntry.getStat(whichStat);
	}

	public void addCircuitEntries(Vector entries, Date date, boolean delta)
	{
		for (Enumeration e = entries.elements(); e.hasMoreElements();)
		{
			FRCircuitEntry entry = (FRCircuitEntry) e.nextElement();
			int dlci = ((ConInt) entry.get("frCircuitDlci")).getValue();

			String name = StringTable.get("IDS_Dlci", String.valueOf(dlci));

			int cIndex = findCircuitName(name);

			if (cIndex == -1)
			{
				// create new
				createNewCircuit(name);
				// createNewCircuit appends to every parallel Vector, so the new circuit sits at
				// the last index.
				cIndex = _circuits.size() - 1;
			}

			// working with the _circuits vector now...
			Vector cVector = (Vector) _circuits.elementAt(cIndex);

			long[] totals = (long[]) _circuitTotals.elementAt(cIndex);
			long[] values = new long[FRStats.Accumulative.length];
			for (int stat = 0; stat < values.length; stat++)
			{
				long value = FRStats.getStat(entry, stat);
				// Example: readings of 500 and then 740 store 500 and then 240, because a new
				// circuit's totals start at zero and its first entry equals the raw reading.
				values[stat] = value - totals[stat];
				totals[stat] = value;
			}

			FRCircuitDataEntry dataEntry = new FRCircuitDataEntry(values);

			cVector.addElement(dataEntry);
		}

		_nPolls++;

		// Do another pass over the circuit vector, extend any
		// that don't have entries yet.
		FRCircuitDataEntry dataEntry = new FRCircuitDataEntry();
		int c = 0;
		for (Enumeration e = _circuits.elements(); e.hasMoreElements();)
		{
			Vector cVector = (Vector) e.nextElement();

			if (cVector.size() < _nPolls)
			{
				cVector.addElement(dataEntry);
			}

			c++;
		}

		_dates.addElement(date);
	}

	public void createNewCircuit(String name)
	{
		Vector c = new Vector();

		// create client entries up to nPolls only.
		// Like, if you create a circuit on the 16th
		// poll, you can't have held on to the old
		// data.
		for (int i = 0; i < _nPolls; i++)
			c.addElement(new FRCircuitDataEntry());

		long[] totals = new long[FRStats.Accumulative.length];

		_circuits.addElement(c);
		_circuitNames.addElement(name);
		_circuitTotals.addElement(totals);
	}

	public int findCircuitName(String name)
	{
		int index = 0;

		for (Enumeration e = _circuitNames.elements(); e.hasMoreElements();)
		{
			String s = (String) e.nextElement();

			// The match is exact and case-sensitive; the method returns -1 when no name matches.
			if (s.compareTo(name) == 0)
				return (index);

			index++;
		}
		return (-1);
	}
}
