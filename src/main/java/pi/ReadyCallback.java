package pi;

import qi.AdError2;

/**
 * Told once an adapter's initialization ends: true when it is ready, else false with the error.
 */
public interface ReadyCallback {
    void onResult(boolean ready, AdError2 error);
}
