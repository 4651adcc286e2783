/*
 * Supplies the call-capacity display name, icon label and icon image path as a ListResourceBundle
 * looked up by key.
 */
package com.pelberel.nm.rasmon.callcap;

import java.util.ListResourceBundle;

public class CallCapacityBundle extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    final static Object[][] contents = {

        { "IDS_CallCapacity", "Call Capacity" },
        { "IDS_CallCapacityIconLabel", "Call Capacity" },
        { "IDR_CallCapacity32", "rasmon/callcap/callcap32.gif" }
    };    
}
