package com.pelberel.nm.frontend.dialogs.upgrade;

/**
 * Implemented by anything that must react when an upgrade finishes.
 */
public interface UpgradeFinishedClient
{
	/*
	 * Called to advise the client that an upgrade has finished.
	 */
	public void upgradeFinished(String device);
}
