package com.pelberel.chart;

import java.awt.Color;

/**
 * A Scale method with equidistant intervals along the X- or Y-axis 
 * The interval distribution along the axis is derived from 
 *    the number of points in the source dataset
 *    other optional parameters 
 * The distribution does not involve the data values 
 */

public class BucketScale extends GenericScale implements ChartShortcuts {
    int _nPoints;
    int _realDataStart;
    String[] _labelStrings;
    protected int[] _chartPoints;
    int _subsetStart;
    private final boolean DEBUG = false;
    
    public BucketScale(boolean vertical, XYChart chart) {
        super(vertical, chart);
    }

    /**
     * The row is ignored. Unless the direction is 1, data columns sit after the forced slots, so
     * they are offset by _realDataStart. This is only valid after drawHorizontal has filled
     * _chartPoints.
     */
    public int getScaledPoint(int row, int column) {
        int pos = column;
        if (_chart.get("XAxisDirection", 0) != 1)
            pos += _realDataStart;
        return _chartPoints[pos];
    }

    public void calculateXScale() {
        buildLabelArray();
        
        // From here on, _nPoints counts the forced slots as well as the data columns.
        _nPoints = _labelStrings.length;
   
        int realDataSize = _chart.getRealDataColumnCount();   
               
        // _subsetStart sets the phase of the label skipping in drawHorizontal. It may be negative
        // when forced slots exceed the real data.
        if  (_chart.get("XAxisDirection", 0) == 1) {                        
            if  (_chart.getRealDataColumnCount() <= _data.getColumnCount())
                _subsetStart = 0;
            else 
                _subsetStart = _chart.getRealDataColumnCount() % 
                                        _chart.get("XAxisSkipSize", 1);
        }
        else 
            _subsetStart = realDataSize - _nPoints;
            
        String lastLabel = _labelStrings[_nPoints-1];
        
        int lastLabelOverlap = _fm.stringWidth(lastLabel) / 2;
        _originOverlap = _fm.stringWidth(_labelStrings[0]) / 2;
        
        int availableWidth = _width - _origin - lastLabelOverlap;  
        // A single label takes the whole available width. Example: width 400, origin 50
        // and a 40 px last label give 400 - 50 - 20 = 330; over 12 points that is 30 px per bucket
        // (integer division).
        _bucketWidth  = _nPoints > 1 ? availableWidth / (_nPoints - 1) : availableWidth;
    }
    
    /**
     * Because of the way that contiguously shifting values are displayed, 
     * we must force space on the left of the display in order 
     * to support the dynamic feature of shifting values
     */
    
    public void buildLabelArray()  {
        _nPoints =  _data.getColumnCount();
               
        int nForced = _chart.get("XAxisForce", 0);
        String[] forceStrings = null;
        int fsStart  = 0;
        // Example: XAxisForce 10 with 6 columns leaves 4 slots to pad, filled from
        // XAxisForceStrings or with blanks.
        int nMissing = Math.max(nForced - _nPoints, 0);
        if  (nMissing > 0) { 
            forceStrings = (String[]) _chart.get("XAxisForceStrings", null);
            if  (forceStrings == null) {
                forceStrings =  new String[nMissing]; 
                for (int i = 0; i < nMissing; i++)
                    forceStrings[i] = "";  
            }
            else if (forceStrings.length < nMissing) {
                // Too few force strings are right-aligned behind blanks: 2 strings for 4 slots
                // give "", "", a, b.
                int gap = nMissing - forceStrings.length;
                String[] forceStrings2 =  new String[nMissing];
                System.arraycopy(forceStrings,0,forceStrings2, gap, 
                                                            forceStrings.length);
                for (int i = 0; i < gap; i++)                          
                    forceStrings2[i] = "";
                forceStrings = forceStrings2;
            }
            else fsStart = forceStrings.length - nMissing;
        }
        _labelStrings =  new String[_nPoints  + nMissing];
        for (int i = 0; i < _nPoints + nMissing; i++) 
            _labelStrings[i] = "";
        if (nMissing > 0)
            System.arraycopy(forceStrings,fsStart,_labelStrings,0,nMissing);
                
        String strLabel = null;
        for (int i = 0; i < _nPoints; i++)  {
            strLabel =  _data.getColumnLabel(i);
            // With direction 1, data labels start at index 0 and overwrite the forced strings
            // copied there, and blanks remain at the end.
            if  (_chart.get("XAxisDirection", 0) == 1)
                _labelStrings[i] = strLabel;
            else    // labels placed after the forced ones
                _labelStrings[nMissing + i] = strLabel;
        }      
        // Set for both directions; getScaledPoint applies it only when the direction isn't 1.
        _realDataStart = nMissing;
    }

    public void drawHorizontal(int x, int y) {
        int skipSize  = _chart.get("XAxisSkipSize", 1);
        int oX = x + _origin;
        _foreground = (Color) _chart.get("XAxisColor", _foreground);
        _graphics.setColor(_foreground);
        _graphics.drawLine(oX, y, oX + (_nPoints - 1) * _bucketWidth, y);
        _graphics.setFont(_font);
        String strLabel;                      
        int yLabel = y + _preferredHeight;     
        int xTick = oX;
        int xLabel;  
        
        // Rebuilt on every draw, so the pixel positions always match the current bucket width.
        _chartPoints = new int[_nPoints];
        
        for (int i = 0;  i < _nPoints; i++) {
            _chartPoints[i] = xTick;
            // Only every skipSize-th point, counted from _subsetStart, gets a label and a full
            // tick; the others get a half-length tick.
            if  (((_subsetStart + i)  % skipSize) == 0)  {
                _graphics.drawLine(xTick, y, xTick, y + _tickLength);
                strLabel = _labelStrings[i];
                xLabel = xTick - _fm.stringWidth(strLabel) / 2;
                _graphics.drawString(strLabel, xLabel, yLabel);
            }
            else 
                _graphics.drawLine(xTick, y, xTick, y + _tickLength / 2);  
            xTick += _bucketWidth;     
        }
    }  
}
