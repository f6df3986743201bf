package property;

import config.QualityLevel;

/**
 * The device's screen resolution class as a user-tag property; UNSET until it is known.
 */
public final class Task {
    public Object value = QualityLevel.UNSET;
}
