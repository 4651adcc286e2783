/*
 * Declares the check and the action for fetching a user list, each returning a boolean result.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface FetchUserListCommandIF extends CommandIF {
  public abstract boolean canFetchUserList();
  public abstract boolean fetchUserList();
}
