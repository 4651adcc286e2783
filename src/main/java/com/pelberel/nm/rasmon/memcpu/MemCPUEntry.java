/*
 * Holds one memory/CPU sample: two usage percentages and the time they belong to. MemCPUDash fills
 * these through the setters on its first update and reads them back to plot its history.
 */
package com.pelberel.nm.rasmon.memcpu;

import java.util.Date;

public class MemCPUEntry
{
	long				m_memUsedPercentage;
	long				m_cpuUsedPercentage;
	/**
	 * Stored as given; a null time makes the chart label this point "*".
	 */
	Date				m_timeStamp;
	
	public MemCPUEntry()
	{
		// Default Constructor
	}

	public MemCPUEntry(long memUsedPercentage, long cpuUsedPercentage, Date timeStamp)
	{
		m_memUsedPercentage = memUsedPercentage;
		m_cpuUsedPercentage = cpuUsedPercentage;
		m_timeStamp = timeStamp;
	}
	
	public long GetMemUsedPercentage()
	{
		return m_memUsedPercentage;
	}
	
	public long GetCpuUsedPercentage()
	{
		return m_cpuUsedPercentage;
	}
	
	public Date GetTimeStamp()
	{
		return m_timeStamp;
	}
	
	public void SetMemUsedPercentage(long lMemUsedPercentage)
	{
		m_memUsedPercentage = lMemUsedPercentage;
	}
	
	public void SetCpuUsedPercentage(long lCpuUsedPercentage)
	{
		m_cpuUsedPercentage = lCpuUsedPercentage;
	}
	
	public void SetTimeStamp(Date timeStamp)
	{
		m_timeStamp = timeStamp;
	}
}
