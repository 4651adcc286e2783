/*
 * Static entry points that wrap the line and session actions: the three line methods start a
 * ResetLines dialog in modes 1, 4 or 3 and report true at once, while manageSessions returns the
 * session action's own result.
 */
package com.pelberel.nm.rasmon.actions;

import java.awt.Frame;

import shiva.nm.device.Device;

public final class RASMonActions {
    public static boolean resetLines(Frame parent, Device dev, Object arg) {
	ResetLines rl = new ResetLines(parent, dev, arg);
	rl.setMode(1);
	rl.doIt();
	return true;
    }
    public static boolean idleBusyOutLines(Frame parent, Device dev, Object arg) {
	ResetLines rl = new ResetLines(parent, dev, arg);
	rl.setMode(4);
	rl.doIt();
	return true;
    }
    public static boolean busyOutLines(Frame parent, Device dev, Object arg) {
	ResetLines rl = new ResetLines(parent, dev, arg);
	rl.setMode(3);
	rl.doIt();
	return true;
    }
    public static boolean manageSessions(Frame parent, Device dev, Object arg, int actionID) {
	return new ManageSessions(parent, dev, arg, actionID).doIt();
    }
}
