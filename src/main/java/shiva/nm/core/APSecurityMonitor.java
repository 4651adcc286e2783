package shiva.nm.core;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import shiva.nm.devicetrap.ap.APACLTrap;
import shiva.nm.utilities.FIFOQueue;
import shiva.nm.utilities.Trace;

/**
 * Listens for UDP datagrams on PORT (the setting DevicePorts.trap()) and queues each one for a
 * PacketProcessor thread, so receiving never waits on trap handling.
 */
public class APSecurityMonitor extends Thread {

    final int PORT = DevicePorts.trap();
    DatagramSocket socket;
    FIFOQueue queue = new FIFOQueue();
    PacketProcessor processor = new PacketProcessor(queue);

    public APSecurityMonitor() {
        try {
            // The receive thread is started only once the bind succeeds. If it fails, the error is
            // traced and no thread runs.
            socket = new DatagramSocket(PORT);

            start();
        } catch (SocketException se) {
            Trace.error(this, "Can't start.");
        }
    }

    public boolean register(APACLTrap p) {
        return processor.register(p);
    }

    /**
     *  Sends the given string, terminated by a carriage return, to the node.
     */
    public boolean reply(InetAddress ina, String str) {

        str += "\r";
        byte[] buf = str.getBytes();
        int len = buf.length;

        // The reply goes to the node on the same port number this monitor listens on.
        DatagramPacket p = new DatagramPacket(buf, len, ina, PORT);

        if (socket == null) {
            return false;
        }

        try {
            socket.send(p);

            return true;
        } catch (IOException ie) {
            return false;
        }
    }

    public void run() {

        while (true ) {
            try {
                // Each packet gets a fresh buffer because it is handled later on another thread.
                // Reusing one buffer would overwrite queued data. Datagrams over 1025 bytes are
                // truncated.
                byte[] buf = new byte[1025];
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);

                queue.enqueue(p);
            } catch (IOException ie) {

                // Receive errors are dropped and the loop keeps listening.
                continue;
            }
        }
    }
}
