/*
 * Wires a help center web view on a launch event and loads the given HTML into it. The shared help
 * center ResourceCache on ServiceLocator.INSTANCE is created on first use and reused afterwards, a
 * new HelpCenterBridge is built from the locator's services and that cache, and the bridge gets a
 * weak reference back to the handler, which the presenter tasks read. Chrome client, web view
 * client and JavaScript interface are installed before the HTML is loaded.
 */
package helpcenter.task;

import java.lang.ref.WeakReference;

import app.executor.TaskDispatcher;
import app.learnings.util.LearningsUtils;
import app.util3.ConsumeOnceListener;
import cache.ResourceCache;
import core.ServiceLocator;
import metrics.Metrics;
import resources.CachePolicy;
import storage.PreferenceStore;
import webview.HelpCenterChromeClient;
import webview.WebViewCallbacks;

public final class WebViewLaunchCallback extends ConsumeOnceListener {

    private final BonusActionHandler host;
    private final String html;

    public WebViewLaunchCallback(BonusActionHandler host, TaskDispatcher executor, String html) {
        super(executor);
        this.host = host;
        this.html = html;
    }

    @Override
    public final void onEvent(Object event) {
        Boolean result = (Boolean) event;
        String htmlContent = this.html;
        BonusActionHandler host = this.host;
        int i = BonusActionHandler.ID;
        LearningsUtils.reportException(
                "HelpCenter",
                "Webview is launched",
                null);
        ServiceLocator core = ServiceLocator.INSTANCE;
        if (core.helpcenterCache == null) {
            core.helpcenterCache = core.createResourceCache(
                    new PreferenceStore(core.context, "__hs_helpcenter_resource_cache"),
                    new CachePolicy(),
                    Metrics.DEFAULT,
                    "helpcenter_cacheURLs",
                    "helpcenter");
        }
        ResourceCache cache = core.helpcenterCache;
        HelpCenterBridge holder = new HelpCenterBridge(
                core.configManager,
                core.platform,
                core.dispatcher,
                cache);
        // Weak, so the bridge does not keep the handler alive; presenter tasks see null after
        // collection.
        holder.viewRef = new WeakReference<>(host);
        host.bridge = holder;
        WebViewCallbacks callbacks = new WebViewCallbacks(
                host,
                core.dispatcher);
        HelpCenterChromeClient chromeClient = new HelpCenterChromeClient(
                "HCWVClient",
                callbacks);
        host.chromeClient = chromeClient;
        chromeClient.listener = host.clientListener;
        host.webView.setWebChromeClient(chromeClient);
        host.webView.setWebViewClient(new BonusPicHandler(cache, host.bridge));
        // Pages reach the bridge through the name "HCInterface"; it is added before the load below
        // so the loaded page can use it.
        host.webView.addJavascriptInterface(
                new DownloadCoroutine(
                        host.bridge),
                "HCInterface");
        // The localhost base URL gives the inline HTML an origin for relative links.
        host.webView.loadDataWithBaseURL(
                "https://localhost",
                htmlContent,
                "text/html",
                "utf-8",
                null);
    }
}
