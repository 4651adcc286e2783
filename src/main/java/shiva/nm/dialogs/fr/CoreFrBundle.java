/*
 * A resource bundle that maps the keys of Frame Relay validation messages to English text, and
 * that names CoreBundle through getIncludes. Placeholders such as {0} and {1} are filled in when a
 * message is formatted, for example the minimum burst size in BadBc or the interface number in
 * TooManyCircuitsIf.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ListBundleWithInclude;

/** Resource bundle for core frdialogs package strings
*/
public class CoreFrBundle extends ListBundleWithInclude
{
	/**
	 * Returns the static contents array itself, so every caller receives the same table.
	 */
	public Object[][] getContents() { return contents; }

	/**
	 * Names of other bundles listed by this one. getIncludes returns this array.
	 */
	final static String[]	includes =
	{
		"shiva.nm.resources.CoreBundle"
	};
	public final String[]	getIncludes() { return includes; }

	/** -----------------------------------------------------------------------
	| String keys and texts for the core Frame Relay dialogs.
	|
	 ------------------------------------------------------------------------*/
	final static Object[][] contents =
	{
		{ "BadBc",
			  "Committed Burst Size must be at least {0}."
		},
		{ "BadBeBcCombo",
			  "Committed Burst Size + Excess Burst Size must exceed 1280."
		},
		{ "BadCIRBcCombo",
			  "Committed Information Rate and Committed Burst Size must either be both zero or both non zero."
		},
		{ "Circuit%1IsAlsoInGroup%2",
			  "Circuit {0} is also in group {1}."
		},
		{ "DuplicateDlci",
			  "The Data Link Connection Identifier must be unique within an interface."
		},
		{ "InterfaceIsNotSet",
			  "No Frame Relay Interface is set for this circuit."
		},
		{ "N392TooBig",
			  "N392 must be less than or equal to N393."
		},
		{ "RipIgnoreHostRoutesSet",
			  "Ignore Host Routes can only be enabled if Input Version is V1."
		},
		{ "RipOutputHostRoutesSet",
			  "Advertise Host Routes can only be enabled if Output Version is V1 or V2C."
		},
		{ "T392TooSmall",
			  "T392 must be greater than T391."
		},
		{ "TheCircuitsInAGroup",
			  "The circuits in a group must all be on the same interface."
		},
		{ "TooManyCircuitsIf",
			  "There are more than 40 circuits on interface {0}."
		},
		{ "WANInterfaceAlreadyUsed",
			  "The WAN Interface is already assigned to another Interface."
		},
		{ "WanInterfaceNumberAlreadyAssigned",
			  "More than one Frame Relay interface is assigned to the same slot and line."
		},
	};
}
