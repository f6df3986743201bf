package app.startup.task;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations receive the activity when a fragment attaches.
 */
public interface FragmentAttachListener {
    void onFragmentAttached(@NotNull FragmentActivity activity);
}
