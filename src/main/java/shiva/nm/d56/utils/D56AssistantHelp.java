package shiva.nm.d56.utils;

import shiva.nm.dialogs.helpviewer.HelpView;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

/**
 * This class is used to launch
 * help for all the utilities that
 * exist in the D56Assistant.
 */

public class D56AssistantHelp
{
  /**
   * helpPath is built once from user.dir on the first call and then reused by both methods.
   */
  protected static HelpView helpView = null;
  protected static String helpPath;

  /* Launch help for the specified id. */
  public static void LaunchHelp(
      String helpID)
  {
    try
    {
      invokeHelp(helpID);
    }
    catch (Exception e)
    {
      // Any failure to launch help is logged and swallowed, so callers never see it.
      Trace.debug("Help failed\n" + e.getMessage());
      e.printStackTrace();
    }
  }

  /* Set the help path appropriately. */
  public static void setD56HelpPath()
  {
    if (helpPath == null)
    {
      helpPath = System.getProperty("user.dir") +
          StringTable.get("IDH_D56HelpPath");
    }
    DialogUtil.setHelpPath(helpPath);
  }

  /* Invokes the D56Assistant help
   * for the specified help id.
   */
  private static void invokeHelp(
      String helpID) throws Exception
  {
    // Same lazy setup as setD56HelpPath; either method may run first.
    if (helpPath == null)
    {
      helpPath = System.getProperty("user.dir") +
          StringTable.get("IDH_D56HelpPath");
    }

    DialogUtil.setHelpPath(helpPath);
    DialogUtil.LaunchHelp(helpID);
  }
}
