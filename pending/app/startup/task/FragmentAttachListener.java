package app.startup.task;

import androidx.fragment.app.m_2;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations receive the fragment manager when a fragment attaches.
 */
public interface FragmentAttachListener {
    void onFragmentAttached(@NotNull m_2 fragmentManager);
}
