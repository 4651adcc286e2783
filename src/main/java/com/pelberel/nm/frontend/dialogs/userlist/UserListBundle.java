/*
 * Supplies the user-list dialogs' resource data as pairs of a string key and its value, mostly
 * English display text plus a few image file names. It also names further bundle classes to
 * include. Both are returned as static arrays through getContents and getIncludes.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class UserListBundle extends ListBundleWithInclude
{
	/**
	 * Returns the shared static table itself, so any change a caller makes to it is seen by every
	 * later lookup.
	 */
	public Object[][] getContents()
		{
		return contents;
	}

	/**
	 * Each row is a key followed by its value. Keys that differ only by a trailing colon, such as
	 * IDS_DIAL_BACK and IDS_DIAL_BACK:, are separate entries, so callers must use the exact key.
	 * Values with {0} hold a placeholder for one argument. IDR_ keys give image file names:
	 * IDR_USER_LIST_GIF supplies the banner image in UserIPFiltersTab, whose title and intro text
	 * come from IDS_FILTERS_PANEL_TITLE and IDS_EnterIPFiltersForThisUser.
	 */
	static final Object[][] contents = 
	{
		{ "IDR_USERLISTICONLABEL",		"User List"					},
		{ "IDS_AddGuest",				"Add Guest"					},
		{ "IDS_ALLOW_CHANGE_PASSWORD",	"Allow Change of Password"	},
		{ "IDS_ALLOW_DIAL_IN",			"Allow Dial-in"				},
		{ "IDS_ALLOW_DIAL_OUT",			"Allow Dial-out"			},
		{ "IDS_AllowShell",				"Allow Shell Access"		},
		{ "IDS_AllowTelnetPing",		"Allow Telnet/Ping"			},
		{ "IDS_AllowL2F",				"Allow L2F"					},
		{ "IDS_ALLOW_LAN_TO_LAN",		"Allow LAN-to-LAN"			},
		{ "IDS_CHANGE_PASSWORD",		"Pwd Change"				},
		{ "IDS_CONFIRM",				"Confirm :"					},
		{ "IDS_CONNECTION_TIME",		"Time"						},
		{ "IDS_COPY_USER%1?",			"Copy User: {0}"			},
		{ "IDS_DIAL_BACK",				"Dial-back"					},
		{ "IDS_DIAL_BACK:",				"Dial-back :"				},
		{ "IDS_DialBackNumber",			"1st Line Number :"			},
		{ "IDS_DialBackNumber2",		"2nd Line Number:"			},
		{ "IDS_DIAL_BACK_REQUIRED_INCONSISTENCE",		
		"When dial-back is required, you must have a dial-back phone number."	},
		{ "IDS_DialBackInconsistence2",
		"When dial-back is required and MultiLink set to 2, you must provide the dial back number for the 2nd line."	},
		{ "IDS_DIAL_IN",				"Dial-in"					},
		{ "IDS_DIAL_OUT",				"Dial-out"					},
		{ "IDS_DisableUsersAfter",		"Disable User if Login Attempts Exceed: "	},
		{ "IDS_DUPLICATE_NAME",         "A user with the same user name already exists.  Ignoring this error will cause the original user to be overwritten." },
		{ "IDS_EditUser",               "Edit User "                },
		{ "IDS_AddUser",                "Add User "                },
		{ "IDS_EmptyUserName",          "You have entered an invalid User Name."    },
		{ "IDS_EnterIPFiltersForThisUser",			"Add or remove an IP filter for this user.  Click Browse... for a list of existing user filters.  Click Move Up or Move Down to change a filter's priority."},
		{ "IDS_EnterGeneralOptionsForThisUser",		"Enter the User ID details and Connection time restrictions below."},
		{ "IDS_EnterOptionsForThisUserList",		"Select below the desired options which will be applied to the whole user list"},
		{ "IDS_Err_InvalidExpirationDelay",	"You have entered an invalid number of days for the password expiration"},
		{ "IDS_Err_InvalidGraceLogins",		"You have entered an invalid number of grace logins"},
		{ "IDS_Err_InvalidLoginAttempts",	"You have entered an invalid number of allowed failed authentications"},
		{ "IDS_FILTERS_PANEL_TITLE",	"IP Filters"				},
		{ "IDS_GENERAL_PANEL_TITLE",	"General"					},
		{ "IDS_INVALID_IP_ADDRESS",		"You have entered an invalid IP Address."},
		{ "IDS_IP_ADDRESS",				"IP Address"				},
		{ "IDS_IP_ADDRESS_LABEL",		"IP Address :"				},
		{ "IDS_LAN_TO_LAN",				"LAN-to-LAN"				},
		{ "IDS_LoadFromMenuItem",		"Load replace..."			},
		{ "IDS_LoadAppendMenuItem",		"Load append..."			},
		{ "IDS_LoginAttempts",			"Login Attempts"			},
		{ "IDS_MAIN_USER_LIST_INTRO",	"Add, edit, copy or remove a user from the user list." },
		{ "IDS_MultiLinkNumberLabel",	"Maximum Links: "			},
		{ "IDS_MultiLink",				"Multilink"					},
		{ "IDS_OptionsPanelTitle",      "General"                   },
		{ "IDS_OtherPermissions",		"Other Permissions"			},
		{ "IDS_PERMISSIONS_PANEL_TITLE","Permissions"				},
		{ "IDS_PASSWORD_EXPIRATION",	"Password Expiration"		},
		{ "IDS_PasswordExpiresAfter",	"Password Expires After"		},
		{ "IDS_ExpirationDays",			"days"				},
		{ "IDS_PasswordNeverExpires",	"Password Never Expires"	},
		{ "IDS_REMOVE_USERS",			"Are you sure you want to remove the selected users?"},
		{ "IDS_REMOVE_USER%1?",			"Remove user \"{0}\" ?"		},
		{ "IDS_UnlockUsers",			"Are you sure you want to unlock the selected users?"},
		{ "IDS_UnlockUser%1?",			"Unlock user \"{0}\" ?"		},
		{ "IDS_SaveAsMenuItem",			"Save As..."				},
		{ "IDS_SetGraceLogins",			"Grace Logins After Password Expires:"				},
		{ "IDS_UnlimitedLogins",		"Unlimited Login Attempts"	},
		{ "IDS_UserUnlock",				"Unlock"					},
		{ "IDR_USER_LIST_GIF",			"userlist.gif"				},
		{ "IDR_USER_LIST_GIF_16",		"userlist16.gif"			},
		{ "IDR_LockedUserImage",		"lockusr16.gif"				},
		{ "IDR_TSLockedUserImage",		"tslockusr16.gif"			},
		{ "IDS_USER_LIST_MAIN_TITLE",	"User List"					},
		{ "IDS_UsersPanelTitle",		"Users"						},
		{ "IDS_USER_NAME",				"User Name"					},
		{ "IDS_USER_NAME_LABEL",		"User Name :"				},
		{ "IDS_USER_NAME/PASSWORD",		"User Name/Password"		},
		{ "IDS_USERLIST_SelectUserListFile", "Select a User List File" },
		{ "IDS_UserListFileMenu",		"File"						}
	};

	/**
	 * Fully qualified class names of other bundles. The trailing comma inside the initializer is
	 * legal Java and adds no empty element, so the array has five names.
	 */
	static final String[] includes = 		{
		"shiva.nm.resources.LanToLanBundle",
		"shiva.nm.resources.CommonMsgBundle",
		"com.pelberel.resources.ButtonIconsBundle",
		"com.pelberel.resources.DialogBundle",
		"shiva.nm.dialogs.pg.PhoneGroupBundle",		};

    /**
     * Declared final, so subclasses cannot change the include list. Like getContents, it returns
     * the static array itself rather than a copy.
     */
    public final String[] getIncludes() 
	{
		return includes;
	}
}
