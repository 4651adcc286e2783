/*
 * Applet that asks the user for a package file and, unless the dialog is cancelled, splits it with
 * PKGSplitter.
 */
package shiva.nm.core.tftp;

import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;

import shiva.nm.dialogs.utils.DialogUtil;

public class Launch_splitter extends Applet {
    public void init() {
        Frame f = DialogUtil.getFrame(this);

        PKGFilter myFileFilter = new PKGFilter();
        super.init();

        resize(40,40 );

        FileDialog myDlg = new FileDialog(f, "Select file",
                                          FileDialog.LOAD);

        myDlg.setFilenameFilter(myFileFilter);
        myDlg.setFile("*.pkg");

        // FileDialog is modal, so this blocks until the user picks a file or cancels, and a cancel
        // leaves the directory and file null.
        myDlg.setVisible(true);
        String dir = myDlg.getDirectory();
        String fileName = myDlg.getFile();
        if (dir == null || fileName == null) {
            return;
        }

        PKGSplitter ps = new PKGSplitter(dir, fileName);
        ps.decodeFiles(11);
    }
}
