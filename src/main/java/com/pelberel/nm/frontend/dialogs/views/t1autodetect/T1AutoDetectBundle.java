/*
 * Supplies the text, icon file names, dialog size and layout values for the T1 auto-detect view.
 * Other classes register it by name with ResUtil, and T1AutoDetectStateUpdate then looks up status
 * lines and icons by key. Status keys are built from a state code, so a state and its message must
 * stay in step: adding a state constant needs a matching key here. Values are not all strings,
 * since a ListResourceBundle can hold any object, as the Dimension entry shows.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * This class contains the icons and strings constants used 
 * by the T1 auto-detect view
 */ 


public final
class T1AutoDetectBundle extends ListResourceBundle {

	/**
	 * Returns the shared static table itself, so every instance serves the same entries.
	 */
	public Object[][] getContents() { return contents; }

	
	/**
	 * Each status key ends with a state code minus 100, as T1AutoDetectStateUpdate.getStateString
	 * builds it: ABORTED is 124, giving suffix 24 and "Aborted."; the initial state -1 gives -101
	 * and "Waiting...". Suffix 2 has no entry. The Headings entry has four slash-separated column
	 * titles, each with its own format entry, and Coeff gives four fractions, 0.3, 0.1, 0.15 and
	 * 0.45, one per column, which add up to 1.0. The command entry has three message placeholders,
	 * filled in by its caller.
	 */
	protected static final Object[][] contents = {	
		
		{"IDS_T1AutoDetectStatus_-101", "Waiting..."                  }, /*initialState*/
		{"IDS_T1AutoDetectStatus_1", "T1 Auto-Detect not supported." }, /*ERROR_NODETECT*/
		{"IDS_T1AutoDetectStatus_3", "Detection completed."},/*COMPLETED_DETECT*/
		{"IDS_T1AutoDetectStatus_4", "IO Error during Telnet session."},/*ERROR_IO*/
		{"IDS_T1AutoDetectStatus_5", "Unable to open a Telnet session."},/*ERROR_NOTLOGGED*/
		{"IDS_T1AutoDetectStatus_6", "Detecting Layer 1 parameters..."},/*DETECTING_LAYER1*/
		{"IDS_T1AutoDetectStatus_7", "Closing session..."},/*CLOSING*/
		{"IDS_T1AutoDetectStatus_8", "Opening Telnet session..."},/*CONNECTING*/
		{"IDS_T1AutoDetectStatus_9", "Timed out."},/*TIMED_OUT*/
		{"IDS_T1AutoDetectStatus_10", "Updating device..."},/*UPDATING_DEVICE*/
		{"IDS_T1AutoDetectStatus_11", "Could not send to device."},/*ERROR_SEND */
		{"IDS_T1AutoDetectStatus_12", "No response from device."},/*ERROR_RECEIVE*/
		{"IDS_T1AutoDetectStatus_13", "Sending command..."},/*COMMAND_SENDING */
		{"IDS_T1AutoDetectStatus_14", "Device has no IP address."},/*ERROR_NOADDRESSINFO*/
		{"IDS_T1AutoDetectStatus_15", "Detection failed."},/*ERROR_DETECTFAILED*/
		{"IDS_T1AutoDetectStatus_16", "Invalid detect command. A resource string may be missing."},/*ERROR_INVALIDCOMMAND*/
		{"IDS_T1AutoDetectStatus_17", "Too many shell sessions...retrying..."},/*ERROR_TOOMANYLOG*/
		{"IDS_T1AutoDetectStatus_18", "Detecting Signaling type..."},/*DETECTING_SIG*/
		{"IDS_T1AutoDetectStatus_19", "Layer 1 parameters detected."},/*DETECTED_LAYER1*/
		{"IDS_T1AutoDetectStatus_20", "Line is disabled."}, /*ERROR_LINEDISABLED*/
		{"IDS_T1AutoDetectStatus_21", "Waiting..."},/*STALLED*/
		{"IDS_T1AutoDetectStatus_22", "No Shiva T1 line found on this slot."},/*ERROR_NOTT1CARD*/
		{"IDS_T1AutoDetectStatus_23", "Invalid Slot."}, /*ERROR_INVALIDSLOT*/
		{"IDS_T1AutoDetectStatus_24", "Aborted."},	/*ABORTED*/
		{"IDS_T1AutoDetectStatus_25", "Invalid Firmware version for auto-detect."}, /*ERROR_WRONGVERSION*/
		{"IDS_T1AutoDetectStatus_26", "Detection already in progress."},
		{"IDS_T1AutoDetectStatus_27", "Layer 1 parameters detected. Signaling type not detectable."},

		//Miscellaneous
		{"IDS_T1AutoDetect_Command", "detect {0} {1} coding={2} signal=auto"},


		//strings used to display interface name in each status line 
		{"IDS_T1AutoDetectList_Headings", "Device/IP/T1 Line/Status"},
		{"IDS_T1AutoDetectList_Headings_0", "{0}"},
		{"IDS_T1AutoDetectList_Headings_1", "{0}"},
		{"IDS_T1AutoDetectList_Headings_2", "Slot {0}, Line {1}"},
		{"IDS_T1AutoDetectList_Headings_3", "{0}"},
		{"IDS_T1AutoDetectList_Headings_Coeff", "0.3,0.1,0.15,0.45"},
			


		// Dialog strings 
		{"IDS_T1AutoDetect_DialogSize", new Dimension(490, 330)},
		{"IDS_T1AutoDetect_Title", "T1 AutoDetection." },
		{"IDS_T1AutoDetect_InterfaceName", "T1 Line" },
		{"IDS_T1AutoDetect_Status", "Detection progress"},
		{"IDS_T1AutoDetect_CloseButton", "Close"},
		{"IDS_T1AutoDetect_GreenIcon","glight.gif"},
		{"IDS_T1AutoDetect_YellowIcon","olight.gif"},
		{"IDS_T1AutoDetect_RedIcon","rlight.gif"},
		{"IDS_T1AutoDetect_OKIcon","wlight.gif"},
		{"IDS_T1AutoDetect_ViewText",
 			"Please wait while your line's configuration is being detected, this may take several minutes."+
			" If no telnet session can be opened, close shell sessions using the \"Monitor\" menu and try again."+
			" If the line is reported as disabled, you will have to enable it and apply changes to the device before starting auto-detection."+
			" If a particular slot does not contain a T1 card, \"Use Discovered Card\" within the \"Slots\" menu option and try again."},
		
		

	};

}
