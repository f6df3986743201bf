/*
 * Singleton holding a volatile initialized flag, created on first InstanceHolder access.
 */
package app.init2;

public final class InitState {
    public static final class InstanceHolder {
        public static final InitState INSTANCE = new InitState();
    }

    public volatile boolean initialized;
}
