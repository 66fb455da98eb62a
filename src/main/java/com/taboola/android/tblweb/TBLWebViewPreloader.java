/*
 * Keeps a pool of hidden, pre-loaded Taboola WebViews so that a unit can be handed an already
 * loaded view instead of loading on demand. Filling starts only once the configuration has
 * reported ready through onReady and a publisher name has been set, in either order. Each creation
 * is posted to the main thread, and its result is pooled under its WebView's hash code. Load
 * callbacks from the WebView mark each wrapper as finished or failed. getPreloadedWebView serves a
 * finished, non-failed view and queues a replacement, and the push method sends placement
 * parameters through the served view's manager.
 */
package com.taboola.android.tblweb;

import lambdas.PreloadCreationTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.R;

import app.text.ComposeHelpers;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.taboola.android.TBLPreloadedWebViewCallbacks;
import com.taboola.android.TBLWebView;
import com.taboola.android.global_components.TBLOnReadyListener;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.configuration.TBLConfigManager;
import com.taboola.android.global_components.devicesignals.TBLDeviceSignalCollector;
import com.taboola.android.global_components.eventsmanager.TBLEventsManager;
import com.taboola.android.global_components.monitor.TBLMonitorHelper;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.global_components.network.requests.kusto.TBLGlobalMessageKustoReport;
import com.taboola.android.global_components.session.TBLSessionHolder;
import com.taboola.android.MoshiAdapterFactory;
import com.taboola.android.plugins.TBLExternalPluginLoader;
import com.taboola.android.tblweb.ml_events.MLEventsManager;
import com.taboola.android.utils.TBLLogger;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

@Instrumented
public class TBLWebViewPreloader implements TBLOnReadyListener, TBLPreloadedWebViewCallbacks {
    /**
     * Read once in onReady. When the configuration lacks this key, the pool target stays at one.
     */
    public static final String CONFIGURATION_KEY_FOR_AMOUNT_OF_PRELOADED_WEBVIEWS = "numberOfPreloadedWebViews";
    public static final int DEFAULT_AMOUNT_OF_PRELOADED_WEBVIEWS = 1;
    private static final String CONTAINER_KEY = "container";
    private static final String MOBILE_LOADER_PUSH_PLACEMENT_PARAMETERS_MESSAGE = "preloadWebViewFlow";
    private static final String MODE_KEY = "mode";
    private static final String PAGE_ID_KEY = "pageId";
    private static final String PAGE_TYPE_KEY = "pageType";
    private static final String PAGE_URL_KEY = "pageUrl";
    private static final String PLACEMENT_KEY = "placement";
    private static final String PRELOAD_TEMPLATE_URL = "https://cdn.cyratra.com/shared/preload_template.html?";
    private static final String PUBLISHER_KEY = "publisher=";
    private static final String TARGET_TYPE_KEY = "targetType";
    private static final String TAG = TBLWebViewPreloader.class.getSimpleName();
    private final Context applicationContext;
    private final TBLMonitorHelper monitorHelper;
    private final TBLAdvertisingIdInfo advertisingIdInfo;
    private final TBLConfigManager configManager;
    private final TBLSessionHolder sessionHolder;
    private final TBLNetworkManager networkManager;
    private final TBLEventsManager eventsManager;
    private final TBLMobileLoaderJsManager mMobileLoaderJsManager;
    private final TBLDeviceSignalCollector deviceSignalCollector;
    // Keyed by the hash code of the preloaded WebView
    private final ConcurrentHashMap<Integer, TBLPreloadedWebView> preloadedWebViewPool = new ConcurrentHashMap<>();
    private TBLExternalPluginLoader mTBLExternalPluginLoader;
    /**
     * Target pool size. It stays at 1 until onReady overwrites it from configuration, and it is
     * compared against both the pool size and the failure count.
     */
    private int amountOfPreloadedWebViews = 1;
    /**
     * Counts failures of pooled views only. It resets to 0 when it reaches the target, at the same
     * moment the pool is cleared.
     */
    private int amountOfFailedPreloadedWebViews = 0;
    private String publisherName;
    /**
     * Set only by onReady. After onError it stays false, so preloadWebViews returns early for the
     * life of this instance.
     */
    private boolean wasConfigurationInitialized = false;

    public TBLWebViewPreloader(Context applicationContext,
                               TBLMonitorHelper monitorHelper,
                               TBLAdvertisingIdInfo advertisingIdInfo,
                               TBLConfigManager configManager,
                               TBLSessionHolder sessionHolder,
                               TBLNetworkManager networkManager,
                               TBLExternalPluginLoader externalPluginLoader,
                               TBLEventsManager eventsManager,
                               TBLMobileLoaderJsManager jsManager,
                               TBLDeviceSignalCollector deviceSignalCollector) {
        this.applicationContext = applicationContext;
        this.monitorHelper = monitorHelper;
        this.advertisingIdInfo = advertisingIdInfo;
        this.configManager = configManager;
        this.sessionHolder = sessionHolder;
        this.networkManager = networkManager;
        this.mTBLExternalPluginLoader = externalPluginLoader;
        this.eventsManager = eventsManager;
        this.mMobileLoaderJsManager = jsManager;
        this.deviceSignalCollector = deviceSignalCollector;
        // Both onReady and onError unsubscribe, so this listener reacts to at most one
        // configuration outcome.
        configManager.subscribeToConfigurationChanges(this);
    }

    /**
     * Exposes the private create-and-pool step as a static method so that code outside this class
     * can run it.
     */
    public static void runPreloadedWebViewCreation(TBLWebViewPreloader tBLWebViewPreloader, String str) {
        tBLWebViewPreloader.lambda$enqueuePreloadedWebViewCreationOnMainThread$0(str);
    }

    private TBLWebViewManager createPreloadedWebViewManager(TBLWebView tblWebView) {
        return new TBLWebViewManager(null, tblWebView, this.networkManager, null,
                this.advertisingIdInfo, this.configManager, new MLEventsManager("sendABTestEvents"),
                this.monitorHelper, null, this.sessionHolder, false,
                this.mTBLExternalPluginLoader, this.eventsManager, this.deviceSignalCollector);
    }

    private void enqueuePreloadedWebViewCreationOnMainThread(String publisherName) {
        // Android requires WebViews to be created on the UI thread, so creation is posted to the
        // main looper. Each call queues exactly one creation, even when called from the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new PreloadCreationTask(this, publisherName, 26));
    }

    /**
     * ConcurrentHashMap iteration has no defined order, so any servable view may be picked. The
     * result is null when the pool is empty or nothing has finished loading cleanly.
     */
    private TBLPreloadedWebView findServableWebView() {
        for (TBLPreloadedWebView webView : this.preloadedWebViewPool.values()) {
            if (isServable(webView)) return webView;
        }
        return null;
    }

    /**
     * The result is the template prefix, then "publisher=", then the name appended unchanged.
     */
    private String getTemplateUrl(String publisherName) {
        return ComposeHelpers.concatStrings(PRELOAD_TEMPLATE_URL + PUBLISHER_KEY, publisherName);
    }

    /**
     * A view that finished loading but was also flagged as failed is never served.
     */
    private boolean isServable(TBLPreloadedWebView webView) {
        return webView != null && webView.getDidFinishLoadingResources() && !webView.getDidWebViewFailToLoadResources();
    }

    private void lambda$enqueuePreloadedWebViewCreationOnMainThread$0(String str) {
        TBLPreloadedWebView preloadedWebView = createPreloadedWebView(str);
        if (preloadedWebView != null) {
            // The key is the hash of the inner WebView, the same value the load callbacks and
            // removePreloadedWebView look up. A null result from a failed creation is simply not
            // pooled.
            this.preloadedWebViewPool.put(preloadedWebView.getPreloadedWebView().hashCode(), preloadedWebView);
        }
    }

    public TBLPreloadedWebView createPreloadedWebView(String publisherName) {
        try {
            // Wrapping the application context in an AppCompat DayNight theme gives the WebView a
            // themed context, which a bare application context does not carry.
            Context themedContext = new ContextThemeWrapper(this.applicationContext, R.style.Theme_AppCompat_DayNight);
            TBLWebView tblWebView = instantiatePreloadedWebView(themedContext);

            mTBLExternalPluginLoader.addAdXRelatedConfigurationsToWebView(tblWebView, true);
            tblWebView.setVisibility(View.INVISIBLE);

            TBLWebViewManager webViewManager = createPreloadedWebViewManager(tblWebView);
            webViewManager.registerWebView();
            tblWebView.loadUrl(getTemplateUrl(publisherName));

            return new TBLPreloadedWebView(tblWebView, webViewManager);
        } catch (Throwable t) {
            TBLLogger.e(TAG, "Failed to create preloaded WebView", t);
            this.networkManager.getKustoHandler().sendEventToKusto(
                    new TBLGlobalMessageKustoReport(TAG + " failed to create preloaded webview: " + t.getClass().getSimpleName()), null);
            return null;
        }
    }

    public TBLWebView getPreloadedWebView() {
        TBLPreloadedWebView servableWebView = findServableWebView();
        if (servableWebView != null) {
            // One replacement is queued for each view served, using the publisher name current at
            // this moment.
            enqueuePreloadedWebViewCreationOnMainThread(this.publisherName);

            // The served view stays in the pool. Until removePreloadedWebView drops it by hash, a
            // later call can return the same view again.
            return servableWebView.getPreloadedWebView();
        }

        TBLLogger.d(TAG, "No servable preloaded webview, unit will load on demand. pooled=" + this.preloadedWebViewPool.size());
        return null;
    }

    public TBLWebViewManager getTBLWebViewManager(int webViewHash) {
        // The result is null both for an unknown hash and for a key mapped to null.
        if (this.preloadedWebViewPool.containsKey(webViewHash)) {
            TBLPreloadedWebView webView = this.preloadedWebViewPool.get(webViewHash);
            if (webView != null)
                return webView.getWebViewManager();
        }
        return null;
    }

    public TBLWebView instantiatePreloadedWebView(Context context) {
        // This preloader is handed to the WebView as the receiver of its callbacks, which is how
        // the finish and failure methods below are reached.
        return new TBLWebView(context, this, this.mMobileLoaderJsManager);
    }

    @Override
    public void onError(String error) {
        // An empty or null error is not logged, but the listener is still removed and the
        // preloader never becomes initialized.
        if (!TextUtils.isEmpty(error))
            MoshiAdapterFactory.logError("There was an error getting the configuration ", error, TAG);
        this.configManager.unsubscribeFromConfigurationChanges(this);
    }

    @Override
    public void onReady() {
        this.wasConfigurationInitialized = true;
        // For example, a configured value of 3 makes preloadWebViews queue three creations.
        this.amountOfPreloadedWebViews = this.configManager.getConfigValue(CONFIGURATION_KEY_FOR_AMOUNT_OF_PRELOADED_WEBVIEWS, 1);
        preloadWebViews();
        this.configManager.unsubscribeFromConfigurationChanges(this);
    }

    public void preloadWebViews() {
        // Because both conditions are checked here, whichever of onReady or setPublisherName
        // happens last is the call that actually starts filling.
        if (!this.wasConfigurationInitialized || TextUtils.isEmpty(this.publisherName)) {
            TBLLogger.d(TAG, "Unable to preload webviews because either: configured initialized -> " +
                    this.wasConfigurationInitialized + " publisher name is empty -> " + TextUtils.isEmpty(this.publisherName));
            return;
        }

        // A pool already at or above target is dropped before refilling. A smaller pool is kept:
        // with a target of 2 and one pooled view, two more are queued and the pool ends at three.
        if (this.preloadedWebViewPool.size() >= this.amountOfPreloadedWebViews) {
            this.preloadedWebViewPool.clear();
        }

        for (int i = 0; i < this.amountOfPreloadedWebViews; i++) {
            enqueuePreloadedWebViewCreationOnMainThread(this.publisherName);
        }
    }

    @Override
    public void preloadedWebViewDidFinishLoadingResources(WebView webView) {
        TBLPreloadedWebView preloadedWrapper = this.preloadedWebViewPool.get(webView.hashCode());
        // Views that were removed, cleared from the pool, or never pooled are ignored.
        if (preloadedWrapper == null)
            return;
        preloadedWrapper.setDidFinishLoadingResources(true);
        TBLLogger.d(TAG, "Preloaded webview finished loading, now servable. pooled=" + this.preloadedWebViewPool.size());
    }

    @Override
    public void preloadedWebViewFailedToLoadResources(WebView webView) {
        TBLPreloadedWebView preloadedWrapper = this.preloadedWebViewPool.get(webView.hashCode());
        if (preloadedWrapper != null) {
            preloadedWrapper.setDidWebViewFailToLoadResources(true);
            this.amountOfFailedPreloadedWebViews++;
            TBLLogger.d(TAG, "Preloaded webview failed to load its resources, it will not be served. failed=" +
                    this.amountOfFailedPreloadedWebViews + " of " + this.amountOfPreloadedWebViews);
        }
        // This check runs even when the view was not found, although only found views raise the
        // count. With a target of 2, the second failure clears the pool and resets the count. No
        // replacements are queued here.
        if (this.amountOfFailedPreloadedWebViews >= this.amountOfPreloadedWebViews) {
            this.preloadedWebViewPool.clear();
            this.amountOfFailedPreloadedWebViews = 0;
            this.networkManager.getKustoHandler().sendEventToKusto(
                    new TBLGlobalMessageKustoReport(TAG + " all preloaded webviews failed to load"), null);
        }
    }

    public void removePreloadedWebView(int hashCode) {
        // The hash is boxed to an Integer so that it matches the map's keys.
        this.preloadedWebViewPool.remove(Integer.valueOf(hashCode));
    }

    public void sendPushCommandsToPreloadedWebView(TBLWebViewManager webViewManager,
                                                   String pageType, String pageId, String pageUrl, String mode,
                                                   String placementName, String targetType, String container,
                                                   String cseg,
                                                   HashMap<String, String> thirdPartyDebugParameters) {
        // A null manager makes this method do nothing, with no log entry.
        if (webViewManager != null) {
            JSONObject placementProperties = new JSONObject();
            try {
                // org.json removes a key when put is given null, so a null argument leaves that
                // field out rather than writing null.
                placementProperties.put("pageType", pageType);
                placementProperties.put("pageId", pageId);
                placementProperties.put("pageUrl", pageUrl);
                placementProperties.put("mode", mode);
                placementProperties.put("container", container);
                placementProperties.put("placement", placementName);
                placementProperties.put("targetType", targetType);

                if (cseg != null) {
                    placementProperties.put("cseg", cseg);
                }

                // A null map throws NullPointerException here. The catch below logs it, and no
                // event is emitted.
                if (!thirdPartyDebugParameters.isEmpty()) {
                    placementProperties.put("thirdPartyDemandDebugParameters", new JSONObject(thirdPartyDebugParameters));
                }

                // The properties are serialized through New Relic's JSONObject instrumentation and
                // sent as the preloadWebViewFlow bridge event.
                webViewManager.emitTaboolaBridgeEventForPreloadFlow(MOBILE_LOADER_PUSH_PLACEMENT_PARAMETERS_MESSAGE, JSONObjectInstrumentation.toString(placementProperties));
            } catch (Exception e) {
                TBLLogger.e(TAG, "Error creating placementProperties JSON object", e);
            }
        }
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
        // Each call re-runs the fill. Calling it again with a full pool clears the pool and queues
        // a fresh set under the new name.
        preloadWebViews();
    }

}
