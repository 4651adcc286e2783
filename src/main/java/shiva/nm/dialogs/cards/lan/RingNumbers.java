/*
 * Builds a dialog page with two hex-digit fields for a LAN card's external and internal ring
 * numbers and saves them back to the device. The constructor only stores the device and slot.
 * CreateControls then builds the layout a single time, and InitialiseControls fetches the "Bridge"
 * object, reading it from the device when its status is false, and fills the fields from its two
 * RingNumber objects. checkControls validates both fields, and OKClicked copies them back and
 * writes the bridge. If the device has no bridge, allNull makes validation and OK succeed without
 * touching anything.
 */
package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.Bridge;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.lras.RingNumber;

public class RingNumbers extends DialogPanel implements DialogClient {
   /**
    * Set by the first CreateControls call, so any later call returns false without adding controls
    * again.
    */
   boolean fInitialized = false;
   /**
    * Set when the device has no "Bridge" object; checkControls and OKClicked then return true at
    * once.
    */
   boolean allNull = false;
   static ErrorList errorList;

   Device m_device;
   Bridge m_bridge;
   Slot m_slot;

   // ClientObjects on device
   RingNumber co_internalRing;
   /**
    * Filled by InitialiseControls from the bridge's "InternalRing" and "ExternalRing" entries;
    * they are the values the fields are checked against and written into.
    */
   RingNumber co_externalRing;

   // controls displayed in dialog
   PicturePanel picturePanel;
   GroupPanel numbersPanel;
   GrayLabel labelexternal;
   TSLtdTextField external;
   GrayLabel labelinternal;
   TSLtdTextField internal;

   /**
    * Uses reflection to null every field declared in this class, not in superclasses. The
    * primitive booleans throw when set to null, and the empty catch swallows that, so fInitialized
    * and allNull keep their values.
    */
   public boolean dispose() {
      Field[] refs = this.getClass().getDeclaredFields();
      for (int i = 0; i < refs.length; i++) {
         try { refs[i].set(this, null); }
         catch (Exception e) { }
      }
      return super.dispose();
   }
   
   public RingNumbers(Device d, Slot sl) {
      m_device = d;
      m_slot = sl;
   }

   /**
    * The picture panel sits in grid row 0 and the "Ring Numbers" group in row 1. Inside the group,
    * labels go in column 0 and fields in column 1: external in row 0, internal in row 1.
    */
   public boolean CreateControls() {
      if (fInitialized) return false;
      setLayout(new GridBagLayout());
      // Set helpID
      setHelpID("IDH_RingNum");

      picturePanel = new PicturePanel(
         SLUtil.getBigSlotImage(m_slot), 
         ResUtil.get("IDS_EnterLanCardRingNumbers")
      );
      DialogUtil.constrain(this, picturePanel, 
         0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 20, 10);

      numbersPanel = new GroupPanel(ResUtil.get("IDS_RingNumbers"));
      numbersPanel.setLayout(new GridBagLayout());
      numbersPanel.setAlignLeft();
      DialogUtil.constrain(this, numbersPanel, 
         0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

      labelexternal = new GrayLabel(ResUtil.get("IDS_ExternalRingNumber:"));
      DialogUtil.constrain(numbersPanel, labelexternal, 
          0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
      // The field only accepts hex digits; the internal field below is built the same way.
      external = new TSLtdTextField(3, 3, LtdTextField.HEX_DIGITS, true);
      DialogUtil.constrain(numbersPanel, external, 
                     1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

      labelinternal = new GrayLabel(ResUtil.get("IDS_InternalRingNumber:"));
      DialogUtil.constrain(numbersPanel, labelinternal, 
          0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
      internal = new TSLtdTextField(3, 3, LtdTextField.HEX_DIGITS, true);
      DialogUtil.constrain(numbersPanel, internal, 
                     1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

      fInitialized = true;
      return true;
   } 

   public boolean InitialiseControls() {
      m_bridge = (Bridge)m_device.get("Bridge");
      if(m_bridge == null) {
         allNull = true;
         return true;
      }
      // Reads the bridge from the device only when its status is false, so the fields show device
      // values rather than unread ones.
      if (!m_bridge.getStatus())
         m_bridge.readDevice();
      
      co_internalRing = (RingNumber)m_bridge.get("InternalRing");
      co_externalRing = (RingNumber)m_bridge.get("ExternalRing");

      // Loads each RingNumber value into its text field, passing the matching label along with it.
      DialogUtil.setValue(co_internalRing, internal, labelinternal);
      DialogUtil.setValue(co_externalRing, external, labelexternal);

      return true;
   }

   public boolean checkControls() {
      if (allNull) return true;

      try {
         // Internal is checked before external, so when both are bad only the internal error is
         // raised. The exception carries the offending field.
         if (!DialogUtil.checkValue(co_internalRing, internal))
            throw new UserException("IDS_YouHaveEnteredAnInvalidInternalRingNumber", internal);

         if (!DialogUtil.checkValue(co_externalRing, external))
            throw new UserException("IDS_YouHaveEnteredAnInvalidExternalRingNumber", external);
      }
      catch (UserException e) {
         // Shows the error, brings this page back into view with showMe, and returns false so the
         // dialog does not go on.
         DialogUtil.messageBox(e);
         showMe();
         return false;
      }

      return true;
   }

   public boolean OKClicked() {
      if (allNull) return true;
      // Needs InitialiseControls to have set m_bridge and the RingNumber objects. Both values are
      // copied from the fields first, then a single writeDevice sends them together.
      DialogUtil.getValue(co_internalRing, internal);
      DialogUtil.getValue(co_externalRing, external);
      m_bridge.writeDevice();
      return true;
   }

   /**
    * Nothing needs doing when the dialog closes; the method exists only to satisfy DialogClient.
    */
   public void dialogDismissed(Dialog d) {}
}
