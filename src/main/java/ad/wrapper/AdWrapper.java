/*
 * Base for ad loaders that hand the work to a delegate AdLoader, built once in the constructor by
 * the subclass's createDelegate. setListener, load, isReady and isValid are final pass-throughs.
 * destroy, createView and show default to doing nothing or returning null, so subclasses opt in to
 * forwarding them.
 */
package ad.wrapper;

import android.view.ViewGroup;

import adsdk.data.AdView2;
import ads.AdLoader;
import app.paint.PushHelper;

public abstract class AdWrapper implements AdLoader {

	/**
	 * Null when createDelegate returns null; setListener, load, isReady and isValid then do nothing or
	 * return null.
	 */
	public final AdLoader delegate;

	public AdWrapper(final String id) {
		// This runs before any subclass constructor body, so createDelegate cannot rely on
		// subclass fields assigned after super().
		delegate = createDelegate(id);
	}

	public abstract AdLoader createDelegate(final String id);

	@Override
	public final void setListener(final PushHelper pushHelper) {
		if (delegate != null) {
			delegate.setListener(pushHelper);
		}
	}

	@Override
	public final void load() {
		if (delegate != null) {
			delegate.load();
		}
	}

	@Override
	public final AdView2 isReady() {
		return delegate != null ? delegate.isReady() : null;
	}

	@Override
	public void destroy() { }

	@Override
	public AdView2 createView(final ViewGroup parent) {
		return null;
	}

	@Override
	public AdView2 show() {
		return null;
	}

	@Override
	public final AdView2 isValid() {
		return delegate != null ? delegate.isValid() : null;
	}

}
