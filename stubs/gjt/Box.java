/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.BorderLayout;
import java.awt.Component;

import joltz.GroupPanel;

/**
 * An etched box with a title round one component. The drawing is that of the group box of the
 * joltz stand-in; the orientation places the title.
 */
public class Box extends GroupPanel {

	Component component;

	public Box(Component component, String title) {
		this(component, title, Orientation.LEFT);
	}

	public Box(Component component, String title, int orientation) {
		super(title);
		this.component = component;
		if (orientation == Orientation.CENTER)
			setAlignCenter();
		else
			setAlignLeft();
		setLayout(new BorderLayout());
		add("Center", component);
	}

	public Component getComponent() {
		return component;
	}
}
