package com.ralsanex.chart.v1_0.graphics;

/**
 * A node of the depth-sort tree (a binary space partition) that orders the drawables of a 3-D
 * chart back to front for the painter's algorithm.
 *
 * @see com.ralsanex.chart.v1_0.graphics.SortTreeInternal
 * @see com.ralsanex.chart.v1_0.graphics.SortTreeLeaf
 */
public interface SortTreeNode
{
  /**
   * Adds the drawables under this node to the canvas, farthest from the current view first.
   */
  void addTo(Canvas3D canvas);
}
