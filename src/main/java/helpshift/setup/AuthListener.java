/*
 * Callbacks for authentication failures and for named SDK events with data maps.
 */
package helpshift.setup;

import androidx.annotation.NonNull;

import java.util.HashMap;

public interface AuthListener {

    void onAuthFailure(AuthFailureReason reason);

    void onEvent(@NonNull String name, HashMap<String, Object> data);
}
