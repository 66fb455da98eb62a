/*
 * Routes a two-argument call to one of thirty static content functions chosen by an integer fixed
 * at construction. Almost every branch treats the first argument as the Compose Composer and the
 * second as a boxed Integer. Branch 26 is the exception: it passes an index and an alert item to
 * alertItemKey. Instances hold no state besides kind, so one instance per kind can serve every
 * call.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingAccountScreenKt;

import kotlin.jvm.functions.Function2;

public final class NotificationComposableDispatcher implements Function2<Object, Object, Object> {

    /**
     * Picks the target function. Cases 0 to 28 are listed explicitly; anything else, including 29
     * or a negative value, runs passwordLabelContent.
     */
    public final int kind;

    public NotificationComposableDispatcher(final int kind) {
        this.kind = kind;
    }

    /**
     * The default branch is written first, but Java still tries every case label before using it.
     * So kind 7 reaches toggleDarkPreviewContent, not the default. Wrong argument types fail with
     * ClassCastException at the cast.
     */
    public final Object invoke(final Object o, final Object obj) {
        switch (this.kind) {
            default: {
                // Serves kind 29 and every unlisted value. Giving 29 its own case would still
                // leave all other unlisted values landing here.
                return ComposableSingletons$OnboardingAccountScreenKt.passwordLabelContent((Composer)o, (Integer)obj);
            }
            case 0: {
                return ComposableSingletons$NotificationToggleCardKt.togglePreviewContent((Composer)o, (Integer)obj);
            }
            case 1: {
                return ComposableSingletons$NotificationToggleCardKt.toggleOffPreviewContent((Composer)o, (Integer)obj);
            }
            case 2: {
                return ComposableSingletons$NotificationToggleCardKt.toggleDisabledPreviewContent((Composer)o, (Integer)obj);
            }
            case 3: {
                return ComposableSingletons$NotificationToggleCardKt.toggleDescriptionPreviewContent((Composer)o, (Integer)obj);
            }
            case 4: {
                return ComposableSingletons$NotificationToggleCardKt.toggleIconPreviewContent((Composer)o, (Integer)obj);
            }
            case 5: {
                return ComposableSingletons$NotificationToggleCardKt.toggleLinkPreviewContent((Composer)o, (Integer)obj);
            }
            case 6: {
                return ComposableSingletons$NotificationToggleCardKt.toggleLoadingPreviewContent((Composer)o, (Integer)obj);
            }
            case 7: {
                return ComposableSingletons$NotificationToggleCardKt.toggleDarkPreviewContent((Composer)o, (Integer)obj);
            }
            case 8: {
                return ComposableSingletons$NotificationsScreenKt.headerContent((Composer)o, (Integer)obj);
            }
            case 9: {
                return ComposableSingletons$NotificationsScreenKt.titleContent((Composer)o, (Integer)obj);
            }
            case 10: {
                return ComposableSingletons$NotificationsScreenKt.backIconContent((Composer)o, (Integer)obj);
            }
            case 11: {
                return ComposableSingletons$NotificationsScreenKt.settingsIconContent((Composer)o, (Integer)obj);
            }
            case 12: {
                return ComposableSingletons$NotificationsScreenKt.emptyStateContent((Composer)o, (Integer)obj);
            }
            case 13: {
                return ComposableSingletons$NotificationsScreenKt.sectionDividerContent((Composer)o, (Integer)obj);
            }
            case 14: {
                return ComposableSingletons$NotificationsScreenKt.locationAlertsContent((Composer)o, (Integer)obj);
            }
            case 15: {
                return ComposableSingletons$NotificationsScreenKt.manageContent((Composer)o, (Integer)obj);
            }
            case 16: {
                return ComposableSingletons$NotificationsScreenKt.bannerContent((Composer)o, (Integer)obj);
            }
            case 17: {
                return ComposableSingletons$NotificationsScreenKt.footerContent((Composer)o, (Integer)obj);
            }
            case 18: {
                return ComposableSingletons$OngoingNotificationKt.cardTitleContent((Composer)o, (Integer)obj);
            }
            case 19: {
                return ComposableSingletons$OngoingNotificationKt.cardIconContent((Composer)o, (Integer)obj);
            }
            case 20: {
                return ComposableSingletons$OngoingNotificationKt.locationRowContent((Composer)o, (Integer)obj);
            }
            case 21: {
                return ComposableSingletons$OngoingNotificationKt.toggleRowContent((Composer)o, (Integer)obj);
            }
            case 22: {
                return ComposableSingletons$OngoingNotificationKt.descriptionContent((Composer)o, (Integer)obj);
            }
            case 23: {
                return ComposableSingletons$OngoingNotificationKt.dividerContent((Composer)o, (Integer)obj);
            }
            case 24: {
                return ComposableSingletons$OngoingNotificationKt.addLocationContent((Composer)o, (Integer)obj);
            }
            case 25: {
                return ComposableSingletons$OngoingNotificationKt.previewContent((Composer)o, (Integer)obj);
            }
            case 26: {
                // Argument order flips here: o must be the Integer and obj the
                // NotificationAlertItem. Passing a Composer first throws ClassCastException.
                return LatestNotificationsKt.alertItemKey((Integer)o, (NotificationAlertItem)obj);
            }
            case 27: {
                return ComposableSingletons$OnboardingAccountScreenKt.signInTitleContent((Composer)o, (Integer)obj);
            }
            case 28: {
                return ComposableSingletons$OnboardingAccountScreenKt.emailLabelContent((Composer)o, (Integer)obj);
            }
        }
    }
}
