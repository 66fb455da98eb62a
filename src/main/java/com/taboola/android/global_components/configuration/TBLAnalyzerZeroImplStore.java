/*
 * Holds a JSON object received from an analyzer app and mirrors it into shared preferences so it
 * outlives the process. The constructor reloads the saved copy only when the SDK monitor is
 * installed, and otherwise wipes it. storeReceivedZeroImplObject replaces both copies,
 * clearOverride empties both, and isFromAnalyzer reports whether one is in memory.
 */
package com.taboola.android.global_components.configuration;

import android.content.Context;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.taboola.android.utils.TBLLogger;
import com.taboola.android.utils.TBLMonitorUtils;
import com.taboola.android.utils.TBLSharedPrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
class TBLAnalyzerZeroImplStore {
    private static final String TAG = "TBLAnalyzerZeroImplStore";

    private final Context mContext;
    /**
     * Volatile so that a write from storeReceivedZeroImplObject or clearOverride is visible to
     * readers on other threads; null means no override is active.
     */
    private volatile JSONObject mZeroImplAnalyzerObject;

    public TBLAnalyzerZeroImplStore(Context context) {
        mContext = context;

        if (!TBLMonitorUtils.isSdkMonitorInstalled(context)) {
            TBLSharedPrefUtil.saveZeroImplAnalyzerOverride(context, null);
            return;
        }

        String jsonOverride = TBLSharedPrefUtil.getZeroImplAnalyzerOverride(context);
        if (!TextUtils.isEmpty(jsonOverride)) {
            try {
                mZeroImplAnalyzerObject = new JSONObject(jsonOverride);
            } catch (JSONException e) {
                // On bad JSON the field stays null, so isFromAnalyzer returns false, while the
                // unparsable string is left in preferences.
                TBLLogger.w(TAG, "analyzer override in prefs was invalid JSON, ignoring: " + e.getMessage());
            }
        }
    }

    public void storeReceivedZeroImplObject(JSONObject zeroImplObject) {
        // A null or empty object is only logged; any previous override stays in place in memory
        // and in preferences.
        if (zeroImplObject == null || zeroImplObject.length() == 0) {
            TBLLogger.d(TAG, "Zero impl JSON object from analyzer app is null or empty");
        } else {
            mZeroImplAnalyzerObject = zeroImplObject;
            TBLSharedPrefUtil.saveZeroImplAnalyzerOverride(mContext,
                    JSONObjectInstrumentation.toString(zeroImplObject));
        }
    }

    public void clearOverride() {
        mZeroImplAnalyzerObject = null;
        TBLSharedPrefUtil.saveZeroImplAnalyzerOverride(mContext, null);
    }

    public JSONObject getZeroImplAnalyzerObject() {
        return mZeroImplAnalyzerObject;
    }

    public boolean isFromAnalyzer() {
        return mZeroImplAnalyzerObject != null;
    }
}
