package shiva.nm.clientconfig;

import java.text.MessageFormat;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Primitive;

/**
 * Helpers of the configuration objects: validation errors, field values.
 */
class ConfigUtil
{
	private ConfigUtil() {}

	/**
	 * Adds the error key to l, with the text of textKey (key when null)
	 * and the arguments filled in ("{0}".. or "%1"..).
	 */
	static void add(ErrorList l, String key, String textKey, Object[] args)
	{
		String text = null;
		try {
			text = ResUtil.get(textKey == null ? key : textKey);
		}
		catch (RuntimeException e) {
		}
		if ((text == null || text.equals(key)) && textKey == null && key.startsWith("IDS_")) {
			// the frame relay bundle names its texts without the prefix
			try {
				text = ResUtil.get(key.substring(4));
			}
			catch (RuntimeException e) {
			}
			if (text != null && text.equals(key.substring(4)))
				text = null;
		}
		if (text == null)
			text = key;
		if (args != null) {
			for (int i = 0; i < args.length; i++)
				text = replace(text, "%" + (i + 1), "{" + i + "}");
			try {
				text = MessageFormat.format(text, args);
			}
			catch (IllegalArgumentException e) {
			}
		}
		l.addError(key, text);
	}

	static void add(ErrorList l, String key)
	{
		add(l, key, null, null);
	}

	static String replace(String s, String a, String b)
	{
		int i;
		while ((i = s.indexOf(a)) >= 0)
			s = s.substring(0, i) + b + s.substring(i + a.length());
		return s;
	}

	/** @return d as the container of a list, null when it is none */
	static ConfigListable listable(DeviceObject d)
	{
		return d instanceof ConfigListable ? (ConfigListable)d : null;
	}

	/**
	 * @return the errors of candidate e against list: its own, and key
	 * (with args) when it duplicates another entry (tag = that entry); null if none
	 */
	static ErrorList duplicate(ConfigList list, ConfigObject e, String key, Object[] args)
	{
		return duplicate(list, e, key, args, false);
	}

	/**
	 * As duplicate; with byNumber an entry of e's Number is left out too, as
	 * the entry edited (see edited).
	 */
	static ErrorList duplicate(ConfigList list, ConfigObject e, String key, Object[] args, boolean byNumber)
	{
		ErrorList l = new ErrorList();
		l.addErrorList(e.whatsWrong());
		for (int i = 0; i < list.size(); i++) {
			ConfigObject x = list.elementAt(i);
			if (!(byNumber ? edited(x, e) : x == e || x.getEditFlag()) && x.isSameEntry(e)) {
				add(l, key, null, args);
				l.setTag(x);
				break;
			}
		}
		return result(l);
	}

	/**
	 * @return whether x is candidate e or the entry being edited: its edit
	 * flag set, or of e's Number (the dialogs check a copy of the entry)
	 */
	static boolean edited(ConfigObject x, ConfigObject e)
	{
		String number = text(e, "Number");
		return x == e || x.getEditFlag() || number.length() > 0 && number.equals(text(x, "Number"));
	}

	/** @return null for an empty list */
	static ErrorList result(ErrorList l)
	{
		return l.size() == 0 ? null : l;
	}

	/** @return the text of field f of o, "" when absent or unassigned */
	static String text(ConfigObject o, String f)
	{
		Object p = o.get(f);
		if (!(p instanceof Primitive) || !((Primitive)p).isAssigned())
			return "";
		return p.toString().trim();
	}

	/** @return the value of the integer field f of o, its default when unassigned, 0 when absent */
	static int intValue(ConfigObject o, String f)
	{
		Object p = o.get(f);
		if (!(p instanceof shiva.nm.primitives.ConInt))
			return 0;
		if (!((Primitive)p).isAssigned())
			return ((shiva.nm.primitives.ConInt)p).getDefault();
		return ((shiva.nm.primitives.ConInt)p).getValue();
	}

	/** @return whether the Bool field f of o is set */
	static boolean isTrue(ConfigObject o, String f)
	{
		Object p = o.get(f);
		return p instanceof shiva.nm.primitives.Bool && ((shiva.nm.primitives.Bool)p).isTrue();
	}

	/** @return whether the fields of a and b have the same text (case ignored) */
	static boolean same(ConfigObject a, ConfigObject b, String[] fields)
	{
		if (b == null || a.getClass() != b.getClass())
			return false;
		for (int i = 0; i < fields.length; i++)
			if (!text(a, fields[i]).equalsIgnoreCase(text(b, fields[i])))
				return false;
		return true;
	}
}
