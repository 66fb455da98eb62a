/*
 * Merges fetched attribution data into a captured parameter map, saves the map as JSON under
 * "deeplinkAttribution" through the outer class, then passes it on; on error the unmerged map is
 * saved instead.
 */
package com.appsflyer;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

final class AppsFlyerLibCore$9 implements com.appsflyer.internal.ConversionDataFetcher.Callback{
    private java.util.Map params;
	/**
	 * Held weakly so this callback does not keep the Context alive; saving is skipped once it is
	 * cleared.
	 */
	private java.lang.ref.WeakReference contextRef;
	
    AppsFlyerLibCore$9(java.util.Map map, java.lang.ref.WeakReference contextRef) {
       this.params = map;
       this.contextRef = contextRef;
    }

    @Override
    public final void onAttributionDataReceived(java.util.Map<String, String> map) {
       // Received values overwrite entries already in params that have the same key.
       for (String key : map.keySet()) {
          this.params.put(key, map.get(key));
       }
       this.sendDeeplinkAttribution(this.params);
       AppsFlyerLibCore.access$8900(this.params);
    }

    @Override
    public final void onAttributionError(java.lang.String s) {
       // Nothing happens on error, not even the save, when no listener is registered.
       if(AppsFlyerLibCore.conversionListener != null) {
          this.sendDeeplinkAttribution(this.params);
          com.appsflyer.AFLogger.afDebugLog("Calling onAttributionFailure with:\n".concat(String.valueOf(s)));
          AppsFlyerLibCore.conversionListener.onAttributionFailure(s);
       }
    }

    private void sendDeeplinkAttribution(java.util.Map<String, String> map) {
      if(this.contextRef.get() != null) {
          String jsonString = JSONObjectInstrumentation.toString(new JSONObject(map));
          AppsFlyerLibCore.access$9400((Context) this.contextRef.get(), "deeplinkAttribution",
                  jsonString);
      }

    }
 }
