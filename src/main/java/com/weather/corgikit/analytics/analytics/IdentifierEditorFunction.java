/*
 * Adapts one of two MainAnalyticsIdentifierProvider storage callbacks to Function1, passing the
 * stored key and provider along with the Prefs.Editor received in invoke.
 */
package com.weather.corgikit.analytics.analytics;

import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

public final class IdentifierEditorFunction implements Function1 {
    public final int selector;
    public final String key;
    public final MainAnalyticsIdentifierProvider provider;

    public IdentifierEditorFunction(String key, MainAnalyticsIdentifierProvider provider, int selector) {
        this.selector = selector;
        this.key = key;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0: {
                return MainAnalyticsIdentifierProvider.storeAirlyticsIds$lambda$11$lambda$10(this.key, this.provider, (Prefs.Editor) p0);
            }
            default: {
                return MainAnalyticsIdentifierProvider.storeAirlyticsIdAndObfuscated$lambda$16$lambda$15(this.key, this.provider, (Prefs.Editor) p0);
            }
        }
    }
}
