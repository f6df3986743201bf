/*
 * Ad loader whose behaviour depends on an int mode fixed at construction. Mode 0 builds a banner
 * loader and forwards destroy and createView to it. Every other mode builds an interstitial
 * loader, and show forwards only when mode is exactly 1. Every unhandled path returns null or does
 * nothing.
 */
package ad.wrapper;

import android.view.ViewGroup;

import adsdk.data.AdView2;
import admanager.AdManager;
import ads.AdFactory;
import ads.AdLoader;

public final class SwitchingAdWrapper extends AdWrapper {

	public final int mode;

	public SwitchingAdWrapper(final String id, final int mode) {
		// set before super(), which already calls createDelegate
		this.mode = mode;
		super(id);
	}

	@Override
	public AdLoader createDelegate(final String id) {
		final AdManager adManager = AdManager.Holder.INSTANCE;
		switch (mode) {
			case 0: {
				final AdFactory factory = adManager.getFactory();
				return factory != null ? factory.createBannerLoader(id) : null;
			}
			// Any mode other than 0 lands here, including negative values and values above 1, so
			// mode 2 still gets an interstitial loader.
			default: {
				final AdFactory factory = adManager.getFactory();
				return factory != null ? factory.createInterstitialLoader(id) : null;
			}
		}
	}

	@Override
	public void destroy() {
		switch (mode) {
			case 0: {
				if (delegate != null) {
					delegate.destroy();
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	public AdView2 createView(final ViewGroup parent) {
		switch (mode) {
			case 0: {
				return delegate != null ? delegate.createView(parent) : null;
			}
			default:
				return null;
		}
	}

	@Override
	public AdView2 show() {
		switch (mode) {
			case 1: {
				return delegate != null ? delegate.show() : null;
			}
			default:
				return null;
		}
	}

}
