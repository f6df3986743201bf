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
		// Sets the callback's progress to 1.0, passing null as the second argument.
		this.callback.setProgress(1.0F, null);
	}

}
