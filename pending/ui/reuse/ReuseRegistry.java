/*
 * Exposes one eagerly created shared instance of a private class that implements two interfaces
 * without adding members.
 */
package ui.reuse;

import divcallback.DivCallback;

import org.jetbrains.annotations.NotNull;

public final class ReuseRegistry {

    @NotNull
    public static final ReuseImpl instance = new ReuseImpl();

    private static final class ReuseImpl implements DivCallback, com.yandex.div.core.view2.reuse.a_2 {
    }
}
