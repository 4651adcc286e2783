/*
 * Holds the DMC monitor's display strings and image paths as key/value pairs for
 * ListBundleWithInclude, and names the shared RASMonResources bundle through getIncludes. DMCMDP
 * and DMCPlugin look up IDS_DMCTitle here, and DMCMDP loads the IDR_DMCIcon image.
 */
package com.pelberel.nm.rasmon.dmc;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class DMCResourceBundle extends ListBundleWithInclude
{
  /**
   * Returns the contents of the bundle.
   * @return an array of key, value pairs.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so every instance shares one table.
    return (contents);
  }

    /**
     * The trailing comma inside the initializer is legal Java and adds no element; the array holds
     * one fully qualified bundle name.
     */
    static final String[] includes =
    {
       "com.pelberel.nm.rasmon.RASMonResources",	       
    };

  public final String[] getIncludes()
  {
    return (includes);
  }


  
  /**
   * IDS_ keys hold display text and IDR_ keys hold image paths. Entries with placeholders are
   * templates: filling IDS_cardNameTemplate's {0} with "DMC" and {1} with 4 gives "DMC - (Slot
   * 4)". If IDS_DMCTitle is renamed or removed, DMCMDP shows the raw key as its caption.
   */
  static final Object[][] contents =
  {
    //
    // Set IDS_DMCIconLabel to the text you want in the rasmon menu
    //
    {"IDS_DMCIconLabel"            ,  "DMC Card"          	      },

    // Title bar
    { "IDS_DMCTitle"             ,  "Digital Modem Card Interface"},
    { "IDS_Modem",		     "Modem"                          },
    { "IDS_CardModem",               "Card/Modem"                     },
    { "IDS_Status",                  "Status"                         },
    { "IDS_Username",                "Username"                       },
    { "IDS_InOctets",                "In Octets"                      },
    { "IDS_OutOctets",               "Out Octets"                     },
    { "IDS_InErrors",                "Input Errors"                   },
    { "IDS_OutErrors",               "Output Errors"                  },
    { "IDS_Waiting...",              "Waiting..."			      },
    { "IDS_WaitingForUpdate...",     "Waiting for Update...| | | | | "	      },
    { "IDS_WaitingForInitialUpdate...",      "Waiting for initial update..."    },
    { "IDS_CardLines",		     "Card/Lines:"			},
    { "IDS_Idle",                    "Idle"                             },
    { "IDS_LineNumber",              "Line {0}"                         },
    { "IDS_thisline",                "this line"                        },
    { "IDS_cardWait",                "Waiting for card information..."  },
    { "IDS_cardNameTemplate",        "{0} - (Slot {1})"                 },
    { "IDS_for",		     "for"				},
    { "IDS_days",		     "days",				},


    { "IDR_DMCIcon",    "rasmon/dmc/biglines.gif"    },
    { "IDR_DMCline",    "rasmon/dmc/line.gif"         },
    { "IDR_DMClines",   "rasmon/dmc/lines.gif"        },      
  };
}
