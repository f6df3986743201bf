/*
 * Callback interface that receives each AppState change as a non-null value.
 */
package app.lifecycle2;

import org.jetbrains.annotations.NotNull;

public interface StateListener {

	void onStateChanged(@NotNull final AppState appState);

}
