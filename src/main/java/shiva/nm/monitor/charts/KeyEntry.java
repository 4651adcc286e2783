/*
 * Holds one legend row: a colour, a label and a numeric value. It can also paint a 20 by 20 swatch
 * of that colour, which KeyTable puts beside each row.
 */
package shiva.nm.monitor.charts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import shiva.nm.utilities.Trace;

/*
 * keyentry class used by KeyTable
 * Combines an arbitrary string along with
 * a call to its corresponding color in the chart
 */

public class KeyEntry
{
    Color color;
    String name;
    long value;
    
    public KeyEntry(Color color, String name, long value)
    {
		this.color = color;
		this.name = name;
		this.value = value;
    }

    public long getValue()
    {
		return value;
    }
    
    public Color getColor()
    {
		return color;
    }

    public String getName()
    {
		return name;
    }    

    public Image createKeyImage(Component c)
    {
		// Component.createImage gives null while the component is not yet displayable; the caller
		// then gets null and the row has no swatch.
		Image im = c.createImage(20, 20);
        
		if (im == null)
		{
			Trace.warning(this,
						  "Can't create key Image - the image is null!");			
			return null;
		}

		Graphics g = im.getGraphics();
        
		g.setColor(Color.white);
		g.fillRect(0,0,20, 20);
        
		g.setColor(this.getColor());
		// A raised 18-pixel block inset one pixel leaves a white border around the colour.
		g.fill3DRect(1,1,18,18,true);
		g.dispose();

		return im;
    }    
}
