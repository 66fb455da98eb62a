/*
 * Bundles up to three objects, a long and a case number into one Runnable, so that a call into
 * AnalyticsClient, SessionReplayInternal or InAppBuilderKt can be queued and later run with the
 * arguments it was built with. Each constructor has its own parameter types and sets caseId
 * itself, which keeps the stored objects in line with the casts made in run.
 */
package app.dispatch4;

import android.content.Context;
import android.graphics.Point;

import com.amplitude.android.sessionreplay.SessionReplayInternal;
import com.amplitude.android.sessionreplay.config.RecordLogLevel;
import com.amplitude.d2_2;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s;

public final class DelayedTask implements Runnable {
    public final int caseId;
    /**
     * These three slots are untyped, and what each holds depends on the constructor; for example,
     * the message String sits in extra for cases 0 and 2.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final long value;

    public DelayedTask(SessionReplayInternal sessionReplay, d2_2 node, long value, Point point) {
        this.caseId = 1;
        this.target = sessionReplay;
        this.argument = node;
        this.value = value;
        this.extra = point;
    }

    /**
     * Stores message in extra and level in argument, the reverse of their parameter order, to
     * match the slots that case 2 reads in run.
     */
    public DelayedTask(SessionReplayInternal sessionReplay, String message, RecordLogLevel level, long value) {
        this.caseId = 2;
        this.target = sessionReplay;
        this.extra = message;
        this.argument = level;
        this.value = value;
    }

    public DelayedTask(Sdk.SDKMetric.SDKMetricType metricType, long value, s detail, String message) {
        this.caseId = 0;
        this.target = metricType;
        this.value = value;
        this.argument = detail;
        this.extra = message;
    }

    public DelayedTask(Context context, SdkInstance sdkInstance, FrequencyData frequencyData, long value) {
        this.caseId = 3;
        this.target = context;
        this.argument = sdkInstance;
        this.extra = frequencyData;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only the constructors set caseId, so default here always means caseId 3.
        switch (this.caseId) {
            case 0:
                AnalyticsClient.b((Sdk.SDKMetric.SDKMetricType) this.target, this.value, (s) this.argument, (String) this.extra);
                return;
            case 1:
                SessionReplayInternal.e((SessionReplayInternal) this.target, (d2_2) this.argument, this.value, (Point) this.extra);
                return;
            case 2:
                SessionReplayInternal.a((SessionReplayInternal) this.target, (String) this.extra, (RecordLogLevel) this.argument, this.value);
                return;
            default:
                InAppBuilderKt.j((Context) this.target, (SdkInstance) this.argument, (FrequencyData) this.extra, this.value);
                return;
        }
    }
}
