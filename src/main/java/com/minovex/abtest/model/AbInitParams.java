package com.minovex.abtest.model;

import android.content.Context;

/**
 * What AbTestManager.init is given: the context, the A/B production id, the default config asset
 * and the debug, log and dyeing switches.
 */
public class AbInitParams {
    private Context context;
    private String productionId;
    private String defaultConfigFileName;
    private boolean debug;
    private boolean showLog;
    private boolean dyeing;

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
}
