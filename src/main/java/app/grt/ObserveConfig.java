/*
 * Holds observer settings as final fields, copied once from a mutable Builder when constructed, so
 * later changes to the builder do not reach an existing config.
 */
package app.grt;

import android.app.Application;
import android.content.Context;

public final class ObserveConfig {
    public final boolean debug;
    public final boolean enabled;
    public final String channel;
    public final long sessionTime;
    public final Context context;

    public static final class Builder {
        public String channel;
        public long sessionTime;
        public boolean debug;
        public boolean enabled;
        public final Context context;

        /**
         * The Application is stored only as a Context. The other builder fields stay null, zero or
         * false until a caller sets them.
         */
        public Builder(Application context) {
            this.context = context;
        }
    }

    public ObserveConfig(Builder builder) {
        this.context = builder.context;
        this.channel = builder.channel;
        this.sessionTime = builder.sessionTime;
        this.debug = builder.debug;
        this.enabled = builder.enabled;
    }
}
