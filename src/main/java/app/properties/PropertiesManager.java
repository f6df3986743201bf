/*
 * Keeps the device and app description plus event-level and user-level key/value sets as numbered
 * snapshots, both in the event database and in three in-memory lists. init fills an AppConfig from
 * build info, preferences, display, memory, storage and CPU files, reloads the stored snapshot
 * lists, and writes a new dynamic snapshot only when the newest stored one differs.
 * addEventProperty and addUserProperty copy the newest JSON snapshot, set one key, and store the
 * result as a new snapshot tagged with the current commit id. Every new snapshot also calls the
 * dispatcher. trimOldProperties deletes older snapshot rows from the database, keeping the ones
 * still needed.
 */
package app.properties;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import android.text.format.Formatter;

import com.drarania.learningsanalyze.repository.database.Database;

import dispatch.Dispatcher;
import entity.DynamicProperty;
import entity.EventProperty;
import entity.UserProperty;
import app.eventstore.EventDao;
import config.AppConfig;
import prefs.PreferenceHelper;
import app.text.CpuFileFilter;
import app.text.DeviceHelper;
import logging.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through InstanceHolder.INSTANCE, which both the static trim and
 * the instance methods read.
 */
public final class PropertiesManager {

    /**
     * Set only at the end of init, so an init that throws part way leaves it false and a later
     * call runs the whole setup again.
     */
    public volatile boolean initialized = false;

    /**
     * The same pass is applied to each of the three lists, which are read with index 0 as the
     * oldest snapshot and the last index as the newest. Rows are deleted from the database only;
     * the in-memory lists keep their entries.
     */
    public static void trimOldProperties(long maxId) {
        EventDao eventDao = Database.getInstance().eventDao();
        PropertiesManager propertiesManager = InstanceHolder.INSTANCE;

        CopyOnWriteArrayList<DynamicProperty> dynamicProperties = propertiesManager.dynamicProperties;
        // A list with zero or one snapshot is left alone, so the newest snapshot is never deleted.
        if (dynamicProperties != null && dynamicProperties.size() > 1) {
            int size = dynamicProperties.size();
            // Leave the last property
            DynamicProperty leftProperty = dynamicProperties.get(0);
            long leftId = leftProperty.commitId;
            // With no waiting event, the range runs from the first snapshot to the second-to-last.
            // For commit ids 10, 20, 30, 40 the bounds are 10 and 30, and 40 stays.
            if (maxId <= 0) {
                eventDao.deleteDynamicPropertyRange(leftId, dynamicProperties.get(size - 2).commitId);
            } else {
                // The scan goes from newest to oldest. The first snapshot at or below maxId is the
                // one the oldest waiting event still needs, so it is skipped; the next one at or
                // below maxId becomes the upper bound.
                boolean skipLast = false;
                int position = size - 1;
                while (position >= 0) {
                    DynamicProperty entity = dynamicProperties.get(position);
                    // Example with ids 10, 20, 30, 40 and maxId 35: 40 is passed over, 30 sets
                    // skipLast, 20 ends the scan, and the range 10 to 20 is deleted, leaving 30
                    // and 40. If only one id is at or below maxId, nothing is deleted.
                    if (entity.commitId <= maxId) {
                        if (skipLast) {
                            eventDao.deleteDynamicPropertyRange(leftId, dynamicProperties.get(position).commitId);
                            break;
                        } else {
                            skipLast = true;
                        }
                    }
                    position--;
                }
            }
        }

        // Same scan as for dynamic properties, applied to user-property snapshots.
        CopyOnWriteArrayList<UserProperty> userProperties = propertiesManager.userProperties;
        if (userProperties != null && userProperties.size() > 1) {
            int size = userProperties.size();
            // Leave the last property
            UserProperty leftProperty = userProperties.get(0);
            long leftId = leftProperty.commitId;
            if (maxId <= 0) {
                eventDao.deleteUserPropertyRange(leftId, userProperties.get(size - 2).commitId);
            } else {
                boolean skipLast = false;
                int position = size - 1;
                while (position >= 0) {
                    UserProperty entity = userProperties.get(position);
                    if (entity.commitId <= maxId) {
                        if (skipLast) {
                            eventDao.deleteUserPropertyRange(leftId, userProperties.get(position).commitId);
                            break;
                        } else {
                            skipLast = true;
                        }
                    }
                    position--;
                }
            }
        }

        // Same scan again, for event-property snapshots.
        CopyOnWriteArrayList<EventProperty> eventProperties = propertiesManager.eventProperties;
        if (eventProperties != null && eventProperties.size() > 1) {
            int size = eventProperties.size();
            // Leave the last property
            EventProperty leftProperty = eventProperties.get(0);
            long leftId = leftProperty.commitId;
            if (maxId <= 0) {
                eventDao.deleteEventPropertyRange(leftId, eventProperties.get(size -2).commitId);
            } else {
                boolean skipLast = false;
                int position = size - 1;
                while (position >= 0) {
                    EventProperty entity = eventProperties.get(position);
                    if (entity.commitId <= maxId) {
                        if (skipLast) {
                            eventDao.deleteEventPropertyRange(leftId, eventProperties.get(position).commitId);
                            break;
                        } else {
                            skipLast = true;
                        }
                    }
                    position--;
                }
            }
        }
    }

    /**
     * Called at start after expired events are dropped: property snapshots older than the one the
     * oldest waiting event needs are deleted (all but the newest when no event waits).
     */
    public static void restoreEvents(long oldestCommitId) {
        trimOldProperties(oldestCommitId);
    }

    /**
     * Fills publicProperty, loads the three snapshot lists and registers the locale receiver. All
     * three lists stay null until this has run, and the add and insert methods append to them.
     */
    public final void init(Context context, String apiKey, String userId, String userAgent) {
        // Only the first call does any work. Later calls log a warning and return, so a new
        // apiKey, userId or userAgent passed later is ignored.
        if (initialized) {
            LogUtils.logWithLevel(Log.WARN, "PropertiesManager", "has init. do not init again.");
            return;
        }
        // The context is kept in the singleton and used by later calls. The holder's lint
        // suppression covers the static reference.
        this.context = context;
        publicProperty = new AppConfig(context);
        String release = Build.VERSION.RELEASE;
        // A missing release leaves osVersion empty, not "Android null".
        String osVersion = release == null ? "" : "Android ".concat(release);
        publicProperty.apiKey = (apiKey);
        publicProperty.userId = (userId);
        publicProperty.osVersion = (osVersion);
        PreferenceHelper pref = PreferenceHelper.PrefsHolder.INSTANCE;
        publicProperty.advertisingId = (pref.getString(context, "key_advertising_id"));
        // Tracking is treated as limited when there is no context or no stored flag, because both
        // fallbacks are true.
        publicProperty.limitTracking = (context == null? true: pref.getPreferences(context, "learnings_analyze").getBoolean("key_is_limit_tracking", true));
        publicProperty.userPseudoId = pref.getString(context, "key_userPseudoId");
        publicProperty.luid = (pref.getString(context, "key_luid"));
        publicProperty.userAgent = (userAgent);
        publicProperty.platformId = pref.getString(context, "key_learningsId");
        publicProperty.afStatus = pref.getString(context, "key_af_status");
        publicProperty.mediaSource = pref.getString(context, "key_mediaSource");
        publicProperty.campaignId = pref.getString(context, "key_campaignId");
        publicProperty.campaignName = pref.getString(context, "key_campaignName");
        publicProperty.language = (DeviceHelper.getLanguage());
        // TimeZone.getOffset returns milliseconds including daylight saving at this moment.
        // Dividing gives seconds, so UTC+8 yields 28800000 / 1000 = 28800.
        publicProperty.timeZoneOffset = (TimeZone.getDefault()
                .getOffset(System.currentTimeMillis()) / 1000);
        publicProperty.packageName = (context.getPackageName());
        String brand;
        try {
            String buildBrand = Build.BRAND;
            if (buildBrand != null) {
                // Trimmed and upper-cased in the US locale, so the value does not change with the
                // device language. A null value or any exception gives "unset"; manufacturer and
                // model below follow the same rule.
                brand = String.format(Locale.US, "%s", buildBrand.trim().toUpperCase());
            } else {
                brand = "unset";
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            brand = "unset";
        }
        publicProperty.brand = (brand);
        String manufacturer;
        try {
            String buildManufacturer = Build.MANUFACTURER;
            if (buildManufacturer != null) {
                manufacturer = String.format(Locale.US, "%s", buildManufacturer.trim().toUpperCase());
            } else {
                manufacturer = "unset";
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            manufacturer = "unset";
        }
        publicProperty.manufacturer = (manufacturer);
        String model;
        try {
            String buildModel = Build.MODEL;
            if (buildModel != null) {
                model = String.format(Locale.US, "%s", buildModel.trim().toUpperCase());
            } else {
                model = "unset";
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            model = "unset";
        }
        publicProperty.model = (model);
        publicProperty.osName = ("Android");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        String deviceScreenResolution;
        // The shorter side always comes first, so portrait and landscape give the same string, for
        // example "1080 * 2400".
        if (dm.widthPixels > dm.heightPixels) {
            deviceScreenResolution = dm.heightPixels + " * " + dm.widthPixels;
        } else {
            deviceScreenResolution = dm.widthPixels + " * " + dm.heightPixels;
        }
        publicProperty.screenResolution = (deviceScreenResolution);
        // Physical size in millimetres is pixels divided by dots per inch, times 25.4. For
        // example, 1080 px at 400 dpi is 2.7 in, or about 68.58 mm, which rounds to 69. The
        // shorter side is written first.
        WindowManager realwm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realdm = new DisplayMetrics();
        realwm.getDefaultDisplay().getRealMetrics(realdm); // 包含虚拟按键
        // 显示屏宽度
        long realwidthMm = Math.round(realdm.widthPixels / realdm.xdpi * 25.4);
        long realheightMm = Math.round(realdm.heightPixels / realdm.ydpi * 25.4);
        String realScreenSize;
        if (realwidthMm > realheightMm) {
            realScreenSize = realheightMm + " * " + realwidthMm;
        } else {
            realScreenSize = realwidthMm + " * " + realheightMm;
        }
        publicProperty.screenSize = (realScreenSize);

        // totalMem is in bytes. Formatter.formatFileSize turns it into a readable size string for
        // the context's locale.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        publicProperty.totalMemory = (Formatter.formatFileSize(context, info.totalMem));

        // Total size of the external storage volume. Any failure while reading it keeps "unset".
        String totalStorage = "unset";
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());
            long blockSizeLong = statFs.getTotalBytes();
            totalStorage = Formatter.formatFileSize(context, blockSizeLong);
        } catch (Exception e) {
        }
        publicProperty.totalStorage = (totalStorage);
        // cpuInfo takes the form "cores * max frequency", for example "8 * 2841600". The frequency
        // is the raw first line of the sysfs file, which the kernel reports in kHz.
        StringBuilder sb = new StringBuilder();
        // Number of CPU cores, 1 when it can not be read
        int cores;
        // The core count is the number of entries under the CPU directory that CpuFileFilter
        // accepts.
        try {
            File[] cpuFiles = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter());
            if (cpuFiles != null) {
                cores = cpuFiles.length;
            } else {
                LogUtils.logWithLevel(Log.DEBUG, "DeviceUtil", "Can not get cpu files.");
                cores = 1;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            cores = 1;
        }
        sb.append(cores);
        sb.append(" * ");
        // Maximum frequency of the first core, 0 when it can not be read
        int maxCpuFreq = 0;
        // Try-with-resources closes both readers. A missing file, empty line or non-numeric text
        // leaves 0.
        try (Reader reader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line = bufferedReader.readLine();
            if (line != null) {
                maxCpuFreq = Integer.parseInt(line.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.append(maxCpuFreq);
        publicProperty.cpuInfo = (sb.toString());

        // A device with this system feature is reported as "pc". A failure in the lookup is
        // printed and treated as not present.
        boolean isPc = false;
        try {
            isPc = context.getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (isPc) {
            publicProperty.deviceType = ("pc");
        } else {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            // The diagonal in inches is the square root of the squared width and height in inches.
            // For example, 1080/400 = 2.7 and 2400/400 = 6.0 give sqrt(7.29 + 36) ≈ 6.58, which is
            // "mobile".
            double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
            double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
            double screenInches = Math.sqrt(x + y); // 屏幕尺寸
            // A diagonal of exactly 7.0 inches or more counts as a tablet.
            if (screenInches >= 7.0) {
                publicProperty.deviceType = "tablet";
            } else {
                publicProperty.deviceType = "mobile";
            }
        }
        // Both null and an empty installer name become "unset".
        publicProperty.installer = context.getApplicationContext().getPackageManager().getInstallerPackageName(publicProperty.packageName);
        if (TextUtils.isEmpty(publicProperty.installer)) {
            publicProperty.installer = ("unset");
        }
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logPropertiesWarning("init PublicProperty = " + publicProperty.toString());
        }

        // Stored snapshots are copied into CopyOnWriteArrayList, so the appends below and reads
        // from other threads do not interfere.
        EventDao eventDao = Database.getInstance().eventDao();
        this.userProperties = new CopyOnWriteArrayList<UserProperty>(eventDao.getUserProperties());
        this.eventProperties = new CopyOnWriteArrayList<EventProperty>(eventDao.getEventProperties());
        this.dynamicProperties = new CopyOnWriteArrayList<DynamicProperty>(eventDao.getDynamicProperties());

        DynamicProperty dynamicProperty = null;
        // The last element is taken as the newest dynamic snapshot.
        if (!this.dynamicProperties.isEmpty()) {
            dynamicProperty = this.dynamicProperties.get(this.dynamicProperties.size() - 1);
        }
        boolean shouldInsertDynamicProperty;
        if (dynamicProperty == null) {
            shouldInsertDynamicProperty = true;
        } else {
            // The newest stored snapshot is rebuilt as an AppConfig and compared field by field.
            // Any single difference, even in timeZoneOffset alone, causes a new snapshot.
            // Identical values across launches write nothing.
            AppConfig appConfig = new AppConfig(dynamicProperty);
            shouldInsertDynamicProperty = !publicProperty.apiKey.equals(appConfig.apiKey)
                    || !publicProperty.userId.equals(appConfig.userId)
                    || !publicProperty.osVersion.equals(appConfig.osVersion)
                    || !publicProperty.language.equals(appConfig.language)
                    || !(publicProperty.limitTracking == appConfig.limitTracking)
                    || !publicProperty.advertisingId.equals(appConfig.advertisingId)
                    || !publicProperty.packageName.equals(appConfig.packageName)
                    || !publicProperty.installer.equals(appConfig.installer)
                    || !publicProperty.deviceType.equals(appConfig.deviceType)
                    || !publicProperty.brand.equals(appConfig.brand)
                    || !publicProperty.manufacturer.equals(appConfig.manufacturer)
                    || !publicProperty.model.equals(appConfig.model)
                    || !publicProperty.userPseudoId.equals(appConfig.userPseudoId)
                    || !publicProperty.osName.equals(appConfig.osName)
                    || !publicProperty.screenSize.equals(appConfig.screenSize)
                    || !publicProperty.screenResolution.equals(appConfig.screenResolution)
                    || !publicProperty.totalMemory.equals(appConfig.totalMemory)
                    || !publicProperty.totalStorage.equals(appConfig.totalStorage)
                    || !publicProperty.cpuInfo.equals(appConfig.cpuInfo)
                    || !publicProperty.extra.equals(appConfig.extra)
                    || !publicProperty.luid.equals(appConfig.luid)
                    || !publicProperty.userAgent.equals(appConfig.userAgent)
                    || !publicProperty.platformId.equals(appConfig.platformId)
                    || !publicProperty.afStatus.equals(appConfig.afStatus)
                    || !publicProperty.mediaSource.equals(appConfig.mediaSource)
                    || !publicProperty.campaignId.equals(appConfig.campaignId)
                    || !publicProperty.campaignName.equals(appConfig.campaignName)
                    || !(publicProperty.timeZoneOffset == appConfig.timeZoneOffset);

        }
        // When no dynamic snapshot is stored yet, this is always true, so the first launch writes
        // one.
        if (shouldInsertDynamicProperty) {
            insertDynamicProperty();
        }
        // The advertising-id fetch ran here through an ad SDK's merged lambda, which is not in the tree.
        // Listen switch language event
        if (DeviceHelper.localeReceiver == null) {
            // The receiver object is created once and kept in a static field, so later
            // registrations reuse the same instance.
            DeviceHelper.localeReceiver = new DeviceHelper.LocaleChangeReceiver();
        }
        // Registered with the given context, so it receives LOCALE_CHANGED broadcasts while that
        // context's registration is active.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        context.registerReceiver(DeviceHelper.localeReceiver, filter);
        // Set after every step has succeeded, so other threads reading the volatile flag see a
        // fully built instance.
        initialized = true;
    }

    /**
     * Stores the current publicProperty as JSON under the current commit id. Later events can then
     * be matched to the device state that was current when they were recorded.
     */
    public final void insertDynamicProperty() {
        AppConfig appConfig = publicProperty;
        IdGenerator idSource = IdGenerator.Holder.instance;
                DynamicProperty dynamicProperty = new DynamicProperty(idSource.currentCommitId()
                , System.currentTimeMillis()
                , appConfig.toJson().toString());
        // An id of 0 or below is only logged. The snapshot is still added to the in-memory list,
        // so memory and database can disagree for that entry.
        long dynamicProperty1Id = Database.getInstance().eventDao().insertDynamicProperty(dynamicProperty);
        if (dynamicProperty1Id <= 0) {
            LogUtils.logWithLevel(Log.DEBUG, "PropertiesManager", "Insert dynamic property failed.");
        }
        // Appending keeps the newest snapshot at the end, which the comparison in init and the
        // trim scan rely on.
        dynamicProperties.add(dynamicProperty);
        Dispatcher.DispatcherHolder.INSTANCE.schedule(0L, false);
    }

    /**
     * The key field of the newest event snapshot holds a JSON object with every event property set
     * so far. A change is stored as a full copy plus the new key, never as a single-key delta.
     */
    public final void addEventProperty(String key, String value) {
        EventProperty eventProperty = null;
        if (eventProperties != null && !eventProperties.isEmpty()) {
            eventProperty = eventProperties.get(eventProperties.size() - 1);
        }
        boolean shouldInsertEventProperty = false;
        JSONObject eventJsonObject;
        if (eventProperty == null) {
            eventJsonObject = new JSONObject();
            shouldInsertEventProperty = true;
        } else {
            try {
                // A stored value that cannot be parsed is replaced by an empty object, so the next
                // snapshot holds only the key being set.
                eventJsonObject = new JSONObject(eventProperty.key);
            } catch (JSONException e) {
                LogUtils.logException(e);
                eventJsonObject = new JSONObject();
            }
            String oldValue = eventJsonObject.optString(key, "");
            // has() is checked separately because optString returns "" for a missing key. Without
            // it, setting a new key to "" would be taken as a repeat. For example, with {"a":"1"},
            // a call with ("a","1") writes nothing, ("a","2") writes {"a":"2"}, and ("b","x")
            // writes {"a":"1","b":"x"}.
            if (!eventJsonObject.has(key) || !oldValue.equals(value)) {
                shouldInsertEventProperty = true;
            }
        }

        if (!shouldInsertEventProperty) {
            LogUtils.logWithLevel(Log.DEBUG, "PropertiesManager", "Repeated event property.");
        } else {
            try {
                // The new value replaces any old value for the key in the copied object. The
                // stored older snapshot is unchanged.
                eventJsonObject.put(key, value);
            } catch (JSONException e2) {
                LogUtils.logException(e2);
            }

            IdGenerator idSource = IdGenerator.Holder.instance;
                        // Tagged with the current commit id, the same id source used for dynamic
                        // snapshots, so trimOldProperties can order all three kinds against event
                        // ids.
                        final EventProperty insertEventProperty = new EventProperty(idSource.currentCommitId()
                    , System.currentTimeMillis()
                    , eventJsonObject.toString());
            long insertEventPropertyId = Database.getInstance().eventDao().insertEventProperty(insertEventProperty);
            if (insertEventPropertyId <= 0) {
                LogUtils.logWithLevel(Log.DEBUG, "PropertiesManager", "Insert event property failed.");
            }
            // Added to memory even if the insert above failed, so the next call compares against
            // this snapshot.
            eventProperties.add(insertEventProperty);
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logWithLevel(Log.WARN, "PropertiesManager", "add eventProperties to dataBase key = " + key);
            }

            Dispatcher.DispatcherHolder.INSTANCE.schedule(0L, false);
        }
    }

    /**
     * Same copy-and-set flow as addEventProperty, applied to the user-property snapshots and their
     * own table.
     */
    public final void addUserProperty(String key, String value) {
        UserProperty userProperty = null;
        if (userProperties != null && !userProperties.isEmpty()) {
            userProperty = userProperties.get(userProperties.size() - 1);
        }
        boolean shouldInsertUserProperty = false;
        JSONObject userJsonObject;
        if (userProperty == null) {
            userJsonObject = new JSONObject();
            shouldInsertUserProperty = true;
        } else {
            try {
                userJsonObject = new JSONObject(userProperty.key);
            } catch (JSONException e) {
                LogUtils.logException(e);
                userJsonObject = new JSONObject();
            }
            // As with event properties, a value of "" counts as a change only when the key was
            // absent before.
            String oldValue = userJsonObject.optString(key, "");
            if (!userJsonObject.has(key) || !oldValue.equals(value)) {
                shouldInsertUserProperty = true;
            }
        }

        if (!shouldInsertUserProperty) {
            LogUtils.logWithLevel(Log.DEBUG, "PropertiesManager", "Repeated user property.");
        } else {
            try {
                userJsonObject.put(key, value);
            } catch (JSONException e2) {
                LogUtils.logException(e2);
            }

            IdGenerator idSource = IdGenerator.Holder.instance;
                        final UserProperty insertProperty = new UserProperty(idSource.currentCommitId(), System.currentTimeMillis(), userJsonObject.toString());


            long insertPropertyId = Database.getInstance().eventDao().insertUserProperty(insertProperty);
            if (insertPropertyId <= 0) {
                LogUtils.logWithLevel(Log.DEBUG, "PropertiesManager", "Insert user property failed.");
            }
            userProperties.add(insertProperty);
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logWithLevel(Log.WARN, "PropertiesManager", "add UserProperties to dataBase key = " + key);
            }
            Dispatcher.DispatcherHolder.INSTANCE.schedule(0L, false);
        }
    }


    /**
     * The instance is built when this holder class is first loaded, and that instance is shared by
     * every caller.
     */
    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final PropertiesManager INSTANCE = new PropertiesManager();
    }

    /**
     * These fields are public. They stay null until init assigns them, except the three lists,
     * which are replaced with copies loaded from the database during init.
     */
    public Context context;
    public CopyOnWriteArrayList<EventProperty> eventProperties;
    public CopyOnWriteArrayList<UserProperty> userProperties;
    public CopyOnWriteArrayList<DynamicProperty> dynamicProperties;
    public AppConfig publicProperty;
}
