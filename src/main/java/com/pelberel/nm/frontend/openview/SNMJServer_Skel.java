/*
 * Server-side dispatcher for SNMJServer's single remote method. dispatch rejects calls whose
 * interface hash differs from the one shared with SNMJServer_Stub. It then reads the Vector
 * argument through a deserialization filter, releases the input stream, invokes addDevices, and
 * opens the result stream to acknowledge a void return.
 */
package com.pelberel.nm.frontend.openview;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class SNMJServer_Skel implements Skeleton {
    private static final Operation[] operations = { new Operation("void addDevices(java.util.Vector)") };
    /**
     * Must equal the value in SNMJServer_Stub; a call carrying any other hash makes dispatch throw
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = -5523599578420298779L;
    /**
     * During argument deserialization only Vector, Object and String are accepted; the trailing !*
     * rejects every other class.
     */
    private static final ObjectInputFilter argumentFilter =
        ObjectInputFilter.Config.createFilter("java.util.Vector;java.lang.Object;java.lang.String;!*");

    public Operation[] getOperations() {
        // Returns a copy so that callers cannot alter the shared array.
        return operations.clone();
    }

    @Override
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        if (hash != interfaceHash) {
            throw new SkeletonMismatchException("interface hash mismatch");
        }

        SNMJServer server = (SNMJServer)obj;

        switch (opnum) {
        // Operation number 0 is the index of addDevices in operations.
        case 0: // addDevices(Vector)
        {
            Vector arg;
            try {
                ObjectInput in = call.getInputStream();
                // The filter can be set only on an ObjectInputStream, so any other stream type is
                // refused rather than read unfiltered.
                if (in instanceof ObjectInputStream) {
                    ((ObjectInputStream) in).setObjectInputFilter(argumentFilter);
                } else {
                    throw new UnmarshalException("unsupported argument stream");
                }
                arg = (Vector)in.readObject();
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                // Releasing the stream in finally frees the call's input even when unmarshalling
                // fails.
                call.releaseInputStream();
            }

            server.addDevices(arg);
            try {
                // Passing true marks a normal return; no value is written because addDevices is
                // void.
                call.getResultStream(true);
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        default:
            throw new UnmarshalException("invalid method number");
        }
    }
}
