/*
 * Lifecycle states that StateListener implementations are notified about.
 */
package app.lifecycle2;

public enum AppState {

	FIRST_CREATE_PAGE,

	FOREGROUND,

	BACKGROUND

}
