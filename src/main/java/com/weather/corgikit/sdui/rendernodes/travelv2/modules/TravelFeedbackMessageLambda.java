/*
 * Captures the arguments of a feedback message composable call and replays them when invoked with
 * a Composer and an Integer. These are five strings, two immutable lists, a modifier, a logger, an
 * analytics logger and two int flags. Variant 0 calls recomposeFeedbackMessageModule and every
 * other value calls recomposeFeedbackMessageContent; both take the same arguments in the same
 * order, ending with the Composer and the unboxed int. All fields are final, so an instance always
 * replays the values it was built with.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TravelFeedbackMessageLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final ImmutableList firstItems;
    public final ImmutableList secondItems;
    public final Modifier modifier;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final int $$changed;
    public final int $$default;

    /**
     * Variant is the last parameter, after the two int flags. All three are ints, so swapping
     * variant with changed or defaults still compiles; keep the order exact.
     */
    public TravelFeedbackMessageLambda(String firstText, String secondText, String thirdText, String fourthText, String fifthText, ImmutableList firstItems, ImmutableList secondItems,
            Modifier modifier, Logger logger, AnalyticsLogger analyticsLogger, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.modifier = modifier;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The Composer cast happens before the switch, so a wrong first argument fails with
        // ClassCastException whichever variant is set.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return TravelFeedbackMessageModuleKt.recomposeFeedbackMessageModule(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.firstItems, this.secondItems, this.modifier, this.logger, this.analyticsLogger, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
            default:
                return TravelFeedbackMessageModuleKt.recomposeFeedbackMessageContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.firstItems, this.secondItems, this.modifier, this.logger, this.analyticsLogger, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
        }
    }
}
