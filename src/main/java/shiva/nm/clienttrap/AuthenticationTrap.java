/*
 * Holds the data of one authentication trap: the sender's address, a dialog title and main text, a
 * type code, a send-response flag, and up to three edit prompts, each with its own echo flag.
 * Every field is set and read through a plain accessor with no checks. toString lists all the
 * fields under the parent's text. clone gives a copy whose Primitive fields are separate objects
 * from the original's.
 */
package shiva.nm.clienttrap;

import java.net.InetAddress;

import shiva.nm.core.TrapObject;
import shiva.nm.core.Trapable;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.Primitive;

public class AuthenticationTrap extends TrapObject
{
    /**
     * The high nibble picks the dialog kind and the low nibble picks the button set, so masking a
     * combined code splits it apart; for example 0x24 & DIALOG_MASK gives 0x20, DIALOG_QUESTION,
     * and 0x24 & BUTTONS_MASK gives 0x04, BUTTONS_YES_NO.
     */
    public static final int DIALOG_MASK           = 0xF0;
    public static final int BUTTONS_MASK          = 0x0F;

    public static final int DIALOG_BLANK          = 0x00;       //no icon
    public static final int DIALOG_STOP           = 0x10;       //stop sign
    public static final int DIALOG_QUESTION       = 0x20;       //question icon
    public static final int DIALOG_EXCLAIM        = 0x30;       //yellow exclamation mark
    public static final int DIALOG_INFO           = 0x40;       //lowercase "i" icon
    public static final int DIALOG_PROMPT         = 0x50;       //prompt user for input
    public static final int DIALOG_COMPLEX        = 0x60;       //prompt for editbox input up to 3 lines
    public static final int DIALOG_NULL			  = 0x70;       //Generic null icon

    /**
     * Button sets use only the low nibble, so any of them can be ORed with a DIALOG_ value without
     * overlap; DIALOG_PROMPT | BUTTONS_OK_CANCEL is 0x51.
     */
    public static final int BUTTONS_OK            = 0x00;
    public static final int BUTTONS_OK_CANCEL     = 0x01;
    public static final int BUTTONS_ABORT_RETRY_CANCEL  = 0x02;
    public static final int BUTTONS_YES_NO_CANCEL = 0x03;
    public static final int BUTTONS_YES_NO        = 0x04;
    public static final int BUTTONS_RETRY_CANCEL  = 0x05;

    /**
     * This is not a Primitive, so clone below does not reassign it and the copy keeps whatever
     * super.clone gave it.
     */
    protected InetAddress address;
    protected Bool      isSendResponse;
    protected ConString title;
    protected ConInt    type;
    protected ConString mainText;
    protected Bool      isEchoEdit1;
    /**
     * Each edit prompt pairs with the isEchoEdit flag of the same number, but no accessor enforces
     * that pairing.
     */
    protected ConString editPrompt1;
    protected Bool      isEchoEdit2;
    protected ConString editPrompt2;
    protected Bool      isEchoEdit3;
    protected ConString editPrompt3;

    public AuthenticationTrap(Trapable container)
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

    public void setSendResponse(Bool val)
    {
    	isSendResponse = val;
    }

    public Bool isSendResponse()
    {
        return (isSendResponse);
    }

    public void setTitle(ConString val)
    {
    	title = val;
    }

    public ConString getTitle()
    {
        return (title);
    }

    public void setType(ConInt val)
    {
    	type = val;
    }

    public ConInt getType()
    {
        return (type);
    }

    public void setMainText(ConString val)
    {
    	mainText = val;
    }

    public ConString getMainText()
    {
        return (mainText);
    }

    public void setEchoEdit1(Bool val)
    {
    	isEchoEdit1 = val;
    }

    public Bool isEchoEdit1()
    {
        return (isEchoEdit1);
    }

    public void setEditPrompt1(ConString val)
    {
    	editPrompt1 = val;
    }

    public ConString getEditPrompt1()
    {
        return (editPrompt1);
    }

    public void setEchoEdit2(Bool val)
    {
    	isEchoEdit2 = val;
    }

    public Bool isEchoEdit2()
    {
        return (isEchoEdit2);
    }

    public void setEditPrompt2(ConString val)
    {
    	editPrompt2 = val;
    }

    public ConString getEditPrompt2()
    {
        return (editPrompt2);
    }

    public void setEchoEdit3(Bool val)
    {
    	isEchoEdit3 = val;
    }

    public Bool isEchoEdit3()
    {
        return (isEchoEdit3);
    }

    public void setEditPrompt3(ConString val)
    {
    	editPrompt3 = val;
    }

    public ConString getEditPrompt3()
    {
        return (editPrompt3);
    }

    public String toString()
    {
        // String concatenation prints null for any field never set, so this works on a partly
        // filled trap.
        return (super.toString() +
                "\n address=" + (getAddress())+
                "\n isSendResponse=" + (isSendResponse()) +
                "\n title=" + (getTitle()) +
                "\n type=" + (getType()) +
                "\n MainText=" + (getMainText()) +
                "\n isEchoEdit1=" + (isEchoEdit1()) +
                "\n editPrompt1=" + (getEditPrompt1()) +
                "\n isEchoEdit2=" + (isEchoEdit2()) +
                "\n editPrompt2=" + (getEditPrompt2()) +
                "\n isEchoEdit3=" + (isEchoEdit3()) +
                "\n editPrompt3=" + (getEditPrompt3()));
    }

    public Object clone()
    {
    	// Each of the ten Primitive fields is cast to Primitive, cloned and cast back, so all of
    	// them must be non-null before clone is called, or it throws a NullPointerException.
    	AuthenticationTrap t = (AuthenticationTrap)super.clone();

    	t.isSendResponse = (Bool) ((Primitive)isSendResponse).clone();
    	t.title  = (ConString) ((Primitive) title).clone();
    	t.type  = (ConInt) ((Primitive) type).clone();
    	t.mainText = (ConString) ((Primitive) mainText).clone();
    	t.isEchoEdit1 = (Bool) ((Primitive) isEchoEdit1).clone();
    	t.editPrompt1 = (ConString) ((Primitive) editPrompt1).clone();
    	t.isEchoEdit2 = (Bool) ((Primitive) isEchoEdit2).clone();
    	t.editPrompt2 = (ConString) ((Primitive) editPrompt2).clone();
    	t.isEchoEdit3 = (Bool) ((Primitive) isEchoEdit3).clone();
    	t.editPrompt3 = (ConString) ((Primitive) editPrompt3).clone();

    	return (t);
    }
}
