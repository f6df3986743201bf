/*
 * Process-wide entry point for A/B experiment values: the getters read the current experiment map
 * from AbDataManager and pass the requested key or map to AbTagManager.cacheDyeingTag. The
 * dyeingTag call later needs that recorded key. init wires the lifecycle, tag, result and data
 * managers in a fixed order, and the isInit flag turns repeat calls into no-ops. Until the data
 * manager holds a result, the map getters return null and the typed getters return their defaults.
 * Country and group id calls go straight to AbCenterUtil.
 */
package com.minovex.abtest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.business.AbLifecycleManager;
import com.minovex.abtest.business.AbTagManager;
import com.minovex.abtest.business.DisObserveActivityManager;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

import java.util.Map;

@SuppressWarnings("unused")
public class AbTestManager {
    /**
     * Set only after every sub-manager's init has returned, so an exception from any step leaves
     * it false.
     */
    private volatile boolean isInit;

    @Nullable
    public Object get(@NonNull String key) {
        Map<String, Object> data = AbDataManager.get().getAllExperiments();
        if (data == null) {
            return null;
        }
        // The key is recorded only when data exists, even if the map has no entry for it.
        // dyeingAbTest refuses a key with no cached tag, so reading a key through a getter comes
        // before dyeing it.
        AbTagManager.get().cacheDyeingTag(key);
        return data.get(key);
    }

    @Nullable
    public Map<String, Object> getAllExperiments() {
        Map<String, Object> data = AbDataManager.get().getAllExperiments();
        // Unlike get, the whole map, which may be null, is handed to the tag manager.
        AbTagManager.get().cacheDyeingTag(data);
        return data;
    }

    @Nullable
    public Map<String, Object> getAllPublishExperiments() {
        Map<String, Object> data = AbDataManager.get().getAllPublishExperiments();
        AbTagManager.get().cacheDyeingTag(data);
        return data;
    }

    public float getFloat(@NonNull String key, float defaultValue) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return defaultValue;
        }
        AbTagManager.get().cacheDyeingTag(key);
        Object result = params.get(key);
        if (result == null) {
            return defaultValue;
        } else if (result instanceof Number) {
            return ((Number) result).floatValue();
        }
        return defaultValue;
    }

    public int getInt(@NonNull String key, int defaultValue) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return defaultValue;
        }
        AbTagManager.get().cacheDyeingTag(key);
        Object result = params.get(key);
        if (result == null) {
            return defaultValue;
        } else if (result instanceof Integer) {
            return (Integer) result;
        }
        return defaultValue;
    }

    @Nullable
    public String getString(@NonNull String key) {
        Map<String, Object> params = AbDataManager.get().getAllExperiments();
        if (params == null) {
            return null;
        }
        Object result = params.get(key);
        AbTagManager.get().cacheDyeingTag(key);
        // A non-string value, such as a number, yields null rather than its text.
        return result instanceof String ? (String) result : null;
    }

    public void init(@NonNull AbInitParams initParams) {
        if (isInit) {
            return;
        }
        // Validation runs before any sub-manager is touched.
        initParams.checkNecessaryParams();
        AbTestLog.setShowLog(initParams.isShowLog());
        // 生命周期管理
        AbLifecycleManager.get().init((Application) initParams.getContext().getApplicationContext());
        // 统一tag管理
        AbTagManager.get().init(initParams);
        // 参数结果管理
        AbResultManager.get().init(initParams);
        // 各种业务数据管理
        AbDataManager.get().init(initParams);
        // 初始化标志位
        isInit = true;
    }

    /**
     * onInit is driven by the first parameter result, and onUpdate by each later remote config
     * result or user tag change, with UpdateType naming which one.
     */
    public interface AbResultCallback {
        void onInit();

        void onUpdate(@NonNull UpdateType type);
    }

    public enum UpdateType {
        USER_TAG, REMOTE_CONFIG
    }

    /**
     * The instance is created when Holder is first initialised, which the JVM does once and
     * thread-safely, on first use.
     */
    public static final class Holder {
        private static final AbTestManager instance = new AbTestManager();

        private Holder() {
        }
    }

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return AbTestManager.Holder.instance;
    }

    @SafeVarargs
    public final void addDisObserveActivity(Class<? extends Activity>... obj) {
        DisObserveActivityManager.get().addDisObserveActivity(obj);
    }

    public void dyeingTag(@NonNull String key) {
        // The dyeing work goes through AbThreadUtil.runOnUiThread, so the data manager's tag state
        // is changed on the UI thread whatever thread calls this.
        AbThreadUtil.runOnUiThread(() -> AbDataManager.get().dyeingAbTest(key));
    }

    @NonNull
    public String getAllTag() {
        return AbDataManager.get().getAllTag();
    }

    @Nullable
    public String getCountry(@NonNull final Context context) {
        return AbCenterUtil.getCountry(context);
    }

    @NonNull
    public String getDyeingTag() {
        // Returns the dyed tag only when dyeing is enabled in the init params, otherwise the full
        // tag, and an empty string before any result.
        return AbDataManager.get().getDyeingTag();
    }

    @NonNull
    public String getGroupId(@NonNull final Context context) {
        return AbCenterUtil.getGroupId(context);
    }

    public void setCountry(@NonNull final Context context, String devCountry) {
        AbCenterUtil.setCountry(context, devCountry);
    }

    public void setGroupId(@NonNull final Context context, @NonNull String groupId) {
        AbCenterUtil.setGroupId(context, groupId);
    }
}
