/*
 * Wraps two no-argument members of ComposableSingletons$TravelChicletPreviewsKt as a Function0:
 * code 0 returns what B returns, and any other code returns what S returns.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import kotlin.jvm.functions.Function0;

public final class TravelChicletPreviewProvider implements Function0 {
    public final int switchingField;

    public TravelChicletPreviewProvider(int i) {
        this.switchingField = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any code other than 0, including negative codes, takes the S branch.
        switch (this.switchingField) {
            case 0:
                return ComposableSingletons$TravelChicletPreviewsKt.B();
            default:
                return ComposableSingletons$TravelChicletPreviewsKt.S();
        }
    }
}
