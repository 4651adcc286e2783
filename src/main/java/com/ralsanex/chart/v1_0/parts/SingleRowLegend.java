/*
 * Supplies a one-row legend drawable. The items and colours either come from the constructor or,
 * when none were given, are filled from the data's row labels and each row's colour on the first
 * draw. Chart properties set the font, box size, text and background colours, and position.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.RelativePosition;
import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.Color;
import java.awt.Font;

public class SingleRowLegend implements Customizer
{
    private final Font   defaultLegendItemFont =
        new Font("TimesRoman", Font.BOLD, 14);
    private final double defaultLegendItemBoxSize = 14;

    String[] legendItems_;
    Color[]  colors_;

    public SingleRowLegend()
    {
        legendItems_ = null;
        colors_      = null;
    }

    public SingleRowLegend(String [] legendItems, Color [] colors )
    {
        legendItems_ = legendItems;
        colors_      = colors;
    }

    public Drawable getDrawable(ChartProperties properties, DataModel data)
    {
        Font legendFont = (Font) properties.getProperty("LegendItemFont",
                                                         defaultLegendItemFont);
        // The filled arrays are kept in the fields, so later calls reuse them even if the data
        // model changes.
        if ( legendItems_ == null )
        {
            StandardColors stdColors = new StandardColors();
            legendItems_ = new String[data.getRowCount()];
            colors_      = new Color [legendItems_.length];

            for ( int i=0; i < legendItems_.length; i++ )
            {
                legendItems_[i] = data.getRowLabel(i);
                // Each row's colour comes from the properties for cell (i, 0), with the standard
                // palette entry i as the fallback.
                colors_[i]      = properties.getColor(i,0,
                                                      stdColors.color(i),
                                                      0.0);
            }
        }
        double d1 = properties.getProperty("LegendItemBoxSize",
                     defaultLegendItemBoxSize);
        // Rounds the box size to the nearest pixel: 14.4 gives 14 and 14.5 gives 15.
        int boxsize = (int) (d1+0.5);
        Color textColor  = (Color) properties.getProperty("LegendTextColor",
                                                           Color.black);
        Color backColor = (Color) properties.getProperty("LegendBackgroundColor",
                                                           Color.lightGray);
        // The default placement can be replaced by a "LegendPosition" property.
        RelativePosition  relativePosition =
            new RelativePosition(0.5, 1.0, 0, -20, 3);
        relativePosition = (RelativePosition)
                    properties.getProperty("LegendPosition", relativePosition);
        return new SingleRowLegendDrawable(legendItems_, colors_,
                                     relativePosition, legendFont,
                                     boxsize, textColor, backColor);
    }
}
