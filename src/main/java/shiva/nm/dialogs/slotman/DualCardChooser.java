/*
 * Modal question dialog offering two buttons labelled by the caller plus Cancel, with a question
 * icon beside the message. The constructor builds and lays out the controls, then shows the
 * dialog, which blocks until a button hides it; callers then read the choice through result(). The
 * sizing overrides report a size computed from the message, icon and button panels, and setVisible
 * centres the dialog over its parent before showing it.
 */
package shiva.nm.dialogs.slotman;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageLabel;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

public class DualCardChooser extends Dialog implements ActionListener
{
    ImageViewer icon;
    Panel msgPanel;
    ButtonPanel buttonPanel;
    Button button1, button2, cancelButton;

    private static final int extraSpace=6;

    // return codes
    int nResult;
    public static final int BUTTON1=1;
    public static final int BUTTON2=2;
    public static final int CANCEL=3;

    public DualCardChooser(Frame parentFrame, String title, String message, String btn1, String btn2) {
        super(DialogUtil.getFrame(parentFrame), title, true);
        buttonPanel = new ButtonPanel();
        // create message panel
        msgPanel = new MessageLabel(message);

        // add button
        buttonPanel.setCenterAlign();

        button1 = buttonPanel.add(btn1);
        button1.addActionListener(this);

        button2 = buttonPanel.add(btn2);
        button2.addActionListener(this);

        cancelButton = buttonPanel.add(StringTable.get("ID_CANCEL"));
        cancelButton.addActionListener(this);

        // create the image
        initImage(StringTable.get("IDR_MBICONQUESTION"));

        // layout controls
        setLayout(new GridBagLayout());
        // The icon is null when its image could not be loaded, so the layout then holds only the
        // message and buttons.
        if (icon!=null)
            DialogUtil.constrain(this, icon, -1, -1, 1, 1, GridBagConstraints.NONE, 
                    GridBagConstraints.CENTER, 0.0, 0.0, 0, 0, 0, 0);
        DialogUtil.constrain(this, msgPanel, -1, -1, GridBagConstraints.REMAINDER, 1, 
                    GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
        DialogUtil.constrain(this, buttonPanel, -1, -1, 0, 1, 
                GridBagConstraints.BOTH, GridBagConstraints.SOUTH, 1.0, 1.0, 0, 
                15, 10, 15);
        // pack() lays out the children first; setSize then applies the size computed by
        // getMinimumSize.
        pack();
        setSize(getPreferredSize());

        // Set before showing because setVisible(true) blocks on a modal dialog, so the result
        // stays CANCEL unless a button changes it.
        nResult=CANCEL;
        setVisible(true);  // this is modal
    }

    protected void initImage(String strImage) {
        icon = new ImageViewer();
        Assert.notNull(icon, "icon is null in ModalBox.initImage()");
        try {
            icon.setCenterMode(true);
        } catch (Exception ex) { };

        try {
            // The image URL is the applet code base joined with the image name as plain strings.
            Applet applet = DialogUtil.getApplet();
            icon.setURL(new URL(applet.getCodeBase().toExternalForm()+strImage));
        } catch (MalformedURLException ex) {
            // Any load failure drops the icon instead of failing the dialog; the message is only
            // traced.
            icon = null;
            Trace.debug(ex.getMessage());
        } catch (Exception ex) {
            icon = null;
            Trace.debug(ex.getMessage());
        }
    }

    public void actionPerformed(ActionEvent event) {
        // A source other than the three buttons leaves the result 0 and keeps the dialog open.
        nResult = 0;
        if (event.getSource()==button1)
            nResult = BUTTON1;
        else if (event.getSource()==button2)
            nResult = BUTTON2;
        else if (event.getSource()==cancelButton)
            nResult = CANCEL;

        if (nResult!=0)
            setVisible(false);
    }

    public int result() { return nResult; }

    public Dimension getMinimumSize() {
        Dimension msg = msgPanel.getMinimumSize();
        Dimension button = buttonPanel.getMinimumSize();
        Dimension imageSize = new Dimension(0,0);
        // Example: message 200x40, icon 32x32 gives icon height 44 and width max(244, button
        // width).
        if (icon!=null) {
            imageSize = ((Component) icon).getMinimumSize();
            imageSize.height += extraSpace*2;
        }

        return new Dimension(
                Math.max(msg.width+imageSize.width+extraSpace*2, button.width),
                Math.max(msg.height, imageSize.height)+button.height+extraSpace*2);
    }

    public Dimension getPreferredSize() { return getMinimumSize(); }

    public void setVisible(boolean b) {
        if (b) {
            Dimension frameSize = getParent().getSize();
            Point frameLoc = getParent().getLocation();
            Dimension mySize = this.getSize();
            // Example: parent at (100,100) sized 600x400, dialog 300x200, gives x=250, y=200.
            int x = frameLoc.x+(frameSize.width/2)-(mySize.width/2);
            int y = frameLoc.y+(frameSize.height/2)-(mySize.height/2);
            setBounds(x, y, getSize().width, getSize().height);
            super.setVisible(true);
        }
        else {
            super.setVisible(false);
        }
    }
}
