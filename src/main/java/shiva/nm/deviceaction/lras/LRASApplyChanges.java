package shiva.nm.deviceaction.lras;

import java.util.Vector;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientstats.RebootFlag;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;

/**
 * ApplyChanges of a live device. Changes only: each section of the
 * selected parts that differs from the backup (the device's state) is sent
 * whole, a section that is gone as an empty one, and the device merges
 * them. Otherwise every section of the selected parts is sent; it replaces
 * the device's whole configuration only when both parts are sent and
 * merging is not asked for. Once sent, the backup holds what the device
 * now holds; the RebootFlag is set when a configuration (not user list)
 * section was sent.
 */
public class LRASApplyChanges extends LRASAction
{
	public LRASApplyChanges(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		ApplyChanges ac = (ApplyChanges)getClientObject();
		LiveDevice d = getLiveDevice();
		boolean config = ac.getSendConfigFile();
		boolean users = ac.getSendUserList();
		ConfigFile work = d.getConfigFile();
		ConfigFile backup = d.getBackupConfigFile();
		ConfigFile out = new ConfigFile();
		boolean merge;
		Vector sections = work.getAllSections();
		if (ac.getSendChangesOnly()) {
			merge = true;
			for (int i = 0; i < sections.size(); i++) {
				ConfigSection s = (ConfigSection)sections.elementAt(i);
				ConfigSection b = backup.getExistingSection(s.getSectionName());
				if (selected(s.getSectionName(), config, users) && (b == null || !s.sameEntries(b)))
					out.addSection((ConfigSection)s.clone());
			}
			Vector old = backup.getAllSections();
			for (int i = 0; i < old.size(); i++) {
				String n = ((ConfigSection)old.elementAt(i)).getSectionName();
				if (selected(n, config, users) && work.getExistingSection(n) == null)
					out.addSection(new ConfigSection(n));
			}
		}
		else {
			merge = ac.getMergeFiles() || !(config && users);
			for (int i = 0; i < sections.size(); i++) {
				ConfigSection s = (ConfigSection)sections.elementAt(i);
				if (selected(s.getSectionName(), config, users))
					out.addSection((ConfigSection)s.clone());
			}
		}
		Vector sent = out.getAllSections();
		if (sent.isEmpty())
			return true;
		if (!d.putConfig(out.getFileAsByte(), merge))
			return false;
		if (merge) {
			for (int i = 0; i < sent.size(); i++) {
				ConfigSection s = (ConfigSection)sent.elementAt(i);
				if (work.getExistingSection(s.getSectionName()) == null)
					backup.removeSection(s.getSectionName());
				else
					backup.addSection((ConfigSection)s.clone());
			}
		}
		else
			backup.parse(out.getFileAsByte());
		backup.setAllModified(false);
		d.setModified(false);
		for (int i = 0; i < sent.size(); i++)
			if (!isUserSection(((ConfigSection)sent.elementAt(i)).getSectionName())) {
				RebootFlag f = (RebootFlag)d.get("RebootFlag");
				if (f != null)
					f.setRebootFlag(true);
				break;
			}
		return true;
	}

	static boolean selected(String section, boolean config, boolean users)
	{
		return isUserSection(section) ? users : config;
	}

	static boolean isUserSection(String section)
	{
		for (int i = 0; i < LiveDevice.USER_SECTIONS.length; i++)
			if (LiveDevice.USER_SECTIONS[i].equalsIgnoreCase(section))
				return true;
		return false;
	}
}
