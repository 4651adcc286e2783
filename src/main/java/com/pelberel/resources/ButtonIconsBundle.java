package com.pelberel.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Images of the dialogs' buttons (none are named yet).
 */
public class ButtonIconsBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
	};
}
