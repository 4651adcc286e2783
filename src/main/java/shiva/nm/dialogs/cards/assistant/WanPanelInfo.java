package shiva.nm.dialogs.cards.assistant;

import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

/**
 * Describes one assistant panel for a single WAN primitive: its texts, which are looked up by
 * primitive name, and the panel that follows it.
 */
public abstract class WanPanelInfo {
	private Primitive _primitive;
	/** 
	 * The name of the primitive when it is stored as a property in the WANProfile.	
	 */
	private String _primitiveName;

	private int _type = 0;
	private String _title;
	private String _label;
	private String _click;
	private String _line2;

	private String _panelClassName;
	/** 
	 * The name that is associated with this info, as a specific instance of a general panel info instance.
	 */
	private String _currentPanelName;

	/** indicates whether we should display on INITIALIZATION the help or value */
	private boolean _useHelpForDisplay = true;

	/**
	 * An array of Vectors, filled once initVectors() is called:
	 * the help strings and the values of the primitive.
	 */
	protected Vector[] _strings;

	public WanPanelInfo(Primitive p, String primitiveName) {
		this(p, primitiveName, 0);
	}

	/**
	 * Constructors taking an interface default to type 1, and those taking a primitive default to
	 * type 0.
	 */
	protected WanPanelInfo(WANInterface wi, String primitiveName) {
		this(wi, primitiveName, 1);
	}

	protected WanPanelInfo(WANInterface wi, String primitiveName, int type) {
		// Fetches the primitive from the interface by name, so the interface must be a
		// ClientObject or the cast fails.
		this((Primitive) ((ClientObject) wi).get(primitiveName), primitiveName, type);
	}

	public WanPanelInfo(Primitive p, String primitiveName, int type) {
		_primitive = p;
		_primitiveName = primitiveName;
		_type = type;

		// Every panel text is keyed by the primitive name and fixed at construction.
		_panelClassName = WanHelp.getPanelClassName(primitiveName);

		_title = WanHelp.getPanelTitle(primitiveName);
		_label = WanHelp.getPanelLabel(primitiveName);
		_line2 = WanHelp.getPanelLine2(primitiveName);
		_click = WanHelp.getPanelClick(primitiveName);
	}

	/**
	 * Creates the vectors that are used to set the help strings and values.
	 */
	public void initVectors() {
		// Index 0 holds the help strings and index 1 the values. getValues() returns null until
		// this has run.
		_strings = new Vector[2];
		_strings[0] = WanHelp.getHelp(primitive(), primitiveName(), _useHelpForDisplay);
		_strings[1] = WanHelp.getValues(primitive());
	}

	/**
	 * Retrieves strings created by the initVectors() method.
	 *
	 * @return the vector.
	 * @see #initVectors
	 */
	public Vector[] getValues() {
		return _strings;
	}

	public String getNextPanel(WanAssistantSelection selection) {
		String nextPrimitive = getNextPrimitiveName(selection);
		// A null name means this is the last panel of the assistant.
		if (nextPrimitive == null) return null;
		return WanHelp.getPanelClassName(nextPrimitive);
	}

	/**
	 * 
	 * This method is abstract, forcing an implementation that is dependent upon the assistant panel that we are currently on.
	 * @param selection - every assistant panel must identify the selection that currently
	 * was selected when this method is called.
	 */
	protected abstract String getNextPrimitiveName(WanAssistantSelection selection);

	/**
	 * Applies any changes from the panel to the WANInterface.
	 * @param wi the interface
	 * @return a boolean indicating success.
	 */
	public abstract boolean applyChanges(WANInterface wi);

	public final String panelClassName() {
		return _panelClassName;
	}

	public final String panelTitle() {
		return _title;
	}

	public final boolean hasTitle() {
		return _title != null;
	}

	public final Primitive primitive() {
		return _primitive;
	}

	public final String primitiveName() {
		return _primitiveName;
	}

	public final void setDisplayHelp(boolean help) {
		_useHelpForDisplay = help;
	}

	public int type() {return _type;}

	public String label() {return _label;}
	public String click() {return _click;}
	public String line2() {return _line2;}

	/**
	 * Sets the panel name that will uniquely identify this info.
	 * For a later retrieval of the primitive that was modified
	 * under this info.
	 * @param name the name to e assigned to this panel.
	 */
	public void setPanelName(String name) {
		_currentPanelName = name;
	}

	public final String panelName() {
		return _currentPanelName;
	}

	protected final int numberOfOptions() {
		return WanHelp.numberOfOptions(primitive());
	}

	public final int getPrimitiveIndex() {
		return WanHelp.getIndex(primitive());
	}

	/**
	 * Returns whether this panel can be skipped safely.
	 *
	 * @return the result.
	 */
	public boolean canSkipPanel() {
		// Only string tables can be skipped, and only with zero or one option, since one option
		// leaves nothing to choose. A count of -1 keeps the panel shown.
		int options = numberOfOptions();
		if (primitive() instanceof ConStringTable) {
			return (options != -1 && options < 2);
		}
		return false;
	}

	public String[] getDisplayStrings() {
		// Slot 0 is help for the primitive name, slot 1 help for the current value, and slot 2 the
		// raw value.
		String[] str = new String[3];
		str[0] = WanHelp.getHelp(primitiveName());
		str[1] = WanHelp.getHelp(primitive().toString(), primitiveName());
		str[2] = primitive().toString();
		return str;
	}
}
