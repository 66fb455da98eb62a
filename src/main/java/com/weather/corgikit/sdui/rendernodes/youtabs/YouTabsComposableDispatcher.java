/*
 * Holds up to seven captured values plus two captured int flag words, and on invoke hands them,
 * with the composer and an incoming int, to one of eight static recompose functions picked by the
 * case index. The seven Object slots have no fixed meaning: each branch casts them back to that
 * case's types just before the call. The four case-specific constructors fix the index themselves
 * and take their parameters in the same order as the matching target's argument list. The two
 * generic constructors take the index as a parameter. invoke expects a Composer first and a boxed
 * Integer second.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.composer.sdui.SduiRepository;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeStyle;
import com.weather.corgikit.sdui.rendernodes.risk.Risk;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.utils.ScreenCategoryKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingOverlayHostKt;
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInStyle;
import com.weather.helios.web.WebAdSession;
import com.weather.helios.web.WebAdViewComposeKt;
import com.weather.util.logging.Logger;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Composable restart lambda with seven captured values; the case index selects
 * which composable is invoked again with them.
 */
public final class YouTabsComposableDispatcher implements Function2 {

    /**
     * Cases 0 to 6 have labels. Index 7 and any other value fall to the default branch that calls
     * recomposeRiskBadge, so the case-7 constructor depends on that fallthrough.
     */
    public final int caseIndex;

    /**
     * Slot names do not line up with target argument positions. For example, case 2 passes
     * secondary first and case 3 passes modifier third, so read each branch to see which slot
     * feeds which argument.
     */
    public final Object primary;
    public final Object secondary;
    public final Object modifier;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;
    /**
     * changed and defaultMask are captured at construction and passed to every target just ahead
     * of the composer. They are separate from the int that arrives as the second invoke argument,
     * which each branch forwards last.
     */
    public final int changed;
    public final int defaultMask;

    /**
     * Generic constructor taking the flags and the index first. It requires a Modifier in the
     * modifier slot, whereas case 4 reads that slot as a Function2.
     */
    public YouTabsComposableDispatcher(int changed, int defaultMask, int caseIndex, Modifier modifier, Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, Object senary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.modifier = modifier;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 1
    public YouTabsComposableDispatcher(String primary, AgendaTab secondary, ImmutableList tertiary, Modifier modifier, AnalyticsLogger quaternary, Logger quinary, ImmutableList senary, int changed, int defaultMask) {
        this.caseIndex = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.modifier = modifier;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 2
    public YouTabsComposableDispatcher(RoutineDriverItemData secondary, LocalDate tertiary, String primary, Function2 quaternary, Function1 quinary, Function2 senary, Modifier modifier, int changed, int defaultMask) {
        this.caseIndex = 2;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Generic constructor with the index last and every slot typed Object. Callers can store any
     * value here, including a Function2 in the modifier slot as case 4 needs; nothing is checked
     * until invoke casts.
     */
    public YouTabsComposableDispatcher(Object primary, Object secondary, Object tertiary, Object quaternary, Object modifier, Object quinary, Object senary, int changed, int defaultMask, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.modifier = modifier;
        this.quinary = quinary;
        this.senary = senary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 5
    public YouTabsComposableDispatcher(Function0 secondary, Function1 tertiary, String primary, Modifier modifier, WelcomeSignInStyle quaternary, Function0 quinary, Function0 senary, int changed, int defaultMask) {
        this.caseIndex = 5;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
        this.modifier = modifier;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 7
    public YouTabsComposableDispatcher(Risk tertiary, RiskBadgeStyle quaternary, Modifier modifier, String primary, String secondary, TextStyle quinary, TextStyle senary, int changed, int defaultMask) {
        this.caseIndex = 7;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.quinary = quinary;
        this.senary = senary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Invokes the selected composable with the captured arguments, the composer
     * and the changed flags.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each branch casts every slot it uses before calling anything. A slot holding the wrong
        // type, such as a Modifier where case 4 wants a Function2, throws ClassCastException
        // before any composable runs.
        switch (caseIndex) {
            case 0: {
                final String primary = (String)this.primary;
                final String secondary = (String)this.secondary;
                final String tertiary = (String)this.tertiary;
                final String quaternary = (String)this.quaternary;
                final Modifier modifier = (Modifier)this.modifier;
                final Color quinary = (Color)this.quinary;
                final Dp senary = (Dp)this.senary;
                final Composer composer = (Composer)arg1;
                // Unboxes arg2: a non-Integer throws ClassCastException and a null throws
                // NullPointerException. The same conversion repeats in every branch below.
                final int intValue = (int)arg2;
                // Argument order is the seven captured values, then the two captured flag words,
                // then the composer and the incoming int. The target's return value is passed back
                // unchanged.
                return AgendaEmptyStateFooterKt.renderAgendaEmptyStateFooter(primary, secondary, tertiary, quaternary, modifier, quinary, senary, changed, defaultMask, composer, intValue);
            }
            case 1: {
                final String primary = (String)this.primary;
                final AgendaTab secondary = (AgendaTab)this.secondary;
                final ImmutableList tertiary = (ImmutableList)this.tertiary;
                final Modifier modifier = (Modifier)this.modifier;
                final AnalyticsLogger quaternary = (AnalyticsLogger)this.quaternary;
                final Logger quinary = (Logger)this.quinary;
                final ImmutableList senary = (ImmutableList)this.senary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return ModuleActivitiesFlightModuleKt.recomposeFlightModule(primary, secondary, tertiary, modifier, quaternary, quinary, senary, changed, defaultMask, composer, intValue);
            }
            case 2: {
                final RoutineDriverItemData secondary = (RoutineDriverItemData)this.secondary;
                final LocalDate tertiary = (LocalDate)this.tertiary;
                final String primary = (String)this.primary;
                final Function2 quaternary = (Function2)this.quaternary;
                final Function1 quinary = (Function1)this.quinary;
                final Function2 senary = (Function2)this.senary;
                final Modifier modifier = (Modifier)this.modifier;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return YouHubAgendaListKt.recomposeRoutineDriverItem(secondary, tertiary, primary, quaternary, quinary, senary, modifier, changed, defaultMask, composer, intValue);
            }
            case 3: {
                final String primary = (String)this.primary;
                final ImmutableList secondary = (ImmutableList)this.secondary;
                final Modifier modifier = (Modifier)this.modifier;
                final ImmutableList tertiary = (ImmutableList)this.tertiary;
                final SduiRepository quaternary = (SduiRepository)this.quaternary;
                final Navigation quinary = (Navigation)this.quinary;
                final AnalyticsLogger senary = (AnalyticsLogger)this.senary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                // Here modifier is the third argument, after primary and secondary, rather than
                // the fifth as in case 0. Keep the slot order if this call changes.
                return YouPlacesListModuleKt.recomposeYouPlacesListModule(primary, secondary, modifier, tertiary, quaternary, quinary, senary, changed, defaultMask, composer, intValue);
            }
            case 4: {
                final Function2 primary = (Function2)this.primary;
                final Function2 secondary = (Function2)this.secondary;
                final Function2 tertiary = (Function2)this.tertiary;
                final Function2 quaternary = (Function2)this.quaternary;
                // In this case the modifier slot holds a Function2 like the other six slots, so
                // all seven arguments to recomposeScreenCategory are two-argument functions.
                final Function2 modifier = (Function2)this.modifier;
                final Function2 quinary = (Function2)this.quinary;
                final Function2 senary = (Function2)this.senary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return ScreenCategoryKt.recomposeScreenCategory(primary, secondary, tertiary, quaternary, modifier, quinary, senary, changed, defaultMask, composer, intValue);
            }
            case 5: {
                final Function0 secondary = (Function0)this.secondary;
                final Function1 tertiary = (Function1)this.tertiary;
                final String primary = (String)this.primary;
                final Modifier modifier = (Modifier)this.modifier;
                final WelcomeSignInStyle quaternary = (WelcomeSignInStyle)this.quaternary;
                final Function0 quinary = (Function0)this.quinary;
                final Function0 senary = (Function0)this.senary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return OnboardingOverlayHostKt.recomposeGoogleButton(secondary, tertiary, primary, modifier, quaternary, quinary, senary, changed, defaultMask, composer, intValue);
            }
            case 6: {
                final WebAdSession primary = (WebAdSession)this.primary;
                final WebAdSession.Callbacks secondary = (WebAdSession.Callbacks)this.secondary;
                final Modifier modifier = (Modifier)this.modifier;
                final Alignment tertiary = (Alignment)this.tertiary;
                final Function1 quaternary = (Function1)this.quaternary;
                // quinary is read as a Boolean here, while other cases use the same slot for a
                // Logger, Color, Function0 or TextStyle. This shows the slot's type depends
                // entirely on the case.
                final Boolean quinary = (Boolean)this.quinary;
                final Function1 senary = (Function1)this.senary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return WebAdViewComposeKt.recomposeWebAdView(primary, secondary, modifier, tertiary, quaternary, quinary, senary, changed, defaultMask, composer, intValue);
            }
            // Handles case 7 and any index not listed above, negatives included.
            default: {
                final Risk tertiary = (Risk)this.tertiary;
                final RiskBadgeStyle quaternary = (RiskBadgeStyle)this.quaternary;
                final Modifier modifier = (Modifier)this.modifier;
                final String primary = (String)this.primary;
                final String secondary = (String)this.secondary;
                final TextStyle quinary = (TextStyle)this.quinary;
                final TextStyle senary = (TextStyle)this.senary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return RiskBadgeKt.recomposeRiskBadge(tertiary, quaternary, modifier, primary, secondary, quinary, senary, changed, defaultMask, composer, intValue);
            }
        }
    }
}
