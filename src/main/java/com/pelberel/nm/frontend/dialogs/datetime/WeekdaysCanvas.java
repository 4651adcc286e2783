package com.pelberel.nm.frontend.dialogs.datetime;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
* Canvas for displaying the weekday headers.
*/

class WeekdaysCanvas extends Canvas implements Serializable
{
    char [] weekDays = new char [] { 'M','T','W','T','F','S','S' };

    int pad;

    Dimension cellSize;

    public WeekdaysCanvas( MonthdaysCanvas peer )
    {

        cellSize = peer.cellSize;
        // Cell size, font and pad come from the month grid, so these seven headers line up with
        // its columns.
        setSize( cellSize.width * 7, cellSize.height );

        setFont( peer.font );
        pad = peer.pad;

        setBackground( Color.gray );
        setForeground( Color.lightGray );

    }

    public void paint( Graphics g )
    {
        FontMetrics fm = getFontMetrics ( getFont() );

        for ( int i = 0; i < 7; i++ )
        {
            // The column index is mapped through localizeWeekdayHeader before a letter is picked.
            // The baseline centres one line of text: half the spare height, then the font ascent.
            g.drawString( new Character( weekDays[ CalandarTransformer.localizeWeekdayHeader(i) ] ).toString(),
                          cellSize.width * i + pad,
                          ( ( getSize().height - fm.getHeight() ) / 2 ) + fm.getAscent() );
        }
    }

}
