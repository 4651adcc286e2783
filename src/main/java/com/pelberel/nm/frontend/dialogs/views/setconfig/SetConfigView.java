/*
 * A dialog that lists each device of a set-configuration run with its status text. It fills the
 * list once from the model's devices. As an Observer, it rewrites a device's status cell whenever
 * a DeviceStateUpdate arrives, and it shows, hides or disposes itself on ViewControlEvent codes.
 * toExternalForm turns state codes into text, so a code it does not know leaves the cell
 * unchanged.
 */
package com.pelberel.nm.frontend.dialogs.views.setconfig;

import com.pelberel.nm.frontend.dialogs.views.AbstractView;
import com.pelberel.nm.frontend.dialogs.views.DeviceStateUpdate;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;
import com.pelberel.util.ActionListenerCommandAdapter;
import com.pelberel.util.Command;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConString;

public class SetConfigView extends AbstractView implements Observer
{
  private IFMultiSetConfigModel model;
  private Frame parent;

  private MultiColumnList devList;
  /**
   * Field initialisers run right after the super constructor, so the headings exist before init
   * builds the list.
   */
  String[] listHeadings = new String[]
  {
    ResUtil.get("IDS_SetConfV_Device"),
    ResUtil.get("IDS_SetConfV_Status")
  };
  private Button bClose; 
  
  /**
   * Reached only from the dispose path in update; the model reference is kept.
   */
  private void cleanUp()
  {
    parent = null;
    if( devList != null )
      devList.clear();
    devList = null;
    listHeadings = null;
    bClose = null;
    super.cleanup();
  }

  public SetConfigView(Frame parent, IFMultiSetConfigModel model) 
  {
    super( parent, 
      ResUtil.get("IDS_SetConfV_SetConfigFromFile"), 
      true );
    this.parent = parent;
    this.model = model;
    init();
    // Each initial row shows the state the model already holds for that device.
    fillTable( model.devices() );
  }

  protected void init()
  { 
    setBackground( Color.lightGray );
    setFont(new Font("Dialog", 0, 12));
    setLayout( new GridBagLayout() );

    // The device list
    float[] coeffs = new float[]{0.50f, 0.50f};
    // Two columns of half the width each: device name and status.
    devList = new MultiColumnList( listHeadings, coeffs, true );
    devList.setPreferredWidth( 400 ); 
    devList.setMinVisibleRows( 8 );

    AWTUtil.constrain( this, devList, 
      0,0, 
      1,1,
      GridBagConstraints.BOTH,
      GridBagConstraints.WEST,
      1.0,.2, 
      10, 10, 5, 10 );

    // The close button
    bClose = new Button( ResUtil.get("SETCONFIG_STOP") );
    // Without a "view.close" command, the button is shown but disabled.
    Command tmpCommand = ((AbstractView)this).getCommand("view.close");
    if( tmpCommand == null )
    {
      bClose.setEnabled(false);
    }
    else
    { 
      bClose.addActionListener(
        new ActionListenerCommandAdapter(tmpCommand) );
    }

    AWTUtil.constrain( this, bClose, 
      0,1, 
      2,1,
      GridBagConstraints.NONE,
      GridBagConstraints.SOUTH,
      1.0,0.0, 
      0, 5, 5, 0 );
    pack();
  }

  public void fillTable( Enumeration devices )
	{
    while( devices.hasMoreElements() )
    {
      Device d = (Device)devices.nextElement(); 
      DeviceInfo info = (DeviceInfo)d.get("DeviceInfo");
      // Devices without DeviceInfo get no row, so later updates for them change nothing.
      if( info != null )
      {
		    String[] line = new String[]
        {
          ((ConString)((ClientObject)info).get(
              "DeviceName" )).getValue(),
          toExternalForm(model.getState(d))
        };
        // The device rides along with its row, so fillTableLine can find the row again.
        devList.addItem( new ListItem(line, d) );
      }
		}
	}
  
  public void fillTableLine( Device d, int c )
  {
    if( d == null )
      return;
    String s = toExternalForm(c);
    // Unknown codes leave the current text in place.
    if( s == null )
      return;
    
    // Rows match by object identity, and every matching row is updated, not only the first.
    int j = devList.countItems();
    for( int i=0; i<j; i++ )
    {
      ListItem item = devList.getItem( i );
      Device tmpDev = (Device)item.getTagalong();
      if( tmpDev == d )
      {
        devList.setCellValue( s, i, 1);
      }
    }
  }

 /**
  * returns the external representation of the device state
  * if the state is unknown, it return null.
  */
  private String toExternalForm( int code )
  {
    // -1 gives the text shown before any update; for example, 1282 (SAVING) gives the
    // SETCONFIG_SAVING text.
    switch( code )
    {
      case (-1):
      {
        return ResUtil.get("SETCONFIG_DEFAULT");
      }
      case (SetConfigStateUpdate.SENDING):
      {
        return ResUtil.get("SETCONFIG_SENDING");
      }
      case (SetConfigStateUpdate.DONE):
      {
        return ResUtil.get("SETCONFIG_DONE");
      }
      case (SetConfigStateUpdate.ERROR_SAVE):
      {
        return ResUtil.get("SETCONFIG_ERRORSAVE");
      }
      case (SetConfigStateUpdate.SAVING):
      {
        return ResUtil.get("SETCONFIG_SAVING");
      }
      case (SetConfigStateUpdate.ERROR_APPLY):
      {
        return ResUtil.get("SETCONFIG_ERROR");
      }
    }
    return null;
  }

//*************** INTERFACE java.util.Observer *****************************//
    
  public synchronized void update(Observable obs, Object obj)
  {
    // Arguments of any other type are ignored.
    if(    obj instanceof DeviceStateUpdate )
    {
      DeviceStateUpdate update = (DeviceStateUpdate) obj;
      fillTableLine( update.getDevice(), update.getStateUpdate() );
    }
    else if( obj instanceof ViewControlEvent )
    {
      ViewControlEvent event = (ViewControlEvent)obj;
      switch( event.getControlCode() )
      {
        case 0:
        case 4:
        {
          // Shown modeless: the model's threads go on updating it while it shows.
          setModal( false );
          setVisible( true );
          break;
        }
        // Codes 1 and 5 only hide the dialog; it is not disposed and keeps its rows.
        case 1:
        {
          setVisible( false );
          break;
        }
        case 5:
        {
          setVisible( false );
          break;
        }
        case 3:
        {
          // The finally block runs cleanUp even if hiding or disposing throws; control codes not
          // listed here do nothing.
          try
          {        
            setVisible( false );
            dispose();
          }
          finally
          {
            cleanUp();
          }
          break;
        }
      }
    }
  }
}
