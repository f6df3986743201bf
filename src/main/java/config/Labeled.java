package config;

/**
 * A value of a user-tag property that is reported by its label (DeviceType, QualityLevel).
 */
public interface Labeled {
}
