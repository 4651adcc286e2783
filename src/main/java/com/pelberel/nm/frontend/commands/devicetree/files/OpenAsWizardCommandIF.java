/*
 * Declares a wizard-view target: canOpenAsWizard checks whether it is available, and openAsWizard
 * opens it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface OpenAsWizardCommandIF extends CommandIF {
  public abstract boolean canOpenAsWizard();

  public abstract boolean openAsWizard();
}
