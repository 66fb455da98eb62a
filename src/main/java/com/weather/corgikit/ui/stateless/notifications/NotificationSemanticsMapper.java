/*
 * Routes a single-argument callback to one of thirty functions from the notification and
 * onboarding screens, chosen by a number fixed at construction. The targets take different
 * argument types: a Boolean, an Integer, a String, a SemanticsPropertyReceiver, FocusProperties or
 * an OngoingNotificationLocationItem. This lets one class stand in for toggle callbacks, semantics
 * blocks, focus setup and item functions. invoke casts its argument to the type the chosen case
 * expects and returns whatever the target returns.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingSheetKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingShellKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingWelcomeScreenKt;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda; selector picks which function gets called.
public final class NotificationSemanticsMapper implements Function1 {
    /**
     * Values 0 to 28 pick a named target, and anything else, such as 29 or -1, uses the default.
     * The value also fixes which argument type invoke accepts, so it has to match how the instance
     * is used.
     */
    public final int selector;

    public NotificationSemanticsMapper(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A wrong argument type for the selected case throws ClassCastException at the cast,
        // before the target runs. For example, selector 5 fails when given a String because it
        // casts to OngoingNotificationLocationItem. A null argument passes every cast here and
        // reaches the target as null.
        switch (this.selector) {
            case 0:
                return NotificationToggleCardData.noopToggle((Boolean) obj);
            case 1:
                return NotificationToggleCardKt.clearToggleHeaderSemantics((SemanticsPropertyReceiver) obj);
            case 2:
                return NotificationsScreenData.noopTabSelected((Integer) obj);
            case 3:
                return OngoingNotificationCardData.noOpToggle((Boolean) obj);
            case 4:
                return OngoingNotificationKt.markAsHeading((SemanticsPropertyReceiver) obj);
            case 5:
                return OngoingNotificationKt.locationItemKey((OngoingNotificationLocationItem) obj);
            case 6:
                return RoutinesSummaryCardData.ignoreToggle((Boolean) obj);
            case 7:
                return SignificantWeatherOption.ignoreToggle((Boolean) obj);
            case 8:
                return OnboardingAccountScreenData.consumeString((String) obj);
            case 9:
                return OnboardingAccountScreenKt.noOpStringCallback((String) obj);
            case 10:
                return OnboardingAccountScreenKt.noOpFlagCallback((Boolean) obj);
            case 11:
                return OnboardingAccountScreenKt.noOpBooleanCallback((Boolean) obj);
            case 12:
                return OnboardingAccountScreenKt.noOpToggleCallback((Boolean) obj);
            case 13:
                return OnboardingAccountScreenKt.applyHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 14:
                return OnboardingAccountScreenKt.noOpTitleCallback((String) obj);
            case 15:
                return OnboardingAccountScreenKt.noOpTextChange((String) obj);
            case 16:
                return OnboardingMessageScreenKt.headingSemantics((SemanticsPropertyReceiver) obj);
            case 17:
                // The only case that casts to FocusProperties. Every other semantics-style case
                // here casts to SemanticsPropertyReceiver.
                return OnboardingMessageScreenKt.focusPropertiesCanFocus((FocusProperties) obj);
            case 18:
                return OnboardingSheetKt.applySheetSemantics((SemanticsPropertyReceiver) obj);
            case 19:
                return OnboardingSheetKt.onboardingShellMaxContentWidth((Integer) obj);
            case 20:
                return OnboardingSheetKt.invokeLines((Integer) obj);
            case 21:
                return OnboardingShellKt.noOpIntLambda((Integer) obj);
            case 22:
                return OnboardingStepScreenKt.applyHeading((SemanticsPropertyReceiver) obj);
            case 23:
                return OnboardingWelcomeScreenKt.invokeTraversalGroupRoot((SemanticsPropertyReceiver) obj);
            case 24:
                return OnboardingWelcomeScreenKt.invokeEmptySemantics((SemanticsPropertyReceiver) obj);
            case 25:
                return OnboardingWelcomeScreenKt.invokeHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 26:
                return OnboardingWelcomeScreenKt.invokeTraversalGroupIndex2((SemanticsPropertyReceiver) obj);
            case 27:
                return OnboardingWelcomeScreenKt.invokeTraversalIndex3((SemanticsPropertyReceiver) obj);
            case 28:
                return OnboardingWelcomeScreenKt.invokeTraversalGroup((SemanticsPropertyReceiver) obj);
            // Reached by 29 and by any value outside 0 to 28. The argument is still cast to
            // SemanticsPropertyReceiver, so an out-of-range selector used as a Boolean or String
            // callback fails at this cast.
            default:
                return OnboardingWelcomeScreenKt.invokeTraversalIndex4((SemanticsPropertyReceiver) obj);
        }
    }
}
