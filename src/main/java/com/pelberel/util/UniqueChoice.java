package com.pelberel.util;

/**
 * Marker for a panel that offers the user a single choice among several options.
 */
public interface UniqueChoice
{
}
