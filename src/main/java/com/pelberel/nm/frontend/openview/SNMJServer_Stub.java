/*
 * Client-side proxy for SNMJServerInterface; addDevices serializes the Vector into a new remote
 * call to operation 0 and waits for the server's reply.
 */
package com.pelberel.nm.frontend.openview;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

public final class SNMJServer_Stub
        extends RemoteStub
        implements SNMJServerInterface, Remote {
    private static final Operation[] operations = { new Operation("void addDevices(java.util.Vector)") };
    /**
     * Matches the hash in SNMJServer_Skel, whose dispatch rejects calls carrying a different one.
     */
    private static final long interfaceHash = -5523599578420298779L;

    public SNMJServer_Stub() {
        super();
    }

    public SNMJServer_Stub(RemoteRef ref) {
        super(ref);
    }

    public void addDevices(Vector vector) throws RemoteException {
        try {
            RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(vector);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // invoke sends the call and reads the reply; done then lets the reference release the
            // call's resources.
            ref.invoke(call);
            ref.done(call);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
