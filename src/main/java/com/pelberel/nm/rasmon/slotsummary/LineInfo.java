/*
 * Holds the state of one line on a card as a node of the slot summary tree. The constructor stores
 * slot and line indexes, the oper and admin states and the type, and caches the oper state's
 * looked-up text as the status. createLabel joins these fields into the node text. getStyle picks
 * the node colour from the oper state's numeric key and updates the inherited highlighted flag as
 * it does so.
 */
package com.pelberel.nm.rasmon.slotsummary;

import java.awt.Color;

import jclass.bwt.JCOutlinerNodeStyle;

import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSlotLineAdminStates;
import shiva.nm.primitives.lras.LRASSlotLineOperStates;

/**
 * Maintains information for one line on the card.
 */ 
public class LineInfo extends 
                        NodeInfo
{
        protected LRASSlotLineOperStates slOperStatus;
        protected LRASSlotLineAdminStates slAdminStatus;
        protected String slType;

        public LineInfo(int slotIndex,
                        int lineIndex,
                        LRASSlotLineOperStates slOperStatus,
                        LRASSlotLineAdminStates slAdminStatus,
                        String slType,
                        int firstSlotIndex)
        {
        // Initializes new LineInfo Object
                this.slotIndex = slotIndex;
                this.lineIndex = lineIndex;
                this.firstSlotIndex = firstSlotIndex;
                this.slOperStatus = slOperStatus;
                this.slAdminStatus = slAdminStatus;
                // The status text is fixed here, once, from the oper state used as a
                // ConStringTable; getStatusAsText returns this cached text, and nothing in this
                // class updates it afterwards.
                this.status = ((ConStringTable) slOperStatus).lookup();
                this.slType = slType;
        }

        public LRASSlotLineOperStates getOperStatus()
        {
        // Returns Operational Status of the line
                return slOperStatus;
        }

        public LRASSlotLineAdminStates getAdminStatus()
        {
        // Returns Administrative status of the line
                return slAdminStatus;
        }

        public String getStatusAsText()
        {
        // Returns Status of the Object as text
                return status;
        }
  
        public String getType()
        {
        // Returns type information on the line
                return slType;  
        }

        public String createLabel(String separator)
        {
               return new StringBuffer("Line ").append(getLineIndex()).append(separator)
                        .append(getType()).append(separator)
                        .append(getStatusAsText()).append(separator)
                        .append(getFirmRev()).toString();
        }

        public boolean equals(Object anObject)
        {
                if(anObject == null || !(anObject instanceof LineInfo))
                {
                        return false;
                }

                LineInfo anotherLineInfo = (LineInfo) anObject;

                // Identity is slot index plus line index only, so a newly built LineInfo for the
                // same line equals the old one even if its type or states differ.
                if(anotherLineInfo.getSlotIndex() == slotIndex &&
                   anotherLineInfo.getLineIndex() == lineIndex)
                {
                        return true;
                }

                return false;   
        }

        public JCOutlinerNodeStyle getStyle()
        {
        // Called to get an appropriate node style for every line.
        // Invokes setHighlighted() method so that the node color can be 
        // changed wherever necessary.

                JCOutlinerNodeStyle style = new JCOutlinerNodeStyle();

                // The key is parsed again in each test; a non-numeric key throws
                // NumberFormatException. Only UP, UNKNOWN and DORMANT count as normal.
                if((Integer.parseInt(((ConStringTable) slOperStatus).getKey())== LRASSlotLineOperStates.UP) ||
                   (Integer.parseInt(((ConStringTable) slOperStatus).getKey())== LRASSlotLineOperStates.UNKNOWN) ||
                   (Integer.parseInt(((ConStringTable) slOperStatus).getKey())== LRASSlotLineOperStates.DORMANT))
                {       
                        // getStyle also updates the highlighted flag, so getHighlighted reflects
                        // the state seen by the latest getStyle call.
                        clearHighlighted();
                        style.setForeground(Color.black);
 
                }
                else
                {       
                        setHighlighted();
                        style.setForeground(Color.red);
                }
                        
                return style;
        }
}
