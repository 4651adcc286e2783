package com.pelberel.tools.sort;

import java.util.Vector;

/**
 * Quick sort of a Vector in place, with the order given by a {@link SortVector}.
 */
public class QuickSort
{
	public void sort(Vector v, SortVector order)
	{
		sort(v, order, 0, v.size() - 1);
	}

	private void sort(Vector v, SortVector order, int lo, int hi)
	{
		while (lo < hi)
		{
			Object pivot = v.elementAt((lo + hi) >>> 1);
			int i = lo;
			int j = hi;
			while (i <= j)
			{
				while (order.lowerThan(v.elementAt(i), pivot))
					i++;
				while (order.lowerThan(pivot, v.elementAt(j)))
					j--;
				if (i <= j)
				{
					Object tmp = v.elementAt(i);
					v.setElementAt(v.elementAt(j), i);
					v.setElementAt(tmp, j);
					i++;
					j--;
				}
			}
			// Recurse into the smaller part, loop on the larger.
			if (j - lo < hi - i)
			{
				sort(v, order, lo, j);
				lo = i;
			}
			else
			{
				sort(v, order, i, hi);
				hi = j;
			}
		}
	}
}
