/*
 * Static helpers that tie the WAN assistant to resource text and to primitive values. Resource
 * keys are built from a prefix, the primitive name and a suffix, and are read through the
 * inherited get. A lookup that finds nothing is detected by get handing back the very key object,
 * compared with ==. The value helpers map primitive types to option lists, report option counts
 * and current indexes, and write a WanAssistantSelection's tag back into the primitive through the
 * type-specific setValueImpl overloads. Navigation reads comma-separated NXT_ resources to find
 * the next primitives and their panel classes.
 */
package shiva.nm.dialogs.cards.assistant;

import com.pelberel.tools.StringHelpers;

import java.awt.Image;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.OneNumberRangeString;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringTab;

/**
 * Collection of helpers to return informations about the panels of the Wan assistant panels.
 *
 * @see WanAssistantPanel
 *
 */

public class WanHelp extends AssistantUtil {

    private static final String HELP_ID = "AS_";	//prefix for help string keys
    /**
     * Suffix of the help key used for a "none" value.
     */
    private static final String NONE_ID = "_None";

    /**
     * Looks up "AS_" plus the value, and returns the value itself when no such resource exists.
     */
    public static final String getHelp(String primitiveValue){
	    String get = new StringBuffer(HELP_ID).append(primitiveValue).toString();
        String got = get(get);
        return got == get ? primitiveValue:got;
    }

    /**
     * Checks run in order. Any value containing "unassigned" in any case shares one text, a value
     * ending in "?" is shown as is, and "none" maps to AS_<name>_None. Anything else maps to
     * AS_<name>_<value> and falls back to the raw value; e.g. value v of primitive P reads AS_P_v.
     */
    public static final String getHelp(String primitiveValue, String primitiveName){
        String lower = primitiveValue.toLowerCase();
        if (lower.indexOf("unassigned") != -1) return AssistantUtil.get("AS_Unassigned");
        if (lower.endsWith("?")) return primitiveValue;
        if (lower.equals("none")) return AssistantUtil.get(new StringBuffer(HELP_ID).append(primitiveName).append(NONE_ID).toString());
        String get = new StringBuffer(HELP_ID).append(primitiveName).append("_").append(primitiveValue).toString();
        String got = AssistantUtil.get(get);
        return got == get ? primitiveValue:got;
    }

    /**
     * Returns one entry per option, as display text or as the raw value in string form, and null
     * for types other than the three handled. The integer branches return get's result directly,
     * without the raw-number fallback used by getHelp.
     */
    public static final Vector getHelp(Primitive p, String primitiveName, boolean useHelp){
		if (p instanceof ConStringTable) return useHelp ? WanHelp.getStrings((ConStringTable)p , primitiveName):WanHelp.getValues((ConStringTable)p);
		Vector v = new Vector();
        // Checked before ConInt, and only the primitive's listed values are used.
        if (p instanceof ConDiscretInt) {
            ConDiscretInt di = (ConDiscretInt) p;
            String str;
            Enumeration e = di.values();
            while (e.hasMoreElements()) {
				str = ((Integer)e.nextElement()).toString();
                v.addElement( useHelp ? AssistantUtil.get(new StringBuffer(HELP_ID).append(primitiveName).append("_").append(str).toString()):str);
            }
            return v;
        }
        if (p instanceof ConInt) {
            String str;
            // Bounds are inclusive: min 1 and max 3 give 1, 2 and 3.
            for (int i = ( (ConInt) p).min(); i <= ( (ConInt) p).max(); i++) {
				str = new Integer(i).toString();
                v.addElement( useHelp ? AssistantUtil.get(new StringBuffer(HELP_ID).append(primitiveName).append("_").append(str).toString()):str);
            }
            return v;
        }
        return null;
    }

    public static final String getPanelTitle(String primitive){
        return get(new StringBuffer("IDS_").append(primitive).append("_Title").toString());
    }

    public static final Image getPanelImage(String primitive){
        return getPanelImage(primitive, "");
    }

    public static final Image getPanelImage(String primitive,String overrideTag ){
        return getImage(new StringBuffer("IDR_").append(primitive).append(overrideTag).append("_GIF").toString());
    }

    public static final String getPanelLabel(String primitive){
        return get(new StringBuffer("IDS_").append(primitive).append("_Label").toString());
    }

    public static final String getPanelClick(String primitive){
        // Two lookups: the first resource's text is itself used as a key, so it may name another
        // resource. When no such key exists, get hands that text back unchanged.
        return get(get(new StringBuffer("IDS_").append(primitive).append("_Click").toString()));
    }

    /**
     * Same two-step lookup as getPanelClick.
     */
    public static final String getPanelLine2(String primitive) {
        return get(get(new StringBuffer("IDS_").append(primitive).append("_Line2").toString()));
    }
  
  public static final String[] getHeaders(String primitive) {
    // tries to get it first using '..._HeaderList' if fails tries with '..._Title'; if both fail
    // we return the '..._HeaderList' key as the only header
    String findHeader = new StringBuffer("IDS_").append(primitive).append("_HeaderList").toString();
    String headersList = get(findHeader);
    
    if (headersList == findHeader) {  // means resource does not exist, so try with '..._Title'
      String findTitle = new StringBuffer("IDS_").append(primitive).append("_Title").toString();
      headersList = get(findTitle);  
      if (headersList == findTitle) {  // if my resource headers list has not been found:
        String ret[] = { findHeader};           // we do not want a null value and a null pointer exception
        return ret;
      }
    }

    // A found list such as "A,B,C" splits on commas into three headers.
    return StringHelpers.parseString(headersList,",");
    
  }

	/**
	 * Integer tags select by position and String tags by key. Any other tag, such as a primitive
	 * carried by a selection, returns false with the table unchanged.
	 */
	protected static boolean setValueImpl(ConStringTable table, WanAssistantSelection selection){
		if (selection.getTag() instanceof Integer){
			Integer tag = (Integer)selection.getTag();
			table.setIndex(tag);
			return true;
		}else if (selection.getTag() instanceof String){
			String tag = (String)selection.getTag();
			table.setValue(tag);
			return true;
		}
		return false;
	}

	/**
	 * A non-numeric string returns false without changing the value.
	 */
	protected static boolean setValueImpl(ConInt ci, WanAssistantSelection selection){
		if (selection.getTag() instanceof Integer){
			Integer tag = (Integer)selection.getTag();
			ci.setValue(tag.intValue());
			return true;
		}else if (selection.getTag() instanceof String){
			String tag = (String)selection.getTag();
		        try{
				ci.setValue(Integer.parseInt(tag));
			        return true;
			}catch(NumberFormatException e){
			}
		}
		return false;
	}

	/**
	 * Only 1 means true. Integer 1 or "1" sets true, 0 or any other number sets false, and a
	 * non-numeric string returns false with the value unchanged.
	 */
	protected static boolean setValueImpl(Bool b, WanAssistantSelection selection){
	    if (selection.getTag() instanceof Integer){
			Integer tag = (Integer)selection.getTag();
			b.setValue(tag.intValue() == 1 ? true : false);
			return true;
		}else if (selection.getTag() instanceof String){
			String tag = (String)selection.getTag();
			try{
				b.setValue( Integer.parseInt(tag) == 1 ? true : false);
				return true;
				}catch (NumberFormatException e){
				}
			    }
	    return false;
	}

	/**
	 * Accepts only String tags, such as the text of a range field.
	 */
	protected static boolean setValueImpl(OneNumberRangeString NrStr, WanAssistantSelection selection){
		if (selection.getTag() instanceof String){
			String tag = (String) selection.getTag();
			NrStr.setValue(tag);
			return true;
		}else{
			return false;
		}
	}

	/**
	 * The primitive is looked up on the interface by the selection's primitive name; if that
	 * lookup yields null, the result is false.
	 */
	public static boolean setValue(WANInterface wi, WanAssistantSelection selection){
		return setValue((Primitive)wi.get(selection.getName()) , selection);
	}

	/**
	 * Bool is tested before ConInt, so a primitive of both types is written with the 0/1 rule.
	 * Types without an overload return false.
	 */
	public static boolean setValue(Primitive p, WanAssistantSelection selection){
	    if (p == null) return false;
	    if (p instanceof ConStringTable) return setValueImpl((ConStringTable)p, selection );
	    if (p instanceof Bool ) return setValueImpl((Bool)p , selection);
		if (p instanceof ConInt) return setValueImpl((ConInt)p , selection );
		if (p instanceof OneNumberRangeString) return setValueImpl((OneNumberRangeString)p , selection );
		return false;
	}

	/**
	 * Resets a string table, Bool or ConInt to its own default; other types return false.
	 */
	public static boolean setDefaultValue( Primitive p){
		if ( p == null ) return false;
		if (p instanceof ConStringTable){
			ConStringTable cs = (ConStringTable) p;
			cs.init(cs.getDefault());
			return true;
		}else if (p instanceof Bool){
			ConInt    ci = (ConInt)p;
			ci.init(ci.getDefault());
			return true;
		}else if (p instanceof ConInt){
	    	ConInt ci = (ConInt)p;
			ci.init(ci.getDefault());
			return true;
		}
		return false;
	}

	/**
	 * Returns the primitive's current value as an index. A ConInt returns its raw value, not value
	 * minus min, so min 1 with value 3 gives 3. Unknown types give -1.
	 */
	public static final int getIndex(Primitive p){
		if (p instanceof ConInt) return ( (ConInt) p).getValue();
        if (p instanceof ConStringTable) return ( (ConStringTable) p).getIndex();
        if (p instanceof Bool) return ( (Bool) p).getValue();
        if (p instanceof ConDiscretInt) return ((ConDiscretInt)p).rank();
        return -1;
	}

	/**
	 * ConInt ranges are inclusive: min 2 and max 5 give 4 options. Unknown types give -1.
	 */
	public static final int numberOfOptions(Primitive p){
		if (p instanceof ConDiscretInt) return ((ConDiscretInt)p).size();
        if (p instanceof ConInt) {
            ConInt ci = (ConInt) p;
            return ci.max() - ci.min() + 1;
        }
        if (p instanceof ConStringTable) {
            ConStringTable cs = (ConStringTable) p;
            return ( (StringTab) cs).size();
        }
        return -1;
	}

	/**
	 * WanAssistantSelection picks its tag from this vector by the selected index, so its order
	 * must match the order of the options shown. Bool yields Integer 0 and 1, matching the 0/1
	 * rule of setValueImpl, and unknown types give null.
	 */
	public static final Vector getValues(Primitive p){
	    Vector v = null;
	    if (p instanceof ConStringTable) {
	        v = new Vector( ( (StringTab) (ConStringTable) p).size());
	        Enumeration e = ( (StringTab) (ConStringTable) p).keys();
	        while (e.hasMoreElements()) {
	            v.addElement( (String) e.nextElement());
	        }
	        return v;
	    }
	    if (p instanceof ConDiscretInt) {
	        v = new Vector( ( (ConDiscretInt) p).size());
	        Enumeration e = ((ConDiscretInt)p).values();
	        while (e.hasMoreElements()) {
	            v.addElement(e.nextElement());
	        }
	        return v;
	    }
	    if (p instanceof ConInt) {
	        v = new Vector( ( (ConInt) p).max() + 1);
	        for (int i = ( (ConInt) p).min(); i <= ( (ConInt) p).max(); i++) {
	            v.addElement(new Integer(i));
	        }
		    return v;
	    }
	    if (p instanceof Bool) {
	    	v = new Vector(2);
	    	v.addElement(new Integer(0));
	    	v.addElement(new Integer(1));
	    	return v;
		} 
		return null;
	}

	/**
	 * Display text for each key via getHelp(value, name), in key order, so entry i describes key i
	 * of getValues.
	 */
	private static final Vector getStrings(ConStringTable table,String primitiveName){
		Vector v = new Vector( ( (StringTab) table).size());
		Enumeration e = table.keys();
		String s;
		while (e.hasMoreElements()){
			s = (String) e.nextElement();
			v.addElement( getHelp(s,primitiveName));
		}
		return v;
	}

	/**
	 * Reads resource IDR_<name>_Panel; a null name gives null.
	 */
	public static String getPanelClassName(String primitiveName){
		if(primitiveName == null) return null;
		return get(new StringBuffer("IDR_").append(primitiveName).append("_Panel").toString());
	}

	/**
	 * Reads NXT_<name>, a comma-separated list where "A,B" gives [A, B]. A missing resource, or
	 * one with no tokens, gives null.
	 */
	public static Vector getNextPrimitives(String primitiveName){
		if (primitiveName == null) return null;
		String res = get(new StringBuffer("NXT_").append(primitiveName).toString());
		if (res.equals(new StringBuffer("NXT_").append(primitiveName).toString())) return null;

		StringTokenizer tk = new StringTokenizer(res, ",");
		int length;

		if ( (length = tk.countTokens()) == 0) return null;
		Vector v = new Vector(length);
		for (int i = 0; i < length; i++) v.addElement(tk.nextToken());
		return v;
	}

	/**
	 * Reads the same NXT_ list as getNextPrimitives, with each primitive mapped to its
	 * IDR_<name>_Panel resource.
	 */
	public static Vector getNextPanelClassNames(String primitiveName){
		if (primitiveName == null) return null;
		String res = get(new StringBuffer("NXT_").append(primitiveName).toString());
		if (res.equals(new StringBuffer("NXT_").append(primitiveName).toString())) return null;

		String nextPrimitive;
		StringTokenizer tk = new StringTokenizer(res, ",");
		int length;
		if ((length = tk.countTokens()) == 0) return null;

		Vector v = new Vector(length);
		for (int i = 0; i < length; i++) {
			nextPrimitive = tk.nextToken();
			getPanelClassName(nextPrimitive);
			v.addElement(getPanelClassName(nextPrimitive));
		}
		return v;
	}

}
