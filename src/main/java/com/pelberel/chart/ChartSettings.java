/*
 * Extends ChartProperties with a background image and tiling flag and a Hashtable of named
 * settings. addDrawables(Canvas3D) adds a tiled image drawable only when an image is set and
 * tiling is on.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;

import java.awt.Image;
import java.util.Hashtable;

public  class ChartSettings extends ChartProperties {

    Image _backgroundImage;
    boolean _backgroundImageTiled;
		Hashtable settings; 

    public ChartSettings() {
        setBackgroundImage(null, false);
				settings = new Hashtable();
    }

    public Image getBackgroundImage() {
        return _backgroundImage;
    }

    public void setBackgroundImage(Image backgroundImage, boolean tiled) {
        _backgroundImage = backgroundImage;
        _backgroundImageTiled = tiled;
    }

		public Object getSetting(String settingName, Object defaultSetting) {
			// A Hashtable cannot hold null, so null here always means the name is absent.
			Object setting = settings.get(settingName);
			if (setting == null) {
				return defaultSetting;
			}
			return setting;
		}

		public void setSetting(String settingName, Object setting) {
			// Hashtable throws NullPointerException for a null name or value.
			settings.put(settingName, setting);
		}

    public void addDrawables(SortTreeLeaf tree) {
    }

    public void addDrawables(Canvas3D canvas) {
        // An untiled image adds nothing here.
        if (_backgroundImage != null && _backgroundImageTiled) {
            canvas.addDrawable(new TileImageDrawable(_backgroundImage));
        }
    }
}
