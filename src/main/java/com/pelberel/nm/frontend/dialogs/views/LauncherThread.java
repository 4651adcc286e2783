/*
 * Empty abstract Thread subclass with no behaviour of its own.
 */
package com.pelberel.nm.frontend.dialogs.views;

public abstract class LauncherThread extends Thread
{
}
