package usertag;

import java.util.Map;

import property.ApsHelper;
import property.AttributionInfo;
import property.DeviceCategoryHolder;
import property.Task;

/**
 * The user-tag SDK's source of the user's common properties, which the A/B center targets on.
 */
public interface RegionListener {
    RegionInfo getRegionInfo();

    /** Further user-tag values by name. */
    Map<String, String> getOtherData();

    /**
     * The user's common properties: first app version and install time, screen resolution class,
     * device category, memory, attribution, days of use and OS version.
     */
    final class RegionInfo {
        public String firstAppVersion;
        public long firstInstallTime;
        public Task resolution;
        public DeviceCategoryHolder deviceCategory;
        public ApsHelper ram;
        public String osVersion;
        public int livingDay;
        public final AttributionInfo attributionInfo = new AttributionInfo();

        public AttributionInfo getAttributionInfo() {
            return attributionInfo;
        }

        public int getLivingDay() {
            return livingDay;
        }
    }
}
