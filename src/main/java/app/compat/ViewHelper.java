/*
 * Finds a descendant by id and throws IllegalArgumentException if none matches.
 */
package app.compat;

import android.view.View;

public final class ViewHelper {
    public static View requireViewById(int id, View view) {
        return view.requireViewById(id);
    }
}
