/*
 * Holds three int codes, 1 to 3, for view kinds; the private constructor stops instantiation.
 */
package shiva.nm.monitor;

public class JMDefines
{
	// View flavors
	public final static int SRAM_VIEW	= 1;
	public final static int DRAM_VIEW	= 2;
	public final static int FLASH_VIEW	= 3;

	private JMDefines()
	{
	}
}
