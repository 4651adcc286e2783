/*
 * Light gray BorderPanel whose preferred and minimum sizes are both a splitSize square, 6 by 6
 * pixels by default.
 */
package shiva.nm.d56.assistant;

import java.awt.Color;
import java.awt.Dimension;

import shiva.nm.dialogs.utils.BorderPanel;

class SplitPanel extends BorderPanel
{
    public SplitPanel()
    {
        super( true );
        setBackground(Color.lightGray);
    }

    /**
     * Subclasses may change this; both dimensions follow it.
     */
    protected int splitSize=6;
       
    public Dimension getPreferredSize()
    {
        return new Dimension( splitSize, splitSize );
    }
        
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
}
