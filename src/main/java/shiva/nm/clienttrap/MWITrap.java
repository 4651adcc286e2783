/*
 * Holds a message-waiting trap made of an address and one Bool flag. toString appends both to the
 * parent's text, and clone copies the flag.
 */
package shiva.nm.clienttrap;

import java.net.InetAddress;

import shiva.nm.core.TrapObject;
import shiva.nm.core.Trapable;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.Primitive;

public class MWITrap extends TrapObject
{
    protected InetAddress address;
    protected Bool callWaiting;

    public MWITrap(Trapable container)
    {
        super(container);
    }

    public void setAddress(InetAddress val)
    {
    	address = val;
    }

    public InetAddress getAddress()
    {
        return (address);
    }

    /**
     * The message-waiting accessors store and read the field named callWaiting, and clone requires
     * that field to be set.
     */
    public void setMessageWaiting(Bool val)
    {
    	callWaiting = val;
    }

    public Bool getMessageWaiting()
    {
        return (callWaiting);
    }

    public String toString()
    {
        return (super.toString() +
                "\n Address = "+ (getAddress()) +
                "\n Message Waiting = "+ (getMessageWaiting()));
    }

    public Object clone()
    {
    	MWITrap t = (MWITrap) super.clone();

    	t.callWaiting = (Bool) ((Primitive)callWaiting).clone();

    	return (t);
    }
}
