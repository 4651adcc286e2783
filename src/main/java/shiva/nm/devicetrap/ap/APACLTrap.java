/*
 * Contract for recognising a received UDP datagram as this kind of trap and for extracting its
 * contents, each reported as a boolean.
 */
package shiva.nm.devicetrap.ap;

import java.net.DatagramPacket;

public interface APACLTrap 
{
	boolean isKindOf(DatagramPacket datagram);
	boolean extract(DatagramPacket datagram);
}
