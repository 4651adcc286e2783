package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.nm.frontend.dialogs.views.StateUpdate;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Image;

import shiva.nm.clientconfig.WANInterface;

/**
 * State of a T1 auto-detection on a WANInterface object.
 * Several of these objects are used within a @see T1AutoDetectModel,
 * each one reflecting the state of an individual interface.
 *
 * <p> A T1AutoDetectStateUpdate also provides static methods
 * (<code> getWaitProgress </code> and <code> isFinished </code>)
 * to query information about states. 
 * These methods can also be used independently. 
 *
 * <p>Image data for the detection progress are also maintained.
 *
 * @see StateUpdate
 */
 
public class T1AutoDetectStateUpdate extends StateUpdate {

	/* values */

	private static final int BASE_DETECT 		    = 100;
	
	/**
	 * Each code is 100 plus the suffix of its status key in T1AutoDetectBundle, and 102 is unused.
	 * A new state needs a bundle string and a case in getDetectProgress. Without the case it falls
	 * to red, which counts as final.
	 */
	public static final int ERROR_NODETECT 		= BASE_DETECT + 1; 
	public static final int COMPLETED_DETECT 	= BASE_DETECT + 3; 
	public static final int ERROR_IO 			= BASE_DETECT + 4; 
	public static final int ERROR_NOTLOGGED 	= BASE_DETECT + 5; 
	public static final int DETECTING_LAYER1	= BASE_DETECT + 6;
	public static final int CLOSING 			= BASE_DETECT + 7; 
	public static final int CONNECTING 			= BASE_DETECT + 8; 
	public static final int TIMED_OUT 			= BASE_DETECT + 9; 	
	public static final int UPDATING_DEVICE 	= BASE_DETECT + 10; 	
	public static final int ERROR_SEND 			= BASE_DETECT + 11;
	public static final int ERROR_RECEIVE 		= BASE_DETECT + 12;
	public static final int COMMAND_SENDING 	= BASE_DETECT + 13; 
	public static final int ERROR_NOADDRESSINFO = BASE_DETECT + 14; 
	public static final int ERROR_DETECTFAILED 	= BASE_DETECT + 15;	
	public static final int ERROR_INVALIDCOMMAND 	= BASE_DETECT + 16;
	public static final int ERROR_TOOMANYLOG 	= BASE_DETECT + 17; 
	public static final int DETECTING_SIG 		= BASE_DETECT + 18; 
	public static final int DETECTED_LAYER1 	= BASE_DETECT + 19;
	public static final int ERROR_LINEDISABLED 	= BASE_DETECT + 20;
	public static final int STALLED 			= BASE_DETECT + 21;
	public static final int ERROR_NOTT1CARD 	= BASE_DETECT + 22;
	public static final int ERROR_INVALIDSLOT 	= BASE_DETECT + 23;
	public static final int ABORTED 			= BASE_DETECT + 24;
	public static final int ERROR_WRONGVERSION 	= BASE_DETECT + 25;
	public static final int ERROR_DETECTLOCKED 	= BASE_DETECT + 26; 
        public static final int DETECTED_LAYER1ONLY	= BASE_DETECT + 27; 

        
         
	/* progress indexes into the icon table */

	private static final int GREEN 	= 0,
                                 YELLOW = 1,
                                 RED 	= 2,
                                 WHITE 	= 3;

	/**
	 * Indexed by GREEN, YELLOW, RED and WHITE. WHITE reuses the green image, so finished successes
	 * and idle interfaces show the same icon.
	 */
	private static Image _icons[] = new Image[4];

	/* member variables */
	
        private WANInterface _wanInterface;


	static {

        ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.views.t1autodetect.T1AutoDetectBundle");

		_icons[RED] = ResUtil.getImage("IDS_T1AutoDetect_RedIcon");
		_icons[YELLOW] = ResUtil.getImage("IDS_T1AutoDetect_YellowIcon");
		_icons[GREEN] = ResUtil.getImage("IDS_T1AutoDetect_GreenIcon");
		_icons[WHITE] = _icons[GREEN];
	}


	public T1AutoDetectStateUpdate(WANInterface wanInterface, int stateKey) {
		
		super(wanInterface, stateKey);		
                _wanInterface = wanInterface;
	}

	public final String getStateString() { return getStateString(getStateUpdate()); }

	 	
	public final WANInterface getInterface() { return _wanInterface; } 	

	public final static String getStateString(int state) {
	
    	// Turns a state into its bundle key. For example, 109 gives IDS_T1AutoDetectStatus_9, and
    	// -1 gives IDS_T1AutoDetectStatus_-101.
    	return ResUtil.get("IDS_T1AutoDetectStatus_"+Integer.toString(state-BASE_DETECT));
    	
	}

	/**
	 * Return image corresponding to an update state.
	 */

	public Image getStateIcon() {
		
		int progress = getDetectProgress(getStateUpdate());
		return(progress == -1)? null : _icons[progress];
	}

	/**
	 * Return true if update should "wait", i.e. progress indicator in progress.
	 */

	public boolean getWaitProgress() { return getWaitProgress(getStateUpdate()); }

	public final static boolean getWaitProgress(int updateState){

		// Only yellow states count as in progress. The green states (-1 and STALLED) do not.
		return getDetectProgress(updateState) == YELLOW; 

	}

	/**
	 * Return true if update state is final, i.e. no other update should occur.
	 */
	 
	public final static boolean isFinished(int updateState) {

		// Red and white are final; green and yellow are not. An unknown code counts as final
		// because the default is red.
		int progress = getDetectProgress(updateState);
		return progress == RED || progress == WHITE;

	}

	
	protected final static Image greenIcon() { return _icons[GREEN]; }
	
	
	/**
	 * Utility to return progress state (color) for a given
	 * update state.
	 */
	
	private final static int getDetectProgress(int updateState) {
	
		// Green means not started, or waiting for a thread (-1, STALLED). Red means failure or
		// abort. White means success, either full or Layer 1 only. Yellow means work in progress.
		// ERROR_TOOMANYLOG is yellow, not red, so it is not final and lockFree can reschedule it.
		int progress = -1; switch(updateState) {
		
		case -1:
		case STALLED: progress = GREEN; break; 
		
		// Error conditions 
		
		case ERROR_NODETECT:
		case ERROR_IO:
		case ERROR_NOTLOGGED: 
		case TIMED_OUT: 
		case ERROR_SEND: 
		case ERROR_DETECTFAILED: 
		case ERROR_NOADDRESSINFO: 
		case ERROR_RECEIVE: 
		case ERROR_NOTT1CARD: 
		case ERROR_INVALIDCOMMAND:
		case ABORTED: 
		case ERROR_INVALIDSLOT: 
		case ERROR_LINEDISABLED: 
		case ERROR_DETECTLOCKED: 
		case ERROR_WRONGVERSION: progress = RED; break;
		
		
		case COMPLETED_DETECT: 
                case DETECTED_LAYER1ONLY: progress = WHITE; break;
        
                // waiting conditions 
		
		case ERROR_TOOMANYLOG:
        	case DETECTING_LAYER1: 
        	case CLOSING: 
        	case CONNECTING: 
        	case UPDATING_DEVICE: 
        	case COMMAND_SENDING:
			case DETECTED_LAYER1:
			case DETECTING_SIG: progress = YELLOW; break;
			
		default: progress = RED; break;
		}
	
		return progress;
	}	

}
