package property;

/**
 * The device's total memory in MB as a user-tag property; 0 until it is known.
 */
public final class ApsHelper {
    public Object ramValue = 0.0;
}
