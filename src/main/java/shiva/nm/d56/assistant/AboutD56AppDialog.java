package shiva.nm.d56.assistant;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.Separator;

public class AboutD56AppDialog extends Dialog
    implements ActionListener , KeyListener {

        // Controls.
    Panel        okPanel;
    PicturePanel picturePanel;
    
    Separator    separator;
    Button       okButton;
    TextArea     myTextArea;

    /**
     * The three technical-information parts are joined with no separator, so any spacing between
     * them must come from the strings themselves.
     */
    String       infoStr1;
    String       infoStr2;
    String       infoStr3;

    String       productStr;
    String       versionStr;
    
    String       addressStr;
    String       copyrightStr1;
    String       copyrightStr2;
    Font         lgFont;


    public AboutD56AppDialog(Frame parent) {
        super(parent, StringTable.get("IDS_ABOUT"), true);

        setLayout (new GridBagLayout() );
        setBackground( Color.lightGray );
        DialogUtil.setImageDirectory ( ResUtil.get( "IDR_GIF_PATH" ) );

        picturePanel = new PicturePanel (
                                DialogUtil.getImageResource ( "IDR_D56CFGWIZ_WELCOMEDIALOG" ) );
        okPanel = new Panel ( );
        okPanel.setLayout ( new GridBagLayout() );
   
        lgFont = new Font("SansSerif",Font.BOLD,16);
        // Thirteen rows by 48 columns with no scrollbars, so text longer than the area cannot be
        // scrolled into view; the bold 16-point font decides how much fits.
        myTextArea = new TextArea( "", 13, 48, TextArea.SCROLLBARS_NONE );
        myTextArea.setFont ( lgFont );
        myTextArea.setForeground ( Color.black );
        myTextArea.setBackground ( Color.white );
        myTextArea.setEditable ( false );
        
        // Grid cells: the picture sits at column 0 and the text at column 1 of row 0, and the OK
        // panel spans three columns of row 1.
        DialogUtil.constrain (this, picturePanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
                              GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0 );

        DialogUtil.constrain (this, myTextArea, 1, 0, 1, 1, GridBagConstraints.BOTH,
                              GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0 );

        DialogUtil.constrain (this, okPanel, 0, 1, 3, 1, GridBagConstraints.BOTH,
                              GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0 );
        
        separator = new Separator ();
        DialogUtil.constrain (okPanel, separator, 0, 0, 3, 1, GridBagConstraints.NONE,
                              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 0, 5, 0 );

        okButton = new Button (StringTable.get("IDS_OK_BTN") ) ;
        okPanel.add(okButton);
        okButton.addActionListener( this);
        okButton.addKeyListener ( this );
        DialogUtil.constrain (okPanel, okButton, 2, 0, 1, 1,
                              GridBagConstraints.NONE,
                              GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5 );

        productStr = StringTable.get("ID_PRODUCT");
        // The version line is the prompt text followed directly by the version value, with no
        // space added.
        versionStr = StringTable.get("IDS_VERSION_PROMPT") + StringTable.get("ID_VERSION");

        infoStr1 = StringTable.get("IDS_TECHINFO_STR1");
        infoStr2 = StringTable.get("IDS_TECHINFO_STR2");
        infoStr3 = StringTable.get("IDS_TECHINFO_STR3");

        addressStr   = StringTable.get("IDS_SHIVA_ADDRESS");
        copyrightStr1= StringTable.get("IDS_COPYRIGHT1");
        copyrightStr2= StringTable.get("IDS_COPYRIGHT2");

        // Product and version each take a line and a blank line follows, then the remaining
        // strings run together.
        myTextArea.setText(productStr + "\n"+ versionStr + "\n\n" + infoStr1 + infoStr2 + infoStr3 + addressStr
                           + copyrightStr1 + copyrightStr2);
        // Closing the window from its frame hides and disposes the dialog but, unlike the OK and
        // key paths, leaves the fields set.
        addWindowListener (new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    Window w = (Window) e.getSource();
                    w.setVisible(false);
                    w.dispose();
                }
            });
        // pack sizes the dialog first, so centering on the parent uses the final size.
        pack();
        
        // set focus to ok button when dialog is display
        okButton.requestFocus ( );
        
        // center dialog on its parent
        DialogUtil.centerOnParent ( this );
        
        // make dialog not resizable
        setResizable ( false );
        
        // show dialog
        setVisible(true);
    }

    
        /**
         * This is call back method for <code>ActionListener</code>, used to
         * capture events for <code>okButton</code>.
         * Use this method to dismiss the dialog.
         *
         * @param e the action event from the button.
         */
    public void actionPerformed (ActionEvent e) {
        // Only the OK button's action dismisses the dialog.
        if (e.getSource() == okButton  ) {
            setVisible (false);
            dispose();
            setAllNull();
        }
    }

        /**
         * This is call back method for <code>KeyListener</code>,
         * used to capture key event, in case of ENTER key pressed,
         * dialog should be dismissed.
         */
    public void keyPressed ( KeyEvent ke ) {
        // The key listener is added to okButton alone, so these keys act only while the button has
        // focus.
        int value = ke.getKeyCode() ;
        // capture ENTER, CANCEL, and ESC key.
        if ( ( value == KeyEvent.VK_ENTER ) ||( value == KeyEvent.VK_CANCEL)
             ||( value == KeyEvent.VK_ESCAPE ) ) {
            // Hidden, then disposed to release native resources, then cleared.
            setVisible (false);
            dispose();
            setAllNull();
        }
    }

        // no implementation needed.
    public void keyTyped ( KeyEvent ke ) {}
    public void keyReleased ( KeyEvent ke ) {}


        
        /**
         * Remove the key listener from the button, so it is no longer
         * processed after the dialog is gone.
         * Also clear the object references.
         */
    private void setAllNull ( ) {
        // The listener is removed first because this call needs okButton still set, and once it is
        // removed keyPressed cannot run again and call this on a null button.
        okButton.removeKeyListener ( this );
        okButton         = null;
        okPanel          = null;
        picturePanel     = null;
        separator        = null;
        myTextArea       = null;
        infoStr1         = null;
        infoStr2         = null;
        infoStr3         = null;
        productStr       = null;
        versionStr       = null;
        addressStr       = null;
        copyrightStr1    = null;
        copyrightStr2    = null;
        lgFont           = null;
    }
            
            
}
