/*
 * Supplies the texts and lookup data for a dialog that creates a new device configuration file. It
 * does so as a fixed table of key and value strings plus a list of other bundle classes to
 * include. getContents hands out the table and getIncludes hands out the include list. Both return
 * static arrays built once when the class loads, so every instance sees the same data. Besides
 * plain display strings, the table chains colon-separated lookups from the offered device types
 * down to template file paths.
 */
package com.pelberel.nm.frontend.dialogs.newfile;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Holds no instance state, so several instances cannot differ. In the device entries, IDF_ keys
 * ending in /E and /T pair with labels reading Ethernet and Token Ring. The T1 label keys are
 * reused by many Access Switch template rows, so renaming one label key means editing every row
 * that names it. The rows named by IDENTDEV_AccessSwitch6.1 sit in the Access Switch 6.0 group,
 * not a group of their own.
 */
public class NewFileBundle extends ListBundleWithInclude
{
	/**
	 * Returns the whole table, where each row is a two-element array of key then value and every
	 * value is a String. The array itself is returned, not a copy, so a caller that writes into
	 * its elements changes what every later caller sees.
	 */
	public Object[][] getContents()
	{
		// contents is declared further down, but as a static final field it is set during class
		// initialization, before any instance can call this method.
		return contents;
	}

	/**
	 * Fully qualified names of three other bundle classes, not resource keys. The compiler does
	 * not check these strings, so a bundle class that is renamed or moved must be updated here by
	 * hand.
	 */
	private static String[] includes = {"shiva.nm.resources.GifBundle", "shiva.nm.resources.ProductBundle",
			"com.pelberel.resources.DialogBundle"};

	/**
	 * Declared final, so a subclass cannot replace the include list. Like getContents, it returns
	 * the shared static array itself.
	 */
	public final String[] getIncludes()
	{
		return includes;
	}

	/**
	 * Besides plain texts, the rows form a three-step lookup. IDS_DEVICETYPES is a colon-separated
	 * list of IDENTDEV_ keys. Each IDENTDEV_ value is a display-name key followed by the IDF_
	 * template keys for that type. Each IDF_ value is a label key followed by a path under
	 * config_templates. For example, IDENTDEV_D56 gives IDS_D56_4.5.8 and IDF_D56FACTORYDEFAULT.
	 * That key gives IDS_FactoryDefault and config_templates/d56/factory_def.config, and
	 * IDS_FactoryDefault reads Factory Default. Since the colon splits these values, no key or
	 * path placed in them may contain one, and each key added to a list needs its own row.
	 */
	static final Object[][] contents =
	{
		{"IDS_ConfigurationTemplate", "Configuration Template"},
		{"IDS_ConfigurationTemplates", "Configuration Templates"},
		{"IDS_ConfigurationTemplate:", "Template :"},
		{"IDS_Device", "Device"},
		{"IDS_DeviceType", "Device Type"},
		{"IDS_DeviceTypes", "Device Types"},
		{"IDS_DeviceType:","Device Type :"},
		{"IDS_EmptyFile", "Empty File"},
		{"IDS_FactoryDefault", "Factory Default"},
		{"IDS_NewFileSaveAs", "Save As"},
		{"IDS_NoTemplatesAvailable",
			"There are no templates available for this device type, please check that "
			+ "the 'config_templates' directory and its contents exist."},
		{"IDS_Options", "Options"},
		{"IDS_SelectADeviceType",
			"Select a device type for which you would like to create a configuration file, "
			+ "then specify any options for that file.  "
			+ "Click the Browse... buttons for possible entries.  "
			+ "When you click OK, you will be prompted for a new file name."},
		{"IDS_TemplateCannotBeEmpty",
			"A new file for this device type cannot be created.  Please check that "
			+ "the 'config_templates' directory and its contents exist."},

		// the following list contains the device types offered for creating
		// configuration files
		{"IDS_DEVICETYPES",
			"IDENTDEV_AccessSwitch4.5.7:IDENTDEV_AccessSwitch5.2:IDENTDEV_AccessSwitch5.4:IDENTDEV_AccessSwitch6.0:IDENTDEV_AccessSwitch6.1:IDENTDEV_AccessSwitchII5.4:IDENTDEV_AccessSwitchII6.0:IDENTDEV_AccessSwitchII6.1:IDENTDEV_D56:IDENTDEV_D56_5.4:IDENTDEV_D56_60:IDENTDEV_D56_61:IDENTDEV_LanRoverPlus4.5.4:IDENTDEV_LanRoverPlus5.0:IDENTDEV_LanRoverPlus5.7:IDENTDEV_XP16:IDENTDEV_BRIRover"},

		// each device type maps to its display name followed by the
		// identifiers of the templates that apply to it
		{"IDENTDEV_AccessSwitch4.5.7", "IDS_AccessSwitch4.5.7:IDF_LRAS4.5.7FACTORYDEFAULT/E:IDF_LRAS4.5.7FACTORYDEFAULT/T:IDF_2DualT1_RB_ESF_B8ZS:IDF_2DualT1_RB_SF_AMI:IDF_2DualT1_PRI_5ESS_ISDN2:IDF_2DualT1_PRI_5ESS_ATT:IDF_2DualT1_PRI_DMS100_NI2:IDF_2DualT1_PRI_DMS100_NT"},
		{"IDENTDEV_AccessSwitch5.2", "IDS_AccessSwitch5.2:IDF_LRAS5.2FACTORYDEFAULT/E:IDF_LRAS5.2FACTORYDEFAULT/T:IDF_52_2DualT1_RB_ESF_B8ZS:IDF_52_2DualT1_RB_SF_AMI:IDF_52_2DualT1_PRI_5ESS_ISDN2:IDF_52_2DualT1_PRI_5ESS_ATT:IDF_52_2DualT1_PRI_DMS100_NI2:IDF_52_2DualT1_PRI_DMS100_NT"},
		{"IDENTDEV_AccessSwitch5.4", "IDS_AccessSwitch5.4:IDF_LRAS5.4FACTORYDEFAULT/E:IDF_LRAS5.4FACTORYDEFAULT/T:IDF_54_2DualT1_RB_ESF_B8ZS:IDF_54_2DualT1_RB_SF_AMI:IDF_54_2DualT1_PRI_5ESS_ISDN2:IDF_54_2DualT1_PRI_5ESS_ATT:IDF_54_2DualT1_PRI_DMS100_NI2:IDF_54_2DualT1_PRI_DMS100_NT"},
		{"IDENTDEV_AccessSwitch6.0", "IDS_AccessSwitch6.0:IDF_LRAS6.0FACTORYDEFAULT/E:IDF_LRAS6.0FACTORYDEFAULT/T:IDF_60_2DualT1_RB_ESF_B8ZS:IDF_60_2DualT1_RB_SF_AMI:IDF_60_2DualT1_PRI_5ESS_ISDN2:IDF_60_2DualT1_PRI_5ESS_ATT:IDF_60_2DualT1_PRI_DMS100_NI2:IDF_60_2DualT1_PRI_DMS100_NT"},
		{"IDENTDEV_AccessSwitch6.1", "IDS_AccessSwitch6.1:IDF_LRAS6.1_ORIG_FACTORYDEFAULT/E:IDF_LRAS6.1_ORIG_FACTORYDEFAULT/T"},
		{"IDENTDEV_AccessSwitchII5.4", "IDS_AccessSwitchII5.4:IDF_LRASII5.4FACTORYDEFAULT/E:IDF_LRASII5.4FACTORYDEFAULT/T:IDF_LRASII5.4_2DualT1_RB_ESF_B8ZS:IDF_LRASII5.4_2DualT1_RB_SF_AMI:IDF_LRASII5.4_2DualT1_PRI_5ESS_ISDN2:IDF_LRASII5.4_2DualT1_PRI_5ESS_ATT:IDF_LRASII5.4_2DualT1_PRI_DMS100_NI2:IDF_LRASII5.4_2DualT1_PRI_DMS100_NT"},
		{"IDENTDEV_AccessSwitchII6.0", "IDS_AccessSwitchII6.0:IDF_LRASII6.0FACTORYDEFAULT/E:IDF_LRASII6.0FACTORYDEFAULT/T:IDF_LRASII6.0_2DualT1_RB_ESF_B8ZS:IDF_LRASII6.0_2DualT1_RB_SF_AMI:IDF_LRASII6.0_2DualT1_PRI_5ESS_ISDN2:IDF_LRASII6.0_2DualT1_PRI_5ESS_ATT:IDF_LRASII6.0_2DualT1_PRI_DMS100_NI2:IDF_LRASII6.0_2DualT1_PRI_DMS100_NT"},
		{"IDENTDEV_AccessSwitchII6.1", "IDS_AccessSwitchII6.1:IDF_LRASII6.1FACTORYDEFAULT/E:IDF_LRASII6.1FACTORYDEFAULT/T"},
		{"IDENTDEV_D56", "IDS_D56_4.5.8:IDF_D56FACTORYDEFAULT"},
		{"IDENTDEV_D56_5.4", "IDS_D56_5.4:IDF_D56_5.4_FACTORYDEFAULT"},
		{"IDENTDEV_D56_60", "IDS_D56_6.0:IDF_D56_60_FACTORYDEFAULT"},
		{"IDENTDEV_D56_61", "IDS_D56_6.1:IDF_D56_61_FACTORYDEFAULT"},
		{"IDENTDEV_XP16", "IDS_XP16_5.1:IDF_XP16FACTORYDEFAULT"},
		{"IDENTDEV_LanRoverPlus4.5.4", "IDS_LanRoverPlus4.5.4:IDF_LRP4.5.4FACTORYDEFAULT/E:IDF_LRP4.5.4FACTORYDEFAULT/T"},
		{"IDENTDEV_LanRoverPlus5.0", "IDS_LanRoverPlus5.0:IDF_LRP5.0FACTORYDEFAULT/E:IDF_LRP5.0FACTORYDEFAULT/T"},
		{"IDENTDEV_LanRoverPlus5.7", "IDS_LanRoverPlus5.7:IDF_LRP5.7FACTORYDEFAULT/E:IDF_LRP5.7FACTORYDEFAULT/T"},
		{"IDENTDEV_VPAC5.5", "IDS_VPAC5.5:IDF_VPAC5.5FACTORYDEFAULT"},
		{"IDENTDEV_BRIRover", "IDS_BRIRover6.2:IDF_BRIROVER.FACTORYDEFAULT"},

		// the following gives file names for the specific files
		// Access Switch 4.5.7
		{"IDF_LRAS4.5.7FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitch/factory_def_v4_e.config"},
		{"IDF_LRAS4.5.7FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitch/factory_def_v4_t.config"},
		{"IDF_2DualT1_RB_ESF_B8ZS","IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth):config_templates/accessswitch/t1_rb_esf_b8zs.config"},
		{"IDF_2DualT1_RB_SF_AMI","IDS_2DualT1_RB_SF_AMI_6DMC(Eth):config_templates/accessswitch/t1_rb_sf_ami.config"},
		{"IDF_2DualT1_PRI_DMS100_NT","IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nt.config"},
		{"IDF_2DualT1_PRI_DMS100_NI2","IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nat2.config"},
		{"IDF_2DualT1_PRI_5ESS_ATT","IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_att.config"},
		{"IDF_2DualT1_PRI_5ESS_ISDN2","IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_nat2.config"},

		// Access Switch 5.2
		{"IDF_LRAS5.2FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitch/factory_def_v5_e.config"},
		{"IDF_LRAS5.2FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitch/factory_def_v5_t.config"},
		{"IDF_52_2DualT1_RB_ESF_B8ZS","IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth):config_templates/accessswitch/t1_rb_esf_b8zs_v5.config"},
		{"IDF_52_2DualT1_RB_SF_AMI","IDS_2DualT1_RB_SF_AMI_6DMC(Eth):config_templates/accessswitch/t1_rb_sf_ami_v5.config"},
		{"IDF_52_2DualT1_PRI_DMS100_NT","IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nt_v5.config"},
		{"IDF_52_2DualT1_PRI_DMS100_NI2","IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nat2_v5.config"},
		{"IDF_52_2DualT1_PRI_5ESS_ATT","IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_att_v5.config"},
		{"IDF_52_2DualT1_PRI_5ESS_ISDN2","IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_nat2_v5.config"},

		// Access Switch 5.4
		{"IDF_LRAS5.4FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitch/factory_def_v5.4_e.config"},
		{"IDF_LRAS5.4FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitch/factory_def_v5.4_t.config"},
		{"IDF_54_2DualT1_RB_ESF_B8ZS","IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth):config_templates/accessswitch/t1_rb_esf_b8zs_v5.4.config"},
		{"IDF_54_2DualT1_RB_SF_AMI","IDS_2DualT1_RB_SF_AMI_6DMC(Eth):config_templates/accessswitch/t1_rb_sf_ami_v5.4.config"},
		{"IDF_54_2DualT1_PRI_DMS100_NT","IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nt_v5.4.config"},
		{"IDF_54_2DualT1_PRI_DMS100_NI2","IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nat2_v5.4.config"},
		{"IDF_54_2DualT1_PRI_5ESS_ATT","IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_att_v5.4.config"},
		{"IDF_54_2DualT1_PRI_5ESS_ISDN2","IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_nat2_v5.4.config"},

		// Access Switch 6.0
		{"IDF_LRAS6.0FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitch/factory_def_v6_e.config"},
		{"IDF_LRAS6.1_ORIG_FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitch/factory_def_v61_e.config"},
		{"IDF_LRAS6.0FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitch/factory_def_v6_t.config"},
		{"IDF_LRAS6.1_ORIG_FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitch/factory_def_v61_t.config"},
		{"IDF_60_2DualT1_RB_ESF_B8ZS","IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth):config_templates/accessswitch/t1_rb_esf_b8zs_v6.config"},
		{"IDF_60_2DualT1_RB_SF_AMI","IDS_2DualT1_RB_SF_AMI_6DMC(Eth):config_templates/accessswitch/t1_rb_sf_ami_v6.config"},
		{"IDF_60_2DualT1_PRI_DMS100_NT","IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nt_v6.config"},
		{"IDF_60_2DualT1_PRI_DMS100_NI2","IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth):config_templates/accessswitch/t1_pri_dms100_nat2_v6.config"},
		{"IDF_60_2DualT1_PRI_5ESS_ATT","IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_att_v6.config"},
		{"IDF_60_2DualT1_PRI_5ESS_ISDN2","IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth):config_templates/accessswitch/t1_pri_5ess_nat2_v6.config"},

		// BRI Rover 6.2
		{"IDF_BRIROVER.FACTORYDEFAULT","IDS_FactoryDefault:config_templates/lraserver/factory_def.config"},

		// Access Switch II 5.4
		{"IDF_LRASII5.4FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitchii/factory_def_v5_e.config"},
		{"IDF_LRASII5.4FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitchii/factory_def_v5_t.config"},
		{"IDF_LRASII5.4_2DualT1_RB_ESF_B8ZS","IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth):config_templates/accessswitchii/t1_rb_esf_b8zs.config"},
		{"IDF_LRASII5.4_2DualT1_RB_SF_AMI","IDS_2DualT1_RB_SF_AMI_6DMC(Eth):config_templates/accessswitchii/t1_rb_sf_ami.config"},
		{"IDF_LRASII5.4_2DualT1_PRI_DMS100_NT","IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth):config_templates/accessswitchii/t1_pri_dms100_nt.config"},
		{"IDF_LRASII5.4_2DualT1_PRI_DMS100_NI2","IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth):config_templates/accessswitchii/t1_pri_dms100_nat2.config"},
		{"IDF_LRASII5.4_2DualT1_PRI_5ESS_ATT","IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth):config_templates/accessswitchii/t1_pri_5ess_att.config"},
		{"IDF_LRASII5.4_2DualT1_PRI_5ESS_ISDN2","IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth):config_templates/accessswitchii/t1_pri_5ess_nat2.config"},

		// Access Switch II 6.0
		{"IDF_LRASII6.0FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitchii/factory_def_v6_e.config"},
		{"IDF_LRASII6.0FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitchii/factory_def_v6_t.config"},
		{"IDF_LRASII6.0_2DualT1_RB_ESF_B8ZS","IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth):config_templates/accessswitchii/t1_rb_esf_b8zs_v6.config"},
		{"IDF_LRASII6.0_2DualT1_RB_SF_AMI","IDS_2DualT1_RB_SF_AMI_6DMC(Eth):config_templates/accessswitchii/t1_rb_sf_ami_v6.config"},
		{"IDF_LRASII6.0_2DualT1_PRI_DMS100_NT","IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth):config_templates/accessswitchii/t1_pri_dms100_nt_v6.config"},
		{"IDF_LRASII6.0_2DualT1_PRI_DMS100_NI2","IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth):config_templates/accessswitchii/t1_pri_dms100_nat2_v6.config"},
		{"IDF_LRASII6.0_2DualT1_PRI_5ESS_ATT","IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth):config_templates/accessswitchii/t1_pri_5ess_att_v6.config"},
		{"IDF_LRASII6.0_2DualT1_PRI_5ESS_ISDN2","IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth):config_templates/accessswitchii/t1_pri_5ess_nat2_v6.config"},

		// Access Switch II 6.1
		{"IDF_LRASII6.1FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/accessswitchii/factory_def_v61_e.config"},
		{"IDF_LRASII6.1FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/accessswitchii/factory_def_v61_t.config"},

		// D56
		{"IDF_D56FACTORYDEFAULT","IDS_FactoryDefault:config_templates/d56/factory_def.config"},
		{"IDF_D56_5.4_FACTORYDEFAULT","IDS_FactoryDefault:config_templates/d56/factory_def_5.4.config"},
		{"IDF_D56_60_FACTORYDEFAULT","IDS_FactoryDefault:config_templates/d56/factory_def_v6.config"},
		{"IDF_D56_61_FACTORYDEFAULT","IDS_FactoryDefault:config_templates/d56/factory_def_v61.config"},

		// XP16
		{"IDF_XP16FACTORYDEFAULT","IDS_FactoryDefault:config_templates/xp16/factory_def.config"},

		// LAN Rover Plus 4.5.4
		{"IDF_LRP4.5.4FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/lanrover/factory_def_v4_e.config"},
		{"IDF_LRP4.5.4FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/lanrover/factory_def_v4_t.config"},

		// LAN Rover Plus 5
		{"IDF_LRP5.0FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/lanrover/factory_def_v5_e.config"},
		{"IDF_LRP5.0FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/lanrover/factory_def_v5_t.config"},
		{"IDF_LRP5.7FACTORYDEFAULT/E","IDS_FactoryDefault(Ethernet):config_templates/lanrover/factory_def_v5p7_e.config"},
		{"IDF_LRP5.7FACTORYDEFAULT/T","IDS_FactoryDefault(TokenRing):config_templates/lanrover/factory_def_v5p7_t.config"},

		// VPAC
		{"IDF_VPAC5.5FACTORYDEFAULT","IDS_FactoryDefault:config_templates/vpac/factory_def.config"},

		// Now define all the display names for the templates (including the factory defaults)
		// 1.  Factory Default templates (generic)
		{"IDS_FactoryDefault(Ethernet)", "Factory Default (Ethernet)"},
		{"IDS_FactoryDefault(TokenRing)", "Factory Default (Token Ring)"},
		{"IDS_FactoryDefault", "Factory Default"},

		// 2. Access Switch T1 templates
		{"IDS_2DualT1_RB_ESF_B8ZS_6DMC(Eth)", "2 x Dual T1 - Robbed Bit, ESF, B8ZS. 6 x DMC. (Ethernet)"},
		{"IDS_2DualT1_RB_SF_AMI_6DMC(Eth)", "2 x Dual T1 -  Robbed Bit, SF, AMI. 6 x DMC. (Ethernet)"},
		{"IDS_2DualT1_PRI_DMS100_NT_6DMC(Eth)", "2 x Dual T1 - PRI, DMS250, Nortel. 6 x DMC. (Ethernet)"},
		{"IDS_2DualT1_PRI_DMS100_NI2_6DMC(Eth)", "2 x Dual T1 - PRI, DMS250, Nat ISDN 2. 6 x DMC. (Ethernet)"},
		{"IDS_2DualT1_PRI_5ESS_ATT_6DMC(Eth)", "2 x Dual T1 - PRI, 5ESS, AT&T. 6 x DMC. (Ethernet)"},
		{"IDS_2DualT1_PRI_5ESS_ISDN2_6DMC(Eth)", "2 x Dual T1 - PRI, 5ESS, Nat ISDN 2. 6 x DMC. (Ethernet)"},

	};
}
