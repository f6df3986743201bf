/*
 * Wraps the factory's cached loader and also forwards show to it. With no factory, the delegate is
 * null and show returns null.
 */
package ad.wrapper;

import adsdk.data.AdView2;
import admanager.AdManager;
import ads.AdFactory;
import ads.AdLoader;

public final class CachedAdWrapper extends AdWrapper {

	public CachedAdWrapper(final String id) {
		super(id);
	}

	@Override
	public AdLoader createDelegate(final String id) {
		final AdManager adManager = AdManager.Holder.INSTANCE;
		final AdFactory factory = adManager.getFactory();
		return factory != null ? factory.createCachedLoader(id) : null;
	}

	@Override
	public AdView2 show() {
		return delegate != null ? delegate.show() : null;
	}

}
