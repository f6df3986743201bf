package property;

import config.DeviceType;

/**
 * The device's category (mobile or tablet) as a user-tag property.
 */
public final class DeviceCategoryHolder {
    public final Object value;

    public DeviceCategoryHolder(DeviceType value) {
        this.value = value;
    }
}
