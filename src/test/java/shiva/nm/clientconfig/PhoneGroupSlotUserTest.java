/*
 * Tests phone groups, slots with their cards, users and security against a file device built from
 * a copy of the access switch template. Each test has the same shape: it takes an object from the
 * device by name, fills in its parameters, and checks that whatsWrong or whatsWrongWithEntry names
 * the expected error key. It then writes the list into the device, saves the file, and reads the
 * list back through a second device opened on the same path.
 */
package shiva.nm.clientconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ErrorList;
import shiva.nm.deviceconfig.lras.LRASWANInterface;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * Phone groups, slots with their cards, users and security through a file
 * device opened from a shipped template.
 */
public class PhoneGroupSlotUserTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Gives each test its own writable copy of the template, so a save never changes the shipped
	 * file. The copy lives in the rule's temporary folder, which is removed after the test.
	 */
	File template() throws Exception
	{
		File f = tmp.newFile("dev.config");
		Files.copy(new File("config_templates/accessswitch/factory_def_v5_e.config").toPath(), f.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	/**
	 * Treats a null ErrorList as having no errors, because whatsWrong methods return null when
	 * nothing is wrong.
	 */
	static boolean has(ErrorList l, String key)
	{
		return l != null && l.indexOf(key) >= 0;
	}

	/**
	 * Builds a timeslot entry through the group's own WANInterface list but does not add it.
	 * Callers either add it themselves or pass it to whatsWrongWithEntry as a candidate.
	 */
	static PhoneGroupWANInterface line(PhoneGroup g, int slot, int line)
	{
		PhoneGroupWANInterfaces l = (PhoneGroupWANInterfaces)g.get("WANInterface");
		PhoneGroupWANInterface w = (PhoneGroupWANInterface)l.newEntry();
		((ConInt)w.get("Slot")).setValue(slot);
		((ConInt)w.get("Line")).setValue(line);
		return w;
	}

	@Test
	public void phoneGroupIsValidatedWrittenAndReopened() throws Exception
	{
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		PhoneGroupList groups = (PhoneGroupList)dev.get("PhoneGroupList");
		assertEquals(0, groups.size());

		PhoneGroup g = (PhoneGroup)groups.newEntry();
		// newEntry presets the lowest free number, so the first group in an empty list gets 1.
		assertEquals(1, ((ConInt)g.get("Number")).getValue());
		((ConString)g.get("PhoneGroupName")).setValue("Modems");
		PhoneGroupDataLink dl = (PhoneGroupDataLink)g.get("DataLink");
		((Bool)dl.get("ARAV1")).setValue(true);
		((Bool)dl.get("HDLC")).setValue(true);
		// The data link refuses ARAV1 together with HDLC. Clearing HDLC leaves no error.
		assertTrue(has(dl.whatsWrong(), "IDS_CantHaveMoreThanARAV1"));
		((Bool)dl.get("HDLC")).setValue(false);
		assertNull(dl.whatsWrong());

		PhoneGroupPhoneNumbers numbers = (PhoneGroupPhoneNumbers)g.get("PhoneNumber");
		assertTrue(has(numbers.whatsWrong(), "IDS_MustHaveAtLeastOnePhoneNumber"));
		PhoneGroupPhoneNumber n = (PhoneGroupPhoneNumber)numbers.newEntry();
		// An entry with neither start nor end number is refused on its own, before it is added to
		// the list.
		assertTrue(has(n.whatsWrong(), "IDS_MustHaveAPhoneNumber"));
		((ConString)n.get("StartNumber")).setValue("100");
		((ConString)n.get("EndNumber")).setValue("199");
		numbers.addElement(n);
		assertNull(numbers.whatsWrong());

		PhoneGroupWANInterfaces lines = (PhoneGroupWANInterfaces)g.get("WANInterface");
		assertTrue(has(lines.whatsWrong(), "IDS_MustHaveATimeslotEntry"));
		lines.addElement(line(g, 3, 1));
		assertTrue(has(lines.whatsWrongWithEntry(line(g, 3, 1)), "IDS_DuplicateTimeslotEntry"));
		assertNull(lines.whatsWrongWithEntry(line(g, 3, 2)));

		PhoneGroupPools pools = (PhoneGroupPools)g.get("InPools");
		PhoneGroupPool p = (PhoneGroupPool)pools.newEntry();
		((ConString)p.get("Name")).setValue("in");
		pools.addElement(p);
		PhoneGroupPool p2 = (PhoneGroupPool)pools.newEntry();
		((ConString)p2.get("Name")).setValue("IN");
		// "in" and "IN" clash, so pool names are compared regardless of case. The error's tag is
		// the pool already in the list, not the candidate.
		ErrorList dup = pools.whatsWrongWithEntry(p2);
		assertTrue(has(dup, "IDS_DuplicatePoolName"));
		assertTrue(dup.tag() == p);
		groups.addElement(g);

		// a second group may not take the same slot/line
		PhoneGroup g2 = (PhoneGroup)groups.newEntry();
		// Number 2 because g, holding 1, was added at the step before.
		assertEquals(2, ((ConInt)g2.get("Number")).getValue());
		((ConString)g2.get("PhoneGroupName")).setValue("Other");
		((ConfigList)g2.get("WANInterface")).addElement(line(g2, 3, 1));
		assertTrue(has(groups.whatsWrongWithEntry(g2), "IDS_SlotLineEntriesMustBeUnique"));
		// A group marked as being edited is left out of the slot/line check, so g2 may take its
		// timeslot. The flag is cleared again so that the later write sees normal state.
		g.setEditFlag(true);
		assertNull(groups.whatsWrongWithEntry(g2));
		g.setEditFlag(false);

		// writeDevice moves the list into the device's file contents, and save writes them to
		// disk. Reopening on the same path shows only what both steps stored.
		groups.writeDevice();
		assertTrue(dev.save());
		PhoneGroupList again = (PhoneGroupList)new LRAS5p2File(f.getPath()).get("PhoneGroupList");
		assertEquals(1, again.size());
		PhoneGroup r = (PhoneGroup)again.elementAt(0);
		assertEquals("Modems", r.getName());
		assertTrue(((Bool)((PhoneGroupDataLink)r.get("DataLink")).get("ARAV1")).isTrue());
		assertEquals("199", ((ConString)((ConfigList)r.get("PhoneNumber")).elementAt(0).get("EndNumber")).getValue());
		assertEquals(1, ((ConfigList)r.get("WANInterface")).size());
		assertEquals("in", ((ConfigList)r.get("InPools")).elementAt(0).get("Name").toString());
	}

	@Test
	public void newSlotGetsItsCardLinesAndIsReopened() throws Exception
	{
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		SlotList slots = (SlotList)dev.get("SlotList");
		((ConStringTable)slots.get("NewCardType")).setValue("shiva_dualt1");
		Slot s = (Slot)slots.newEntry();
		((ConInt)s.get("Number")).setValue(3);
		// Card type 1 is the value the test expects for the type key chosen through NewCardType
		// before newEntry.
		assertEquals(1, s.getCardType());
		assertTrue(s.isT1Card() && s.isWanCard() && !s.isE1Card() && !s.isXircomCard());
		WANInterfaceList lines = (WANInterfaceList)((Card)s.get("CardObject")).get("Lines");
		// A dual T1 card comes with two lines already built. The second line's container belongs
		// to this device.
		assertEquals(2, lines.size());
		WANInterface w = (WANInterface)lines.elementAt(1);
		assertTrue(w.getContainer() instanceof LRASWANInterface);
		assertTrue(w.getContainer().getDevice() == dev);
		((ConInt)w.get("Slot")).setValue(3);
		((ConInt)w.get("Line")).setValue(2);
		slots.addElement(s);
		assertTrue(w.isT1Line() && w.isShivaLine() && !w.isE1Line());
		// findSlotAndLine finds the line by the slot and line numbers set on it after the slot was
		// added.
		assertTrue(lines.findSlotAndLine(3, 2) == w);

		Slot other = (Slot)slots.newEntry();
		((ConInt)other.get("Number")).setValue(3);
		// A second slot with number 3 is refused while slot 3 is in the list.
		assertTrue(slots.whatsWrongWithEntry(other) != null);

		slots.writeDevice();
		assertTrue(dev.save());
		SlotList again = (SlotList)new LRAS5p2File(f.getPath()).get("SlotList");
		assertEquals(1, again.size());
		Slot r = again.findEntry(3);
		assertEquals("shiva_dualt1", ((ConStringTable)r.get("Card")).getKey());
		WANInterfaceList rl = (WANInterfaceList)((Card)r.get("CardObject")).get("Lines");
		assertEquals(2, rl.size());
		assertTrue(rl.findSlotAndLine(3, 2) != null);
	}

	@Test
	public void usersAndSecurityRefuseInconsistentEntries() throws Exception
	{
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		UserList users = (UserList)dev.get("UserList");
		User u = (User)users.newEntry();
		((ConString)u.get("UserName")).setValue("alice");
		((Bool)u.get("AllowDialIn")).setValue(true);
		((ConString)u.get("DialBackType")).setValue("required");
		// A required dial back with no dial back number is refused. Setting the number makes the
		// same entry acceptable to the list.
		assertTrue(has(u.whatsWrong(), "IDS_DIAL_BACK_REQUIRED_INCONSISTENCE"));
		((ConString)u.get("DialBackNumber")).setValue("5550100");
		assertNull(users.whatsWrongWithEntry(u));
		users.addElement(u);
		User twin = (User)users.newEntry();
		((ConString)twin.get("UserName")).setValue("ALICE");
		// "ALICE" is a duplicate of the stored name, so user names are compared without regard to
		// case.
		assertTrue(users.isDuplicateName(twin));
		assertTrue(has(users.whatsWrongWithEntry(twin), "IDS_DUPLICATE_NAME"));
		users.writeDevice();
		assertTrue(dev.save());

		Security sec = (Security)dev.get("Security");
		assertEquals("local", ((ConStringTable)sec.get("DefaultType")).getKey());
		((ConStringTable)sec.get("DefaultType")).setValue("radius");
		// Changing the default security type to radius requires a RADIUS server. The change is
		// never written, so the reopened file still holds only the user list saved earlier.
		assertTrue(has(sec.whatsWrong(), "IDS_MustHaveARadiusServer"));

		UserList again = (UserList)new LRAS5p2File(f.getPath()).get("UserList");
		assertEquals(1, again.size());
		assertEquals("alice", again.elementAt(0).getName());
		// An entry already in the list does not count as a duplicate of itself.
		assertFalse(again.isDuplicateName((User)again.elementAt(0)));
	}
}
