package shiva.nm.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts of the card settings (none are asked for yet).
 */
public class CardPrimitivesBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
	};
}
