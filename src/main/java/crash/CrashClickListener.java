package crash;

import android.view.View;

/**
 * A debug screen's crash button: throws, uncaught, so the app crashes as a real fault would.
 */
public final class CrashClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        throw new RuntimeException("test crash");
    }
}
