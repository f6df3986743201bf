/*
 * Exposes one shared LayoutScope through INSTANCE, created when the class is loaded.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstance implements LayoutScope {

    @NotNull
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
