/*
 * Hosts one DateTimePanel for the given device in a panel without tabs. The panel is labelled by
 * joining the date and time labels with a slash, giving "Date/Time" in English. Dialog dismissal
 * is ignored.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class DateTimeTab extends NoTabDialogPanel implements DialogClient {

	    DateTimePanel timeDatePanel;

        public DateTimeTab(Device dev){
            super();
            timeDatePanel=new DateTimePanel(dev);
            addPanel(new String(ResUtil.get("IDS_DATE_LABEL")+"/"+ResUtil.get("IDS_TIME_LABEL")),timeDatePanel);
            create();

        }

		public void dialogDismissed(Dialog l) {
		}
}
