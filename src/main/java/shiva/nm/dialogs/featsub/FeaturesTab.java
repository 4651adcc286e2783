/*
 * Shows a read-only table of a device's licensed features, one row per feature entry that is not a
 * set: its name, its license state in a suggested colour, its reference count and the kits that
 * include it. CreateControls builds the table once, and InitialiseControls clears and refills it
 * from the shared FeatureTable, using FeatureKitNames for the feature-to-kit lookup, then sorts
 * the rows by kit.
 */
package shiva.nm.dialogs.featsub;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import joltz.GroupPanel;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import shiva.nm.clientstats.FeatureTable;
import shiva.nm.clientstats.FeatureTableEntry;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.TableControl;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.CharSepList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.lras.FeatureLicenseStates;

public class FeaturesTab
	extends DialogPanel
	implements DialogClient, JCActionListener
{
	/**
	 * Only keeps references; nothing is read from the table until InitialiseControls runs.
	 */
	public FeaturesTab(Device d, FeatureTable t)
	{
		device=d;
		featureTable=t;
	}

	/*************************************************************
		from DialogPanel
	*************************************************************/
	public boolean CreateControls()
	{
		setLayout(new GridBagLayout());

		setHelpID("IDH_PKFeatures");

		panelFeatsOuter = new GroupPanel(ResUtil.get("IDS_Features"));
		panelFeatsOuter.setLayout(new GridBagLayout());
		panelFeatsOuter.setAlignLeft();
		DialogUtil.constrain(this, panelFeatsOuter, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 20, 20, 20, 20);

		panelFeatsMain = new Panel();
		panelFeatsMain.setLayout(new GridBagLayout());
		DialogUtil.constrain(panelFeatsOuter, panelFeatsMain, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 0, 0);

	    String[] featsHeadings = new String[]
		{
	        ResUtil.get("IDS_Feature"),
	        ResUtil.get("IDS_Status"),
	        ResUtil.get("IDS_References"),
	        ResUtil.get("IDS_KitsWithFeature")
		};

	    // Column order here must match the '|'-separated fields built in InitialiseControls.
	    tblFeats = new TableControl(featsHeadings);
		tblFeats.addActionListener(this);

	    DialogUtil.constrain(panelFeatsMain, tblFeats, 0, 0, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0.8, 1.0, 10, 10, 10, 10);

	    return true;
	}

	public boolean InitialiseControls()
	{
		// Paired with setBatched(false) after the loop; the clear and all row additions happen
		// between them.
		tblFeats.setBatched(true);
		tblFeats.clear();

		int size=featureTable.size();
		for(int i=0;i<size;i++)
		{
			FeatureTableEntry entry=(FeatureTableEntry) featureTable.elementAt(i);
			// Entries marked as sets are left out, so only single features appear as rows.
			Bool bIsASet = (Bool)entry.get("featureLicenseIsASet");
			if (!bIsASet.isTrue())
			{

				String name=(String) entry.get("featureLicenseName");
				String strFeat=name;
				FeatureLicenseStates state = (FeatureLicenseStates) entry.get("featureLicenseState");
				// The status cell carries a [COLOR=...] prefix from the state's suggested colour,
				// followed by the state's lookup text.
				strFeat += "|[COLOR="+state.getSuggestedDisplayColour()+"]" + state.lookup();
				ConInt refs=(ConInt) entry.get("featureLicenseRefCount");
				strFeat += "|" + refs.toString();
				strFeat += "|";
				
				// getKitsList returns newline-separated kit names; this loop rejoins them with ",
				// " between tokens, so a feature in ConnectivityKit and PowerSuite shows as
				// "ConnectivityKit, PowerSuite".
				CharSepList kitList = new CharSepList(getKitsList(name), "\n");
				if (kitList.hasMoreTokens())
					while (kitList.hasMoreTokens())
					{
						strFeat += kitList.nextToken();
						if (kitList.hasMoreTokens())
							strFeat += ", ";
					}
				
				// The '|' separator splits the row into the four heading columns: name, coloured
				// status, reference count, kit list.
				tblFeats.addItem(strFeat, '|');
			}
		}
		tblFeats.setBatched(false);
		//sort list by "Kits with Feature" column
		tblFeats.sortByColumn(3, null);
		return true;
	}

	public boolean OKClicked(){ return true; }
	public boolean checkControls(){ return true; }

	//from JCActionListener
	public void actionPerformed(JCActionEvent e)
	{
	}

	/**
	 * Lists each kit from FeatureKitNames.getKitsForFeature, each followed by a newline; that
	 * reverse map is built on its first call, so it reflects the kits parsed by then.
	 */
	private String getKitsList(String feature)
	{
		String kitsList = "";
		
		Vector v = FeatureKitNames.getKitsForFeature(feature);
		Enumeration k = v.elements();
		while (k.hasMoreElements())
		{
			String kit = (String)k.nextElement();
			kitsList += kit + "\n";
		}
		// A feature in no kit gets the IDS_NotIncludedInKit text instead of an empty cell.
		if (kitsList.length()==0)
			kitsList = ResUtil.get("IDS_NotIncludedInKit");
		return kitsList;
	}
	
	private void killTipWindow()
	{
		tipWindow.setVisible(false);
		tipWindow.dispose();
		tipWindow = null;
	}

	private void showTipWindow(String kitsList)
	{
		if (tipWindow != null)
			killTipWindow();
		
		Frame frame = DialogUtil.getFrame(this);
		tipWindow = new KitPopupWindow(frame, ResUtil.get("IDS_IncludedInFeature"), kitsList);
		Point p;
		p = new Point(getLocationOnScreen().x + getSize().width/2, getSize().height/2);
		tipWindow.setLocation(p.x, p.y);
		tipWindow.show();
	}

	public void updateList(boolean readDev)
	{
	}

	Device device;
    FeatureTable featureTable;   

    //Main group panels
    GroupPanel panelFeatsOuter;

    //Main panels
    Panel panelFeatsMain;
    
    //Controls
	TableControl tblFeats;
	
	KitPopupWindow tipWindow;
	
	public void dialogDismissed(Dialog d){}
}
