package shiva.nm.utilities;

/**
 * Simple statistics of a series of values.
 */
public class Analysis
{
	private Analysis() {}

	/** The index of the smallest value (the first of equal ones); -1 for an empty series. */
	public static int min(double[] values)
	{
		int at = -1;
		for (int i = 0; i < values.length; i++)
		{
			if (at < 0 || values[i] < values[at])
				at = i;
		}
		return at;
	}

	/** The index of the largest value (the first of equal ones); -1 for an empty series. */
	public static int max(double[] values)
	{
		int at = -1;
		for (int i = 0; i < values.length; i++)
		{
			if (at < 0 || values[i] > values[at])
				at = i;
		}
		return at;
	}

	public static long sum(int[] values)
	{
		long sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += values[i];
		return sum;
	}

	/** The mean; 0 for an empty series. */
	public static double mean(double[] values)
	{
		if (values.length == 0)
			return 0;
		double sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += values[i];
		return sum / values.length;
	}

	/** The median (the mean of the two middle values for an even count); 0 for an empty series. */
	public static double median(double[] values)
	{
		int n = values.length;
		if (n == 0)
			return 0;
		double[] sorted = new double[n];
		System.arraycopy(values, 0, sorted, 0, n);
		java.util.Arrays.sort(sorted);
		return (n % 2 == 1) ? sorted[n / 2] : (sorted[n / 2 - 1] + sorted[n / 2]) / 2;
	}
}
