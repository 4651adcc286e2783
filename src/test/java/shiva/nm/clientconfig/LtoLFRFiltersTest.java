/*
 * Exercises configuration lists of an LRAS5p2File opened on a temporary copy of a shipped factory
 * template. Entries come from a list's newEntry, are checked alone with whatsWrong and against the
 * list with whatsWrongWithEntry, and are added with addElement. Changes reach the file only
 * through the list's writeDevice followed by the device's save, and reopening the same path reads
 * them back. Validation results are ErrorLists searched by resource key, or null when nothing is
 * wrong.
 */
package shiva.nm.clientconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * LAN-to-LAN sites, frame relay circuits, IP filters and the LAN port
 * sections through a file device opened from a shipped template.
 */
public class LtoLFRFiltersTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each call builds a new device from the file, so a reopen sees only what save wrote.
	 */
	LRAS5p2File open(File f) throws Exception
	{
		return new LRAS5p2File(f.getPath());
	}

	File template() throws Exception
	{
		// Copying keeps saves off the shipped template, and each test gets its own file.
		File f = tmp.newFile("dev.config");
		Files.copy(new File("config_templates/accessswitch/factory_def_v5_e.config").toPath(), f.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	static boolean has(ErrorList l, String key)
	{
		// Null-safe because whatsWrong returns null for an entry with no errors.
		return l != null && l.indexOf(key) >= 0;
	}

	@Test
	public void siteIsValidatedWrittenAndReopened() throws Exception
	{
		File f = template();
		LRAS5p2File dev = open(f);
		LtoLSiteList sites = (LtoLSiteList)dev.get("LtoLSiteList");
		assertEquals(0, sites.size());
		assertTrue(((Bool)((LtoL)dev.get("LtoL")).get("Originate")).isTrue());

		LtoLSite site = (LtoLSite)sites.newEntry();
		((ConString)site.get("SiteName")).setValue("Branch");
		((Bool)site.get("Virtual")).setValue(true);
		((ConInt)site.get("InitialConnectTryWait")).setValue(60);
		((ConInt)site.get("MaxConnectTryWait")).setValue(30);
		// Three faults at once: no dial-back number, no phone number entry, and an initial wait of
		// 60 above the maximum of 30.
		ErrorList l = site.whatsWrong();
		assertTrue(has(l, "IDS_MustHaveDialBackNumber"));
		assertTrue(has(l, "IDS_NoPhoneNumberEntries"));
		assertTrue(has(l, "IDS_InitialMustBeLessThanMax"));

		((ConString)site.get("DialBackNumber")).setValue("5551234");
		((ConInt)site.get("MaxConnectTryWait")).setValue(300);
		LtoLPortAndPhoneNumberList phones = (LtoLPortAndPhoneNumberList)site.get("PortAndPhoneNumberList");
		ConfigObject p = phones.newEntry();
		((ConString)p.get("PhoneNumber")).setValue("5550000");
		phones.addElement(p);
		((Bool)site.get("DIRDOEnabled")).setValue(true);
		// With DIRDOEnabled on and no route the site fails; turned off, the site has no errors
		// left.
		assertTrue(has(site.whatsWrong(), "IDS_MustHaveAtLeastOneRoute"));
		((Bool)site.get("DIRDOEnabled")).setValue(false);
		assertNull(site.whatsWrong());
		sites.addElement(site);

		LtoLSite other = (LtoLSite)sites.newEntry();
		((ConString)other.get("SiteName")).setValue("BRANCH");
		// BRANCH clashes with Branch, so site names compare without case, and the error list is
		// tagged with the existing entry it clashes with.
		ErrorList dup = sites.whatsWrongWithEntry(other);
		assertTrue(has(dup, "IDS_DuplicateSiteName"));
		assertTrue(dup.tag() == site);

		sites.writeDevice();
		assertTrue(dev.save());
		LtoLSiteList again = (LtoLSiteList)open(f).get("LtoLSiteList");
		assertEquals(1, again.size());
		assertEquals("Branch", ((ConString)again.elementAt(0).get("SiteName")).getValue());
		// The entry's name is taken from SiteName.
		assertEquals("Branch", again.elementAt(0).getName());
		LtoLPortAndPhoneNumberList ph = (LtoLPortAndPhoneNumberList)again.elementAt(0).get("PortAndPhoneNumberList");
		assertEquals("5550000", ((ConString)ph.elementAt(0).get("PhoneNumber")).getValue());
	}

	@Test
	public void circuitRatesAndDlciPerInterface() throws Exception
	{
		LRAS5p2File dev = open(template());
		FRCircuitList list = (FRCircuitList)dev.get("FRCircuitList");
		FRCircuit c = (FRCircuit)list.newEntry();
		// The first new circuit is numbered 1; once it is added the next one gets 2.
		assertEquals(1, ((ConInt)c.get("Number")).getValue());
		((ConInt)c.get("CIR")).setValue(64000);
		((ConInt)c.get("Bc")).setValue(0);
		((ConInt)c.get("Be")).setValue(0);
		ErrorList l = c.whatsWrong();
		// With a CIR of 64000, a Bc and Be of 0 are both rejected; a Bc of 1000 is still flagged,
		// while a Bc equal to the CIR passes.
		assertTrue(has(l, "IDS_BadCIRBcCombo"));
		assertTrue(has(l, "IDS_BadBeBcCombo"));
		((ConInt)c.get("Bc")).setValue(1000);
		assertTrue(has(c.whatsWrong(), "IDS_BadBc"));
		((ConInt)c.get("Bc")).setValue(64000);
		assertNull(c.whatsWrong());

		((ConInt)c.get("DLCI")).setValue(100);
		// A DLCI without an interface is reported by the list's entry check.
		assertTrue(has(list.whatsWrongWithEntry(c), "IDS_InterfaceIsNotSet"));
		((ConInt)c.get("FRInterface")).setValue(1);
		assertNull(list.whatsWrongWithEntry(c));
		list.addElement(c);
		FRCircuit d = (FRCircuit)list.newEntry();
		assertEquals(2, ((ConInt)d.get("Number")).getValue());
		((ConInt)d.get("DLCI")).setValue(100);
		((ConInt)d.get("FRInterface")).setValue(1);
		// The same DLCI 100 clashes on interface 1 but is accepted on interface 2, so DLCIs need
		// only be unique per interface.
		assertTrue(has(list.whatsWrongWithEntry(d), "IDS_DuplicateDlci"));
		((ConInt)d.get("FRInterface")).setValue(2);
		assertNull(list.whatsWrongWithEntry(d));
	}

	@Test
	public void filtersNestedListRoundTrip() throws Exception
	{
		File f = template();
		LRAS5p2File dev = open(f);
		IPFiltersList filters = (IPFiltersList)dev.get("IPFiltersList");
		IPFilterElementList flt = (IPFilterElementList)filters.newEntry();
		((ConString)flt.get("Name")).setValue("web");
		IPFilterElement e = (IPFilterElement)flt.newEntry();
		((ConStringTable)e.get("Protocol")).setValue("tcp");
		((ConStringTable)e.get("AddressCompare")).setValue("<>");
		// Comparing addresses with <> needs an address type; Host clears the error.
		assertTrue(has(e.whatsWrong(), "IDS_ADDRESS_TYPE_COMBO"));
		((ConStringTable)e.get("AddressType")).setValue("Host");
		assertNull(e.whatsWrong());
		flt.addElement(e);
		filters.addElement(flt);
		IPFilterElementList same = (IPFilterElementList)filters.newEntry();
		((ConString)same.get("Name")).setValue("WEB");
		// Filter names clash without regard to case.
		assertTrue(has(filters.whatsWrongWithEntry(same), "IDS_DUPLICATE_FILTER"));
		filters.writeDevice();
		assertTrue(dev.save());

		IPFiltersList again = (IPFiltersList)open(f).get("IPFiltersList");
		assertEquals(1, again.size());
		IPFilterElementList g = (IPFilterElementList)again.elementAt(0);
		assertEquals("web", ((ConString)g.get("Name")).getValue());
		// The nested filter element survives the save and reopen with its protocol.
		assertEquals("tcp", g.elementAt(0).get("Protocol").toString());
		assertNotNull(dev.get("UserListIPFiltersList"));
		// The user-list filter list is separate: saving the filter above leaves it empty.
		assertTrue(((IPFiltersList)open(f).get("UserListIPFiltersList")).size() == 0);
	}
}
