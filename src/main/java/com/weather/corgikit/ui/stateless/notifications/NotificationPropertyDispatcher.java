/*
 * Bundles thirty single-argument functions behind one Function1, picking the target by a fixed
 * integer. The argument is cast per branch. Semantics receivers go to accessibility setup and data
 * objects go to key functions. Booleans, Strings and Integers go to input handlers and offset
 * functions, and FocusProperties goes to one focus rule. Each instance is stateless apart from
 * kind.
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

import kotlin.jvm.functions.Function1;

public final class NotificationPropertyDispatcher implements Function1<Object, Object> {

    /**
     * Cases 0 to 28 are explicit; any other value runs OnboardingStepScreenKt.headingSemantics.
     */
    public final int kind;

    public NotificationPropertyDispatcher(final int kind) {
        this.kind = kind;
    }

    /**
     * Passes o straight through after a single cast and returns the target's result. The cast is
     * the only check: a kind that expects a Boolean throws ClassCastException when given a String,
     * while null passes every cast.
     */
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                return OnboardingStepScreenKt.headingSemantics((SemanticsPropertyReceiver)o);
            }
            case 0: {
                return LatestNotificationsKt.headingSemantics((SemanticsPropertyReceiver)o);
            }
            case 1: {
                return LatestNotificationsKt.listSemantics((SemanticsPropertyReceiver)o);
            }
            case 2: {
                // Key branches 2, 5, 6 and 12 take a data object rather than a receiver and return
                // whatever the named key function derives from it.
                return LocationAlertsScreenKt.toggleCardKey((NotificationToggleCardData)o);
            }
            case 3: {
                return ManageNotificationsKt.headingSemantics((SemanticsPropertyReceiver)o);
            }
            case 4: {
                return ManageNotificationsKt.sectionSemantics((SemanticsPropertyReceiver)o);
            }
            case 5: {
                return NotificationSheetsKt.deliveryTimeKey((DeliveryTimeOption)o);
            }
            case 6: {
                return NotificationSheetsKt.significantWeatherKey((SignificantWeatherOption)o);
            }
            case 7: {
                // The Boolean branches 7, 10, 13, 14, 17, 18 and 19 keep the value boxed, so a
                // null reaches the handler rather than failing on unboxing.
                return NotificationToggleCardData.noOpToggle((Boolean)o);
            }
            case 8: {
                return NotificationToggleCardKt.toggleSemantics((SemanticsPropertyReceiver)o);
            }
            case 9: {
                return NotificationsScreenData.noOpSelect((Integer)o);
            }
            case 10: {
                return OngoingNotificationCardData.noOpToggle((Boolean)o);
            }
            case 11: {
                return OngoingNotificationKt.cardSemantics((SemanticsPropertyReceiver)o);
            }
            case 12: {
                return OngoingNotificationKt.locationItemKey((OngoingNotificationLocationItem)o);
            }
            case 13: {
                return RoutinesSummaryCardData.noOpToggle((Boolean)o);
            }
            case 14: {
                return SignificantWeatherOption.noOpToggle((Boolean)o);
            }
            case 15: {
                return OnboardingAccountScreenData.noOpInput((String)o);
            }
            case 16: {
                return OnboardingAccountScreenKt.noOpEmailChange((String)o);
            }
            case 17: {
                return OnboardingAccountScreenKt.noOpConsentChange((Boolean)o);
            }
            case 18: {
                return OnboardingAccountScreenKt.noOpMarketingChange((Boolean)o);
            }
            case 19: {
                return OnboardingAccountScreenKt.noOpTermsChange((Boolean)o);
            }
            case 20: {
                return OnboardingAccountScreenKt.headingSemantics((SemanticsPropertyReceiver)o);
            }
            case 21: {
                return OnboardingAccountScreenKt.noOpPasswordChange((String)o);
            }
            case 22: {
                return OnboardingAccountScreenKt.noOpNameChange((String)o);
            }
            case 23: {
                return OnboardingMessageScreenKt.headingSemantics((SemanticsPropertyReceiver)o);
            }
            case 24: {
                return OnboardingMessageScreenKt.disableFocus((FocusProperties)o);
            }
            case 25: {
                return OnboardingSheetKt.sheetSemantics((SemanticsPropertyReceiver)o);
            }
            case 26: {
                // Branches 26 to 28 take a boxed Integer and return the named offset function's
                // result.
                return OnboardingSheetKt.enterOffset((Integer)o);
            }
            case 27: {
                return OnboardingSheetKt.exitOffset((Integer)o);
            }
            case 28: {
                return OnboardingShellKt.slideOffset((Integer)o);
            }
        }
    }
}
