/*
 * Runnable that starts a translation-Y animation on a view, from 0 toward its height as read when
 * run() executes.
 */
package app.beltavo;

import android.view.View;

import app.base.ViewExtensionsKt;

public final class SlideDownRunnable implements Runnable {

	public final View view;

	public SlideDownRunnable(View view) {
		this.view = view;
	}

	public final void run() {
		ViewExtensionsKt.animateTranslationY(this.view, 0.0F, this.view.getHeight(), 1L, ViewExtensionsKt.createEnterInterpolator());
	}

}
