/*
 * Holds the English text for the current sessions monitor, keyed by IDS_ ids, plus the
 * IDR_Session32 image path, and names RASMonResources as an included bundle through
 * ListBundleWithInclude. The entries cover captions and column headings, protocol and
 * connection-type names, "n/a" placeholders for fields that have no value, link option names, and
 * messages such as the refresh interval error.
 */
package com.pelberel.nm.rasmon.session;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SessionBundle extends ListBundleWithInclude
{
  /**
   * Returns the shared static array itself, so a caller that edits it changes the text every
   * lookup sees.
   */
  public Object[][] getContents()
    {
      return contents;
    }

  /**
   * Named by fully-qualified class name; a rename of RASMonResources must be mirrored here.
   */
  static final String[] includes =
    {
      "com.pelberel.nm.rasmon.RASMonResources"
    };

  /**
   * Unlike PortSummaryBundle, this one is a public instance method, and it returns the shared
   * array.
   */
  public final String[] getIncludes()
    {
      return includes;
    }

  /**
   * Keys are case-sensitive and must be unique in this array; IDS_unknown and IDS_none are
   * lower-case. Several keys share one text so each place can be reworded on its own, for example
   * IDS_Connected, IDS_ConnectTime and IDS_ConnectedColumnHeading all read "Connected". IDS_Title
   * and IDS_BusyOut also exist in PortSummaryBundle, and IDS_Title has a different text there, so
   * which text a lookup returns depends on the bundle it is resolved against. The 1 to 3600 range
   * in IDS_RefreshErrorMessage must match any check that shows this message.
   */
  static final Object[][] contents =
    {
      {"IDS_AALAP",                                         "AALAP"},
      {"IDS_ARA10",                                         "ARA 1.0"},
      {"IDS_ARA20",                                         "ARA 2.0"},
      {"IDS_Activity",                                      "Activity"},
      {"IDS_ActivityColumnHeading",                         "Activity"},
      {"IDS_Address",                                       "Address"},
      {"IDS_AppleTalk",                                     "AppleTalk"},
      {"IDS_BusyOut",                                       "Busy Out"},
      {"IDS_CheckBoxPanel",                                 "Column Selection"},
      {"IDS_Connected",                                     "Connected"},
      {"IDS_ConnectTime",                                   "Connected"},
      {"IDS_ConnectedColumnHeading",                        "Connected"},
      {"IDS_DeviceColumnHeading",                           "Device"},
      {"IDS_DialbackColumnHeading",                         "Dialback Number"},
      {"IDS_Dialin",                                        "Dial-in"},
      {"IDS_Dialout",                                       "Dial-out"},
      {"IDS_Disconnect",                                    "Disconnect"},
      {"IDS_Disconnected",                                  "Disconnected"},
      {"IDS_DMCColumnHeading",                              "DMC: Slot/Modem"},
      {"IDS_ErrorTitle",                                    "ERROR!"},
      {"IDS_FTP",                                           "FTP"},
      {"IDS_GettingSessionTable",                           "Retrieving current sessions ..."},
      {"IDS_IdleColumnHeading",                             "Idle"},
      {"IDS_IdleTime",                                      "Idle"},
      {"IDS_IP",                                            "IP"},
      {"IDS_IPColumnHeading",                               "IP Address"},
      {"IDS_IPX",                                           "IPX"},
      {"IDS_IPXColumnHeading",                              "IPX Node"},
      {"IDS_L2DDialin",                                     "L2D Dial-in"},
      {"IDS_L2FClient",                                     "L2F Client"},
      {"IDS_LanToLan",                                      "LAN-to-LAN"},
      {"IDS_LineSpeedColumnHeading",                        "Line Speed"},
      {"IDS_LLC",                                           "LLC"},
      {"IDS_MacIP",                                         "MacIP"},
      {"IDS_NetBEUI",                                       "NetBEUI"},
      {"IDS_NoActivity",                                    "n/a"},
      {"IDS_NoConnectTime",                                 "n/a"},
      {"IDS_NoDialBackNumber",                              "n/a"},
      {"IDS_NoDMCItems",                                    "n/a"},
      {"IDS_NoIdleTime",                                    "n/a"},
      {"IDS_NoIPAddress",                                   "n/a"},
      {"IDS_NoIPXNode",                                     "n/a"},
      {"IDS_NoLineSpeed",                                   "n/a"},
      {"IDS_NoPacketsIn",                                   "n/a"},
      {"IDS_NoPacketsOut",                                  "n/a"},
      {"IDS_NoProtocols",                                   "n/a"},
      {"IDS_NoStatus",                                      "n/a"},
      {"IDS_NoWANItems",                                    "n/a"},
      {"IDS_NothingFoundMessage",                           "String not found."},
      {"IDS_NotLoggedIn",                                   "<not logged in>"},
      {"IDS_NoUserName",                                    "n/a"},
      {"IDS_PacketsIn",                                     "Packets In"},
      {"IDS_PacketsInColumnHeading",                        "Packets In"},
      {"IDS_PacketsOut",                                    "Packets Out"},
      {"IDS_PacketsOutColumnHeading",                       "Packets Out"},
      {"IDS_PPP",                                           "PPP"},
      {"IDS_Properties",                                    "Settings"},
      {"IDS_Protocols",                                     "Protocols"},
      {"IDS_ProtocolsColumnHeading",                        "Protocols"},
      {"IDS_RefreshErrorMessage",                           "Refresh interval must be an integer from 1 to 3600."},
      {"IDS_RefreshInterval",                               "Refresh Interval"},
      {"IDS_Resume",                                        "Resume"},
      {"IDS_Resuming",                                      "Resuming"},
      {"IDS_Seconds",                                       "Seconds"},
      {"IDS_SessionIconLabel",                              "Current Sessions"},
      {"IDS_SessionID",                                     "SessionID"},
      {"IDS_SessionIDColumnHeading",                        "SessionID"},
      {"IDS_SessionProperties",                             "Current Sessions Properties"},
      {"IDS_SessionTable",                                  "Current Sessions"},
      {"IDS_Shell",                                         "Shell"},
      {"IDS_SLIP",                                          "SLIP"},
      {"IDS_Status",                                        "Status"},
      {"IDS_StatusColumnHeading",                           "Status"},
      {"IDS_Suspend",                                       "Suspend"},
      {"IDS_Suspended",                                     "Suspended"},
      {"IDS_Title",                                         "Current Sessions"},
      {"IDS_TotalNumberOfSessions",                         "Total number of sessions: "},
      {"IDS_UserColumnHeading",                             "User"},
      {"IDS_UserName",                                      "User"},
      {"IDS_WANColumnHeading",                              "WAN: Slot/Line/TimeSlot"},
      {"IDS_ZeroIPAddress",                                 "0.0.0.0"},
      {"IDS_ZeroIPXNode",                                   "00 00 00 00"},
      {"IDS_ErrorCorrColumnHeading",                        "Error Correction"},
      {"IDS_DataComprColumnHeading",                        "Data Compression"},
      {"IDS_EQMColumnHeading",                              "EQM"},
      {"IDS_ReceiveLevelColumnHeading",                     "Receive Level/AGC"},
      {"IDS_unknown",										"Unknown"},
      {"IDS_none",									        "None"},
      {"IDS_lapm",									        "LAPM"},
      {"IDS_mnp4",									        "MNP4"},
      {"IDS_mnp5",									        "MNP5"},
      {"IDS_mnp10",									        "MNP10"},
      {"IDS_v42bis",									    "V42BIS"},      
      {"IDR_Session32",                                     "rasmon/sessions/session32a.gif"}
    };}
