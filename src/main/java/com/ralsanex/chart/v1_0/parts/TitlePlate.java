/*
 * Builds the drawable for a chart's title plate. A title given to the constructor is used first,
 * otherwise the "Title" property is read. Font, colours and position come from properties, with
 * defaults passed as fallbacks.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.RelativePosition;

import java.awt.Color;
import java.awt.Font;

public class TitlePlate implements Customizer {

    /**
     * These defaults are set per instance and are passed as fallbacks only when the properties are
     * read.
     */
    private Font defaultTitleFont = new Font("TimesRoman", Font.BOLD, 24);
    private Color defaultTitleColor = Color.black;

    String title_;

    public TitlePlate() {
        title_ = null;
    }

    public TitlePlate(String title) {
        title_ = title;
    }

    public Drawable getDrawable(ChartProperties properties, DataModel data) {
        // Retrieve the text to use as chart title from
        // the model and/or properties
        String titleString = title_;
        // A TitlePlate built without arguments has a null title, so it always reads "Title" from
        // the properties, with an empty string as the fallback.
        if (titleString == null) {
            // get the title string from the properties ...
            titleString = (String) properties.getProperty("Title", "");
        }
        // get other display properties
        Font font = (Font) properties.getProperty("TitleFont", defaultTitleFont);
        Color textColor = (Color) properties.getProperty("TitleColor", defaultTitleColor);
        Color backgroundColor = (Color) properties.getProperty("TitleBackgroundColor", Color.lightGray);
        // This default position is only the fallback argument for the "TitlePosition" lookup on
        // the next line.
        RelativePosition position = new RelativePosition(.5, 0.0, 0, 25, 0);
        position = (RelativePosition) properties.getProperty("TitlePosition", position);

        return new TextPlateDrawable(titleString, position, textColor, font, backgroundColor);
    }

}
