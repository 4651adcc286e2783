/*
 * Holds the Ethernet monitor's display strings and one image path as key/value pairs for
 * ListBundleWithInclude, and names the shared RASMonResources bundle through getIncludes.
 * EtherPlugin reads IDS_EtherTitle, and EtherDash reads the counter captions and the Traffic and
 * Errors box titles.
 */
package com.pelberel.nm.rasmon.ether;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class EtherBundle extends ListBundleWithInclude
{
  /**
   * Returns the contents of the bundle.
   * @return an array of key, value pairs.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy.
    return (contents);
  }

    /**
     * One included bundle, named by its fully qualified class name.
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
   * Counter captions end with a colon because EtherDash shows each one as a separate label
   * directly left of its value. EtherDash.getString returns the key itself when an entry is
   * missing, so deleting a row makes the raw key, such as IDS_CRCErrors, appear on screen instead
   * of raising an error.
   */
  static final Object[][] contents =
  {

    // Title bar
    { "IDS_EtherTitle",                  "Ethernet Interface"}, 
    { "IDS_Traffic",                     "Traffic" },
    { "IDS_Errors",                      "Errors" },
    { "IDS_PacketsReceived",             "Packets Received:" },
    { "IDS_PacketsTransmitted",          "Packets Transmitted:" },
    { "IDS_Collisions",                  "Collisions:" },
    { "IDS_Deferrals",                   "Deferrals:" },
    { "IDS_AlignmentErrors",             "Alignment Errors:" },
    { "IDS_LackOfResourceErrors",        "Lack of Resource Errors:" },
    { "IDS_OverrunErrors",               "Overrun Errors:" },
    { "IDS_TransmitErrors",              "Transmit Errors:" },
    { "IDS_OversizeFrameErrors",         "Oversize Frame Errors:" },
    { "IDS_SpuriousRUReadyInterrupts",   "Spurious RU Ready Interrupts:" },
    { "IDS_SpuriousCUActiveInterrupts",  "Spurious CU Active Interrupts:" },
    { "IDS_UnknownSpuriousInterrupts",   "Unknown Spurious Interrupts:" },
    { "IDS_DroppedBroadcasts",           "Dropped Broadcasts:" },
    { "IDS_ReceiverRestarts",            "Receiver Restarts:" },
    { "IDS_Reinterrupts",                "Reinterrupts:" },
    { "IDS_BufferReroutes",              "Buffer Reroutes:" },
    { "IDS_BufferDrops",                 "Buffer Drops:" },
    { "IDS_DMAUnderruns",                "DMA Underruns:" },
    { "IDS_MaxCollisionErrors",          "Max Collision Errors:" },
    { "IDS_NoCarrierErrors",             "No Carrier Errors:" },
    { "IDS_NoCTSErrors",                 "No CTS Errors:" },
    { "IDS_NoSQEErrors",                 "No SQE Errors:" },
    { "IDS_CRCErrors",                   "CRC Errors:" },

    { "IDR_Ethernet32",                  "rasmon/ether/bigline.gif"},
    
  };
}
