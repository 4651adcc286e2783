/*
 * An empty AWT Container subclass that adds no members of its own.
 */
package com.pelberel.nm.rasmon.ether;

import java.awt.Container;

class RealContainer extends Container
{
}
