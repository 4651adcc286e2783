package com.ralsanex.chart.v1_0.graphics;

/**
 * Places a box (a title plate, a legend) in a window of any size. The reference point is a
 * fraction of the window's width and height plus a pixel offset; the placement code says which
 * side of that point the box goes to.
 */
public class RelativePosition implements RelativePlacement
{
  /**
   * @param xFraction reference x as a fraction of the window width (0 left, 1 right)
   * @param yFraction reference y as a fraction of the window height (0 top, 1 bottom)
   * @param xOffset pixels added to the reference x
   * @param yOffset pixels added to the reference y
   * @param placement BELOW, LEFTOF, RIGHTOF or ABOVE; any other value puts the box's top left
   *        corner at the point
   */
  public RelativePosition(double xFraction, double yFraction,
                          int xOffset, int yOffset, int placement)
  {
    xFraction_ = xFraction;
    yFraction_ = yFraction;
    xOffset_   = xOffset;
    yOffset_   = yOffset;
    placement_ = placement;
  }

  /**
   * The left edge of a box of width boxWidth in a window of width width.
   */
  public int left(int width, int boxWidth)
  {
    int x = (int)(xFraction_*width + 0.5) + xOffset_;
    switch (placement_) {
    case BELOW:
    case ABOVE:
      return x - boxWidth/2;
    case LEFTOF:
      return x - boxWidth;
    default:
      return x;
    }
  }

  /**
   * The top edge of a box of height boxHeight in a window of height height.
   */
  public int top(int height, int boxHeight)
  {
    int y = (int)(yFraction_*height + 0.5) + yOffset_;
    switch (placement_) {
    case ABOVE:
      return y - boxHeight;
    case LEFTOF:
    case RIGHTOF:
      return y - boxHeight/2;
    default:
      return y;
    }
  }

  double xFraction_, yFraction_;
  int    xOffset_, yOffset_, placement_;
}
