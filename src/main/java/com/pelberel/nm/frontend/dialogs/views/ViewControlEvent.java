/*
 * Carries one of the integer control codes below from a model to its views, or from a view back to
 * its listener.
 */
package com.pelberel.nm.frontend.dialogs.views;

public class ViewControlEvent
{
	public static final int START = 0;
	public static final int SUSPEND = 1;
	public static final int RESUME = 2;
	public static final int STOP = 3;
	public static final int SHOW = 4;
	public static final int HIDE = 5;
	public static final int VIEW_CLOSE = 6;
        public static final int GO_STANDALONE = 7;
	
	public ViewControlEvent(int code)
	{
		this.code=code;
	}
	
	public int getControlCode()
	{
		return code;
	}
	
	private int code;
	
}
