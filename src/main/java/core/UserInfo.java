package core;

/**
 * The user the ad SDK reports to the ad networks, as the host app sets it; empty until then.
 */
public final class UserInfo {
    public String uuid;

    public static final class Holder {
        public static final UserInfo instance = new UserInfo();
    }
}
