/*
 * Constants shared across the chart package. String keys name configuration values that classes
 * look up with XYChart.get(key, default), and int and boolean codes are the values stored under
 * some of those keys or used as selectors. ChartTitle and GenericScale implement this interface so
 * they can use the names without qualification.
 */
package com.pelberel.chart;

/***********************************************************************
 * Interface: ChartShortcuts
 * Description:
 *   Keys used to access property values stored in XYChart.
 ***********************************************************************/

public interface ChartShortcuts{
  
  public static final String CHART_DRAWER   = "ChartDrawer";
  public static final String SUBSET         = "Subset";
  public static final String STACKED        = "Stacked";
    
  /**
   * LimitChartCanvas stores a double under YAXIS_HIGH, at least 1.1 times the highest limit, so
   * that every limit fits under the top of the Y axis.
   */
  public static final String XAXIS_HIGH      = "XAxisHigh";
  public static final String XAXIS_LOW       = "XAxisLow";
  public static final String XAXIS_FORCE     = "XAxisForce";
  public static final String XAXIS_FORCE_DIRECTION     = "XAxisForceDirection";
  public static final String XAXIS_FORCE_STRINGS       = "XAxisForceStrings";
  public static final String XAXIS_SKIPSIZE            = "XAxisSkipSize";

  public static final String XAXIS_SCALE     = "XAxisScale";
  /**
   * GenericScale.setGraphics reads XAXIS_FONT or YAXIS_FONT depending on whether the scale is
   * vertical, and keeps its own font if no value is stored.
   */
  public static final String XAXIS_FONT      = "XAxisFont";
  public static final String XAXIS_COLOR     = "XAxisColor";
  public static final String XAXIS_DIRECTION = "XAxisDirection";

  public static final String YAXIS_FORCE       = "YAxisForce";
  public static final String YAXIS_FORCE_DIRECTION = "YAxisForceDirection";
  public static final String YAXIS_FORCE_STRINGS   = "YAxisForceStrings";
  public static final String YAXIS_SKIPSIZE        = "YAxisSkipSize";

  public static final String YAXIS_HIGH      = "YAxisHigh";
  public static final String YAXIS_LOW       = "YAxisLow";
  public static final String YAXIS_SCALE     = "YAxisScale";
  public static final String YAXIS_FONT      = "YAxisFont";
  public static final String YAXIS_COLOR     = "YAxisColor";

  public static final String LEGEND          = "Legend";
  public static final String LEGEND_FONT     = "LegendFont";
  public static final String LEGEND_PLACEMENT= "LegendPlacement";
  public static final String LEGEND_ALIGN    = "LegendAlign";

  /**
   * These are int codes, not keys. Codes from different groups reuse the same small numbers, for
   * example 0 for NO_LEGEND, NO_TITLE, NORMAL and DEFAULT_CANVAS, so a stored value means
   * something only together with its key.
   */
  public static final int NO_LEGEND          = 0;
  public static final int DEFAULT_LEGEND     = 1;
  
  /**
   * ChartTitle's constructor compares its purpose string with YTITLE and XTITLE using equals. Any
   * other string, TITLE included, makes a main title.
   */
  public static final String TITLE           = "Title";
  public static final String XTITLE          = "XTitle";
  public static final String YTITLE          = "YTitle";

  /**
   * These keys hold NORMAL, WRAPPED or ROTATED. ChartTitle.getPreferredSize treats any other value
   * as ROTATED.
   */
  public static final String TITLE_STYLE     = "TitleStyle";
  public static final String XTITLE_STYLE    = "XTitleStyle";
  public static final String YTITLE_STYLE    = "YTitleStyle";

  /**
   * ChartTitle reads the font, color and text keys and uses its current value as the default. For
   * text the defaults are "X-Axis", "Y-Axis" and "Title".
   */
  public static final String XTITLE_FONT     = "XTitleFont";
  public static final String YTITLE_FONT     = "YTitleFont";
  public static final String TITLE_FONT      = "TitleFont";

  public static final String XTITLE_COLOR    = "XTitleColor";
  public static final String YTITLE_COLOR    = "YTitleColor";
  public static final String TITLE_COLOR     = "TitleColor";

  public static final String XTITLE_TEXT     = "XTitleText";
  public static final String YTITLE_TEXT     = "YTitleText";
  public static final String TITLE_TEXT      = "TitleText";

  public static final String LIMIT_LABEL_FONT= "LimitLabelFont";
  public static final String LIMIT_LABEL_COLOR="LimitLabelColor";

  public static final String CANVAS = "Canvas";
  public static final int DEFAULT_CANVAS = 0;
  public static final int LIMIT_CANVAS = 1;
  
  /**
   * These are the title style values. ChartTitle makes Y titles WRAPPED and other titles NORMAL
   * until a *TITLE_STYLE key overrides the style.
   */
  public static final int NORMAL             = 0;
  public static final int WRAPPED            = 1;
  public static final int ROTATED            = 2;

  public static final int DEFAULT_TITLE      = 1;
  public static final int NO_TITLE           = 0;

//XTitlePlacement
  public static final int LEFT               = 1;
  /**
   * LEFT/RIGHT take 1 and 2, and TOP/BOTTOM take 3 and 4, so all four placement values stay
   * distinct from each other.
   */
  public static final int RIGHT              = 2;

//YTitlePlacement
  public static final int TOP                = 3;
  public static final int BOTTOM             = 4;
  
  public static final int BUCKET             = 1;
  public static final int REAL               = 2;
  public static final int TIME               = 3;

//Factory Constants for Drawer:
  public static final int LINE       = 1;
  /**
   * The drawer factory codes run from 1 to 7, and POINT is 7 even though it is listed out of
   * order. A new drawer code must not reuse any of them.
   */
  public static final int BAR        = 2;
  public static final int AREA       = 3;
  public static final int POINT      = 7;
  public static final int STACKED_BAR    = 4;
  public static final int STACKED_AREA   = 5;
  public static final int LIMIT      = 6;

  /**
   * These match GenericScale's constructor flag. True selects the Y-axis font, a tick gap of 5 and
   * drawVertical.
   */
  public static final boolean VERTICAL     = true;
  public static final boolean HORIZONTAL   = false;

//X-Axis labeling directions
  public static final int XAXIS_RIGHT_TO_LEFT=0; 
  public static final int XAXIS_LEFT_TO_RIGHT=1; 
}
