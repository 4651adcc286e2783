package com.pelberel.nm.rasmon.dmc;

/**
 *
 * The tie that binds between physical entities on the card (slots) and logical entities (lines)
 */

class LineIdentifier 
{
  /**
   * This is a plain holder tying a card slot and line to an interface index. No range checks are
   * made on any of the three values.
   */
  int        slot;
  int        line;
  int        ifIndex;

  /**
   * The default identifier has slot, line and ifIndex all zero.
   */
  public LineIdentifier()
  {
    ifIndex = 0;
    line    = 0; 
    slot    = 0;
  }

  public LineIdentifier(int slot, int line, int ifIndex)
  {
    this.slot    = slot;
    this.line    = line;
    this.ifIndex = ifIndex;
  }


  public int getSlot()    { return slot;    }
  public int getLine()    { return line;    }
  public int getIfIndex() { return ifIndex; }
}
