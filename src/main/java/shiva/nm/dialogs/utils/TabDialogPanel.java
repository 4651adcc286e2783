package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A tab strip over DialogPanels. Holders add their pages with addPanel and call create() (or
 * CreateControls() and InitialisePanels()). OK checks every page before any page writes back.
 */
public class TabDialogPanel extends DialogPanel implements ActionListener
{
	/** The pages in tab order. */
	protected Vector panels = new Vector();
	protected Vector titles = new Vector();
	protected Vector tabs = new Vector();
	Panel tabBar;
	Panel cards;
	CardLayout cardLayout;
	int current = -1;
	boolean built;

	public TabDialogPanel()
	{
	}

	public TabDialogPanel(String panelName)
	{
		super(panelName);
	}

	public void addPanel(String title, DialogPanel panel)
	{
		panel.parent = this;
		panels.addElement(panel);
		titles.addElement(title);
		if (built)
			addTab(panels.size() - 1);
	}

	public Enumeration elements()
	{
		return panels.elements();
	}

	/**
	 * Builds every page and the tabs. A second call only builds pages added since.
	 */
	public boolean CreateControls()
	{
		if (!built) {
			setLayout(new BorderLayout());
			tabBar = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			cards = new Panel(cardLayout = new CardLayout());
			add("North", tabBar);
			add("Center", cards);
			built = true;
			for (int i = 0; i < panels.size(); i++)
				addTab(i);
		}
		return true;
	}

	void addTab(int i)
	{
		DialogPanel p = (DialogPanel)panels.elementAt(i);
		p.CreateControls();
		Button tab = new Button((String)titles.elementAt(i));
		tab.addActionListener(this);
		tabs.addElement(tab);
		tabBar.add(tab);
		cards.add(String.valueOf(i), p);
	}

	public boolean InitialisePanels()
	{
		boolean ok = true;
		for (int i = 0; i < panels.size(); i++)
			ok &= ((DialogPanel)panels.elementAt(i)).InitialiseControls();
		// The first page gets its focus once it holds its values.
		if (built && current < 0 && panels.size() > 0)
			showTab(0);
		return ok;
	}

	public boolean InitialiseControls()
	{
		return InitialisePanels();
	}

	public boolean create()
	{
		return CreateControls() && InitialisePanels();
	}

	public void actionPerformed(ActionEvent e)
	{
		int i = tabs.indexOf(e.getSource());
		if (i >= 0)
			showTab(i);
	}

	/**
	 * Shows tab i: the page left gets LostFocus, the page shown GotFocus.
	 */
	void showTab(int i)
	{
		if (i == current || i < 0 || i >= panels.size())
			return;
		if (current >= 0 && current < panels.size())
			((DialogPanel)panels.elementAt(current)).LostFocus();
		current = i;
		if (built) {
			cardLayout.show(cards, String.valueOf(i));
			for (int t = 0; t < tabs.size(); t++) {
				Button b = (Button)tabs.elementAt(t);
				b.setFont(new Font("Dialog", t == i ? Font.BOLD : Font.PLAIN, 12));
				b.setBackground(t == i ? Color.white : null);
			}
		}
		((DialogPanel)panels.elementAt(i)).GotFocus();
	}

	public void selectPanel(String title)
	{
		showTab(titles.indexOf(title));
	}

	public void showPanel(DialogPanel panel)
	{
		showTab(panels.indexOf(panel));
		if (parent instanceof DialogPanel)
			((DialogPanel)parent).showMe();
	}

	public DialogPanel getCurrentPanel()
	{
		return (current < 0) ? null : (DialogPanel)panels.elementAt(current);
	}

	public boolean checkControls()
	{
		for (int i = 0; i < panels.size(); i++)
			if (!((DialogPanel)panels.elementAt(i)).checkControls())
				return false;
		return true;
	}

	/**
	 * Every page's checkControls first (stopping at the first that fails), then every page's
	 * OKClicked.
	 */
	public boolean OKClicked()
	{
		if (!checkControls())
			return false;
		for (int i = 0; i < panels.size(); i++)
			if (!((DialogPanel)panels.elementAt(i)).OKClicked())
				return false;
		return true;
	}

	public boolean CancelClicked()
	{
		for (int i = 0; i < panels.size(); i++)
			((DialogPanel)panels.elementAt(i)).CancelClicked();
		return true;
	}

	public void HelpClicked()
	{
		DialogPanel p = getCurrentPanel();
		if (p != null)
			p.HelpClicked();
		else
			super.HelpClicked();
	}

	public boolean dispose()
	{
		if (panels != null) {
			for (int i = 0; i < panels.size(); i++)
				((DialogPanel)panels.elementAt(i)).dispose();
			panels.removeAllElements();
		}
		if (tabs != null)
			for (int i = 0; i < tabs.size(); i++)
				((Button)tabs.elementAt(i)).removeActionListener(this);
		return super.dispose();
	}
}
