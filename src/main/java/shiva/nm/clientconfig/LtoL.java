/*
 * Declares the LAN-to-LAN section as named parameters: switches for originating, answering and
 * virtual connections, their timeouts, a resume-state choice taken from RESUME_STATES, and a
 * nested LtoLIP object for RIP versions. The no-argument constructor builds the same set with no
 * container.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 * LAN-to-LAN: originate/answer, idle timeout, virtual connections and the
 * RIP versions on LAN-to-LAN links.
 */
public class LtoL extends ConfigObject
{
	/** the routing state a suspended connection is resumed for */
	static final String[][] RESUME_STATES = {
		{"none", "None"}, {"rip", "RIP"}, {"sap", "SAP"}, {"ripsap", "RIP and SAP"},
	};

	public LtoL(DeviceObject container)
	{
		super(container);
		addParam("Originate", new Bool((String)null));
		addParam("Answer", new Bool((String)null));
		addParam("Timeout", new ConInt(null, 0, 65535, 10));
		addParam("VirtualConnections", new Bool((String)null));
		addParam("VirtualConnectionTimeout", new ConInt(null, 0, 65535, 10));
		addParam("VirtualSuspendEnabled", new Bool((String)null));
		addParam("VirtualResumeIntervalEnabled", new Bool((String)null));
		// The resume interval is given 1 as its lower bound, where the two timeouts above are
		// given 0.
		addParam("VirtualConnectionResumeInterval", new ConInt(null, 1, 65535, 60));
		ConStringTable st = new ConStringTable(RESUME_STATES, null);
		st.setDefault("none");
		addParam("VirtualConnectionResumeState", st);
		// The nested IP object receives the same container as this object rather than a listable
		// form.
		addParam("IP", new LtoLIP(container));
	}

	public LtoL()
	{
		this(null);
	}
}
