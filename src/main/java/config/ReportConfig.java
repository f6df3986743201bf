package config;

import java.util.ArrayList;

/**
 * Where a GRT event goes: the platforms ("learnings", "firebase", "appsflyer") named in the config.
 */
public class ReportConfig {
    public static class Destinations {
        public final ArrayList<String> platforms = new ArrayList<>();
    }
}
