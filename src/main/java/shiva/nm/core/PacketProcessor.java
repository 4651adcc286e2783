/*
 * Runs its own thread, started by the constructor, that takes datagrams from the shared FIFOQueue
 * and hands each one to the registered APACLTrap objects that accept it.
 */
package shiva.nm.core;

import java.net.DatagramPacket;
import java.util.Vector;

import shiva.nm.devicetrap.ap.APACLTrap;
import shiva.nm.utilities.FIFOQueue;

class PacketProcessor extends Thread {
    
    FIFOQueue queue;
    Vector regTrapObjs = new Vector ( );
    

    PacketProcessor(FIFOQueue q) {
        queue = q;
        start();        // running thread
    }

    public void run() {
        DatagramPacket p;
        
        while (true ) {
            p = (DatagramPacket) queue.remove();
            runThroughRegTraps(p);
        }
    }


    /**
     * Adds the trap only if no equal one is already listed, and returns true even for a duplicate.
     */
    boolean register(APACLTrap p) {
        int idx = regTrapObjs.indexOf(p);
        
        if(idx == -1)
            regTrapObjs.addElement(p);
        
        return true;
    }

    void runThroughRegTraps(DatagramPacket p) {
        int i;
        
        // Every matching trap gets the packet, in registration order, so one datagram can be
        // extracted several times.
        for(i=0; i<regTrapObjs.size(); i++) {
            APACLTrap tt = (APACLTrap) regTrapObjs.elementAt(i);
            
            if(tt.isKindOf(p) == true)
                tt.extract(p);
        }
    }
}
