package shiva.nm.clientconfig;

import com.pelberel.io.IniSection;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.ParamObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.Primitive;

/**
 * The default settings of a modem type, read from a section of the modem
 * file (keys = field names); rate and flow control use the serial lines' tables.
 */
public class DefaultModem extends ConfigObject
{
	public DefaultModem()
	{
		addParam("InitString", new ConString(null, 0, 255));
		addParam("AnswerInit", new ConString(null, 0, 255));
		addParam("InitString56K", new ConString(null, 0, 255));
		addParam("AnswerInit56K", new ConString(null, 0, 255));
		addParam("BPSRate", FRInterface.table(Serial.RATES, "115200"));
		addParam("FlowControl", FRInterface.table(Serial.FLOWS, "rtscts"));
		addParam("ARAv1", new Bool((String)null));
	}

	/** Takes the values of the modem file section s (a missing key: unassigned). */
	public void setDefault(IniSection s)
	{
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			Object o = p.getParam();
			if (o instanceof Primitive) {
				((Primitive)o).init(s == null ? null : s.getValue(p.getIdent()));
				((Primitive)o).setModified(false);
			}
		}
	}
}
