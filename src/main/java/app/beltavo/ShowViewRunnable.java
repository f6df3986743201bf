package app.beltavo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ShowViewRunnable implements Runnable {

	public final View view;

	public final ZoomBlockView callback;

	public ShowViewRunnable(AppCompatImageView view, ZoomBlockView callback) {
		this.view = view;
		this.callback = callback;
	}

	public final void run() {
		// Fades the guide in to full opacity, with no end action.
		this.callback.fadeTo(1.0F, null);
	}

}
