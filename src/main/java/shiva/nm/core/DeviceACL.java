/*
 * Device object whose client object is a fresh ACL made per instance.
 */
package shiva.nm.core;

public class DeviceACL extends DeviceObject {

    protected ACL acl = new ACL();


    public DeviceACL() {
        setClientObject(acl);
    }
}
