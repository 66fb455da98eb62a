/*
 * A zero-argument function that binds an attributes object and a string key, then on invoke()
 * hands both to one of two observe helpers. Selector 0 picks the helper nested in the observe
 * coroutine, and every other value uses the top-level observe helper.
 */
package com.weather.Weather.startup;

import kotlin.jvm.functions.Function0;

public final class RevenueCatAttributesCall implements Function0 {
    public final int variant;
    public final RevenueCatIdAttributes attributes;
    public final String key;

    public RevenueCatAttributesCall(RevenueCatIdAttributes revenueCatIdAttributes, String str, int i) {
        this.variant = i;
        this.attributes = revenueCatIdAttributes;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RevenueCatIdAttributes$observe$4.invokeSuspend$lambda$8$lambda$7(this.attributes, this.key);
            default:
                return RevenueCatIdAttributes.observe$lambda$1(this.attributes, this.key);
        }
    }
}
