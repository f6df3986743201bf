/*
 * Sets, by id, the view that keyboard cluster navigation moves to next.
 */
package app.compat;

import android.view.View;

public final class ClusterForwardHelper {
    public static void setNextClusterForward(int id, View view) {
        view.setNextClusterForwardId(id);
    }
}
