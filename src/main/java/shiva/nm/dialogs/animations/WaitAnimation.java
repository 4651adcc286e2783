package shiva.nm.dialogs.animations;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Toolkit;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MediaPanel;
import shiva.nm.dialogs.utils.MessageLabel;
import shiva.nm.dialogs.utils.OurDialog;

/**
 * Base of the "please wait" dialogs: a message above an animation, shown
 * modeless while a device works. The subclass's display() chooses the scene
 * order, calls initialize() and show(), and disables the applet; hiding the
 * dialog enables the applet again.
 */
public abstract class WaitAnimation extends OurDialog
{
	protected Applet applet;
	protected MessageLabel message;
	protected MediaPanel animation;
	protected boolean resizable;

	public WaitAnimation(Applet applet, MessageLabel message, String title,
	                     MediaPanel animation, boolean resizable)
	{
		super(DialogUtil.getFrame(applet), false);
		this.applet = applet;
		this.message = message;
		this.animation = animation;
		this.resizable = resizable;
		setTitle(title);
	}

	/** Shows the dialog; each subclass sets its scenes first. */
	public abstract void display();

	/** Lays the message and the animation out and centres the dialog. */
	protected void initialize()
	{
		setLayout(new BorderLayout(10, 10));
		Panel p = new Panel();
		p.add(animation);
		add("Center", p);
		add("North", (Component)message);
		setResizable(resizable);
		animation.setVisible(true);
		pack();
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		setLocation((s.width - d.width) / 2, (s.height - d.height) / 2);
	}

	/** setVisible(false) and hide() both come here: the applet is usable again. */
	public void hide()
	{
		super.hide();
		if (applet != null)
			applet.setEnabled(true);
	}
}
