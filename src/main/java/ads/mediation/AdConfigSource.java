/*
 * Contract for a mediation setup: its readiness, its network list and its config file path.
 */
package ads.mediation;

import android.app.Application;

import java.util.ArrayList;

public interface AdConfigSource {
    boolean isReady();
    ArrayList getNetworks();
    String getConfigFilePath(Application application);
}
