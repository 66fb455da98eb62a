/*
 * Lets five composables from different packages be stored as a Function2 over just a Composer and
 * an int. Each of them takes a Modifier, two ints, a Composer and an int. The constructor captures
 * the Modifier and the two ints, and invoke forwards them unchanged, followed by the Composer and
 * int, to the target the selector picks.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLogoPaneKt;

import kotlin.jvm.functions.Function2;

public final class HourlyModifiedComposableLambda implements Function2 {
    public final int selector;
    public final Modifier modifier;
    public final int page;
    public final int updateEdgeToEdge;

    /**
     * The last int is the selector. i and i2 are stored in page and updateEdgeToEdge and are
     * passed on in that order.
     */
    public HourlyModifiedComposableLambda(Modifier modifier, int i, int i2, int i3) {
        this.selector = i3;
        this.modifier = modifier;
        this.page = i;
        this.updateEdgeToEdge = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.selector) {
            case 0:
                return ForecastCommonKt.e(this.modifier, this.page, this.updateEdgeToEdge, composer, intValue);
            case 1:
                return HourlyForecastPlaceholdersKt.d(this.modifier, this.page, this.updateEdgeToEdge, composer, intValue);
            case 2:
                return NotificationToggleCardKt.b(this.modifier, this.page, this.updateEdgeToEdge, composer, intValue);
            case 3:
                return OnboardingLogoPaneKt.c(this.modifier, this.page, this.updateEdgeToEdge, composer, intValue);
            // Selector 4 and every unmatched value reach TripHubKt.
            default:
                return TripHubKt.d(this.modifier, this.page, this.updateEdgeToEdge, composer, intValue);
        }
    }
}
