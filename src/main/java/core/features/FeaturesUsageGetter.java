/*
 * Defers one of eight static FeaturesUsageTracker methods behind a zero-argument Kotlin function,
 * so the tracker is only consulted when invoke() is called. The method's result is returned as an
 * untyped Object.
 */
package core.features;

import com.moengage.core.internal.featureusage.FeaturesUsageTracker;

import kotlin.jvm.functions.Function0;

public final class FeaturesUsageGetter implements Function0 {
    // Selects which tracker call invoke() forwards to.
    public final int type;
    public final FeaturesUsageTracker tracker;

    public FeaturesUsageGetter(FeaturesUsageTracker featuresUsageTracker, int i) {
        this.type = i;
        this.tracker = featuresUsageTracker;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        FeaturesUsageTracker featuresUsageTracker = this.tracker;
        switch (i) {
            case 0:
                return FeaturesUsageTracker.g(featuresUsageTracker);
            case 1:
                return FeaturesUsageTracker.k(featuresUsageTracker);
            case 2:
                return FeaturesUsageTracker.e(featuresUsageTracker);
            case 3:
                return FeaturesUsageTracker.j(featuresUsageTracker);
            case 4:
                return FeaturesUsageTracker.d(featuresUsageTracker);
            case 5:
                return FeaturesUsageTracker.h(featuresUsageTracker);
            case 6:
                return FeaturesUsageTracker.a(featuresUsageTracker);
            // Any type outside 0 to 6 falls through to f, so a case added above takes its number
            // away from this default.
            default:
                return FeaturesUsageTracker.f(featuresUsageTracker);
        }
    }
}
