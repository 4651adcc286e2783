/*
 * Maps resource keys to the memory/CPU monitor's display strings and icon path, which ResUtil
 * looks up once registered.
 */
package com.pelberel.nm.rasmon.memcpu;

import java.util.ListResourceBundle;

public class MemCPUBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object contents[][] =
	{
		{"IDS_MemCPU",            "Memory/CPU Utilization"},
		{"IDS_MemCPUIconLabel",   "Mem/CPU Utilization"},
		{"IDR_MemCPU32",          "rasmon/memcpu/memcpu32.gif"},
	};

}
