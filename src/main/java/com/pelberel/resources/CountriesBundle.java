package com.pelberel.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Country names (none are asked for yet).
 */
public class CountriesBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
	};
}
