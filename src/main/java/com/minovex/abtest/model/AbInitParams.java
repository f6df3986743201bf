package com.minovex.abtest.model;

import android.content.Context;

import com.minovex.abtest.AbTestManager;

/**
 * What AbTestManager.init is given: the context, the A/B production id, the default config asset
 * and the debug, log and dyeing switches, and the callback told when the A/B values are ready.
 */
public class AbInitParams {
    private Context context;
    private String productionId;
    private String defaultConfigFileName;
    private boolean debug;
    private boolean showLog;
    private boolean dyeing;
    private AbTestManager.AbResultCallback abResultCallback;

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public String getProductionId() { return productionId; }
    public void setProductionId(String productionId) { this.productionId = productionId; }
    public String getDefaultConfigFileName() { return defaultConfigFileName; }
    public void setDefaultConfigFileName(String defaultConfigFileName) { this.defaultConfigFileName = defaultConfigFileName; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isShowLog() { return showLog; }
    public void setShowLog(boolean showLog) { this.showLog = showLog; }
    public boolean isDyeing() { return dyeing; }
    public void setDyeing(boolean dyeing) { this.dyeing = dyeing; }
    public AbTestManager.AbResultCallback getAbResultCallback() { return abResultCallback; }
    public void setAbResultCallback(AbTestManager.AbResultCallback abResultCallback) { this.abResultCallback = abResultCallback; }

    /**
     * Init reads the context, the production id, the default config asset and the callback without
     * looking, so a missing one stops it here with its name.
     */
    public void checkNecessaryParams() {
        if (context == null) throw new IllegalArgumentException("AbInitParams: context is required");
        if (productionId == null) throw new IllegalArgumentException("AbInitParams: productionId is required");
        if (defaultConfigFileName == null) throw new IllegalArgumentException("AbInitParams: defaultConfigFileName is required");
        if (abResultCallback == null) throw new IllegalArgumentException("AbInitParams: abResultCallback is required");
    }
}
