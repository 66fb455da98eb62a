/*
 * Captures five values, a Modifier and two flag words, and on invoke re-calls one of four static
 * composables chosen by the case index. The composer and the incoming int are passed last. Each
 * constructor fixes its own index and takes its parameters in the order the matching target
 * expects, so the untyped slots primary to quinary mean different things per case. invoke casts
 * those slots back; modifier is typed and passed without a cast. Indices 0 to 2 have labels, and 3
 * or anything else reaches recomposeMultiModule.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.revenuecat.purchases.Offering;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.multimodule.MultiModuleModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.YouHubEmptyStateKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingRevenueCatPaywallKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Composable restart lambda; the case index selects which composable is
 * invoked again with the captured arguments.
 */
public final class YouTabsComposableLambda implements Function2 {

    public final int caseIndex;

    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    /**
     * Typed as Modifier in every case, unlike the five Object slots, so invoke passes it without a
     * cast.
     */
    public final Modifier modifier;
    /**
     * Captured flags, forwarded unchanged just ahead of the composer. The int arriving as the
     * second invoke argument is a separate value passed after the composer.
     */
    public final int changed;
    public final int defaultMask;

    // Constructor: case 0
    public YouTabsComposableLambda(Function1 tertiary, String primary, Modifier modifier, ImmutableList secondary, Function3 quaternary, AnalyticsLogger quinary, int changed, int defaultMask) {
        this.caseIndex = 0;
        this.tertiary = tertiary;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 1
    public YouTabsComposableLambda(String primary, String tertiary, String secondary, String quaternary, Modifier modifier, PaddingValues quinary, int changed, int defaultMask) {
        this.caseIndex = 1;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.modifier = modifier;
        this.quinary = quinary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 2
    public YouTabsComposableLambda(Offering primary, Function0 secondary, Function1 tertiary, Function0 quaternary, Function0 quinary, Modifier modifier, int changed, int defaultMask) {
        this.caseIndex = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 3
    public YouTabsComposableLambda(String primary, Modifier modifier, ImmutableList secondary, ImmutableList tertiary, Logger quaternary, AnalyticsLogger quinary, int changed, int defaultMask) {
        this.caseIndex = 3;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Invokes the selected composable with the captured arguments, the composer
     * and the changed flags.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A slot holding another type throws ClassCastException at its cast. (int) on arg2 throws
        // unless arg2 is a non-null Integer.
        switch (caseIndex) {
            case 0: {
                final Function1 tertiary = (Function1)this.tertiary;
                final String primary = (String)this.primary;
                final ImmutableList secondary = (ImmutableList)this.secondary;
                final Function3 quaternary = (Function3)this.quaternary;
                final AnalyticsLogger quinary = (AnalyticsLogger)this.quinary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return AgendaActivitiesZeroStateKt.recomposeAgendaActivitiesZeroState(tertiary, primary, modifier, secondary, quaternary, quinary, changed, defaultMask, composer, intValue);
            }
            case 1: {
                final String primary = (String)this.primary;
                final String tertiary = (String)this.tertiary;
                final String secondary = (String)this.secondary;
                final String quaternary = (String)this.quaternary;
                final PaddingValues quinary = (PaddingValues)this.quinary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return YouHubEmptyStateKt.invokeYouHubEmptyCard(primary, tertiary, secondary, quaternary, modifier, quinary, changed, defaultMask, composer, intValue);
            }
            case 2: {
                final Offering primary = (Offering)this.primary;
                final Function0 secondary = (Function0)this.secondary;
                final Function1 tertiary = (Function1)this.tertiary;
                final Function0 quaternary = (Function0)this.quaternary;
                final Function0 quinary = (Function0)this.quinary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return OnboardingRevenueCatPaywallKt.recomposeOnboardingRevenueCatPaywall(primary, secondary, tertiary, quaternary, quinary, modifier, changed, defaultMask, composer, intValue);
            }
            // Reached by index 3 and any index outside 0 to 2. The constructors set nothing above
            // 3, so only 3 arrives here from them.
            default: {
                final String primary = (String)this.primary;
                final ImmutableList secondary = (ImmutableList)this.secondary;
                final ImmutableList tertiary = (ImmutableList)this.tertiary;
                final Logger quaternary = (Logger)this.quaternary;
                final AnalyticsLogger quinary = (AnalyticsLogger)this.quinary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return MultiModuleModuleKt.recomposeMultiModule(primary, modifier, secondary, tertiary, quaternary, quinary, changed, defaultMask, composer, intValue);
            }
        }
    }
}
