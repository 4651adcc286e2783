/*
 * Applies a prepared configuration file and user list to a device, editing the file first so that
 * chosen current settings of the device survive. The constructor reads the file objects and every
 * option flag from the model once. doJob takes the controller's current object as a Device and
 * fetches its configuration and user list. It then rewrites fileToSet and merges or reverse-diffs
 * it into the device's ConfigFile. Next it sends the result through ApplyChanges, resyncs the
 * backup copy, and saves to a directory if asked. Each stage is reported to the model with a
 * SetConfigStateUpdate code.
 */
package com.pelberel.nm.frontend.dialogs.views.setconfig;

import com.pelberel.nm.frontend.dialogs.views.ControllerThread;

import java.util.Enumeration;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientaction.GetConfig;
import shiva.nm.clientaction.GetUserList;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.files.ConfigFileHelper;

public class SetConfigThread extends ControllerThread
{
  private GetConfig getConfig;
  private GetUserList getUserList;
  private ConfigFile oldConfigFile;
  private ConfigFile oldUserList;
  private ConfigFile fileToSet;
  private ConfigFile usersToSet;

  /**
   * Retain flags: keep the device's current address, netmask, default route and name instead of
   * the file's values.
   */
  private boolean keepIP;
  private boolean keepNM;
  private boolean keepDR;
  private boolean keepName;

  private boolean sendConfig;
  private boolean sendUsers;
  private boolean mergeFile;
  private boolean saveConfigToFile;

  SetConfigThread(
    ThreadGroup tGroup, 
    String name, 
    IFMultiSetConfigModel model)
{
  super( tGroup, name, model );
  fileToSet = model.getFileToSet();
  usersToSet = model.getUsersToSet();
  keepIP = model.isRetainIPAddress();
  keepNM = model.isRetainNetmask();
  keepDR = model.isRetainDefRouter();
  keepName = model.isRetainName();
  sendConfig = model.sendConfig();
  sendUsers = model.sendUsers();
  mergeFile = model.mergeFile();
  saveConfigToFile = model.saveConfigToFile();
}

  /**
   * Returns false only when the apply or the save fails. A device whose GetConfig or GetUserList
   * is missing or fails, or that has no ConfigFile, is skipped: doJob returns true and reports no
   * state.
   */
  protected boolean doJob()
  {
    Device device = (Device)getCurrentObject();

    getConfig =   (GetConfig) device.get("GetConfig");
    getUserList = (GetUserList) device.get("GetUserList");
    // Thanks to short-circuiting, apply is called only when getStatus is false, and only its
    // success lets the job go on.
    if( getConfig != null &&
        (((ActionObject)getConfig).getStatus() ||
        ((ActionObject)getConfig).apply()) )
    {
      if( getUserList != null &&
        (((ActionObject)getUserList).getStatus() ||
        ((ActionObject)getUserList).apply()) )
      {
        oldConfigFile   = (ConfigFile) (Object) device.get("ConfigFile");
        if( oldConfigFile == null )
          return true;
        // The edits below are made on fileToSet itself.
        if( sendConfig )
        {
          if( !keepIP  && !keepNM )
          {
            // An empty address is dropped rather than sent
            ConfigSection section = fileToSet.getExistingSection("Ethernet:IP");
            // The value is trimmed, so an Address of only spaces also counts as empty.
            if( section != null && section.getValue("Address").trim().length() == 0 )
            {
              section.removeLine("Address");
            }
          }
          else
          {
            ConfigSection section = fileToSet.getExistingSection("Ethernet:IP");
            ConfigSection oldsection = 
              oldConfigFile.getExistingSection("Ethernet:IP");
            
            // If either file lacks an Ethernet:IP section, no address or netmask edits happen.
            if( section == null || oldsection == null )
              ;
            else
            {
              if( keepIP )
              {
                // mergeFile decides how the device's value is kept. For a merge, the line is taken
                // out of the incoming file; otherwise the device's value is copied into it before
                // revDiff.
                if( mergeFile )
                {
                  section.removeLine("Address");
                }
                else
                {
                  section.addPair(
                    "Address", oldsection.getValue("Address"));
                }
              }
              else
              {
                // An empty address is replaced by the device's current one
                if( section.getValue("Address").trim().length() == 0 )
                {
                  section.addPair(
                    "Address", oldsection.getValue("Address"));
                }
              }
              // Unlike Address, an empty NetMask is left as it is when the netmask is not kept.
              if( keepNM )
              {
                if( mergeFile )
                {
                  section.removeLine("NetMask");
                }
                else
                {
                  section.addPair(
                    "NetMask", oldsection.getValue("NetMask"));
                }
              }
            }
          }
          // The default route and the name follow the same pattern in the TCP/IP and System
          // sections, independent of the IP choices above.
          if( keepDR )
          {
            ConfigSection section = fileToSet.getExistingSection("TCP/IP");
            ConfigSection oldsection = 
              oldConfigFile.getExistingSection("TCP/IP");
            if( section == null || oldsection == null )
              ;
            else if( mergeFile )
            {
              section.removeLine("DefaultRoute");
            }
            else
            {
              section.addPair(
                "DefaultRoute", oldsection.getValue("DefaultRoute"));
            }
          }
          if( keepName )
          {
            ConfigSection section = fileToSet.getExistingSection("System");
            ConfigSection oldsection = 
              oldConfigFile.getExistingSection("System");
            
            if( section == null || oldsection == null )
              ;
            else if( mergeFile )
            {
              section.removeLine("Name");
            }
            else
            {
              section.addPair(
                "Name", oldsection.getValue("Name"));
            }
          }      
          // merge is given the new file as bytes, while revDiff is given the file object; both are
          // called on the device's ConfigFile.
          if( mergeFile )
          {
            oldConfigFile.merge( fileToSet.getFileAsByte() );
          }
          else
          {
            oldConfigFile.revDiff( fileToSet );
          }      
        }
        // This runs even when sendConfig is false. Without merging, the existing Users,
        // UserOptions and Version sections are removed first, so the incoming user list takes
        // their place instead of combining with them.
        if( sendUsers )
        {
          if( !mergeFile )
          {
            oldConfigFile.removeSection("Users");
            oldConfigFile.removeSection("UserOptions");
            oldConfigFile.removeSection("Version");
          }
          oldConfigFile.merge( usersToSet.getFileAsByte() );
        }
        
        device.setModified( true );  
            
        ApplyChanges apply = (ApplyChanges)device.get("ApplyChanges");
        if( apply != null )
        {
          // Full send rather than changes only; the other three flags pass the model's options on.
          apply.setSendChangesOnly( false );
        
          apply.setSendConfigFile( sendConfig );
          apply.setSendUserList( sendUsers );
          apply.setMergeFiles( mergeFile );
        }
        
        getModel().setState(device, SetConfigStateUpdate.SENDING);
        // A device without ApplyChanges is treated like a failed apply: it shows SENDING and then
        // ERROR_APPLY.
        if( apply==null || !((ActionObject)apply).apply() )
        {
          getModel().setState(device, SetConfigStateUpdate.ERROR_APPLY);
          return false;
        }
        
        // The result is ignored; a failure here does not change the reported state.
        redoConfigFile(device);
        
        if( saveConfigToFile )
        {
          getModel().setState(device, SetConfigStateUpdate.SAVING);
          String dir = ((IFMultiSetConfigModel)getModel()).getDirName();
          // boo stays true when neither config nor users were sent, so no save is attempted and
          // the device still ends in DONE.
          boolean boo = true;
          if( sendConfig && sendUsers )
          {
            boo = ConfigFileHelper.saveDeviceAll( device, dir );
          }
          else if( sendConfig )
          {
            boo = ConfigFileHelper.saveDeviceConfig( device, dir );
          }
          else if( sendUsers )
          {
            boo = ConfigFileHelper.saveDeviceUserlist( device, dir );
          }
          if( !boo )
          {
            getModel().setState(device, SetConfigStateUpdate.ERROR_SAVE);
            return false;
          }
        }
        
        getModel().setState(device, SetConfigStateUpdate.DONE);
      }
    }
    return true;
  }
  
  protected void cleanUp()
  {
    getConfig = null;
    getUserList = null;
    oldConfigFile = null;
    oldUserList = null;
    fileToSet = null;
    usersToSet = null;
    super.cleanUp();
  }
  
  /**
   * For a MultiDevice, walks its members recursively and stops at the first one that fails; an
   * empty one returns true. For a single device, it reparses the GetConfig backup from the current
   * file's bytes and clears the modified flags on both. Returns false when GetConfig, ConfigFile
   * or ConfigFileBackup is missing.
   */
  private boolean redoConfigFile( Device dev )
  {
    if( dev instanceof MultiDevice )
    {
      Enumeration e = ((MultiDevice)dev).devices();
      while( e.hasMoreElements() )
      {
        Device device = (Device)e.nextElement();
        if( !redoConfigFile( device ) )
        {
          return false;
        }
      }
      return true;
    }
    else
    {
      GetConfig getConfig = (GetConfig)dev.get("GetConfig");
      if( getConfig == null )
        return false;
      
      ConfigFile config = (ConfigFile) (Object) dev.get("ConfigFile");
      ConfigFile old = (ConfigFile)((ClientObject)getConfig).get("ConfigFileBackup");
      if( old==null || config==null )
      {
        return false;
      }
      
      old.parse( config.getFileAsByte() );
      config.setAllModified(false);
      old.setAllModified(false);   
    }
    return true;
  }
}
