package com.pelberel.resources.manager;

import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.Test;

/**
 * Resource lookups through the program's own bundles: registration order, includes (depth first),
 * argument substitution, missing keys and bundles. ResUtil is the static front end of one
 * ResManager; separate managers keep the cases apart.
 */
public class ResManagerTest
{
	static final String NETMANAGER = "com.pelberel.nm.frontend.NetManagerBundle";
	static final String PASSWORD = "com.pelberel.nm.frontend.dialogs.password.PasswordDialogBundle";
	static final String GIFS = "shiva.nm.resources.GifBundle";

	@Test
	public void firstRegisteredBundleWins()
	{
		ResManager a = new ResManager();
		a.registerBundle(PASSWORD);
		a.registerBundle(GIFS);
		assertEquals("gifs/", a.get("IDR_GIFS_PATH"));

		ResManager b = new ResManager();
		b.registerBundle(GIFS);
		b.registerBundle(PASSWORD);
		// A second registration of a name changes nothing.
		b.registerBundle(GIFS);
		assertEquals("gifs", b.get("IDR_GIFS_PATH"));
	}

	@Test
	public void includesAreSearchedDepthFirst()
	{
		ResManager rm = new ResManager();
		rm.registerBundleNow(NETMANAGER);
		// NetManagerBundle -> AllCoreBundle -> CommonMsgBundle -> SlotLineBundle
		assertEquals("Slot 3", rm.get("IDS_Slot%1", "3"));
		// NetManagerBundle -> ProductBundle
		assertEquals("v1.9p4", rm.get("ID_VERSION"));
		// Its own rows come before those of its includes (GifBundle says "gifs" too).
		assertEquals("gifs", rm.get("IDR_GIFS_PATH"));
	}

	@Test
	public void deviceInformationShowsTheGMTOffsetInHours()
	{
		// the Device Information plug-in registers its bundle before its window registers RASMonResources
		ResManager rm = new ResManager();
		rm.registerBundle("com.pelberel.nm.rasmon.device.DeviceBundle");
		rm.registerBundle("com.pelberel.nm.rasmon.RASMonResources");
		assertEquals("-5 hours", rm.get("IDS_GMTOffset", "-5"));
		assertEquals("GMT Offset", rm.get("IDS_GMTOffsetVariable"));
	}

	@Test
	public void argumentsFillBracesAndPercentMarkers()
	{
		ResManager rm = new ResManager();
		rm.registerBundle(PASSWORD);
		assertEquals("Enter Administrator Password for dev1", rm.get("IDS_ENTERPASSWORDFORMAT", "dev1"));
		assertEquals("Enter correct password for dev2", rm.get("IDS_ENTERCORRECTPASSWORD", new Object[] { "dev2" }));
	}

	@Test
	public void missingKeyGivesTheKeyItself()
	{
		ResManager rm = new ResManager();
		rm.registerBundle(PASSWORD);
		rm.registerBundle("no.such.Bundle");
		String key = new String("IDS_NO_SUCH_KEY_%1");
		assertSame(key, rm.get(key));
		assertSame(key, rm.get(key, "x"));
		assertNull(rm.getObject(key));
		// The bundle that cannot be loaded did not stop the others.
		assertEquals("gifs/", rm.get("IDR_GIFS_PATH"));
	}

	@Test(expected = ResManagerException.class)
	public void registerNowFailsOnAMissingBundle()
	{
		ResUtil.registerBundleNow("no.such.Bundle");
	}

	@Test
	public void keysListsTheBundlesOwnKeysInOrder()
	{
		Enumeration keys = ResUtil.keys(PASSWORD);
		assertEquals("IDS_SETPASSWORDICONLABEL", keys.nextElement());
		assertEquals("IDS_CHECKPASSWORDICONLABEL", keys.nextElement());
		assertEquals("IDS_OK", keys.nextElement());
	}
}
