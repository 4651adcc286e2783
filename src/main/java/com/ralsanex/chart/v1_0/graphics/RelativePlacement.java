package com.ralsanex.chart.v1_0.graphics;

/**
 * Where a box is put relative to its reference point; the codes match those of Text2DDrawable.
 *
 * @see com.ralsanex.chart.v1_0.graphics.RelativePosition
 */
public interface RelativePlacement
{
  /** centred horizontally, top edge at the point */
  int BELOW   = 0;
  /** right edge at the point, centred vertically */
  int LEFTOF  = 1;
  /** left edge at the point, centred vertically */
  int RIGHTOF = 2;
  /** centred horizontally, bottom edge at the point */
  int ABOVE   = 3;
}
