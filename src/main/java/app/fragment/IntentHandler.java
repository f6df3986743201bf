/*
 * Callback contract for components that react to an Intent within a FragmentActivity.
 */
package app.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface IntentHandler {

    void handleIntent(@NotNull FragmentActivity activity, @NotNull Intent intent);

}
