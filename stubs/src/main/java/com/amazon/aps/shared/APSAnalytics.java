// Stand-in for the Amazon APS SDK's APSAnalytics (not served): events are logged locally only.
package com.amazon.aps.shared;

import android.util.Log;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;

public final class APSAnalytics {
    private APSAnalytics() {}

    public static void logEvent(APSEventSeverity severity, APSEventType type, String message, Exception exception) {
        Log.d("APSAnalytics", severity + " " + type + ": " + message, exception);
    }
}
