/*
 * Dispatches a two-argument Compose callback to one of thirty static composable entry points,
 * chosen by the integer variant fixed at construction. A caller builds one instance per target and
 * stores the variant and a changed-flag value with it. When invoked with a Composer and a boxed
 * int, invoke unboxes the int and forwards the stored and received values unchanged. No field is
 * ever written after construction, so every call on an instance reaches the same target.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.components.tooltip.CoachMarkBubbleKt;
import com.weather.corgikit.ui.stateless.components.tooltip.SwipeOnboardingCardKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipBubbleKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;

import kotlin.jvm.functions.Function2;

/** Composable callback that forwards to one of several composables, selected by {@code variant}. */
public final class ComponentInvoker implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 28 map to named cases, and any other value,
     * negative or above 28, falls to the default branch, so both 29 and -1 reach
     * DailyForecastStripKt.fifthRestart.
     */
    public final int variant;

    /**
     * Passed as the first argument of every target, ahead of the composer. It is fixed at
     * construction, while the int given to invoke can differ on each call.
     */
    public final int changedFlags;

    /**
     * The parameter order is changedFlags then variant, the reverse of the field order. Swapping
     * them at a call site still compiles but routes to another target.
     */
    public ComponentInvoker(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        int changedFlags = this.changedFlags;
        // The cast throws ClassCastException if the second argument is not an Integer, and
        // unboxing throws NullPointerException on null, before any target runs.
        int intValue = ((Integer) flagsArg).intValue();
        Composer composer = (Composer) composerArg;
        // Each case returns the target's result directly, and no case falls through. Example: an
        // instance with variant 21 and changedFlags 5, called as invoke(composer, 0), runs
        // ComposableSingletons$DailyForecastPlaceholdersKt.singletonRestart(5, composer, 0).
        switch (variant) {
            case 0:
                return SubtabShelfKt.firstRestart(changedFlags, composer, intValue);
            case 1:
                return SubtabShelfKt.secondRestart(changedFlags, composer, intValue);
            case 2:
                return TextLinkKt.firstRestart(changedFlags, composer, intValue);
            case 3:
                return TextLinkKt.secondRestart(changedFlags, composer, intValue);
            case 4:
                return TextLinkKt.thirdRestart(changedFlags, composer, intValue);
            case 5:
                return CoachMarkBubbleKt.firstRestart(changedFlags, composer, intValue);
            case 6:
                return CoachMarkBubbleKt.secondRestart(changedFlags, composer, intValue);
            case 7:
                return CoachMarkBubbleKt.thirdRestart(changedFlags, composer, intValue);
            case 8:
                return CoachMarkBubbleKt.fourthRestart(changedFlags, composer, intValue);
            case 9:
                return SwipeOnboardingCardKt.firstRestart(changedFlags, composer, intValue);
            case 10:
                return SwipeOnboardingCardKt.secondRestart(changedFlags, composer, intValue);
            case 11:
                return SwipeOnboardingCardKt.thirdRestart(changedFlags, composer, intValue);
            case 12:
                return TooltipBubbleKt.firstRestart(changedFlags, composer, intValue);
            case 13:
                return TooltipBubbleKt.secondRestart(changedFlags, composer, intValue);
            case 14:
                return TooltipBubbleKt.thirdRestart(changedFlags, composer, intValue);
            case 15:
                return TooltipCardKt.firstRestart(changedFlags, composer, intValue);
            case 16:
                return TooltipCardKt.secondRestart(changedFlags, composer, intValue);
            case 17:
                return TooltipCardKt.thirdRestart(changedFlags, composer, intValue);
            case 18:
                return TooltipHostKt.firstRestart(changedFlags, composer, intValue);
            case 19:
                return TooltipHostKt.secondRestart(changedFlags, composer, intValue);
            case 20:
                return TooltipHostKt.thirdRestart(changedFlags, composer, intValue);
            case 21:
                return ComposableSingletons$DailyForecastPlaceholdersKt.singletonRestart(changedFlags, composer, intValue);
            case 22:
                return DailyForecastPlaceholdersKt.firstRestart(changedFlags, composer, intValue);
            case 23:
                return DailyForecastPlaceholdersKt.secondRestart(changedFlags, composer, intValue);
            case 24:
                return DailyForecastPlaceholdersKt.thirdRestart(changedFlags, composer, intValue);
            case 25:
                return DailyForecastStripKt.firstRestart(changedFlags, composer, intValue);
            case 26:
                return DailyForecastStripKt.secondRestart(changedFlags, composer, intValue);
            case 27:
                return DailyForecastStripKt.thirdRestart(changedFlags, composer, intValue);
            case 28:
                return DailyForecastStripKt.fourthRestart(changedFlags, composer, intValue);
            default:
                return DailyForecastStripKt.fifthRestart(changedFlags, composer, intValue);
        }
    }
}
