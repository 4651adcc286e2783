package com.pelberel.chart;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * <p>Title: TileImageDrawable</p>
 * <p>Description: A Drawable to tile an image on the background of a
 * chart by drawing the image the number of times necessary to fill the
 * bounds of the canvas.</p> 
 */


public class TileImageDrawable implements Drawable {
    Image image;
    ImageObserver redrawObserver_;

    public TileImageDrawable(Image image) {
        this.image = image;
        redrawObserver_ = null;
    }


    /**
     * Tiles from (0,0). dx and dy are one more than the number of whole images that fit, so the
     * remainder is covered. For example, a 250-pixel-wide canvas with a 100-pixel-wide image gives
     * dx = 3.
     */
    public void drawOn(Canvas3D canvas, Graphics g) {

        Dimension dimPn   = canvas.getSize( );

        Dimension dimIm = new Dimension(image.getWidth(canvas),image.getHeight(canvas));

        // On a zero-sized canvas the image size is forced to 1, which gives one tile in that
        // direction.
        if(dimPn.width == 0) dimIm.width = 1;
        if(dimPn.height == 0) dimIm.height = 1;

        int dx = (dimPn.width / dimIm.width) + 1;
        int dy = (dimPn.height / dimIm.height) + 1;

        int x = (dimPn.width - (dx * dimIm.width)) / 2;
        int y = (dimPn.height - (dy * dimIm.height)) / 2;

        for(int i=0; i<dx; i++){
            for(int j=0; j<dy; j++)	{
                g.drawImage(image, i * dimIm.width , j * dimIm.height, canvas);
            }
        }
    }
}
