/*
 * Supplies parameterless values for the notification and onboarding screens by calling one of
 * thirty static accessors selected by an integer fixed at construction. invoke returns the
 * accessor's result unchanged. The instance keeps no other state and takes no input, so its result
 * depends only on kind and on what the accessor returns.
 */
package com.weather.corgikit.ui.stateless.notifications;

import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingAccountScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingMessageScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingStepScreenKt;

import kotlin.jvm.functions.Function0;

public final class NotificationSingletonProvider implements Function0<Object> {

    /**
     * Values 0 to 28 select a named accessor; any other value falls to
     * OnboardingStepScreenKt.noOpClose.
     */
    public final int kind;

    public NotificationSingletonProvider(final int kind) {
        this.kind = kind;
    }

    /**
     * Returns the accessor's result as Object, so callers must cast it to the type the accessor
     * actually produces. The default label sits first in the switch, but it only catches kinds
     * with no matching case.
     */
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Covers kind 29 and every out-of-range kind. A wrong kind therefore quietly
                // yields this close handler instead of failing.
                return ComposableSingletons$OnboardingStepScreenKt.noOpClose();
            }
            case 0: {
                return DeliveryTimeSheetData.noOpDismiss();
            }
            case 1: {
                return LatestNotificationsState.Empty.noOpAction();
            }
            case 2: {
                return LatestNotificationsState.PermissionPrompt.noOpAllow();
            }
            case 3: {
                return LocationPermissionCardData.noOpDismiss();
            }
            case 4: {
                return LocationPermissionCardData.noOpAllow();
            }
            case 5: {
                return NotificationAlertItem.noOpClick();
            }
            case 6: {
                return NotificationsPreviewFakesKt.noOpClick();
            }
            case 7: {
                return NotificationsPreviewFakesKt.noOpDismiss();
            }
            case 8: {
                return NotificationsPreviewFakesKt.noOpBack();
            }
            case 9: {
                return NotificationsPreviewFakesKt.noOpOpen();
            }
            case 10: {
                return NotificationsPreviewFakesKt.noOpSelect();
            }
            case 11: {
                return NotificationsPreviewFakesKt.noOpSave();
            }
            case 12: {
                return NotificationsPreviewFakesKt.noOpCancel();
            }
            case 13: {
                return NotificationsPreviewFakesKt.noOpRetry();
            }
            case 14: {
                return NotificationsPreviewFakesKt.noOpManage();
            }
            case 15: {
                return OngoingNotificationCardData.noOpAddLocation();
            }
            case 16: {
                return OngoingNotificationLocationItem.noOpRemove();
            }
            case 17: {
                return OngoingNotificationLocationsData.noOpAdd();
            }
            case 18: {
                return RoutinesSummaryCardData.noOpTap();
            }
            case 19: {
                return SignificantWeatherSheetData.noOpClose();
            }
            case 20: {
                return ComposableSingletons$OnboardingAccountScreenKt.noOpAction();
            }
            case 21: {
                return ComposableSingletons$OnboardingMessageScreenKt.noOpPrimary();
            }
            case 22: {
                return ComposableSingletons$OnboardingMessageScreenKt.noOpSecondary();
            }
            case 23: {
                return ComposableSingletons$OnboardingMessageScreenKt.noOpClose();
            }
            case 24: {
                return ComposableSingletons$OnboardingMessageScreenKt.noOpBack();
            }
            case 25: {
                return ComposableSingletons$OnboardingMessageScreenKt.noOpNext();
            }
            case 26: {
                return ComposableSingletons$OnboardingStepScreenKt.noOpNext();
            }
            case 27: {
                return ComposableSingletons$OnboardingStepScreenKt.noOpBack();
            }
            case 28: {
                return ComposableSingletons$OnboardingStepScreenKt.noOpSkip();
            }
        }
    }
}
