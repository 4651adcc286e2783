/*
 * Shows an AWT file dialog from the constructor and keeps it so the user's choice can be read
 * afterwards. Each shorter constructor passes null for the missing file name or directory, and
 * those without a mode use LOAD. A FileDialog is modal, so show() returns only after the user
 * closes it; getPath and getDirectory are meant for use once construction has returned.
 */
package shiva.nm.d56.utils;

import java.awt.AWTError;
import java.awt.FileDialog;
import java.awt.Frame;

public class DoFileDialog
{
  FileDialog fd;

  /** Allows FileDialog use with just a Title */
  public DoFileDialog(Frame parent, String Title, int Mode) {
    this(parent,Title,null,Mode,null);
  }

  public DoFileDialog(Frame parent, String Title, int Mode, String defaultDir) {
    this(parent,Title,null,Mode, defaultDir);
  }

  /** Allows generic use with all defaults */
  public DoFileDialog(Frame parent, String Title)
  {
    this(parent,Title,null, FileDialog.LOAD, null);
  }

  public DoFileDialog(Frame parent, String Title, String defaultDir)
  {
    this(parent, Title, null, FileDialog.LOAD, defaultDir);
  }

  /** Allows use with an initial file name and no default directory. */
  public DoFileDialog(Frame parent, String Title, String file, int Mode) {
    this(parent,Title,file,Mode, null);
  }

  public DoFileDialog(Frame parent, String Title, String file, int Mode, String defaultDir) throws AWTError
  {
    if (parent == null) {
      // With no parent, a temporary frame owns the dialog and is disposed as soon as show()
      // returns.
      f = new Frame(Title);
      f.pack();
      fd = new FileDialog(f,Title,Mode);
    } else
      fd = new FileDialog(parent,Title,Mode);

    if (defaultDir != null)
      fd.setDirectory(defaultDir);

    if (file != null)
      fd.setFile(file);

    fd.show();

    if (f != null) {
      f.dispose();
    }
  }

  /**
   * Instance initialisers run before the constructor body, so this stays null unless the parent
   * was null.
   */
  Frame f = null;

  public String getPath()
  {

    // Null when either part is missing, as after a cancel; otherwise the directory and file name
    // are joined with no separator added.
    if (fd != null && fd.getDirectory() != null && fd.getFile() != null)
    {
      return fd.getDirectory() + fd.getFile();
    }

    return null;
  }

  public String getDirectory()
  {

    if (fd != null && fd.getDirectory() != null)
      return fd.getDirectory();

    return null;
  }
}
