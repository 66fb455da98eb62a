/*
 * Defers a call on a CoreFeaturesProvider behind a zero-argument function. Type 0 selects b and
 * any other value selects a, and the provider is always the only argument passed.
 */
package core.features;

import com.moengage.core.internal.featureusage.CoreFeaturesProvider;

import kotlin.jvm.functions.Function0;

public final class CoreFeaturesGetter implements Function0 {
    // Selects which provider call invoke() forwards to.
    public final int type;
    public final CoreFeaturesProvider provider;

    public CoreFeaturesGetter(CoreFeaturesProvider coreFeaturesProvider, int i) {
        this.type = i;
        this.provider = coreFeaturesProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CoreFeaturesProvider.b(this.provider);
            default:
                return CoreFeaturesProvider.a(this.provider);
        }
    }
}
