/*
 * Wraps the factory's destroyable loader, forwarding destroy and createView to it, while show
 * keeps the base behaviour of returning null. If AdManager has no factory, the delegate is null
 * and both overrides do nothing.
 */
package ad.wrapper;

import android.view.ViewGroup;

import adsdk.data.AdView2;
import admanager.AdManager;
import ads.AdFactory;
import ads.AdLoader;

public final class DestroyableAdWrapper extends AdWrapper {

	public DestroyableAdWrapper(final String id) {
		super(id);
	}

	@Override
	public AdLoader createDelegate(final String id) {
		final AdManager adManager = AdManager.Holder.INSTANCE;
		final AdFactory factory = adManager.getFactory();
		return factory != null ? factory.createDestroyableLoader(id) : null;
	}

	@Override
	public void destroy() {
		if (delegate != null) {
			delegate.destroy();
		}
	}

	@Override
	public AdView2 createView(final ViewGroup parent) {
		return delegate != null ? delegate.createView(parent) : null;
	}

}
