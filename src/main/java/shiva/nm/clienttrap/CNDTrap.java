/*
 * Holds one CND trap, whose typeCND string decides which group of fields matters: call details
 * (slot, of, state, directory number, party name) or two display lines. The address and phone port
 * belong to both groups. Each field has a plain setter and getter. toString prints only the group
 * chosen by typeCND, and clone copies the Primitive fields into new objects.
 */
package shiva.nm.clienttrap;

import java.net.InetAddress;

import shiva.nm.core.TrapObject;
import shiva.nm.core.Trapable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.Primitive;

public class CNDTrap extends TrapObject
{
    protected ConString typeCND;
    protected InetAddress address;
    protected ConString phonePort;
    protected ConInt callSlot;
    protected ConInt of;
    protected ConString callState;
    protected ConString directoryNumber;
    protected ConString partyName;
    protected ConString displayLine1;
    protected ConString displayLine2;

    public CNDTrap(Trapable container)
    {
        super(container);
    }

    /**
     * setType and getType work on typeCND, the field that toString tests against "call".
     */
    public void setType(ConString val)
    {
    	typeCND = val;
    }

    public ConString getType()
    {
        return (typeCND);
    }

    public void setAddress(InetAddress val)
    {
    	address = val;
    }

    public InetAddress getAddress()
    {
        return (address);
    }

    public void setPhonePort(ConString value)
    {
    	phonePort = value;
    }

    public ConString getPhonePort()
    {
        return (phonePort);
    }

    public void setCallSlot(ConInt value)
    {
    	callSlot = value;
    }

    public ConInt getCallSlot()
    {
        return (callSlot);
    }

    public void setOf(ConInt value)
    {
    	of = value;
    }

    public ConInt getOf()
    {
        return (of);
    }

    public void setCallState(ConString value)
    {
    	callState = value;
    }

    public ConString getCallState()
    {
        return (callState);
    }

    public void setDirectoryNumber(ConString value)
    {
    	directoryNumber = value;
    }

    public ConString getDirectoryNumber()
    {
        return (directoryNumber);
    }

    public void setPartyName(ConString value)
    {
    	partyName = value;
    }

    public ConString getPartyName()
    {
        return (partyName);
    }

    public void setDisplayLine1(ConString value)
    {
    	displayLine1 = value;
    }

    public ConString getDisplayLine1()
    {
        return (displayLine1);
    }

    public void setDisplayLine2(ConString value)
    {
    	displayLine2 = value;
    }

    public ConString getDisplayLine2()
    {
        return (displayLine2);
    }

    public String toString()
    {
    	// Unlike the other traps, the text starts empty rather than with super.toString(), so only
    	// this trap's own fields appear.
    	String tmp = "";

    	// When typeCND equals "call", the call fields are printed; any other value prints the
    	// display lines instead. Every field in the chosen branch, plus address and phone port, is
    	// dereferenced through toString(), so each must be set or this throws a
    	// NullPointerException.
    	if(((Primitive)typeCND).equals("call"))
    	{
    		tmp = "\n address = "+ (getAddress().toString()) +
             "\n phone port = "+ (getPhonePort().toString()) +
             "\n call slot = "+ (getCallSlot().toString()) +
             "\n of = "+ (getOf().toString()) +
             "\n call state = "+ (getCallState().toString()) +
             "\n Directory Number = "+ (getDirectoryNumber().toString()) +
             "\n party name = "+ (getPartyName().toString());
    	}
    	else
    	{
    		tmp = "\n address = "+ (getAddress().toString()) +
             "\n phone port = "+ (getPhonePort().toString()) +
             "\n Line 1 = "+ (getDisplayLine1().toString()) +
             "\n Line 2 = "+ (getDisplayLine2().toString());
    	}

        return (tmp);
    }

    public Object clone()
    {
    	// All nine Primitive fields must be non-null, since each is cloned. address is not
    	// reassigned, so the copy keeps what super.clone gave it.
    	CNDTrap t = (CNDTrap)super.clone();

    	t.typeCND = (ConString) ((Primitive) typeCND).clone();
    	t.phonePort = (ConString) ((Primitive) phonePort).clone();
    	t.callSlot = (ConInt) ((Primitive) callSlot).clone();
    	t.of = (ConInt) ((Primitive) of).clone();
    	t.callState = (ConString) ((Primitive) callState).clone();
    	t.directoryNumber = (ConString) ((Primitive) directoryNumber).clone();
    	t.partyName = (ConString) ((Primitive) partyName).clone();
    	t.displayLine1 = (ConString) ((Primitive) displayLine1).clone();
    	t.displayLine2 = (ConString) ((Primitive) displayLine2).clone();

    	return (t);
    }
}
