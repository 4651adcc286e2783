/*
 * Maps the _WIZ image keys of the line provisioning pages to GIF files under gifs/. It includes no
 * other bundles.
 */
package shiva.nm.d56.assistant;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class D56WanAssistantOverrideBundle extends ListBundleWithInclude
{
	public Object[][] getContents() { return contents; }
	/**
	 * Empty, so getIncludes returns a zero-length array.
	 */
	static final String[] includes=
	{
	};

	public final String[] getIncludes() { return includes; }
	/**
	 * Every key ends in _WIZ_GIF. Every page shares lineprovisioning.gif except RecapInfo, which
	 * uses lineprovisioning-circle.gif.
	 */
	static final Object[][] contents =
	{
		{ "IDR_SignalingTypes_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_RobbedBits_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_ChooseRobbed_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_R1Protocols_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_R2Protocols_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_DataFormat_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_SwitchType_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_SwitchVariant_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_PRIPersonnality_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_Framing_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_Coding_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_RecapInfo_WIZ_GIF", "gifs/lineprovisioning-circle.gif" },
		{ "IDR_LBO_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_ToneDialing_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_PerfMonitoring_WIZ_GIF", "gifs/lineprovisioning.gif" },
		{ "IDR_DS0List_WIZ_GIF", "gifs/lineprovisioning.gif" },
	};
}
