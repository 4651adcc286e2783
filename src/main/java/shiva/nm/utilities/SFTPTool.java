/*
 * Runs an interactive console client for one SFTP session. Device, user and password come from up
 * to three arguments, and any missing one is prompted for on standard input before connecting.
 * Each typed line is then split on spaces: "get" saves a file's bytes, "send" and the exit words
 * send fixed commands, and any other line is forwarded whole, each waiting on lookFor with a
 * marker string.
 */
package shiva.nm.utilities;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;

import shiva.nm.core.SFTP;

public class SFTPTool
{
  SFTP    sftp;
  String  device;
  String  user;
  String  pass;

  public static void main(String[] args)
  {
    SFTPTool sftpTool = new SFTPTool();
    sftpTool.goForIt(args);
    // Reached however goForIt returns: quit, end of input, a read error or a failed connect.
    System.exit(0);
  }

  public void goForIt(String[] args)
  {
    DataInputStream input = new DataInputStream(System.in);
    
    // Take device, user and password from the arguments
    if(args.length == 1)
      device = args[0];
    else if(args.length == 2)  
    { device = args[0];
      user   = args[1];  }
    else if(args.length >= 3)
    { device = args[0];
      user   = args[1];
      pass   = args[2];  }
    
    try
    {
      if(device == null)
      {
        System.out.print("  Device: ");
        System.out.flush();
        device = input.readLine();
      }
      
      if(user == null)
      {
        System.out.print("    User: ");
        System.out.flush();
        user = input.readLine();
      }

      if(pass == null)
      {
        System.out.print("Password: ");
        System.out.flush();
        pass = input.readLine();
      }      
    }
    catch(Exception e) { return; }

    sftp = new SFTP();

    if(!sftp.connect(device, user, pass))
      return;
    
    while(true)
    {
      System.out.print("sftp> ");
      System.out.flush();
      
      String unparsed;
      try { unparsed = input.readLine(); }
      catch(Exception e) { return; }
      // A null line means standard input ended, so the session ends without sending "done".
      if(unparsed == null)
        return;
      
      StringTokenizer parsed = new StringTokenizer(unparsed, " ");
      int nTokens = parsed.countTokens();
      if(nTokens < 1)
        continue;
      
      String  command = parsed.nextToken();
      // For "get a b", nTokens is 3, command is "get" and parameters holds "a" and "b".
      String[] parameters = new String[nTokens-1];
      for(int l=0; l<nTokens-1; l++)
        parameters[l] = parsed.nextToken();      
      
      // "get" matches only in lower case, while "send" matches in any case.
      if(command.equals("get"))
        get(parameters);
      else if(command.equalsIgnoreCase("send"))
      {
        sftp.sendCommand("send");
        sftp.sendCommand("user");
        sftp.lookFor("!");
      }
      else if(command.equals("done") || command.equals("exit") || command.equals("quit"))
      {
        sftp.sendCommand("done");
        sftp.lookFor("+");
        return;
      }
      else if(command.equals("help") || command.equals("?")) 
        continue;
      
      else
      {
        // Sends the unsplit line, so the original spacing is kept.
        sftp.sendCommand(unparsed);
        sftp.lookFor("+");
      }
    }
  }
  
  public void get(String[] args)
  {

    // With no arguments the config file is fetched and printed, and arguments past the second are
    // ignored.
    String  file = SFTP.CONFIG_FILE;
    String  saveToFile = null;
    
    if(args.length == 1)
      file = args[0];
    else if(args.length >= 2)
    {
      file = args[0];
      saveToFile = args[1];
    }

    byte[] buf = sftp.loadData(file);
    if(buf == null) 
      return;

    try
    {
      if(saveToFile == null)
        System.out.write(buf);
      else
      {
        File f = new File(saveToFile);
        FileOutputStream out = new FileOutputStream(f);
        // The finally closes the file even when the write fails, and the outer catch reports that
        // failure.
        try { out.write(buf); }
        finally { out.close(); }
      }
    }
    catch(Exception e) { System.err.println("Error: " + e); }
  }
}
