/*
 * Runnable that starts a translation-Y animation on a ConstraintLayout, passing 0, the layout's
 * height, a duration argument of 1 and an enter interpolator.
 */
package app.beltavo;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ViewExtensionsKt;

public final class SlideDownLayoutRunnable implements Runnable {

	public final ConstraintLayout layout;

	public SlideDownLayoutRunnable(ConstraintLayout layout) {
		this.layout = layout;
	}

	public final void run() {
		// The height is read when run() executes, so it reflects the laid-out size; before layout,
		// Android reports 0.
		ViewExtensionsKt.animateTranslationY(this.layout, 0.0F, this.layout.getHeight(), 1L, ViewExtensionsKt.createEnterInterpolator());
	}

}
